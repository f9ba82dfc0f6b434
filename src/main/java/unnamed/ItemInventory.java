/*
 * Declares a slot-indexed store of ItemStacks. It covers size and capacity queries, reading,
 * peeking, removing and setting entries by index, open and close hooks, naming queries and a
 * per-player interaction check.
 */
package unnamed;

public interface ItemInventory
{
    public abstract String getName();

    public abstract int getSize();

    public abstract void closeInventory();

    public abstract boolean hasEntry(int i, ItemStack itemstack);

    public abstract void setEntry(int i, ItemStack itemstack);

    public abstract ItemStack getEntryAt(int i, int j);

    public abstract ItemStack peekEntry(int i);

    public abstract ItemStack removeEntry(int i);

    public abstract int getCapacity();

    public abstract void updateLighting();

    public abstract boolean hasCustomInventoryName();

    public abstract boolean canInteract(AbstractCombatEntity playerentity);

    public abstract void openInventory();
}
