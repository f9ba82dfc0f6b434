/*
 * Holds a player's items in 36 main slots, whose first 9 form the hotbar picked by currentSlot,
 * plus 4 armor slots. Through ItemInventory these appear as one flat index range 0..39, where any
 * index past the main array maps into armor. insertStack merges an incoming stack into matching
 * partial stacks, then into empty slots, and lowers the caller's count in place; in creative mode
 * any leftover is discarded. Mining checks and destroy speed read the stack at currentSlot, and
 * clearAll drops every stack through the owning player.
 */
package unnamed;

public class PlayerInventory implements ItemInventory {
   /**
    * Indexes 0..8 are the hotbar; the rest is general storage searched by the insert and lookup
    * scans.
    */
   public ItemStack[] mainSlots = new ItemStack[36];

   public ItemStack[] armorSlots = new ItemStack[4];

   /**
    * Kept within 0..8 by scrollHotbar; getCurrentItem treats any value outside that range as an
    * empty hand.
    */
   public int currentSlot;

   public AbstractCombatEntity player;

   private Object inventoryCache;

   public ItemStack offhandSlot;

   public ItemStack cursorStack;

   private Object inventoryListener;

   private boolean modified;

   /**
    * Defines the hotbar as the first 9 main slots; scrollHotbar and getCurrentItem both wrap or
    * bound against it.
    */
   public static int getHotbarSize() {
    return 9;
}

   public PlayerInventory(AbstractCombatEntity owner) {
      this.player = owner;
   }

   public final ItemStack getCurrentItem() {
      return this.currentSlot < getHotbarSize() && this.currentSlot >= 0 ? this.mainSlots[this.currentSlot] : null;
   }

   /**
    * Scans main slots only, in order, so armor is never offered; returns the lowest null index, or
    * -1 when all 36 are filled.
    */
   public final int findEmptySlot() {
      for(int index = 0; index < this.mainSlots.length; ++index) {
         if (this.mainSlots[index] == null) {
            return index;
         }
      }

      return -1;
   }

   /**
    * Any positive input becomes 1 and any negative becomes -1, and it is subtracted, so positive
    * scrolls left. Example: slot 0 with direction 3 gives -1, wrapped to 8; slot 8 with direction
    * -2 gives 9, wrapped to 0; zero leaves the slot unchanged.
    */
   public final void scrollHotbar(int direction) {
      if (direction > 0) {
         direction = 1;
      }

      if (direction < 0) {
         direction = -1;
      }

      // Empty loop body: the update clause adds 9 until the slot is non-negative.
      for(this.currentSlot -= direction; this.currentSlot < 0; this.currentSlot += getHotbarSize()) {
      }

      while(this.currentSlot >= getHotbarSize()) {
         this.currentSlot -= getHotbarSize();
      }

   }

   /**
    * Needs both the same item instance and exact damage; the first matching main slot wins.
    */
   public final int indexOfItemWithDamage(Item item, int damage) {
      for(int index = 0; index < this.mainSlots.length; ++index) {
         if (this.mainSlots[index] != null && this.mainSlots[index].item == item && this.mainSlots[index].itemDamage == damage) {
            return index;
         }
      }

      return -1;
   }

   public final int indexOfItem(Item item) {
      for(int index = 0; index < this.mainSlots.length; ++index) {
         if (this.mainSlots[index] != null && this.mainSlots[index].item == item) {
            return index;
         }
      }

      return -1;
   }

   public final boolean hasItem(Item item) {
      return this.indexOfItem(item) >= 0;
   }

   @Override
   public final int getSize() {
      // Same 64 as the hard per-slot count cap applied in insertStack.
      return 64;
   }

   @Override
   public final ItemStack getEntryAt(int slot, int amount) {
      ItemStack[] slots = this.mainSlots;
      if (slot >= this.mainSlots.length) {
         slots = this.armorSlots;
         slot -= this.mainSlots.length;
      }

      if (slots[slot] != null) {
         if (slots[slot].count <= amount) {
            ItemStack whole = slots[slot];
            slots[slot] = null;
            return whole;
         } else {
            ItemStack part = slots[slot].splitOff(amount);
            if (slots[slot].count == 0) {
               slots[slot] = null;
            }

            return part;
         }
      } else {
         return null;
      }
   }

   @Override
   public final ItemStack peekEntry(int slot) {
      ItemStack[] slots = this.mainSlots;
      if (slot >= slots.length) {
         slot -= slots.length;
         slots = this.armorSlots;
      }

      return slots[slot];
   }

