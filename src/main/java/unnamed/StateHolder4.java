/*
 * BaseRecord subclass that only declares three private reference fields and adds no methods.
 */
package unnamed;

public final class StateHolder4 extends BaseRecord
{
    private ChunkSourceBase pendingState;
    private ParticleSpark lastSeen;
    private ChainedPlacementFeature settings;
}
