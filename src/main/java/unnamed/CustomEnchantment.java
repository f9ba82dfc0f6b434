/*
 * Makes a single-stack item whose use runs the parent's update logic and then always hands back a
 * new bowl stack in place of the used one.
 */
package unnamed;

public final class CustomEnchantment extends ItemEffectEmitter
{
   private StructureEntry structureEntry;
   private GamePanel gamePanel;

   public CustomEnchantment(int par1)
   {
      super(par1, false);
      this.stackLimit = 1;
   }

   @Override
   public final ItemStack updateTick(ItemStack par1ItemStack, AbstractWorld par2World, AbstractCombatEntity par3EntityPlayer)
   {
      super.updateTick(par1ItemStack, par2World, par3EntityPlayer);
      return new ItemStack(DropTypes.bowl);
   }
}
