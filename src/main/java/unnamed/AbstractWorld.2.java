package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public abstract class AbstractWorld implements BlockAccess {

    private int lightningTimer;
    public boolean isClient;
    public boolean isDirty;
    public int randomSeed;
    public boolean isRemote;
    public Set activeChunkKeys;
    public Random rand;
    public List entityAddQueue = new ArrayList<>();
    public List entities;
    public List tileEntities;
    public List players = new ArrayList<>();
    public List playerEntities;
    public List<AbstractBlockEntity> entities2;
    public WorldDataHolder dataHolder;
    public SavedRecord worldInfo;
    public ResourceStorage chunkCache;
    public PatchSpawner chunkProvider;
    public ColorBlender worldSettings;
    public IChunkProvider biomeProvider;
    public NameRegistry blockStateCache;
    public PersistentStatsStore activeTick;
    public List blockEventQueue;

    public List worldAccessors;
    private ArrayList collidingBoxes;
    public Profiler profiler;
    private int[] floodQueue;
    public float prevRainStrength2;
    public float rainStrength;
    private Calendar calendar;

    public boolean isLit(int x, int y, int z, int type) {
        int light = getBlockLightValue(x, y, z, type);
        if (light > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Side numbering used here and in getNeighborLight: 0 is -y, 1 is +y, 2 is -z, 3 is +z, 4 is
     * -x, 5 is +x. Only the side equal to exception is skipped, so any value outside 0..5 notifies
     * all six neighbours.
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

    public void updateNeighborConnection(int x, int y, int z, Block3 block,
            int flag, int width) {
        block.canConnectTo(this, x, y, z, flag, width);
    }

    /**
     * The upper bounds are exclusive, which is why 1 is added before flooring. For example, minX
     * 0.3 and maxX 0.9 give l = 0 and i1 = 1, so only block column 0 is scanned. If the area is
     * not loaded, it returns false without touching the entity.
     */
    public final boolean moveEntity(AxisAlignedBB axisalignedbb, Block block, Entity entity) {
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
                    // A block counts only if its material is the given one and the box top k1
                    // reaches the block's filled height, which is the block top minus the
                    // metadata-derived fraction.
                    if (block1.material == block
                            && (double) k1 >= (k2 + 1)
                                    - MathHelper2.getHeightFraction(getBlockMetadata(j2, k2, l2))) {
                        flag = true;
                        block1.onEntityMove(this, j2, k2, l2, entity, vec3d);
                    }
                }

            }

        }

        // Flow from every matched block is summed, then normalized, so the push per call is always
        // 0.014 however many blocks contributed. The return value reports contact even when the
        // entity is not pushable.
        if (vec3d.length() > 0.0D && entity.isPushable()) {
            vec3d = vec3d.normalize();
            double d1 = 0.014D;
            entity.pushX += vec3d.x * d1;
            entity.pushY += vec3d.y * d1;
            entity.pushZ += vec3d.z * d1;
        }
        return flag;
    }

    public final int getHeightAt(int x, int z) {
        if (x < -30000000 || z < -30000000 || x >= 30000000 || z >= 30000000) {
            return 64;
        }
        // The shift by 4 floors toward negative infinity, so x = -1 maps to chunk -1, not chunk 0.
        if (!isChunkLoaded(x >> 4, z >> 4)) {
            return 0;
        } else {
            Chunk2 chunk = getChunk(x >> 4, z >> 4);
            return chunk.lowestHeight;
        }
    }

    public final Chunk2 getChunk(int i, int j) {
        return biomeProvider.provideChunk(i, j);
    }

    /**
     * Each step keeps the running maximum, starting at 0 so negative side values are dropped. It
     * stops as soon as 15 is reached, so later sides are not queried once that value is found.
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
            Chunk2 chunk1 = getChunk(x >> 4, z >> 4);
            // The mask gives the position inside the chunk, 0..15; x = -1 becomes local 15 of
            // chunk -1.
            return chunk1.getMetadata(x & 0xf, y, z & 0xf);
        }
    }

    public boolean canPlaceBlock(int i, int j, int k, Block3 block) {
        return false;
    }

    public ChunkContext2 spawnEntity(Entity can, double d, double d1, double d2, float f, boolean flag, boolean flag1) {
        ChunkContext2 explosion = new ChunkContext2(this, can, d, d1, d2, f);
        explosion.smoking = flag;
        explosion.dropsItems = flag1;
        explosion.calculateAffectedBlocks();
        explosion.applyExplosionEffects(true);
        return explosion;
    }

    /**
     * Returns true outside the ±30,000,000 bounds, for a missing or empty chunk, and for a solid
     * full cube. Only a loaded block that is not a solid full cube gives false.
     */
    public final boolean isBlockClear(int i, int j, int k, boolean flag) {
        if (i < -30000000 || k < -30000000 || i >= 30000000 || k >= 30000000) {
            return true;
        }
        Chunk2 chunk = biomeProvider.provideChunk(i >> 4, k >> 4);
        if (chunk == null || chunk.isEmpty()) {
            return true;
        }
        Block3 block = getBlockStateAt(i, j, k);
        if (block.material.isSolid() && block.isFullCube()) {
            return true;
        }
        return false;
    }

    public boolean canSpawnEntities(boolean flag) {
        return false;
    }

    /**
     * Out-of-range or unloaded positions are ignored without notice. Listeners are told only after
     * the chunk holds the new value.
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
        Chunk2 chunk = getChunk(i >> 4, k >> 4);
        chunk.setLightFor(type, i & 0xf, j, k & 0xf, light);
        for (int j1 = 0; j1 < worldAccessors.size(); j1++) {
            IRenderable worldRenderer = (IRenderable) worldAccessors.get(j1);
            worldRenderer.setColor(i, j, k);
        }

    }

    public final boolean isSunBright() {
        if (getSunBrightness3(1.0F) > 0.90000000000000002D) {
            return true;
        } else {
            return false;
        }
    }

    public final float getSunBrightness2(float f) {
        float f1 = getSunBrightness(1.0F);
        // With f1 = 0 the cosine gives -1.2, which clamps to 0 and then inverts to 1, giving 1.0.
        // With f1 = 0.5 it gives 2.8, which clamps to 1 and inverts to 0, giving 0.2.
        float f2 = 1.0F - (MathHelper.cosTable(f1 * 3.1415927F * 2.0F) * 2.0F + 0.2F);
        if (f2 < 0.0F) {
            f2 = 0.0F;
        }
        if (f2 > 1.0F) {
            f2 = 1.0F;
        }
        f2 = 1.0F - f2;
        // Rain of 1 scales the value by 11/16.
        f2 = (float) ((double) f2 * (1.0D - getRainStrength(1.0F) * 5F / 16D));
        f2 = (float) ((double) f2 * (1.0D - getSunBrightness3(1.0F) * 5F / 16D));
        return f2 * 0.8F + 0.2F;
    }

    public final float getRainStrength(float f) {
        // Linear blend: f = 0 yields the previous strength and f = 1 the current one.
        return prevRainStrength2 + (rainStrength - prevRainStrength2) * f;
    }

    public final void playSoundEffect(String s, int x, int y, int z) {
        for (int i = 0; i < worldAccessors.size(); i++) {
            IRenderable worldRenderer = (IRenderable) worldAccessors.get(i);
            worldRenderer.drawLabelAt(s, x, y, z);
        }

    }

    public final boolean canSnowAt(int x, int y, int z) {
        if (!isDaytime()) {
            return false;
        }
        if (!isInWorldBounds(x, y, z)) {
            return false;
        }

        if (getHeightValue2(x, z) > y) {
            return false;
        }
        Biome2 biome = getChunk2(x, z);
        Biome2 biome2;
        Biome2 biome1 = biome2 = biome;
        Biome2 biome3 = biome;
        if (biome.canSnow || canSpawnHere(x, y, z, false)) {
            return false;
        }
        if (biome1.isCold()) {
            return true;
        } else {
            return false;
        }
    }

    // Finds an active entry whose profile id matches the given id, either as-is or after the pooled replacement.
    public final AbstractBlockEntity findPlayerById(String s) {
        // The first active match in list order wins. A null id throws here as soon as any entry is
        // active.
        for (int i = 0; i < entities2.size(); i++) {
            AbstractBlockEntity entry;
            if ((entry = entities2.get(i)).isActive()) {
                if (!s.equals(entry.profile.getId().toString())) {
                    if (!s.equals(entry.profile.getId().toString()
                            .replaceAll(StringPool.entries[710], StringPool.entries[3]))) {
                        continue;
                    }
                }
                return entry;
            }
        }
        return null;
    }

    public final void drawScaledAll(int x, int y, int z, int w, int h) {
        for (int i = 0; i < worldAccessors.size(); i++) {
            IRenderable worldRenderer = (IRenderable) worldAccessors.get(i);
            worldRenderer.drawScaled(x, y, z, w, h);
        }

    }

    public AbstractWorld(ResourceStorage chunkStorage, String s, ColorBlender worldsettings, WorldSettings worldSettings2, Profiler profiler) {
        blockEventQueue = new ArrayList();
        entities = new ArrayList();
        tileEntities = new ArrayList();
        entities2 = new ArrayList();
        playerEntities = new ArrayList();
        randomSeed = (new Random()).nextInt();
        rand = new Random();
        worldAccessors = new ArrayList();

        chunkProvider = new PatchSpawner(this);
        calendar = Calendar.getInstance();
        blockStateCache = new NameRegistry();
        activeChunkKeys = new HashSet();
        // The starting timer lies in 0..11999.
        lightningTimer = rand.nextInt(12000);
        isDirty = true;
        isClient = true;
        collidingBoxes = new ArrayList();
        floodQueue = new int[32768];
        chunkCache = chunkStorage;
        this.profiler = profiler;

        worldInfo = new SavedRecord(worldSettings2, s);
        worldSettings = worldsettings;
        activeTick = new PersistentStatsStore(chunkStorage);
        WorldDataHolder worldinfo1 = (WorldDataHolder) activeTick.getOrCreate(WorldDataHolder.class, ConstantsTable.constantStrings[615]);
        // An existing holder is reused and rebound to this world. Otherwise a new one is created
        // and stored under the same key, so later loads find it.
        if (worldinfo1 == null) {
            dataHolder = new WorldDataHolder(this);
            activeTick.put(ConstantsTable.constantStrings[615], dataHolder);
        } else {
            dataHolder = worldinfo1;
            dataHolder.bindTo(this);
        }
        worldsettings.setWorld(this);

        biomeProvider = getChunkProvider();
        updateSkylightSubtracted();
        updateWeather();
    }
}
