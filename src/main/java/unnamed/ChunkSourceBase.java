/*
 * Caches generated features by packed chunk coordinates and persists each one through a
 * per-provider storage object held by the world. generateChunk creates a feature at most once per
 * chunk key, stores it in the map and writes its save tag. populateChunk applies the cached
 * features that overlap a 16-by-16 area, and findNearestEntry reseeds the random source, generates
 * the target chunk and returns the closest feature center. Each public entry point calls
 * initStorage first, which loads the storage once and refills the map from its saved tags before
 * any lookup.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public abstract class ChunkSourceBase extends StructureGenerator3 {

    /**
     * Keys are the long values produced by IntPair.pack from chunk x and z; values are the
     * features created or reloaded for those chunks.
     */
    public Map chunks = new HashMap();
    private BlockEntityStorage storage;
    private PacketState chunkLoader;

    @Override
    public final void generateChunk(AbstractWorld world, int x, int z, int xSpan, int zSpan, Block3[] blocks) {
        this.initStorage(world);
        long key = IntPair.pack(x, z);
        // A key already in the map, whether generated earlier or reloaded from storage, is
        // skipped, so a chunk's feature is built and saved only once.
        if (!this.chunks.containsKey(key)) {
            this.random.nextInt();

            try {
                // The break makes this run at most once, so it acts as a single check that the
                // subclass accepts this chunk.
                while (this.isChunkLoaded(x, z)) {
                    AbstractWorldFeature feature = this.createChunk(x, z);
                    this.chunks.put(key, feature);
                    this.storeChunkData(x, z, feature);
                    break;
                }
            } catch (Throwable e) {
                CrashReport crashReport = CrashReport.reportAndWrap(e, StringTable3.literals[976]);
                CrashReportCategory category = crashReport.pushFrameSkipping(StringTable3.literals[977], 1);
                category.addCrashSectionCallable(StringTable3.literals[978], new ExecuteTask(this, x, z));
                category.addCrashSection(StringTable3.literals[979], String.format(StringTable3.literals[980], Integer.valueOf(x), Integer.valueOf(z)));
                category.addCrashSectionCallable(StringTable3.literals[981], new ValueCallable2(this, x, z));
                category.addCrashSectionCallable(StringTable3.literals[982], new ClassNameCallable3(this));

                throw new GeneratorException(crashReport);
            }
        }
    }

    private void storeChunkData(int x, int z, AbstractWorldFeature chunk) {
        // The tag is written before markReady, so the storage is only flagged after it holds the
        // new data.
        this.storage.writeTagAt(chunk.createSaveTag(x, z), x, z);
        this.storage.markReady();
    }

    public final void initStorage(AbstractWorld world) {
        // The null check makes loading happen once; later calls reuse the same storage and do not
        // reread the saved tags.
        if (this.storage == null) {
            this.storage = (BlockEntityStorage) world.getOrCreateStat(BlockEntityStorage.class, this.getProviderName());
            // With no saved storage for this provider name, a new empty one is created and
            // registered with the world under that name.
            if (this.storage == null) {
                this.storage = new BlockEntityStorage(this.getProviderName());
                world.put(this.getProviderName(), this.storage);
            } else {
                BlockEntityStorage loadedStorage = this.storage;
                NBTTagCompound storedTag = loadedStorage.storedTag;
                Set keys = storedTag.keySet();
                Iterator keyIterator = keys.iterator();

                while (keyIterator.hasNext()) {
                    String key = (String) keyIterator.next();
                    Packet6 tag = storedTag.get(key);

                    // only compound tags (id 10) carry saved entries
                    if (tag.getId() == 10) {
                        NBTTagCompound compound = (NBTTagCompound) tag;
                        // An entry needs both coordinate keys to be placed in the map; entries
                        // without them are ignored.
                        if (compound.hasKey(StringTable3.literals[983]) && compound.hasKey(StringTable3.literals[984])) {
                            int chunkX = compound.getInt(StringTable3.literals[983]);
                            int chunkZ = compound.getInt(StringTable3.literals[984]);
                            AbstractWorldFeature feature = TypeRegistry.createMessage(compound, world);

                            // Entries that produce no feature are skipped, leaving that chunk free
                            // to be generated again later.
                            if (feature != null) {
                                this.chunks.put(IntPair.pack(chunkX, chunkZ), feature);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first valid feature that overlaps the column at x and z and has a child whose
     * bounding box contains the full point; the loop follows the map's iteration order.
     */
    public final AbstractWorldFeature getChunkAt(int x, int y, int z) {
        for (AbstractWorldFeature feature : (Collection<AbstractWorldFeature>) this.chunks.values()) {
            if (feature.isValid() && feature.dataStore.overlapsXZ(x, z, x, z)) {
                for (WorldGenLevel child : (LinkedList<WorldGenLevel>) feature.children) {
                    if (child.boundingBox.contains(x, y, z)) {
                        return feature;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Fallback candidate positions for findNearestEntry, consulted only when no valid cached
     * feature exists; this base version supplies none.
     */
    public List getExtraChunks() {
        return null;
    }

    public abstract String getProviderName();

    public final BlockPos findNearestEntry(AbstractWorld sourceWorld, int x, int y, int z) {
        this.world = sourceWorld;
        this.initStorage(sourceWorld);
        // The seed mixes the world id with the chunk coordinates, so the same world and chunk
        // always produce the same random state before generation.
        this.random.setSeed(sourceWorld.worldInfo.getUid());
        long xSeed = this.random.nextLong();
        long zSeed = this.random.nextLong();
        // x >> 4 turns a block coordinate into a chunk coordinate: x = 37 gives 2, and x = -1
        // gives -1 because the shift rounds toward negative infinity.
        long xPart = (long) (x >> 4) * xSeed;
        long zPart = (long) (z >> 4) * zSeed;
        this.random.setSeed(xPart ^ zPart ^ sourceWorld.worldInfo.getUid());
        this.generateChunk(sourceWorld, x >> 4, z >> 4, 0, 0, null);
        double nearestDistance = Double.MAX_VALUE;
        BlockPos nearest = null;

        for (AbstractWorldFeature feature : (Collection<AbstractWorldFeature>) this.chunks.values()) {
            if (feature.isValid()) {
                BlockPos center = ((WorldGenLevel) feature.children.get(0)).getCenter();
                int dx = center.x - x;
                int dy = center.y - y;
                int dz = center.z - z;
                // Squared distance avoids a square root and keeps the same ordering; dx = 3, dy =
                // 4, dz = 0 gives 25.
                double distance = (double) dx * dx + (double) dy * dy + (double) dz * dz;

                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = center;
                }
            }
        }

        if (nearest != null) {
            return nearest;
        }

        // Reached only when no valid feature was found, so nearestDistance is still
        // Double.MAX_VALUE and any extra candidate can win.
        List extraChunks = this.getExtraChunks();

        if (extraChunks != null) {
            BlockPos nearestExtra = null;

            for (BlockPos candidate : (List<BlockPos>) extraChunks) {
                int dx = candidate.x - x;
                int dy = candidate.y - y;
                int dz = candidate.z - z;
                double distance = (double) dx * dx + (double) dy * dy + (double) dz * dz;

                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearestExtra = candidate;
                }
            }

            return nearestExtra;
        }

        return null;
    }

    public abstract AbstractWorldFeature createChunk(int x, int z);

    public final boolean populateChunk(AbstractWorld world, Random random, int chunkX, int chunkZ) {
        this.initStorage(world);
        // Offsets the area by 8 blocks from the chunk corner: chunkX = 2 gives startX = 40 and a
        // box spanning 40 to 55.
        int startX = (chunkX << 4) + 8;
        int startZ = (chunkZ << 4) + 8;
        boolean generated = false;
        Iterator iterator = this.chunks.values().iterator();

        while (iterator.hasNext()) {
            AbstractWorldFeature feature = (AbstractWorldFeature) iterator.next();

            if (feature.isValid() && feature.dataStore.overlapsXZ(startX, startZ, startX + 15, startZ + 15)) {
                feature.pruneChildren(world, random, new BlockBox(startX, startZ, startX + 15, startZ + 15));
                generated = true;
                // Each feature touched here is saved again so its changed state is persisted.
                this.storeChunkData(feature.width, feature.height, feature);
            }
        }

        return generated;
    }

    public abstract boolean isChunkLoaded(int x, int z);
}
