/*
 * Plain holder of public mutable fields; the constructor sets only the two integer coordinates, so
 * other references stay null, the flag false and the seed zero.
 */
package unnamed;

public final class ChunkSlot {
   public int x;
   public int y;
   public byte[] payload;
   public byte[] bytes;
   public NibbleArray nibbles;
   public NibbleArray skyNibbles;
   public NibbleArray blockNibbles;
   public ListTag lists;
   public ListTag tags;
   public ListTag extraTags;
   public boolean flag;
   public long seed;
   private TrunkFeature trunk;
   private Slot state;
   private ConfigValue config;

   public ChunkSlot(int x, int y) {
      super();
      this.x = x;
      this.y = y;
   }
}
