/*
 * Records a class with an index, a count and a limit, and reports whether the count is still under
 * the limit.
 */
package unnamed;

public class TypeRecord {
   public int limit;
   public int index;
   private NamedTicker listener;
   private Setting sink;
   private ChunkProvider2 buffer;
   public Class type;
   private JsonResource owner;
   public int count;

   /**
    * A limit of 0 means there is no cap; with a limit of 3 there is room at counts 0 to 2.
    */
   public boolean hasRoom(int point) {
      return this.limit == 0 || this.count < this.limit;
   }

   public TypeRecord(Class type, int index, int limit) {
      this.type = type;
      this.index = index;
      this.limit = limit;
   }
}
