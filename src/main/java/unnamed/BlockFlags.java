package unnamed;

/**
 * Extra flag bits the map palette keeps per block id, set while the palette is loaded.
 */
public final class BlockFlags {
   private static final int[] flags = new int[4096];

   private BlockFlags() {
   }

   /**
    * Adds the flag bits to the block's flags; a null block is ignored.
    */
   public static void setFlag(Block3 block, int flag) {
      if(block != null) {
         flags[Block3.getIdFromBlock(block)] |= flag;
      }
   }
}
