package unnamed;

import java.util.Iterator;
import java.util.List;

public class ChestTileEntity extends WorldTileEntity implements ChunkSource {

   private int chestType;
   private boolean neighborsChanged;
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
   private WhitelistCommand2 world3;
   private NamedScalar customEnabled;
   private KeyTypedHandler lootTable;

   public ChestTileEntity() {
      this.chestType = -1;
   }

   @Override
   public final ItemStack peekEntry(int slot) {
      return this.items[slot];
   }

   /**
    * Clears neighborsChanged if the neighbor is dirty or isn't in the slot for side (0 Z+, 1 X-, 2
    * Z-, 3 X+). Other side values leave it unchanged.
    */
   private void checkNeighborState(ChestTileEntity neighbor, int side) {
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
      // -1 means not yet resolved. Without a world or a RedstoneWire6 block, 0 is returned
      // uncached, so a later call retries.
      if(this.chestType == -1) {
         if(world == null || !(this.getBlock() instanceof RedstoneWire6)) {
            return 0;
         }

         this.chestType = ((RedstoneWire6)this.getBlock()).power;
      }

      return this.chestType;
   }

   @Override
   public final void invalidateCache() {
      super.invalidateCache();
      this.neighborsChanged = false;
   }

   @Override
   public final void writeToNBT(NBTTagCompound tag) {
      super.writeToNBT(tag);
      ListTag itemList = new ListTag();

      // Empty slots are skipped, so the list holds only occupied slots.
      for(int slot = 0; slot < this.items.length; ++slot) {
         if(this.items[slot] != null) {
            NBTTagCompound itemTag = new NBTTagCompound();
            // The slot index is stored as a byte so each stack returns to its own slot; 0..35
            // fits.
            itemTag.setByte(Strings.table[695], (byte)slot);
            this.items[slot].saveToNbt(itemTag);
            itemList.addTag(itemTag);
         }
      }

      tag.put(Strings.table[944], itemList);
      if(this.isEmpty2()) {
         tag.setString(Strings.table[945], this.customName);
      }

   }

   @Override
   public final void onLoad() {
      super.onLoad();
      this.updateNeighbors();
   }
}
