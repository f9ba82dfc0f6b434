/*
 * Three-slot processing tile: slot 0 takes input, slot 1 fuel and slot 2 output. Each onLoad call
 * counts burnTime down, consumes one fuel item when burning has stopped and processing is
 * possible, and after 200 burning steps turns one input into the result from WeightedPairRegistry.
 * readFromNBT and updateLighting(NBTTagCompound) read and write the same keys, and getSlots,
 * hasEntry and canPlaceItem control which slots outside callers may use.
 */
package unnamed;

public class SlottedTickingNode extends WorldTileEntity implements SlotPredicate {
	/**
	 * Filled in the static block: SIDES is {2, 1}, ITEM is {0}, ENERGY is {1}.
	 */
	private static int[] ITEM;
	private static int[] ENERGY;
	private static int[] SIDES;
	/**
	 * Remaining burn steps; isBurning is true while this is above zero, and it is saved as a
	 * short.
	 */
	public int burnTime;
	public ItemStack[] slots;
	/** Burn time granted by the fuel item consumed last */
	public int transferCooldown;
	/** The process progress of the tickable */
	public int ticksSinceReset;
	public String customName;
	private VineBlock2 frontLeg;
	private ModelRenderer colorContext;
	private ShearableTool owner;
	
	public SlottedTickingNode() {
		this.frontLeg = null;
		this.slots = new ItemStack[3];
	}
	
	@Override
	public final int getSize() {
		// Caps stack counts in setEntry and output growth in canProcess.
		return 64;
	}
	
	@Override
	public final ItemStack peekEntry(final int slot) {
		return this.slots[slot];
	}
	
	@Override
	public final void setEntry(final int slot, final ItemStack itemStack) {
		this.slots[slot] = itemStack;
		// The passed stack is changed in place, so a stack of 80 is stored with a count of 64.
		if (itemStack != null && itemStack.count > this.getSize()) {
			itemStack.count = this.getSize();
		}
	}
	
	@Override
	public final String getName() {
		// hasCustomInventoryName is true only when a non-empty custom name is set.
		if (this.hasCustomInventoryName()) {
			return this.customName;
		}
		return Strings.values[954];
	}
	
	@Override
	public final boolean hasCustomInventoryName() {
		return this.customName != null && this.customName.length() > 0;
	}
	
	@Override
	public final void readFromNBT(final NBTTagCompound nbtTagCompound) {
		super.readFromNBT(nbtTagCompound);
		final ListTag tagList = nbtTagCompound.getList(Strings.values[944], 10);
		// A fresh array means slots missing from the tag end up empty instead of keeping their old
		// stacks.
		this.slots = new ItemStack[this.slots.length];
		for (int i = 0; i < tagList.size(); ++i) {
			final NBTTagCompound compound = tagList.getCompound(i);
			final byte byte1 = compound.getByte(Strings.values[695]);
			// Slot bytes outside 0 to 2, including negative ones, are ignored.
			if (byte1 >= 0 && byte1 < this.slots.length) {
				this.slots[byte1] = ItemStack.loadFromNbt(compound);
			}
		}
		this.burnTime = nbtTagCompound.getShort(Strings.values[955]);
		this.ticksSinceReset = nbtTagCompound.getShort(Strings.values[956]);
		// Not saved; it is recomputed from whatever now sits in the fuel slot.
		this.transferCooldown = getBurnTime(this.slots[1]);
		if (nbtTagCompound.hasKeyOfType(Strings.values[945], 8)) {
			this.customName = nbtTagCompound.getString(Strings.values[945]);
		}
	}
	
