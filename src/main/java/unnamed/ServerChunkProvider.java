/*
 * Keeps the loaded chunks of one world in a map keyed by packed x,z coordinates, with the same
 * chunks also held in a list. On first request, a chunk is read from a saver or else generated by
 * a delegate. queueUnload marks chunks for unloading, getChunk cancels that mark, and
 * unloadQueuedChunks later saves and drops up to 100 marked chunks per call. After each load,
 * getChunk finds every fully loaded 2x2 square that contains the new chunk and calls transfer for
 * that square's lower corner. transfer populates an unmodified chunk and hands it on to the
 * delegate. setEnabled saves the chunks that report they need an update.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ServerChunkProvider
implements WorldAccess
{
    /**
     * Returned when no chunk can be stored or generated, and when getTileAt may not load one.
     */
    private Chunk emptyChunk;
    private ChunkSaver chunkLoader;
    /**
     * Packed keys waiting to be unloaded; the constructor backs this set with a ConcurrentHashMap.
     */
    private Set pendingChunks;
    private CappedHashSet cappedSet;
    /**
     * Holds the same chunks as chunkMap, in load order; setEnabled walks a copy of it.
     */
    public List chunks;
    /**
     * When true, getTileAt loads missing chunks even if the world config does not allow spawning.
     */
    private boolean allowGenerate;
    private LongHashMap chunkMap;
    private static Logger logger = LogManager.getLogger();
    private IntegratedServerWorld config;
    /**
     * Generates chunks that the saver has none of, and receives the spawn, findNearby and transfer
     * calls; when it is null, getChunk falls back to emptyChunk.
     */
    private WorldAccess delegate;

    private void ensureLoaded(Chunk chunk) {
        if (this.chunkLoader != null) {
            return;
        }
    }

    /**
     * Returns null when there is no saver, when the saver has no chunk, or when loading throws
     * (the error is logged), so that getChunk moves on to generation.
     */
    private Chunk loadChunk(int x, int z) {
        Chunk chunk;
        if (this.chunkLoader == null) {
            return null;
        }
        try {
            chunk = this.chunkLoader.loadChunk(this.config, x, z);
            if (chunk != null) {
                chunk.lastUnloadTime = this.config.worldInfo.getLastTick();
                if (this.delegate != null) {
                    this.delegate.setDirty(x, z);
                }
            }
            return chunk;
        }
        catch (Exception exception) {
            logger.error(StringTable.strings[505], exception);
            return null;
        }
    }

    @Override
    public final BlockPos spawn(AbstractWorld world, String type, int x, int y, int z) {
        return this.delegate.spawn(world, type, x, y, z);
    }

    private void saveChunk(Chunk chunk) {
        if (this.chunkLoader == null) {
            return;
        }
        try {
            // The chunk is stamped with the current tick before it is written. IO and config
            // errors are logged and swallowed, so the caller carries on as if the save worked.
            chunk.lastUnloadTime = this.config.worldInfo.getLastTick();
            this.chunkLoader.saveChunk(this.config, chunk);
        }
        catch (IOException iOException) {
            logger.error(StringTable.strings[507], iOException);
        }
        catch (ConfigException configException) {
            logger.error(StringTable.strings[508], configException);
        }
    }

    @Override
    public final List findNearby(CreatureType tile, int radius, int max, int flags) {
        return this.delegate.findNearby(tile, radius, max, flags);
    }

    @Override
    public final boolean unloadQueuedChunks() {
        // While saving is disabled, queued unloads stay pending. Otherwise at most 100 queued chunks are
        // unloaded per call, and the delegate is called either way.
        if (!this.config.savingDisabled) {
            for (int i = 0; i < 100; ++i) {
                Chunk chunk;
                // Once the set is empty, the remaining iterations of the loop do nothing.
                if (this.pendingChunks.isEmpty()) continue;
                Long key = (Long)this.pendingChunks.iterator().next();
                if ((chunk = (Chunk)this.chunkMap.get(key.longValue())) != null) {
                    chunk.onUnload();
                    this.saveChunk(chunk);
                    this.ensureLoaded(chunk);
                    this.chunks.remove(chunk);
                }
                // The key leaves both structures even when no chunk was mapped, which drops keys
                // queued for chunks that were never loaded.
                this.pendingChunks.remove(key);
                this.chunkMap.remove(key.longValue());
            }
        }
        return this.delegate.unloadQueuedChunks();
    }

    public final void queueUnload(int x, int z) {
        if (this.config.worldSettings.isSurfaceWorld()) {
            BlockPosition3 chunk = this.config.getSpawnPoint();
            // These give the block offset of the chunk's centre from spawn. For x=3 and spawn x=0,
            // dx is 48+8=56, which is inside the range. For x=8, dx is 136, which is over 128, so
            // the chunk is queued. On surface worlds, chunks within 128 blocks of spawn on both
            // axes are never queued.
            int dx = (x << 4) + 8 - chunk.x;
            int dz = (z << 4) + 8 - chunk.z;
            if (dx < -128 || dx > 128 || dz < -128 || dz > 128) {
                this.pendingChunks.add(IntPair.pack(x, z));
            }
        } else {
            this.pendingChunks.add(IntPair.pack(x, z));
        }
    }

    @Override
    public final Chunk getChunk(int x, int z) {
        long key = IntPair.pack(x, z);
        // A request for a chunk cancels any pending unload of it, even when the chunk is already
        // mapped.
        this.pendingChunks.remove(key);
        Chunk chunk = (Chunk)this.chunkMap.get(key);
        if (chunk == null) {
            // Sources are tried in order: the saver first, then generation by the delegate, then
            // emptyChunk if there is no delegate.
            chunk = this.loadChunk(x, z);
            if (chunk == null) {
                if (this.delegate == null) {
                    chunk = this.emptyChunk;
                } else {
                    try {
                        chunk = this.delegate.getTileAt(x, z);
                    }
                    catch (Throwable throwable) {
                        CrashReport crashReport = CrashReport.reportAndWrap(throwable, StringTable.strings[501]);
                        CrashReportCategory crashReportCategory = crashReport.pushFrameSkipping(StringTable.strings[502], 1);
                        crashReportCategory.addCrashSection(LiteralStrings.strings[70], String.format(StringTable3.literals[980], x, z));
                        crashReportCategory.addCrashSection(StringTable.strings[503], key);
                        crashReportCategory.addCrashSection(StringTable.strings[504], this.delegate.getName());
                        throw new GeneratorException(crashReport);
                    }
                }
            }
            // Whatever was chosen is mapped and listed under this key, the shared emptyChunk
            // included, and its onLoad runs.
            this.chunkMap.put(key, chunk);
            this.chunks.add(chunk);
            chunk.onLoad();
            // Transfer this chunk and its neighbours once the chunks they depend on are loaded
            if (!chunk.isModified && this.isInBounds(x + 1, z + 1) && this.isInBounds(x, z + 1) && this.isInBounds(x + 1, z)) {
                this.transfer(this, x, z);
            }
            // Each later check needs every other chunk of its square to be loaded already, so a
            // square is transferred only by the chunk that completes it.
            if (this.isInBounds(x - 1, z) && !this.getTileAt(x - 1, z).isModified && this.isInBounds(x - 1, z + 1) && this.isInBounds(x, z + 1) && this.isInBounds(x - 1, z + 1)) {
                this.transfer(this, x - 1, z);
            }
            if (this.isInBounds(x, z - 1) && !this.getTileAt(x, z - 1).isModified && this.isInBounds(x + 1, z - 1) && this.isInBounds(x + 1, z - 1) && this.isInBounds(x + 1, z)) {
                this.transfer(this, x, z - 1);
            }
            if (this.isInBounds(x - 1, z - 1) && !this.getTileAt(x - 1, z - 1).isModified && this.isInBounds(x, z - 1) && this.isInBounds(x - 1, z)) {
                this.transfer(this, x - 1, z - 1);
            }
        }
        return chunk;
    }

    @Override
    public final boolean isValid() {
        if (!this.config.savingDisabled) {
            return true;
        }
        return false;
    }

    @Override
    public final void tick() {
        if (this.chunkLoader != null) {
            this.chunkLoader.flush();
        }
    }

    @Override
    public final void setDirty(int i, int i2) {
    }

    @Override
    public final int getSize() {
        return this.chunkMap.entryCount;
    }

    @Override
    public final void transfer(WorldAccess sourceWorld, int x, int z) {
        // If the chunk is not mapped, getTileAt may load or generate it here.
        Chunk chunk = this.getTileAt(x, z);
        // Modified chunks are skipped. markDirty runs only after a delegate has taken the
        // transfer.
        if (!chunk.isModified) {
            chunk.populateChunk();
            if (this.delegate != null) {
                this.delegate.transfer(sourceWorld, x, z);
                chunk.markDirty();
            }
        }
    }

    @Override
    public final Chunk getTileAt(int x, int z) {
        Chunk chunk = (Chunk)this.chunkMap.get(IntPair.pack(x, z));
        if (chunk == null) {
            // A missing chunk is loaded only if spawning or generation is allowed. Otherwise
            // emptyChunk is returned without being stored.
            if (this.config.allowSpawn || this.allowGenerate) {
                return this.getChunk(x, z);
            }
            return this.emptyChunk;
        }
        return chunk;
    }

    @Override
    public final boolean isInBounds(int x, int z) {
        return this.chunkMap.containsKey(IntPair.pack(x, z));
    }

    @Override
    public final String getName() {
        // Reports the count of mapped chunks and of pending unloads.
        return StringTable.strings[509] + this.chunkMap.entryCount + StringTable.strings[510] + this.pendingChunks.size();
    }

    public ServerChunkProvider(IntegratedServerWorld config, ChunkSaver chunkLoader, WorldAccess delegate) {
        this.pendingChunks = Collections.newSetFromMap(new ConcurrentHashMap());
        this.allowGenerate = true;
        this.chunkMap = new LongHashMap();
        this.chunks = new ArrayList();
        this.emptyChunk = new SeededRandomLayer(config, 0, 0);
        this.config = config;
        this.chunkLoader = chunkLoader;
        this.delegate = delegate;
    }

    /**
     * With z true, every chunk that needs an update is saved and the result is true. With z false,
     * the method stops after 24 saves and returns false, so for 30 such chunks the first call
     * saves 24. The copy lets the list change without affecting this walk.
     */
    @Override
    public final boolean setEnabled(boolean z) {
        int count = 0;
        ArrayList chunks = Lists.newArrayList((Iterable)this.chunks);
        for (int i = 0; i < chunks.size(); ++i) {
            Chunk chunk = (Chunk)chunks.get(i);
            if (z) {
                this.ensureLoaded(chunk);
            }
            if (!chunk.needsUpdate(z)) continue;
            this.saveChunk(chunk);
            // The dirty flag is cleared whether or not saveChunk succeeded.
            chunk.isDirty = false;
            if (++count != 24 || z) continue;
            return false;
        }
        return true;
    }
}
