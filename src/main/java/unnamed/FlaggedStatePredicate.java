/*
 * Matches only PetAnimal entities that have flag 16 set.
 */
package unnamed;

public final class FlaggedStatePredicate implements EntitySelector
{
	@Override
	public final boolean matches(Entity entity)
	{
		PetAnimal pet;
		return entity instanceof PetAnimal && (pet = (PetAnimal) entity).hasFlag(16);
	}
}
