package unnamed;

public class HorseContainer extends AbstractContainer {
    private PetAnimal entity;
    private ItemInventory source;
    private BeaconContainer items;

    @Override
    public final ItemStack getSlotStack(AbstractCombatEntity player, int index) {
        ItemStack result = null;
        Slot slot;
        if ((slot = (Slot) slots.get(index))
                != null && slot.hasStack()) {
            ItemStack stack;
            result = (stack = slot.peekStack()).copy();
            // Indices below the pet's capacity are pet slots. These go to player slots, filled
            // from the end.
            if (index < source.getCapacity()) {
                if (!mergeItemStack(stack, source.getCapacity(),
                        slots.size(), true)) {
                    return null;
                }
            } else if (getSlot(1).canInsert(stack) && !getSlot(1).hasStack()) {
                if (!mergeItemStack(stack, 1, 2, false)) {
                    return null;
                }
            } else if (getSlot(0).canInsert(stack)) {
                if (!mergeItemStack(stack, 0, 1, false)) {
                    return null;
                }
            } else if (source.getCapacity() <= 2 ||
                    !mergeItemStack(stack, 2, source.getCapacity(),
                            false)) {
                return null;
            }
            if (stack.count == 0) {
                slot.putStack(null);
            } else {
                slot.markDirty();
            }
        }
        return result;
    }

    public HorseContainer(ItemInventory playerInv, ItemInventory petInv,
                              PetAnimal pet) {
        source = petInv;
        this.entity = pet;
        petInv.openInventory();
        addSlotToContainer(new SolidStepChecker(this,
                petInv, 0, 8, 18));
        addSlotToContainer(new ConditionalSlot(this,
                petInv, 1, 8, 36, pet));
        PetAnimal petCopy;
        // Adds 15 chest slots only with flag 8. Example: row 1, column 0 is index 7 at (80, 36).
        if ((petCopy = pet).hasFlag(8))
            for (int x0 = 0; x0 < 3; x0++)
                for (int y = 0; y < 5; y++)
                    addSlotToContainer(new Slot(petInv,
                            y + 2 + x0 * 5, 80 + y * 18, 18 + x0 * 18));
        for (int x = 0; x < 3; x++)
            for (int y = 0; y < 9; y++)
                addSlotToContainer(new Slot(playerInv,
                        y + x * 9 + 9, 8 + y * 18, 102 + x * 18 - 18));
        for (int x = 0; x < 9; x++)
            addSlotToContainer(new Slot(playerInv, x, 8 + x * 18, 142));
    }

    @Override
    public final boolean canInteractWith(AbstractCombatEntity player) {
        if (source.canInteract(player) &&
                entity.canBeCollidedWith() &&
                entity.distanceTo(player) < 8.0F)
            return true;
        return false;
    }

    @Override
    public final void onContainerClosed(AbstractCombatEntity player) {
        super.onContainerClosed(player);
        source.closeInventory();
    }
}
