package unnamed;

import java.util.List;

public class HopperTileEntity extends WorldTileEntity implements Transformable {

	public HopperTileEntity() {
		this.transferCooldown = -1;
		this.slots = new ItemStack[5];
	}

	@Override
	public final boolean canInteract(AbstractCombatEntity entityplayer) {
		// The tile must still be the one registered at its own position, and the player within 8
		// blocks (64 is 8 squared).
		if (this.world.getTileEntity(this.posX, this.posY, this.posZ) != this) {
			return false;
		} else {
			return entityplayer.getDistanceSq((double) this.posX + 0.5D,
					(double) this.posY + 0.5D, (double) this.posZ + 0.5D) <= 64.0D;
		}
	}

	@Override
	public final double getZPos() {
		return (double) this.posZ;
	}

	@Override
	public final int getCapacity() {
		return this.slots.length;
	}

	/**
	 * getXPos, getYPos and getZPos return posX, posY and posZ, so this looks up the block one
	 * above.
	 */
	private static ItemInventory resolveTile(Transformable iinventory) {
		return findTile(
				iinventory.getWorld(),
				iinventory.getXPos(),
				iinventory.getYPos() + 1.0D,
				iinventory.getZPos());
	}

	@Override
	public final ItemStack getEntryAt(int i, int j) {
		// Removes up to j items. When j covers the whole stack, the stack itself is returned and
		// the slot is emptied.
		if (this.slots[i] != null) {
			if (this.slots[i].count <= j) {
				ItemStack itemstack = this.slots[i];
				this.slots[i] = null;
				return itemstack;
			}
			ItemStack itemstack1 = this.slots[i].splitOff(j);
			if (this.slots[i].count == 0) {
				this.slots[i] = null;
			}
			return itemstack1;
		} else {
			return null;
		}
	}

	@Override
	public final double getYPos() {
		return (double) this.posY;
	}

	@Override
	public final ItemStack peekEntry(int i) {
		return this.slots[i];
	}

	@Override
	public final double getXPos() {
		return (double) this.posX;
	}

	private boolean isCoolingDown() {
		return this.transferCooldown > 0;
	}

	@Override
	public final void openInventory() {
	}

	@Override
	public final void onLoad() {
		if (this.world == null || this.world.isRemote) {
			return;
		}
		// transferCooldown is the cooldown in calls. It starts at -1, so the first call acts at once.
		// It is reset to 0 so it never drifts below zero.
		this.transferCooldown--;
		if (this.isCoolingDown()) {
			return;
		}
		this.transferCooldown = 0;
		// The cooldown is now 0, so the enabled flag from the light value decides whether anything
		// moves.
		if (this.world == null || this.world.isRemote || this.isCoolingDown()
				|| !HopperBlock.isConnectedFlag(this.getLightValue())) {
			return;
		}
		boolean didAction = false;
		boolean skipPush = false;
		boolean isEmpty = true;
		for (int i = 0; i < this.slots.length; i++) {
			if (this.slots[i] != null) {
				isEmpty = false;
				break;
			}
		}
		to_main_branch: {
			if (isEmpty) {
				break to_main_branch;
			}
			// attempt to push one item out of this Inventory. first of all,
			// locate the Inventory this block is facing
			int direction = HopperBlock.getDirectionBits(this.getLightValue());
			ItemInventory addTo = findTile(
					this.world,
					this.posX + DirectionOffsets.xOffsets[direction],
					this.posY + DirectionOffsets.yOffsets[direction],
					this.posZ + DirectionOffsets.zOffsets[direction]);
			if (addTo != null) {
				// got an Inventory. items go in on the side of the target
				// that faces this block
				int input = DirectionOffsets.oppositeFaceIndices[HopperBlock
						.getDirectionBits(this.getLightValue())];
				// Only a SlotPredicate target restricts which slots the facing side may use.
				boolean checkSlots = addTo instanceof SlotPredicate
						&& input >= 0;
				boolean couldNotFillOutput = false;
				ItemInventory output = addTo;
				to_target: {
					if (checkSlots) {
						int[] is = ((SlotPredicate) output).getSlots(input);
						for (int i = 0; i < is.length; i++) {
							ItemStack is1 = ((SlotPredicate) output).peekEntry(is[i]);
							if (is1 == null
									|| is1.count != is1.getMaxStackSize()) {
								break to_target;
							}
						}
						// This is reached only when every usable slot of the target holds a full
						// stack, and then no push is tried.
						couldNotFillOutput = true;
					} else {
						for (int i = 0; i < output.getCapacity(); i++) {
							ItemStack is1 = output.peekEntry(i);
							if (is1 == null
									|| is1.count != is1.getMaxStackSize()) {
								break to_target;
							}
						}
						couldNotFillOutput = true;
					}
				}
				if (!couldNotFillOutput) {
					for (int i = 0; i < this.slots.length; i++) {
						if (this.slots[i] != null) {
							// At most one item moves per call. getEntryAt takes one item out
							// first, and if the target does not accept all of it, the saved copy
							// restores the slot.
							ItemStack temp = this.slots[i].copy();
							ItemStack result = insertStack(addTo,
									this.getEntryAt(i, 1), input);
							if (result == null || result.count == 0) {
								didAction = true;
								addTo.updateLighting();
								break;
							}
							this.setEntry(i, temp);
						}
					}
				}
			}
		}

		boolean couldPull = false;
		// couldPull ends true only when all five slots hold full stacks, and then nothing is
		// pulled.
		for (int i = 0; i < this.slots.length; i++) {
			if (this.slots[i] == null
					|| this.slots[i].count != this.slots[i].getMaxStackSize()) {
				couldPull = false;
				break;
			}
			couldPull = true;
		}

		if (!couldPull) {
			// this inventory is not full yet; try to pull something from the
			// inventory above or from items lying there.
			if (tryPush(this)) {
				skipPush = true;
			}
		}
		if (didAction || skipPush) {
			// Any move starts an 8-call cooldown.
			this.transferCooldown = 8;
			this.super$updateLighting();
		}
	}

