/*
 * Stores one 16x16 column of the world: up to sixteen 16-high BlockStorage sections (null until
 * first filled), per-column height and precipitation maps, biome bytes, sixteen vertical entity
 * lists and a tile-entity map keyed by local BlockPos. setBlockState is the main write path: it
 * updates the section, runs block callbacks, adjusts the height map and sky light, and flags
 * columns whose light processLightUpdates must redo later, which tickChunk drives while needsSave
 * is set. populateChunk checks every column with checkColumnLight and then has the four
 * neighbouring chunks recheck their facing edges. onLoad and onUnload copy tile entities and
 * entity lists into world collections, and setData fills the sections from one packed byte array.
 * Block, metadata, light and height-map writes set isDirty, which needsUpdate reports.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Chunk
{
	private static Logger logger = LogManager.getLogger();
    /**
     * Set to true by getLightSubtracted whenever it reads a sky light above zero; nothing in this
     * class clears it.
     */
    public static boolean lightingDebug;
    /**
     * Chunk coordinates; a local x or z of 0..15 becomes a world coordinate as (chunkX << 4) + x,
     * e.g. chunkX 3 and x 5 give 53.
     */
    public int chunkX;
    public int chunkZ;
    /**
     * Smallest height-map value; generateHeightMap and generateSkylightMap rebuild it starting
     * from Integer.MAX_VALUE, while updateSkylight only lowers it.
     */
    public int lowestHeight;
    public long inhabitedTime;
    public boolean isGenerated;
    /**
     * True from onLoad until onUnload; while true, addTileEntity also registers into
     * world.entities and removeTileEntity takes effect.
     */
    public boolean isUnloading;
    /**
     * Set by block, metadata, light and height-map writes; needsUpdate returns it.
     */
    public boolean isDirty;
    /**
     * Set by addEntity and never cleared here; needsUpdate uses it.
     */
    public boolean hasEntities;
    /**
     * Cursor over the 4096 section-column steps of processQueuedLightChecks; at 4096 or more that
     * method does nothing, and the constructor starts it there.
     */
    public int queuedLightChecks;
    /**
     * Sixteen sections indexed by y >> 4; a null entry reads as air everywhere and is created on
     * the first non-air write.
     */
    public BlockStorage[] storageArrays;
    private BlockGenerator worldSettings;
    /**
     * Set by populateChunk and setData; propagateEdgeLight acts only while it is set, and
     * tickChunk calls populateChunk when it is set but isLit is not.
     */
    public boolean isModified;
    private HugeMushroomFeature entityTickList;
    /**
     * Biome id per column at index z << 4 | x; the byte 255 marks an id not yet fetched, which
     * getBiome fills in.
     */
    public byte[] blockBiomeArray;
    /**
     * Compared against worldInfo.getLastTick() in needsUpdate.
     */
    public long lastUnloadTime;
    /**
     * Set when setBlockState flags a column in lightUpdateFlags; cleared only after
     * processLightUpdates finishes a full pass over the flags.
     */
    private boolean needsSave;
    /**
     * Set by populateChunk, cleared again if a column check fails or the area is not loaded, and
     * set by setData.
     */
    public boolean isLit;
    public AbstractWorld worldObj;
    private EnumOrdinalMap11 chunkLightStorage;
    /**
     * Per column at index z << 4 | x: one above the highest block with non-zero light opacity, so
     * positions at or above it see open sky. A column with no such block keeps its previous entry
     * when the map is rebuilt.
     */
    public int[] heightMap;
    /**
     * Same indexing as heightMap; -999 means not computed yet. getPrecipitationHeight fills it
     * lazily, and height-map rebuilds and setBlockState near the cached top reset it.
     */
    private int[] precipitationHeightMap;
    private Object ordinalMap;
    /**
     * Sixteen lists, one per 16-block vertical slice; addEntity files an entity by floor(posY /
     * 16) clamped to 0..15.
     */
    public List[] entityLists;
    /**
     * Tile entities keyed by BlockPos with chunk-local x and z (0..15) and absolute y.
     */
    public Map tileEntities;
    /**
     * Columns awaiting relight, at index x + (z << 4); set by setBlockState, consumed by
     * processLightUpdates.
     */
    private boolean[] lightUpdateFlags;
    /**
     * Set by tickChunk; one of the three flags isPopulatedAndLit requires.
     */
    private boolean isTerrainPopulated;
    
    //removes the entity from the entity list of the given section, clamped to the valid range
    public void removeEntityAt(Entity entity, int by) {
        if (by < 0) {
            by = 0;
        }
        if (by >= this.entityLists.length) {
            by = this.entityLists.length - 1;
        }
        // List.remove changes nothing when the entity is not in that slice's list.
        this.entityLists[by].remove(entity);
    }
    
    /**
     * Builds sections from a flat block array with one entry per position, skipping null and
     * hollow entries so that sections holding only those stay null.
     */
    public Chunk(final AbstractWorld world, final Block3[] data, final int chunkX, final int chunkZ) {
        this(world, chunkX, chunkZ);
        // n is the column height: 32768 entries give 128.
        int n = data.length / 256;
        // True when the world has sky light; it is passed to each new section.
        final boolean hasSkyLight = !world.worldSettings.hasNoSky;
        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                for (int k = 0; k < n; ++k) {
                    final Block3 block2;
                    // The index puts x in bits 11 and up, z in bits 7 to 10 and y below, so each
                    // column fills 128 consecutive entries; x 1, z 2, y 5 reads entry 2048 + 256 +
                    // 5 = 2309.
                    if ((block2 = data[i << 11 | j << 7 | k]) != null) {
                        if (block2.material != Block.hollowComponent) {
                            // y 70 goes to section 4, created with base y 64, and is stored at
                            // in-section y 70 & 15 = 6.
                            final int n2 = k >> 4;
                            if (this.storageArrays[n2] == null) {
                                this.storageArrays[n2] = new BlockStorage(n2 << 4, hasSkyLight);
                            }
                            this.storageArrays[n2].setBlockState(i, k & 0xF, j, block2);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * CreatureType entities go to world.tileEntities once the world is initialized and to world.entities
     * before; each section's entities go to blockEventQueue and then to notifyEntityAdded2 one by
     * one.
     */
    public void onLoad() {
        // Set before anything is registered, so any addTileEntity call from here on also registers
        // into world.entities.
        this.isUnloading = true;
        AbstractWorld world = this.worldObj;
        Collection values = this.tileEntities.values();
        if (world.isInitialized) {
            world.tileEntities.addAll(values);
        }
        else {
            world.entities.addAll(values);
        }
        for (int i = 0; i < this.entityLists.length; ++i) {
            for (Object entity : this.entityLists[i]) {

                
            }
            // Each slice's list is copied into blockEventQueue in full before its entities are
            // notified one at a time in list order.
            world = this.worldObj;
            final List list = this.entityLists[i];
            world.blockEventQueue.addAll(list);
            for (int j = 0; j < list.size(); ++j) {
                world.notifyEntityAdded2((Entity) list.get(j));
            }
        }
    }
    
    /**
     * CreatureType entities go to the world's players list (block entities to unload) and entities
     * to its entityAddQueue.
     */
    public void onUnload() {
        // Cleared first, so removeTileEntity becomes a no-op and addTileEntity stops registering
        // into world.entities.
        this.isUnloading = false;
        
        for (final WorldTileEntity tileEntity : (Collection<WorldTileEntity>)this.tileEntities.values()) {
            this.worldObj.players.add(tileEntity);
        }
        
        //add all entities to the entityAddQueue
        for (int k = 0; k < this.entityLists.length; ++k) {
            // The chunk's own lists are not cleared, so it keeps its entities.
            this.worldObj.entityAddQueue.addAll(this.entityLists[k]);
        }
    }
    
    //add a tile entity
    public void addTileEntityAt(final int x, final int lrender, final int y, final WorldTileEntity entity) {
        // x and y here are chunk-local x and z (0..15); the key uses them as given, while the
        // entity's position is turned into world coordinates.
        final BlockPos blockPos = new BlockPos(x, lrender, y);
        entity.world = this.worldObj;
        entity.posX = (this.chunkX << 4) + x;
        entity.posY = lrender;
        entity.posZ = (this.chunkZ << 4) + y;
        // Only a position whose block is a Resolver keeps the entity; otherwise its world and
        // position are still set but the map is unchanged.
        if (this.getBlockState(x, lrender, y) instanceof Resolver) {
            // A previous entity at the same key is marked dirty before being replaced, and the new
            // one starts clean so getTileEntity will return it.
            if (this.tileEntities.containsKey(blockPos)) {
                ((WorldTileEntity) this.tileEntities.get(blockPos)).markDirty();
            }
            entity.dirty = false;
            this.tileEntities.put(blockPos, entity);
        }
    }
    
    /**
     * n is local x and n2 local z; returns one above the highest block whose material is opaque or
     * transparent, cached per column.
     */
    public final int getPrecipitationHeight(final int n, final int n2) {
        final int n3 = n | n2 << 4;
        int precipitationHeightMap;
        if ((precipitationHeightMap = this.precipitationHeightMap[n3]) == -999) {
            // The scan starts at the top of the highest section and stops at y 1; if nothing
            // qualifies, -1 is cached. With the top section at 64 and the first qualifying block
            // at 70, it goes 79, 78, ... 70 and caches 71.
            int lrender = this.getTopFilledSegment() + 15;
            precipitationHeightMap = -1;
            while (lrender > 0 && precipitationHeightMap == -1) {
                final Block material;
                if (!(material = this.getBlockState(n, lrender, n2).material).isOpaque() && !material.isTransparent()) {
                    --lrender;
                }
                else {
                    precipitationHeightMap = lrender + 1;
                }
            }
            this.precipitationHeightMap[n3] = precipitationHeightMap;
        }
        return precipitationHeightMap;
    }
    
    /**
     * A missing entry is created only for blocks that make one (Resolver), as addTileEntity keeps
     * entries only for them. An entry with its dirty flag set is removed and null returned.
     */
    public WorldTileEntity getTileEntity(final int n, final int lrender, final int n2) {
        final BlockPos blockPos = new BlockPos(n, lrender, n2);
        WorldTileEntity worldTileEntity;
        if ((worldTileEntity = (WorldTileEntity) this.tileEntities.get(blockPos)) == null) {
            final Block3 block2;
            if (!((block2 = this.getBlockState(n, lrender, n2)) instanceof Resolver)) {
                return null;
            }
            // The new entity is built from the block's metadata and handed to the world in world
            // coordinates; it is returned here whether or not it ends up in the map.
            worldTileEntity = ((Resolver)block2).resolve(this.getBlockMetadata(n, lrender, n2));
            this.worldObj.addTileEntity((this.chunkX << 4) + n, lrender, (this.chunkZ << 4) + n2, worldTileEntity);
        }
        if (worldTileEntity != null && worldTileEntity.dirty) {
            this.tileEntities.remove(blockPos);
            return null;
        }
        return worldTileEntity;
    }
    
    /**
     * Rebuilds the height map like generateHeightMap but through getLightOpacity, and in a world
     * with sky recomputes each column's sky light from the top down.
     */
    public void generateSkylightMap() {
        final int topFilledSegment = this.getTopFilledSegment();
        this.lowestHeight = Integer.MAX_VALUE;
        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                // Clearing the precipitation cache makes getPrecipitationHeight recompute each
                // column on its next call.
                this.precipitationHeightMap[i + (j << 4)] = -999;
                int n = topFilledSegment + 16 - 1;
                while (n > 0) {
                    if (this.getLightOpacity(i, n - 1, j) == 0) {
                        --n;
                    }
                    else {
                        // n is one above the block that stopped the scan: the first non-zero
                        // opacity at y 70 stores 71.
                        this.heightMap[j << 4 | i] = n;
                        if (n < this.lowestHeight) {
                            this.lowestHeight = n;
                            break;
                        }
                        break;
                    }
                }
                // Sky light starts at 15 at the top of the highest section and drops by each
                // block's opacity. Air costs nothing while the light is still 15 and 1 once it has
                // dropped, so open sky stays 15 down to the first obstacle: a leaf of opacity 1
                // gives 14, the air below it 13, then 12.
                if (!this.worldObj.worldSettings.hasNoSky) {
                    int n2 = 15;
                    int n3 = topFilledSegment + 16 - 1;
                    do {
                        int n4;
                        if ((n4 = this.getLightOpacity(i, n3, j)) == 0 && n2 != 15) {
                            n4 = 1;
                        }
                        // Light is written only while it stays above zero and only into existing
                        // sections, each write notifying the world; the loop ends at zero light or
                        // before y 0.
                        if ((n2 -= n4) > 0) {
                            final BlockStorage blockStorage;
                            if ((blockStorage = this.storageArrays[n3 >> 4]) != null) {
                                blockStorage.setExtLight(i, n3 & 0xF, j, n2);
                                this.worldObj.notifyBlockChange((this.chunkX << 4) + i, n3, (this.chunkZ << 4) + j);
                            }
                        }
                    } while (--n3 > 0 && n2 > 0);
                }
            }
        }
        this.isDirty = true;
    }
    
    /**
     * n is x, n2 y and n3 z; true when y is at or above the column's height-map value, where the
     * sky is open.
     */
    public boolean isAboveHeightMap(final int n, final int n2, final int n3) {
        if (n2 >= this.heightMap[n3 << 4 | n]) {
            return true;
        }
        return false;
    }
    
    public void markDirty() {
        this.isDirty = true;
    }
    
    /**
     * Recomputes sky light for world column (n, n2) at each y from n3 up to n4 exclusive. An empty
     * or inverted range, or an area around the column that isAreaLoaded reports as not loaded,
     * does nothing and leaves isDirty alone.
     */
    private void relightColumn(final int n, final int n2, final int n3, final int n4) {
        if (n4 > n3 && this.worldObj.isAreaLoaded(n, 0, n2, 16)) {
            for (int i = n3; i < n4; ++i) {
                this.worldObj.updateLightOfType(LightType.SKY, n, i, n2);
            }
            this.isDirty = true;
        }
    }
    
    public final IntPair getChunkPos() {
        // A new IntPair on each call.
        return new IntPair(this.chunkX, this.chunkZ);
    }
    
    public void removeEntity(final Entity entity) {
        // Relies on entity.chunkY, as set by addEntity, to find the slice.
        this.removeEntityAt(entity, entity.chunkY);
    }
    
    /**
     * Advances the check cursor by at most eight steps per call; each step decodes section, x and
     * z from the cursor and runs the 16 positions of that section column. Cursor 1000 gives
     * section 1000 % 16 = 8, x 1000 / 16 % 16 = 14 and z 1000 / 256 = 3, so y 128..143 at local x
     * 14, z 3.
     */
    public final void processQueuedLightChecks() {
        for (int i = 0; i < 8; ++i) {
            // At 4096 every section column has been visited and further calls return at once.
            if (this.queuedLightChecks >= 4096) {
                return;
            }
            final int n = this.queuedLightChecks % 16;
            final int n2 = this.queuedLightChecks / 16 % 16;
            final int n3 = this.queuedLightChecks / 256;
            ++this.queuedLightChecks;
            final int n4 = (this.chunkX << 4) + n2;
            final int n5 = (this.chunkZ << 4) + n3;
            for (int j = 0; j < 16; ++j) {
                final int n6 = (n << 4) + j;
                Block3 block2;
                // In an empty section only positions on the section's faces are checked, and in a
                // present section only hollow blocks. Each checked position, and each of its six
                // neighbours whose light value is above zero, is passed to updateLight.
                if (this.storageArrays[n] == null &&
                		(j == 0 || j == 15 || n2 == 0 || n2 == 15 || n3 == 0 || n3 == 15) || 
                		(this.storageArrays[n] != null && 
                		(block2 = this.storageArrays[n].getBlockState(n2, j, n3)).material == Block.hollowComponent)) {
                    if (this.worldObj.getBlockStateAt(n4, n6 - 1, n5).getLightValue() > 0) {
                        this.worldObj.updateLight(n4, n6 - 1, n5);
                    }
                    if (this.worldObj.getBlockStateAt(n4, n6 + 1, n5).getLightValue() > 0) {
                        this.worldObj.updateLight(n4, n6 + 1, n5);
                    }
                    if (this.worldObj.getBlockStateAt(n4 - 1, n6, n5).getLightValue() > 0) {
                        this.worldObj.updateLight(n4 - 1, n6, n5);
                    }
                    if (this.worldObj.getBlockStateAt(n4 + 1, n6, n5).getLightValue() > 0) {
                        this.worldObj.updateLight(n4 + 1, n6, n5);
                    }
                    if (this.worldObj.getBlockStateAt(n4, n6, n5 - 1).getLightValue() > 0) {
                        this.worldObj.updateLight(n4, n6, n5 - 1);
                    }
                    if (this.worldObj.getBlockStateAt(n4, n6, n5 + 1).getLightValue() > 0) {
                        this.worldObj.updateLight(n4, n6, n5 + 1);
                    }
                    // The checked position itself is always passed to updateLight, after any lit
                    // neighbours.
                    this.worldObj.updateLight(n4, n6, n5);
                }
            }
        }
    }
    
    /**
     * n is local x and n2 local z, at index z << 4 | x.
     */
    public int getHeightMapValue(final int n, final int n2) {
        return this.heightMap[n2 << 4 | n];
    }
    
    /**
     * With b true, the chunk needs saving when it is dirty, or when it has held entities and the
     * world's last tick differs from lastUnloadTime. With b false the entity case needs 600 more
     * ticks: lastUnloadTime 1000 triggers at tick 1600, not 1599. Otherwise the result is isDirty.
     */
    public boolean needsUpdate(final boolean b) {
        if (b) {
            if (this.hasEntities && this.worldObj.worldInfo.getLastTick() != this.lastUnloadTime || this.isDirty) {
                return true;
            }
        }
        else if (this.hasEntities && this.worldObj.worldInfo.getLastTick() >= this.lastUnloadTime + 600L) {
            return true;
        }
        return this.isDirty;
    }
    
    /**
     * Drains lightUpdateFlags by relighting each flagged column and its four neighbours, but only
     * if the area around the chunk centre is loaded; otherwise flags and needsSave stay as they
     * are.
     */
    private void processLightUpdates(final boolean b) {
        this.worldObj.profiler.startSection(LiteralStrings.strings[67]);
        if (this.worldObj.isAreaLoaded((this.chunkX << 4) + 8, 0, (this.chunkZ << 4) + 8, 16)) {
            for (int i = 0; i < 16; ++i) {
                for (int j = 0; j < 16; ++j) {
                    if (this.lightUpdateFlags[i + (j << 4)]) {
                        this.lightUpdateFlags[i + (j << 4)] = false;
                        final int heightMapValue = this.getHeightMapValue(i, j);
                        final int n = (this.chunkX << 4) + i;
                        final int n2 = (this.chunkZ << 4) + j;
                        int heightAt = this.worldObj.getHeightAt(n - 1, n2);
                        final int heightAt2 = this.worldObj.getHeightAt(n + 1, n2);
                        final int heightAt3 = this.worldObj.getHeightAt(n, n2 - 1);
                        final int heightAt4 = this.worldObj.getHeightAt(n, n2 + 1);
                        // heightAt ends as the lowest of the four neighbours' heights, so this
                        // column is relit between that height and its own height value.
                        if (heightAt2 < heightAt) {
                            heightAt = heightAt2;
                        }
                        if (heightAt3 < heightAt) {
                            heightAt = heightAt3;
                        }
                        if (heightAt4 < heightAt) {
                            heightAt = heightAt4;
                        }
                        this.updateColumnLight(n, n2, heightAt);
                        // Each neighbour is relit between its own height and this column's
                        // height-map value.
                        this.updateColumnLight(n - 1, n2, heightMapValue);
                        this.updateColumnLight(n + 1, n2, heightMapValue);
                        this.updateColumnLight(n, n2 - 1, heightMapValue);
                        this.updateColumnLight(n, n2 + 1, heightMapValue);
                        // With b set, which tickChunk passes as worldObj.isRemote, one column is
                        // handled per call and needsSave stays set, so the rest waits for later
                        // ticks.
                        if (b) {
                            this.worldObj.profiler.endSection();
                            return;
                        }
                    }
                }
            }
            // Reached only after a full pass, so needsSave is cleared only when no flag is left.
            this.needsSave = false;
        }
        this.worldObj.profiler.endSection();
    }
    
    /**
     * Sky light reads the storage's ext nibbles and block light reads its sky nibbles; setLightFor
     * writes the same pairs, so both must change together. Without a section, a position at or
     * above the height map gets the type's full defaultValue and anything below gets 0.
     */
    public int getLightFor(final LightType type, final int n, final int n2, final int n3) {
        final BlockStorage blockStorage;
        if ((blockStorage = this.storageArrays[n2 >> 4]) == null) {
            if (this.isAboveHeightMap(n, n2, n3)) {
                return type.defaultValue;
            }
            return 0;
        }
        else {
            if (type == LightType.SKY) {
                if (this.worldObj.worldSettings.hasNoSky) {
                    return 0;
                }
                return blockStorage.getExtLight(n, n2 & 0xF, n3);
            }
            else if (type == LightType.BLOCK) {
                return blockStorage.getSkyLight(n, n2 & 0xF, n3);
            }
            else {
                return type.defaultValue;
            }
        }
    }
    
    /**
     * Rebuilds heightMap and lowestHeight from block opacity without touching light, and clears
     * the precipitation cache.
     */
    public void generateHeightMap() {
        final int topFilledSegment = this.getTopFilledSegment();
        this.lowestHeight = Integer.MAX_VALUE;
        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                this.precipitationHeightMap[i + (j << 4)] = -999;
                // Scanning down from the top of the highest section, n stops one above the first
                // block with non-zero opacity; an all-transparent column reaches 0 without a
                // write.
                int n = topFilledSegment + 16 - 1;
                while (n > 0) {
                    final Block3 blockState2;
                    final Block3 blockState = blockState2 = this.getBlockState(i, n - 1, j);
                    if (blockState2.lightOpacity == 0) {
                        --n;
                    }
                    else {
                        this.heightMap[j << 4 | i] = n;
                        if (n < this.lowestHeight) {
                            this.lowestHeight = n;
                            break;
                        }
                        break;
                    }
                }
            }
        }
        this.isDirty = true;
    }
    
    /**
     * Rechecks one edge row of this chunk, chosen by n: 3 is x 15, 1 is x 0, 0 is z 15 and 2 is z
     * 0; any other value does nothing. populateChunk calls it on each neighbour with the code for
     * the edge touching the populated chunk, and checkColumnLight's result is ignored here.
     */
    private void propagateEdgeLight(final int n) {
        if (this.isModified) {
            if (n == 3) {
                for (int i = 0; i < 16; ++i) {
                    this.checkColumnLight(15, i);
                }
            }
            else if (n == 1) {
                for (int j = 0; j < 16; ++j) {
                    this.checkColumnLight(0, j);
                }
            }
            else if (n == 0) {
                for (int k = 0; k < 16; ++k) {
                    this.checkColumnLight(k, 15);
                }
            }
            else if (n == 2) {
                for (int l = 0; l < 16; ++l) {
                    this.checkColumnLight(l, 0);
                }
            }
        }
    }
    
    /**
     * Flagged columns are relit only when needsSave is set, the world has sky and b is false; the
     * world's isRemote then limits the pass to one column. Population runs afterwards, only for a
     * chunk marked modified but not yet lit.
     */
    public final void tickChunk(final boolean b) {
        if (this.needsSave && !this.worldObj.worldSettings.hasNoSky && !b) {
            this.processLightUpdates(this.worldObj.isRemote);
        }
        this.isTerrainPopulated = true;
        if (!this.isLit && this.isModified) {
            this.populateChunk();
        }
    }
    
    /**
     * Arguments are local x, y, local z, the new block and its metadata; returns false when
     * nothing changed or the section did not accept the block.
     */
    public boolean setBlockState(final int n, final int lrender, final int n2, final Block3 block2, final int n3) {
        final int n4 = n2 << 4 | n;
        // A write at or just below the cached precipitation top invalidates it: with 70 cached, y
        // 69 or higher resets the column to -999, y 68 keeps it.
        if (lrender >= this.precipitationHeightMap[n4] - 1) {
            this.precipitationHeightMap[n4] = -999;
        }
        final int n5 = this.heightMap[n4];
        final Block3 blockState = this.getBlockState(n, lrender, n2);
        final int blockMetadata = this.getBlockMetadata(n, lrender, n2);
        // Checked before any section is created, so rewriting the same block and metadata has no
        // side effects.
        if (blockState == block2 && blockMetadata == n3) {
            return false;
        }
        BlockStorage storageArray = this.storageArrays[lrender >> 4];
        boolean b = false;
        // Placing air into a missing section is a no-op; any other block creates the section, and
        // if it lands at or above the old height the whole sky-light map is rebuilt instead of the
        // single-column update below.
        if (storageArray == null) {
            if (block2 == Blocks.AIR) {
                return false;
            }
            final BlockStorage[] storageArrays = this.storageArrays;
            final int n6 = lrender >> 4;
            final BlockStorage lrender2 = new BlockStorage(lrender >> 4 << 4, !this.worldObj.worldSettings.hasNoSky);
            storageArrays[n6] = lrender2;
            storageArray = lrender2;
            b = (lrender >= n5);
        }
        final int n7 = (this.chunkX << 4) + n;
        final int n8 = (this.chunkZ << 4) + n2;
        storageArray.setBlockState(n, lrender & 0xF, n2, block2);
        // On the server the old block gets its harvest callback; on a remote world only a changed
        // Resolver block has its block entity removed.
        if (!this.worldObj.isRemote) {
            blockState.onBlockHarvested(this.worldObj, n7, lrender, n8, blockState, blockMetadata);
        }
        else if (blockState instanceof Resolver && blockState != block2) {
            this.worldObj.removeBlockEntity(n7, lrender, n8);
        }
        // Read back after the callbacks: if the stored block is no longer the new one, the method
        // stops before writing metadata or light.
        if (storageArray.getBlockState(n, lrender & 0xF, n2) != block2) {
            return false;
        }
        // Metadata goes into the section's block-light nibbles, which getBlockMetadata and
        // setBlockMetadata also use.
        storageArray.setBlockLight(n, lrender & 0xF, n2, n3);
        if (b) {
            this.generateSkylightMap();
        }
        else {
            final int lightOpacity = block2.lightOpacity;
            final int lightOpacity2 = blockState.lightOpacity;
            // An opaque block at or above the height raises the column through y + 1; a
            // transparent block replacing the top opaque block (y one below the height) lets
            // updateSkylight scan down from y.
            if (lightOpacity > 0) {
                if (lrender >= n5) {
                    this.updateSkylight(n, lrender + 1, n2);
                }
            }
            else if (lrender == n5 - 1) {
                this.updateSkylight(n, lrender, n2);
            }
            // The column is flagged for processLightUpdates when opacity changed and either
            // dropped or the position already holds sky or block light.
            if (lightOpacity != lightOpacity2 && (lightOpacity < lightOpacity2 || this.getLightFor(LightType.SKY, n, lrender, n2) > 0 || this.getLightFor(LightType.BLOCK, n, lrender, n2) > 0)) {
                final int n9 = n2;
                final int n10 = n;
                final Chunk chunk = this;
                this.lightUpdateFlags[n10 + (n9 << 4)] = true;
                chunk.needsSave = true;
            }
        }
        final WorldTileEntity tileEntity;
        // The old block's tile entity has its cache invalidated; then the server runs the new
        // block's added callback, and a Resolver block gets a tile entity built from the metadata
        // if none exists.
        if (blockState instanceof Resolver && (tileEntity = this.getTileEntity(n, lrender, n2)) != null) {
            tileEntity.invalidateCache();
        }
        if (!this.worldObj.isRemote) {
            block2.onBlockAdded(this.worldObj, n7, lrender, n8);
        }
        if (block2 instanceof Resolver) {
            WorldTileEntity tileEntity2;
            if ((tileEntity2 = this.getTileEntity(n, lrender, n2)) == null) {
                tileEntity2 = ((Resolver)block2).resolve(n3);
                this.worldObj.addTileEntity(n7, lrender, n8, tileEntity2);
            }
            if (tileEntity2 != null) {
                tileEntity2.invalidateCache();
            }
        }
        this.isDirty = true;
        return true;
    }
    
    /**
     * Writes one light value at local x, y, z. A missing section is created and
     * generateSkylightMap runs before the write, so its sky light is filled first. Sky light goes
     * to the ext nibbles only in a world with sky; block light goes to the sky nibbles, matching
     * getLightFor. Any other type writes nothing but still sets isDirty.
     */
    public void setLightFor(final LightType type, final int n, final int n2, final int n3, final int n4) {
        BlockStorage blockStorage;
        if ((blockStorage = this.storageArrays[n2 >> 4]) == null) {
            final BlockStorage[] storageArrays = this.storageArrays;
            final int n5 = n2 >> 4;
            final BlockStorage lrender = new BlockStorage(n2 >> 4 << 4, !this.worldObj.worldSettings.hasNoSky);
            storageArrays[n5] = lrender;
            blockStorage = lrender;
            this.generateSkylightMap();
        }
        this.isDirty = true;
        if (type == LightType.SKY) {
            if (!this.worldObj.worldSettings.hasNoSky) {
                blockStorage.setExtLight(n, n2 & 0xF, n3, n4);
            }
        }
        else if (type == LightType.BLOCK) {
            blockStorage.skyLight.setNibble(n, n2 & 0xF, n3, n4);
        }
    }
    
    /**
     * Allocates an empty chunk: all sections null, one empty list per slice, precipitation cache
     * at -999, biomes at 255 (unknown), height map at 0, and queuedLightChecks at 4096 so
     * processQueuedLightChecks stays idle.
     */
    public Chunk(final AbstractWorld world, final int chunkX, final int chunkZ) {
        this.storageArrays = new BlockStorage[16];
        this.blockBiomeArray = new byte[256];
        this.precipitationHeightMap = new int[256];
        this.lightUpdateFlags = new boolean[256];
        this.tileEntities = new HashMap();
        this.queuedLightChecks = 4096;
        this.entityLists = new List[16];
        this.worldObj = world;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        this.heightMap = new int[16 * 16];
        for (int i = 0; i < this.entityLists.length; ++i) {
            this.entityLists[i] = new ArrayList();
        }
        Arrays.fill(this.precipitationHeightMap, -999);
        Arrays.fill(this.blockBiomeArray, (byte)255);
    }
    
    /**
     * Returns the larger of sky light minus n4 and block light: sky 15, n4 = 11 and block 7 give
     * 7, block 2 gives 4. Without a section the result is the sky type's defaultValue minus n4,
     * floored at 0, or 0 in a world without sky light.
     */
    public int getLightSubtracted(final int n, final int n2, final int n3, final int n4) {
        final BlockStorage blockStorage;
        if ((blockStorage = this.storageArrays[n2 >> 4]) == null) {
            if (this.worldObj.worldSettings.hasNoSky || n4 >= LightType.SKY.defaultValue) {
                return 0;
            }
            return LightType.SKY.defaultValue - n4;
        }
        else {
            int n5;
            if ((n5 = (this.worldObj.worldSettings.hasNoSky ? 0 : blockStorage.getExtLight(n, n2 & 0xF, n3))) > 0) {
                Chunk.lightingDebug = true;
            }
            final int n6 = n5 - n4;
            final int skyLight;
            if ((skyLight = blockStorage.getSkyLight(n, n2 & 0xF, n3)) > n6) {
                return skyLight;
            }
            return n6;
        }
    }
    
    public void addTileEntity(final WorldTileEntity to) {
        // The world position is turned back into local coordinates: chunkX 2 and posX 37 give x 5.
        // The entity goes into world.entities while isUnloading is set, whether or not
        // addTileEntityAt stored it.
        this.addTileEntityAt(to.posX - (this.chunkX << 4), to.posY, to.posZ - (this.chunkZ << 4), to);
        if (this.isUnloading) {
            this.worldObj.entities.add(to);
        }
    }
    
    /**
     * Relights world column (n, n2) over the span between its current height value and n3,
     * including the top end: height 70 against 64 relights y 64..70; equal heights do nothing.
     */
    private void updateColumnLight(final int n, final int n2, final int n3) {
        int heightValue;
        if ((heightValue = this.worldObj.getHeightValue(n, n2)) > n3) {
            this.relightColumn(n, n2, n3, heightValue + 1);
        }
        else if (heightValue < n3) {
            this.relightColumn(n, n2, heightValue, n3 + 1);
        }
    }
    
    /**
     * Changes only the metadata at local x, y, z; returns false for a missing section or an
     * unchanged value. No lighting or block callbacks run; a Resolver's tile entity has its cache
     * invalidated and takes the new value as cachedLightValue.
     */
    public boolean setBlockMetadata(final int n, final int n2, final int n3, final int n4) {
        final BlockStorage blockStorage;
        if ((blockStorage = this.storageArrays[n2 >> 4]) == null) {
            return false;
        }
        final int blockLight;
        if ((blockLight = blockStorage.getBlockLight(n, n2 & 0xF, n3)) == n4) {
            return false;
        }
        this.isDirty = true;
        blockStorage.setBlockLight(n, n2 & 0xF, n3, n4);
        final WorldTileEntity tileEntity;
        if (blockStorage.getBlockState(n, n2 & 0xF, n3) instanceof Resolver && (tileEntity = this.getTileEntity(n, n2, n3)) != null) {
            tileEntity.invalidateCache();
            tileEntity.cachedLightValue = n4;
        }
        return true;
    }
    
    /**
     * Walks down from the top of the highest section. Above y = 63 it always continues; below, it
     * stops after meeting a block of opacity 255. After the first block with any opacity, a
     * zero-opacity block for which updateLight returns false ends the check with false.
     */
    private boolean checkColumnLight(final int n, final int n2) {
        final int topFilledSegment = this.getTopFilledSegment();
        boolean b2;
        boolean b = b2 = false;
        int i = topFilledSegment + 16 - 1;
        while (i > 63 || (i > 0 && !b2)) {
            final int lightOpacity;
            if ((lightOpacity = this.getLightOpacity(n, i, n2)) == 255 && i < 63) {
                b2 = true;
            }
            // The first block with any opacity only arms the check and is not itself passed to
            // updateLight.
            if (!b && lightOpacity > 0) {
                b = true;
            }
            else if (b && lightOpacity == 0 && !this.worldObj.updateLight((this.chunkX << 4) + n, i, (this.chunkZ << 4) + n2)) {
                return false;
            }
            --i;
        }
        // The rest of the column down to y = 1 has updateLight called on every block that emits
        // light.
        while (i > 0) {
            if (this.getBlockState(n, i, n2).getLightValue() > 0) {
                this.worldObj.updateLight((this.chunkX << 4) + n, i, (this.chunkZ << 4) + n2);
            }
            --i;
        }
        return true;
    }
    
    /**
     * Returns the base y of the highest present section, e.g. 112 for section 7, and 0 when no
     * section exists, so scans of an empty chunk start at y 15.
     */
    public final int getTopFilledSegment() {
        for (int i = this.storageArrays.length - 1; i >= 0; --i) {
            if (this.storageArrays[i] != null) {
                final BlockStorage blockStorage;
                return (blockStorage = this.storageArrays[i]).sectionY;
            }
        }
        return 0;
    }
    
    /**
     * Files the entity in the slice for its height and records the chunk coordinates and slice on
     * it, which removeEntity later reads.
     */
    public void addEntity(final Entity entity) {
        this.hasEntities = true;
        final int floorDouble = MathHelper.floorDouble(entity.posX / 16.0);
        final int floorDouble2 = MathHelper.floorDouble(entity.posZ / 16.0);
        // An entity whose position lies in another chunk is still added after the warning and
        // stack dump; posX -0.5 belongs to chunk -1 since floor(-0.03125) is -1.
        if (floorDouble != this.chunkX || floorDouble2 != this.chunkZ) {
            Chunk.logger.warn(LiteralStrings.strings[71] + entity + LiteralStrings.strings[72] + floorDouble + StringTable2.strings[56] + floorDouble2 + LiteralStrings.strings[73] + this.chunkX + StringTable2.strings[56] + this.chunkZ + StringTable2.strings[22]);
            Thread.dumpStack();
        }
        int floorDouble3 = MathHelper.floorDouble(entity.posY / 16.0);
        // The slice is clamped: posY 300 gives 18 and becomes 15, posY -5 gives -1 and becomes 0.
        if (floorDouble3 < 0) {
            floorDouble3 = 0;
        }
        if (floorDouble3 >= this.entityLists.length) {
            floorDouble3 = this.entityLists.length - 1;
        }
        entity.inChunk = true;
        entity.chunkX = this.chunkX;
        entity.chunkY = floorDouble3;
        entity.chunkZ = this.chunkZ;
        this.entityLists[floorDouble3].add(entity);
    }
    
    //collects entities of the given class whose bounding box intersects the given box
    public void getEntitiesOfClass(final Class c, final BoundingBox2 boundingBox, final List list, final EntitySelector entitySelector) {
        // The box is widened by 2 above and below before picking slices, since an entity is filed
        // by posY only; minY 30 and maxY 33 search slices floor(28/16) = 1 to floor(35/16) = 2.
        final int floorDouble = MathHelper.floorDouble((boundingBox.minY - 2.0) / 16.0);
        final int floorDouble2 = MathHelper.floorDouble((boundingBox.maxY + 2.0) / 16.0);
        final int clampInt = MathHelper.clampInt(floorDouble, 0, this.entityLists.length - 1);
        final int clampInt2 = MathHelper.clampInt(floorDouble2, 0, this.entityLists.length - 1);
        for (int i = clampInt; i <= clampInt2; ++i) {
            final List list2 = this.entityLists[i];
            for (int j = 0; j < list2.size(); ++j) {
                final Entity entity;
                // Subclasses of c match and a null selector accepts all; results are appended to
                // the caller's list without clearing it.
                if (c.isAssignableFrom((entity = (Entity) list2.get(j)).getClass()) && entity.boundingBox.intersects(boundingBox) && (entitySelector == null || entitySelector.matches(entity))) {
                    list.add(entity);
                }
            }
        }
    }
    
    public final Biome getBiome(final int n, final int n2, final BiomeSource biomeSource) {
        int b;
        // & 0xFF reads the byte unsigned so the 255 marker compares correctly; the biome source is
        // asked with world coordinates and its id is cached.
        if ((b = this.blockBiomeArray[n2 << 4 | n] & 0xFF) == 255) {
            final Biome biome;
            b = (biome = biomeSource.getBiome((this.chunkX << 4) + n, (this.chunkZ << 4) + n2)).biomeId;
            this.blockBiomeArray[n2 << 4 | n] = (byte)b;
        }
        // An id with no registered biome falls back to Biome.biome0.
        if (Biome.getBiomeById(b) == null) {
            return Biome.biome0;
        }
        return Biome.getBiomeById(b);
    }
    
    /**
     * The range is inclusive and clamped to 0..255; a section that is null or reports isEmpty
     * counts as empty.
     */
    public boolean isEmptyBetween(int n, int n2) {
        if (n < 0) {
            n = 0;
        }
        if (n2 >= 256) {
            n2 = 255;
        }
        // One y is tested per 16-step, so 16..47 checks sections 1 and 2.
        for (int i = n; i <= n2; i += 16) {
            final BlockStorage blockStorage;
            if ((blockStorage = this.storageArrays[i >> 4]) != null && !blockStorage.isEmpty()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Both flags are set first, and isLit is cleared when the area is not loaded or a column check
     * fails; a world without sky stays marked lit with no checks.
     */
    public final void populateChunk() {
        this.isModified = true;
        this.isLit = true;
        if (!this.worldObj.worldSettings.hasNoSky) {
            if (this.worldObj.isAreaLoaded((this.chunkX << 4) - 1, 0, (this.chunkZ << 4) - 1, (this.chunkX << 4) + 1, 63, (this.chunkZ << 4) + 1)) {
                for (int i = 0; i < 16; ++i) {
                    for (int j = 0; j < 16; ++j) {
                        // A failing column ends only its row; the remaining rows are still
                        // checked.
                        if (!this.checkColumnLight(i, j)) {
                            this.isLit = false;
                            break;
                        }
                    }
                }
                // Only after every column passes do the four neighbours, reached by block
                // coordinates just outside each face, recheck their facing edge.
                if (this.isLit) {
                    this.worldObj.getChunkAt((this.chunkX << 4) - 1, this.chunkZ << 4).propagateEdgeLight(3);
                    this.worldObj.getChunkAt((this.chunkX << 4) + 16, this.chunkZ << 4).propagateEdgeLight(1);
                    this.worldObj.getChunkAt(this.chunkX << 4, (this.chunkZ << 4) - 1).propagateEdgeLight(0);
                    this.worldObj.getChunkAt(this.chunkX << 4, (this.chunkZ << 4) + 16).propagateEdgeLight(2);
                }
            }
            else {
                this.isLit = false;
            }
        }
    }
    
    /**
     * n is local x, n2 the y from which the new height is sought, n3 local z. The new height
     * starts at the larger of the stored height and n2 and moves down past zero-opacity blocks.
     */
    private void updateSkylight(final int n, final int n2, final int n3) {
        int n4;
        int heightMap = n4 = (this.heightMap[n3 << 4 | n] & 0xFF);
        if (n2 > n4) {
            heightMap = n2;
        }
        while (heightMap > 0 && this.getLightOpacity(n, heightMap - 1, n3) == 0) {
            --heightMap;
        }
        // Nothing happens when the height is unchanged.
        if (heightMap != n4) {
            final int n5 = (this.chunkX << 4) + n;
            final int n6 = (this.chunkZ << 4) + n3;
            this.worldObj.markBlocksDirtyVertical((this.chunkX << 4) + n, (this.chunkZ << 4) + n3, heightMap, n4);
            this.heightMap[n3 << 4 | n] = heightMap;
            if (!this.worldObj.worldSettings.hasNoSky) {
                // Between old and new height, sky light becomes 15 if the column opened up and 0
                // if it was covered, in present sections only.
                if (heightMap < n4) {
                    for (int i = heightMap; i < n4; ++i) {
                        final BlockStorage blockStorage;
                        if ((blockStorage = this.storageArrays[i >> 4]) != null) {
                            blockStorage.setExtLight(n, i & 0xF, n3, 15);
                            this.worldObj.notifyBlockChange(n5, i, n6);
                        }
                    }
                }
                else {
                    for (int j = n4; j < heightMap; ++j) {
                        final BlockStorage blockStorage2;
                        if ((blockStorage2 = this.storageArrays[j >> 4]) != null) {
                            blockStorage2.setExtLight(n, j & 0xF, n3, 0);
                            this.worldObj.notifyBlockChange(n5, j, n6);
                        }
                    }
                }
                // Below the new height, light drops from 15 by each block's opacity, at least 1
                // per block, floored at 0; a block of opacity 255 at the top gets 0 and ends the
                // scan.
                int n7 = 15;
                while (heightMap > 0 && n7 > 0) {
                    --heightMap;
                    int n8;
                    if ((n8 = this.getLightOpacity(n, heightMap, n3)) == 0) {
                        n8 = 1;
                    }
                    if ((n7 -= n8) < 0) {
                        n7 = 0;
                    }
                    final BlockStorage blockStorage3;
                    if ((blockStorage3 = this.storageArrays[heightMap >> 4]) != null) {
                        blockStorage3.setExtLight(n, heightMap & 0xF, n3, n7);
                    }
                }
            }
            // n10 and n11 order the old and new heights so the same span is relit in this column
            // and its four neighbours whichever way the height moved: old 64 and new 71 relight y
            // 64..70.
            int n9 = this.heightMap[n3 << 4 | n];
            int n10 = n4;
            int n11 = n9;
            if (n9 < n4) {
                n10 = n9;
                n11 = n4;
            }
            if (n9 < this.lowestHeight) {
                this.lowestHeight = n9;
            }
            if (!this.worldObj.worldSettings.hasNoSky) {
                this.relightColumn(n5 - 1, n6, n10, n11);
                this.relightColumn(n5 + 1, n6, n10, n11);
                this.relightColumn(n5, n6 - 1, n10, n11);
                this.relightColumn(n5, n6 + 1, n10, n11);
                this.relightColumn(n5, n6, n10, n11);
            }
            this.isDirty = true;
        }
    }
    
    /**
     * Compares chunk coordinates, not block coordinates.
     */
    public boolean isChunkAt(final int n, final int n2) {
        if (n == this.chunkX && n2 == this.chunkZ) {
            return true;
        }
        return false;
    }
    
    /**
     * Takes local coordinates; only while isUnloading is set is the entry removed and marked
     * dirty, otherwise the map is left as it is.
     */
    public void removeTileEntity(final int n, final int n2, final int n3) {
        final BlockPos blockPos = new BlockPos(n, n2, n3);
        if (this.isUnloading) {
            final WorldTileEntity worldTileEntity;
            if ((worldTileEntity = (WorldTileEntity) this.tileEntities.remove(blockPos)) != null) {
                worldTileEntity.markDirty();
            }
        }
    }
    
    public int getLightOpacity(final int n, final int n2, final int n3) {
        final Block3 blockState;
        return (blockState = this.getBlockState(n, n2, n3)).lightOpacity;
    }
    
    /**
     * Returns air above the top section or in a missing section. A failure inside the section
     * lookup becomes a crash report carrying this chunk and the coordinates, rethrown as
     * GeneratorException.
     */
    public Block3 getBlockState(int n, final int n2, int lrender) { 	
    	Block3 block2 = Blocks.AIR;
        final BlockStorage blockStorage;
        if (n2 >> 4 < this.storageArrays.length && (blockStorage = this.storageArrays[n2 >> 4]) != null) {
            try {
                block2 = blockStorage.getBlockState(n, n2 & 0xF, lrender);
            }
            catch (Throwable t) {
                final CrashReport report = CrashReport.reportAndWrap(t, LiteralStrings.strings[68]);
                report.pushFrameSkipping(LiteralStrings.strings[69], 1).addCrashSection(LiteralStrings.strings[70], new ThreeIntCallable(this, n, n2, lrender));
                throw new GeneratorException(report);
            }
        }
        return block2;    
  }
    
    /**
     * The seed depends on the world uid and the chunk coordinates, so the same chunk of the same
     * world gets the same sequence each time.
     */
    public Random getRandomForChunk(final long n) {
        final AbstractWorld worldObj;
        return new Random((worldObj = this.worldObj).worldInfo.getUid() + this.chunkX * this.chunkX * 4987142 + this.chunkX * 5947611 + this.chunkZ * this.chunkZ * 4392871L + this.chunkZ * 389711 ^ 0x3ad8025fL);
    }
    
    /**
     * Slices are chosen as in getEntitiesOfClass. The excluded entity is skipped by identity; an
     * entity's parts are examined only after the entity itself matched, and each part is tested
     * against the box, the selector and the exclusion on its own.
     */
    public void getEntitiesExcluding(final Entity entity, final BoundingBox2 boundingBox, final List list, final EntitySelector entitySelector) {
        final int floorDouble = MathHelper.floorDouble((boundingBox.minY - 2.0) / 16.0);
        final int floorDouble2 = MathHelper.floorDouble((boundingBox.maxY + 2.0) / 16.0);
        final int clampInt = MathHelper.clampInt(floorDouble, 0, this.entityLists.length - 1);
        final int clampInt2 = MathHelper.clampInt(floorDouble2, 0, this.entityLists.length - 1);
        for (int i = clampInt; i <= clampInt2; ++i) {
        	final List entityList = this.entityLists[i];
            for (int j = 0; j < entityList.size(); ++j) {
                Entity entity2;
                if ((entity2 = (Entity) entityList.get(j)) != entity && entity2.boundingBox.intersects(boundingBox) && (entitySelector == null || entitySelector.matches(entity2))) {
                    list.add(entity2);
                    final Entity[] parts;
                    if ((parts = entity2.getParts()) != null) {
                        for (int k = 0; k < parts.length; ++k) {
                            if ((entity2 = parts[k]) != entity && entity2.boundingBox.intersects(boundingBox) && (entitySelector == null || entitySelector.matches(entity2))) {
                                list.add(entity2);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Fills sections from a packed array: n masks the sections present, n2 the sections with
     * extended block ids, and b makes a full replace that also drops unlisted data and reads
     * biomes. Groups follow in this order, each over the masked sections ascending: block ids,
     * block-light nibbles, sky-light nibbles, ext-light nibbles when the world has sky, extended
     * ids, then 256 biome bytes if b.
     */
    public final void setData(final byte[] array, final int n, final int n2, final boolean b) {
        int n3 = 0;
        // True when the world has sky, which decides whether ext-light nibbles are read from the
        // array.
        final boolean noSkyLight = !this.worldObj.worldSettings.hasNoSky;
        for (int i = 0; i < this.storageArrays.length; ++i) {
            if ((n & 1 << i) != 0x0) {
                if (this.storageArrays[i] == null) {
                    this.storageArrays[i] = new BlockStorage(i << 4, noSkyLight);
                }
                final byte[] blockIds;
                System.arraycopy(array, n3, blockIds = this.storageArrays[i].blockIds, 0, blockIds.length);
                n3 += blockIds.length;
            }
            else if (b && this.storageArrays[i] != null) {
                this.storageArrays[i] = null;
            }
        }
        for (int j = 0; j < this.storageArrays.length; ++j) {
            if ((n & 1 << j) != 0x0 && this.storageArrays[j] != null) {
                final NibbleArray2 blockLight = this.storageArrays[j].blockLight;
                System.arraycopy(array, n3, blockLight.data, 0, blockLight.data.length);
                n3 += blockLight.data.length;
            }
        }
        for (int k = 0; k < this.storageArrays.length; ++k) {
            if ((n & 1 << k) != 0x0 && this.storageArrays[k] != null) {
                final NibbleArray2 skyLight = this.storageArrays[k].skyLight;
                System.arraycopy(array, n3, skyLight.data, 0, skyLight.data.length);
                n3 += skyLight.data.length;
            }
        }
        if (noSkyLight) {
            for (int l = 0; l < this.storageArrays.length; ++l) {
                if ((n & 1 << l) != 0x0 && this.storageArrays[l] != null) {
                    final NibbleArray2 extLight = this.storageArrays[l].extLight;
                    System.arraycopy(array, n3, extLight.data, 0, extLight.data.length);
                    n3 += extLight.data.length;
                }
            }
        }
        for (int n4 = 0; n4 < this.storageArrays.length; ++n4) {
            if ((n2 & 1 << n4) != 0x0) {
                // An extended-id entry for a section absent from n still takes 2048 bytes of the
                // array and is skipped.
                if (this.storageArrays[n4] == null) {
                    n3 += 2048;
                }
                else {
                    NibbleArray2 extBlockIds;
                    if ((extBlockIds = this.storageArrays[n4].extBlockIds) == null) {
                        extBlockIds = this.storageArrays[n4].createExtBlockIds();
                    }
                    System.arraycopy(array, n3, extBlockIds.data, 0, extBlockIds.data.length);
                    n3 += extBlockIds.data.length;
                }
            }
            else if (b && this.storageArrays[n4] != null && this.storageArrays[n4].extBlockIds != null) {
                this.storageArrays[n4].extBlockIds = null;
            }
        }
        if (b) {
            System.arraycopy(array, n3, this.blockBiomeArray, 0, this.blockBiomeArray.length);
        }
        for (int n5 = 0; n5 < this.storageArrays.length; ++n5) {
            if (this.storageArrays[n5] != null && (n & 1 << n5) != 0x0) {
                this.storageArrays[n5].recount();
            }
        }
        // Light comes from the array, so only the height map is rebuilt, not sky light; every tile
        // entity's cache is then invalidated.
        this.isLit = true;
        this.isModified = true;
        this.generateHeightMap();
        for (final WorldTileEntity tileEntity : (Collection<WorldTileEntity>)this.tileEntities.values()) {
            tileEntity.invalidateCache();
        }
    }
    
    /**
     * Reads the block-light nibble that setBlockState stores metadata in; above the top section or
     * in a missing section the result is 0.
     */
    public int getBlockMetadata(final int n, final int n2, final int n3) {
        if (n2 >> 4 >= this.storageArrays.length) {
            return 0;
        }
        final BlockStorage blockStorage;
        if ((blockStorage = this.storageArrays[n2 >> 4]) != null) {
            return blockStorage.getBlockLight(n, n2 & 0xF, n3);
        }
        return 0;
    }
    
    /**
     * Always false for this class.
     */
    public boolean isEmptyChunk() {
        return false;
    }
    
    /**
     * Builds sections from a flat block array with a parallel metadata array, skipping null and
     * air entries.
     */
    public Chunk(final AbstractWorld world, final Block3[] array, final byte[] array2, final int chunkX, final int chunkZ) {
        this(world, chunkX, chunkZ);
        final int n = array.length / 256;
        final boolean noSkyLight = !world.worldSettings.hasNoSky;
        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                for (int k = 0; k < n; ++k) {
                    // n is the column height and the index combines (x * n) << 4, z * n and y;
                    // with n 128, x 1, z 2, y 5 gives 2048 + 256 + 5 = 2309, the layout of the
                    // other array constructor.
                    final int n2 = i * n << 4 | j * n | k;
                    Block3 block2;
                    if ((block2 = array[n2]) != null && block2 != Blocks.AIR) {
                        final int n3 = k >> 4;
                        if (this.storageArrays[n3] == null) {
                            this.storageArrays[n3] = new BlockStorage(n3 << 4, noSkyLight);
                        }
                        this.storageArrays[n3].setBlockState(i, k & 0xF, j, block2);
                        this.storageArrays[n3].setBlockLight(i, k & 0xF, j, array2[n2]);
                    }
                }
            }
        }
    }
    
    /**
     * True only once tickChunk has run and the chunk is both marked modified and lit.
     */
    public final boolean isPopulatedAndLit() {
        if (this.isTerrainPopulated && this.isModified && this.isLit) {
            return true;
        }
        return false;
    }
}