   @Override
   public final ItemStack removeEntry(int slot) {
      ItemStack[] slots = this.mainSlots;
      if (slot >= this.mainSlots.length) {
         slots = this.armorSlots;
         slot -= this.mainSlots.length;
      }

      if (slots[slot] != null) {
         ItemStack removed = slots[slot];
         slots[slot] = null;
         return removed;
      } else {
         return null;
      }
   }

   @Override
   public final void setEntry(int slot, ItemStack stack) {
      ItemStack[] slots = this.mainSlots;
      if (slot >= slots.length) {
         slot -= slots.length;
         slots = this.armorSlots;
      }

      slots[slot] = stack;
   }

   @Override
   public final int getCapacity() {
      return this.mainSlots.length + 4;
   }

   @Override
   public final String getName() {
      return Strings.values[86];
   }

   @Override
   public final boolean hasCustomInventoryName() {
      return false;
   }

   @Override
   public final boolean canInteract(AbstractCombatEntity other) {
      return this.player.isDead ? false : this.player.getDistanceSqToEntity(other) <= 64.0;
   }

   @Override
   public final boolean hasEntry(int slot, ItemStack stack) {
      return true;
   }

   @Override
   public final void closeInventory() {
   }

   @Override
   public final void updateLighting() {
   }

   @Override
   public final void openInventory() {
   }

   /**
    * True for any block whose material has the enabled flag; otherwise it depends on whether the
    * stack at currentSlot can harvest the block, and an empty hand gives false.
    */
   public final boolean tryInsert(Block3 block) {
      if (block.material.enabled) {
         return true;
      } else {
         ItemStack held;
         return (held = this.peekEntry(this.currentSlot)) != null && held.canHarvestBlock(block);
      }
   }