	/**
	 * Pulls one item from the container above into iinventory. If there is no container, it picks
	 * up an item entity lying there. Returns true if something was moved.
	 */
	public static boolean tryPush(Transformable iinventory) {
		ItemInventory ii = resolveTile(iinventory);
		if (ii != null) {
			// nothing to pull from an empty source
			if (isSectionEmpty(ii, 0)) {
				return false;
			}
			if (ii instanceof SlotPredicate) {
				// check slots in transfer section for contents
				int[] is = ((SlotPredicate) ii).getSlots(0);
				for (int i = 0; i < is.length; i++) {
					if (tryPullItem(iinventory, ii, is[i], 0)) {
						return true;
					}
				}

			} else {
				for (int i = 0; i < ii.getCapacity(); i++) {
					if (tryPullItem(iinventory, ii, i, 0)) {
						return true;
					}
				}

			}
		} else {
			// No ItemInventory? Use Items on the ground instead.
			ItemEntity itentity = findItemEntity(
					iinventory.getWorld(),
					iinventory.getXPos(),
					iinventory.getYPos() + 1.0D,
					iinventory.getZPos());
			if (itentity != null) {
				return tryPickupItem(iinventory, itentity);
			}
		}
		return false;
	}

	private static ItemEntity findItemEntity(AbstractWorld world, double i,
			double j, double d) {
		List list = world.getEntitiesOfClassInBox(
				ItemEntity.class,
				BoundingBox2.create(i, j, d, i + 1.0D,
						j + 1.0D, d + 1.0D), EntitySelector.ALIVE);
		if (list.size() > 0) {
			// Only the first item entity found in the box is used.
			return (ItemEntity) list.get(0);
		} else {
			return null;
		}
	}

