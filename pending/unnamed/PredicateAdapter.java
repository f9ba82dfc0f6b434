package unnamed;

public final class PredicateAdapter implements EntitySelector
{
    @Override
    public final boolean matches(final Entity entity) {
        // Accepts exactly the entities whose isValidTarget() is true.
        return entity.isValidTarget();
    }
}
