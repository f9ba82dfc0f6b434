/*
 * Holder of shared lookup state: three public hashtables, a public registry and private fields,
 * with no behaviour of its own.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public final class WorldDataCache {
    private OreClusterFeature blockRegistry;
    public Hashtable nameMap;
    private StateSnapshot tileMap;
    private AsyncChunkStorage chunkHandle;
    public Hashtable idMap;
    public Hashtable classMap;
    public Acceptor registry;
    private Vector pending;
}