	@Override
	public final void updateLighting(final NBTTagCompound nbtTagCompound) {
		super.updateLighting(nbtTagCompound);
		nbtTagCompound.setShort(Strings.values[955], (short)this.burnTime);
		nbtTagCompound.setShort(Strings.values[956], (short)this.ticksSinceReset);
		final ListTag list = new ListTag();
		for (int i = 0; i < this.slots.length; ++i) {
			if (this.slots[i] != null) {
				final NBTTagCompound compound = new NBTTagCompound();
				compound.setByte(Strings.values[695], (byte)i);
				this.slots[i].saveToNbt(compound);
				list.addTag(compound);
			}
		}
		nbtTagCompound.put(Strings.values[944], list);
		if (this.hasCustomInventoryName()) {
			nbtTagCompound.setString(Strings.values[945], this.customName);
		}
	}
	
	@Override
	public final int getCapacity() {
		return this.slots.length;
	}
	
	@Override
	public final void closeInventory() {
	}
	
	@Override
	public final void updateLighting() {
		// onLoad calls this whenever it flags a change.
		this.updateNeighbors();
	}
	
	@Override
	public final void openInventory() {
	}
	
	/**
	 * Returns burn steps for a fuel stack and 0 for null or non-fuel. Block items are checked by
	 * block first, then tool-like items by comparing toString with one shared string, then
	 * specific items; a wood block gives 150.
	 */
	private static int getBurnTime(ItemStack stack) {
		if (stack == null) {
			return 0;
		}
		final Item item = stack.item;
		if (item instanceof BlockItem && Block3.getBlockFromItem(item) != Blocks.noBlock) {
			final Block3 blockType = Block3.getBlockFromItem(item);
			if (blockType == Blocks.woodBlock) {
				return 150;
			}
			if (blockType.material == Block.torchComponent) {
				return 300;
			}
			if (blockType == Blocks.lavaBlock) {
				return 16000;
			}
		}
		if (item instanceof ConditionalAttributeBonus && ((ConditionalAttributeBonus)item).source.toString().equals(Strings.values[957])) {
			return 200;
		}
		if (item instanceof SwordItem && ((SwordItem)item).material.toString().equals(Strings.values[957])) {
			return 200;
		}
		if (item instanceof CauldronInteraction && ((CauldronInteraction)item).level.toString().equals(Strings.values[957])) {
			return 200;
		}
		if (item == Items.lowFuelItem) {
			return 100;
		}
		if (item == Items.midFuelItem) {
			return 1600;
		}
		if (item == Items.highFuelItem) {
			return 20000;
		}
		if (item == Item.fromSource(Blocks.fuelBlock)) {
			return 100;
		}
		if (item == Items.extraFuelItem) {
			return 2400;
		}
		return 0;
	}
	
	public static boolean isFuel(final ItemStack itemStack) {
		return getBurnTime(itemStack) > 0;
	}
	
	@Override
	public final boolean canInteract(final AbstractCombatEntity player) {
		// The tile must still be the one at its position, and the player must be within 8 blocks
		// of its centre (64 squared).
		return this.world.getTileEntity(this.posX, this.posY, this.posZ) == this && player.getDistanceSq(this.posX + 0.5, this.posY + 0.5, this.posZ + 0.5) <= 64.0;
	}
	
	public final boolean isBurning() {
		return this.burnTime > 0;
	}
	
	@Override
	public final int[] getSlots(final int n) {
		if (n == 0) {
			return SlottedTickingNode.SIDES;
		}
		if (n == 1) {
			return SlottedTickingNode.ITEM;
		}
		return SlottedTickingNode.ENERGY;
	}
	
	@Override
	public final boolean hasEntry(final int n, final ItemStack itemStack) {
		// Slot 2 never accepts items, slot 1 accepts only fuel, and slot 0 accepts anything.
		return n != 2 && (n != 1 || isFuel(itemStack));
	}
	
