/*
 * A BlockType built with EnchantmentData.DIGGER. canPlaceAt accepts DropTypes.DEFAULT items
 * whatever the parent decides, and isOther excludes BlockType.stackSlot2 by its id.
 */
package unnamed;

public final class WeightedStateType extends BlockType {
   private SpinningPresetModel weightTable;
   private FontRenderer weightTable1;

   @Override
   public final int getMetaBits(int var1) {
      return 15;
   }

   @Override
   public final int getLightOpacity(int var1) {
      // Adds 50 to the parent's getMetaBits, not to the 15 this class returns.
      return super.getMetaBits(var1) + 50;
   }

   @Override
   public final boolean isOther(BlockType var1) {
      return super.isOther(var1) && var1.blockId != BlockType.stackSlot2.blockId;
   }

   public WeightedStateType(int var1, int var2) {
      super(var1, var2, EnchantmentData.DIGGER);
      this.unlocalizedName = ClientStringTable.strings[562];
   }

   @Override
   public final int getTickRate() {
      return 1;
   }

   @Override
   public final boolean canPlaceAt(ItemStack var1) {
      return var1.item == DropTypes.DEFAULT || super.canPlaceAt(var1);
   }
}
