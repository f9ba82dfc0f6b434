/*
 * Lazily creates Chunk3 objects per chunk, found by block position; regionMap gives lookup by
 * packed key, regions keeps creation order, and each getRegion call stamps worldTime with the
 * current milliseconds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RegionCache
{
    public long lastUsed;
    private BiomeSource parent;
    private Object loader;
    private HumanoidModel3 storage;
    public LongHashMap regionMap;
    private DragWidget lock;
    private Object executor;
    public List regions;
    
    public RegionCache(final BiomeSource source) {
        this.regionMap = new LongHashMap();
        this.regions = new ArrayList();
        this.parent = source;
    }
    
    public final Chunk3 getRegion(final int x, final int z) {
        final int chunkX = x >> 4;
        final int chunkZ = z >> 4;
        // Each coordinate is masked to 32 bits so a negative chunkX's sign bits can't overwrite
        // chunkZ; x = -1, z = 35 gives chunkX -1, chunkZ 2 and key 0x2FFFFFFFF.
        final long key = (long) chunkX & 0xFFFFFFFFL | ((long) chunkZ & 0xFFFFFFFFL) << 32;
        Chunk3 value = (Chunk3) this.regionMap.get(key);
        if (value == null) {
            value = new Chunk3(this, chunkX, chunkZ);
            this.regionMap.put(key, value);
            this.regions.add(value);
        }
        value.worldTime = MinecraftServer.getCurrentTimeMillis();
        return value;
    }

    public static BiomeSource getParent(final RegionCache cache) {
        return cache.parent;
    }
}
