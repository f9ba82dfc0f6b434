/*
 * Entity selector accepting exactly Hoverable instances; a null entity fails instanceof and is
 * rejected.
 */
package unnamed;

public final class TypeMatcher implements EntitySelector {
    @Override
    public final boolean matches(Entity entity) {
        return entity instanceof Hoverable;
    }
}
