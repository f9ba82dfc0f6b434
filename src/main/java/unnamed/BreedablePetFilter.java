package unnamed;

/**
 * Matches the PetAnimal entities that have flag 16 (breeding) set, so PetAnimal's search for the
 * nearest of them yields PetAnimal only.
 */
public final class BreedablePetFilter implements EntitySelector
{
    @Override
    public final boolean matches(final Entity entity) {
        return entity instanceof PetAnimal && ((PetAnimal)entity).hasFlag(16);
    }
}
