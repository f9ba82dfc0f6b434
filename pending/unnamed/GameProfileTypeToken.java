package unnamed;

/**
 * Concrete subclass of TypeTokenBase; declares no members of its own.
 */
public final class GameProfileTypeToken extends TypeTokenBase
{

}
