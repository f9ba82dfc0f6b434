package unnamed;

/**
 * Block ids and metadata values the map palette is built for. An entry's index holds the block id
 * in the low 12 bits and the metadata above them.
 */
public final class BlockIds {
   /** The empty (air) block, also metadata 0. */
   public static final int EMPTY = 0;
   public static final int STONE = 1;
   public static final int GRASS = 2;
   public static final int DIRT = 3;
   public static final int LEAVES = 18;
   /** The block coloured by its 16 metadata values. */
   public static final int COLORED = 35;
   /** Metadata of the plain stone. */
   public static final int STONE_VARIANT = 0;
   /** Metadata of the first leaves variant. */
   public static final int LEAVES_VARIANT = 0;

   private BlockIds() {
   }
}
