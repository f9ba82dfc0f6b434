/*
 * Places the feature block at a spot that is air or already the wall block, with wall block
 * directly above and below. It places the block only when exactly three horizontal neighbours are
 * wall block and one is air. Failing the vertical or centre checks returns false.
 */
package unnamed;

import java.util.Random;

public final class OreVeinGenerator extends StructureGenerator2 {
    
    private LanguageLoader random;
    private ChunkCache chunkCache;
    private ChunkSection oreBlock;
    private Block3 feature;
    private Object spawnRule;
    
    public OreVeinGenerator(final Block3 feature) {
        this.feature = feature;
    }
    
    @Override
    public final boolean generate(final AbstractWorld world, final Random random, final int n, final int n2, final int n3) {
        // the block above must be the wall block
        if (world.getBlockStateAt(n, n2 + 1, n3) != Blocks.wallBlock) return false;
        // the block below must be the wall block
        if (world.getBlockStateAt(n, n2 - 1, n3) != Blocks.wallBlock) return false;
        final Block3 block;
        // The centre may have air material or be the wall block itself, and anything else rejects
        // the spot.
        if ((block = world.getBlockStateAt(n, n2, n3)).material != Block.air && world.getBlockStateAt(n, n2, n3) != Blocks.wallBlock) return false;
        int n4 = 0;
        if (world.getBlockStateAt(n - 1, n2, n3) == Blocks.wallBlock) ++n4;
        if (world.getBlockStateAt(n + 1, n2, n3) == Blocks.wallBlock) ++n4;
        if (world.getBlockStateAt(n, n2, n3 - 1) == Blocks.wallBlock) ++n4;
        if (world.getBlockStateAt(n, n2, n3 + 1) == Blocks.wallBlock) ++n4;
        int n5 = 0;
        if (world.isAirAt(n - 1, n2, n3)) ++n5;
        if (world.isAirAt(n + 1, n2, n3)) ++n5;
        if (world.isAirAt(n, n2, n3 - 1)) ++n5;
        if (world.isAirAt(n, n2, n3 + 1)) ++n5;
        // Example: walls to the west, east and north with air to the south give n4 = 3 and n5 = 1,
        // so the block is placed; a fully enclosed spot gives n5 = 0 and is skipped.
        if (n4 == 3 && n5 == 1) {
            world.setBlockAndMeta(n, n2, n3, this.feature, 0, 2);
            // isLoading is set to true only around the randomDisplayTick call and is reset right
            // after it.
            world.isLoading = true;
            this.feature.randomDisplayTick(world, n, n2, n3, random);
            world.isLoading = false;
        }
        // Returns true even when the neighbour counts did not match and nothing was placed.
        return true;
    }
}
