/*
 * Builds a weapon-category block type whose per-level value grows linearly, with a fixed tick rate
 * of 5. It also accepts one specific item beyond what the parent allows.
 */
package unnamed;

public final class WeaponEnchantment extends BlockType
{
   private InheritableHashtableLocal hashtable;
   private GeneralUtils utils;
   private ShelterPiece shelter;
   private ChanceSelector chanceSelector;

   public WeaponEnchantment(int par1, int par2)
   {
      super(par1, par2, EnchantmentData.WEAPON);
      this.unlocalizedName = (StringTable5.strings[351]);
   }

   @Override
   public final int getMetaBits(int par1)
   {
      // For example, 1 gives 1, 2 gives 11 and 3 gives 21.
      return 10 * (par1 - 1) + 1;
   }

   @Override
   public final boolean canPlaceAt(ItemStack par1ItemStack)
   {
      return par1ItemStack.item == Items.excludedItem ? true : super.canPlaceAt(par1ItemStack);
   }

   @Override
   public final int getLightOpacity(int par1)
   {
      // Calls the parent's getMetaBits rather than the override above, then adds 50.
      return super.getMetaBits(par1) + 50;
   }

   @Override
   public final int getTickRate()
   {
      return 5;
   }
}