	public static ItemInventory findTile(AbstractWorld world, double i, double j, double d) {
		ItemInventory tile = null;
		// Coordinates are floored, so any point inside a block maps to that block.
		int i1 = MathHelper.floorDouble(i);
		int j1 = MathHelper.floorDouble(j);
		int k1 = MathHelper.floorDouble(d);
		WorldTileEntity Tnonnull;
		if ((Tnonnull = world.getTileEntity(i1, j1, k1)) != null
				&& Tnonnull instanceof ItemInventory) {
			tile = (ItemInventory) Tnonnull;
			if (tile instanceof ChestTileEntity) {
				Block3 block;
				if ((block = world.getBlockStateAt(i1, j1, k1)) instanceof ChestBlock) {
					tile = ((ChestBlock) block).getWireConnections(
							world, i1, j1, k1);
				}
			}
		}
		if (tile == null) {
			List list = world
					.getEntitiesInBox(
							(Entity) null,
							BoundingBox2.create(i, j, d, i + 1.0D, j + 1.0D, d + 1.0D),
							EntitySelector.INVENTORY);
			if (list.size() > 0) {
				// When several entities overlap the one-block box, one of them is chosen at
				// random.
				tile = (ItemInventory) list.get(world.rand.nextInt(list.size()));
			}
		}
		return tile;
	}

	@Override
	public final String getName() {
		return this.hasCustomInventoryName() ? this.customName
				: StringConstants2.constantStrings[493];
	}

	@Override
	public final boolean hasEntry(int i, ItemStack itemstack) {
		return true;
	}

	@Override
	public final boolean hasCustomInventoryName() {
		return this.customName != null && this.customName.length() > 0;
	}

	@Override
	public final ItemStack removeEntry(int i) {
		if (this.slots[i] != null) {
			ItemStack itemstack = this.slots[i];
			this.slots[i] = null;
			return itemstack;
		} else {
			return null;
		}
	}

	@Override
	public final void closeInventory() {
	}

	@Override
	public final void setEntry(int i, ItemStack itemstack) {
		this.slots[i] = itemstack;
		// Stacks above 64 are clamped, which matches getSize.
		if (itemstack != null && itemstack.count > 64) {
			itemstack.count = 64;
		}
	}

	@Override
	public final void readFromNBT(NBTTagCompound nbttagcompound) {
		super.readFromNBT(nbttagcompound);
		ListTag nbttaglist = nbttagcompound.getList(StringTable2.strings[944], 10);
		// This clears the slots before loading, keeping the same slot count.
		this.slots = new ItemStack[this.slots.length];
		// Type 8 is the NBT string tag, so a name stored with any other type is ignored.
		if (nbttagcompound.hasKeyOfType(StringTable2.strings[945], 8)) {
			this.customName = nbttagcompound
					.getString(StringTable2.strings[945]);
		}
		this.transferCooldown = nbttagcompound
				.getInt(StringConstants2.constantStrings[492]);
		for (int i = 0; i < nbttaglist.size(); i++) {
			NBTTagCompound itemData = nbttaglist
					.getCompound(i);
			byte j;
			// Entries whose saved slot index is outside 0..4 are skipped.
			if ((j = itemData.getByte(StringTable2.strings[695])) < 0
					|| j >= this.slots.length) {
				continue;
			}
			this.slots[j] = ItemStack.loadFromNbt(itemData);
		}
	}

	private static ItemStack transferSlot(ItemInventory into, ItemStack item,
			int index, int direction) {
		ItemStack slotContent = into.peekEntry(index);
		boolean flag = false;
		if (into.hasEntry(index, item)
				&& (!(into instanceof SlotPredicate) || ((SlotPredicate) into)
						.canPlaceItem(index, item, direction))) {
			if (slotContent == null) {
				into.setEntry(index, item);
				item = null;
				flag = true;
			} else if (slotContent.item == item.item
					&& slotContent.itemDamage == item.itemDamage
					&& slotContent.count <= slotContent.getMaxStackSize()
					&& ItemStack.areStacksSameType(slotContent, item)) {
				// The merge fills up to the item's max stack size. For example, with a max of 64,
				// 60 already in the slot and 10 offered, 4 move and 6 are returned.
				int space = item.getMaxStackSize() - slotContent.count;
				int transfer = Math.min(item.count, space);
				item.count -= transfer;
				slotContent.count += transfer;
				flag = transfer > 0;
			}
			if (flag) {
				// A receiving HopperTileEntity also gets the 8-call cooldown, so it does not pass the
				// item on in the same round.
				if (into instanceof HopperTileEntity) {
					HopperTileEntity tentity = (HopperTileEntity) into;
					tentity.transferCooldown = 8;
					into.updateLighting();
				}
				into.updateLighting();
			}
		}
		return item;
	}

