package unnamed;

public final class ConditionalSlot extends Slot
{

    public ConditionalSlot(HorseContainer cn, ItemInventory iinventory, int i, int j, int k, PetAnimal pet)
    {
        super(iinventory, i, j, k);
    	this.pet = pet;
    }

    @Override
    public final boolean canInsert(ItemStack itemstack)
    {
        // On top of the base check, accepts only the armour items (isSpecialVariant), and only for a pet that wears armour (isResting).
        return super.canInsert(itemstack) && pet.isResting() && PetAnimal.isSpecialVariant(itemstack.item);
    }

    private PetAnimal pet;

    @Override
    public final boolean isEnabled()
    {
        return pet.isResting();
    }
}
