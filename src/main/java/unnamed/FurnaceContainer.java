/*
 * Container over a SlottedTickingNode: container slots 0 and 1 are the node's slots 0 and 1, slot
 * 2 is its output (an ExperienceDropper), and slots 3 to 38 are the player's inventory. It also
 * mirrors three int fields of the node to listeners, sending all of them on addListener and only
 * the changed ones on each detectAndSendChanges, while onSlotChanged writes received values back
 * by id.
 */
package unnamed;
import com.mojang.authlib.properties.Property;

public final class FurnaceContainer extends AbstractContainer {
	private MazeGenerator slots2;
	private SlottedTickingNode ownerState;
	private int lastProperty0;
	private int lastProperty1;
	private int lastProperty2;
	private Object helper;

	public FurnaceContainer(PlayerInventory playerInventory, SlottedTickingNode node) {
		ownerState = node;
		addSlotToContainer(new Slot(node, 0, 56, 17));
		addSlotToContainer(new Slot(node, 1, 56, 53));
		addSlotToContainer(new ExperienceDropper(playerInventory.player, node, 2, 116, 35));

		int row;
		for(row = 0; row < 3; ++row) {
			for(int column = 0; column < 9; ++column) {
				// Main inventory rows use player indexes 9 to 35. For example, row 1, column 2 is
				// player index 20, drawn at x 44, y 102.
				addSlotToContainer(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
			}
		}

		// Hotbar: player indexes 0 to 8 become container slots 30 to 38 at y 142.
		for(row = 0; row < 9; ++row) {
			addSlotToContainer(new Slot(playerInventory, row, 8 + row * 18, 142));
		}
	}
	

	public final void addListener(ContainerListener listener) {
		super.addListener(listener);
		listener.onDataUpdate(this, 0, ownerState.ticksSinceReset);
		listener.onDataUpdate(this, 1, ownerState.burnTime);
		listener.onDataUpdate(this, 2, ownerState.transferCooldown);
	}
	

	public final void detectAndSendChanges() {
		super.detectAndSendChanges();

		for(int i = 0; i < listeners.size(); ++i) {
			ContainerListener listener = (ContainerListener)listeners.get(i);
			if(lastProperty0 != ownerState.ticksSinceReset) {
				listener.onDataUpdate(this, 0, ownerState.ticksSinceReset);
			}

			if(lastProperty1 != ownerState.burnTime) {
				listener.onDataUpdate(this, 1, ownerState.burnTime);
			}

			if(lastProperty2 != ownerState.transferCooldown) {
				listener.onDataUpdate(this, 2, ownerState.transferCooldown);
			}
		}

		// The last values are stored after the listener loop so that every listener is compared
		// against the same old values.
		lastProperty0 = ownerState.ticksSinceReset;
		lastProperty1 = ownerState.burnTime;
		lastProperty2 = ownerState.transferCooldown;
	}
	

	public final void onSlotChanged(int id, int value) {
		// Ids other than 0, 1 and 2 are ignored.
		if(id == 0) {
			ownerState.ticksSinceReset = value;
		}

		if(id == 1) {
			ownerState.burnTime = value;
		}

		if(id == 2) {
			ownerState.transferCooldown = value;
		}
	}
	

	public final boolean canInteractWith(AbstractCombatEntity entity) {
		return ownerState.canInteract(entity);
	}
	

	/**
	 * Moves the stack in slot index elsewhere and returns a copy taken before the move, or null if
	 * the slot is empty or nothing moved.
	 */
	public final ItemStack getSlotStack(AbstractCombatEntity entity, int index) {
		ItemStack result = null;
		Slot slot = (Slot)slots.get(index);
		if(slot != null && slot.hasStack()) {
			ItemStack stack = slot.peekStack();
			result = stack.copy();
			if(index == 2) {
				// Output goes to the player slots; tryMerge then receives both the remaining stack
				// and the copy.
				if(!mergeItemStack(stack, 3, 39, true)) {
					return null;
				}

				slot.tryMerge(stack, result);
			} else if(index != 1 && index != 0) {
				// From the player's inventory, items with a registry value go to slot 0 and fuel
				// goes to slot 1. Anything else moves between the main rows (3 to 29) and the
				// hotbar (30 to 38).
				if(WeightedPairRegistry.getInstance().findValue(stack) != null) {
					if(!mergeItemStack(stack, 0, 1, false)) {
						return null;
					}
				} else if(SlottedTickingNode.isFuel(stack)) {
					if(!mergeItemStack(stack, 1, 2, false)) {
						return null;
					}
				} else if(index >= 3 && index < 30) {
					if(!mergeItemStack(stack, 30, 39, false)) {
						return null;
					}
				} else if(index >= 30 && index < 39 && !mergeItemStack(stack, 3, 30, false)) {
					return null;
				}
			} else if(!mergeItemStack(stack, 3, 39, false)) {
				return null;
			}

			if(stack.count == 0) {
				slot.putStack((ItemStack)null);
			} else {
				slot.markDirty();
			}

			if(stack.count == result.count) {
				return null;
			}

			slot.onTake(entity, stack);
		}

		return result;
	}
}
