/*
 * Keeps an in-memory set of chunks that are created on request and never loaded or saved: getChunk
 * makes a fresh chunk, indexes it by packed coordinates in the map and appends it to the list,
 * getTileAt reads back through the map, and unloadQueuedChunks ticks everything in the list. Most
 * other provider hooks are fixed no-ops or constants.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class DummyChunkProvider implements WorldAccess
{
    /**
     * Maps packed x/z coordinates to chunks; getName reports its entry count next to the list
     * size.
     */
    public LongHashMap counter;
    private AbstractSkinPlayer settings;
    private Chunk emptyChunk;
    public List chunks;
    private static Logger logger = LogManager.getLogger();
    private AbstractWorld world;

    @Override
    public final String getName() {
        return StringTable5.strings[755] + this.counter.entryCount + Strings.strings[56] + this.chunks.size();
    }

    @Override
    public final boolean isValid() {
        return false;
    }

    @Override
    public final Chunk getTileAt(final int x, final int z) {
        Object o = this.counter.get(IntPair.pack(x, z));
        if (o == null) {
            // Unknown coordinates get the shared placeholder built at construction, never null.
            o = this.emptyChunk;
        }
        return (Chunk)o;
    }

    public DummyChunkProvider(final AbstractWorld world) {
        super();
        this.counter = new LongHashMap();
        this.chunks = new ArrayList();
        this.emptyChunk = new SeededRandomLayer(world, 0, 0);
        this.world = world;
    }

    @Override
    public final boolean isInBounds(final int x, final int z) {
        return true;
    }

    @Override
    public final void tick() {
    }

    @Override
    public final List findNearby(final CreatureType type, final int x, final int y, final int z) {
        return null;
    }

    @Override
    public final void transfer(final WorldAccess provider, final int x, final int z) {
    }

    @Override
    public final int getSize() {
        return this.chunks.size();
    }

    @Override
    public final boolean unloadQueuedChunks() {
        final long start = System.currentTimeMillis();
        for (final Chunk chunk : (List<Chunk>)this.chunks) {
            // Each chunk is told whether more than 5 ms have passed since the loop began, so later
            // chunks in a slow pass get true.
            chunk.tickChunk(System.currentTimeMillis() - start > 5L);
        }
        if (System.currentTimeMillis() - start > 100L) {
            DummyChunkProvider.logger.info(StringTable5.strings[754], new Object[] { System.currentTimeMillis() - start });
        }
        return false;
    }

    @Override
    public final boolean setEnabled(final boolean enabled) {
        return true;
    }

    @Override
    public final void setDirty(final int x, final int z) {
    }

    @Override
    public final Chunk getChunk(final int x, final int z) {
        // Builds a new chunk on every call; a repeat call for the same coordinates replaces the
        // map entry but adds a second list entry.
        final Chunk chunk = new Chunk(this.world, x, z);
        this.counter.put(IntPair.pack(x, z), chunk);
        this.chunks.add(chunk);
        chunk.isUnloading = true;
        return chunk;
    }

    @Override
    public final BlockPos spawn(final AbstractWorld world, final String name, final int x, final int y, final int z) {
        return null;
    }
}
