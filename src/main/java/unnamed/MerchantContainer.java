package unnamed;

/**
 * The trading window's slots: the two slots for what the player pays (0 and 1), the slot the bought
 * item appears in (2), then the player's main rows (3 to 29) and hotbar (30 to 38).
 */
public final class MerchantContainer extends AbstractContainer {
	private Merchant merchant;
	public MerchantInventory merchantInventory;
	private AbstractWorld world;

	public MerchantContainer(PlayerInventory playerInventory, Merchant merchant, AbstractWorld world) {
		this.merchant = merchant;
		this.world = world;
		this.merchantInventory = new MerchantInventory(playerInventory.player, merchant);
		addSlotToContainer(new Slot(this.merchantInventory, 0, 36, 53));
		addSlotToContainer(new Slot(this.merchantInventory, 1, 62, 53));
		addSlotToContainer(new Slot(this.merchantInventory, 2, 120, 53));

		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 9; ++col) {
				addSlotToContainer(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
			}
		}

		for (int col = 0; col < 9; ++col) {
			addSlotToContainer(new Slot(playerInventory, col, 8 + col * 18, 142));
		}
	}

	/**
	 * Only the player the merchant is trading with may use the window.
	 */
	@Override
	public final boolean canInteractWith(AbstractCombatEntity player) {
		return this.merchant.getCustomer() == player;
	}

	/**
	 * Shift-click: the trade slots empty into the player's inventory, the main rows into the
	 * hotbar and the hotbar into the main rows.
	 */
	@Override
	public final ItemStack getSlotStack(AbstractCombatEntity player, int index) {
		ItemStack result = null;
		Slot slot;
		if ((slot = (Slot) slots.get(index)) != null && slot.hasStack()) {
			ItemStack stack;
			result = (stack = slot.peekStack()).copy();
			if (index < 3) {
				if (!mergeItemStack(stack, 3, 39, true)) {
					return null;
				}
			} else if (index < 30) {
				if (!mergeItemStack(stack, 30, 39, false)) {
					return null;
				}
			} else if (!mergeItemStack(stack, 3, 30, false)) {
				return null;
			}

			if (stack.count == 0) {
				slot.setStack((ItemStack) null);
			} else {
				slot.markDirty();
			}

			if (stack.count == result.count) {
				return null;
			}

			slot.onTake(player, stack);
		}

		return result;
	}
}
