/*
 * Builds a 5-wide, 19-long raised deck, with a cleared space above it, edge rows, end supports and
 * railing posts. createPiece rotates a candidate box and returns a piece only if hasWeightAbove
 * accepts the box and nothing in the list intersects it. generate fills the piece in local
 * coordinates, and populate asks placeForward for the next piece.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class ComponentRoom extends StructurePiece {
    private OptionsScreen9 rng;
    private RecordWriter pieceInfo;
    private BaseConnectionState layout;
    private PathFinder variant;

    @Override
    public final void populate(WorldGenLevel structureComponent, List list, Random random) {
        // The cast requires the component to be a ScatterPlacement at run time, or a
        // ClassCastException is thrown before placeForward runs.
        placeForward((ScatterPlacement)structureComponent, list, random, 1, 3, false);
    }

    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox structureBoundingBox) {
        Block3 deck = Blocks.baseBlock;
        fillBoxWithEdges(world, structureBoundingBox, 0, 3, 0, 4, 4, 18, deck, deck, false);
        Block3 clearance = Blocks.emptyBlock;
        // Only the inner columns x 1..3 are cleared at y 5..7, so the outer columns x 0 and x 4
        // stay free for the edge rows laid next.
        fillBoxWithEdges(world, structureBoundingBox, 1, 5, 0, 3, 7, 18, clearance, clearance, false);
        Block3 leftEdge = Blocks.baseBlock;
        fillBoxWithEdges(world, structureBoundingBox, 0, 5, 0, 0, 5, 18, leftEdge, leftEdge, false);
        Block3 rightEdge = Blocks.baseBlock;
        fillBoxWithEdges(world, structureBoundingBox, 4, 5, 0, 4, 5, 18, rightEdge, rightEdge, false);
        Block3 frontSupport = Blocks.baseBlock;
        // Supports at y 2 cover only z 0..5 and z 13..18, which leaves z 6..12 open under the
        // middle of the deck.
        fillBoxWithEdges(world, structureBoundingBox, 0, 2, 0, 4, 2, 5, frontSupport, frontSupport, false);
        Block3 backSupport = Blocks.baseBlock;
        fillBoxWithEdges(world, structureBoundingBox, 0, 2, 13, 4, 2, 18, backSupport, backSupport, false);
        Block3 frontBase = Blocks.baseBlock;
        // The bases are shorter still, at z 0..3 and z 15..18, so each end steps down: z 2 is
        // solid from y -1 to y 4, while z 10 has only the deck.
        fillBoxWithEdges(world, structureBoundingBox, 0, 0, 0, 4, 1, 3, frontBase, frontBase, false);
        Block3 backBase = Blocks.baseBlock;
        fillBoxWithEdges(world, structureBoundingBox, 0, 0, 15, 4, 1, 18, backBase, backBase, false);
        // extend both ends of the piece downward
        int x = 0;
        while (x <= 4) {
            int z = 0;
            while (z <= 2) {
                // Mirroring with 18 - z fills z 0, 1, 2 and z 18, 17, 16 in one pass, which is 15
                // blocks per end at y -1.
                placeBlock(world, Blocks.baseBlock, 0, x, -1, z, structureBoundingBox);
                placeBlock(world, Blocks.baseBlock, 0, x, -1, 18 - z, structureBoundingBox);
                ++z;
            }
            ++x;
        }
        Block3 leftFrontPost = Blocks.railingBlock;
        // Posts stand on both side columns at z 1, 4, 14 and 17, mirrored as 18 - z; the outer
        // posts run from y 1 and the inner ones cover only y 3..4.
        fillBoxWithEdges(world, structureBoundingBox, 0, 1, 1, 0, 4, 1, leftFrontPost, leftFrontPost, false);
        Block3 leftInnerFront = Blocks.railingBlock;
        fillBoxWithEdges(world, structureBoundingBox, 0, 3, 4, 0, 4, 4, leftInnerFront, leftInnerFront, false);
        Block3 leftInnerBack = Blocks.railingBlock;
        fillBoxWithEdges(world, structureBoundingBox, 0, 3, 14, 0, 4, 14, leftInnerBack, leftInnerBack, false);
        Block3 leftBackPost = Blocks.railingBlock;
        fillBoxWithEdges(world, structureBoundingBox, 0, 1, 17, 0, 4, 17, leftBackPost, leftBackPost, false);
        Block3 rightFrontPost = Blocks.railingBlock;
        fillBoxWithEdges(world, structureBoundingBox, 4, 1, 1, 4, 4, 1, rightFrontPost, rightFrontPost, false);
        Block3 rightInnerFront = Blocks.railingBlock;
        fillBoxWithEdges(world, structureBoundingBox, 4, 3, 4, 4, 4, 4, rightInnerFront, rightInnerFront, false);
        Block3 rightInnerBack = Blocks.railingBlock;
        fillBoxWithEdges(world, structureBoundingBox, 4, 3, 14, 4, 4, 14, rightInnerBack, rightInnerBack, false);
        Block3 rightBackPost = Blocks.railingBlock;
        fillBoxWithEdges(world, structureBoundingBox, 4, 1, 17, 4, 4, 17, rightBackPost, rightBackPost, false);
        return true;
    }

    public ComponentRoom() {
    }

    public ComponentRoom(int type, Random random, BlockBox structureBoundingBox, int rotation) {
        super(type);
        this.rotation = rotation;
        this.boundingBox = structureBoundingBox;
    }

    public static ComponentRoom createPiece(List list, Random random, int x, int y, int z, int rotation, int type) {
        // The sizes 5 and 19 agree with the x 0..4 and z 0..18 ranges that generate fills.
        BlockBox structureBoundingBox = BlockBox.rotated(x, y, z, -1, -3, 0, 5, 10, 19, rotation);
        if (ComponentRoom.hasWeightAbove(structureBoundingBox) && WorldGenLevel.findIntersecting(list, structureBoundingBox) == null) {
            return new ComponentRoom(type, random, structureBoundingBox, rotation);
        }
        // A rejected spot yields null, so callers must check for it before using the piece.
        return null;
    }
}
