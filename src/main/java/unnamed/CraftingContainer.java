/*
 * Container for a 3x3 crafting station at a world position, laying out 46 slots: result at index
 * 0, grid at 1 to 9, main inventory at 10 to 36 and hotbar at 37 to 45. Each change to the grid
 * recomputes the result slot through the recipe lookup. Shift-style transfers move stacks between
 * these ranges, and closing the container on the server returns grid items to the player.
 */
package unnamed;

public final class CraftingContainer extends AbstractContainer
{
    private int posX;
    private AbstractWorld world;
    private FileBackedList slotContainer;
    private SettingsScreen craftingGrid;
    private ItemInventory resultInventory;
    private int posY;
    private int posZ;
    private CraftingGrid craftMatrix;
    
    @Override
    public final boolean canMergeInto(final ItemStack stack, final Slot slot) {
        // The result slot is never a merge target, so stacks are never merged into it.
        if (slot.container != this.resultInventory && super.canMergeInto(stack, slot)) {
            return true;
        }
        return false;
    }
    
    public CraftingContainer(final PlayerInventory playerInventory, final AbstractWorld world, final int posX, final int posY, final int posZ) {
        this.craftMatrix = new CraftingGrid(this, 3, 3);
        this.resultInventory = new SingleSlotBuffer();
        this.world = world;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        // Added first, so the result slot is index 0, the index getSlotStack tests.
        this.addSlotToContainer(new CraftingResultSlot(playerInventory.player, this.craftMatrix, this.resultInventory, 0, 124, 35));
        // 3x3 crafting grid
        for (int j = 0; j < 3; ++j) {
            for (int k = 0; k < 3; ++k) {
                this.addSlotToContainer(new Slot(this.craftMatrix, k + j * 3, 30 + k * 18, 17 + j * 18));
            }
        }
        // main inventory rows
        for (int l = 0; l < 3; ++l) {
            for (int k = 0; k < 9; ++k) {
                // AbstractCombatEntity inventory indices 9-35 go here; indices 0-8 are the hotbar below.
                this.addSlotToContainer(new Slot(playerInventory, k + l * 9 + 9, 8 + k * 18, 84 + l * 18));
            }
        }
        // hotbar
        for (int l = 0; l < 9; ++l) {
            this.addSlotToContainer(new Slot(playerInventory, l, 8 + l * 18, 142));
        }
        // Fills the result slot once so it matches the grid's initial contents.
        this.onInventoryChanged(this.craftMatrix);
    }
    
    @Override
    public final void onContainerClosed(final AbstractCombatEntity player) {
        super.onContainerClosed(player);
        // Only the non-remote world empties the grid, and each removed stack is given to the
        // player.
        if (!this.world.isRemote) {
            for (int i = 0; i < 9; ++i) {
                final ItemStack stack;
                if ((stack = this.craftMatrix.removeEntry(i)) != null) {
                    player.giveItem(stack);
                }
            }
        }
    }
    
    @Override
    public final boolean canInteractWith(final AbstractCombatEntity player) {
        // 64.0 is 8 squared, so the player must be within 8 blocks of the block's center, and the
        // block must not be air.
        if (this.world.getBlockStateAt(this.posX, this.posY, this.posZ) != Blocks.AIR && player.getDistanceSq(this.posX + 0.5, this.posY + 0.5, this.posZ + 0.5) <= 64.0) {
            return true;
        }
        return false;
    }
    
    @Override
    public final ItemStack getSlotStack(final AbstractCombatEntity player, final int index) {
        ItemStack result = null;
        Slot slot;
        if ((slot = (Slot)this.slots.get(index)) != null && slot.hasStack()) {
            final ItemStack slotStack;
            // The copy keeps the count from before merging; if the merge leaves the count
            // unchanged, null is returned.
            result = (slotStack = slot.peekStack()).copy();
            // result slot, inventory rows and hotbar each move into a different slot range
            if (index == 0) {
                if (!this.mergeItemStack(slotStack, 10, 46, true)) {
                    return null;
                }
                slot.tryMerge(slotStack, result);
            }
            else if (index >= 10 && index < 37) {
                if (!this.mergeItemStack(slotStack, 37, 46, false)) {
                    return null;
                }
            }
            else if (index >= 37 && index < 46) {
                if (!this.mergeItemStack(slotStack, 10, 37, false)) {
                    return null;
                }
            }
            else if (!this.mergeItemStack(slotStack, 10, 46, false)) {
                return null;
            }
            if (slotStack.count == 0) {
                slot.putStack((ItemStack)null);
            }
            else {
                slot.markDirty();
            }
            if (slotStack.count == result.count) {
                return null;
            }
            slot.onTake(player, slotStack);
        }
        return result;
    }
    
    @Override
    public final void onInventoryChanged(final ItemInventory inventory) {
        // Runs on every grid change and writes the recipe lookup's result into slot 0.
        this.resultInventory.setEntry(0, CraftingRecipes.getInstance().findRecipe(this.craftMatrix, this.world));
    }
}
