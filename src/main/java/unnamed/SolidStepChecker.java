/*
 * Provides an inventory slot that accepts an item only when the base slot would, the item is
 * DropTypes.SOLID, and the slot is empty.
 */
package unnamed;

public final class SolidStepChecker extends Slot {
   @Override
   public final boolean canInsert(ItemStack itemStack) {
      if(super.canInsert(itemStack) && itemStack.item == DropTypes.SOLID && !this.hasStack()) {
         return true;
      }
      return false;
   }

   public SolidStepChecker(HorseContainer inventory, ItemInventory source, int slotIndex, int posX, int posY) {
      super(source, slotIndex, posX, posY);
   }
}
