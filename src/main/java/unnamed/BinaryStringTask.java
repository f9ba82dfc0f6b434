/*
 * Wraps an int in a Callable: negative values return a fixed message around the raw number, and
 * others return the number next to a formatted binary form.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class BinaryStringTask implements Callable {
   private int value;

   @Override
   public final Object call() {
      if(this.value < 0) {
         return ClientStrings.stringTable[5] + this.value + StringTable2.stringTable[22];
      }

      // Negatives never reach here; the binary digits go through a table format pattern, then one
      // table substring is swapped for another.
      String binary = String.format(ClientStrings.stringTable[6], Integer.toBinaryString(this.value)).replace(StringTable2.stringTable[113], StringTable2.stringTable[884]);
      return String.format(ClientStrings.stringTable[7], Integer.valueOf(this.value), binary);
   }

   public BinaryStringTask(int value) {
      this.value = value;
   }
}
