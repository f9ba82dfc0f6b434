/*
 * Runs a four-slot block entity that mixes an ingredient into catalyst items. Slots 0 to 2 take
 * catalyst or stabilizer items and slot 3 takes the ingredient. In onLoad, when the ingredient
 * would change at least one catalyst, a 400-call countdown starts; at zero each catalyst's damage
 * value is rewritten and the ingredient is used up. Slots, countdown and custom name go to NBT in
 * updateLighting(NBTTagCompound) and come back in readFromNBT.
 */
package unnamed;

import java.util.List;

public class ContainerTileEntity extends WorldTileEntity implements SlotPredicate {
	/**
	 * Index 3 is the ingredient and 0 to 2 are inputs; readFromNBT reallocates at the same length.
	 */
	public ItemStack[] slots = new ItemStack[4];
	public String customName;

	/**
	 * Calls of onLoad left until the mix is applied; 0 means idle.
	 */
	public int cooldown;
	/**
	 * Ingredient item seen when the countdown started; a different item in slot 3 cancels the
	 * countdown.
	 */
	private Item lastTarget;
	/**
	 * Last occupancy mask written as block metadata, so metadata is written only when it changes.
	 */
	private int lastSlotMask;
	private Container fuelSlot;

	@Override
	public final void updateLighting(NBTTagCompound nbttagcompound) {
		super.updateLighting(nbttagcompound);
		nbttagcompound.setShort(StringConstants.stringTable[265], (short) this.cooldown);
		ListTag nbttaglist = new ListTag();
		for(int i = 0; i < slots.length; ++i) {
			if (slots[i] != null) {
				NBTTagCompound nbttagcompound1 = new NBTTagCompound();
				nbttagcompound1.setByte(StringTable2.strings[695], (byte) i);
				slots[i].saveToNbt(nbttagcompound1);
				nbttaglist.addTag(nbttagcompound1);
			}
		}

		nbttagcompound.put(StringTable2.strings[944], nbttaglist);
		if (this.hasCustomInventoryName()) {
			nbttagcompound.setString(StringTable2.strings[945], customName);
		}
	}

	@Override
	public final void openInventory() {}

	@Override
	public final void updateLighting() {
		this.updateNeighbors();
	}

	@Override
	public final int getSize() {
		return 64;
	}

	@Override
	public final void setEntry(int i, ItemStack itemstack) {
		// Out-of-range indices are ignored rather than thrown.
		if (i >= 0 && i < slots.length) {
			slots[i] = itemstack;
		}
	}

