/*
 * Grid layer that takes its parent's values over an area and turns isolated 0 cells into 1 at
 * random, leaving every other cell as the parent gave it.
 */
package unnamed;

public final class IslandGenLayer extends ChainedRandom {
   private Object seedSource;
   private PanoramaMenuScreen mainMenuScreen;

   public IslandGenLayer(long seed, ChainedRandom parent) {
      super(seed);
      this.delegate = parent;
   }

   @Override
   public final int[] getAreaValues(int areaX, int areaZ, int width, int depth) {
      // The parent is asked for a border of one cell on every side, so each output cell has all
      // four neighbours.
      int[] parentValues = this.delegate.getAreaValues(areaX - 1, areaZ - 1, width + 2, depth + 2);
      int[] result = IntArrays.allocate(width * depth);

      for(int z = 0; z < depth; ++z) {
         for(int x = 0; x < width; ++x) {
            // Parent rows are width + 2 wide and offset by one: with width 4, output (0,0) has its
            // centre at index 7, north 1, west 6, east 8, south 13.
            int north = parentValues[x + 1 + (z + 1 - 1) * (width + 2)];
            int east = parentValues[x + 1 + 1 + (z + 1) * (width + 2)];
            int west = parentValues[x + 1 - 1 + (z + 1) * (width + 2)];
            int south = parentValues[x + 1 + (z + 1 + 1) * (width + 2)];
            int center = parentValues[x + 1 + (z + 1) * (width + 2)];
            result[x + z * width] = center;
            // Seeding from world coordinates before nextInt makes the outcome depend on the
            // position, not on where the requested area starts.
            this.mix((long)(x + areaX), (long)(z + areaZ));
            // A 0 cell with only 0 neighbours becomes 1 half of the time
            if(center == 0 && north == 0 && east == 0 && west == 0 && south == 0 && this.nextInt(2) == 0) {
               result[x + z * width] = 1;
            }
         }
      }

      return result;
   }
}
