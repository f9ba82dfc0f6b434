/*
 * Backs a three-slot combining screen tied to a block position: two input slots feed a computed
 * output slot, and the player's 36 inventory slots follow them. Each change to the input inventory
 * reaches onInventoryChanged, which runs resetDrag to rebuild the output stack and levelCost from
 * the inputs, their enchantments, their repair costs and customName; setItemName also triggers a
 * rebuild. levelCost goes to listeners as data id 0 and comes back through onSlotChanged.
 * Shift-clicks move stacks between the inputs, the output and the player slots, and closing on the
 * non-remote side drops what is left in the inputs.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class StorageContainer extends AbstractContainer {
   private static Logger logger;
   /**
    * Holds the two input stacks: entry 0 is the item being worked on and entry 1 is the material
    * or book added to it.
    */
   private ItemInventory inventory = new CallbackTask(this, Strings.TABLE[611], true, 2);
   /**
    * Holds only the computed result at entry 0; resetDrag rewrites it, and onContainerClosed does
    * not drop it.
    */
   private ItemInventory outputInventory = new SingleSlotBuffer();
   /** AbstractCombatEntity using this container */
   private AbstractCombatEntity player;
   private CaveGenerator hutPiece;
   /**
    * Price of the current result as summed by resetDrag; 40 or more withholds the result from
    * players not in creative mode.
    */
   public int levelCost;
   /**
    * Number of material items used by the unit-repair branch of resetDrag; reset to 0 on each
    * rebuild that has an input.
    */
   private int stackCount;
   /**
    * Name set through setItemName; null or blank means the result should carry no custom name.
    */
   private String customName;
   private AbstractWorld worldAccess;
   /**
    * Block position checked by canInteractWith and passed to the output slot.
    */
   private int posX;
   private int posY;
   private int posZ;
   private Object resultInventory;

   static {
      LogManager.getLogger();
   }

   /**
    * Container slot indices: 0 and 1 are the inputs, 2 is the output, 3 to 29 map to player
    * indices 9 to 35, and 30 to 38 map to hotbar indices 0 to 8; getSlotStack depends on this
    * order.
    */
   public StorageContainer(PlayerInventory playerInventory, AbstractWorld worldIn, int x, int y, int z, AbstractCombatEntity player) {
      this.worldAccess = worldIn;
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      this.player = player;
      this.addSlotToContainer(new Slot(this.inventory, 0, 27, 47));
      this.addSlotToContainer(new Slot(this.inventory, 1, 76, 47));
      this.addSlotToContainer(new PathTravelTask(this, this.outputInventory, 2, 134, 47, worldIn, x, y, z));

      for(int row = 0; row < 3; ++row) {
         for(int column = 0; column < 9; ++column) {
            // Adding 9 skips the hotbar: row 1, column 2 gives player index 20, drawn at x 44, y
            // 102.
            this.addSlotToContainer(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
         }
      }

      for(int column = 0; column < 9; ++column) {
         this.addSlotToContainer(new Slot(playerInventory, column, 8 + column * 18, 142));
      }
   }

   /**
    * Called when the container is closed.
    */
   @Override
   public final void onContainerClosed(AbstractCombatEntity player) {
      super.onContainerClosed(player);

      // Inputs are removed and dropped only where worldAccess is not remote; the output entry is
      // left alone because it is derived from the inputs.
      if(!this.worldAccess.isRemote) {
         for(int slotIndex = 0; slotIndex < this.inventory.getCapacity(); ++slotIndex) {
            // removeEntry empties the slot as it returns its stack, and empty slots give null,
            // which is skipped.
            ItemStack stack = this.inventory.removeEntry(slotIndex);

            if(stack != null) {
               player.dropItem(stack);
            }
         }
      }
   }

   @Override
   public final void onInventoryChanged(ItemInventory inventoryIn) {
      super.onInventoryChanged(inventoryIn);

      // Only the input inventory triggers a rebuild; changes to the output or player inventory do
      // not.
      if(inventoryIn == this.inventory) {
         this.resetDrag();
      }
   }

   /**
    * Recomputes the output stack and the level cost from the two input slots.
    */
   private void resetDrag() {
      // cost gathers the work done in this call (repair, merging, conflicts, renaming), while
      // baseCost gathers prior repair costs plus a charge per enchantment; levelCost ends as their
      // sum.
      ItemStack input = this.inventory.peekEntry(0);
      this.levelCost = 0;
      int cost = 0;
      int baseCost = 0;
      int renameCost = 0;

      // An empty first slot clears the output; this path does not call detectAndSendChanges.
      if(input == null) {
         this.outputInventory.setEntry(0, (ItemStack)null);
         this.levelCost = 0;
      } else {
         ItemStack result = input.copy();
         ItemStack material = this.inventory.peekEntry(1);
         Map enchantments = EnchantmentHelper.buildLevelMap(result);
         boolean isBook = false;
         // baseCost starts from both stored repair costs, e.g. 2 on the input and 6 on the
         // material give 8.
         baseCost += input.getRepairCost() + (material == null?0:material.getRepairCost());
         this.stackCount = 0;

         if(material != null) {
            // The material counts as a book only if it is the enchanted book item and holds at
            // least one stored enchantment.
            isBook = material.item == DropTypes.enchantedBook && DropTypes.enchantedBook.getTagList(material).size() > 0;

            // Unit repair: when canPass accepts the material, each material item repairs up to a
            // quarter of item.index, e.g. damage 100 and index 200 allow 50.
            if(result.isStackable() && result.item.canPass(input, material)) {
               int repairAmount = Math.min(result.itemDamage, result.item.index / 4);

               // An undamaged item cannot be unit-repaired, so the output is cleared and the
               // method returns before detectAndSendChanges.
               if(repairAmount <= 0) {
                  this.outputInventory.setEntry(0, (ItemStack)null);
                  this.levelCost = 0;
                  return;
               }

               int repairs;

               // From damage 100, index 200 and 3 material items, it repairs 50 and then 50, stops
               // at damage 0 with repairs 2, and each step adds max(1, 50 / 100) = 1 plus the
               // enchantment count to cost.
               for(repairs = 0; repairAmount > 0 && repairs < material.count; ++repairs) {
                  int newDamage = result.itemDamage - repairAmount;
                  result.setItemDamage(newDamage);
                  cost += Math.max(1, repairAmount / 100) + enchantments.size();
                  repairAmount = Math.min(result.itemDamage, result.item.index / 4);
               }

               this.stackCount = repairs;
            } else {
               // Without a book, combining needs two items of the same type that pass isStackable;
               // anything else clears the output.
               if(!isBook && (result.item != material.item || !result.isStackable())) {
                  this.outputInventory.setEntry(0, (ItemStack)null);
                  this.levelCost = 0;
                  return;
               }

               if(result.isStackable() && !isBook) {
                  // Durability is item.index minus damage, and the material adds a 12 percent
                  // bonus: index 100, input damage 60 and material damage 70 give 40 + (30 + 12) =
                  // 82, so new damage 18 and cost rises by max(1, 42 / 100) = 1.
                  int inputDurability = input.item.index - input.itemDamage;
                  int materialDurability = material.item.index - material.itemDamage;
                  int bonus = materialDurability + result.item.index * 12 / 100;
                  int totalDurability = inputDurability + bonus;
                  int newDamage = result.item.index - totalDurability;

                  if(newDamage < 0) {
                     newDamage = 0;
                  }

                  // Damage is only ever lowered here.
                  if(newDamage < result.itemDamage) {
                     result.setItemDamage(newDamage);
                     cost += Math.max(1, bonus / 100);
                  }
               }

               Map materialEnchantments = EnchantmentHelper.buildLevelMap(material);
               Iterator iterator = materialEnchantments.keySet().iterator();

               while(iterator.hasNext()) {
                  Integer id = (Integer)iterator.next();
                  BlockType enchantment = BlockType.byId[id.intValue()];
                  int currentLevel = enchantments.containsKey(id)?((Integer)enchantments.get(id)).intValue():0;
                  int level = ((Integer)materialEnchantments.get(id)).intValue();
                  int newLevel;

                  // Equal levels step up by one (2 and 2 give 3); otherwise the higher level wins
                  // (3 and 1 give 3, a gain of 0).
                  if(currentLevel == level) {
                     ++level;
                     newLevel = level;
                  } else {
                     newLevel = Math.max(level, currentLevel);
                  }

                  level = newLevel;
                  int levelGain = newLevel - currentLevel;
                  boolean applicable = enchantment.canPlaceAt(input);

                  // Creative mode or a book as the input bypasses canPlaceAt, but the conflict
                  // check below still applies.
                  if(this.player.abilities.creative || input.item == DropTypes.enchantedBook) {
                     applicable = true;
                  }

                  Iterator others = enchantments.keySet().iterator();

                  while(others.hasNext()) {
                     Integer otherId = (Integer)others.next();

                     // Each other enchantment on the result that isOther rejects makes this one
                     // inapplicable and adds levelGain to cost once per such conflict.
                     if(otherId.intValue() != id.intValue() && !enchantment.isOther(BlockType.byId[otherId.intValue()])) {
                        applicable = false;
                        cost += levelGain;
                     }
                  }

                  if(applicable) {
                     if(level > enchantment.getTickRate()) {
                        level = enchantment.getTickRate();
                     }

                     enchantments.put(id, Integer.valueOf(level));
                     int weightCost = 0;

                     // Weight by metadata: 1 gives 8, 2 gives 4 (it falls through to the break
                     // with 4 kept), 5 gives 2, 10 gives 1, and every other value 0.
                     switch(enchantment.metadata) {
                     case 1:
                        weightCost = 8;
                        break;
                     case 2:
                        weightCost = 4;
                     case 3:
                     case 4:
                     case 6:
                     case 7:
                     case 8:
                     case 9:
                     default:
                        break;
                     case 5:
                        weightCost = 2;
                        break;
                     case 10:
                        weightCost = 1;
                     }

                     // Books halve the weight with a floor of 1, so 8 becomes 4 and 0 becomes 1.
                     if(isBook) {
                        weightCost = Math.max(1, weightCost / 2);
                     }

                     cost += weightCost * levelGain;
                  }
               }
            }
         }

         // A blank customName on a named input strips the name at a price of 7 for isStackable
         // items or 5 per item otherwise, e.g. 15 for 3 items.
         if(StringUtils.isBlank(this.customName)) {
            if(input.hasDisplayName()) {
               renameCost = input.isStackable() ? 7 : input.count * 5;
               cost += renameCost;
               result.clearCustomName();
            }
         } else if(!this.customName.equals(input.getDisplayName())) {
            // A new name costs the same, and renaming an input that already has a name also adds
            // half the price to baseCost, e.g. 7 / 2 = 3.
            renameCost = input.isStackable() ? 7 : input.count * 5;
            cost += renameCost;

            if(input.hasDisplayName()) {
               baseCost += renameCost / 2;
            }

            result.setDisplayName(this.customName);
         }

         int position = 0;
         Integer key;
         int weightCost;

         // The update clause runs after the body, so each merged enchantment adds its 1-based
         // position plus level times the weight just computed: weights 8 and 1 at levels 1 and 2
         // add 1 + 8 = 9, then 2 + 2 = 4.
         for(Iterator keys = enchantments.keySet().iterator(); keys.hasNext(); baseCost += position + ((Integer)enchantments.get(key)).intValue() * weightCost) {
            key = (Integer)keys.next();
            BlockType enchantment = BlockType.byId[key.intValue()];
            weightCost = 0;
            ++position;

            switch(enchantment.metadata) {
            case 1:
               weightCost = 8;
               break;
            case 2:
               weightCost = 4;
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            default:
               break;
            case 5:
               weightCost = 2;
               break;
            case 10:
               weightCost = 1;
            }

            if(isBook) {
               weightCost = Math.max(1, weightCost / 2);
            }
         }

         if(isBook) {
            baseCost = Math.max(1, baseCost / 2);
         }

         this.levelCost = baseCost + cost;

         // No work done means no output, although levelCost still holds baseCost.
         if(cost <= 0) {
            result = null;
         }

         // When renaming is the only work, a levelCost of 40 or more is held at 39 so the limit
         // below passes.
         if(renameCost == cost && renameCost > 0 && this.levelCost >= 40) {
            this.levelCost = 39;
         }

         if(this.levelCost >= 40 && !this.player.abilities.creative) {
            result = null;
         }

         if(result != null) {
            // The stored repair cost becomes the larger of the result's and the material's, minus
            // 9 if the result is named, floored at 0, plus 2: 4 and 6 with a name give max(6 - 9,
            // 0) + 2 = 2.
            int repairCost = result.getRepairCost();

            if(material != null && repairCost < material.getRepairCost()) {
               repairCost = material.getRepairCost();
            }

            if(result.hasDisplayName()) {
               repairCost -= 9;
            }

            if(repairCost < 0) {
               repairCost = 0;
            }

            repairCost += 2;

            // setInteger needs a tag compound, so one is created when missing.
            if(!result.hasTagCompound()) {
               result.tagCompound = new NBTTagCompound();
            }

            result.tagCompound.setInteger(Strings.TABLE[935], repairCost);
            EnchantmentHelper.applyLevelMap(enchantments, result);
         }

         this.outputInventory.setEntry(0, result);
         // Pushes the new output and levelCost to listeners.
         this.detectAndSendChanges();
      }
   }

   @Override
   public final void addListener(ContainerListener listener) {
      super.addListener(listener);
      // A new listener gets levelCost at once under data id 0, the id onSlotChanged reads.
      listener.onDataUpdate(this, 0, this.levelCost);
   }

   /**
    * Handle when the stack in slot {@code index} is shift-clicked. Normally this moves the stack between the player
    * inventory and the other inventory(s).
    */
   @Override
   public final ItemStack getSlotStack(AbstractCombatEntity player, int index) {
      ItemStack copy = null;
      Slot slot = (Slot)this.slots.get(index);

      if(slot != null && slot.hasStack()) {
         ItemStack stack = slot.peekStack();
         copy = stack.copy();

         // The output goes to player slots 3 to 38, filled from the end; player slots go to the
         // inputs 0 and 1; the inputs go back to the player slots.
         if(index == 2) {
            if(!this.mergeItemStack(stack, 3, 39, true)) {
               return null;
            }

            slot.tryMerge(stack, copy);
         } else if(index != 0 && index != 1) {
            if(index >= 3 && index < 39 && !this.mergeItemStack(stack, 0, 2, false)) {
               return null;
            }
         } else if(!this.mergeItemStack(stack, 3, 39, false)) {
            return null;
         }

         // Moving the whole stack empties the slot.
         if(stack.count == 0) {
            slot.putStack((ItemStack)null);
         } else {
            slot.markDirty();
         }

         // Returns null when no items moved, and only calls onTake after some did.
         if(stack.count == copy.count) {
            return null;
         }

         slot.onTake(player, stack);
      }

      return copy;
   }

   /**
    * Returns true if player is able to use this container.
    */
   @Override
   public final boolean canInteractWith(AbstractCombatEntity playerIn) {
      // Usable only while the block at the position is Blocks.anvil and the player is within
      // squared distance 64, i.e. 8 units, of the block's center.
      return this.worldAccess.getBlockStateAt(this.posX, this.posY, this.posZ) != Blocks.anvil?false:playerIn.getDistanceSq((double)this.posX + 0.5D, (double)this.posY + 0.5D, (double)this.posZ + 0.5D) <= 64.0D;
   }

   public static ItemInventory getInventory(StorageContainer container) {
      return container.inventory;
   }

   public final void setItemName(String name) {
      this.customName = name;

      // The output stack is renamed at once; resetDrag then rebuilds the output and cost from the
      // inputs with the new name.
      if(this.getSlot(2).hasStack()) {
         ItemStack stack = this.getSlot(2).peekStack();

         if(StringUtils.isBlank(name)) {
            stack.clearCustomName();
         } else {
            stack.setDisplayName(this.customName);
         }
      }

      this.resetDrag();
   }

   public static int getStackCount(StorageContainer container) {
      // Nonzero only after a unit repair in resetDrag.
      return container.stackCount;
   }

   @Override
   public final void onSlotChanged(int id, int value) {
      // Only data id 0, sent by addListener, is handled; other ids are ignored.
      if(id == 0) {
         this.levelCost = value;
      }
   }
}
