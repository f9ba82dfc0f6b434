package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Set;

public abstract class AbstractWorld
implements BlockAccess {
    public List blockEventQueue = new ArrayList<>();
    private long lastUpdateTime;
    private int spawnTicks;
    public List tileEntities;
    public List entities2;
    public List entities;
    public List entityAddQueue = new ArrayList<>();
    public List playerEntities;
    public List worldAccessors;
    public List<WorldPlayer> players;
    public Set activeChunkKeys;
    private ArrayList collidingBoxes;
    public boolean isRemote; public boolean isClient;
    public boolean allowSpawn;
    public boolean isLoading;
    public PatchSpawner chunkProvider;
    private AppController provider;
    public Profiler profiler;
    public SavedRecord worldInfo;
    public WorldAccess biomeProvider;
    public WorldProvider worldSettings;
    public VillageCollection lightUpdater;
    private int[] floodQueue;
    private int lightningTimer;
    public PersistentStatsStore activeTick;
    public boolean isDirty;
    public boolean isInitialized;
    private Calendar calendar;
    public Random rand;
    public int randomSeed;
    public float ambientLight;
    public int lightMaxX;
    public float rainStrength;
    public float prevRainStrength2;
    public float thunderStrength;
    public int skylightSubtracted;
    public ComponentRegistry blockStateCache;
    private WorldHook worldHook;
    private WorldStore worldStore;
    public final boolean isDaytime() {
        boolean result = false;
        // Returns true only when the rain strength at partial tick 1.0 exceeds 0.2.
        double strength = this.getRainStrength(1.0f);
        if (strength > 0.2) {
            result = true;
        }
        return result;
    }
    public Difficulty chunkStorage;
    public NamedRegistryBlock blockRef;
    public final SavedRecord worldInfo() {
        return this.worldInfo;
    }
    public void onTick() {
    }

    public CrashReportCategory createSession(CrashReport crashReport) {
        CrashReportCategory category;
        category = crashReport.pushFrameSkipping(constantStrings2.constantStrings[647], 1);
        // Falls back to a fixed string when worldInfo is null.
        category.addCrashSection(constantStrings2.constantStrings[648], this.worldInfo == null ? constantStrings2.constantStrings[649] : this.worldInfo.getTitle());
        category.addCrashSectionCallable(constantStrings2.constantStrings[650], new CountingTask(this));
        category.addCrashSectionCallable(constantStrings2.constantStrings[651], new DelegatingCallable(this));
        // Failures while adding the world-info sections are recorded as their own section rather
        // than aborting the report.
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
            category.addCrashSection(constantStrings2.constantStrings[652], throwable);
        }
        return category;
    }
    public abstract PatchSpawner getChunkProvider();
    public void playSoundAt(Entity entity, String sound, float volume, float pitch) {
        int index = 0;
        // Every registered accessor is cast to Renderer. addListener is the path shown that adds
        // them.
        while (index < this.worldAccessors.size()) {
            ((Renderer)this.worldAccessors.get(index)).drawLabel(sound, entity.posX, entity.posY - (double)entity.yOffset, entity.posZ, volume, pitch);
            ++index;
        }
    }
    public final Vec3 getSkyColor(Entity entity, float partialTicks) {
        float angle = this.getSunBrightness(partialTicks);
        // Scales the cosine by 2 and shifts it by 0.5 before clamping. At an angle of 0 this gives
        // 2.5, clamped to 1; at 0.5 it gives -1.5, clamped to 0.
        float brightness = MathUtil.cosTable(angle * 3.1415927f * 2.0f) * 2.0f + 0.5f;
        if (brightness < 0.0f) {
            brightness = 0.0f;
        }
        if (brightness > 1.0f) {
            brightness = 1.0f;
        }
        int x = MathUtil.floorDouble(entity.posX);
        int y = MathUtil.floorDouble(entity.posY);
        int z = MathUtil.floorDouble(entity.posZ);
        Biome2 biome = this.getChunk2(x, z);
        float tint = biome.getTintAt(x, y, z);
        int color = biome.getColorForTint(tint);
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
            // Full rain gives keep = 0.25, so the colour ends up 75% grey.
            float keep = 1.0f - rain * 0.75f;
            red = red * keep + grey * (1.0f - keep);
            green = green * keep + grey * (1.0f - keep);
            blue = blue * keep + grey * (1.0f - keep);
        }
        float thunder = this.getSunBrightness3(partialTicks);
        if (thunder > 0.0f) {
            // The thunder grey is 0.2 of the weighted sum, darker than the 0.6 used for rain, and
            // it blends on top of the rain result.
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
     * Samples a grid of points across the box and returns the share whose ray to the given point
     * hits nothing. The step is 1/(size*2+1): a box 0.6 wide gives 1/2.2, about 0.4545, so samples
     * fall at 0, 0.45 and 0.91 (3 per axis). The float sums can drift, so the last sample may fall
     * short of 1.
     */
    public final float getVisibilityFraction(Vec3 vec3, BoundingBox2 boundingBox) {
        double stepX = 1.0 / ((boundingBox.maxX - boundingBox.minX) * 2.0 + 1.0);
        double stepY = 1.0 / ((boundingBox.maxY - boundingBox.minY) * 2.0 + 1.0);
        double stepZ = 1.0 / ((boundingBox.maxZ - boundingBox.minZ) * 2.0 + 1.0);
        // If a size is below -0.5, its step goes negative and the box scores 0 instead of running
        // the loops.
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
            return (float)visible / (float)total;
        }
        return 0.0f;
    }
    private MapKeySet lightingEngine;
    public final Calendar getCalendar() {
        // The cached calendar is refreshed only on ticks that are multiples of 600. On other ticks
        // the last stored time is returned.
        if (this.worldInfo.getLastTick() % 600L == 0L) {
            this.calendar.setTimeInMillis(MinecraftServer.getCurrentTimeMillis());
        }
        return this.calendar;
    }
    public final List getBlockCollisions(Entity entity, BoundingBox2 boundingBox) {
        // A null third argument is passed.
        return this.getBlockCollisions(entity, boundingBox, null);
    }
    public final boolean hasCollisions(BoundingBox2 boundingBox) {
        int minX = MathUtil.floorDouble(boundingBox.minX);
        // The +1 before flooring makes the exclusive loop bound still cover the block that holds
        // max.
        int maxX = MathUtil.floorDouble(boundingBox.maxX + 1.0);
        int minY = MathUtil.floorDouble(boundingBox.minY);
        int maxY = MathUtil.floorDouble(boundingBox.maxY + 1.0);
        int minZ = MathUtil.floorDouble(boundingBox.minZ);
        int maxZ = MathUtil.floorDouble(boundingBox.maxZ + 1.0);
        // Negative minimums widen the scan by one more block below. For example, -0.5 floors to -1
        // and then becomes -2.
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
                    Block2 block = this.getBlockStateAt(x, y, z);
                    // Any block whose material is not the hollow component counts, and the scan
                    // stops at the first one.
                    if (block.material != Component2.hollowComponent) {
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
    @Override
    public final boolean isAirAt(int x, int y, int z) {
        Block2 block = this.getBlockStateAt(x, y, z);
        if (block.material == Component2.hollowComponent) {
            return true;
        }
        return false;
    }
    public final long getWorldTime() {
        return this.worldInfo.getLastTick();
    }
    public final float getLightValue2(int x, int y, int z) {
        // The block light level is used directly as an index, so it must lie within
        // brightnessTable.
        return this.worldSettings.brightnessTable[this.getBlockLightLevel(x, y, z)];
    }
    public final boolean isNight() {
        // True whenever skylightSubtracted is 0 to 3.
        if (this.skylightSubtracted < 4) {
            return true;
        }
        return false;
    }
    public final boolean isAreaLoaded(int x, int y, int z, int r) {
        // Checks a cube reaching r blocks each way. With r = 2 at the origin, that is -2 to 2 on
        // every axis.
        return this.isAreaLoaded(x - r, y - r, z - r, x + r, y + r, z + r);
    }
    public void tickWorld() {
        this.tickPlayerChunks();
    }
    public final PathPoints createBlockDamage(Entity entity, int targetX, int targetY, int targetZ, float range, boolean canOpenDoors, boolean canBreakDoors, boolean avoidWater, boolean canFloat) {
        this.profiler.startSection(constantStrings2.constantStrings[640]);
        int x = MathUtil.floorDouble(entity.posX);
        int y = MathUtil.floorDouble(entity.posY);
        int z = MathUtil.floorDouble(entity.posZ);
        // Truncates range + 8. A range of 16 gives a margin of 24, so the region spans 48 blocks
        // on each axis around the entity.
        int margin = (int)(range + 8.0f);
        LightEngine2 region = new LightEngine2(this, x - margin, y - margin, z - margin, x + margin, y + margin, z + margin, 0);
        PathPoints path = new PathFinder(region, canOpenDoors, canBreakDoors, avoidWater, canFloat).findPathToPosition(entity, targetX, targetY, targetZ, range);
        this.profiler.endSection();
        return path;
    }
    public final void setRainStrength(float strength) {
        // Setting both values keeps interpolation from blending in from the old strength.
        this.prevRainStrength2 = this.rainStrength = strength;
    }
    public final void addListener(Renderer listener) {
        this.worldAccessors.add(listener);
    }
    public final int getRoundedLight() {
        return WorldProvider.getMoonPhase(this.worldInfo.getExpiry());
    }
}