	@Override
	public final void onLoad() {
		// Saved before the decrement so the end of the method can detect a change between burning
		// and not burning.
		final boolean burning = this.isBurning();
		boolean b = false;
		if (this.isBurning()) {
			--this.burnTime;
		}
		if (!this.world.isRemote) {
			// When nothing is burning and input or fuel is missing, the whole block is skipped and
			// progress is kept.
			if (this.burnTime != 0 || (this.slots[1] != null && this.slots[0] != null)) {
				if (this.burnTime == 0 && this.canProcess()) {
					// If the fuel slot holds a non-fuel item, the time is 0, isBurning stays false
					// and nothing is consumed.
					this.transferCooldown = (this.burnTime = getBurnTime(this.slots[1]));
					if (this.isBurning()) {
						b = true;
						if (this.slots[1] != null) {
							final ItemStack itemStack = this.slots[1];
							--itemStack.count;
							if (this.slots[1].count == 0) {
								// An emptied fuel stack is replaced by one item of its target, or
								// cleared if the target is null.
								final Item item = this.slots[1].item.target;
								this.slots[1] = ((item != null) ? new ItemStack(item) : null);
							}
						}
					}
				}
				if (this.isBurning() && this.canProcess()) {
					++this.ticksSinceReset;
					// For example, progress goes from 199 to 200, is reset to 0 and one item is
					// produced.
					if (this.ticksSinceReset == 200) {
						this.ticksSinceReset = 0;
						if (this.canProcess()) {
							final ItemStack value = WeightedPairRegistry.getInstance().findValue(this.slots[0]);
							if (this.slots[2] == null) {
								// A copy keeps the output slot from sharing the registry's stack.
								this.slots[2] = value.copy();
							}
							else if (this.slots[2].item == value.item) {
								final ItemStack itemStack2 = this.slots[2];
								++itemStack2.count;
							}
							--this.slots[0].count;
							if (this.slots[0].count <= 0) {
								this.slots[0] = null;
							}
						}
						b = true;
					}
				}
				else {
					this.ticksSinceReset = 0;
				}
			}
			if (burning != this.isBurning()) {
				b = true;
				// Passes the new burning state for this position.
				RedstoneWireBlock.setPowered((this.burnTime > 0), this.world, this.posX, this.posY, this.posZ);
			}
		}
		if (b) {
			this.updateLighting();
		}
	}
	
	@Override
	public final ItemStack getEntryAt(final int n, final int count) {
		if (this.slots[n] != null) {
			if (this.slots[n].count <= count) {
				final ItemStack itemStack = this.slots[n];
				this.slots[n] = null;
				return itemStack;
			}
			final ItemStack splitOff = this.slots[n].splitOff(count);
			if (this.slots[n].count == 0) {
				this.slots[n] = null;
			}
			return splitOff;
		}
		return null;
	}
	
	@Override
	public final ItemStack removeEntry(final int n) {
		if (this.slots[n] != null) {
			final ItemStack itemStack = this.slots[n];
			this.slots[n] = null;
			return itemStack;
		}
		return null;
	}
	
	@Override
	public final boolean isItemValidForSlot(final int n, final ItemStack itemStack) {
		return this.hasEntry(n, itemStack);
	}
	
	@Override
	public final boolean canPlaceItem(final int n, final ItemStack itemStack, final int n2) {
		// The only refusal is side 0 placing into slot 1 an item other than Items.acceptedItem.
		return n2 != 0 || n != 1 || itemStack.item == Items.acceptedItem;
	}
	
	/**
	 * False when the input is empty or has no registry result; an existing output must match the
	 * result and still have room.
	 */
	private boolean canProcess() {
		if (this.slots[0] == null) {
			return false;
		}
		final ItemStack value = WeightedPairRegistry.getInstance().findValue(this.slots[0]);
		if (value == null) {
			return false;
		}
		if (this.slots[2] != null) {
			if (!this.slots[2].equalsItem(value)) {
				return false;
			}
			// For example, an output of 64 whose own maximum and the result's maximum are both 64
			// blocks processing.
			if ((this.slots[2].count >= this.getSize() || this.slots[2].count >= this.slots[2].getMaxStackSize()) && this.slots[2].count >= value.getMaxStackSize()) {
				return false;
			}
		}
		return true;
	}
	
	static {
		SlottedTickingNode.SIDES = new int[] { 2, 1 };
		SlottedTickingNode.ITEM = new int[]{0};
		SlottedTickingNode.ENERGY = new int[]{1};
	}
}
