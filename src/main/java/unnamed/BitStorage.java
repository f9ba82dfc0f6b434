/*
 * Holds a long buffer preallocated to 240 entries, plus public sizing fields.
 */
package unnamed;

public final class BitStorage {

   public long[] data;
   public int bitsPerEntry;
   public int valuesPerLong;
   public int maxValue;
   private UuidPacket packet;


   public BitStorage() {
      this.data = new long[240];
   }
}
