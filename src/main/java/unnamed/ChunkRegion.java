/*
 * Builds a LightPropagation over the given bounds when it is constructed, passing this region to
 * it, and exposes it through the public propagation field.
 */
package unnamed;

public class ChunkRegion {

    private AppController env;
    public Object propagation;
    private ChunkCache cache;
    private AddressResolver resolver;
    private JsonResource resource;
    private DualCache cacheHolder;
    private SyncedEntryStore store;

    public ChunkRegion(int minX, int minY, int minZ, int maxX, int maxZ) {
        this.propagation = new LightPropagation(this, minX, minY, minZ, maxX, maxZ);
    }
}