	private static boolean isSectionEmpty(ItemInventory ii, int i) {
		if (ii instanceof SlotPredicate) {
			int[] is = ((SlotPredicate) ii).getSlots(0);
			for (int j1 = 0; j1 < is.length; j1++) {
				if (((SlotPredicate) ii).peekEntry(is[j1]) != null) {
					return false;
				}
			}

		} else {
			int j = ii.getCapacity();
			for (int k = 0; k < j; k++) {
				if (ii.peekEntry(k) != null) {
					return false;
				}
			}

		}
		return true;
	}

	public static boolean tryPickupItem(ItemInventory ii, ItemEntity itemstack) {
		if (itemstack == null) {
			return false;
		} else {
			boolean flag = false;
			ItemStack itemstack1 = itemstack.getItem().copy();
			// A copy is inserted. The entity is removed only if all of it fits; otherwise it keeps
			// the remainder.
			ItemStack itemstack2 = insertStack(ii, itemstack1, -1);
			if (itemstack2 == null || itemstack2.count == 0) {
				flag = true;
				itemstack.setDead();
			} else {
				itemstack.setItem(itemstack2);
			}
			return flag;
		}
	}

	@Override
	public final int getSize() {
		return 64;
	}

	private static boolean tryPullItem(Transformable iinventory, ItemInventory ii,
			int i, int j) {
		ItemStack itemstack;
		if ((itemstack = ii.peekEntry(i)) != null
				&& (!(ii instanceof SlotPredicate) || ((SlotPredicate) ii)
						.canPlaceItem(i, itemstack, 0))) {
			ItemStack itemstack1 = itemstack.copy();
			// Takes one item from slot i. If the receiver does not accept it fully, the slot is
			// restored from the copy.
			ItemStack itemstack2 = insertStack(
					iinventory, ii.getEntryAt(i, 1), -1);
			if (itemstack2 == null || itemstack2.count == 0) {
				ii.updateLighting();
				return true;
			}
			ii.setEntry(i, itemstack1);
		}
		return false;
	}

	@Override
	public final void updateLighting() {
		super.updateNeighbors();
	}

	@Override
	public final void updateLighting(NBTTagCompound nbttagcompound) {
		super.updateLighting(nbttagcompound);
		ListTag nbttaglist = new ListTag();
		for (int i = 0; i < this.slots.length; i++) {
			// Only filled slots are written, each with its index as a byte.
			if (this.slots[i] != null) {
				NBTTagCompound itemData = new NBTTagCompound();
				itemData.setByte(
						StringTable2.strings[695], (byte) i);
				this.slots[i].saveToNbt(itemData);
				nbttaglist.addTag(itemData);
			}
		}

		nbttagcompound.put(StringTable2.strings[944],
				nbttaglist);
		nbttagcompound
				.setInteger(StringConstants2.constantStrings[492],
						this.transferCooldown);
		if (this.hasCustomInventoryName()) {
			nbttagcompound.setString(StringTable2.strings[945],
					this.customName);
		}
	}
 
	public ItemStack[] slots;

	public String customName;

	private StackInventory nodes;

	private ButtonStateHolder cooldownOwner;

	private AbstractParticle particle;

	private int transferCooldown;

	public static ItemStack insertStack(ItemInventory ii, ItemStack figure,
			int index) {
		// A non-negative index selects the slots exposed to that side. -1 tries every slot in
		// order.
		if (ii instanceof SlotPredicate && index >= 0) {
			int[] is = ((SlotPredicate) ii).getSlots(index);
			for (int j = 0; j < is.length && figure != null
					&& figure.count > 0; j++) {
				int k = is[j];
				figure = transferSlot(ii, figure, k, index);
			}

		} else {
			int j = ii.getCapacity();
			for (int k = 0; k < j && figure != null && figure.count > 0; k++) {
				figure = transferSlot(ii, figure, k, index);
			}

		}
		// Returns the part that did not fit, or null when everything was placed.
		if (figure != null && figure.count == 0) {
			figure = null;
		}
		return figure;
	}

	private void super$updateLighting() {
		super.markDirty();
	}
}
