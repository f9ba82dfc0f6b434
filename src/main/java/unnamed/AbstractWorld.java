/*
 * Shared state and rules of a block world. Most reads of blocks, metadata and light go through
 * getChunk on the provider that getChunkProvider returns, keyed by chunk coordinates x >> 4 and z
 * >> 4 and local coordinates x & 15 and z & 15, inside a horizontal bound of ±30,000,000 and
 * heights 0 to 255. Writes go through setBlockAndMeta, which relights with the flood fill in
 * updateLightOfType and then notifies neighbour blocks and the Renderer listeners in
 * worldAccessors as its flags ask. processTickQueue updates entities and tile entities each tick
 * and uses isInitialized to steer tile-entity changes into a pending list while it iterates; tick
 * advances weather and sky darkening, and tickPlayerChunks and tickChunk do per-player and
 * per-chunk upkeep. Subclasses supply the chunk provider, entity lookup by id and the chunk view
 * radius.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.HashSet;
import java.util.Iterator;
import java.util.UUID;

/**
 * Blocks, explosions and pathing regions read this world through BlockAccess. Both constructors
 * call the abstract getChunkProvider, so a subclass override runs before the subclass's own field
 * initializers have run and must not depend on them.
 */
public abstract class AbstractWorld
implements BlockAccess {
    /**
     * Entities ticked each round by processTickQueue. addEntity and joinEntityInSurroundings
     * append to it; removeEntity and the dead-entity step of processTickQueue take from it. Both
     * constructors assign a new list, replacing the one made here.
     */
    public List blockEventQueue = new ArrayList<>();
    private long lastUpdateTime;
    private int spawnTicks;
    /**
     * Tile entities waiting to be merged: addTileEntity queues here while isInitialized is set,
     * and the end of processTickQueue moves each one not marked dirty into entities and its chunk,
     * then clears the list.
     */
    public List tileEntities;
    /**
     * The player entities. addEntity adds each AbstractCombatEntity it accepts, removeEntity and
     * removeEntity2 take them out; lookups by id, name or UUID, the closest-player searches and
     * tickPlayerChunks walk this list in order.
     */
    public List<AbstractCombatEntity> worldPlayers;
    /**
     * Loaded tile entities: processTickQueue calls onLoad on each live one every tick and drops
     * those marked dirty, taking them out of their chunk as well.
     */
    public List entities;
    /**
     * Entities to unload. processTickQueue takes them out of blockEventQueue and their chunk,
     * reports each to the listeners, then empties the list; nothing in this class adds to it.
     */
    public List entityAddQueue = new ArrayList<>();
    /**
     * Entities registered through addEventListener; they are updated before any other entity in
     * processTickQueue and dropped once dead.
     */
    public List playerEntities;
    /**
     * Listeners for world changes. Every fan-out method casts each entry to Renderer, so an entry
     * of another type makes that method throw ClassCastException; addListener accepts only
     * Renderer.
     */
    public List worldAccessors;
    /**
     * Tile entities to strip from entities once the tile-entity pass of processTickQueue ends; the
     * list is cleared right after that removal.
     */
    public List players;
    /**
     * Chunk coordinate pairs inside the view radius of some player, rebuilt from empty on each
     * tickPlayerChunks call.
     */
    public Set activeChunkKeys;
    /**
     * One scratch list shared by getCollidingBoxesFor and both getCollidingBoundingBoxes methods:
     * each call clears it and returns it, so a list a caller kept from an earlier call changes
     * under it.
     */
    private ArrayList collidingBoxes;
    /**
     * isRemote turns off neighbour notifications in notifyNeighbor, setBlockAndMeta and
     * setBlockMetadataWithFlags, lets flag 4 hold back listener updates, and makes tickChunk and
     * updateWeather skip their work. isClient starts true in both constructors and is set together
     * with isDirty by setSpawnFlags.
     */
    public boolean isRemote; public boolean isClient;
    public boolean allowSpawn;
    public boolean isLoading;
    /**
     * chunkProvider and biomeProvider both receive the object getChunkProvider returns; the chunk
     * lookups in this class go through biomeProvider.
     */
    public WorldAccess chunkProvider;
    public AppController provider;
    public Profiler profiler;
    /**
     * The saved world record: the two time counters, spawn point, weather countdowns and flags,
     * and the title.
     */
    public SavedRecord worldInfo;
    public WorldAccess biomeProvider;
    /**
     * Dimension behaviour: celestial angle, the brightness table, hasCeiling (which turns off sky
     * light and weather here) and the biome source.
     */
    public WorldProvider worldSettings;
    /**
     * The VillageCollection the second constructor loads from, or creates in, savedDataStore; the
     * first constructor fills dataHolder under the same key instead.
     */
    public VillageCollection lightUpdater;
    /**
     * Work queue for updateLightOfType, 32768 entries. Each entry packs a position relative to the
     * relit block and a light level into one int; see updateLightOfType.
     */
    private int[] floodQueue;
    /**
     * Countdown for the ambient sound chosen in tickChunk: tickPlayerChunks lowers it by one per
     * call while above zero, and tickChunk acts only at zero. It starts at 0 to 11999 and restarts
     * at 6000 to 17999 after a sound.
     */
    private int lightningTimer;
    public PersistentStatsStore savedDataStore;
    public boolean isDirty;
    /**
     * Set only while processTickQueue walks the entities list. addTileEntity, removeBlockEntity
     * and getTileEntity check it and work on tileEntities instead, since changing entities during
     * that iterator walk would throw ConcurrentModificationException.
     */
    public boolean isInitialized;
    private Calendar calendar;
    /**
     * Shared random source; setRandomSeed reseeds this same object, which resets the sequence for
     * every other user of it.
     */
    public Random rand;
    /**
     * State of the linear congruential step in tickChunk; each constructor seeds it at random.
     */
    public int randomSeed;
    /**
     * Thunder strength from the previous weather tick; prevRainStrength holds the current one and
     * getThunderStrength interpolates between them.
     */
    public float ambientLight;
    /**
     * While above zero, getSkyColor(Entity, float) blends the sky towards a bluish white.
     */
    public int lightMaxX;
    /**
     * Current rain strength in 0..1; prevRainStrength2 holds the previous tick's value for
     * interpolation in getRainStrength.
     */
    public float rainStrength;
    public float prevRainStrength2;
    public float thunderStrength;
    /**
     * Darkening taken off sky light, 0 in full day up to 11, recomputed by
     * updateSkylightSubtracted; isDaytime tests it below 4 and getBlockLightValue hands it to the
     * chunk.
     */
    public int skylightSubtracted;
    public Scoreboard blockStateCache;
    private Object worldHook;
    private AbstractWorld worldStore;
    /**
     * getRainStrength(1.0f) evaluates to rainStrength itself, so this is true once the current
     * rain strength is above 0.2.
     */
    public final boolean isRaining() {
        boolean result = false;
        double strength = this.getRainStrength(1.0f);
        if (strength > 0.2) {
            result = true;
        }
        return result;
    }
    /**
     * Read only by getLuminance, where HARD and NORMAL change the scaling.
     */
    public Difficulty difficulty;
    public NamedRegistryBlock blockRef;
    public final SavedRecord worldInfo() {
        return this.worldInfo;
    }
    /**
     * Hook with no behaviour here.
     */
    public void onTick() {
    }

    /**
     * Adds a world section to a crash report: the world title (or a placeholder when worldInfo is
     * null), two callables bound to this world and nine bound to worldInfo. Should creating any of
     * the worldInfo callables throw, the throwable is recorded in the section instead, so the
     * caller still gets the section back.
     */
    public CrashReportCategory createSession(CrashReport crashReport) {
        CrashReportCategory category;
        category = crashReport.pushFrameSkipping(StringConstants2.constantStrings[647], 1);
        category.addCrashSection(StringConstants2.constantStrings[648], this.worldInfo == null ? StringConstants2.constantStrings[649] : this.worldInfo.getTitle());
        category.addCrashSectionCallable(StringConstants2.constantStrings[650], new CountingTask(this));
        category.addCrashSectionCallable(StringConstants2.constantStrings[651], new WorldBiomeCallable(this));
        try {
            SavedRecord info = this.worldInfo;
            category.addCrashSectionCallable(ClientStringTable.strings[300], new ValueStringTask(info));
            category.addCrashSectionCallable(ClientStringTable.strings[301], new StatsFormatter(info));
            category.addCrashSectionCallable(ClientStringTable.strings[302], new DeferredCall(info));
            category.addCrashSectionCallable(ClientStringTable.strings[303], new ComputeTask(info));
            category.addCrashSectionCallable(ClientStringTable.strings[304], new StatusFormatter(info));
            category.addCrashSectionCallable(ClientStringTable.strings[305], new ValueStringCallable(info));
            category.addCrashSectionCallable(ClientStringTable.strings[306], new StatusReportTask(info));
            category.addCrashSectionCallable(ClientStringTable.strings[307], new StatusTask(info));
            category.addCrashSectionCallable(ClientStringTable.strings[308], new InfoTask(info));
        }
        catch (Throwable throwable) {
            category.addCrashSection(StringConstants2.constantStrings[652], throwable);
        }
        return category;
    }
    public abstract WorldAccess getChunkProvider();
    /**
     * Each listener gets the entity's position with yOffset subtracted from posY, plus the volume
     * and pitch.
     */
    public void playSoundAt(Entity entity, String sound, float volume, float pitch) {
        int index = 0;
        while (index < this.worldAccessors.size()) {
            ((Renderer)this.worldAccessors.get(index)).playSound(sound, entity.posX, entity.posY - (double)entity.yOffset, entity.posZ, volume, pitch);
            ++index;
        }
    }
    /** Plays a sound at a position for every registered accessor, as playSoundAt does for an entity. */
    public void playSound(double x, double y, double z, String sound, float volume, float pitch) {
        for (int index = 0; index < this.worldAccessors.size(); ++index) {
            ((Renderer)this.worldAccessors.get(index)).playSound(sound, x, y, z, volume, pitch);
        }
    }
    /**
     * Sky colour seen by an entity: the biome's colour for the temperature at the entity's block,
     * scaled by time-of-day brightness, then greyed by rain and thunder and lightened by a flash.
     */
    public final Vec3 getSkyColor(Entity entity, float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        // Brightness is cos(2 pi angle) * 2 + 0.5 clamped to 0..1: angle 0 gives 2.5, clamped to
        // 1; angle 0.25 gives about 0.5; angle 0.5 gives -1.5, clamped to 0.
        float brightness = MathHelper.cosTable(angle * 3.1415927f * 2.0f) * 2.0f + 0.5f;
        if (brightness < 0.0f) {
            brightness = 0.0f;
        }
        if (brightness > 1.0f) {
            brightness = 1.0f;
        }
        int x = MathHelper.floorDouble(entity.posX);
        int y = MathHelper.floorDouble(entity.posY);
        int z = MathHelper.floorDouble(entity.posZ);
        Biome biome = this.getBiome(x, z);
        float tint = biome.getTemperatureAt(x, y, z);
        int color = biome.getTemperatureColor(tint);
        // The colour is packed as 0xRRGGBB and each byte becomes a 0..1 channel; a red byte of 127
        // gives about 0.498.
        float red = (float)(color >> 16 & 255) / 255.0f;
        float green = (float)(color >> 8 & 255) / 255.0f;
        float blue = (float)(color & 255) / 255.0f;
        red *= brightness;
        green *= brightness;
        blue *= brightness;
        float rain = this.getRainStrength(partialTicks);
        if (rain > 0.0f) {
            // blend towards a grey of the same luminance
            float grey = (red * 0.3f + green * 0.59f + blue * 0.11f) * 0.6f;
            // At full rain keep is 0.25, so 75% of each channel moves to the grey. With red 1,
            // green 0.5 and blue 0 the grey is 0.595 * 0.6 = 0.357, and red becomes 0.25 + 0.357 *
            // 0.75, about 0.518.
            float keep = 1.0f - rain * 0.75f;
            red = red * keep + grey * (1.0f - keep);
            green = green * keep + grey * (1.0f - keep);
            blue = blue * keep + grey * (1.0f - keep);
        }
        float thunder = this.getThunderStrength(partialTicks);
        if (thunder > 0.0f) {
            // Thunder blends towards a darker grey, 0.2 of the luminance, with the same 0.75
            // weight at full strength.
            float grey = (red * 0.3f + green * 0.59f + blue * 0.11f) * 0.2f;
            float keep = 1.0f - thunder * 0.75f;
            red = red * keep + grey * (1.0f - keep);
            green = green * keep + grey * (1.0f - keep);
            blue = blue * keep + grey * (1.0f - keep);
        }
        if (this.lightMaxX > 0) {
            // short bluish-white flash
            float flash = (float)this.lightMaxX - partialTicks;
            if (flash > 1.0f) {
                flash = 1.0f;
            }
            flash *= 0.45f;
            red = red * (1.0f - flash) + 0.8f * flash;
            green = green * (1.0f - flash) + 0.8f * flash;
            blue = blue * (1.0f - flash) + 1.0f * flash;
        }
        return Vec3.of(red, green, blue);
    }
    /**
     * Fraction, 0 to 1, of sample points on a grid across the box from which a ray to vec3 meets
     * no block.
     */
    public final float getVisibilityFraction(Vec3 vec3, BoundingBox2 boundingBox) {
        // Each step is 1 / (2 * size + 1) of the box along that axis, so a box one block wide
        // samples fractions 0, 1/3, 2/3 and about 1, and a zero-width axis samples both ends of
        // the same point. A box inverted by more than half a block gives a negative step and the
        // method returns 0.
        double stepX = 1.0 / ((boundingBox.maxX - boundingBox.minX) * 2.0 + 1.0);
        double stepY = 1.0 / ((boundingBox.maxY - boundingBox.minY) * 2.0 + 1.0);
        double stepZ = 1.0 / ((boundingBox.maxZ - boundingBox.minZ) * 2.0 + 1.0);
        if (stepX >= 0.0 && stepY >= 0.0 && stepZ >= 0.0) {
            int visible = 0;
            int total = 0;
            float fx = 0.0f;
            while (fx <= 1.0f) {
                float fy = 0.0f;
                while (fy <= 1.0f) {
                    float fz = 0.0f;
                    while (fz <= 1.0f) {
                        Vec3 sample = Vec3.of(boundingBox.minX + (boundingBox.maxX - boundingBox.minX) * (double)fx, boundingBox.minY + (boundingBox.maxY - boundingBox.minY) * (double)fy, boundingBox.minZ + (boundingBox.maxZ - boundingBox.minZ) * (double)fz);
                        // rayTrace returns null when nothing is hit; it moves the start vector it
                        // is given, which here is a fresh Vec3 for each sample.
                        if (this.rayTrace(sample, vec3) == null) {
                            ++visible;
                        }
                        ++total;
                        fz = (float)((double)fz + stepZ);
                    }
                    fy = (float)((double)fy + stepY);
                }
                fx = (float)((double)fx + stepX);
            }
            // total is at least 1, because each loop body runs once at fraction 0, so the division
            // never divides by zero.
            return (float)visible / (float)total;
        }
        return 0.0f;
    }
    private MapKeySet lightingEngine;
    /**
     * The shared Calendar is set from the clock only when the saved tick count is a multiple of
     * 600; between those ticks callers get the time of the last refresh, and all of them share the
     * one instance.
     */
    public final Calendar getCalendar() {
        if (this.worldInfo.getLastTick() % 600L == 0L) {
            this.calendar.setTimeInMillis(MinecraftServer.getCurrentTimeMillis());
        }
        return this.calendar;
    }
    /**
     * Delegates to getEntitiesInBox with no selector, so the list holds entities other than entity
     * found near the box, not block boxes.
     */
    public final List getBlockCollisions(Entity entity, BoundingBox2 boundingBox) {
        return this.getEntitiesInBox(entity, boundingBox, null);
    }
    /**
     * True as soon as any block the box touches has a material other than hollowComponent. The
     * upper bounds are floor(max + 1), exclusive, and a negative minimum is lowered by one more:
     * minX 0.2 to maxX 0.8 scans x = 0 only, while minX -0.2 scans from -2.
     */
    public final boolean hasCollisions(BoundingBox2 boundingBox) {
        int minX = MathHelper.floorDouble(boundingBox.minX);
        int maxX = MathHelper.floorDouble(boundingBox.maxX + 1.0);
        int minY = MathHelper.floorDouble(boundingBox.minY);
        int maxY = MathHelper.floorDouble(boundingBox.maxY + 1.0);
        int minZ = MathHelper.floorDouble(boundingBox.minZ);
        int maxZ = MathHelper.floorDouble(boundingBox.maxZ + 1.0);
        if (boundingBox.minX < 0.0) {
            --minX;
        }
        if (boundingBox.minY < 0.0) {
            --minY;
        }
        if (boundingBox.minZ < 0.0) {
            --minZ;
        }
        int x = minX;
        while (x < maxX) {
            int y = minY;
            while (y < maxY) {
                int z = minZ;
                while (z < maxZ) {
                    Block3 block = this.getBlockStateAt(x, y, z);
                    if (block.material != Block.hollowComponent) {
                        return true;
                    }
                    ++z;
                }
                ++y;
            }
            ++x;
        }
        return false;
    }
    /**
     * Air here means the material is hollowComponent.
     */
    @Override
    public final boolean isAirAt(int x, int y, int z) {
        Block3 block = this.getBlockStateAt(x, y, z);
        if (block.material == Block.hollowComponent) {
            return true;
        }
        return false;
    }
    /**
     * The tick counter worldInfo keeps as lastTick; the celestial angle and moon phase read the
     * separate counter that setWorldTime2 sets.
     */
    public final long getWorldTime() {
        return this.worldInfo.getLastTick();
    }
    /**
     * Maps the 0..15 light level, with skylightSubtracted taken off and neighbour brightness
     * applied, through the dimension's brightness table.
     */
    public final float getBlockBrightness(int x, int y, int z) {
        return this.worldSettings.brightnessTable[this.getBlockLightLevel(x, y, z)];
    }
    /**
     * Day while the sky darkening is 0 to 3; see calculateSkylightSubtracted for the values rain
     * and thunder produce.
     */
    public final boolean isDaytime() {
        if (this.skylightSubtracted < 4) {
            return true;
        }
        return false;
    }
    /**
     * Cube of radius r around the position, checked through the six-argument isAreaLoaded.
     */
    public final boolean isAreaLoaded(int x, int y, int z, int r) {
        return this.isAreaLoaded(x - r, y - r, z - r, x + r, y + r, z + r);
    }
    public void tickWorld() {
        this.tickPlayerChunks();
    }
    /**
     * Path for entity to the target block within range, searched in a ChunkCache over the region
     * around the entity. The margin is range + 8 blocks each way, so a range of 16 gives a cube
     * from 24 below to 24 above the entity's block; the profiler section wraps the whole search.
     */
    public final PathPoints createBlockDamage(Entity entity, int targetX, int targetY, int targetZ, float range, boolean canOpenDoors, boolean canBreakDoors, boolean avoidWater, boolean canFloat) {
        this.profiler.startSection(StringConstants2.constantStrings[640]);
        int x = MathHelper.floorDouble(entity.posX);
        int y = MathHelper.floorDouble(entity.posY);
        int z = MathHelper.floorDouble(entity.posZ);
        int margin = (int)(range + 8.0f);
        ChunkCache region = new ChunkCache(this, x - margin, y - margin, z - margin, x + margin, y + margin, z + margin, 0);
        PathPoints path = new PathFinder(region, canOpenDoors, canBreakDoors, avoidWater, canFloat).findPathToPosition(entity, targetX, targetY, targetZ, range);
        this.profiler.endSection();
        return path;
    }
    /**
     * Current and previous rain are set together, so getRainStrength returns this value for every
     * partial tick until the next weather tick.
     */
    public final void setRainStrength(float strength) {
        this.prevRainStrength2 = this.rainStrength = strength;
    }
    public final void addListener(Renderer listener) {
        this.worldAccessors.add(listener);
    }
    /**
     * Moon phase from the celestial time counter.
     */
    public final int getRoundedLight() {
        return WorldProvider.getMoonPhase(this.worldInfo.getExpiry());
    }
    public VillageCollection dataHolder;
    public ResourceStorage chunkCache;

    /**
     * True when getSideLight reports any power from the block toward side type.
     */
    public boolean isLit(int x, int y, int z, int type) {
        int light = getSideLight(x, y, z, type);
        if (light > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sides are numbered 0 below, 1 above, 2 at -z, 3 at +z, 4 at -x, 5 at +x; the one given as
     * exception is skipped, and a value outside 0..5 notifies all six. Each call goes through
     * notifyNeighbor, so nothing happens on a remote world.
     */
    public final void notifyNeighborsExcept(int i, int j, int k, Block3 block, int exception) {
        if (exception != 4) {
            notifyNeighbor(i - 1, j, k, block);
        }
        if (exception != 5) {
            notifyNeighbor(i + 1, j, k, block);
        }
        if (exception != 0) {
            notifyNeighbor(i, j - 1, k, block);
        }
        if (exception != 1) {
            notifyNeighbor(i, j + 1, k, block);
        }
        if (exception != 2) {
            notifyNeighbor(i, j, k - 1, block);
        }
        if (exception != 3) {
            notifyNeighbor(i, j, k + 1, block);
        }
    }

    /**
     * Hands the two integers to the block through canConnectTo, as addBlockEvent does.
     */
    public void updateNeighborConnection(int x, int y, int z, Block3 block,
            int flag, int width) {
        block.canConnectTo(this, x, y, z, flag, width);
    }

    /**
     * Liquid current: looks at every block the box reaches whose material is block, and returns
     * false with no effect unless all chunks under the box are loaded.
     */
    public final boolean moveEntity(BoundingBox2 axisalignedbb, Block block, Entity entity) {
        int l = MathHelper.floorDouble(axisalignedbb.minX);
        int i1 = MathHelper.floorDouble(axisalignedbb.maxX + 1D);
        int j1 = MathHelper.floorDouble(axisalignedbb.minY);
        int k1 = MathHelper.floorDouble(axisalignedbb.maxY + 1D);
        int l1 = MathHelper.floorDouble(axisalignedbb.minZ);
        int i2 = MathHelper.floorDouble(axisalignedbb.maxZ + 1D);
        if (!isAreaLoaded(l, j1, l1, i1, k1, i2)) {
            return false;
        }
        boolean flag = false;
        Vec3 vec3d = Vec3.of(0.0D, 0.0D, 0.0D);
        for (int j2 = l; j2 < i1; j2++) {
            for (int k2 = j1; k2 < k1; k2++) {
                for (int l2 = l1; l2 < i2; l2++) {
                    Block3 block1 = getBlockStateAt(j2, k2, l2);
                    // A block counts when the box's exclusive top layer k1 is at or above the
                    // liquid surface, taken as one block up less the height fraction from its
                    // metadata. Each counted block adds its flow to vec3d through
                    // addVelocityToEntity.
                    if (block1.material == block
                            && (double) k1 >= (k2 + 1)
                                    - BlockFluid.getHeightFraction(getBlockMetadata(j2, k2, l2))) {
                        flag = true;
                        block1.addVelocityToEntity(this, j2, k2, l2, entity, vec3d);
                    }
                }

            }

        }

        // The summed flow is normalised, so the push has length 0.014 per call whatever the number
        // of blocks: a flow of (3, 0, 4) becomes (0.6, 0, 0.8) and adds 0.0084 to motionX and
        // 0.0112 to motionZ. The result tells whether any block counted, even when the entity is
        // not pushable.
        if (vec3d.length() > 0.0D && entity.isPushable()) {
            vec3d = vec3d.normalize();
            double d1 = 0.014D;
            entity.motionX += vec3d.x * d1;
            entity.motionY += vec3d.y * d1;
            entity.motionZ += vec3d.z * d1;
        }
        return flag;
    }

    /**
     * Outside the ±30,000,000 horizontal bound this reports 64 and for an unloaded chunk 0,
     * without loading it; otherwise it reads the chunk's lowestHeight.
     */
    public final int getHeightAt(int x, int z) {
        if (x < -30000000 || z < -30000000 || x >= 30000000 || z >= 30000000) {
            return 64;
        }
        if (!isChunkLoaded(x >> 4, z >> 4)) {
            return 0;
        } else {
            Chunk chunk = getChunk(x >> 4, z >> 4);
            return chunk.lowestHeight;
        }
    }

    /** The chunk the provider holds at these coordinates (a server provider loads it on a miss). */
    public final Chunk getChunk(int i, int j) {
        return biomeProvider.getTileAt(i, j);
    }

    /**
     * Strongest side power among the six neighbours, each read with the side number of the
     * direction from this block to it, as in notifyNeighborsExcept. It stops as soon as a value
     * reaches 15.
     */
    private int getNeighborLight(int i, int j, int k) {
        int l = Math.max(0, getSideLight(i, j - 1, k, 0));
        if (l >= 15) {
            return l;
        }
        l = Math.max(l, getSideLight(i, j + 1, k, 1));
        if (l >= 15) {
            return l;
        }
        l = Math.max(l, getSideLight(i, j, k - 1, 2));
        if (l >= 15) {
            return l;
        }
        l = Math.max(l, getSideLight(i, j, k + 1, 3));
        if (l >= 15) {
            return l;
        }
        l = Math.max(l, getSideLight(i - 1, j, k, 4));
        if (l >= 15) {
            return l;
        }
        l = Math.max(l, getSideLight(i + 1, j, k, 5));
        return l;
    }

    /**
     * Metadata outside the horizontal bound or the 0..255 height range is 0; otherwise the chunk
     * is fetched through getChunk, which may load it, and asked with local coordinates x & 15 and
     * z & 15.
     */
    @Override
    public final int getBlockMetadata(int x, int y, int z) {
        if (x < -30000000 || z < -30000000 || x >= 30000000 || z >= 30000000) {
            return 0;
        }
        if (y < 0) {
            return 0;
        }
        if (y >= 256) {
            return 0;
        } else {
            Chunk chunk1 = getChunk(x >> 4, z >> 4);
            return chunk1.getBlockMetadata(x & 0xf, y, z & 0xf);
        }
    }

    /**
     * Hook; false here.
     */
    public boolean canPlaceBlock(int i, int j, int k, Block3 block) {
        return false;
    }

    /**
     * Builds the explosion, sets whether it smokes (flag) and drops items (flag1), then runs both
     * stages at once: the affected blocks are worked out first, then the effects are applied.
     */
    public Explosion newExplosion(Entity can, double d, double d1, double d2, float f, boolean flag, boolean flag1) {
        Explosion explosion = new Explosion(this, can, d, d1, d2, f);
        explosion.smoking = flag;
        explosion.dropsItems = flag1;
        explosion.calculateAffectedBlocks();
        explosion.applyExplosionEffects(true);
        return explosion;
    }

    /**
     * True where nothing can be read (outside the bound, no chunk or an empty chunk) and where the
     * block is an opaque full cube.
     */
    public final boolean isBlockClear(int i, int j, int k, boolean flag) {
        if (i < -30000000 || k < -30000000 || i >= 30000000 || k >= 30000000) {
            return true;
        }
        Chunk chunk = biomeProvider.getChunk(i >> 4, k >> 4);
        if (chunk == null || chunk.isEmptyChunk()) {
            return true;
        }
        Block3 block = getBlockStateAt(i, j, k);
        if (block.material.isOpaque() && block.isFullCube()) {
            return true;
        }
        return false;
    }

    public boolean canSpawnEntities(boolean flag) {
        return false;
    }

    /**
     * Writes a light value into the chunk and tells each listener through setColor. Positions
     * outside the bound or the height range, or in an unloaded chunk, are skipped without loading
     * anything, so relighting does not pull chunks in.
     */
    private void setBlockAndNotify(LightType type, int i, int j, int k, int light) {
        if (i < -30000000 || k < -30000000 || i >= 30000000 || k >= 30000000) {
            return;
        }
        if (j < 0) {
            return;
        }
        if (j >= 256) {
            return;
        }
        if (!isChunkLoaded(i >> 4, k >> 4)) {
            return;
        }
        Chunk chunk = getChunk(i >> 4, k >> 4);
        chunk.setLightFor(type, i & 0xf, j, k & 0xf, light);
        for (int j1 = 0; j1 < worldAccessors.size(); j1++) {
            Renderer worldRenderer = (Renderer) worldAccessors.get(j1);
            worldRenderer.setColor(i, j, k);
        }

    }

    /**
     * Thundering once getThunderStrength at partial tick 1, which is current thunder times current
     * rain, is above 0.9.
     */
    public final boolean isThundering() {
        if (getThunderStrength(1.0F) > 0.90000000000000002D) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Samples at partial tick 1 whatever f is. Angle 0 gives 1 - 2.2, clamped to 0, flipped to 1,
     * and a result of 1.0; angle 0.5 gives 2.8, clamped to 1, flipped to 0, and the floor of 0.2.
     * Full rain scales the middle value by 1 - 5/16 = 0.6875, and full thunder by the same factor
     * again.
     */
    public final float getSunBrightness(float f) {
        float f1 = getCelestialAngle(1.0F);
        float f2 = 1.0F - (MathHelper.cosTable(f1 * 3.1415927F * 2.0F) * 2.0F + 0.2F);
        if (f2 < 0.0F) {
            f2 = 0.0F;
        }
        if (f2 > 1.0F) {
            f2 = 1.0F;
        }
        f2 = 1.0F - f2;
        f2 = (float) ((double) f2 * (1.0D - getRainStrength(1.0F) * 5F / 16D));
        f2 = (float) ((double) f2 * (1.0D - getThunderStrength(1.0F) * 5F / 16D));
        return f2 * 0.8F + 0.2F;
    }

    /**
     * Linear interpolation from last tick's rain to this tick's: previous 0.2, current 0.4 and f
     * 0.5 give 0.3.
     */
    public final float getRainStrength(float f) {
        return prevRainStrength2 + (rainStrength - prevRainStrength2) * f;
    }

    /**
     * Passes the name and block position to each listener's drawLabelAt.
     */
    public final void playSoundEffect(String s, int x, int y, int z) {
        for (int i = 0; i < worldAccessors.size(); i++) {
            Renderer worldRenderer = (Renderer) worldAccessors.get(i);
            worldRenderer.drawLabelAt(s, x, y, z);
        }

    }

    /**
     * Each test below can end the check with false, in this order: no rain, a position not above
     * the chunk height map, a height map above y, a frozen biome, or a spot where canSpawnHere
     * holds without the neighbour test. Only a position past all of these and in a biome whose
     * canSnow is true counts as rained on.
     */
    public final boolean isRainingAt(int x, int y, int z) {
        if (!isRaining()) {
            return false;
        }
        if (!isOpenToSky(x, y, z)) {
            return false;
        }

        if (getHeightValue2(x, z) > y) {
            return false;
        }
        Biome biome = getBiome(x, z);
        Biome biome2;
        Biome biome1 = biome2 = biome;
        Biome biome3 = biome;
        if (biome.frozen || canSpawnHere(x, y, z, false)) {
            return false;
        }
        if (biome1.canSnow()) {
            return true;
        } else {
            return false;
        }
    }

    // Finds an active entry whose profile id matches the given id, either as-is or after the pooled replacement.
    public final AbstractCombatEntity findPlayerById(String s) {
        for (int i = 0; i < worldPlayers.size(); i++) {
            AbstractCombatEntity entry;
            // Only living entries are compared; the first match in list order wins, null means
            // none matched, and s must not be null.
            if ((entry = worldPlayers.get(i)).isEntityAlive()) {
                if (!s.equals(entry.gameProfile.getId().toString())) {
                    if (!s.equals(entry.gameProfile.getId().toString()
                            .replaceAll(StringPool.entries[710], StringPool.entries[3]))) {
                        continue;
                    }
                }
                return entry;
            }
        }
        return null;
    }

    /**
     * Forwards five integers to each listener's drawScaled.
     */
    public final void drawScaledAll(int x, int y, int z, int w, int h) {
        for (int i = 0; i < worldAccessors.size(); i++) {
            Renderer worldRenderer = (Renderer) worldAccessors.get(i);
            worldRenderer.drawScaled(x, y, z, w, h);
        }

    }

    /**
     * Builds a world with a new record from worldSettings2 and the name s. The provider and record
     * are set before worldsettings.setWorld and getChunkProvider so both can read them, and the
     * skylight and weather setup come last because they read the record and the provider's
     * celestial angle.
     */
    public AbstractWorld(ResourceStorage chunkStorage, String s, WorldProvider worldsettings, WorldSettings worldSettings2, Profiler profiler) {
        blockEventQueue = new ArrayList();
        entities = new ArrayList();
        tileEntities = new ArrayList();
        players = new ArrayList();
        worldPlayers = new ArrayList();
        playerEntities = new ArrayList();
        randomSeed = (new Random()).nextInt();
        rand = new Random();
        worldAccessors = new ArrayList();

        calendar = Calendar.getInstance();
        blockStateCache = new Scoreboard();
        activeChunkKeys = new HashSet();
        // The first ambient-sound check comes at a random point within 12000 ticks.
        lightningTimer = rand.nextInt(12000);
        isDirty = true;
        isClient = true;
        collidingBoxes = new ArrayList();
        floodQueue = new int[32768];
        chunkCache = chunkStorage;
        this.profiler = profiler;

        worldInfo = new SavedRecord(worldSettings2, s);
        worldSettings = worldsettings;
        savedDataStore = new PersistentStatsStore(chunkStorage);
        // getOrCreate yields null when the store has nothing under this key; a new collection is
        // then stored so later loads find it, while a loaded one is pointed at this world.
        VillageCollection worldinfo1 = (VillageCollection) savedDataStore.getOrCreate(VillageCollection.class, StringConstants2.constantStrings[615]);
        if (worldinfo1 == null) {
            dataHolder = new VillageCollection(this);
            savedDataStore.put(StringConstants2.constantStrings[615], dataHolder);
        } else {
            dataHolder = worldinfo1;
            dataHolder.setWorld(this);
        }
        worldsettings.setWorld(this);

        biomeProvider = getChunkProvider();
        chunkProvider = biomeProvider;
        updateSkylightSubtracted();
        initWeather();
    }

    // Notifies matching blocks on the four sides, and one step further where the side block is a valid block.
    public final void notifyBlockChange(int i, int j, int k, Block3 block) {
        // Only the four horizontal sides are visited; Directions.dy supplies the x step and
        // Directions.dx the z step, as the arrays stand. The block handed on is the changed block,
        // not the neighbour.
        for (int side = 0; side < 4; side++) {
            int neighborX = i + Directions.dy[side];
            int neighborZ = k + Directions.dx[side];
            Block3 neighbor = getBlockStateAt(neighborX, j, neighborZ);

            if (Blocks.validBlocks.contains(neighbor)) {
                neighbor.onNeighborBlockChange(this, neighborX, j, neighborZ, block);
                continue;
            }
            if (neighbor.isValidBlock()) {
                int farX = neighborX + Directions.dy[side];
                int farZ = neighborZ + Directions.dx[side];
                Block3 farBlock = getBlockStateAt(farX, j, farZ);

                if (Blocks.validBlocks.contains(farBlock)) {
                    farBlock.onNeighborBlockChange(this, farX, j, farZ, block);
                }
            }
        }
    }

    /**
     * Combined light with no sky darkening taken off: below y 0 this is 0 and above 255 it reads
     * layer 255. The chunk is fetched through getChunk, so an unloaded one may be loaded.
     */
    @Override
    public final int getLightLevel(int i, int j, int k) {
        if (j < 0) {
            return 0;
        }
        if (j >= 256) {
            j = 255;
        }
        return getChunk(i >> 4, k >> 4).getLightSubtracted(i & 0xf, j, k & 0xf, 0);
    }

    /**
     * Light with the current skylightSubtracted applied and neighbour brightness taken into
     * account; see getBlockLightValue.
     */
    public final int getBlockLightLevel(int i, int j, int k) {
        return getBlockLightValue(i, j, k, true);
    }

    /**
     * Any player in worldPlayers, dead or alive, within d of the entity's position; see
     * getClosestPlayer.
     */
    public final AbstractCombatEntity getClosestPlayerToEntity(Entity entity, double d) {
        return getClosestPlayer(entity.posX, entity.posY, entity.posZ, d);
    }

    /**
     * One tick of entity upkeep, in a fixed order: entities from addEventListener, then unloading
     * of entityAddQueue, then each entity in blockEventQueue, then the loaded tile entities, then
     * the merge of pending ones. A throwable from any update is wrapped in a crash report carrying
     * the entity's or tile's details and rethrown as GeneratorException, which ends the tick.
     */
    public void processTickQueue() {
        int i;
        Chunk chunk;

        // Two nested profiler sections; the two endSection calls at the end close them.
        profiler.startSection(ClientStrings.stringTable[920]);
        profiler.startSection(ClientStrings.stringTable[919]);
        for (i = 0; i < playerEntities.size(); i++) {
            Entity entity = (Entity) playerEntities.get(i);

            try {
                entity.ticksExisted++;
                entity.onUpdate();
            }
            catch (Throwable e) {
                CrashReport report = CrashReport.reportAndWrap(e, StringConstants2.constantStrings[624]);
                CrashReport toThrow = report;
                CrashReport reportCopy = report;
                CrashReportCategory category = report.pushFrameSkipping(StringConstants2.constantStrings[625], 1);

                if (entity == null) {
                    category.addCrashSection(StringConstants2.constantStrings[626], LiteralStrings.strings[471]);
                }
                else {
                    entity.addEntityCrashInfo(category);
                }
                throw new GeneratorException(toThrow);
            }

            if (entity.isDead) {
                // i-- makes the next pass look at the entry that moved into the removed slot.
                playerEntities.remove(i--);
            }
        }

        profiler.switchSection(ClientStrings.stringTable[315]);
        // Unloaded entities leave the update list first, then their chunks where those are loaded,
        // then each listener hears of them; the queue is emptied only after all three.
        blockEventQueue.removeAll(entityAddQueue);
        for (i = 0; i < entityAddQueue.size(); i++) {
            Entity entity = (Entity) entityAddQueue.get(i);
            int chunkX = entity.chunkX;
            int chunkZ = entity.chunkZ;
            if (entity.inChunk && isChunkLoaded(chunkX, chunkZ)) {
                getChunk(chunkX, chunkZ).removeEntity(entity);
            }
        }

        for (i = 0; i < entityAddQueue.size(); i++) {
            onEntityRemoved((Entity) entityAddQueue.get(i));
        }

        entityAddQueue.clear();
        profiler.switchSection(StringConstants2.constantStrings[627]);

        for (i = 0; i < blockEventQueue.size(); i++) {
            Entity entity;
            // A rider whose mount is alive and still carries it is skipped here, because
            // updateEntityChunk updates it after the mount. If the link is broken both sides are
            // cleared and the entity is updated on its own.
            if ((entity = (Entity) blockEventQueue.get(i)).ridingEntity != null) {
                if (!entity.ridingEntity.isDead && entity.ridingEntity.riddenBy == entity) {
                    continue;
                }

                entity.ridingEntity.riddenBy = null;
                entity.ridingEntity = null;
            }
            profiler.startSection(CrashMessages.stringTable[916]);

            if (!entity.isDead) {
                try {
                    // true asks updateEntityChunk for a full update: it needs the chunks within 32
                    // blocks loaded, runs onUpdate or updateRidden, then refiles the entity by
                    // chunk.
                    updateEntityChunk(entity, true);
                }
                catch (Throwable e) {
                    CrashReport report = CrashReport.reportAndWrap(e, StringConstants2.constantStrings[624]);
                    CrashReport toThrow = report;
                    CrashReport reportCopy = report;
                    CrashReportCategory category = report.pushFrameSkipping(StringConstants2.constantStrings[625], 1);
                    entity.addEntityCrashInfo(category);
                    throw new GeneratorException(toThrow);
                }
            }

            profiler.endSection();
            profiler.startSection(ClientStrings.stringTable[315]);

            // A dead entity leaves its chunk, the update list and the listeners in that order; i--
            // keeps the index on the entry that shifted down.
            if (entity.isDead) {
                int chunkX = entity.chunkX;
                int chunkZ = entity.chunkZ;

                if (entity.inChunk && isChunkLoaded(chunkX, chunkZ)) {
                    getChunk(chunkX, chunkZ).removeEntity(entity);
                }
                blockEventQueue.remove(i--);
                onEntityRemoved(entity);
            }

            profiler.endSection();
        }
        profiler.switchSection(StringConstants2.constantStrings[628]);
        // While set, tile-entity additions and removals go to tileEntities instead of the entities
        // list iterated below.
        isInitialized = true;

        WorldTileEntity tile;
        for (Iterator iterator = entities.iterator(); iterator.hasNext(); ) {
            tile = (WorldTileEntity) iterator.next();

            // Only a live tile with a world, at a valid height in a loaded chunk, is updated;
            // blockExists does not load chunks.
            if (!tile.dirty && tile.hasWorld() && blockExists(tile.posX, tile.posY, tile.posZ)) {
                try {
                    tile.onLoad();
                }
                catch (Throwable e) {
                    CrashReport report = CrashReport.reportAndWrap(e, StringConstants2.constantStrings[629]);
                    CrashReport toThrow = report;
                    CrashReport reportCopy = report;
                    CrashReportCategory category = report.pushFrameSkipping(StringConstants2.constantStrings[630], 1);
                    tile.addCrashInfo(category);
                    throw new GeneratorException(toThrow);
                }
            }

            // A dirty tile, whether it was dirty before the update or became so during it, leaves
            // the list through the iterator and is taken out of its chunk.
            if (!tile.dirty) continue;
            iterator.remove();

            // CreatureType coordinates are world coordinates; the chunk takes the low 4 bits of x and z.
            if (isChunkLoaded(tile.posX >> 4, tile.posZ >> 4) && (chunk = getChunk(tile.posX >> 4, tile.posZ >> 4)) != null) {
                chunk.removeTileEntity(tile.posX & 0xf, tile.posY, tile.posZ & 0xf);
            }
        }

        isInitialized = false;
        // Every entry of entities equal to one in players is removed, then players is emptied.
        if (!players.isEmpty()) {
            entities.removeAll(players);
            players.clear();
        }

        profiler.switchSection(StringConstants2.constantStrings[631]);
        // Pending tiles that are not dirty join entities once, are placed in their chunk when it
        // is loaded, and make each listener refresh their block; the list is cleared even for
        // dirty entries, which are dropped.
        if (!tileEntities.isEmpty()) {
            for (i = 0; i < tileEntities.size(); i++) {
                WorldTileEntity pending = (WorldTileEntity) tileEntities.get(i);
                WorldTileEntity added = pending;
                WorldTileEntity pendingCopy = pending;
                if (!pending.dirty) {
                    if (!entities.contains(added)) {
                        entities.add(added);
                    }
                    if (isChunkLoaded(added.posX >> 4, added.posZ >> 4) && (chunk = getChunk(added.posX >> 4, added.posZ >> 4)) != null) {
                        chunk.addTileEntityAt(added.posX & 0xf, added.posY, added.posZ & 0xf, added);
                    }
                    notifyBlockChange(added.posX, added.posY, added.posZ);
                }
            }
            tileEntities.clear();
        }

        profiler.endSection();
        profiler.endSection();
    }

    // Always sampled at a partial tick of 1.0, whatever f is.
    public final int calculateSkylightSubtracted(float f) {
        float brightness = 1.0F - (MathHelper.cosTable(getCelestialAngle(1.0F) * 3.1415927F * 2.0F) * 2.0F + 0.5F);

        if (brightness < 0.0F) {
            brightness = 0.0F;
        }
        if (brightness > 1.0F) {
            brightness = 1.0F;
        }
        brightness = 1.0F - brightness;
        brightness = (float) ((double) brightness * (1.0 - getRainStrength(1.0F) * 5.0F / 16.0));
        brightness = (float) ((double) brightness * (1.0 - getThunderStrength(1.0F) * 5.0F / 16.0));
        // Angle 0 with no weather gives 0 after the first clamp, 1 after the flip, and 0 after
        // this flip, so 0; angle 0.5 gives 11. At angle 0 in full rain 1 * 0.6875 leaves 0.3125
        // and 3; with full thunder too 0.6875 * 0.6875 = 0.473 leaves 0.527 and 5, so isDaytime
        // turns false.
        brightness = 1.0F - brightness;
        return (int) (brightness * 11.0F);
    }
    /**
     * Cold-block test: true only where the biome temperature is at most 0.15, y is in 0..255,
     * block light is under 10, the block is GRASS or DIRT with metadata 0, and, when flag is set,
     * at least one of the four horizontal neighbours is not air. A block with air on all four
     * sides fails that last test.
     */
    public final boolean canSpawnHere(int x, int y, int z, boolean flag)
    {
        Biome biome = getBiome(x, z);
        float temperature = biome.getTemperatureAt(x, y, z);
        if(temperature > 0.15F)
            return false;
        Block3 state;
        // getLightLevel here is the private LightType form, reading stored block light, or the
        // neighbour maximum for blocks that use it.
        if(y >= 0 && y < 256 && getLightLevel(LightType.BLOCK, x, y, z) < 10 && ((state = getBlockStateAt(x, y, z)) == Blocks.GRASS || state == Blocks.DIRT) && getBlockMetadata(x, y, z) == 0)
        {
            if(!flag)
                return true;
            boolean flag2 = true;
            Block3 block;
            if((block = getBlockStateAt(x - 1, y, z)).material != Block.AIR)
                flag2 = false;
            Block3 block2;
            if(flag2 && (block2 = getBlockStateAt(x + 1, y, z)).material != Block.AIR)
                flag2 = false;
            Block3 block3;
            if(flag2 && (block3 = getBlockStateAt(x, y, z - 1)).material != Block.AIR)
                flag2 = false;
            Block3 block4;
            if(flag2 && (block4 = getBlockStateAt(x, y, z + 1)).material != Block.AIR)
                flag2 = false;
            if(flag2)
                return false;
            return true;
        }
        return false;
    }

    /**
     * The provider turns the celestial counter getExpiry and the partial tick f into the angle.
     */
    public final float getCelestialAngle(float f) {
        return worldSettings.getCelestialAngle(worldInfo.getExpiry(), f);
    }

    public final List getEntitiesOfClassInBox(Class entityClass, BoundingBox2 axisalignedbb, EntitySelector predicate1) {
        // Chunks are found from the box widened by 2 blocks, so an entity filed in a neighbouring
        // chunk but reaching into the box is still checked: x from 15 to 17 covers chunks 0 and 1.
        // Unloaded chunks are skipped, not loaded.
        int minChunkX = MathHelper.floorDouble((axisalignedbb.minX - 2.0) / 16.0);
        int maxChunkX = MathHelper.floorDouble((axisalignedbb.maxX + 2.0) / 16.0);
        int minChunkZ = MathHelper.floorDouble((axisalignedbb.minZ - 2.0) / 16.0);
        int maxChunkZ = MathHelper.floorDouble((axisalignedbb.maxZ + 2.0) / 16.0);
        ArrayList result = new ArrayList();

        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                if (isChunkLoaded(chunkX, chunkZ)) {
                    getChunk(chunkX, chunkZ).getEntitiesOfClass(entityClass, axisalignedbb, result, predicate1);
                }
            }
        }

        return result;
    }

    public final List getEntitiesOfClassInBox(Class entityClass, BoundingBox2 axisalignedbb) {
        return getEntitiesOfClassInBox(entityClass, axisalignedbb, (EntitySelector) null);
    }


    /**
     * Player entities are always accepted; any other entity is turned away with false when its
     * chunk, floor(pos / 16), is not loaded and forceSpawn is not set. An accepted entity is added
     * to its chunk, the update list and the listeners, and a player also joins worldPlayers before
     * onPlayersChanged runs.
     */
    public boolean addEntity(Entity paramSo)
    {
        int var2 = MathHelper.floorDouble(paramSo.posX / 16.0D);
        int var3 = MathHelper.floorDouble(paramSo.posZ / 16.0D);
        boolean var4 = paramSo.forceSpawn;

        if (paramSo instanceof AbstractCombatEntity)
        {
            var4 = true;
        }

        if (!var4 && !isChunkLoaded(var2, var3))
        {
            return false;
        }
        else
        {
            if (paramSo instanceof AbstractCombatEntity)
            {
                AbstractCombatEntity var5 = (AbstractCombatEntity)paramSo;
                worldPlayers.add(var5);
                onPlayersChanged();
            }

            getChunk(var2, var3).addEntity(paramSo);
            this.blockEventQueue.add(paramSo);
            notifyEntityAdded2(paramSo);
            return true;
        }
    }

    @Override
    public final Biome getBiome(int paramInt1, int paramInt2)
    {
        // Positions that fail blockExists skip the chunk and ask the biome source directly. A
        // failure while reading the chunk is wrapped in a crash report that records the
        // coordinates.
        if (blockExists(paramInt1, 0, paramInt2))
        {
            Chunk var3 = getChunkAt(paramInt1, paramInt2);

            try
            {
                return var3.getBiome(paramInt1 & 15, paramInt2 & 15, this.worldSettings.biomeSource);
            }
            catch (Throwable var5)
            {
                CrashReport var4 = CrashReport.reportAndWrap(var5, StringConstants2.constantStrings[613]);
                CrashReportCategory var6 = var4.pushFrameSkipping(StringConstants2.constantStrings[614], 1);
                var6.addCrashSectionCallable(LiteralStrings.strings[70], new IntRangeTask(this, paramInt1, paramInt2));
                throw new GeneratorException(var4);
            }
        }
        else
        {
            return this.worldSettings.biomeSource.getBiome(paramInt1, paramInt2);
        }
    }

    /**
     * Same as the six-argument form with no player.
     */
    public final void playWorldEvent(int var1, int var2, int var3, int var4, int var5)
    {
        playWorldEvent(null, var1, var2, var3, var4, var5);
    }

    /**
     * Hook; does nothing here.
     */
    public void playSound(double var1, double var3, double var5, String var7, float var8, float var9, boolean var10) {}

    /**
     * Walks a ray from var1 to var2 block by block and returns the first block hit, or null. var3
     * is handed to canCollideCheck, var4 skips blocks with no collision box, and var5 returns the
     * last block that failed canCollideCheck when nothing was hit. var1 is moved along the ray in
     * place, so the caller's start vector ends at the last crossing point.
     */
    public final HitResult rayTrace(Vec3 var1, Vec3 var2, boolean var3, boolean var4, boolean var5)
    {
        if (!Double.isNaN(var1.x) && !Double.isNaN(var1.y) && !Double.isNaN(var1.z))
        {
            if (!Double.isNaN(var2.x) && !Double.isNaN(var2.y) && !Double.isNaN(var2.z))
            {
                int var6 = MathHelper.floorDouble(var2.x);
                int var7 = MathHelper.floorDouble(var2.y);
                int var8 = MathHelper.floorDouble(var2.z);
                int var9 = MathHelper.floorDouble(var1.x);
                int var10 = MathHelper.floorDouble(var1.y);
                int var11 = MathHelper.floorDouble(var1.z);
                Block3 var12 = getBlockStateAt(var9, var10, var11);
                int var13 = getBlockMetadata(var9, var10, var11);

                // The start block is tested first, since the loop tests only the blocks it steps
                // into.
                if ((!var4 || var12.getCollisionBoundingBox(this, var9, var10, var11) != null) && var12.canCollideCheck(var13, var3))
                {
                    HitResult var20 = var12.rayTrace(this, var9, var10, var11, var1, var2);

                    if (var20 != null)
                    {
                        return var20;
                    }
                }

                HitResult var21 = null;
                int var14 = 200;

                // Walk block by block along the ray, crossing at most 200 block faces
                while (var14-- >= 0)
                {
                    if (Double.isNaN(var1.x) || Double.isNaN(var1.y) || Double.isNaN(var1.z))
                    {
                        return null;
                    }

                    // Reaching the end block ends the walk without testing that block.
                    if (var9 == var6 && var10 == var7 && var11 == var8)
                    {
                        if (var5)
                        {
                            return var21;
                        }

                        return null;
                    }

                    boolean var15 = true;
                    boolean var16 = true;
                    boolean var17 = true;
                    double var18 = 999.0D;
                    double var22 = 999.0D;
                    double var24 = 999.0D;

                    // On each axis the next boundary is the face of the current block in the
                    // direction of travel; 999 stays as a marker on axes where start and end
                    // blocks already agree.
                    if (var6 > var9)
                    {
                        var18 = (double)var9 + 1.0D;
                    }
                    else if (var6 < var9)
                    {
                        var18 = (double)var9 + 0.0D;
                    }
                    else
                    {
                        var15 = false;
                    }

                    if (var7 > var10)
                    {
                        var22 = (double)var10 + 1.0D;
                    }
                    else if (var7 < var10)
                    {
                        var22 = (double)var10 + 0.0D;
                    }
                    else
                    {
                        var16 = false;
                    }

                    if (var8 > var11)
                    {
                        var24 = (double)var11 + 1.0D;
                    }
                    else if (var8 < var11)
                    {
                        var24 = (double)var11 + 0.0D;
                    }
                    else
                    {
                        var17 = false;
                    }

                    double var26 = 999.0D;
                    double var28 = 999.0D;
                    double var30 = 999.0D;
                    double var32 = var2.x - var1.x;
                    double var34 = var2.y - var1.y;
                    double var36 = var2.z - var1.z;

                    // Each t is the fraction of the remaining segment, from the moved start to
                    // var2, needed to reach that boundary: start x 0.5 and end x 2.5 give (1.0 -
                    // 0.5) / 2.0 = 0.25.
                    if (var15)
                    {
                        var26 = (var18 - var1.x) / var32;
                    }

                    if (var16)
                    {
                        var28 = (var22 - var1.y) / var34;
                    }

                    if (var17)
                    {
                        var30 = (var24 - var1.z) / var36;
                    }

                    byte var38;

                    // The smallest t is the face crossed first; the face number uses the side
                    // numbering, 4 or 5 for x, 0 or 1 for y and 2 or 3 for z, picked by the
                    // direction of travel.
                    if (var26 < var28 && var26 < var30)
                    {
                        if (var6 > var9)
                        {
                            var38 = 4;
                        }
                        else
                        {
                            var38 = 5;
                        }

                        var1.x = var18;
                        var1.y += var34 * var26;
                        var1.z += var36 * var26;
                    }
                    else if (var28 < var30)
                    {
                        if (var7 > var10)
                        {
                            var38 = 0;
                        }
                        else
                        {
                            var38 = 1;
                        }

                        var1.x += var32 * var28;
                        var1.y = var22;
                        var1.z += var36 * var28;
                    }
                    else
                    {
                        if (var8 > var11)
                        {
                            var38 = 2;
                        }
                        else
                        {
                            var38 = 3;
                        }

                        var1.x += var32 * var30;
                        var1.y += var34 * var30;
                        var1.z = var24;
                    }

                    Vec3 var39 = Vec3.of(var1.x, var1.y, var1.z);
                    var9 = (int)(var39.x = (double)MathHelper.floorDouble(var1.x));

                    // On the negative faces the crossing lies exactly on the boundary, whose floor
                    // is the block just left, so one is taken off: moving from x 1.5 towards -0.5
                    // crosses at 1.0, floor 1, and the new block is 0.
                    if (var38 == 5)
                    {
                        --var9;
                        ++var39.x;
                    }

                    var10 = (int)(var39.y = (double)MathHelper.floorDouble(var1.y));

                    if (var38 == 1)
                    {
                        --var10;
                        ++var39.y;
                    }

                    var11 = (int)(var39.z = (double)MathHelper.floorDouble(var1.z));

                    if (var38 == 3)
                    {
                        --var11;
                        ++var39.z;
                    }

                    Block3 var40 = getBlockStateAt(var9, var10, var11);
                    int var41 = getBlockMetadata(var9, var10, var11);

                    // A block that has a box, or any block when var4 is false, either reports a
                    // hit through its own rayTrace or, failing canCollideCheck, is remembered in
                    // var21.
                    if (!var4 || var40.getCollisionBoundingBox(this, var9, var10, var11) != null)
                    {
                        if (var40.canCollideCheck(var41, var3))
                        {
                            HitResult var19 = var40.rayTrace(this, var9, var10, var11, var1, var2);

                            if (var19 != null)
                            {
                                return var19;
                            }
                        }
                        else
                        {
                            var21 = new HitResult(var9, var10, var11, var38, var1, false);
                        }
                    }
                }

                if (var5)
                {
                    return var21;
                }
                return null;
            }
            return null;
        }
        return null;
    }

    /**
     * Hook; does nothing here.
     */
    public void addParticle(double var1, double var3, double var5, double var7, double var9, double var11, NBTTagCompound var13) {}

    /**
     * Static, so it can test any BlockAccess, not only a world.
     */
    public static boolean isBlockSolid(BlockAccess var0, int var1, int var2, int var3)
    {
        Block3 var4 = var0.getBlockStateAt(var1, var2, var3);
        int var5 = var0.getBlockMetadata(var1, var2, var3);
        // Beyond solid full cubes, some blocks count by metadata: StairsBlock needs bit 4,
        // AbstractPipeBlock needs bit 8, HopperBlock always counts, and SnowLayerBlock2 needs all three
        // low bits set.
        return var4.material.isOpaque() && var4.isFullCube() || (var4 instanceof StairsBlock ? (var5 & 4) == 4 : (var4 instanceof AbstractPipeBlock ? (var5 & 8) == 8 : (var4 instanceof HopperBlock ? true : (var4 instanceof SnowLayerBlock2 ? (var5 & 7) == 7 : false))));
    }

    private int getLightLevel(LightType var1, int var2, int var3, int var4)
    {
        // With hasCeiling set and sky light asked for, the result is always 0, before any range or chunk
        // check.
        if (worldSettings.hasCeiling && var1 == LightType.SKY)
        {
            return 0;
        }
        else
        {
            // A y below 0 reads layer 0; 256 and up, positions outside the bound and unloaded
            // chunks give the type's defaultValue, without loading anything.
            if (var3 < 0)
            {
                var3 = 0;
            }

            if (var3 >= 256)
            {
                return var1.defaultValue;
            }
            else if (var2 >= -30000000 && var4 >= -30000000 && var2 < 30000000 && var4 < 30000000)
            {
                int var5 = var2 >> 4;
                int var6 = var4 >> 4;

                if (!isChunkLoaded(var5, var6))
                {
                    return var1.defaultValue;
                }
                else
                {
                    Block3 var7;

                    // Blocks with useNeighborBrightness take the brightest stored value of the
                    // block above and the four horizontal neighbours; the one below is not read.
                    if ((var7 = getBlockStateAt(var2, var3, var4)).useNeighborBrightness)
                    {
                        int var14 = getSavedLightValue(var1, var2, var3 + 1, var4);
                        int var9 = getSavedLightValue(var1, var2 + 1, var3, var4);
                        int var10 = getSavedLightValue(var1, var2 - 1, var3, var4);
                        int var11 = getSavedLightValue(var1, var2, var3, var4 + 1);
                        int var12 = getSavedLightValue(var1, var2, var3, var4 - 1);

                        if (var9 > var14)
                        {
                            var14 = var9;
                        }

                        if (var10 > var14)
                        {
                            var14 = var10;
                        }

                        if (var11 > var14)
                        {
                            var14 = var11;
                        }

                        if (var12 > var14)
                        {
                            var14 = var12;
                        }

                        return var14;
                    }
                    else
                    {
                        Chunk var13;
                        return (var13 = getChunk(var5, var6)).getLightFor(var1, var2 & 15, var3, var4 & 15);
                    }
                }
            }
            else
            {
                return var1.defaultValue;
            }
        }
    }

    /**
     * Nearest living, non-invulnerable player whose detection range, cut for sneaking or flag 5,
     * still reaches the entity's position.
     */
    public final AbstractCombatEntity getClosestEntity(Entity var1, double var2)
    {
        return findClosestLivingEntity(var1.posX, var1.posY, var1.posZ, var2);
    }

    /**
     * Strong power of the block at the position toward side var4.
     */
    @Override
    public final int getStrongPowerAt(int var1, int var2, int var3, int var4)
    {
        return getBlockStateAt(var1, var2, var3).getStrongPower((BlockAccess) this, var1, var2, var3, var4);
    }

    /**
     * Stores the spawn point in the world record.
     */
    public final void setSpawnLocation(int var1, int var2, int var3)
    {
        worldInfo.setOffsets(var1, var2, var3);
    }

    /**
     * True when the block has a collision box and getAverageSize reports at least 1; a block with
     * no box is not a full cube here.
     */
    public final boolean isFullCubeAt(int var1, int var2, int var3)
    {
        BoundingBox2 var4;

        if ((var4 = getBlockStateAt(var1, var2, var3).getCollisionBoundingBox(this, var1, var2, var3)) != null && var4.getAverageSize() >= 1.0D)
        {
            return true;
        }
        return false;
    }

    /**
     * Hook; null here.
     */
    public List getPendingTicks(Chunk var1, boolean var2)
    {
        return null;
    }

    /**
     * Weather first, so the skylight darkening computed next sees this tick's rain and thunder.
     */
    public void tick()
    {
        updateWeather();
        updateSkylightSubtracted();
    }

    /**
     * During the tile-entity pass the tile is marked dirty and dropped from the pending list, and
     * the pass drops it from entities and its chunk when it reaches it, this tick or the next.
     * Outside the pass it leaves both lists at once and its chunk entry is removed here.
     */
    public final void removeBlockEntity(int var1, int var2, int var3)
    {
        WorldTileEntity var4;
        Chunk var5;

        if ((var4 = getTileEntity(var1, var2, var3)) != null && this.isInitialized)
        {
            var4.markDirty();
            this.tileEntities.remove(var4);
            return;
        }
        if (var4 != null)
        {
            this.tileEntities.remove(var4);
            this.entities.remove(var4);
        }

        if ((var5 = getChunk(var1 >> 4, var3 >> 4)) != null)
        {
            var5.removeTileEntity(var1 & 15, var2, var3 & 15);
        }
    }

    /**
     * Notifies all six neighbours through notifyNeighborBlocks.
     */
    public final void notifyNeighbors(int x, int y, int z, Block3 var4)
    {
        this.notifyNeighborBlocks(x, y, z, var4);
    }

    /**
     * Tells each listener that the block at the position changed.
     */
    public final void notifyBlockChange(int var1, int var2, int var3)
    {
        for (int var4 = 0; var4 < this.worldAccessors.size(); ++var4)
        {
            ((Renderer)this.worldAccessors.get(var4)).onBlockChanged(var1, var2, var3);
        }
    }

    /**
     * Clears riding links through mountEntity(null) on the mount and, if ridden, on the entity
     * itself, then marks it dead. A player leaves worldPlayers and the listeners at once; any
     * other entity stays in the update list until processTickQueue sees it dead.
     */
    public void removeEntity2(Entity var1)
    {
        if (var1.ridingEntity != null)
        {
            var1.ridingEntity.mountEntity((Entity)null);
        }

        if (var1.riddenBy != null)
        {
            var1.mountEntity((Entity)null);
        }

        var1.setDead();

        if (var1 instanceof AbstractCombatEntity)
        {
            this.worldPlayers.remove(var1);
            onPlayersChanged();
            onEntityRemoved(var1);
        }
    }
    /**
     * Current thunder strength in 0..1, with ambientLight as last tick's; set by updateWeather,
     * initWeather and setThunderStrength.
     */
    public float prevRainStrength;

    /**
     * Runs onNeighborBlockChange on the block at the position, passing the changed block; only on
     * a non-remote world.
     */
    public final void notifyNeighbor(int x, int y, int z, Block3 block)
    {
        if(!isRemote)
        {
            Block3 state = getBlockStateAt(x, y, z);
            try
            {
                state.onNeighborBlockChange(this, x, y, z, block);
            }
            catch(Throwable e)
            {
                CrashReport report = CrashReport.reportAndWrap(e, StringConstants2.constantStrings[621]);
                CrashReport report1 = report;
                CrashReportCategory category = report1.pushFrameSkipping(StringConstants2.constantStrings[622], 1);
                int meta;
                // The metadata read is guarded so that a second failure records -1 rather than
                // replacing the crash being reported.
                try {meta = getBlockMetadata(x, y, z);}
                catch(Throwable ignored){meta = -1;}
                category.addCrashSection(StringConstants2.constantStrings[623], new CrashDetailCallable(this, block));
                CrashReportCategory.addBlockInfo(category, x, y, z, state, meta);
                throw new GeneratorException(report1);
            }
        }
    }
    /**
     * Forwards the name, position and two floats to each listener's playSound; tickChunk plays its
     * ambient sound through here.
     */
    public final void drawLabel(double x, double y, double z, String s, float color, float unk2)
    {
        for(int i = 0; i < worldAccessors.size(); i++)
            ((Renderer)worldAccessors.get(i)).playSound(s, x, y, z, color, unk2);
    }
    /**
     * Boxes near box: block boxes from loaded columns, then boxes of entities within 0.25 blocks,
     * all gathered in the shared collidingBoxes list.
     */
    public final List getCollidingBoxesFor(Entity entity1, BoundingBox2 box)
    {
        collidingBoxes.clear();
        int minX = MathHelper.floorDouble(box.minX);
        int maxX = MathHelper.floorDouble(box.maxX + 1.0D);
        int minY = MathHelper.floorDouble(box.minY);
        int maxY = MathHelper.floorDouble(box.maxY + 1.0D);
        int minZ = MathHelper.floorDouble(box.minZ);
        int maxZ = MathHelper.floorDouble(box.maxZ + 1.0D);
        for(int x = minX; x < maxX; x++)
        {
            for(int z = minZ; z < maxZ; z++)
            {
                // Height 64 is always in range, so this only asks whether the column's chunk is
                // loaded; unloaded columns add nothing.
                if(isLoadedAt(x, 64, z))
                {
                    // Starts one layer below the box so a block whose collision box reaches up
                    // from beneath is included.
                    for(int y = minY - 1; y < maxY; y++)
                    {
                        Block3 state;
                        // 0x1c9c380 is 30,000,000, the bound other methods write in decimal;
                        // beyond it each position acts as BEDROCK.
                        if(x >= -0x1c9c380 && x < 0x1c9c380 && z >= -0x1c9c380 && z < 0x1c9c380)
                            state = getBlockStateAt(x, y, z);
                        else
                            state = Blocks.BEDROCK;
                        state.addCollisionBoxesToList(this, x, y, z, box, collidingBoxes, entity1);
                    }
                }
            }
        }
        BoundingBox2 expanded = box.inflate(0.25D, 0.25D, 0.25D);
        List entities = getEntitiesInBox(entity1, expanded, null);
        for(int i = 0; i < entities.size(); i++)
        {
            BoundingBox2 a;
            if((a = ((Entity)entities.get(i)).getBoundingBox()) != null && a.intersects(box))
                collidingBoxes.add(a);
            BoundingBox2 b;
            if((b = entity1.getCollisionBox((Entity)entities.get(i))) != null && b.intersects(box))
                collidingBoxes.add(b);
        }
        return collidingBoxes;
    }

    /**
     * Detection range shrinks to 0.8 of range while sneaking and, with flag 5, by a further 0.7
     * times the armour coverage, floored at 0.1: range 16 while sneaking gives 12.8, and coverage
     * 0.5 makes that 12.8 * 0.35 = 4.48. A negative range removes the limit; the closest
     * qualifying player wins.
     */
    private AbstractCombatEntity findClosestLivingEntity(double x, double y, double z, double range)
    {
        double closestDistance = -1D;
        AbstractCombatEntity closestEntity = null;
        for(int i = 0; i < worldPlayers.size(); i++)
        {
            AbstractCombatEntity entity1;
            if(!(entity1 = worldPlayers.get(i)).abilities.invulnerable && entity1.isEntityAlive())
            {
                double distanceSq = entity1.getDistanceSq(x, y, z);
                double d3 = range;
                if(entity1.isSneaking())
                    d3 = range * 0.80000001192092896D;
                if(entity1.getFlag(5))
                {
                    float f = entity1.getArmorCoverage();
                    if(f < 0.1F)
                        f = 0.1F;
                    d3 *= 0.7F * f;
                }
                if((range < 0.0D || distanceSq < d3 * d3) && (closestDistance == -1D || distanceSq < closestDistance))
                {
                    closestDistance = distanceSq;
                    closestEntity = entity1;
                }
            }
        }
        return closestEntity;
    }
    /**
     * Flags 3 both notify neighbours and send the change to the listeners.
     */
    public final boolean replaceWithAir(int x, int y, int z)
    {
        return setBlockAndMeta(x, y, z, Blocks.AIR, 0, 3);
    }
    /**
     * Light a block should hold: 15 where sky light meets an open column, else the brightest
     * neighbour less this block's opacity, or its own emission if higher.
     */
    private int computeLightValue(int x, int y, int z, LightType type)
    {
        if(type == LightType.SKY && isOpenToSky(x, y, z))
            return 15;
        Block3 state = getBlockStateAt(x, y, z);
        int i = type == LightType.SKY ? 0 : state.getLightValue();
        int j = state.lightOpacity;
        // An opaque block that gives light counts as opacity 1 so its light can leave it; opacity
        // is never below 1, and a block still at 15 or more holds no light.
        if(j >= 15 && state.getLightValue() > 0)
            j = 1;
        if(j <= 0)
            j = 1;
        if(j >= 15)
            return 0;
        // A level of 14 or 15 cannot be beaten by a neighbour of at most 15 less at least 1, so
        // the search stops early.
        if(i >= 14)
            return i;
        for(int k = 0; k < 6; k++)
        {
            int l = x + DirectionOffsets.xOffsets[k];
            int i1 = y + DirectionOffsets.yOffsets[k];
            int j1 = z + DirectionOffsets.zOffsets[k];
            // A neighbour at 12 through a block of opacity 1 gives 11.
            int k1 = getLightLevel(type, l, i1, j1) - j;
            if(k1 > i)
                i = k1;
            if(i >= 14)
                return i;
        }
        return i;
    }
    /**
     * Out-of-bound or out-of-height positions read as Blocks.AIR without touching a chunk. A
     * failure inside the chunk becomes a crash report recording whether the chunk was null and the
     * coordinates.
     */
    @Override
    public final Block3 getBlockStateAt(int x, int y, int z)
    {
        if(x >= -0x1c9c380 && z >= -0x1c9c380 && x < 0x1c9c380 && z < 0x1c9c380)
        {
            if(y >= 0 && y < 256)
            {
                Chunk chunk = null;
                try
                {
                    chunk = getChunk(x >> 4, z >> 4);
                    return chunk.getBlockState(x & 0xf, y, z & 0xf);
                }
                catch(Throwable e)
                {
                    CrashReport report = CrashReport.reportAndWrap(e, StringConstants2.constantStrings[617]);
                    CrashReport report1 = report;
                    CrashReportCategory category = report1.pushFrameSkipping(StringConstants2.constantStrings[618], 1);
                    category.addCrashSection(StringConstants2.constantStrings[619], Boolean.valueOf(chunk == null));
                    category.addCrashSection(LiteralStrings.strings[70], CrashReportCategory.getCoordinateInfo(x, y, z));
                    throw new GeneratorException(report1);
                }
            } else
            {
                return Blocks.AIR;
            }
        } else
        {
            return Blocks.AIR;
        }
    }
    /**
     * Saved-data lookup by class and key in the shared store.
     */
    public final WorldSavedData getOrCreateStat(Class i, String s)
    {
        return savedDataStore.getOrCreate(i, s);
    }
    /**
     * Loaded means y in 0..255 and the chunk loaded; nothing is loaded by asking.
     */
    public final boolean isLoadedAt(int x, int y, int z)
    {
        if(y >= 0 && y < 256 && isChunkLoaded(x >> 4, z >> 4))
            return true;
        return false;
    }
    /**
     * True when any touched block's material reports isTransparent; the box bounds are handled as
     * in hasCollisions, including the extra block on the negative side.
     */
    public final boolean isInLiquid(BoundingBox2 box)
    {
        int minX = MathHelper.floorDouble(box.minX);
        int maxX = MathHelper.floorDouble(box.maxX + 1.0D);
        int minY = MathHelper.floorDouble(box.minY);
        int maxY = MathHelper.floorDouble(box.maxY + 1.0D);
        int minZ = MathHelper.floorDouble(box.minZ);
        int maxZ = MathHelper.floorDouble(box.maxZ + 1.0D);
        if(box.minX < 0.0D)
            minX--;
        if(box.minY < 0.0D)
            minY--;
        if(box.minZ < 0.0D)
            minZ--;
        for(int x = minX; x < maxX; x++)
            for(int y = minY; y < maxY; y++)
                for(int z = minZ; z < maxZ; z++)
                {
                    Block3 block = getBlockStateAt(x, y, z);
                    if(block.material.isTransparent())
                        return true;
                }

        return false;
    }
    /**
     * Packs sky light from bit 20 up and block light, raised to at least minBlockLight, from bit
     * 4: sky 15 and block 7 give 15 << 20 | 7 << 4 = 15728752.
     */
    @Override
    public int getLightBrightness(int x, int y, int z, int minBlockLight)
    {
        int sky = getLightLevel(LightType.SKY, x, y, z);
        int block;
        if((block = getLightLevel(LightType.BLOCK, x, y, z)) < minBlockLight)
            block = minBlockLight;
        return sky << 20 | block << 4;
    }
    /**
     * A value from the provider's sunriseCurve indexed by moon phase; getLuminance weights it.
     */
    public final float getRainStrength()
    {
        return WorldProvider.sunriseCurve[WorldProvider.getMoonPhase(worldInfo.getExpiry())];
    }

    public final void put(String s, WorldSavedData i)
    {
        savedDataStore.put(s, i);
    }
    /**
     * Interpolated thunder times interpolated rain: full thunder under half rain gives 0.5, and no
     * rain gives 0.
     */
    public final float getThunderStrength(float f)
    {
        float k = ambientLight + (prevRainStrength - ambientLight) * f;
        return k * getRainStrength(f);
    }
    /**
     * Asks the chunk, which getChunk may load, whether y lies above its height map at that column.
     */
    public final boolean isOpenToSky(int x, int y, int z)
    {
        return getChunk(x >> 4, z >> 4).isAboveHeightMap(x & 0xf, y, z & 0xf);
    }
    public final boolean canSpawnAt(int x, int y, int z)
    {
        return canSpawnHere(x, y, z, false);
    }
    /**
     * Loaded means the provider reports chunk coordinates x, z as in bounds.
     */
    public final boolean isChunkLoaded(int x, int z)
    {
        return biomeProvider.isInBounds(x, z);
    }
    /**
     * Climbs from y 63 while the block above is not air and returns the block below the first air;
     * heights from 256 read as air, so the climb ends by 255. It returns the block at 63 whenever
     * 64 is air.
     */
    public final Block3 getTopBlockAt(int x, int z)
    {
        int y = 63;
        for(; !isAirAt(x, y + 1, z); y++);
        return getBlockStateAt(x, y, z);
    }
    /**
     * Forwards six integers to each listener's drawQuad; markBlocksDirtyVertical passes a vertical
     * range this way.
     */
    public final void drawQuad(int xr, int yr, int zr, int quad180, int type, int nofill)
    {
        for(int i = 0; i < worldAccessors.size(); i++)
            ((Renderer)worldAccessors.get(i)).drawQuad(xr, yr, zr, quad180, type, nofill);
    }
    public List notifyQueue;
    public List entityRemoveQueue;

    /**
     * The spawn point from the record, with the third coordinate taken from getCount.
     */
    public final BlockPos getSpawnPos() {
        return new BlockPos(worldInfo.getOffsetX(), worldInfo.getOffsetY(),
                worldInfo.getCount());
    }

    /** A fresh copy of the world's spawn point, as worldInfo holds it; callers may change it. */
    public final BlockPosition3 getSpawnPoint() {
        return new BlockPosition3(worldInfo.getOffsetX(), worldInfo.getOffsetY(), worldInfo.getCount());
    }

    /**
     * Hook; true here.
     */
    public boolean canPlaceEntity(AbstractCombatEntity player, int i, int j, int k) {
        return true;
    }

    /**
     * Hook; does nothing here.
     */
    public void setEntityState(Entity entity, byte byte0) {
    }

    /**
     * Passes the event to each listener's drawModel; a failure becomes a crash report with the
     * position, the player, event id i and data i1.
     */
    public final void playWorldEvent(AbstractCombatEntity player, int i, int j, int k, int l, int i1) {
        try {
            for (int j1 = 0; j1 < worldAccessors.size(); j1++)
                ((Renderer) worldAccessors.get(j1)).drawModel(player, i, j, k, l, i1);

        } catch (Throwable throwable) {
            CrashReport crashreport = CrashReport.reportAndWrap(throwable,
                    StringConstants2.constantStrings[641]);
            CrashReportCategory crashreportcategory = crashreport.pushFrameSkipping(
                    StringConstants2.constantStrings[642], 1);
            crashreportcategory.addCrashSection(StringConstants2.constantStrings[643],
                    CrashReportCategory.getCoordinateInfo(j, k, l));
            crashreportcategory.addCrashSection(StringConstants2.constantStrings[644], player);
            crashreportcategory.addCrashSection(StringConstants2.constantStrings[645], Integer.valueOf(i));
            crashreportcategory.addCrashSection(StringConstants2.constantStrings[646], Integer.valueOf(i1));
            throw new GeneratorException(crashreport);
        }
    }

    /**
     * Hook run after worldPlayers changes.
     */
    public void onPlayersChanged() {
    }

    /**
     * Metadata 0 with flags 3, like setBlock.
     */
    public final boolean setBlockAndUpdate(int i, int j, int k, Block3 block) {
        return setBlockAndMeta(i, j, k, block, 0, 3);
    }

    /**
     * Path from entity towards target within f, searched in a ChunkCache over the cube around the
     * entity, which f 16 makes 32 blocks each way; the start height is posY + 1.
     */
    public final PathPoints findPathTo(Entity entity, Entity target, float f, boolean flag, boolean flag1,
            boolean flag2, boolean flag3) {
        profiler.startSection(StringConstants2.constantStrings[640]);
        int i = MathHelper.floorDouble(entity.posX);
        int j = MathHelper.floorDouble(entity.posY + 1.0D);
        int k = MathHelper.floorDouble(entity.posZ);
        // Search area reaches 16 blocks beyond the requested distance
        int l = (int) (f + 16.0F);
        ChunkCache chunkcache = new ChunkCache(this, i - l, j - l, k - l, i + l, j + l, k + l, 0);
        PathPoints pathentity = new PathFinder(chunkcache, flag, flag1, flag2, flag3)
                .findPathToEntity(entity, target, f);
        profiler.endSection();
        return pathentity;
    }

    /**
     * Stored light of the given type with y clamped into 0..255; outside the bound or in an
     * unloaded chunk it is the type's defaultValue. No sky darkening and no neighbour brightness
     * are applied.
     */
    public final int getSavedLightValue(LightType enumskyblock, int i, int j, int k) {
        if (j < 0)
            j = 0;
        if (j >= 256)
            j = 255;
        if (i < -30000000 || k < -30000000 || i >= 30000000 || k >= 30000000)
            return enumskyblock.defaultValue;
        int l = i >> 4;
        int i1 = k >> 4;
        if (!isChunkLoaded(l, i1))
            return enumskyblock.defaultValue;
        else {
            Chunk chunk;
            return (chunk = getChunk(l, i1)).getLightFor(enumskyblock, i & 0xf, j, k & 0xf);
        }
    }

    /**
     * Height map value for the column: 64 outside the bound and 0 when the chunk is not loaded,
     * without loading it.
     */
    public final int getHeightValue(int i, int j) {
        if (i < -30000000 || j < -30000000 || i >= 30000000 || j >= 30000000)
            return 64;
        if (!isChunkLoaded(i >> 4, j >> 4))
            return 0;
        return getChunk(i >> 4, j >> 4).getHeightMapValue(i & 0xf, j & 0xf);
    }

    /**
     * Hands the name and six doubles to each listener's drawBox.
     */
    public final void spawnParticle(String s, double d, double d1, double d2, double d3, double d4,
            double d5) {
        for (int i = 0; i < worldAccessors.size(); i++) {
            ((Renderer) worldAccessors.get(i)).drawBox(s, d, d1, d2, d3, d4, d5);
        }

    }

    /**
     * Tells each listener about the position through setColor, as setBlockAndNotify does after a
     * light write.
     */
    public final void setColorAll(int i, int j, int k) {
        for (int l = 0; l < worldAccessors.size(); l++)
            ((Renderer) worldAccessors.get(l)).setColor(i, j, k);

    }

    /**
     * Tells each listener an entity is gone; processTickQueue, removeEntity and removeEntity2 call
     * it.
     */
    public void onEntityRemoved(Entity entity) {
        for (int i = 0; i < worldAccessors.size(); i++)
            ((Renderer) worldAccessors.get(i)).onEntityRemoved(entity);
    }

    /**
     * Next value of the saved counter named s.
     */
    public final int lookupId(String s) {
        return savedDataStore.increment(s);
    }

    /**
     * Hook; does nothing here.
     */
    public void onSetBlock(int i, int j, int k, Block3 block, int l, int i1) {
    }

    /**
     * Hands a block event (an id and a parameter) to the block at the position, as a piston's
     * push or pull. The base world runs it at once.
     */
    public void addBlockEvent(int x, int y, int z, Block3 block, int eventId, int eventParam) {
        block.canConnectTo(this, x, y, z, eventId, eventParam);
    }

    /**
     * Closest entity of the class in the box other than entity itself; on equal distances the
     * later one in the list wins, null means none, and entity must not be null.
     */
    public final Entity findNearestEntity(Class class1, BoundingBox2 axisalignedbb,
            Entity entity) {
        List list = getEntitiesOfClassInBox(class1, axisalignedbb, (EntitySelector) null);
        Entity entity1 = null;
        double d = Double.MAX_VALUE;
        for (int i = 0; i < list.size(); i++) {
            Entity entity2;
            if ((entity2 = (Entity) list.get(i)) != entity) {
                double d1;
                if ((d1 = entity.getDistanceSqToEntity(entity2)) <= d) {
                    entity1 = entity2;
                    d = d1;
                }
            }
        }

        return entity1;
    }

    // Reseeds the shared random from the block position and the world seed
    public final Random setRandomSeed(int i, int j, int k) {
        // The products use long arithmetic because the constants are long, so i and j do not
        // overflow as ints; the same position and world uid give the same seed every time.
        long l = i * 341873128712L + j * 132897987541L + worldInfo.getUid() + k;
        rand.setSeed(l);
        return rand;
    }

    /**
     * Swaps k and l so the loop runs upwards, relights sky light in the column x = i, z = j from k
     * to l unless the dimension has a ceiling, then passes the range to the listeners.
     */
    public final void markBlocksDirtyVertical(int i, int j, int k, int l) {
        if (k > l) {
            int i1 = l;
            l = k;
            k = i1;
        }
        if (!worldSettings.hasCeiling) {
            for (int i1 = k; i1 <= l; i1++) {
                updateLightOfType(LightType.SKY, i, i1, j);
            }
        }
        drawQuad(i, k, j, i, l, j);
    }

    /**
     * Changes only the metadata at a position; false outside the bound or height range, or when
     * the chunk reports no change, in which case nothing is notified.
     */
    public final boolean setBlockMetadataWithFlags(int i, int j, int k, int l, int i1) {
        if (i < -30000000 || k < -30000000 || i >= 30000000 || k >= 30000000)
            return false;
        if (j < 0)
            return false;
        if (j >= 256)
            return false;
        Chunk chunk = getChunk(i >> 4, k >> 4);
        int j1 = i & 0xf;
        int k1 = k & 0xf;
        boolean flag;
        if (flag = chunk.setBlockMetadata(j1, j, k1, l)) {
            Block3 block = chunk.getBlockState(j1, j, k1);
            // Flag 2 sends the change to clients, flag 4 suppresses that on the remote side
            if ((i1 & 2) != 0 && (!isRemote || (i1 & 4) == 0) && chunk.isPopulatedAndLit()) {
                notifyBlockChange(i, j, k);
            }
            // Flag 1 notifies neighbouring blocks
            if (!isRemote && (i1 & 1) != 0) {
                notifyNeighbors(i, j, k, block);
                // Blocks with a comparator override also reach the horizontal ring handled by the
                // four-argument notifyBlockChange.
                if (block.hasComparatorInputOverride()) {
                    notifyBlockChange(i, j, k, block);
                }
            }
        }
        return flag;
    }

    /**
     * 15 outside the bound. Otherwise, after the neighbour rule, which reads the block above and
     * the four horizontal ones but not the one below, y under 0 gives 0, y above 255 reads layer
     * 255, and the chunk takes off skylightSubtracted.
     */
    private int getBlockLightValue(int i, int j, int k, boolean flag) {
        if (i < -30000000 || k < -30000000 || i >= 30000000 || k >= 30000000)
            return 15;
        // Blocks using neighbour brightness take the brightest adjacent value
        if (flag && getBlockStateAt(i, j, k).useNeighborBrightness) {
            int l = getBlockLightValue(i, j + 1, k, false);
            int i1 = getBlockLightValue(i + 1, j, k, false);
            int j1 = getBlockLightValue(i - 1, j, k, false);
            int k1 = getBlockLightValue(i, j, k + 1, false);
            int l1 = getBlockLightValue(i, j, k - 1, false);
            if (i1 > l)
                l = i1;
            if (j1 > l)
                l = j1;
            if (k1 > l)
                l = k1;
            if (l1 > l)
                l = l1;
            return l;
        }
        if (j < 0)
            return 0;
        if (j >= 256)
            j = 255;
        return getChunk(i >> 4, k >> 4).getLightSubtracted(i & 0xf, j, k & 0xf, skylightSubtracted);
    }

    public final boolean blockExists(int x, int y, int z) {
        // No chunk is loaded by asking.
        return y >= 0 && y < 256 && this.isChunkLoaded(x >> 4, z >> 4);
    }

    /**
     * Loaded when the y range meets 0..255 and every chunk from (i >> 4, k >> 4) to (l >> 4, j1 >>
     * 4) inclusive is loaded: x from -1 to 16 needs chunks -1, 0 and 1.
     */
    public final boolean isAreaLoaded(int i, int j, int k, int l, int i1, int j1) {
        if (i1 >= 0 && j < 256) {
            int k1 = i >> 4;
            int l1 = k >> 4;
            int i2 = l >> 4;
            int j2 = j1 >> 4;
            for (int k2 = k1; k2 <= i2; k2++) {
                for (int l2 = l1; l2 <= j2; l2++) {
                    if (!isChunkLoaded(k2, l2))
                        return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Power the block gives toward side l: a block whose isValidBlock holds reports the strongest
     * direct power its neighbours feed it, while other blocks report their own weak power.
     */
    public final int getSideLight(int i, int j, int k, int l) {
        if (getBlockStateAt(i, j, k).isValidBlock())
            return getBlockPowerInput(i, j, k);
        return getBlockStateAt(i, j, k).getWeakPower((BlockAccess) this, i, j, k, l);
    }

    /**
     * The power the block at the position gives toward the side, as getSideLight works it out.
     */
    @Override
    public int getSignal(int x, int y, int z, int side) {
        return this.getSideLight(x, y, z, side);
    }

    /**
     * The strongest power the six neighbours give this position directly, sides numbered as in
     * hasAdjacentLight; 15 ends the search.
     */
    public final int getBlockPowerInput(int i, int j, int k) {
        int[][] offsets = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
        int power = 0;
        // The loop stops once power reaches 15.
        for (int side = 0; side < 6 && power < 15; side++) {
            power = Math.max(power, getStrongPowerAt(i + offsets[side][0], j + offsets[side][1], k + offsets[side][2], side));
        }
        return power;
    }

    /**
     * The chunk offsets run from -2 to 2 around the entity's chunk, 25 chunks; the entity joins
     * the update list only if absent.
     */
    public final void joinEntityInSurroundings(Entity entity) {
        int i = MathHelper.floorDouble(entity.posX / 16.0D);
        int j = MathHelper.floorDouble(entity.posZ / 16.0D);
        // Makes sure the chunks around the entity are loaded
        for (int k = i - 2; k <= i + 2; k++) {
            for (int l = j - 2; l <= j + 2; l++) {
                getChunk(k, l);
            }
        }
        if (!blockEventQueue.contains(entity))
            blockEventQueue.add(entity);
    }

    /**
     * Chunk holding block x, z, fetched through getChunk.
     */
    public final Chunk getChunkAt(int i, int j) {
        return getChunk(i >> 4, j >> 4);
    }

    /**
     * Removes at once: marks the entity dead, takes a player out of worldPlayers, removes the
     * entity from its chunk if loaded and from the update list, and tells the listeners.
     */
    public void removeEntity(Entity entity) {
        entity.setDead();
        if (entity instanceof AbstractCombatEntity) {
            worldPlayers.remove(entity);
            onPlayersChanged();
        }
        int i = entity.chunkX;
        int chunkZ = entity.chunkZ;
        if (entity.inChunk && isChunkLoaded(i, chunkZ))
            getChunk(i, chunkZ).removeEntity(entity);
        blockEventQueue.remove(entity);
        onEntityRemoved(entity);
    }

    /**
     * Sets the celestial counter that getCelestialAngle and the moon phase read; setWorldTime sets
     * the other counter.
     */
    public void setWorldTime2(long l) {
        worldInfo.setExpiry(l);
    }

    /**
     * Current and previous thunder set together, so interpolation returns f for every partial
     * tick.
     */
    public final void setThunderStrength(float f) {
        ambientLight = f;
        prevRainStrength = f;
    }

    /**
     * Placement check for block at i, j, k. Unless flag is set or the block has no collision box,
     * no live spawn-blocking entity other than entity may be in the box; then, except where the
     * existing block has iceComponent material and block is the anvil, the existing material must
     * be powered and canPlaceBlockOnSide must accept side l.
     */
    public final boolean canBlockBePlaced(Block3 block, int i, int j, int k, boolean flag, int l,
            Entity entity, ItemStack itemstack) {
        Block3 block2 = getBlockStateAt(i, j, k);
        BoundingBox2 boundingbox;
        if ((boundingbox = flag ? null : block.getCollisionBoundingBox(this, i, j, k)) == null
                || isUnobstructed(boundingbox, entity)) {
            if (block2.material != Block.iceComponent || block != Blocks.anvil) {
                Block material;
                if (!(material = block2.material).powered || !block.canPlaceBlockOnSide(this, i, j, k, l))
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Provider's biome source.
     */
    public final BiomeSource getBiomeSource() {
        return worldSettings.biomeSource;
    }

    /**
     * Marks the record enabled whatever the argument is.
     */
    public void markInfoDirty(Object enuminfotype) {
        worldInfo.setEnabled(true);
    }

    /**
     * Usable height: 128 with a ceiling, 256 otherwise.
     */
    public final int getHeight() {
        return worldSettings.hasCeiling ? 128 : 256;
    }

    /**
     * 63 unless the record's anchor is ModeType.ALT, then 0.
     */
    public final double getCloudHeight() {
        return worldInfo.getAnchor() != ModeType.ALT ? 63D : 0.0D;
    }

   /**
    * Unlike findClosestLivingEntity this counts every entry, dead or invulnerable. maxDistance 8
    * compares squared distances against 64.
    */
   public AbstractCombatEntity getClosestPlayer(double x, double y, double z, double maxDistance) {
      double bestDistance = -1.0D;
      AbstractCombatEntity nearest = null;

      for(int i = 0; i < this.worldPlayers.size(); ++i) {
         AbstractCombatEntity candidate = this.worldPlayers.get(i);
         double distance = candidate.getDistanceSq(x, y, z);
         // a negative maxDistance means no distance limit
         if ((maxDistance < 0.0D || distance < maxDistance * maxDistance) && (bestDistance == -1.0D || distance < bestDistance)) {
            bestDistance = distance;
            nearest = candidate;
         }
      }

      return nearest;
   }

   /**
    * Floors the position and returns getLuminance for that block.
    */
   public float getLightLevel(double x, double y, double z) {
      return this.getLuminance(MathHelper.floorDouble(x), MathHelper.floorDouble(y), MathHelper.floorDouble(z));
   }

   /**
    * Sets lastTick, which getWorldTime and getCalendar read.
    */
   public void setWorldTime(long time) {
      this.worldInfo.setLastTick(time);
   }

   public abstract Entity getEntityById(int index);

   public void resetChunkCache() throws ConfigException {
      this.chunkCache.reset();
   }

   /**
    * Never smoking; flag decides item drops.
    */
   public Explosion createExplosion(Entity entity, double x, double y, double z, float strength, boolean flag) {
      return this.newExplosion(entity, x, y, z, strength, false, flag);
   }

   /**
    * True when a block of material reaches the box's bottom: meta 4 puts the surface at y + 0.5,
    * and meta 8 or more counts the whole block. Unlike isInLiquid, no extra block is scanned on
    * the negative side.
    */
   public boolean isMaterialInBox(BoundingBox2 box, Block material) {
      int minX = MathHelper.floorDouble(box.minX);
      int maxX = MathHelper.floorDouble(box.maxX + 1.0D);
      int minY = MathHelper.floorDouble(box.minY);
      int maxY = MathHelper.floorDouble(box.maxY + 1.0D);
      int minZ = MathHelper.floorDouble(box.minZ);
      int maxZ = MathHelper.floorDouble(box.maxZ + 1.0D);

      for(int x = minX; x < maxX; ++x) {
         for(int y = minY; y < maxY; ++y) {
            for(int z = minZ; z < maxZ; ++z) {
               Block3 block;
               if((block = this.getBlockStateAt(x, y, z)).material == material) {
                  int meta = this.getBlockMetadata(x, y, z);
                  // surface height of the liquid in this block, lowered by its metadata level
                  double surface = (double)(y + 1);
                  if(meta < 8) {
                     surface = (double)(y + 1) - (double)meta / 8.0D;
                  }

                  if(surface >= box.minY) {
                     return true;
                  }
               }
            }
         }
      }

      return false;
   }

   /**
    * A record flagged raining through isSolid starts with last tick's rain at 1, and one flagged
    * thundering through isDirtyFlag starts with current thunder at 1; updateWeather then moves
    * them.
    */
   private void initWeather() {
      if(this.worldInfo.isSolid()) {
         this.prevRainStrength2 = 1.0F;
         if(this.worldInfo.isDirtyFlag()) {
            this.prevRainStrength = 1.0F;
         }
      }

   }

   public abstract int getChunkViewRadius();

   /**
    * True when any of the six neighbours gives power toward this block, checked in side order 0 to
    * 5 and stopping at the first.
    */
   public boolean hasAdjacentLight(int x, int y, int z) {
      if(this.getSideLight(x, y - 1, z, 0) > 0) {
         return true;
      } else if(this.getSideLight(x, y + 1, z, 1) > 0) {
         return true;
      } else if(this.getSideLight(x, y, z - 1, 2) > 0) {
         return true;
      } else if(this.getSideLight(x, y, z + 1, 3) > 0) {
         return true;
      } else if(this.getSideLight(x - 1, y, z, 4) > 0) {
         return true;
      } else {
         return this.getSideLight(x + 1, y, z, 5) > 0;
      }
   }

   /**
    * During the tile-entity pass pending tiles are searched first, so a tile just queued at this
    * spot wins over the chunk's; otherwise the chunk answers and the pending list is the fallback.
    * Dirty tiles never match, and y outside 0..255 gives null.
    */
   @Override
   public WorldTileEntity getTileEntity(int x, int y, int z) {
      if(y >= 0 && y < 256) {
         WorldTileEntity result = null;
         int i;
         WorldTileEntity tileEntity;
         if(this.isInitialized) {
            for(i = 0; i < this.tileEntities.size(); ++i) {
               tileEntity = (WorldTileEntity)this.tileEntities.get(i);
               if(!tileEntity.dirty && tileEntity.posX == x && tileEntity.posY == y && tileEntity.posZ == z) {
                  result = tileEntity;
                  break;
               }
            }
         }

         Chunk chunk;
         if(result == null && (chunk = this.getChunk(x >> 4, z >> 4)) != null) {
            result = chunk.getTileEntity(x & 15, y, z & 15);
         }

         if(result == null) {
            for(i = 0; i < this.tileEntities.size(); ++i) {
               tileEntity = (WorldTileEntity)this.tileEntities.get(i);
               if(!tileEntity.dirty && tileEntity.posX == x && tileEntity.posY == y && tileEntity.posZ == z) {
                  result = tileEntity;
                  break;
               }
            }
         }

         return result;
      } else {
         return null;
      }
   }

   /**
    * Builds a world around stored state: the record comes from chunkCache.getCurrent() and gets
    * the new title, or is made from options and title when there is none. The provider is the one
    * given, else one created for the record's level, else for level 0.
    */
   public AbstractWorld(ResourceStorage chunkCache, String title, WorldSettings options, WorldProvider provider, Profiler profiler) {
      this.entities = new ArrayList();
      this.tileEntities = new ArrayList();
      this.players = new ArrayList();
      this.worldPlayers = new ArrayList();
      this.playerEntities = new ArrayList();
      this.randomSeed = (new Random()).nextInt();
      this.rand = new Random();
      this.worldAccessors = new ArrayList();
      this.calendar = Calendar.getInstance();
      this.blockStateCache = new Scoreboard();
      this.activeChunkKeys = new HashSet();
      this.lightningTimer = this.rand.nextInt(12000);
      this.blockEventQueue = new ArrayList();
      this.isDirty = true;
      this.isClient = true;
      this.collidingBoxes = new ArrayList();
      this.floodQueue = new int[32768];
      this.chunkCache = chunkCache;
      this.profiler = profiler;
      this.savedDataStore = new PersistentStatsStore(chunkCache);
      this.worldInfo = chunkCache.getCurrent();
      byte defaultLevel = 0;
      if(provider != null) {
         this.worldSettings = provider;
      } else if(this.worldInfo != null && this.worldInfo.getLevel() != 0) {
         this.worldSettings = WorldProvider.createProvider(this.worldInfo.getLevel());
      } else {
         this.worldSettings = WorldProvider.createProvider(defaultLevel);
      }

      if(this.worldInfo == null) {
         this.worldInfo = new SavedRecord(options, title);
      } else {
         this.worldInfo.setTitle(title);
      }

      this.worldSettings.setWorld(this);
      this.biomeProvider = this.getChunkProvider();
      this.chunkProvider = this.biomeProvider;
      // First-time setup runs once per record: onSettingsChanged runs and the record is marked
      // enabled, so a later load skips it. A failure is rethrown as a crash report that also
      // carries the world section when createSession succeeds.
      if(!this.worldInfo.isEnabled()) {
         try {
            this.onSettingsChanged(options);
         } catch (Throwable t) {
            CrashReport report = CrashReport.reportAndWrap(t, StringConstants2.constantStrings[616]);
            // best effort; a failure here must not hide the original crash
            try {
               this.createSession(report);
            } catch (Throwable ignored) {
            }

            throw new GeneratorException(report);
         }

         this.worldInfo.setEnabled(true);
      }

      VillageCollection stored;
      if((stored = (VillageCollection)this.savedDataStore.getOrCreate(VillageCollection.class, StringConstants2.constantStrings[615])) == null) {
         this.lightUpdater = new VillageCollection(this);
         this.savedDataStore.put(StringConstants2.constantStrings[615], this.lightUpdater);
      } else {
         this.lightUpdater = stored;
         this.lightUpdater.setWorld(this);
      }

      this.updateSkylightSubtracted();
      this.initWeather();
   }

   /**
    * First setup of a new world from its settings, run once before its record is marked enabled.
    * The base world has nothing to prepare; a server world overrides it.
    */
   public void onSettingsChanged(WorldSettings settings) {
   }

   /**
    * Entities other than exclude that the loaded chunks report for box, with selector passed on;
    * chunks are found from the box widened by 2 blocks and unloaded ones skipped.
    */
   public List getEntitiesInBox(Entity exclude, BoundingBox2 box, EntitySelector selector) {
      ArrayList result = new ArrayList();
      int minChunkX = MathHelper.floorDouble((box.minX - 2.0D) / 16.0D);
      int maxChunkX = MathHelper.floorDouble((box.maxX + 2.0D) / 16.0D);
      int minChunkZ = MathHelper.floorDouble((box.minZ - 2.0D) / 16.0D);
      int maxChunkZ = MathHelper.floorDouble((box.maxZ + 2.0D) / 16.0D);

      for(int chunkX = minChunkX; chunkX <= maxChunkX; ++chunkX) {
         for(int chunkZ = minChunkZ; chunkZ <= maxChunkZ; ++chunkZ) {
            if(this.isChunkLoaded(chunkX, chunkZ)) {
               this.getChunk(chunkX, chunkZ).getEntitiesExcluding(exclude, box, result, selector);
            }
         }
      }

      return result;
   }

   /**
    * Hook; does nothing here.
    */
   public void markBlocksDirty(int x, int y, int z, Block3 block, int meta, int flags) {
   }

   /**
    * Asks for the block at the position to be updated after delay ticks, at priority 0; it is
    * handed on to markBlocksDirty, which a world that keeps scheduled updates overrides.
    */
   public void scheduleBlockUpdate(int x, int y, int z, Block3 block, int delay) {
      this.markBlocksDirty(x, y, z, block, delay, 0);
   }

   /**
    * Recomputes sky darkening at partial tick 1 and stores it when it changed.
    */
   private void updateSkylightSubtracted() {
      int level;
      if((level = this.calculateSkylightSubtracted(1.0F)) != this.skylightSubtracted) {
         this.skylightSubtracted = level;
      }
   }

   /**
    * Relights both types at the position, skipping sky light under a ceiling; true if either pass
    * ran.
    */
   public boolean updateLight(int x, int y, int z) {
      boolean changed = false;
      if(!this.worldSettings.hasCeiling) {
         changed |= this.updateLightOfType(LightType.SKY, x, y, z);
      }

      changed |= this.updateLightOfType(LightType.BLOCK, x, y, z);
      return changed;
   }

   /**
    * Height map value with no bound check; the chunk is fetched through getChunk and may be
    * loaded.
    */
   public int getHeightValue2(int x, int z) {
      return this.getChunkAt(x, z).getHeightMapValue(x & 15, z & 15);
   }

   /**
    * Order: -x, +x, below, above, -z, +z.
    */
   public void notifyNeighborBlocks(int x, int y, int z, Block3 block) {
      this.notifyNeighbor(x - 1, y, z, block);
      this.notifyNeighbor(x + 1, y, z, block);
      this.notifyNeighbor(x, y - 1, z, block);
      this.notifyNeighbor(x, y + 1, z, block);
      this.notifyNeighbor(x, y, z - 1, block);
      this.notifyNeighbor(x, y, z + 1, block);
   }

   /**
    * Forwards the position, event and meta to each listener's drawRect.
    */
   public void sendBlockBreakProgress(int x, int y, int z, int event, int meta) {
      for (int i = 0; i < this.worldAccessors.size(); ++i) {
         ((Renderer)this.worldAccessors.get(i)).drawRect(x, y, z, event, meta);
      }
   }

   /**
    * Sets both flags together.
    */
   public void setSpawnFlags(boolean dirty, boolean client) {
      this.isDirty = dirty;
      this.isClient = client;
   }

   /**
    * Looks at the block next to x, y, z on side (0 below, 1 above, 2 -z, 3 +z, 4 -x, 5 +x); a fire
    * there is put out with world event 1004 and replaced by air, and true is returned.
    */
   public boolean tryExtinguishFire(AbstractCombatEntity entity, int x, int y, int z, int side) {
      // step to the neighbouring block on the given side
      if(side == 0) {
         --y;
      }

      if(side == 1) {
         ++y;
      }

      if(side == 2) {
         --z;
      }

      if(side == 3) {
         ++z;
      }

      if(side == 4) {
         --x;
      }

      if(side == 5) {
         ++x;
      }

      if(this.getBlockStateAt(x, y, z) == Blocks.fire) {
         this.playWorldEvent(entity, 1004, x, y, z, 0);
         this.setBlockToAir(x, y, z);
         return true;
      } else {
         return false;
      }
   }

   public Scoreboard getBlockStateCache() {
      return this.blockStateCache;
   }

   /**
    * Tells each listener an entity was added; addEntity calls it.
    */
   public void notifyEntityAdded2(Entity e) {
      for (int i = 0; i < this.worldAccessors.size(); ++i) {
         ((Renderer)this.worldAccessors.get(i)).onEntityAdded(e);
      }
   }

   /**
    * Writes a block and metadata, relights, then notifies as flags ask: 1 notifies neighbours with
    * the old block, 2 sends the change to listeners, 4 holds that back on a remote world, and 3
    * does both 1 and 2. Outside the bound or height range it returns false and touches nothing.
    */
   public final boolean setBlockAndMeta(int x, int y, int z, Block3 block, int meta, int flags) {
      if(x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000) {
         if(y < 0) {
            return false;
         } else if(y >= 256) {
            return false;
         } else {
            Chunk chunk = this.getChunk(x >> 4, z >> 4);
            Block3 oldBlock = null;
            // The old block is read only when neighbours will be told of it.
            if((flags & 1) != 0) {
               oldBlock = chunk.getBlockState(x & 15, y, z & 15);
            }

            boolean changed = chunk.setBlockState(x & 15, y, z & 15, block, meta);
            this.profiler.startSection(StringConstants2.constantStrings[620]);
            // Relighting runs even when setBlockState reports no change.
            this.updateLight(x, y, z);
            this.profiler.endSection();
            if(changed) {
               // Listener updates wait until the chunk is populated and lit.
               if((flags & 2) != 0 && (!this.isRemote || (flags & 4) == 0) && chunk.isPopulatedAndLit()) {
                  this.notifyBlockChange(x, y, z);
               }

               if(!this.isRemote && (flags & 1) != 0) {
                  this.notifyNeighbors(x, y, z, oldBlock);
                  // An opaque cube also reaches the horizontal ring through the four-argument
                  // notifyBlockChange.
                  if(block.isOpaqueCube()) {
                     this.notifyBlockChange(x, y, z, block);
                  }
               }
            }

            return changed;
         }
      } else {
         return false;
      }
   }

   /**
    * setBlock, setBlockState, setBlockToAir and removeBlock all pass metadata 0 and flags 3 unless
    * told otherwise.
    */
   public final boolean setBlock(int x, int y, int z, Block3 block) {
      return this.setBlockAndMeta(x, y, z, block, 0, 3);
   }

   public final boolean setBlock(int x, int y, int z, Block3 block, int meta, int flags) {
      return this.setBlockAndMeta(x, y, z, block, meta, flags);
   }

   public final boolean setBlockState(int x, int y, int z, Block3 block) {
      return this.setBlockAndMeta(x, y, z, block, 0, 3);
   }

   public final boolean setBlockToAir(int x, int y, int z) {
      return this.setBlockAndMeta(x, y, z, Blocks.air, 0, 3);
   }

   public final boolean removeBlock(int x, int y, int z) {
      return this.setBlockAndMeta(x, y, z, Blocks.air, 0, 3);
   }

    public float prevThunderStrength;

   /**
    * Colour starting from white: rain moves it up to 95% toward a grey of 0.6, the time of day
    * scales it with a floor of 0.1 on red and green and 0.15 on blue, and thunder greys it up to
    * 95% more.
    */
   public final Vec3 getSkyColor(float partialTicks) {
      float brightness = MathHelper.cosTable(this.getCelestialAngle(partialTicks) * 3.1415927F * 2.0F) * 2.0F + 0.5F;
      if(brightness < 0.0F) {
         brightness = 0.0F;
      }

      if(brightness > 1.0F) {
         brightness = 1.0F;
      }

      getClass();
      float red = 1.0F;
      getClass();
      float green = 1.0F;
      getClass();
      float blue = 1.0F;
      float rain;
      if((rain = this.getRainStrength(partialTicks)) > 0.0F) {
         float clear = 1.0F - rain * 0.95F;
         red = red * clear + 0.6F * (1.0F - clear);
         green = green * clear + 0.6F * (1.0F - clear);
         blue = blue * clear + 0.6F * (1.0F - clear);
      }

      // At brightness 0 with no weather the result is (0.1, 0.1, 0.15); at brightness 1 it stays
      // (1, 1, 1).
      red *= brightness * 0.9F + 0.1F;
      green *= brightness * 0.9F + 0.1F;
      blue *= brightness * 0.85F + 0.15F;
      float darkening;
      if((darkening = this.getThunderStrength(partialTicks)) > 0.0F) {
         float gray = (red * 0.3F + green * 0.59F + blue * 0.11F) * 0.2F;
         float keep = 1.0F - darkening * 0.95F;
         red = red * keep + gray * (1.0F - keep);
         green = green * keep + gray * (1.0F - keep);
         blue = blue * keep + gray * (1.0F - keep);
      }

      return Vec3.of(red, green, blue);
   }

   /**
    * No liquids, blocks without boxes not skipped, and null when nothing is hit.
    */
   public final HitResult rayTrace(Vec3 start, Vec3 end) {
      return this.rayTrace(start, end, false, false, false);
   }

   /**
    * Fixed spawn at 8, 64, 8.
    */
   public void initSpawnArea() {
      this.setSpawnLocation(8, 64, 8);
   }

   /**
    * Relights one light type around x, y, z with the shared floodQueue. Fullbright skips all work
    * and reports true; otherwise the cube of radius 17 must be loaded, or nothing happens and
    * false comes back.
    */
   public final boolean updateLightOfType(LightType lightType, int x, int y, int z) {
      if(ClientContext.getInstance().state.isFullbright()) {
         return true;
      } else if(!this.isAreaLoaded(x, y, z, 17)) {
         return false;
      } else {
         int readIndex = 0;
         int writeIndex = 0;
         this.profiler.startSection(StringConstants2.constantStrings[638]);
         int savedLight = this.getSavedLightValue(lightType, x, y, z);
         int computedLight;
         // Queue entries pack the x, y and z offsets (each +32) in 6 bits apiece and a light level from bit 18 on.
         if((computedLight = this.computeLightValue(x, y, z, lightType)) > savedLight) {
            this.floodQueue[writeIndex++] = 133152;
         } else if(computedLight < savedLight) {
            this.floodQueue[writeIndex++] = 133152 | savedLight << 18;

            while(readIndex < writeIndex) {
               int packed = this.floodQueue[readIndex++];
               int posX = (packed & 63) - 32 + x;
               int posY = (packed >> 6 & 63) - 32 + y;
               int posZ = (packed >> 12 & 63) - 32 + z;
               int level = packed >> 18 & 15;
               if(this.getSavedLightValue(lightType, posX, posY, posZ) == level) {
                  this.setBlockAndNotify(lightType, posX, posY, posZ, 0);
                  // Spread is bounded by Manhattan distance under 17, which keeps each offset
                  // inside the 6-bit range of -32 to 31, and by the queue length.
                  if(level > 0 && MathHelper.absInt(posX - x) + MathHelper.absInt(posY - y) + MathHelper.absInt(posZ - z) < 17) {
                     for(int side = 0; side < 6; ++side) {
                        int neighborX = posX + DirectionOffsets.xOffsets[side];
                        int neighborY = posY + DirectionOffsets.yOffsets[side];
                        int neighborZ = posZ + DirectionOffsets.zOffsets[side];
                        Block3 neighbor = this.getBlockStateAt(neighborX, neighborY, neighborZ);
                        int opacity = Math.max(1, neighbor.lightOpacity);
                        if(this.getSavedLightValue(lightType, neighborX, neighborY, neighborZ) == level - opacity && writeIndex < this.floodQueue.length) {
                           // A neighbour one block in -x and two up at level 5 packs as 31 | 34 <<
                           // 6 | 32 << 12 | 5 << 18 = 1443999.
                           this.floodQueue[writeIndex++] = neighborX - x + 32 | neighborY - y + 32 << 6 | neighborZ - z + 32 << 12 | level - opacity << 18;
                        }
                     }
                  }
               }
            }

            // readIndex back to 0 makes the spreading pass revisit every block cleared above and
            // recompute it.
            readIndex = 0;
         }

         this.profiler.endSection();
         this.profiler.startSection(StringConstants2.constantStrings[639]);

         // Spreading pass: each queued block gets computeLightValue; a change is stored and sent
         // to the listeners, and a block that got brighter queues each neighbour whose stored
         // light is lower. Entries queued here carry no level bits.
         while(readIndex < writeIndex) {
            int packed = this.floodQueue[readIndex++];
            int posX = (packed & 63) - 32 + x;
            int posY = (packed >> 6 & 63) - 32 + y;
            int posZ = (packed >> 12 & 63) - 32 + z;
            int oldLevel = this.getSavedLightValue(lightType, posX, posY, posZ);
            int newLevel;
            if((newLevel = this.computeLightValue(posX, posY, posZ, lightType)) != oldLevel) {
               this.setBlockAndNotify(lightType, posX, posY, posZ, newLevel);
               if(newLevel > oldLevel) {
                  int distX = Math.abs(posX - x);
                  int distY = Math.abs(posY - y);
                  int distZ = Math.abs(posZ - z);
                  // Room for 6 more entries is checked once, before the up to six neighbour
                  // writes.
                  boolean hasRoom = writeIndex < this.floodQueue.length - 6;
                  if(distX + distY + distZ < 17 && hasRoom) {
                     if(this.getSavedLightValue(lightType, posX - 1, posY, posZ) < newLevel) {
                        this.floodQueue[writeIndex++] = posX - 1 - x + 32 + (posY - y + 32 << 6) + (posZ - z + 32 << 12);
                     }

                     if(this.getSavedLightValue(lightType, posX + 1, posY, posZ) < newLevel) {
                        this.floodQueue[writeIndex++] = posX + 1 - x + 32 + (posY - y + 32 << 6) + (posZ - z + 32 << 12);
                     }

                     if(this.getSavedLightValue(lightType, posX, posY - 1, posZ) < newLevel) {
                        this.floodQueue[writeIndex++] = posX - x + 32 + (posY - 1 - y + 32 << 6) + (posZ - z + 32 << 12);
                     }

                     if(this.getSavedLightValue(lightType, posX, posY + 1, posZ) < newLevel) {
                        this.floodQueue[writeIndex++] = posX - x + 32 + (posY + 1 - y + 32 << 6) + (posZ - z + 32 << 12);
                     }

                     if(this.getSavedLightValue(lightType, posX, posY, posZ - 1) < newLevel) {
                        this.floodQueue[writeIndex++] = posX - x + 32 + (posY - y + 32 << 6) + (posZ - 1 - z + 32 << 12);
                     }

                     if(this.getSavedLightValue(lightType, posX, posY, posZ + 1) < newLevel) {
                        this.floodQueue[writeIndex++] = posX - x + 32 + (posY - y + 32 << 6) + (posZ + 1 - z + 32 << 12);
                     }
                  }
               }
            }
         }

         this.profiler.endSection();
         return true;
      }
   }

   /**
    * The celestial angle times 2 pi.
    */
   public final float getSunAngleRadians(float partialTicks) {
      return this.getCelestialAngle(partialTicks) * 3.1415927F * 2.0F;
   }

   /**
    * False when any live entity with preventEntitySpawning, other than except, is reported in box.
    */
   public final boolean isUnobstructed(BoundingBox2 box, Entity except) {
      List colliding = this.getEntitiesInBox((Entity)null, box, (EntitySelector)null);

      for(int index = 0; index < colliding.size(); ++index) {
         Entity other = (Entity)colliding.get(index);
         if(!other.isDead && other.preventEntitySpawning && other != except) {
            return false;
         }
      }

      return true;
   }

   /**
    * Moves an entity one tick and refiles it by chunk. With update set and the 65 by 65 block
    * square around it not all loaded, the whole call is skipped and the entity stays as it was.
    */
   public void updateEntityChunk(Entity entity, boolean update) {
      int blockX = MathHelper.floorDouble(entity.posX);
      int blockZ = MathHelper.floorDouble(entity.posZ);
      if(!update || this.isAreaLoaded(blockX - 32, 0, blockZ - 32, blockX + 32, 0, blockZ + 32)) {
         // Last tick's values are saved before the update so any NaN or infinite coordinate or
         // angle afterwards can be put back.
         entity.prevPosX = entity.posX;
         entity.prevPosY = entity.posY;
         entity.prevPosZ = entity.posZ;
         entity.prevRotationYaw = entity.rotationYaw;
         entity.prevRotationPitch = entity.rotationPitch;
         // Only a full update of an entity already in a chunk advances it: a rider follows its
         // mount through updateRidden, others run onUpdate.
         if(update && entity.inChunk) {
            ++entity.ticksExisted;
            if(entity.ridingEntity != null) {
               entity.updateRidden();
            } else {
               entity.onUpdate();
            }
         }

         this.profiler.startSection(StringConstants2.constantStrings[632]);
         if(Double.isNaN(entity.posX) || Double.isInfinite(entity.posX)) {
            entity.posX = entity.prevPosX;
         }

         if(Double.isNaN(entity.posY) || Double.isInfinite(entity.posY)) {
            entity.posY = entity.prevPosY;
         }

         if(Double.isNaN(entity.posZ) || Double.isInfinite(entity.posZ)) {
            entity.posZ = entity.prevPosZ;
         }

         if(Double.isNaN(entity.rotationPitch) || Double.isInfinite(entity.rotationPitch)) {
            entity.rotationPitch = entity.prevRotationPitch;
         }

         if(Double.isNaN(entity.rotationYaw) || Double.isInfinite(entity.rotationYaw)) {
            entity.rotationYaw = entity.prevRotationYaw;
         }

         int chunkX = MathHelper.floorDouble(entity.posX / 16.0D);
         int chunkY = MathHelper.floorDouble(entity.posY / 16.0D);
         int chunkZ = MathHelper.floorDouble(entity.posZ / 16.0D);
         // Refiled when it is in no chunk yet or its chunk coordinates changed; leaving the old
         // chunk needs that chunk loaded, and an unloaded new chunk leaves inChunk false.
         if(!entity.inChunk || entity.chunkX != chunkX || entity.chunkY != chunkY || entity.chunkZ != chunkZ) {
            if(entity.inChunk && this.isChunkLoaded(entity.chunkX, entity.chunkZ)) {
               this.getChunk(entity.chunkX, entity.chunkZ).removeEntity(entity);
            }

            if(this.isChunkLoaded(chunkX, chunkZ)) {
               entity.inChunk = true;
               this.getChunk(chunkX, chunkZ).addEntity(entity);
            } else {
               entity.inChunk = false;
            }
         }

         this.profiler.endSection();
         if(update && entity.inChunk && entity.riddenBy != null) {
            // A rider that is dead or no longer points back to this mount is detached. Otherwise
            // the rider is updated too.
            if(entity.riddenBy.isDead || entity.riddenBy.ridingEntity != entity) {
               entity.riddenBy.ridingEntity = null;
               entity.riddenBy = null;
            } else {
               this.updateEntityChunk(entity.riddenBy, true);
            }
         }

      }
   }


    /**
     * Returns false on hollowComponent material. Otherwise world event 2001 carries the block id
     * with metadata from bit 12 up, so id 3 with meta 2 gives 3 + 8192 = 8195; drops happen before
     * the block becomes air.
     */
    public final boolean destroyBlock(int x, int y, int z, boolean dropContents)
    {
        Block3 block = this.getBlockStateAt(x, y, z);
        Block3 block1 = block;
        if (block.material == Block.hollowComponent)
        {
            return false;
        }
        else
        {
            int meta = this.getBlockMetadata(x, y, z);
            int idWithMeta = Block3.getIdFromBlock(block1) + (meta << 12);
            this.playWorldEvent(2001, x, y, z, idWithMeta);

            if (dropContents)
            {
                block1.dropBlockAsItem(this, x, y, z, meta, 0);
            }

            return this.setBlockAndMeta(x, y, z, Blocks.air, 0, 3);
        }
    }

    /**
     * Queues entity for the first update step of processTickQueue; returns true.
     */
    public boolean addEventListener(Entity entity) {
        this.playerEntities.add(entity);
        return true;
    }

    /**
     * Ignores null and dirty tiles. During the tile-entity pass the tile takes the position, any
     * pending tile at the same spot is invalidated and dropped, and the new one waits in
     * tileEntities; otherwise it joins entities and its chunk at once.
     */
    public final void addTileEntity(int x, int y, int z, WorldTileEntity te) {
        if (te != null && !te.dirty) {
            if (this.isInitialized) {
                te.posX = x;
                te.posY = y;
                te.posZ = z;
                Iterator iterator = this.tileEntities.iterator();

                while (iterator.hasNext()) {
                    WorldTileEntity te1 = (WorldTileEntity) iterator.next();

                    if (te1.posX == x && te1.posY == y && te1.posZ == z) {
                        te1.invalidateCache();
                        iterator.remove();
                    }
                }

                this.tileEntities.add(te);
            } else {
                entities.add(te);
                Chunk chunk2 = this.getChunk(x >> 4, z >> 4);

                if (chunk2 != null) {
                    chunk2.addTileEntityAt(x & 15, y, z & 15, te);
                }
            }
        }
    }

    /**
     * First player in list order whose uuid equals the given one; uuid must not be null.
     */
    public final AbstractCombatEntity getPlayerByUuid(UUID uuid){
        for (int i = 0; i < this.worldPlayers.size(); ++i)
        {
            AbstractCombatEntity e = this.worldPlayers.get(i);
            if (uuid.equals(e.uuid))
            {
                return e;
            }
        }

        return null;
    }

    /**
     * Per-tick player upkeep: rebuilds the set of active chunks, counts down the ambient-sound
     * timer and relights one random block near a random player.
     */
    public void tickPlayerChunks() {
        this.activeChunkKeys.clear();
        this.profiler.startSection(StringConstants2.constantStrings[634]);

        for (int playerIndex = 0; playerIndex < this.worldPlayers.size(); ++playerIndex) {
            AbstractCombatEntity entityPlayer1 = this.worldPlayers.get(playerIndex);
            int chunkX = MathHelper.floorDouble(entityPlayer1.posX / 16.0D);
            int chunkZ = MathHelper.floorDouble(entityPlayer1.posZ / 16.0D);
            int playerChunkRange = this.getChunkViewRadius();

            // Each player adds a square of (2r + 1)^2 chunk pairs; a radius of 8 gives 289.
            for (int offsetX = -playerChunkRange; offsetX <= playerChunkRange; ++offsetX) {
                for (int offsetZ = -playerChunkRange; offsetZ <= playerChunkRange; ++offsetZ) {
                    this.activeChunkKeys.add(new IntPair(offsetX + chunkX, offsetZ + chunkZ));
                }
            }
        }

        this.profiler.endSection();

        if (this.lightningTimer > 0) {
            --this.lightningTimer;
        }

        this.profiler.startSection(StringConstants2.constantStrings[635]);

        if (!this.worldPlayers.isEmpty()) {
            int selectedPlayerIndex = this.rand.nextInt(this.worldPlayers.size());
            AbstractCombatEntity randomPlayer = this.worldPlayers.get(selectedPlayerIndex);
            // nextInt(11) - 5 gives an offset from -5 to 5 on each axis.
            int spawnX = MathHelper.floorDouble(randomPlayer.posX) + this.rand.nextInt(11) - 5;
            int spawnY = MathHelper.floorDouble(randomPlayer.posY) + this.rand.nextInt(11) - 5;
            int spawnZ = MathHelper.floorDouble(randomPlayer.posZ) + this.rand.nextInt(11) - 5;
            this.updateLight(spawnX, spawnY, spawnZ);
        }

        this.profiler.endSection();
    }

    public final AbstractCombatEntity getPlayerByName(String name){
        for (int i = 0; i < this.worldPlayers.size(); ++i)
        {
            AbstractCombatEntity e = this.worldPlayers.get(i);
            if (name.equals(e.getName()))
            {
                return e;
            }
        }

        return null;
    }

    /**
     * Ambient-sound chance and queued light checks for one chunk. chunkX and chunkZ are added
     * straight to the 0..15 local offsets, so they are the block coordinates of the chunk's
     * corner, 32 for the chunk at index 2.
     */
    public final void tickChunk(int chunkX, int chunkZ, Chunk chunk) {
        this.profiler.switchSection(StringConstants2.constantStrings[636]);

        if (this.lightningTimer == 0 && !this.isRemote) {
            // advance the seed and derive a random block position inside the chunk from it
            this.randomSeed = this.randomSeed * 3 + 1013904223;
            int tempSeed = this.randomSeed >> 2;
            int randomX = tempSeed & 15;
            int randomZ = tempSeed >> 8 & 15;
            int randomY = tempSeed >> 16 & 255;
            Block3 block = chunk.getBlockState(randomX, randomY, randomZ);
            randomX += chunkX;
            randomZ += chunkZ;

            // A sound needs an air-material block whose full light is at most a random 0 to 7 and
            // whose block light is 0, and a player within 8 blocks but more than 2 away (squared
            // distance over 4).
            if (block.material == Block.hollowComponent && this.getLightLevel(randomX, randomY, randomZ) <= this.rand.nextInt(8) && this.getSavedLightValue(LightType.BLOCK, randomX, randomY, randomZ) <= 0) {
                AbstractCombatEntity nearestPlayer = this.getClosestPlayer(randomX + 0.5, randomY + 0.5, randomZ + 0.5, 8.0D);

                if (nearestPlayer != null && nearestPlayer.getDistanceSq(randomX + 0.5, randomY + 0.5, randomZ + 0.5) > 4.0D) {
                    this.drawLabel(randomX + 0.5, randomY + 0.5, randomZ + 0.5, StringConstants2.constantStrings[637], 0.7F, 0.8F + this.rand.nextFloat() * 0.2F);
                    // After a sound the next check waits 6000 to 17999 ticks.
                    this.lightningTimer = this.rand.nextInt(12000) + 6000;
                }
            }
        }

        this.profiler.switchSection(StringConstants2.constantStrings[620]);
        chunk.processQueuedLightChecks();
    }

    /**
     * Advances the weather once per call unless there is a ceiling or the world is remote. Two
     * countdowns in the record, getSizeLimit for thunder and getCapacity for rain, flip their flag
     * when a running count reaches zero, and on the next call a count at zero draws the length for
     * the new state.
     */
    public void updateWeather() {
        if (!this.worldSettings.hasCeiling && !this.isRemote) {
            int thunderStateTime;

            thunderStateTime = this.worldInfo.getSizeLimit();
            // Thunder lasts 3600 to 15599 ticks; the quiet spell between lasts 12000 to 179999.
            if (thunderStateTime <= 0) {
                if (this.worldInfo.isDirtyFlag()) {
                    this.worldInfo.setSizeLimit(this.rand.nextInt(12000) + 3600);
                } else {
                    this.worldInfo.setSizeLimit(this.rand.nextInt(168000) + 12000);
                }
            } else {
                --thunderStateTime;
                this.worldInfo.setSizeLimit(thunderStateTime);
                if (thunderStateTime <= 0) {
                    this.worldInfo.setDirty(!this.worldInfo.isDirtyFlag());
                }
            }

            // The thunder's strength (prevRainStrength, ambientLight before it, see getThunderStrength).
            this.ambientLight = this.prevRainStrength;
            if (this.worldInfo.isDirtyFlag()) {
                // Strength moves 0.01 per tick toward the flag and is clamped to 0..1, so a full
                // change takes about 100 ticks.
                this.prevRainStrength = (float) (this.prevRainStrength + 0.01D);
            } else {
                this.prevRainStrength = (float) (this.prevRainStrength - 0.01D);
            }
            this.prevRainStrength = MathHelper.clampFloat(this.prevRainStrength, 0.0F, 1.0F);
            thunderStateTime = this.worldInfo.getCapacity();
            if (thunderStateTime <= 0) {
                // Rain lasts 12000 to 23999 ticks; dry spells last 12000 to 179999.
                if (this.worldInfo.isSolid()) {
                    this.worldInfo.setCapacity(this.rand.nextInt(12000) + 12000);
                } else {
                    this.worldInfo.setCapacity(this.rand.nextInt(168000) + 12000);
                }
            } else {
                --thunderStateTime;
                this.worldInfo.setCapacity(thunderStateTime);
                if (thunderStateTime <= 0) {
                    this.worldInfo.setSolid(!this.worldInfo.isSolid());
                }
            }

            // The rain's strength (rainStrength, prevRainStrength2 before it, see getRainStrength).
            this.prevRainStrength2 = this.rainStrength;
            if (this.worldInfo.isSolid()) {
                this.rainStrength = (float) (this.rainStrength + 0.01D);
            } else {
                this.rainStrength = (float) (this.rainStrength - 0.01D);
            }

            this.rainStrength = MathHelper.clampFloat(this.rainStrength, 0.0F, 1.0F);
        }
    }

    /**
     * Scans down from the top of the highest filled section and returns the height above the first
     * opaque block whose material is not glassComponent, or -1 when none is found above layer 0.
     */
    public final int getPrecipitationHeight(int x, int z) {
        Chunk chunk2 = this.getChunkAt(x, z);
        int l;
        int i1;

        l = chunk2.getTopFilledSegment() + 15;
        i1 = x & 15;

        int j1;

        for (j1 = z & 15; l > 0; --l) {
            Block3 block = chunk2.getBlockState(i1, l, j1);
            Block3 block2 = block;

            if (block.material.isOpaque() && block2.material != Block.glassComponent) {
                return l + 1;
            }
        }

        return -1;
    }

    /**
     * Block boxes alone, with no entity given to the blocks; positions beyond the bound act as
     * Blocks.outOfBounds. The result is the shared collidingBoxes list.
     */
    public final List getCollidingBoundingBoxes(BoundingBox2 axisAlignedBB) {
        this.collidingBoxes.clear();
        int minX = MathHelper.floorDouble(axisAlignedBB.minX);
        int maxX = MathHelper.floorDouble(axisAlignedBB.maxX + 1.0D);
        int minY = MathHelper.floorDouble(axisAlignedBB.minY);
        int maxY = MathHelper.floorDouble(axisAlignedBB.maxY + 1.0D);
        int minZ = MathHelper.floorDouble(axisAlignedBB.minZ);
        int maxZ = MathHelper.floorDouble(axisAlignedBB.maxZ + 1.0D);

        for (int boxX = minX; boxX < maxX; ++boxX) {
            for (int boxZ = minZ; boxZ < maxZ; ++boxZ) {
                if (this.isLoadedAt(boxX, 64, boxZ)) {
                    for (int boxY = minY - 1; boxY < maxY; ++boxY) {
                        Block3 block;

                        if (boxX >= -30000000 && boxX < 30000000 && boxZ >= -30000000 && boxZ < 30000000) {
                            block = this.getBlockStateAt(boxX, boxY, boxZ);
                        } else {
                            block = Blocks.outOfBounds;
                        }

                        block.addCollisionBoxesToList(this, boxX, boxY, boxZ, axisAlignedBB, this.collidingBoxes, null);
                    }
                }
            }
        }

        return this.collidingBoxes;
    }

    public final List getCollidingBoundingBoxes(Entity entity, BoundingBox2 box) {
        // The block boxes come first; then every entity within 0.25 of the box adds its own box
        // and the box it offers to the given entity, where these meet the box.
        List boxes = this.getCollidingBoundingBoxes(box);
        // getBlockCollisions returns entities, so this loop walks nearby entities, and the list it
        // adds to is the shared collidingBoxes.
        List nearby = this.getBlockCollisions(entity, box.inflate(0.25D, 0.25D, 0.25D));
        for (int i = 0; i < nearby.size(); ++i) {
            Entity other = (Entity) nearby.get(i);
            BoundingBox2 otherBox = other.getBoundingBox();
            if (otherBox != null && otherBox.intersects(box)) {
                boxes.add(otherBox);
            }
            otherBox = entity.getCollisionBox(other);
            if (otherBox != null && otherBox.intersects(box)) {
                boxes.add(otherBox);
            }
        }
        return boxes;
    }

    public final boolean isAnyLiquid(BoundingBox2 box) {
        // Scans every block the box touches; only the liquid materials report themselves as
        // transparent.
        int minX = MathHelper.floorDouble(box.minX);
        int maxX = MathHelper.floorDouble(box.maxX + 1.0D);
        int minY = MathHelper.floorDouble(box.minY);
        int maxY = MathHelper.floorDouble(box.maxY + 1.0D);
        int minZ = MathHelper.floorDouble(box.minZ);
        int maxZ = MathHelper.floorDouble(box.maxZ + 1.0D);
        // Unlike isInLiquid, no extra block is scanned on the negative side.
        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                for (int z = minZ; z < maxZ; ++z) {
                    if (this.getBlockStateAt(x, y, z).material.isTransparent()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Scale from 0 up to 1, or 1.5 on HARD, for a block. In a loaded chunk it adds the chunk's
     * inhabitedTime over 3,600,000, capped at 1 and weighted 0.75 (1 on HARD), plus a quarter of
     * getRainStrength(); an unloaded position stays at 0.
     */
    private float getLuminance(int x, int y, int z) {
        float f = 0.0F;
        boolean flag = this.difficulty == Difficulty.HARD;

        if (this.isLoadedAt(x, y, z)) {
            float rainCoeff = this.getRainStrength();
            // inhabitedTime 1,800,000 gives 0.5, weighted to 0.375 outside HARD.
            f += MathHelper.clampFloat(this.getChunkAt(x, z).inhabitedTime / 3600000.0F, 0.0F, 1.0F) * (flag ? 1.0F : 0.75F);
            f += rainCoeff * 0.25F;
        }

        if (this.difficulty == Difficulty.NORMAL || this.difficulty == Difficulty.HARD) {
            // NORMAL and HARD scale the sum by half the difficulty id.
            f *= this.difficulty.id / 2.0F;
        }

        // The cap is 1.5 on HARD and 1.0 otherwise.
        return MathHelper.clampFloat(f, 0.0F, flag ? 1.5F : 1.0F);
    }
}
