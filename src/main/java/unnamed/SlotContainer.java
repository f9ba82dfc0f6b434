/*
 * Lays out a slot container. It has one row for the machine inventory, three rows for the player's
 * main inventory, and a row of nine hotbar slots. The machine inventory is opened on construction
 * and closed when the container closes. getSlotStack moves a slot's stack between the machine
 * range and the player range.
 */
package unnamed;

final public class SlotContainer extends AbstractContainer {

	private EdgeTracer slotList;
	private ItemInventory inventory;

	public SlotContainer(final PlayerInventory playerInventory, final ItemInventory machineInventory) {
		this.inventory = machineInventory;
		machineInventory.openInventory();

		int i;
		// Machine slots take container indices 0 to capacity minus 1 and sit 18 pixels apart from
		// x 44, so the slot at i 2 is at x 80.
		for (i = 0; i < machineInventory.getCapacity(); ++i) {
			this.addSlotToContainer(new Slot(machineInventory, i, 44 + i * 18, 20));
		}

		int j;
		for (i = 0; i < 3; ++i) {
			for (j = 0; j < 9; ++j) {
				// AbstractCombatEntity indices 9 to 35 fill three rows: row 1, column 2 is index 20 at x 44, y
				// 69.
				this.addSlotToContainer(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 51 + i * 18));
			}
		}

		// Player inventory indices 0 to 8 form the bottom row at y 109, below the three main rows.
		for (i = 0; i < 9; ++i) {
			this.addSlotToContainer(new Slot(playerInventory, i, 8 + i * 18, 109));
		}

	}

	public final boolean canInteractWith(final AbstractCombatEntity player) {
		return this.inventory.canInteract(player);
	}

	/**
	 * Returns a copy of the stack as it was before moving. Returns null when the merge fails, and
	 * also null when the slot is empty.
	 */
	public final ItemStack getSlotStack(final AbstractCombatEntity player, final int slotIndex) {
		ItemStack result = null;
		Slot slot;
		if ((slot = (Slot) this.slots.get(slotIndex)) != null && slot.hasStack()) {
			ItemStack stack;
			result = (stack = slot.peekStack()).copy();
			// Machine slots merge into the player range, from capacity to the end. Player slots
			// merge into the machine range, from 0 to capacity.
			if (slotIndex < this.inventory.getCapacity()) {
				if (!this.mergeItemStack(stack, this.inventory.getCapacity(), this.slots.size(), true)) {
					return null;
				}
			} else if (!this.mergeItemStack(stack, 0, this.inventory.getCapacity(), false)) {
				return null;
			}

			// A count of zero left after the merge clears the slot; otherwise the slot is only
			// marked changed.
			if (stack.count == 0) {
				slot.putStack((ItemStack) null);
			} else {
				slot.markDirty();
			}
		}

		return result;
	}

	public final void onContainerClosed(final AbstractCombatEntity player) {
		super.onContainerClosed(player);
		this.inventory.closeInventory();
	}

}
