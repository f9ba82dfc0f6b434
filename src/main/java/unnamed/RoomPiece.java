/*
 * Builds a 13 by 14 by 13 room structure piece from wall, floor, air, Blocks.door, lamp and pillar
 * blocks. createPiece sizes and rotates a candidate box, and constructs a piece only when that box
 * passes canGoDeeper and intersects no piece already in the list. populate then requests two more
 * pieces through placeForward, and generate writes the blocks. All coordinates in generate are
 * local to the bounding box, with x and z from 0 to 12 and y from 0 to 13, and every write also
 * receives box. Later fills overwrite earlier ones, so the order of calls in generate decides the
 * final shape.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RoomPiece extends StructurePiece {

    public static RoomPiece createPiece(List pieces, Random random, int x, int y, int z, int orientation, int componentType) {
        // The offsets -5, -3, 0 and the size 13, 14, 13 are turned by orientation, which gives the
        // local frame that generate draws in.
        BlockBox nearby = BlockBox.rotated(x, y, z, -5, -3, 0, 13, 14, 13, orientation);
        // Returns null when the box fails canGoDeeper or overlaps an existing piece in the list, so
        // callers must handle null.
        return AbstractTreeFeature.canGoDeeper(nearby) && WorldGenLevel.findIntersecting(pieces, nearby) == null ? new RoomPiece(componentType, random, nearby, orientation) : null;
    }

    /**
     * Passes componentType to the superclass and stores orientation and box in the inherited
     * rotation and boundingBox fields.
     */
    public RoomPiece(int componentType, Random random, BlockBox box, int orientation) {
        super(componentType);
        this.rotation = orientation;
        this.boundingBox = box;
    }

    /**
     * Casts piece to ScatterPlacement, so any other WorldGenLevel throws ClassCastException. It
     * then calls placeForward at offsets (5, 3) and (5, 11), which line up with the stairs' foot
     * and top landing in generate.
     */
    @Override
    public final void populate(WorldGenLevel piece, List pieces, Random random) {
        this.placeForward((ScatterPlacement) piece, pieces, random, 5, 3, true);
        this.placeForward((ScatterPlacement) piece, pieces, random, 5, 11, true);
    }

    /**
     * Draws the room in a fixed order and returns true unconditionally.
     */
    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox box) {

        Block3 base = Blocks.wall;
        // Base slab across the whole footprint at y 3 to 4; the lamp rows later replace part of y
        // 4.
        this.fillBoxWithEdges(world, box, 0, 3, 0, 12, 4, 12, base, base, false);
        Block3 interior = Blocks.air;
        // The air volume spans the whole upper body at y 5-13. The wall slabs after it are
        // written over this fill, so keep this call ahead of them.
        this.fillBoxWithEdges(world, box, 0, 5, 0, 12, 13, 12, interior, interior, false);
        Block3 westWall = Blocks.wall;
        // Side walls are two blocks thick, at x 0 to 1 and x 11 to 12, for y 5 to 12.
        this.fillBoxWithEdges(world, box, 0, 5, 0, 1, 12, 12, westWall, westWall, false);
        Block3 eastWall = Blocks.wall;
        this.fillBoxWithEdges(world, box, 11, 5, 0, 12, 12, 12, eastWall, eastWall, false);
        Block3 backLeftWall = Blocks.wall;
        // Front and back walls leave a gap at x 5 to 7 from y 5 to 8, closed above by the lintels
        // at y 9 to 12.
        this.fillBoxWithEdges(world, box, 2, 5, 11, 4, 12, 12, backLeftWall, backLeftWall, false);
        Block3 backRightWall = Blocks.wall;
        this.fillBoxWithEdges(world, box, 8, 5, 11, 10, 12, 12, backRightWall, backRightWall, false);
        Block3 backLintel = Blocks.wall;
        this.fillBoxWithEdges(world, box, 5, 9, 11, 7, 12, 12, backLintel, backLintel, false);
        Block3 frontLeftWall = Blocks.wall;
        this.fillBoxWithEdges(world, box, 2, 5, 0, 4, 12, 1, frontLeftWall, frontLeftWall, false);
        Block3 frontRightWall = Blocks.wall;
        this.fillBoxWithEdges(world, box, 8, 5, 0, 10, 12, 1, frontRightWall, frontRightWall, false);
        Block3 frontLintel = Blocks.wall;
        this.fillBoxWithEdges(world, box, 5, 9, 0, 7, 12, 1, frontLintel, frontLintel, false);
        Block3 ceiling = Blocks.wall;
        this.fillBoxWithEdges(world, box, 2, 11, 2, 10, 12, 10, ceiling, ceiling, false);

        // pos runs 1, 3, 5, 7, 9, 11, giving six iterations. It puts two-high floor rails at y 10
        // to 11 on odd edge positions, and a y 13 rim alternating wall at odd pos with floor at
        // pos + 1, up to 12.
        for (int pos = 1; pos <= 11; pos += 2) {
            Block3 frontRail = Blocks.floor;
            this.fillBoxWithEdges(world, box, pos, 10, 0, pos, 11, 0, frontRail, frontRail, false);
            Block3 backRail = Blocks.floor;
            this.fillBoxWithEdges(world, box, pos, 10, 12, pos, 11, 12, backRail, backRail, false);
            Block3 leftRail = Blocks.floor;
            this.fillBoxWithEdges(world, box, 0, 10, pos, 0, 11, pos, leftRail, leftRail, false);
            Block3 rightRail = Blocks.floor;
            this.fillBoxWithEdges(world, box, 12, 10, pos, 12, 11, pos, rightRail, rightRail, false);
            this.placeBlock(world, Blocks.wall, 0, pos, 13, 0, box);
            this.placeBlock(world, Blocks.wall, 0, pos, 13, 12, box);
            this.placeBlock(world, Blocks.wall, 0, 0, 13, pos, box);
            this.placeBlock(world, Blocks.wall, 0, 12, 13, pos, box);
            this.placeBlock(world, Blocks.floor, 0, pos + 1, 13, 0, box);
            this.placeBlock(world, Blocks.floor, 0, pos + 1, 13, 12, box);
            this.placeBlock(world, Blocks.floor, 0, 0, 13, pos + 1, box);
            this.placeBlock(world, Blocks.floor, 0, 12, 13, pos + 1, box);
        }

        // The loop never reaches (0, 13, 0), because its wall and floor writes start at positions
        // 1 and 2, so that corner is set here.
        this.placeBlock(world, Blocks.floor, 0, 0, 13, 0, box);
        this.placeBlock(world, Blocks.floor, 0, 0, 13, 12, box);
        this.placeBlock(world, Blocks.floor, 0, 0, 13, 0, box);
        this.placeBlock(world, Blocks.floor, 0, 12, 13, 0, box);

        // z takes 3, 5, 7, 9 and swaps four blocks of each inner wall layer, at x 1 and x 11, y 7
        // to 8, for floor.
        for (int z = 3; z <= 9; z += 2) {
            Block3 leftWindow = Blocks.floor;
            this.fillBoxWithEdges(world, box, 1, 7, z, 1, 8, z, leftWindow, leftWindow, false);
            Block3 rightWindow = Blocks.floor;
            this.fillBoxWithEdges(world, box, 11, 7, z, 11, 8, z, rightWindow, rightWindow, false);
        }

        int doorMeta = this.getMetadataWithOffset(Blocks.door, 3);

        int step;
        // Steps 0 to 6 climb one block up and one block back each time. For example, step 3 gives
        // row 7 and a tread at y 8 across x 5 to 7.
        for (step = 0; step <= 6; ++step) {
            int row = step + 4;
            int x;
            for (x = 5; x <= 7; ++x) {
                this.placeBlock(world, Blocks.door, doorMeta, x, step + 5, row, box);
            }

            // Rows 5 to 8 get wall from y 5 up to just below the tread; row 4 gets none. Rows 9
            // and 10 are filled only from y 8, leaving y 5 to 7 open beneath them.
            if (row >= 5 && row <= 8) {
                Block3 lowerFill = Blocks.wall;
                this.fillBoxWithEdges(world, box, 5, 5, row, 7, step + 4, row, lowerFill, lowerFill, false);
            } else if (row >= 9 && row <= 10) {
                Block3 upperFill = Blocks.wall;
                this.fillBoxWithEdges(world, box, 5, 8, row, 7, step + 4, row, upperFill, upperFill, false);
            }

            // Clears four blocks above each tread (y s+6 to s+9) with air. Step 0 is
            // skipped.
            if (step > 0) {
                Block3 headroom = Blocks.air;
                this.fillBoxWithEdges(world, box, 5, step + 6, row, 7, step + 9, row, headroom, headroom, false);
            }
        }

        // step is reused as x here and writes a landing at y 12, z 11, over the back lintel, one
        // block above row 10's tread at y 11.
        for (step = 5; step <= 7; ++step) {
            this.placeBlock(world, Blocks.door, doorMeta, step, 12, 11, box);
        }

        // These floor posts replace the wall fill under row 7 at x 5 and x 7, y 6 to 7, so they
        // must come after the stair loop.
        Block3 leftPost = Blocks.floor;
        this.fillBoxWithEdges(world, box, 5, 6, 7, 5, 7, 7, leftPost, leftPost, false);
        Block3 rightPost = Blocks.floor;
        this.fillBoxWithEdges(world, box, 7, 6, 7, 7, 7, 7, rightPost, rightPost, false);
        Block3 backOpening = Blocks.air;
        this.fillBoxWithEdges(world, box, 5, 13, 12, 7, 13, 12, backOpening, backOpening, false);
        Block3 frontLeftEdge = Blocks.wall;
        // These y 5 wall pieces form a ring inside the side walls with gaps at x 4 to 8, where the
        // Blocks.door blocks and the stair sit.
        this.fillBoxWithEdges(world, box, 2, 5, 2, 3, 5, 3, frontLeftEdge, frontLeftEdge, false);
        Block3 backLeftEdge = Blocks.wall;
        this.fillBoxWithEdges(world, box, 2, 5, 9, 3, 5, 10, backLeftEdge, backLeftEdge, false);
        Block3 leftEdge = Blocks.wall;
        this.fillBoxWithEdges(world, box, 2, 5, 4, 2, 5, 8, leftEdge, leftEdge, false);
        Block3 frontRightEdge = Blocks.wall;
        this.fillBoxWithEdges(world, box, 9, 5, 2, 10, 5, 3, frontRightEdge, frontRightEdge, false);
        Block3 backRightEdge = Blocks.wall;
        this.fillBoxWithEdges(world, box, 9, 5, 9, 10, 5, 10, backRightEdge, backRightEdge, false);
        Block3 rightEdge = Blocks.wall;
        this.fillBoxWithEdges(world, box, 10, 5, 4, 10, 5, 8, rightEdge, rightEdge, false);
        // Offsets 0 and 1 give separate metadata for the x 8 and x 4 columns, each placed at z 2,
        // 3, 9 and 10.
        int rightDoorMeta = this.getMetadataWithOffset(Blocks.door, 0);
        int leftDoorMeta = this.getMetadataWithOffset(Blocks.door, 1);
        this.placeBlock(world, Blocks.door, leftDoorMeta, 4, 5, 2, box);
        this.placeBlock(world, Blocks.door, leftDoorMeta, 4, 5, 3, box);
        this.placeBlock(world, Blocks.door, leftDoorMeta, 4, 5, 9, box);
        this.placeBlock(world, Blocks.door, leftDoorMeta, 4, 5, 10, box);
        this.placeBlock(world, Blocks.door, rightDoorMeta, 8, 5, 2, box);
        this.placeBlock(world, Blocks.door, rightDoorMeta, 8, 5, 3, box);
        this.placeBlock(world, Blocks.door, rightDoorMeta, 8, 5, 9, box);
        this.placeBlock(world, Blocks.door, rightDoorMeta, 8, 5, 10, box);
        Block3 leftLamp = Blocks.lampBlock;
        // The lamp rows at y 4 overwrite the base slab; the pillars at y 5 sit directly above them
        // on the same x and z footprint.
        this.fillBoxWithEdges(world, box, 3, 4, 4, 4, 4, 8, leftLamp, leftLamp, false);
        Block3 rightLamp = Blocks.lampBlock;
        this.fillBoxWithEdges(world, box, 8, 4, 4, 9, 4, 8, rightLamp, rightLamp, false);
        Block3 leftPillar = Blocks.pillar;
        this.fillBoxWithEdges(world, box, 3, 5, 4, 4, 5, 8, leftPillar, leftPillar, false);
        Block3 rightPillar = Blocks.pillar;
        this.fillBoxWithEdges(world, box, 8, 5, 4, 9, 5, 8, rightPillar, rightPillar, false);
        Block3 lengthwiseSupport = Blocks.wall;
        // A cross of wall at y 2, five blocks wide along each axis, rests on the four footings at
        // y 0 to 1.
        this.fillBoxWithEdges(world, box, 4, 2, 0, 8, 2, 12, lengthwiseSupport, lengthwiseSupport, false);
        Block3 crosswiseSupport = Blocks.wall;
        this.fillBoxWithEdges(world, box, 0, 2, 4, 12, 2, 8, crosswiseSupport, crosswiseSupport, false);
        Block3 frontFooting = Blocks.wall;
        this.fillBoxWithEdges(world, box, 4, 0, 0, 8, 1, 3, frontFooting, frontFooting, false);
        Block3 backFooting = Blocks.wall;
        this.fillBoxWithEdges(world, box, 4, 0, 9, 8, 1, 12, backFooting, backFooting, false);
        Block3 leftFooting = Blocks.wall;
        this.fillBoxWithEdges(world, box, 0, 0, 4, 3, 1, 8, leftFooting, leftFooting, false);
        Block3 rightFooting = Blocks.wall;
        this.fillBoxWithEdges(world, box, 9, 0, 4, 12, 1, 8, rightFooting, rightFooting, false);

        // Calls fillDownwards from y -1 under x 4 to 8, with z mirrored through 12 - z; for
        // example, z 0 pairs with 12. Columns at z 3 and 9 are not extended, even though the
        // footings cover them.
        for (int x = 4; x <= 8; ++x) {
            for (int z = 0; z <= 2; ++z) {
                this.fillDownwards(world, Blocks.wall, 0, x, -1, z, box);
                this.fillDownwards(world, Blocks.wall, 0, x, -1, 12 - z, box);
            }
        }

        // Same as the loop above for the left and right footings, with x 0 to 2 mirrored to 12 to
        // 10 across z 4 to 8.
        for (int x = 0; x <= 2; ++x) {
            for (int z = 4; z <= 8; ++z) {
                this.fillDownwards(world, Blocks.wall, 0, x, -1, z, box);
                this.fillDownwards(world, Blocks.wall, 0, 12 - x, -1, z, box);
            }
        }

        return true;
    }

    /**
     * Calls the no-argument superclass constructor and sets neither rotation nor boundingBox.
     */
    public RoomPiece() {
    }
}
