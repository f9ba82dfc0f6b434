package unnamed;

public final class ContainerSlots extends MultiKindBlockItem
{
   private SilentException silentException;

   public ContainerSlots(Block3 par1Block, RedstoneWireBlock3 par2BlockRedstoneWire, String[] par3ArrayOfStr)
   {
      super(par1Block, par2BlockRedstoneWire, par3ArrayOfStr);
   }

   /**
    * Returns the first dot state when the value maps to zero, otherwise the sub-block state for that value.
    */
   @Override
   public final BlockStateValue getParentAt(int par1)
   {
      // owner7 is cast, so it must be a RedstoneWireBlock3 or this throws ClassCastException.
      return RedstoneWireBlock3.getMetaLevel(par1) == 0 ? ((RedstoneWireBlock3)this.owner7).dotStates[0] : ((RedstoneWireBlock3)this.owner7).getState(true, par1);
   }

   /**
    * Damage values mapping to 2 or 3 get a fixed color lookup; all others use the parent's color.
    */
   @Override
   public final int getColor(ItemStack par1ItemStack, int par2)
   {
      int j = RedstoneWireBlock3.getMetaLevel(par1ItemStack.itemDamage);
      // Fixed arguments, so every value mapping to 2 or 3 gets the same color regardless of par2.
      return j != 2 && j != 3 ? super.getColor(par1ItemStack, par2) : ColorLookup.lookup(0.5D, 1.0D);
   }
}
