/*
 * Three-slot inventory where slots 0 and 1 are inputs and slot 2 holds a result computed by the
 * tile handler's matcher. Changes to an input slot, the slot mode or an update call rerun
 * transferItems, which refreshes slot 2 and the current match and then passes slot 2 to the
 * handler. Only the player the handler reports may interact.
 */
package unnamed;

public class StackInventory implements ItemInventory {
    public BlockLocation currentTransfer;
    public ItemStack[] slots = new ItemStack[3];
    private AbstractCombatEntity world;
    private int slotMode;
    private TextListEntry ruleSet;
    private HandlerRef ruleHandler;
    private EventListener tileHandle;
    private BooleanPayload slotCallback;

    /**
     * Stacks larger than 64 are cut to 64 after storing. Writing slot 2 does not trigger a
     * transfer, so transferItems can call this without recursing.
     */
    @Override
    public final void setEntry(int slot, ItemStack stack) {
        this.slots[slot] = stack;
        if (stack != null && stack.count > 64) {
            stack.count = 64;
        }

        if (isSideSlot(slot)) {
            this.transferItems();
        }
    }

    @Override
    public final int getCapacity() {
        return this.slots.length;
    }

    @Override
    public final String getName() {
        return LiteralStrings.strings[980];
    }

    @Override
    public final void closeInventory() {
    }

    @Override
    public final int getSize() {
        return 64;
    }

    @Override
    public final ItemStack getEntryAt(int slot, int amount) {
        if (this.slots[slot] != null) {
            // Taking from the result slot always removes the whole stack, whatever amount is
            // asked, and does not rerun the transfer.
            if (slot == 2) {
                ItemStack stack = this.slots[slot];
                this.slots[slot] = null;
                return stack;
            } else if (this.slots[slot].count <= amount) {
                ItemStack stack = this.slots[slot];
                this.slots[slot] = null;
                if (isSideSlot(slot)) {
                    this.transferItems();
                }

                return stack;
            } else {
                // A partial take splits the amount off the stored stack; the remainder stays and
                // the output is recomputed for input slots.
                ItemStack stack = this.slots[slot].splitOff(amount);
                if (this.slots[slot].count == 0) {
                    this.slots[slot] = null;
                }

                if (isSideSlot(slot)) {
                    this.transferItems();
                }

                return stack;
            }
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasCustomInventoryName() {
        return false;
    }

    @Override
    public final boolean hasEntry(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public final void openInventory() {
    }

    @Override
    public final void updateLighting() {
        this.transferItems();
    }

    @Override
    public final ItemStack removeEntry(int slot) {
        // Unlike getEntryAt, emptying a slot here does not rerun transferItems, so slot 2 keeps
        // its old result.
        if (this.slots[slot] != null) {
            ItemStack stack = this.slots[slot];
            this.slots[slot] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public final ItemStack peekEntry(int slot) {
        return this.slots[slot];
    }

    public StackInventory(AbstractCombatEntity world, EventListener tileHandler) {
        this.world = world;
        this.tileHandle = tileHandler;
    }

    public final void setSlotMode(int mode) {
        this.slotMode = mode;
        this.transferItems();
    }

    private static boolean isSideSlot(int slot) {
        return slot == 0 || slot == 1;
    }

    @Override
    public final boolean canInteract(AbstractCombatEntity player) {
        if (this.tileHandle.getFilter() == player) {
            return true;
        }
        return false;
    }

    public final void transferItems() {
        this.currentTransfer = null;
        ItemStack first = this.slots[0];
        ItemStack second = this.slots[1];
        // An empty slot 0 makes slot 1 the sole input, so a single item works in either slot.
        if (first == null) {
            first = second;
            second = null;
        }

        if (first != null) {
            NodeList2 matcher;
            // With no matcher, slot 2 is left as it was but still passed to the handler below.
            if ((matcher = this.tileHandle.getHandler()) != null) {
                // Try both input orders before clearing the output slot
                BlockLocation blockLocation;
                // A match counts only if it has not reached its threshold; the result placed in
                // slot 2 comes from copy() on its corner stack.
                if ((blockLocation = matcher.findMatch(first, second, this.slotMode)) != null && !blockLocation.reachedThreshold()) {
                    this.currentTransfer = blockLocation;
                    this.setEntry(2, blockLocation.corner.copy());
                } else if (second != null) {
                    if ((blockLocation = matcher.findMatch(second, first, this.slotMode)) != null && !blockLocation.reachedThreshold()) {
                        this.currentTransfer = blockLocation;
                        this.setEntry(2, blockLocation.corner.copy());
                    } else {
                        this.setEntry(2, null);
                    }
                } else {
                    this.setEntry(2, null);
                }
            }
        } else {
            this.setEntry(2, null);
        }

        // Runs on every path, so the handler sees the final result slot, including null.
        this.tileHandle.handle(this.slots[2]);
    }
}
