/*
 * Summarizes an array of int arrays as text, giving each entry's length in order, or a fixed
 * string for a null entry.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ArrayLengthSummary implements Callable {
   private int[][] arrays;

   public ArrayLengthSummary(Indexed sprite, int[][] frames) {
      this.arrays = frames;
   }

   @Override
   public final Object call() {
      StringBuilder builder = new StringBuilder();
      int[][] all = this.arrays;
      int count = all.length;

      for(int i = 0; i < count; ++i) {
         int[] array = all[i];
         // The separator goes only between entries, so an input of two entries, a length-2 array
         // and then null, gives "2", the separator, then the null text.
         if(builder.length() > 0) {
            builder.append(DefaultItem.values[56]);
         }

         builder.append((Object)(array == null ? ClientStrings.stringTable[883] : Integer.valueOf(array.length)));
      }

      return builder.toString();
   }
}
