/*
 * Builds a room piece 13 wide, 14 tall and 13 deep. createPiece rotates a box around an anchor and
 * accepts it only if hasWeightAbove passes and no piece in the list intersects it. generate fills
 * piece-local coordinates, clipped to the given box, layer by layer: stone floor, planks body,
 * stone walls with openings, cobble trim, a rim at y 13, a cross-shaped base with support columns,
 * and a central column capped with iron. populate adds one forward piece.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StructureRoomPiece3 extends StructurePiece {

    private MobRenderer wallBlocks;
    private OverlayWidget floorBlocks;
    private Object ceilingBlocks;
    private TaskHub lightBlocks;
    private BaseNoiseSampler doorBlocks;

    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox box) {

        //floor
        Block3 block = Blocks.stoneBlock;
        // Arguments read as the min corner then the max corner in piece-local coordinates; 0 to 12
        // spans the full 13-block width that createPiece reserves.
        fillBoxWithEdges(world, box, 0, 3, 0, 12, 4, 12, block, block, false);

        //interior
        Block3 block1 = Blocks.planksBlock;
        // Planks fill the whole body from y 5 to 13; the wall calls below overwrite parts of it,
        // so they must come after this one.
        fillBoxWithEdges(world, box, 0, 5, 0, 12, 13, 12, block1, block1, false);

        //west wall
        Block3 block2 = Blocks.stoneBlock;
        fillBoxWithEdges(world, box, 0, 5, 0, 1, 12, 12, block2, block2, false);

        //east wall
        Block3 block3 = Blocks.stoneBlock;
        fillBoxWithEdges(world, box, 11, 5, 0, 12, 12, 12, block3, block3, false);

        //north wall
        Block3 block4 = Blocks.stoneBlock;
        // North and south walls are split: x 2-4 and 8-10 run full height, but x 5-7 start at y 9,
        // leaving an opening x 5-7, y 5-8.
        fillBoxWithEdges(world, box, 2, 5, 11, 4, 12, 12, block4, block4, false);
        Block3 block5 = Blocks.stoneBlock;
        fillBoxWithEdges(world, box, 8, 5, 11, 10, 12, 12, block5, block5, false);
        Block3 block6 = Blocks.stoneBlock;
        fillBoxWithEdges(world, box, 5, 9, 11, 7, 12, 12, block6, block6, false);

        //south wall
        Block3 block7 = Blocks.stoneBlock;
        fillBoxWithEdges(world, box, 2, 5, 0, 4, 12, 1, block7, block7, false);
        Block3 block8 = Blocks.stoneBlock;
        fillBoxWithEdges(world, box, 8, 5, 0, 10, 12, 1, block8, block8, false);
        Block3 block9 = Blocks.stoneBlock;
        fillBoxWithEdges(world, box, 5, 9, 0, 7, 12, 1, block9, block9, false);
        Block3 block10 = Blocks.stoneBlock;
        // Overwrites y 11-12 across x and z 2-10, forming a stone ceiling slab inside the walls.
        fillBoxWithEdges(world, box, 2, 11, 2, 10, 12, 10, block10, block10, false);

        //lintel
        Block3 block11 = Blocks.cobbleBlock;
        fillBoxWithEdges(world, box, 5, 8, 0, 7, 8, 0, block11, block11, false);

        //shutters
        for (int i = 1; i <= 11; i += 2) {
            Block3 block12 = Blocks.cobbleBlock;
            fillBoxWithEdges(world, box, i, 10, 0, i, 11, 0, block12, block12, false);
            Block3 block13 = Blocks.cobbleBlock;
            fillBoxWithEdges(world, box, i, 10, 12, i, 11, 12, block13, block13, false);
            Block3 block14 = Blocks.cobbleBlock;
            fillBoxWithEdges(world, box, 0, 10, i, 0, 11, i, block14, block14, false);
            Block3 block15 = Blocks.cobbleBlock;
            fillBoxWithEdges(world, box, 12, 10, i, 12, 11, i, block15, block15, false);
            placeBlock(world, Blocks.stoneBlock, 0, i, 13, 0, box);
            placeBlock(world, Blocks.stoneBlock, 0, i, 13, 12, box);
            placeBlock(world, Blocks.stoneBlock, 0, 0, 13, i, box);
            placeBlock(world, Blocks.stoneBlock, 0, 12, 13, i, box);
            placeBlock(world, Blocks.cobbleBlock, 0, i + 1, 13, 0, box);
            placeBlock(world, Blocks.cobbleBlock, 0, i + 1, 13, 12, box);
            placeBlock(world, Blocks.cobbleBlock, 0, 0, 13, i + 1, box);
            placeBlock(world, Blocks.cobbleBlock, 0, 12, 13, i + 1, box);
        }
        // The loop never reaches index 0, so the rim corners at x 0 or z 0 are placed here.
        placeBlock(world, Blocks.cobbleBlock, 0, 0, 13, 0, box);
        placeBlock(world, Blocks.cobbleBlock, 0, 0, 13, 12, box);
        placeBlock(world, Blocks.cobbleBlock, 0, 0, 13, 0, box);
        placeBlock(world, Blocks.cobbleBlock, 0, 12, 13, 0, box);

        //side pillars
        for (int i = 3; i <= 9; i += 2) {
            Block3 block12 = Blocks.cobbleBlock;
            fillBoxWithEdges(world, box, 1, 7, i, 1, 8, i, block12, block12, false);
            Block3 block13 = Blocks.cobbleBlock;
            fillBoxWithEdges(world, box, 11, 7, i, 11, 8, i, block13, block13, false);
        }

        //sub-floor ridges
        Block3 block12 = Blocks.stoneBlock;
        // Two crossing strips at y 2 form a plus shape spanning the full footprint.
        fillBoxWithEdges(world, box, 4, 2, 0, 8, 2, 12, block12, block12, false);
        Block3 block13 = Blocks.stoneBlock;
        fillBoxWithEdges(world, box, 0, 2, 4, 12, 2, 8, block13, block13, false);

        //cellar floor
        Block3 block14 = Blocks.stoneBlock;
        // The four arms of the plus at y 0-1 leave the centre square x and z 4-8 empty.
        fillBoxWithEdges(world, box, 4, 0, 0, 8, 1, 3, block14, block14, false);
        Block3 block15 = Blocks.stoneBlock;
        fillBoxWithEdges(world, box, 4, 0, 9, 8, 1, 12, block15, block15, false);
        Block3 block16 = Blocks.stoneBlock;
        fillBoxWithEdges(world, box, 0, 0, 4, 3, 1, 8, block16, block16, false);
        Block3 block17 = Blocks.stoneBlock;
        fillBoxWithEdges(world, box, 9, 0, 4, 12, 1, 8, block17, block17, false);

        //support columns below the piece
        for (int i = 4; i <= 8; i++) {
            for (int j = 0; j <= 2; j++) {
                fillDownwards(world, Blocks.stoneBlock, 0, i, -1, j, box);
                fillDownwards(world, Blocks.stoneBlock, 0, i, -1, 12 - j, box);
            }
        }
        for (int i = 0; i <= 2; i++) {
            for (int j = 4; j <= 8; j++) {
                fillDownwards(world, Blocks.stoneBlock, 0, i, -1, j, box);
                fillDownwards(world, Blocks.stoneBlock, 0, 12 - i, -1, j, box);
            }
        }

        Block3 block18 = Blocks.stoneBlock;
        fillBoxWithEdges(world, box, 5, 5, 5, 7, 5, 7, block18, block18, false);
        Block3 block19 = Blocks.planksBlock;
        fillBoxWithEdges(world, box, 6, 1, 6, 6, 4, 6, block19, block19, false);

        placeBlock(world, Blocks.stoneBlock, 0, 6, 0, 6, box);
        // The iron block replaces the centre of the stone pad at y 5, above the planks column.
        placeBlock(world, Blocks.ironBlock, 0, 6, 5, 6, box);

        // tick the centre block once if it lies inside the box
        int worldX = toWorldX(6, 6);
        int worldY = toWorldY(5);
        int worldZ = toWorldZ(6, 6);

        if (box.contains(worldX, worldY, worldZ)) {
            // The flag is set only around the single tick call and reset right after it.
            world.isLoading = true;
            Blocks.ironBlock.randomDisplayTick(world, worldX, worldY, worldZ, random);
            world.isLoading = false;
        }

        return true;
    }

    public StructureRoomPiece3() {
    }

    /**
     * The random argument is not used; rotation is stored before the box is assigned.
     */
    public StructureRoomPiece3(int depth, Random random, BlockBox box, int orientation) {
        super(depth);
        this.rotation = orientation;
        boundingBox = box;
    }

    public static StructureRoomPiece3 createPiece(List list, Random random, int x, int y, int z, int orientation, int depth) {
        BlockBox box;
        // The box is 13×14×13 at offset (-5, -3, 0) from the anchor, rotated by orientation. Null
        // is returned when the check fails or another piece overlaps, so callers must handle null.
        if (hasWeightAbove(box = BlockBox.rotated(x, y, z, -5, -3, 0, 13, 14, 13, orientation)) && WorldGenLevel.findIntersecting(list, box) == null) {
            return new StructureRoomPiece3(depth, random, box, orientation);
        } else {
            return null;
        }
    }

    @Override
    public final void populate(WorldGenLevel worldGenLevel, List list, Random random) {
        // The level passed in must be a ScatterPlacement, or the cast throws ClassCastException.
        ScatterPlacement placement = (ScatterPlacement) worldGenLevel;
        placeForward(placement, list, random, 5, 3, true);
    }
}
