/*
 * Adds three private fields to BlockMaterial and declares no methods or constructors.
 */
package unnamed;

public final class PlayerStateHolder extends BlockMaterial
{
    private ServiceRegistry playerData;
    private PacketIds loaderState;
    private EnvironmentInfo chunkCache;
}
