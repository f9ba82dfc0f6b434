/*
 * Pairs a mutable public index with a size, both set by the constructor.
 */
package unnamed;

public final class IndexedEntry {
   public int size;
   private EventHandler2 handler;
   private SpinningRenderer listener;
   public int index;

   public IndexedEntry(int index, int size) {
      this.index = index;
      this.size = size;
   }
}
