/*
 * Builds a container whose slot list holds the chest's slots first, then the player's 27 main-grid
 * slots, then 9 hotbar slots, and moves a stack from one group into the other in getSlotStack. The
 * constructor calls openInventory on the chest and onContainerClosed calls closeInventory, so
 * those two calls bracket the container's use. Whether a player may keep using it is left to the
 * chest's canInteract.
 */
package unnamed;

public final class ChestContainer2 extends AbstractContainer {
   private int rows;
   public ItemInventory chest;
   private KeepAliveThread playerSlots;
   private TableIterator hotbarSlots;
   private NamedNode namedNode;
   private Object state;
   private Object link;

   @Override
   public final ItemStack getSlotStack(AbstractCombatEntity player, int index) {
      ItemStack stack = null;
      Slot slot;
      if((slot = (Slot)this.slots.get(index)) != null && slot.hasStack()) {
         ItemStack itemstack1;
         stack = (itemstack1 = slot.peekStack()).copy();
         if(index < this.rows * 9) {
            if(!this.mergeItemStack(itemstack1, this.rows * 9, this.slots.size(), true)) {
               return null;
            }
         } else if(!this.mergeItemStack(itemstack1, 0, this.rows * 9, false)) {
            return null;
         }

         // A fully moved stack empties the slot; a partly moved one only marks it dirty.
         if(itemstack1.count == 0) {
            slot.putStack((ItemStack)null);
         } else {
            slot.markDirty();
         }
      }

      return stack;
   }

   public ChestContainer2(ItemInventory playerInventory, ItemInventory chestInventory) {
      this.chest = chestInventory;
      // Integer division drops any remainder: a capacity of 27 gives 3 rows and 54 gives 6.
      this.rows = chestInventory.getCapacity() / 9;
      chestInventory.openInventory();
      // Moves the player rows with the chest height: 3 rows gives -18 and 6 rows gives 36.
      int yOffset = (this.rows - 4) * 18;

      int i;
      int j;
      for(i = 0; i < this.rows; ++i) {
         for(j = 0; j < 9; ++j) {
            this.addSlotToContainer(new Slot(chestInventory, j + i * 9, 8 + j * 18, 18 + i * 18));
         }
      }

      for(i = 0; i < 3; ++i) {
         for(j = 0; j < 9; ++j) {
            // AbstractCombatEntity indices 9 to 35 form the main grid, and 0 to 8 the hotbar below it.
            this.addSlotToContainer(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 103 + i * 18 + yOffset));
         }
      }

      // The main grid rows sit at y 103, 121 and 139, so the hotbar at 161 leaves a gap below the
      // 18-pixel third row.
      for(i = 0; i < 9; ++i) {
         this.addSlotToContainer(new Slot(playerInventory, i, 8 + i * 18, 161 + yOffset));
      }

   }

   @Override
   public final void onContainerClosed(AbstractCombatEntity player) {
      super.onContainerClosed(player);
      this.chest.closeInventory();
   }

   @Override
   public final boolean canInteractWith(AbstractCombatEntity player) {
      return this.chest.canInteract(player);
   }
}