	@Override
	public final boolean hasCustomInventoryName() {
		// An empty string counts as no custom name, so getName falls back to the default.
		if (customName != null && customName.length() > 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final boolean canPlaceItem(int i, ItemStack itemstack, int j) {
		return true;
	}

	@Override
	public final void onLoad() {
		if (this.cooldown > 0) {
			--this.cooldown;
			// The countdown ended on this call, so the mix is applied if it still changes
			// something.
			if (cooldown == 0) {
				if (hasMovableItems()) {
					ItemStack itemstack2 = slots[3];
					for (int i = 0; i < 3; ++i) {
						ItemStack itemstack1 = null;
						if (slots[i] != null && (itemstack1 = slots[i]).item == Items.catalyst) {
							ItemStack itemstack3 = slots[i];
							int i1 = itemstack3.itemDamage;
							int j = combineMeta(i1, itemstack2);
							List oldTags = Items.catalyst.getEntries(i1);
							List newTags = Items.catalyst.getEntries(j);
							// Tags are unchanged when a positive meta maps to the same list
							// object, or the lists are equal, or the new meta has no list.
							if (i1 > 0 && oldTags == newTags || oldTags != null && (oldTags.equals(newTags) || newTags == null)) {

								// Same tags: only apply the mix when it adds the extended flag
								if (!EnchantmentItemHandler.hasExtendedFlag(i1) && EnchantmentItemHandler.hasExtendedFlag(j)) {
									slots[i].setItemDamage(j);
								}
							} else if (i1 != j) {
								slots[i].setItemDamage(j);
							}
						}
					}
					// Replace the ingredient with its leftover item, or use one up
					if (itemstack2.item.hasTarget()) {
						slots[3] = new ItemStack(itemstack2.item.target);
					} else {
						--slots[3].count;
						if (slots[3].count <= 0) {
							slots[3] = null;
						}
					}
				}
				updateLighting();
			} else if (!this.hasMovableItems()) {
				cooldown = 0;
				updateLighting();
			} else {
				ItemStack itemstack = null;
				// The ingredient was swapped for a different item mid-countdown, which cancels it.
				if (lastTarget != (itemstack = slots[3]).item) {
					cooldown = 0;
					updateLighting();
				}
			}
		} else if (this.hasMovableItems()) {
			// The countdown is set here without decrementing, so the mix lands on the 400th later
			// call.
			cooldown = 400;
			lastTarget = (slots[3]).item;
		}

		int j = 0;

		// Bit i is set when input slot i holds an item
		for (int i = 0; i < 3; j |= slots[i] != null ? 1 << i : 0, ++i) {
		}

		if (j != lastSlotMask) {
			lastSlotMask = j;
			this.world.setBlockMetadataWithFlags(posX, posY, posZ, j, 2);
		}

		super.onLoad();
	}

	@Override
	public final int [] getSlots(int i) {
		// Argument 1 maps only to the ingredient slot; every other value maps to the three inputs.
		return i == 1 ? outputSlots: inputSlots;
	}

	@Override
	public final ItemStack peekEntry(int i) {
		if (i >= 0 && i < slots.length) {
			return slots[i];
		} else {
			return null;
		}
	}

	@Override
	public final int getCapacity() {
		return slots.length;
	}

	@Override
	public final boolean canInteract(AbstractCombatEntity human) {
		// Fails if this entity is no longer the one at its position, or if the player's squared
		// distance from the block centre exceeds 64, i.e. more than 8 blocks away.
		if (this.world.getTileEntity(posX, posY, posZ) != this) {
			return false;
		} else if (human.getDistanceSq((double) posX + 0.5D, (double) posY + 0.5D, (double) posZ + 0.5D) > 64.0D) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public final boolean hasEntry(int i, ItemStack itemstack) {
		return isItemValidForSlot(i, itemstack);
	}

	@Override
	public final void readFromNBT(NBTTagCompound nbttagcompound) {
		super.readFromNBT(nbttagcompound);
		// Reads a list of compound tags; the slots are cleared first, so any slot missing from the
		// saved list stays empty.
		ListTag nbttaglist = nbttagcompound.getList(StringTable2.strings[944], 10);
		slots = new ItemStack[slots.length];
		for (int i = 0; i < nbttaglist.size(); ++i) {
			NBTTagCompound nbtTagCompound1 = nbttaglist.getCompound(i);
			byte byte0 = nbtTagCompound1.getByte(StringTable2.strings[695]);
			if (byte0 >= 0 && byte0 < slots.length) {
				slots[byte0] = ItemStack.loadFromNbt(nbtTagCompound1);
			}
		}

		cooldown = nbttagcompound.getShort(StringConstants.stringTable[265]);
		// The name is restored only when the key holds a string tag.
		if (nbttagcompound.hasKeyOfType(StringTable2.strings[945], 8)) {
			customName = nbttagcompound.getString(StringTable2.strings[945]);
		}
	}

	/**
	 * Shared static arrays returned by getSlots.
	 */
	private static int[] outputSlots = { 3 };
	private static int[] inputSlots = { 0, 1, 2 };

	@Override
	public final ItemStack removeEntry(int i) {
		if (i >= 0 && i < slots.length) {
			ItemStack itemstack = slots[i];
			slots[i] = null;
			return itemstack;
		} else {
			return null;
		}
	}

	@Override
	public final boolean isItemValidForSlot(int i, ItemStack itemstack) {
		// The ingredient slot accepts anything whose item reports hasOwner; inputs accept only
		// catalyst or stabilizer, although only catalysts are mixed.
		if (i == 3) {
			return itemstack.item.hasOwner(itemstack);
		} else if (itemstack.item != Items.catalyst && itemstack.item != Items.stabilizer) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns the meta unchanged when the ingredient is null or lacks an owner, otherwise the
	 * result of parseSpec with the ingredient's text.
	 */
	private static int combineMeta(int i, ItemStack itemstack) {
		if (itemstack != null && itemstack.item.hasOwner(itemstack)) {
			// Mix the ingredient's value into the meta
			return EnchantmentMath.parseSpec(i, itemstack.item.getText(itemstack));
		}
		return i;
	}

	@Override
	public final void closeInventory() {}

	@Override
	public final String getName() {
		if (hasCustomInventoryName()) {
			return customName;
		} else {
			return StringConstants.stringTable[264];
		}
	}

	@Override
	public final ItemStack getEntryAt(int i, int n){
		// Empties the slot and returns the whole stack it held.
		if (i >= 0 && i < slots.length) {
			ItemStack itemstack = slots[i];
			slots[i] = null;
			return itemstack;
		} else {
			return null;
		}
	}

	/**
	 * True when the ingredient has an owner and at least one catalyst passes the same test the
	 * mixing step in onLoad uses: it gains the extended flag, or its tags change and its meta
	 * differs.
	 */
	private boolean hasMovableItems() {
		// A null or empty ingredient stack means nothing can be mixed.
		if (this.slots[3] != null && this .slots[3].count > 0) {
			ItemStack itemstack = slots[3];

			if (itemstack.item.hasOwner(itemstack)) {
				for (int i = 0; i < 3; ++i) {
					if (slots[i] == null || slots[i].item != Items.catalyst) {
						continue;
					}

					ItemStack itemstack2 = slots[i];

					int j = itemstack2.itemDamage;
					int k = combineMeta(j, itemstack);

					if (!EnchantmentItemHandler.hasExtendedFlag(j) && EnchantmentItemHandler.hasExtendedFlag(k)) {
						return true;
					}

					List l = Items.catalyst.getEntries(j);
					List i1 = Items.catalyst.getEntries(k);
					if (j > 0 && l == i1 || l != null && (l.equals(i1) || i1 == null)) {
						continue;
					}
					if (j == k) {
						continue;
					}
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}
}
