/*
 * Builds a shift-click capable container that pairs a host block's nine storage slots with the
 * player's inventory. The constructor registers slots in a fixed order: the 3x3 grid first, then
 * the 27 main inventory slots, then the 9 hotbar slots. That order is what the index ranges in
 * getSlotStack rely on. Access checks go to the host.
 */
package unnamed;

public final class DispenserContainer extends AbstractContainer {

	private IntTag slotTrackerA;
	private ItemInventory slotTrackerB;
	private Object slotWatcher;
	private DispenserTileEntity host;
	private AbstractParticle slotTrackerD;
	private ChannelOwner slotTrackerE;
	private StubLayer slotTrackerF;

	@Override
	public final boolean canInteractWith(AbstractCombatEntity player) {
		return host.canInteract(player);
	}

	// Moves a stack between the 3x3 grid (slots 0-8) and the player inventory (slots 9-44).
	@Override
	public final ItemStack getSlotStack(AbstractCombatEntity player, int index) {
		ItemStack result = null;
      Slot slot;
		if ((slot = (Slot)slots.get(index)) != null && slot.hasStack()) {
			ItemStack stack;
			result = (stack = slot.peekStack()).copy();
			if (index < 9) {
				if (!mergeItemStack(stack, 9, 45, true)) {
					return null;
				}
			} else if (!mergeItemStack(stack, 0, 9, false)) {
				return null;
			}

			// A fully merged stack leaves count 0, so the slot is emptied rather than left with an
			// empty stack.
			if (stack.count == 0) {
				slot.setStack((ItemStack)null);
			} else {
				slot.markDirty();
			}

			// An unchanged count means nothing could move, so null is returned and onTake is not
			// called.
			if (stack.count == result.count) {
				return null;
			}

			slot.onTake(player, stack);
		}

		return result;
	}

	public DispenserContainer(PlayerInventory playerInventory, DispenserTileEntity host) {
		this.host = host;

		int row;
		int col;
		for(row = 0; row < 3; ++row) {
			for(col = 0; col < 3; ++col) {
				// The host slot index runs row by row, so row 1, col 2 gives index 5, drawn at x
				// 98, y 35.
				addSlotToContainer(new Slot(host, col + row * 3, 62 + col * 18, 17 + row * 18));
			}
		}

		for(row = 0; row < 3; ++row) {
			for(col = 0; col < 9; ++col) {
				// Player slots 9 to 35 fill container indices 9 to 35, in three rows starting at y
				// 84.
				addSlotToContainer(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
			}
		}

		for(row = 0; row < 9; ++row) {
			// Hotbar slots 0 to 8 sit below the main inventory at y 142 and become container
			// indices 36 to 44.
			addSlotToContainer(new Slot(playerInventory, row, 8 + row * 18, 142));
		}

	}
}
