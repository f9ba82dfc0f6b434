/*
 * Rewrites each biome id in a requested area by looking at its four orthogonal neighbours, which
 * are read from the delegate layer with a one-cell border on every side. getAreaValues walks the
 * output row by row and picks a rule by the center id, trying its branches in a fixed order. Each
 * rule either copies the center id or writes a replacement id. fillCell, isSpecialCell and
 * isEdgeCompatible serve those branches, and the input array is only read, never written.
 */
package unnamed;

public final class CellTransformLayer extends ChainedRandom {
    private Cell source;
    private Boolean filter;

    // Keeps the center biome unless one of its four neighbours is a sentinel, then writes fillBiome.
    private static void fillCell(int[] inputBiome, int[] outputBiome, int x, int y, int width, int centerBiome, int fillBiome) {
        // A sentinel center is written back before the neighbour test, so it is never replaced by
        // fillBiome.
        if (CellTransformLayer.isSentinel(centerBiome)) {
            outputBiome[x + y * width] = centerBiome;
            return;
        }
        // Uses the same padded indexing as getAreaValues: x and y are output coordinates, and
        // adding 1 to each maps them into the input, whose rows are width + 2 long.
        int up = inputBiome[x + 1 + (y + 1 - 1) * (width + 2)];
        int right = inputBiome[x + 1 + 1 + (y + 1) * (width + 2)];
        int left = inputBiome[x + 1 - 1 + (y + 1) * (width + 2)];
        int down = inputBiome[x + 1 + (y + 1 + 1) * (width + 2)];
        if (CellTransformLayer.isSentinel(up) || CellTransformLayer.isSentinel(right) || CellTransformLayer.isSentinel(left) || CellTransformLayer.isSentinel(down)) {
            outputBiome[x + y * width] = fillBiome;
            return;
        }
        outputBiome[x + y * width] = centerBiome;
    }

    /**
     * True only when the id resolves to a Biome that is an instance of ChunkBuilder; ids with no
     * Biome give false.
     */
    private static boolean isSpecialCell(int n) {
        if (Biome.getBiomeById(n) != null && Biome.getBiomeById(n) instanceof ChunkBuilder) {
            return true;
        }
        return false;
    }

    /**
     * && binds tighter than ||, so the null check guards only the forest-class test. The
     * comparisons with the five listed ids and isSentinel still apply to ids that have no Biome,
     * and sentinels count as compatible.
     */
    private static boolean isEdgeCompatible(int n) {
        if (Biome.getBiomeById(n) != null && Biome.getBiomeById(n).getBiomeClass() == ForestBiome.class || n == Biome.biome23.biomeId || n == Biome.biome21.biomeId || n == Biome.biome22.biomeId || n == Biome.biome4.biomeId || n == Biome.biome5.biomeId || CellTransformLayer.isSentinel(n)) {
            return true;
        }
        return false;
    }

    /**
     * The seed goes to ChainedRandom, and chainedRandom becomes the delegate whose area values
     * every getAreaValues call reads.
     */
    public CellTransformLayer(long seed, ChainedRandom chainedRandom) {
        super(seed);
        this.delegate = chainedRandom;
    }

