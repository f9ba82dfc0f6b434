package unnamed;

/**
 * Holds a single EntityState; it adds no behaviour of its own.
 */
public final class EntityHolder extends HolderBase {
    private EntityState state;
}
