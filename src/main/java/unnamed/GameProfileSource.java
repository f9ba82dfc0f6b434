/*
 * Holds a volatile label and a volatile timestamp starting at 0, alongside collaborator
 * references.
 */
package unnamed;

public class GameProfileSource {
    private SegmentedModel owner;
    public volatile String label = Strings.stringTable[884];
    private volatile long timestamp = 0L;
    private JsonMap tagBuilder;
    private TrackedEntity tagReader;
    private StatePacket statePacket;
}
