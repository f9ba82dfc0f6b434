package unnamed;

public final class ConditionalSlot extends Slot
{

    public ConditionalSlot(InventoryContainer cn, ChunkSource iinventory, int i, int j, int k, PetAnimal pet)
    {
        super(iinventory, i, j, k);
    	this.pet = pet;
    }

    @Override
    public final boolean canInsert(ItemStack itemstack)
    {
        // On top of the base check, accepts only breeding items, and only while the pet is idle.
        return super.canInsert(itemstack) && pet.isIdle() && PetAnimal.isBreedingItem(itemstack.item);
    }

    private PetAnimal pet;

    @Override
    public final boolean isEnabled()
    {
        return pet.isIdle();
    }
}
