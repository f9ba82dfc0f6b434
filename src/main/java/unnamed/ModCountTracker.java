package unnamed;

/**
 * A bottle slot of the brewing stand: it takes only potions and glass bottles, one at a time.
 */
public final class ModCountTracker extends Slot {
    private AbstractCombatEntity player;

    public ModCountTracker(AbstractCombatEntity player, ItemInventory inventory, int index, int posX, int posY) {
        super(inventory, index, posX, posY);
        this.player = player;
    }

    @Override
    public final boolean canInsert(ItemStack stack) {
        return isArmor(stack);
    }

    @Override
    public final int getCapacity() {
        return 1;
    }

    /** Whether the stack may stand in a bottle slot. */
    public static boolean isArmor(ItemStack stack) {
        return stack != null && (stack.item == DropTypes.potion || stack.item == DropTypes.glassBottle);
    }
}
