/*
 * Holds a chest's 36 item slots and serves them through the inventory interface. It writes the
 * non-empty slots into a compound tag list keyed by slot index, and reads them back from that
 * list. getEntryAt and setEntry call updateLighting, which forwards to updateNeighbors, as onLoad
 * also does. The chest type is read from the block once and then cached. checkNeighborState clears
 * the neighborsChanged flag when a neighbor is dirty or is not the chest recorded for the given
 * side.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class ChestTileEntity extends WorldTileEntity implements ItemInventory {

   /**
    * -1 marks the type as not yet resolved; both the no-arg constructor and an explicit -1 leave
    * it to getChestType.
    */
   private int chestType;
   private boolean neighborsChanged;
   /**
    * readFromNBT reallocates the array at its current length, so this size of 36 stays the chest's
    * capacity.
    */
   public ItemStack[] items = new ItemStack[36];
   public String customName;
   public ChestTileEntity adjacentChestXNeg;
   public ChestTileEntity adjacentChestZPos;
   public ChestTileEntity adjacentChestXPos;
   public ChestTileEntity adjacentChestZNeg;
   public float lidAngle;
   public float prevLidAngle;
   public int playersUsing;
   private int ticksSinceSync;
   private WhitelistCommand world3;
   private NamedScalar customEnabled;
   private KeyTypedHandler lootTable;

   public ChestTileEntity() {
      this.chestType = -1;
   }

   /**
    * A chest of the given type that stands in no world, as the item renderer draws it.
    */
   public ChestTileEntity(int chestType) {
      this.chestType = chestType;
   }

   @Override
   public final ItemStack peekEntry(int slot) {
      return this.items[slot];
   }

   /**
    * Sides map to recorded neighbors as 0 to Z+, 1 to X-, 2 to Z- and 3 to X+; other side values
    * leave the flag unchanged.
    */
   private void checkNeighborState(ChestTileEntity neighbor, int side) {
      // A dirty neighbor clears the flag whatever the side.
      if(neighbor.dirty) {
         this.neighborsChanged = false;
      } else {
         if(this.neighborsChanged) {
            switch(side) {
            case 0:
               if(this.adjacentChestZPos != neighbor) {
                  this.neighborsChanged = false;
               }
               break;
            case 1:
               if(this.adjacentChestXNeg != neighbor) {
                  this.neighborsChanged = false;
               }
               break;
            case 2:
               if(this.adjacentChestZNeg != neighbor) {
                  this.neighborsChanged = false;
               }
               break;
            case 3:
               if(this.adjacentChestXPos != neighbor) {
                  this.neighborsChanged = false;
               }
            }
         }

      }
   }

   public final int getChestType() {
      // -1 means not yet resolved. Without a world or a ChestBlock block, 0 is returned
      // uncached, so a later call retries.
      if(this.chestType == -1) {
         if(world == null || !(this.getBlock() instanceof ChestBlock)) {
            return 0;
         }

         this.chestType = ((ChestBlock)this.getBlock()).power;
      }

      return this.chestType;
   }

   @Override
   public final void invalidateCache() {
      super.invalidateCache();
      this.neighborsChanged = false;
   }

   @Override
   public final void updateLighting(NBTTagCompound tag) {
      super.updateLighting(tag);
      ListTag itemList = new ListTag();

      // Each stored stack is tagged with its slot index as a byte; indices up to 35 fit in a byte
      // without loss.
      for(int slot = 0; slot < this.items.length; ++slot) {
         if(this.items[slot] != null) {
            NBTTagCompound itemTag = new NBTTagCompound();
            itemTag.setByte(Strings.table[695], (byte)slot);
            this.items[slot].saveToNbt(itemTag);
            itemList.addTag(itemTag);
         }
      }

      tag.put(Strings.table[944], itemList);
      if(this.hasCustomInventoryName()) {
         tag.setString(Strings.table[945], this.customName);
      }

   }

   @Override
   public final void onLoad() {
      super.onLoad();
      this.updateNeighbors();
   }

   @Override
   public final void readFromNBT(NBTTagCompound tag) {
      super.readFromNBT(tag);
      // Type 10 selects compound entries in the NBT list.
      ListTag itemList = tag.getList(Strings.table[944], 10);
      // Slots missing from the list stay empty; indices outside the chest are dropped.
      this.items = new ItemStack[this.items.length];

      for(int i = 0; i < itemList.size(); ++i) {
         NBTTagCompound itemTag = itemList.getCompound(i);
         // Masking makes the byte unsigned, so a stored -1 reads as 255; that is not below 36, so
         // the entry is skipped.
         int slot = itemTag.getByte(Strings.table[695]) & 255;
         if(slot < this.items.length) {
            this.items[slot] = ItemStack.loadFromNbt(itemTag);
         }
      }

      // Type 8 is an NBT string; without it, customName keeps whatever value it already had.
      if(tag.hasKeyOfType(Strings.table[945], 8)) {
         this.customName = tag.getString(Strings.table[945]);
      }

   }

   @Override
   public final int getCapacity() {
      return this.items.length;
   }

   /**
    * Takes up to amount items out of the slot; a slot that is emptied is cleared.
    */
   @Override
   public final ItemStack getEntryAt(int slot, int amount) {
      if(this.items[slot] == null) {
         return null;
      } else if(this.items[slot].count <= amount) {
         ItemStack stack = this.items[slot];
         this.items[slot] = null;
         this.updateLighting();
         return stack;
      } else {
         // With 10 items and amount 4, splitOff returns a stack of 4 and leaves 6 in the slot.
         ItemStack stack = this.items[slot].splitOff(amount);
         if(this.items[slot].count == 0) {
            this.items[slot] = null;
         }

         this.updateLighting();
         return stack;
      }
   }

   @Override
   public final ItemStack removeEntry(int slot) {
      // Unlike getEntryAt and setEntry, this does not call updateLighting.
      ItemStack stack = this.items[slot];
      this.items[slot] = null;
      return stack;
   }

   @Override
   public final void setEntry(int slot, ItemStack stack) {
      this.items[slot] = stack;
      // The passed stack itself is changed: a stack of 70 is cut to 64, the limit from getSize.
      if(stack != null && stack.count > this.getSize()) {
         stack.count = this.getSize();
      }

      this.updateLighting();
   }

   @Override
   public final String getName() {
      // A null or empty customName falls back to the fixed text key.
      return this.hasCustomInventoryName() ? this.customName : "ChestTileEntity.text.0";
   }

   @Override
   public final boolean hasCustomInventoryName() {
      return this.customName != null && this.customName.length() > 0;
   }

   @Override
   public final int getSize() {
      return 64;
   }

   /**
    * A slot changed: the chunk is marked changed and the world told (markDirty would drop the chest
    * as removed).
    */
   @Override
   public final void updateLighting() {
      this.updateNeighbors();
   }

   @Override
   public final boolean canInteract(AbstractCombatEntity player) {
      // Only the chest still standing at its position, within 8 blocks of the player.
      if(this.world.getTileEntity(this.posX, this.posY, this.posZ) != this) {
         return false;
      } else {
         // Distance is measured to the block's center; 64 is the square of 8, so no square root is
         // needed.
         return player.getDistanceSq((double)this.posX + 0.5D, (double)this.posY + 0.5D, (double)this.posZ + 0.5D) <= 64.0D;
      }
   }

   /**
    * A player opens the chest: playersUsing counts the players who have it open.
    */
   @Override
   public final void closeInventory() {
      ++this.playersUsing;
   }

   /**
    * A player closes the chest.
    */
   @Override
   public final void openInventory() {
      --this.playersUsing;
   }

   @Override
   public final boolean hasEntry(int slot, ItemStack stack) {
      // Any stack is accepted in any slot.
      return true;
   }
}
