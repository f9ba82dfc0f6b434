/*
 * Merges two layers' per-cell values over the same rectangle. Each cell keeps the primary layer's
 * value unless the secondary layer holds the biome7 id there. In that case the secondary value
 * wins, except that primary biome12 becomes biome11 and primary biome14 or biome15 becomes
 * biome15. Cells whose primary value is biome0 or biome24 are never replaced, and setSeed passes
 * one seed to both inputs and to itself.
 */
package unnamed;

public final class DualLayerBlend extends ChainedRandom
{
    private ChainedRandom primaryLayer;
    
    private Object weightLayer;
    
    private ChainedRandom secondaryLayer;
    
    public DualLayerBlend(long l, ChainedRandom genlayer, ChainedRandom genlayer1) {
        super(l);
        this.primaryLayer = genlayer;
        this.secondaryLayer = genlayer1;
    }
    
    @Override
    public final void setSeed(long l) {
        // Both child layers get the same seed before this layer's own state is reset, so all three
        // draw from matching seeds.
        primaryLayer.setSeed(l);
        secondaryLayer.setSeed(l);
        super.setSeed(l);
    }
    
    @Override
    public final int[] getAreaValues(int areaX, int areaY, int areaWidth, int areaHeight) {
        int baseBiomes[] = this.primaryLayer.getAreaValues(areaX, areaY, areaWidth, areaHeight);
        int riverBiomes[] = this.secondaryLayer.getAreaValues(areaX, areaY, areaWidth, areaHeight);
        // Both input arrays are read with the same row-major index as the result, so each must
        // hold at least width*height values.
        int result[] = IntArrays.allocate(areaWidth * areaHeight);
        for (int index = 0; index < areaWidth * areaHeight; index++) {
            // biome0 and biome24 pass through before the secondary layer is even checked.
            if (baseBiomes[index] == Biome.biome0.biomeId || baseBiomes[index] == Biome.biome24.biomeId) {
                result[index] = baseBiomes[index];
                continue;
            }
            if (riverBiomes[index] == Biome.biome7.biomeId) {
                if (baseBiomes[index] == Biome.biome12.biomeId) {
                    result[index] = Biome.biome11.biomeId;
                    continue;
                }
                if (baseBiomes[index] == Biome.biome14.biomeId || baseBiomes[index] == Biome.biome15.biomeId) {
                    result[index] = Biome.biome15.biomeId;
                    continue;
                }
                // Only the low 8 bits of the secondary value are kept; for example 263 & 255 gives
                // 7.
                result[index] = riverBiomes[index] & 255;
                continue;
            }
            result[index] = baseBiomes[index];
        }

        return result;
    }
}
