package unnamed;

// Resolves an integer id to a BaseContainer
public interface Resolver
{
    /**
     * No behaviour is fixed here for unknown ids.
     */
    BaseContainer resolve(int i);
}
