package unnamed;

public final class PredicateAdapter implements EntitySelector
{
    @Override
    public final boolean matches(final Entity entity) {
        // Accepts exactly the entities whose isEntityAlive() is true.
        return entity.isEntityAlive();
    }
}
