package unnamed;

/**
 * Concrete subclass of TypeTokenBase with no members of its own.
 */
public final class SimpleTypeToken extends TypeTokenBase {
}
