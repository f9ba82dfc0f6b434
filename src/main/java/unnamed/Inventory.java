package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain inventory of a fixed number of slots under a title, such as a chest or the creative
 * tab; subclasses tell their owner about changes by overriding updateLighting.
 */
public class Inventory implements ItemInventory {
   private String title;
   private int slotCount;
   private ItemStack[] slots;
   private boolean customName;
   private List<Tickable> listeners;

   public Inventory(String title, boolean customName, int slotCount) {
      this.title = title;
      this.customName = customName;
      this.slotCount = slotCount;
      this.slots = new ItemStack[slotCount];
   }

   @Override
   public ItemStack peekEntry(int slot) {
      return this.slots[slot];
   }

   /**
    * Takes up to amount items out of the slot; asking for at least the whole count empties it.
    */
   @Override
   public ItemStack getEntryAt(int slot, int amount) {
      if(this.slots[slot] != null) {
         ItemStack taken;
         if(this.slots[slot].count <= amount) {
            taken = this.slots[slot];
            this.slots[slot] = null;
         } else {
            taken = this.slots[slot].splitOff(amount);
            if(this.slots[slot].count == 0) {
               this.slots[slot] = null;
            }
         }

         this.updateLighting();
         return taken;
      } else {
         return null;
      }
   }

   @Override
   public ItemStack removeEntry(int slot) {
      if(this.slots[slot] != null) {
         ItemStack removed = this.slots[slot];
         this.slots[slot] = null;
         return removed;
      } else {
         return null;
      }
   }

   /**
    * Stores the stack, capping its count at the stack limit.
    */
   @Override
   public void setEntry(int slot, ItemStack stack) {
      this.slots[slot] = stack;
      if(stack != null && stack.count > this.getSize()) {
         stack.count = this.getSize();
      }

      this.updateLighting();
   }

   /** Number of slots. */
   @Override
   public int getCapacity() {
      return this.slotCount;
   }

   @Override
   public String getName() {
      return this.title;
   }

   /** Whether the title is a custom name rather than a key to translate. */
   @Override
   public boolean hasCustomInventoryName() {
      return this.customName;
   }

   /** Largest stack a slot holds. */
   @Override
   public int getSize() {
      return 64;
   }

   /** Called after the contents change; tells the listeners. */
   @Override
   public void updateLighting() {
      if (this.listeners != null) {
         for (Tickable listener : this.listeners) {
            listener.tick();
         }
      }
   }

   /** Replaces the title and marks it a custom name. */
   public void setName(String name) {
      this.title = name;
      this.customName = true;
   }

   /** Adds a listener told after each change of the contents. */
   public void setListener(Tickable listener) {
      if (this.listeners == null) {
         this.listeners = new ArrayList<Tickable>();
      }
      this.listeners.add(listener);
   }

   public void removeListener(Tickable listener) {
      if (this.listeners != null) {
         this.listeners.remove(listener);
      }
   }

   @Override
   public boolean canInteract(AbstractCombatEntity player) {
      return true;
   }

   /** Called when a player opens the inventory; nothing by default. */
   @Override
   public void openInventory() {
   }

   /** Called when a player closes the inventory; nothing by default. */
   @Override
   public void closeInventory() {
   }

   @Override
   public boolean hasEntry(int slot, ItemStack stack) {
      return true;
   }
}
