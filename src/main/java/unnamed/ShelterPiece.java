/*
 * Checks a 5-by-7-by-5 box at the requested spot and facing, then builds a hollow-looking shelter
 * in it and links up to three neighbouring pieces. The base is filled with the main block, the
 * walls with the accent block, then main-block corner columns and a roof are laid over them. The
 * piece should come from createPiece, which also sets its bounds and rotation.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class ShelterPiece extends StructurePiece {
    private PathStepper pathStepper;

    public ShelterPiece() {
    }

    public ShelterPiece(int pieceType, Random random, BlockBox bounds, int facing) {
        super(pieceType);
        this.rotation = facing;
        this.boundingBox = bounds;
    }

    public static ShelterPiece createPiece(List pieces, Random random, int x, int y, int z, int facing, int pieceType) {
        BlockBox blockBox;
        // The box is built from the origin, offsets and facing; null is returned when
        // hasWeightAbove fails or any existing piece overlaps it, so callers must check for null.
        if (hasWeightAbove(
                blockBox = BlockBox.rotated(x, y, z, -1, 0, 0, 5, 7, 5, facing))
                && WorldGenLevel.findIntersecting(pieces, blockBox) == null)
            return new ShelterPiece(pieceType, random, blockBox, facing);
        return null;
    }

    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox blockBox) {
        Block3 block = Blocks.mainBlock;
        fillBoxWithEdges(world, blockBox, 0, 0, 0, 4, 1, 4,
                block, block, false);
        Block3 block1 = Blocks.accentBlock;
        fillBoxWithEdges(world, blockBox, 0, 2, 0, 4, 5, 4,
                block1, block1, false);
        // These four one-column fills overwrite the accent fill at the corners, so they must run
        // after it.
        Block3 block2 = Blocks.mainBlock;
        fillBoxWithEdges(world, blockBox, 0, 2, 0, 0, 5, 0,
                block2, block2, false);
        Block3 block3 = Blocks.mainBlock;
        fillBoxWithEdges(world, blockBox, 4, 2, 0, 4, 5, 0,
                block3, block3, false);
        Block3 block4 = Blocks.mainBlock;
        fillBoxWithEdges(world, blockBox, 0, 2, 4, 0, 5, 4,
                block4, block4, false);
        Block3 block5 = Blocks.mainBlock;
        fillBoxWithEdges(world, blockBox, 4, 2, 4, 4, 5, 4,
                block5, block5, false);
        Block3 block6 = Blocks.mainBlock;
        fillBoxWithEdges(world, blockBox, 0, 6, 0, 4, 6, 4,
                block6, block6, false);
        // Both loops run 0 to 4, giving 25 placeBlock calls, each with -1 in the third coordinate
        // argument.
        for (int y = 0; y <= 4; y++)
            for (int z = 0; z <= 4; z++)
                placeBlock(world, Blocks.mainBlock, 0, y, -1, z, blockBox);
        return true;
    }

    @Override
    public final void populate(WorldGenLevel world, List list, Random random) {
        // The world must actually be a ScatterPlacement, or these casts throw ClassCastException.
        placeForward((ScatterPlacement) world, list, random, 1, 0,
                true);
        placeLeft((ScatterPlacement) world, list, random, 0, 1,
                true);
        placeNext((ScatterPlacement) world, list, random, 0, 1,
                true);
    }
}
