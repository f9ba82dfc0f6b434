package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Structure piece with a 19 by 19 footprint, 10 blocks tall, that links to three further pieces.
 */
public class WatchtowerPiece extends StructurePiece {

    /**
     * Attempt to create a new piece.
     * Returns {@code null} if the bounding box is rejected or overlaps an existing component.
     *
     * @param components existing component list used for overlap detection
     * @param rand       the random source passed to the constructor
     * @param x          minimum X anchor
     * @param y          minimum Y anchor
     * @param z          minimum Z anchor
     * @param genSlot    orientation used for the bounding box and stored in the piece
     * @param facing     value passed to the superclass constructor
     * @return new piece, or {@code null} if blocked
     */
    public static WatchtowerPiece createPiece(List components, Random rand,
                                               int x, int y, int z, int genSlot, int facing) {
        // Offsets -8, -3, 0 and size 19 by 10 by 19 must match the extents drawn in generate;
        // genSlot turns the box.
        BlockBox area = BlockBox.rotated(x, y, z, -8, -3, 0, 19, 10, 19, genSlot);
        // Both checks must pass; a null result tells the caller the spot is blocked.
        return hasWeightAbove(area) && WorldGenLevel.findIntersecting(components, area) == null
                ? new WatchtowerPiece(facing, rand, area, genSlot) : null;
    }

    /**
     * Builds the piece at the given position with a random orientation.
     */
    public WatchtowerPiece(Random rand, int x, int z) {
        super(0);
        // variant is 0 to 3, but both branches below build the same box, so the box does not
        // depend on it.
        this.rotation = rand.nextInt(4);
        switch (this.rotation) {
            case 0:
            case 2:
                // Spans x to x + 18 and z to z + 18, 19 blocks each, and Y 64 to 73, ten layers.
                this.boundingBox = new BlockBox(x, 64, z, x + 19 - 1, 73, z + 19 - 1);
                break;
            default:
                this.boundingBox = new BlockBox(x, 64, z, x + 19 - 1, 73, z + 19 - 1);
                break;
        }
    }

    @Override
    public final boolean generate(AbstractWorld worldIn, Random randomIn, BlockBox structureBoundingBoxIn) {
        // Deck: two five-wide arms (7 to 11) crossing at the centre on layers 3 and 4.
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 7, 3, 0, 11, 4, 18, Blocks.primaryBlock, Blocks.primaryBlock, false);
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 0, 3, 7, 18, 4, 11, Blocks.primaryBlock, Blocks.primaryBlock, false);

        // Three-wide secondary fill on layers 5 to 7 along the middle of both arms.
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 8, 5, 0, 10, 7, 18, Blocks.secondaryBlock, Blocks.secondaryBlock, false);
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 0, 5, 8, 18, 7, 10, Blocks.secondaryBlock, Blocks.secondaryBlock, false);

        // One-block rims on layer 5 along each side of each arm; each is split where the other
        // arm's secondary fill crosses.
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 7, 5, 0, 7, 5, 7, Blocks.primaryBlock, Blocks.primaryBlock, false);
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 7, 5, 11, 7, 5, 18, Blocks.primaryBlock, Blocks.primaryBlock, false);
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 11, 5, 0, 11, 5, 7, Blocks.primaryBlock, Blocks.primaryBlock, false);
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 11, 5, 11, 11, 5, 18, Blocks.primaryBlock, Blocks.primaryBlock, false);
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 0, 5, 7, 7, 5, 7, Blocks.primaryBlock, Blocks.primaryBlock, false);
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 11, 5, 7, 18, 5, 7, Blocks.primaryBlock, Blocks.primaryBlock, false);
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 0, 5, 11, 7, 5, 11, Blocks.primaryBlock, Blocks.primaryBlock, false);
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 11, 5, 11, 18, 5, 11, Blocks.primaryBlock, Blocks.primaryBlock, false);
        // Supports step down toward each end of the Z arm: layer 2 out to z 5, layers 0 and 1 out
        // to z 3, then layer -1 for z 0 to 2.
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 7, 2, 0, 11, 2, 5, Blocks.primaryBlock, Blocks.primaryBlock, false);
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 7, 2, 13, 11, 2, 18, Blocks.primaryBlock, Blocks.primaryBlock, false);
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 7, 0, 0, 11, 1, 3, Blocks.primaryBlock, Blocks.primaryBlock, false);
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 7, 0, 15, 11, 1, 18, Blocks.primaryBlock, Blocks.primaryBlock, false);
        // Blocks below both ends along the Z axis
        for (int col = 7; col <= 11; ++col) {
            for (int row = 0; row <= 2; ++row) {
                placeBlock(worldIn, Blocks.primaryBlock, 0, col, -1, row, structureBoundingBoxIn);
                // 18 - row mirrors the block to the far end, z 16 to 18.
                placeBlock(worldIn, Blocks.primaryBlock, 0, col, -1, 18 - row, structureBoundingBoxIn);
            }
        }
        // The same stepped supports, mirrored onto the X arm.
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 0, 2, 7, 5, 2, 11, Blocks.primaryBlock, Blocks.primaryBlock, false);
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 13, 2, 7, 18, 2, 11, Blocks.primaryBlock, Blocks.primaryBlock, false);
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 0, 0, 7, 3, 1, 11, Blocks.primaryBlock, Blocks.primaryBlock, false);
        fillBoxWithEdges(worldIn, structureBoundingBoxIn, 15, 0, 7, 18, 1, 11, Blocks.primaryBlock, Blocks.primaryBlock, false);
        // Blocks below both ends along the X axis
        for (int row = 0; row <= 2; ++row) {
            for (int col = 7; col <= 11; ++col) {
                placeBlock(worldIn, Blocks.primaryBlock, 0, row, -1, col, structureBoundingBoxIn);
                placeBlock(worldIn, Blocks.primaryBlock, 0, 18 - row, -1, col, structureBoundingBoxIn);
            }
        }
        return true;
    }

    @Override
    public final void populate(WorldGenLevel structureIn, List structureComponents, Random rand) {
    	// The cast throws ClassCastException unless structureIn is a ScatterPlacement; three links are
    	// requested, one ahead and one to each side.
    	placeForward((ScatterPlacement) structureIn, structureComponents, rand, 8, 3, false);
    	placeLeft((ScatterPlacement) structureIn, structureComponents, rand, 3, 8, false);
    	placeNext((ScatterPlacement) structureIn, structureComponents, rand, 3, 8, false);
    }

    /**
     * Leaves variant and layout at their default values.
     */
    public WatchtowerPiece() {}

    /** Full constructor: superclass value, random source, bounding box and orientation. */
    public WatchtowerPiece(int genSlot, Random rand, BlockBox area, int facing) {
        // createPiece passes its facing here and its genSlot as facing, so the box orientation
        // ends up in variant; rand is not used.
        super(genSlot);
        this.rotation = facing;
        this.boundingBox = area;
    }
}