    @Override
    public final int[] getAreaValues(int x, int y, int width, int height) {
        // The block is two cells larger in each dimension and offset by one, so even cells on the
        // area's edge have all four neighbours.
        int[] inputBiome = this.delegate.getAreaValues(x - 1, y - 1, width + 2, height + 2);
        int[] outputBiome = IntArrays.allocate(width * height);
        for (int row = 0; row < height; ++row) {
            for (int col = 0; col < width; ++col) {
                // mix is given the cell's absolute coordinates before any rule for that cell runs.
                mix((long) (col + x), (long) (row + y));
                // Adding 1 to col and row skips the border. For example, with width 4 the stride
                // is 6, so output (0,0) reads its center at index 7, up at 1, left at 6, right at
                // 8 and down at 13.
                int centerBiome = inputBiome[col + 1 + (row + 1) * (width + 2)];
                Biome centerBiomeObj = Biome.getBiomeById(centerBiome);
                // The first matching branch wins, so an id that meets several conditions gets the
                // rule of the earliest one.
                if (centerBiome == Biome.biome14.biomeId) {
                    // Water next to an empty cell becomes unknown
                    int up = inputBiome[col + 1 + (row + 1 - 1) * (width + 2)];
                    int right = inputBiome[col + 1 + 1 + (row + 1) * (width + 2)];
                    int left = inputBiome[col + 1 - 1 + (row + 1) * (width + 2)];
                    int down = inputBiome[col + 1 + (row + 1 + 1) * (width + 2)];
                    // Only an exact match with biome0 counts here, not isSentinel.
                    if (up != Biome.biome0.biomeId && right != Biome.biome0.biomeId && left != Biome.biome0.biomeId && down != Biome.biome0.biomeId) {
                        outputBiome[col + row * width] = centerBiome;
                    } else {
                        outputBiome[col + row * width] = Biome.biome15.biomeId;
                    }
                } else if (centerBiomeObj != null && centerBiomeObj.getBiomeClass() == ForestBiome.class) {
                    // Forest-class biomes: incompatible neighbours give ice, sentinel neighbours give shore
                    int up = inputBiome[col + 1 + (row + 1 - 1) * (width + 2)];
                    int right = inputBiome[col + 1 + 1 + (row + 1) * (width + 2)];
                    int left = inputBiome[col + 1 - 1 + (row + 1) * (width + 2)];
                    int down = inputBiome[col + 1 + (row + 1 + 1) * (width + 2)];
                    // The compatibility test runs first, so a cell with both an incompatible
                    // neighbour and a sentinel neighbour gets biome23, not biome16.
                    if (!CellTransformLayer.isEdgeCompatible(up) || !CellTransformLayer.isEdgeCompatible(right) || !CellTransformLayer.isEdgeCompatible(left) || !CellTransformLayer.isEdgeCompatible(down)) {
                        outputBiome[col + row * width] = Biome.biome23.biomeId;
                    } else if (CellTransformLayer.isSentinel(up) || CellTransformLayer.isSentinel(right) || CellTransformLayer.isSentinel(left) || CellTransformLayer.isSentinel(down)) {
                        outputBiome[col + row * width] = Biome.biome16.biomeId;
                    } else {
                        outputBiome[col + row * width] = centerBiome;
                    }
                } else if (centerBiome == Biome.biome3.biomeId || centerBiome == Biome.biome34.biomeId || centerBiome == Biome.biome20.biomeId) {
                    // These biomes take bog next to sentinel cells
                    CellTransformLayer.fillCell(inputBiome, outputBiome, col, row, width, centerBiome, Biome.biome25.biomeId);
                } else if (centerBiomeObj != null && centerBiomeObj.frozen) {
                    // Frozen biomes become sea when next to a sentinel.
                    CellTransformLayer.fillCell(inputBiome, outputBiome, col, row, width, centerBiome, Biome.biome26.biomeId);
                } else if (centerBiome == Biome.biome38.biomeId || centerBiome == Biome.biome39.biomeId) {
                    // With no sentinel neighbour, the cell keeps its id only when all four
                    // neighbours pass isSpecialCell, and otherwise it becomes biome2. Any sentinel
                    // neighbour keeps the cell unchanged.
                    if (!CellTransformLayer.isSentinel(inputBiome[col + 1 + (row + 1 - 1) * (width + 2)]) && !CellTransformLayer.isSentinel(inputBiome[col + 1 + 1 + (row + 1) * (width + 2)]) && !CellTransformLayer.isSentinel(inputBiome[col + 1 - 1 + (row + 1) * (width + 2)]) && !CellTransformLayer.isSentinel(inputBiome[col + 1 + (row + 1 + 1) * (width + 2)])) {
                        if (CellTransformLayer.isSpecialCell(inputBiome[col + 1 + (row + 1 - 1) * (width + 2)]) && CellTransformLayer.isSpecialCell(inputBiome[col + 1 + 1 + (row + 1) * (width + 2)]) && CellTransformLayer.isSpecialCell(inputBiome[col + 1 - 1 + (row + 1) * (width + 2)]) && CellTransformLayer.isSpecialCell(inputBiome[col + 1 + (row + 1 + 1) * (width + 2)])) {
                            outputBiome[col + row * width] = centerBiome;
                        } else {
                            outputBiome[col + row * width] = Biome.biome2.biomeId;
                        }
                    } else {
                        outputBiome[col + row * width] = centerBiome;
                    }
                } else if (centerBiome == Biome.biome0.biomeId || centerBiome == Biome.biome24.biomeId || centerBiome == Biome.biome7.biomeId || centerBiome == Biome.biome6.biomeId) {
                    outputBiome[col + row * width] = centerBiome;
                } else {
                    int up = inputBiome[col + 1 + (row + 1 - 1) * (width + 2)];
                    int right = inputBiome[col + 1 + 1 + (row + 1) * (width + 2)];
                    int left = inputBiome[col + 1 - 1 + (row + 1) * (width + 2)];
                    int down = inputBiome[col + 1 + (row + 1 + 1) * (width + 2)];
                    // Any id not handled by the branches above becomes biome16 next to a sentinel
                    // and is kept otherwise.
                    if (CellTransformLayer.isSentinel(up) || CellTransformLayer.isSentinel(right) || CellTransformLayer.isSentinel(left) || CellTransformLayer.isSentinel(down)) {
                        outputBiome[col + row * width] = Biome.biome16.biomeId;
                    } else {
                        outputBiome[col + row * width] = centerBiome;
                    }
                }
            }
        }
        // A new array of width*height ids, indexed col + row * width.
        return outputBiome;
    }
}
