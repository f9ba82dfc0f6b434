/*
 * Entity filter that accepts only living entities whose creature attribute is anything other than
 * NONE.
 */
package unnamed;

public final class FilterPredicate implements EntitySelector
{
    @Override
    public final boolean matches(final Entity entity) {
        return entity instanceof LivingEntity && ((LivingEntity)entity).getCreatureAttribute() != EntityType.NONE;
    }
}
