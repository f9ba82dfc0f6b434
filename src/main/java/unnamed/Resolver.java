package unnamed;

// Resolves an integer id to a WorldTileEntity
public interface Resolver
{
    /**
     * No behaviour is fixed here for unknown ids.
     */
    WorldTileEntity resolve(int i);
}
