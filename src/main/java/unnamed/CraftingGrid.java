/*
 * Fixed-size grid of item stacks kept row-major in one array of width × height slots. Reads go
 * straight to the array, while setEntry and getEntryAt report each change by passing this grid to
 * the listener's onInventoryChanged. Every slot accepts any stack, and any entity may interact
 * with the grid.
 */
package unnamed;

public final class CraftingGrid implements ItemInventory {
   public ItemStack[] slots;
   private int width;
   private ChainMatcher owner;
   private AbstractContainer listener;


   @Override
   public final boolean hasCustomInventoryName() {
      return false;
   }

   @Override
   public final void updateLighting() {}

   @Override
   public final ItemStack peekEntry(int index) {
      // Indices at or past the end return null instead of throwing.
      return index >= this.slots.length?null:this.slots[index];
   }

   @Override
   public final boolean hasEntry(int index, ItemStack stack) {
      return true;
   }

   @Override
   public final boolean canInteract(AbstractCombatEntity entity) {
      return true;
   }

   @Override
   public final String getName() {
      return ClientStrings.stringTable[1020];
   }

   public CraftingGrid(AbstractContainer listener, int width, int height) {
      this.slots = new ItemStack[width * height];
      this.listener = listener;
      this.width = width;
   }

   /**
    * Maps column x and row y to index x + y × width, so width 3, x 1, y 2 gives 7. An x outside
    * 0..width-1 returns null.
    */
   public final ItemStack getSlotAt(int x, int y) {
      if(x >= 0 && x < this.width) {
         int index = x + y * this.width;
         return this.peekEntry(index);
      } else {
         return null;
      }
   }

   @Override
   public final void setEntry(int index, ItemStack value) {
      this.slots[index] = value;
      this.listener.onInventoryChanged(this);
   }

   @Override
   public final int getCapacity() {
      return this.slots.length;
   }

   @Override
   public final void closeInventory() {}

   @Override
   public final void openInventory() {}

   @Override
   public final ItemStack removeEntry(int index) {
      // Empties the slot and returns what was in it, without calling the listener.
      if(this.slots[index] != null) {
         ItemStack stack = this.slots[index];
         this.slots[index] = null;
         return stack;
      } else {
         return null;
      }
   }

   @Override
   public final int getSize() {
      // A fixed 64 that does not depend on the grid dimensions.
      return 64;
   }

   @Override
   public final ItemStack getEntryAt(int index, int amount) {
      ItemStack stack;
      if(this.slots[index] != null) {
         // Takes the whole stack when amount covers its count. Otherwise splitOff takes amount
         // from it, and the slot is cleared if that leaves a count of zero.
         if(this.slots[index].count <= amount) {
            stack = this.slots[index];
            this.slots[index] = null;
            this.listener.onInventoryChanged(this);
            return stack;
         } else {
            stack = this.slots[index].splitOff(amount);
            if(this.slots[index].count == 0) {
               this.slots[index] = null;
            }

            this.listener.onInventoryChanged(this);
            return stack;
         }
      } else {
         return null;
      }
   }
}
