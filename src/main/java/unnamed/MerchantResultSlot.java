/*
 * Output slot of a trading screen: the slot's inventory holds two offered stacks in entries 0 and
 * 1 and the current recipe in currentTransfer. Players cannot insert into it. Amounts taken or
 * placed build up in pendingCount, which setStack hands to applyDamageTo with the owner and then
 * resets. When the result is taken, the recipe's costs are deducted from the offered stacks in
 * either order, the listener receives the recipe, and emptied stacks are cleared.
 */
package unnamed;
import paulscode.sound.Source;

public final class MerchantResultSlot extends Slot {
    private StackInventory slotInventory;
    private Object takeHandler;
    private Source stackSource;
    private Object slotArray;
    private Slot slotState;

    private EventListener listener;
    private AbstractCombatEntity owner;

    @Override
    public final ItemStack getStack(int count) {
        if (this.hasStack()) {
            // Counts no more than the slot holds: asking for 10 from a stack of 4 adds 4.
            this.pendingCount += Math.min(count, this.peekStack().count);
        }

        return super.getStack(count);
    }

    @Override
    public final boolean canInsert(ItemStack stack) {
        return false;
    }

    @Override
    public final void placeStack(ItemStack stack, int amount) {
        // The amount is added first so that setStack spends it and clears it at once.
        this.pendingCount += amount;
        this.setStack(stack);
    }

    // deducts the recipe's costs from the offered stacks when their items match
    private static boolean consumeCosts(BlockLocation recipe, ItemStack offered, ItemStack secondOffered) {
        // Items are compared by identity, not by amount. A recipe with a second cost needs a
        // matching second stack; a recipe without one requires the second stack to be null.
        ItemStack firstCost = recipe.origin;
        ItemStack secondCost = recipe.extra;
        if (offered != null && offered.item == firstCost.item) {
            if (secondCost != null && secondOffered != null && secondCost.item == secondOffered.item) {
                offered.count -= firstCost.count;
                secondOffered.count -= secondCost.count;
                return true;
            } else if (secondCost == null && secondOffered == null) {
                offered.count -= firstCost.count;
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void onTake(AbstractCombatEntity player, ItemStack stack) {
        this.setStack(stack);
        BlockLocation recipe = this.slotInventory.currentTransfer;
        if (recipe != null) {
            ItemStack first = this.slotInventory.slots[0];
            ItemStack second = this.slotInventory.slots[1];
            // Trying both orders lets the stacks sit in either entry: with entry 0 empty and entry
            // 1 holding 5 of an item priced 3, the first call fails on the null and the swapped
            // call leaves 2.
            if (consumeCosts(recipe, first, second) || consumeCosts(recipe, second, first)) {
                this.listener.handle(recipe);
                // Counts were reduced in place, so a stack at zero or below becomes null before
                // both entries are written back.
                if (first != null && first.count <= 0) {
                    first = null;
                }

                if (second != null && second.count <= 0) {
                    second = null;
                }

                this.slotInventory.setEntry(0, first);
                this.slotInventory.setEntry(1, second);
            }

        }
    }

    public MerchantResultSlot(AbstractCombatEntity player, EventListener listener, StackInventory inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.owner = player;
        this.listener = listener;
        this.slotInventory = inventory;
    }

    /**
     * Items moved since the last setStack; it goes back to zero there.
     */
    private int pendingCount;

    @Override
    public final void setStack(ItemStack stack) {
        // Resetting after use makes sure each moved item is passed on only once.
        stack.applyDamageTo(this.owner.world, this.owner, this.pendingCount);
        this.pendingCount = 0;
    }
}
