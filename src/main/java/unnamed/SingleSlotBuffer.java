package unnamed;

/**
 * The one-slot inventory that holds what a crafting grid makes. Taking from it always takes the
 * whole stack.
 */
public final class SingleSlotBuffer implements ItemInventory {
    private ItemStack[] slots = new ItemStack[1];

    @Override
    public final String getName() {
        /* Placeholder name; the inventory's own name is not known. */
        return "singleslotbuffer";
    }

    @Override
    public final int getSize() {
        return 64;
    }

    @Override
    public final void closeInventory() {
    }

    @Override
    public final boolean hasEntry(int index, ItemStack stack) {
        return true;
    }

    @Override
    public final void setEntry(int index, ItemStack stack) {
        this.slots[0] = stack;
    }

    @Override
    public final ItemStack getEntryAt(int index, int amount) {
        return this.removeEntry(index);
    }

    @Override
    public final ItemStack peekEntry(int index) {
        return this.slots[0];
    }

    @Override
    public final ItemStack removeEntry(int index) {
        ItemStack stack = this.slots[0];
        this.slots[0] = null;
        return stack;
    }

    @Override
    public final int getCapacity() {
        return 1;
    }

    @Override
    public final void updateLighting() {
    }

    @Override
    public final boolean hasCustomInventoryName() {
        return false;
    }

    @Override
    public final boolean canInteract(AbstractCombatEntity player) {
        return true;
    }

    @Override
    public final void openInventory() {
    }
}
