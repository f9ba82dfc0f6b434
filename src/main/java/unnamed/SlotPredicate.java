/*
 * Extends ItemInventory with per-side slot lists and per-slot, per-side placement checks.
 */
package unnamed;

public interface SlotPredicate extends ItemInventory {
   int[] getSlots(int side);

   boolean canPlaceItem(int slot, ItemStack stack, int side);

   boolean isItemValidForSlot(int slot, ItemStack stack);
}
