/*
 * Holds one private EntityState reference and declares no behaviour of its own.
 */
package unnamed;

public final class EntityHolder extends Object {
    private EntityState state;
}