   /**
    * Armor is checked before main slots, and equality is decided by equalsItem.
    */
   public final boolean containsStack(ItemStack stack) {
      for(int index = 0; index < this.armorSlots.length; ++index) {
         if (this.armorSlots[index] != null && this.armorSlots[index].equalsItem(stack)) {
            return true;
         }
      }

      for(int index = 0; index < this.mainSlots.length; ++index) {
         if (this.mainSlots[index] != null && this.mainSlots[index].equalsItem(stack)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Takes the armor index 0..3 directly, without the offset of 36 used by the flat accessors.
    */
   public final ItemStack getArmorSlot(int slot) {
      return this.armorSlots[slot];
   }

   /**
    * Each stack is handed to dropItem before its slot is nulled, so every one of the 40 slots ends
    * empty; the offhand and cursor fields are left as they are.
    */
   public final void clearAll() {
      int index;
      for(index = 0; index < this.mainSlots.length; ++index) {
         if (this.mainSlots[index] != null) {
            this.player.dropItem(this.mainSlots[index], true, false);
            this.mainSlots[index] = null;
         }
      }

      for(index = 0; index < this.armorSlots.length; ++index) {
         if (this.armorSlots[index] != null) {
            this.player.dropItem(this.armorSlots[index], true, false);
            this.armorSlots[index] = null;
         }
      }

   }

   /**
    * Starts at 1.0, so an empty hand mines at base speed; currentSlot indexes mainSlots directly,
    * with no hotbar range check.
    */
   public final float getDestroySpeed(Block3 block) {
      float speed = 1.0F;
      if (this.mainSlots[this.currentSlot] != null) {
         speed *= this.mainSlots[this.currentSlot].getDestroySpeed(block);
      }

      return speed;
   }

   /**
    * Every slot is overwritten through copyStack, nulls included; only main, armor and currentSlot
    * are copied.
    */
   public final void copyFrom(PlayerInventory other) {
      int index;
      for(index = 0; index < this.mainSlots.length; ++index) {
         this.mainSlots[index] = ItemStack.copyStack(other.mainSlots[index]);
      }

      for(index = 0; index < this.armorSlots.length; ++index) {
         this.armorSlots[index] = ItemStack.copyStack(other.armorSlots[index]);
      }

      this.currentSlot = other.currentSlot;
   }

   /**
    * Returns true only when the stack was fully absorbed, or in creative mode where leftover is
    * discarded; the caller's stack.count is reduced to whatever did not fit.
    */
   public final boolean insertStack(ItemStack stack) {
	   if (stack == null || stack.count == 0) {
		   return false;
	   }
      if (stack.item != null) {
         try {
            int remaining;
            int startCount;
            // Damageable items never merge: a copy takes the first empty slot whole and the source
            // count drops to 0.
            if (stack.isDamageable()) {
               int emptySlot = this.findEmptySlot();
               if (emptySlot >= 0) {
                  this.mainSlots[emptySlot] = ItemStack.copyStack(stack);
                  this.mainSlots[emptySlot].pickupHandler = 5;
                  stack.count = 0;
                  return true;
               } else {
                  // With no empty slot, creative mode discards the stack and reports success.
                  if (this.player.abilities.creative) {
                     stack.count = 0;
                     return true;
                  }

                  return false;
               }
            } else {
               // keep merging into slots until nothing is left or a pass moves nothing
               do {
                  // Marks progress for this pass; the loop repeats only while a pass lowered the
                  // count.
                  startCount = stack.count;
                  ItemStack source = stack;
                  PlayerInventory inventory = this;
                  ItemStack template = source;
                  int slot = -1;
                  // Items with a limit of 1 only ever go into an empty slot, and the whole copy
                  // counts as placed.
                  if (source.item.stackLimit == 1) {
                     if (slot < 0) {
                        slot = inventory.findEmptySlot();
                     }

                     if (slot < 0) {
                        remaining = source.count;
                     } else {
                        if (inventory.mainSlots[slot] == null) {
                           inventory.mainSlots[slot] = ItemStack.copyStack(source);
                        }

                        remaining = 0;
                     }
                  } else {
                     for(int index = 0; index < inventory.mainSlots.length; ++index) {
                        // A slot only merges when it holds the same item, is below both limits,
                        // has the same tag (areStacksSameType), and has the same damage if the
                        // item's visible flag is set.
                        if (inventory.mainSlots[index] != null && inventory.mainSlots[index].item == template.item && inventory.mainSlots[index].hasMultipleCount() && inventory.mainSlots[index].count < inventory.mainSlots[index].item.stackLimit && inventory.mainSlots[index].count < 64 && (!inventory.mainSlots[index].item.visible || inventory.mainSlots[index].itemDamage == template.itemDamage) && ItemStack.areStacksSameType(inventory.mainSlots[index], template)) {
                           slot = index;
                           break;
                        }
                     }

                     // No compatible partial stack was found, so fall back to the first empty
                     // slot.
                     if (slot < 0) {
                        slot = inventory.findEmptySlot();
                     }

                     if (slot < 0) {
                        remaining = source.count;
                     } else {
                        // The new slot starts at count 0 with the source's item and damage, and
                        // gets a copy of its tag so the two stacks don't share one compound.
                        if (inventory.mainSlots[slot] == null) {
                           inventory.mainSlots[slot] = new ItemStack(template.item, 0, source.itemDamage);
                           if (source.hasTagCompound()) {
                              inventory.mainSlots[slot].tagCompound = (NBTTagCompound)source.tagCompound.copy();
                           }
                        }

                        // The amount moved is capped by the room left under the item's stackLimit
                        // and then under 64. Example: limit 16, slot holding 10, source 20 gives
                        // moved 6 and remaining 14, and the next pass looks for another slot.
                        int moved = source.count;
                        if (source.count > inventory.mainSlots[slot].item.stackLimit - inventory.mainSlots[slot].count) {
                           moved = inventory.mainSlots[slot].item.stackLimit - inventory.mainSlots[slot].count;
                        }

                        if (moved > 64 - inventory.mainSlots[slot].count) {
                           moved = 64 - inventory.mainSlots[slot].count;
                        }

                        // A full target means no progress, which ends the do-while.
                        if (moved == 0) {
                           remaining = source.count;
                        } else {
                           remaining = source.count - moved;
                           inventory.mainSlots[slot].count += moved;
                           inventory.mainSlots[slot].pickupHandler = 5;
                        }
                     }
                  }

                  stack.count = remaining;
                  if (stack.count <= 0) {
                     break;
                  }
               } while(stack.count < startCount);

               // The loop exits either at zero or after a pass that moved nothing, so an equal
               // count here means leftover remains.
               if (stack.count == startCount && this.player.abilities.creative) {
                  stack.count = 0;
                  return true;
               } else {
                  return stack.count < startCount;
               }
            }
         } catch (Throwable error) {
            // Any failure during insertion is wrapped in a crash report recording the item id,
            // damage and a callable for this inventory and stack, then rethrown as
            // GeneratorException.
            CrashReport report = CrashReport.reportAndWrap(error, Strings.values[690]);
            CrashReportCategory category;
            (category = report.pushFrameSkipping(Strings.values[691], 1)).addCrashSection(Strings.values[692], Item.idOf(stack.item));
            category.addCrashSection(Strings.values[693], stack.itemDamage);
            category.addCrashSectionCallable(Strings.values[694], new ResultCallable(this, stack));
            throw new GeneratorException(report);
         }
      } else {
         return false;
      }
   }
}
