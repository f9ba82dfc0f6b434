/*
 * Builds a player inventory screen with a 2x2 crafting grid whose output is recomputed on every
 * grid change, and routes shift-transferred stacks between slot groups. The slot order set by the
 * constructor (0 result, 1-4 grid, 5-8 armor, 9-35 main, 36-44 hotbar) is what the index ranges in
 * getSlotStack assume. Closing hands the grid items back to the entity and clears the output.
 */
package unnamed;

public class ContainerMenu extends AbstractContainer
{
    private AbstractCombatEntity player;
    
    private StateHolder5 world;
    
    private ItemInventory syncer;
    
    private CraftingGrid craftingGrid;
    
    private boolean closed;
    
    private Object lastCrafted;
    
    public ContainerMenu(final PlayerInventory playerInventory, final boolean flag, final AbstractCombatEntity player) {
        this.craftingGrid = new CraftingGrid(this, 2, 2);
        this.syncer = new SingleSlotBuffer();
        this.player = player;
        this.addSlotToContainer(new CraftingResultSlot(playerInventory.player, this.craftingGrid, this.syncer, 0, 144, 36));
        for (int n = 0; n < 2; ++n) {
            for (int n2 = 0; n2 < 2; ++n2) {
                this.addSlotToContainer(new Slot(this.craftingGrid, n2 + (n << 1), 88 + n2 * 18, 26 + n * 18));
            }
        }
        for (int n3 = 0; n3 < 4; ++n3) {
            // Armor slots take inventory indexes from mainSlots.length + 3 down to
            // mainSlots.length, so n3 = 0 gets the highest one.
            this.addSlotToContainer(new ArmorInventorySlot(this, playerInventory, playerInventory.mainSlots.length + 4 - 1 - n3, 8, 8 + n3 * 18, n3));
        }
        for (int n5 = 0; n5 < 3; ++n5) {
            for (int n6 = 0; n6 < 9; ++n6) {
                this.addSlotToContainer(new Slot(playerInventory, n6 + (n5 + 1) * 9, 8 + n6 * 18, 84 + n5 * 18));
            }
        }
        for (int n7 = 0; n7 < 9; ++n7) {
            this.addSlotToContainer(new Slot(playerInventory, n7, 8 + n7 * 18, 142));
        }
        // Fills the result slot from the grid's starting contents.
        this.onInventoryChanged(this.craftingGrid);
    }
    
    @Override
    public final boolean canInteractWith(final AbstractCombatEntity abstractCombatEntity) {
        return true;
    }
    
    /**
     * Moves the stack in slot i into another range and returns a copy of it as it was, or null
     * when the slot is empty, a merge fails or no items moved.
     */
    @Override
    public final ItemStack getSlotStack(final AbstractCombatEntity abstractCombatEntity, final int i) {
        ItemStack peekStack = null;
        final Slot slot = (Slot) this.slots.get(i);
        if (slot != null && slot.hasStack()) {
            final ItemStack peekStack2 = slot.peekStack();
            peekStack = peekStack2.copy();
            // Only the crafting output merges with the flag set to true, and tryMerge then
            // receives the moved stack and its copy.
            if (i == 0) {
                if (!this.mergeItemStack(peekStack2, 9, 45, true)) {
                    return null;
                }
                slot.tryMerge(peekStack2, peekStack);
            }
            else if (i > 0 && i < 5) {
                if (!this.mergeItemStack(peekStack2, 9, 45, false)) {
                    return null;
                }
            }
            else if (i >= 5 && i < 9) {
                if (!this.mergeItemStack(peekStack2, 9, 45, false)) {
                    return null;
                }
            }
            else if ((peekStack.item instanceof ArmorItem && !((Slot) this.slots.get(5 + ((ArmorItem)peekStack.item).variant)).hasStack())) {
                // an empty matching slot from index 5 onward takes the stack first
                final int n = 5 + ((ArmorItem)peekStack.item).variant;
                // This case comes before the range rules, so armor from any slot at 9 or above
                // tries only its own armor slot.
                if (!this.mergeItemStack(peekStack2, n, n + 1, false)) {
                    return null;
                }
            }
            else if (i >= 9 && i < 36) {
                // Main inventory goes to the hotbar and the hotbar goes to main inventory; for
                // example, a non-armor stack at i = 20 goes to slots 36-44.
                if (!this.mergeItemStack(peekStack2, 36, 45, false)) {
                    return null;
                }
            }
            else if (i >= 36 && i < 45) {
                if (!this.mergeItemStack(peekStack2, 9, 36, false)) {
                    return null;
                }
            }
            else if (!this.mergeItemStack(peekStack2, 9, 45, false)) {
                return null;
            }
            if (peekStack2.count == 0) {
                slot.putStack(null);
            }
            else {
                slot.markDirty();
            }
            // An unchanged count means nothing moved, so null is returned before onTake is called.
            if (peekStack2.count == peekStack.count) {
                return null;
            }
            slot.onTake(abstractCombatEntity, peekStack2);
        }
        return peekStack;
    }
    
    @Override
    public final void onInventoryChanged(final ItemInventory chunkSource) {
        // Stores the recipe match for the grid in the player's world as the single output entry.
        this.syncer.setEntry(0, CraftingRecipes.getInstance().findRecipe(this.craftingGrid, this.player.world));
    }
    
    @Override
    public final boolean canMergeInto(final ItemStack itemStack, final Slot slot) {
        // Merges never target the output buffer, so no transfer can put items into the crafting
        // result.
        return slot.container != this.syncer && super.canMergeInto(itemStack, slot);
    }
    
    @Override
    public final void onContainerClosed(final AbstractCombatEntity abstractCombatEntity) {
        super.onContainerClosed(abstractCombatEntity);
        // Indexes 0-3 cover the whole grid; each non-null stack removed goes back to the entity.
        for (int i = 0; i < 4; ++i) {
            final ItemStack removeEntry = this.craftingGrid.removeEntry(i);
            if (removeEntry != null) {
                abstractCombatEntity.returnItem(removeEntry);
            }
        }
        this.syncer.setEntry(0, null);
    }
}
