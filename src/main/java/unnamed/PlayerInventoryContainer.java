/*
 * Container with four machine slots at indices 0–3, with slot 3 kept as craftingResultSlot,
 * followed by the player's 27 main-inventory slots at 4–30 and 9 hotbar slots at 31–39. A
 * shift-click in getSlotStack moves a stack between these groups. The containerData cooldown is
 * synced to listeners as data id 0: it is sent on addListener, resent by detectAndSendChanges when
 * it differs from lastValue, and written back by onSlotChanged.
 */
package unnamed;

public class PlayerInventoryContainer extends AbstractContainer {
    private ContainerTileEntity containerData;
    private Slot craftingResultSlot;
    private int lastValue;

    @Override
    public final void addListener(ContainerListener listener) {
        super.addListener(listener);
        listener.onDataUpdate(this, 0, this.containerData.cooldown);
    }

    @Override
    public final void onSlotChanged(int index, int value) {
        if (index == 0) {
            this.containerData.cooldown = value;
        }

    }

    @Override
    public final boolean canInteractWith(AbstractCombatEntity player) {
        return this.containerData.canInteract(player);
    }

    @Override
    public final ItemStack getSlotStack(AbstractCombatEntity player, int index) {
        ItemStack stack = null;
        Slot slot = (Slot) this.slots.get(index);
        if (slot != null && slot.hasStack()) {
            ItemStack result = slot.peekStack();
            stack = result.copy();
            // Stacks leaving a machine slot (0–3) go into the player slots 4–40; index 3 falls
            // into this same branch.
            if (index >= 0 && index <= 2 || index == 3) {
                if (!this.mergeItemStack(result, 4, 40, true)) {
                    return null;
                }

                slot.tryMerge(result, stack);
            } else if (!this.craftingResultSlot.hasStack() && this.craftingResultSlot.canInsert(result)) {
                if (!this.mergeItemStack(result, 3, 4, false)) {
                    return null;
                }
            } else if (ModCountTracker.isArmor(stack)) {
                if (!this.mergeItemStack(result, 0, 3, false)) {
                    return null;
                }
            } else if (index >= 4 && index < 31) {
                if (!this.mergeItemStack(result, 31, 40, false)) {
                    return null;
                }
            } else if (index >= 31 && index < 40) {
                if (!this.mergeItemStack(result, 4, 31, false)) {
                    return null;
                }
            } else if (!this.mergeItemStack(result, 4, 40, false)) {
                return null;
            }

            // A fully moved stack empties the source slot; a partial move only marks it dirty.
            if (result.count == 0) {
                slot.putStack((ItemStack) null);
            } else {
                slot.markDirty();
            }

            // An unchanged count means nothing moved, so null is returned and onTake is skipped.
            if (result.count == stack.count) {
                return null;
            }

            slot.onTake(player, result);
        }

        return stack;
    }

    @Override
    public final void detectAndSendChanges() {
        super.detectAndSendChanges();

        for (int i = 0; i < this.listeners.size(); ++i) {
            ContainerListener listener = (ContainerListener) this.listeners.get(i);
            // lastValue is updated only after the loop so that every listener sees the same
            // change, not just the first.
            if (this.lastValue != this.containerData.cooldown) {
                listener.onDataUpdate(this, 0, this.containerData.cooldown);
            }
        }

        this.lastValue = this.containerData.cooldown;
    }

    public PlayerInventoryContainer(PlayerInventory playerInventory, ContainerTileEntity containerData) {
        this.containerData = containerData;
        this.addSlotToContainer(new ModCountTracker(playerInventory.player, containerData, 0, 56, 46));
        this.addSlotToContainer(new ModCountTracker(playerInventory.player, containerData, 1, 79, 53));
        this.addSlotToContainer(new ModCountTracker(playerInventory.player, containerData, 2, 102, 46));
        this.craftingResultSlot = this.addSlotToContainer(new PackSlotWidget(this, containerData, 3, 79, 17));

        int i;
        int i1;
        for (i = 0; i < 3; ++i) {
            for (i1 = 0; i1 < 9; ++i1) {
                // Main inventory uses player indices 9–35; e.g. row 1, column 4 is index 22,
                // placed at x 80, y 102.
                this.addSlotToContainer(new Slot(playerInventory, i1 + i * 9 + 9, 8 + i1 * 18, 84 + i * 18));
            }
        }

        for (i = 0; i < 9; ++i) {
            this.addSlotToContainer(new Slot(playerInventory, i, 8 + i * 18, 142));
        }

    }
}
