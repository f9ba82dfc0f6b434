/*
 * Backs a merchant screen that has two input slots and one result slot, placed above the player's
 * main inventory and hotbar. The constructor registers 39 slots in a fixed order, and getSlotStack
 * relies on those indices to move stacks between the menu, the main inventory and the hotbar. When
 * the screen closes, the listener is cleared, and outside a remote world any items left in the two
 * inputs go back to the player. Access is allowed only to the player that matches the listener's
 * filter.
 */
package unnamed;

public final class MerchantContainer extends AbstractContainer {
   /**
    * Holds the three menu slots, with index 0 and 1 as inputs and 2 as the result.
    */
   public StackInventory inventory;
   /**
    * The listener passed to the constructor, used by canInteractWith and cleared with handle(null)
    * on close.
    */
   private EventListener playerInventory;
   private Object slots4;
   private AbstractWorld side;
   private IconBar iconBar;

   @Override
   public final void onSlotChanged(int slotIndex, int newValue) {
   }

   @Override
   public final void onInventoryChanged(ItemInventory source) {
      // The inventory transfers its items before the superclass handles the change, so that
      // handling sees the updated inventory.
      this.inventory.transferItems();
      super.onInventoryChanged(source);
   }

   @Override
   public final void detectAndSendChanges() {
      super.detectAndSendChanges();
   }

   public MerchantContainer(PlayerInventory playerInv, EventListener invListener, AbstractWorld side) {
      this.playerInventory = invListener;
      this.side = side;
      this.inventory = new StackInventory(playerInv.player, invListener);
      this.addSlotToContainer(new Slot(this.inventory, 0, 36, 53));
      this.addSlotToContainer(new Slot(this.inventory, 1, 62, 53));
      this.addSlotToContainer(new MerchantResultSlot(playerInv.player, invListener, this.inventory, 2, 120, 53));

      int row;
      int col;
      for(row = 0; row < 3; ++row) {
         for(col = 0; col < 9; ++col) {
            // Player indices run 9 to 35 as container slots 3 to 29; for example row 1, column 2
            // is player index 20 drawn at x 44, y 102.
            this.addSlotToContainer(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
         }
      }

      for(col = 0; col < 9; ++col) {
         // Hotbar indices 0 to 8 become container slots 30 to 38 on the row at y 142.
         this.addSlotToContainer(new Slot(playerInv, col, 8 + col * 18, 142));
      }

   }

   @Override
   public final void onContainerClosed(AbstractCombatEntity player) {
      super.onContainerClosed(player);
      this.playerInventory.handle((AbstractCombatEntity)null);
      super.onContainerClosed(player);
      // Only inputs 0 and 1 are handed back, and only when the world is not remote; the result
      // slot is not returned.
      if(!this.side.isRemote) {
         ItemStack stack;
         if((stack = this.inventory.removeEntry(0)) != null) {
            player.returnItem(stack);
         }

         if((stack = this.inventory.removeEntry(1)) != null) {
            player.returnItem(stack);
         }
      }

   }

   public final void setSlotMode(int mode) {
      this.inventory.setSlotMode(mode);
   }

   @Override
   public final void addListener(ContainerListener listener) {
      super.addListener(listener);
   }

   @Override
   public final ItemStack getSlotStack(AbstractCombatEntity player, int slot) {
      ItemStack result = null;
      Slot slotRef;
      // An empty or missing slot leaves result null, so nothing is moved.
      if((slotRef = (Slot)this.slots.get(slot)) != null && slotRef.hasStack()) {
         ItemStack original;
         result = (original = slotRef.peekStack()).copy();
         // slots 0-2 belong to the menu, 3-29 to the main inventory, 30-38 to the hotbar
         if(slot == 2) {
            // The true flag fills from the end of the range 3 to 38, so the hotbar is filled
            // before the main inventory.
            if(!this.mergeItemStack(original, 3, 39, true)) {
               return null;
            }

            slotRef.tryMerge(original, result);
         } else if(slot != 0 && slot != 1) {
            if(slot >= 3 && slot < 30) {
               if(!this.mergeItemStack(original, 30, 39, false)) {
                  return null;
               }
            } else if(slot >= 30 && slot < 39 && !this.mergeItemStack(original, 3, 30, false)) {
               return null;
            }
         } else if(!this.mergeItemStack(original, 3, 39, false)) {
            return null;
         }

         // A fully moved stack clears the slot; a partial move only marks it dirty.
         if(original.count == 0) {
            slotRef.putStack((ItemStack)null);
         } else {
            slotRef.markDirty();
         }

         // An unchanged count means merging moved nothing, reported as null.
         if(original.count == result.count) {
            return null;
         }

         slotRef.onTake(player, original);
      }

      return result;
   }

   @Override
   public final boolean canInteractWith(AbstractCombatEntity player) {
      // Compares references, so only the very object the listener's filter returns passes.
      return this.playerInventory.getFilter() == player;
   }
}
