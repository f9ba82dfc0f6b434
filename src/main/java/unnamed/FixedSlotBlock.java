/*
 * A block type whose overrides return constants whatever argument they get: 20 meta bits, a tick
 * rate of 1 and a light opacity of 50. Its constructor takes its name from entry 78 of the shared
 * name table.
 */
package unnamed;

   public final class FixedSlotBlock extends BlockType {
   
   private FrozenStateEntity slotItem;
   
   private Object palette;
   
   private PerlinNoise slotHandler;
   
   private IntSorter slotType;
   
   @Override
   public final int getMetaBits(final int meta) {
      return 20;
   }
   
   @Override
   public final int getTickRate() {
      return 1;
   }
   
   public FixedSlotBlock(final int blockID, final int blockMat) {
      super(blockID, blockMat, EnchantmentData.BOW);
      this.unlocalizedName = AttributeNames.names[78];
   }
   
   @Override
   public final int getLightOpacity(final int meta) {
      return 50;
   }
   
}
