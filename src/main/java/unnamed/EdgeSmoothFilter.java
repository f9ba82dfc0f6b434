/*
 * Smooths a grid of integer values taken from the delegate. Each output cell looks at its four
 * direct neighbours in a parent area padded by one cell on every side, and replaces the centre
 * when an opposite pair agrees. When both pairs agree, nextInt(2) picks between them after mixing
 * in the cell's absolute coordinates.
 */
package unnamed;

public final class EdgeSmoothFilter extends ChainedRandom {
   private AbstractServerContext serverContext;
   private TypeMapping typeMapping;
   private RoomPiece roomPiece;

   @Override
   public final int[] getAreaValues(int x, int y, int w, int h) {
      int x0 = x - 1;
      int y0 = y - 1;
      int w2 = w + 2;
      // For w 3 and h 2 the parent is 5 by 4; output cell (0,0) has its centre at index 6, left 5,
      // right 7, above 1 and below 11.
      int[] parent = this.delegate.getAreaValues(x0, y0, w2, h + 2);
      int[] result = IntArrays.allocate(w * h);

      for(int i = 0; i < h; ++i) {
         for(int j = 0; j < w; ++j) {
            // left/right and top/bottom neighbours of the centre cell in the padded parent area
            int a = is(parent, j + (i + 1) * w2);
            int b = parent[j + 1 + 1 + (i + 1) * w2];
            int c = parent[j + 1 + (i + 1 - 1) * w2];
            int d = parent[j + 1 + (i + 1 + 1) * w2];
            int out = parent[j + 1 + (i + 1) * w2];
            if(a == b && c == d) {
               this.mix((long)(j + x), (long)(i + y));
               if(this.nextInt(2) == 0) {
                  out = a;
               } else {
                  out = c;
               }
            } else {
               // This branch runs only when at most one pair matches, so these two checks never
               // both apply; with neither, the centre value is kept.
               if(a == b) {
                  out = a;
               }

               if(c == d) {
                  out = c;
               }
            }

            result[j + i * w] = out;
         }
      }

      return result;
   }

   private static int is(int[] values, int index) {
      return values[index];
   }

   public EdgeSmoothFilter(long seed, ChainedRandom delegate) {
      super(seed);
      this.delegate = delegate;
   }
}
