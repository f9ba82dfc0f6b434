/*
 * One generator layer that copies its child's values, except that a 0 cell whose four diagonal
 * neighbours are also 0 may be replaced by a fixed biome.
 */
package unnamed;

public final class RareBiomeLayer extends ChainedRandom {
    private ConnectionAcceptor acceptor;
    private RareBiomeLayer watcher;

    public RareBiomeLayer(long seed, ChainedRandom child) {
        super(seed);
        this.delegate = child;
    }

    @Override
    public final int[] getAreaValues(int x, int z, int width, int length) {
        // The child is asked for a one-cell margin on every side, so a 4x4 request reads a 6x6
        // area and every output cell has its diagonal neighbours.
        int i = x - 1;
        int j = z - 1;
        int k = width + 2;
        int l = length + 2;
        int[] ai = this.delegate.getAreaValues(i, j, k, l);
        int[] ai1 = IntArrays.allocate(width * length);
        for (int i1 = 0; i1 < length; ++i1) {
            for (int j1 = 0; j1 < width; ++j1) {
                // Offsets 0 and 2 pick the four diagonal corners and offset 1,1 the centre cell in
                // the padded grid, whose row stride is k.
                int k1 = ai[j1 + 0 + (i1 + 0) * k];
                int l1 = ai[j1 + 2 + (i1 + 0) * k];
                int i2 = ai[j1 + 0 + (i1 + 2) * k];
                int j2 = ai[j1 + 2 + (i1 + 2) * k];
                int k2 = ai[j1 + 1 + (i1 + 1) * k];
                this.mix(j1 + x, i1 + z);
                // Where the cell and its four diagonal neighbours are all 0, place the default biome with a 1 in 100 chance
                if (k2 == 0 && k1 == 0 && l1 == 0 && i2 == 0 && j2 == 0 && this.nextInt(100) == 0) {
                    ai1[j1 + i1 * width] = Biome.biome14.biomeId;
                    continue;
                }
                // Otherwise the centre value passes through unchanged.
                ai1[j1 + i1 * width] = k2;
            }
        }
        return ai1;
    }
}
