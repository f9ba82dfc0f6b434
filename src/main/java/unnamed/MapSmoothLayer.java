/*
 * A map layer that passes its parent's values through unchanged. At each cell, a seeded roll with
 * a 1-in-57 chance turns Biome.biome1's id into that id plus 128.
 */
package unnamed;

public final class MapSmoothLayer extends ChainedRandom {
   public MapSmoothLayer(long l, ChainedRandom delegate) {
      super(l);
      this.delegate = delegate;
   }

   @Override
   public final int[] getAreaValues(int i, int j, int width, int height) {
      // The parent area is padded by one cell on each side. Only the centre is read, at padded
      // index (x + 1) + (y + 1) * (width + 2).
      int[] is = this.delegate.getAreaValues(i - 1, j - 1, width + 2, height + 2);
      int[] dst = IntArrays.allocate(width * height);

      for(int y = 0; y < height; ++y) {
         for(int x = 0; x < width; ++x) {
            this.mix((long)(x + i), (long)(y + j));
            int b1 = is[x + 1 + (y + 1) * (width + 2)];
            // The roll happens for every cell, not only biome1 cells, so the random sequence
            // advances the same way whatever the biome.
            if (this.nextInt(57) == 0) {
               if (b1 == Biome.biome1.biomeId) {
                  dst[x + y * width] = Biome.biome1.biomeId + 128;
               } else {
                  dst[x + y * width] = b1;
               }
            } else {
               dst[x + y * width] = b1;
            }
         }
      }

      return dst;
   }
}
