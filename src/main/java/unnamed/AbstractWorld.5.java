package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class AbstractWorld implements BlockAccess {

    public Set activeChunkKeys;
    public List entities;
    public boolean isRemote;
    public PatchSpawner chunkProvider;
    public List blockEventQueue = new ArrayList<>();
    public SavedRecord worldInfo;
    public List tileEntities;
    public List worldAccessors;
    public boolean isInitialized;
    public ResourceStorage chunkCache;
    public boolean isDirty;
    public float prevRainStrength;
    public boolean isClient;
    private ArrayList collidingBoxes;
    public PersistentStatsStore activeTick;
    public WorldAccess biomeProvider;
    public float ambientLight;
    public List<AbstractCombatEntity> entities2;

    public final void notifyNeighborsSafe(int x, int y, int z, Block2 block)
    {
        // Neighbour updates run only when isRemote is false.
        if(!isRemote)
        {
            Block2 state = getBlockStateAt(x, y, z);
            try
            {
                state.onNeighborBlockChange(this, x, y, z, block);
            }
            catch(Throwable e)
            {
                CrashReport report = CrashReport.reportAndWrap(e, WorldStrings.entries[621]);
                CrashReport report1 = report;
                CrashReportCategory category = report1.pushFrameSkipping(WorldStrings.entries[622], 1);
                int meta;
                // A failure while reading metadata records -1, so it cannot replace the original
                // exception.
                try {meta = getBlockMetadata(x, y, z);}
                catch(Throwable ignored){meta = -1;}
                category.addCrashSection(WorldStrings.entries[623], new CrashDetailCallable(this, block));
                CrashReportCategory.addBlockInfo(category, x, y, z, state, meta);
                throw new GeneratorException(report1);
            }
        }
    }
    public final void drawLabel(double x, double y, double z, String s, float color, float unk2)
    {
        // Every entry of worldAccessors is cast to Renderer, so any other type throws
        // ClassCastException.
        for(int i = 0; i < worldAccessors.size(); i++)
            ((Renderer)worldAccessors.get(i)).drawLabel(s, x, y, z, color, unk2);
    }
    public final List getCollidingBoxesFor(Entity entity1, BoundingBox2 box)
    {
        // The same list is cleared and returned on every call. A caller must copy it before
        // calling again.
        collidingBoxes.clear();
        int minX = MathUtil.floorDouble(box.minX);
        int maxX = MathUtil.floorDouble(box.maxX + 1.0D);
        int minY = MathUtil.floorDouble(box.minY);
        int maxY = MathUtil.floorDouble(box.maxY + 1.0D);
        int minZ = MathUtil.floorDouble(box.minZ);
        int maxZ = MathUtil.floorDouble(box.maxZ + 1.0D);
        for(int x = minX; x < maxX; x++)
        {
            for(int z = minZ; z < maxZ; z++)
            {
                // Only the column is checked at y 64. Any y in 0 to 255 gives the same chunk
                // answer.
                if(isLoadedAt(x, 64, z))
                {
                    // Starts one block below the box so blocks taller than one block, reaching up
                    // from below, still add their boxes.
                    for(int y = minY - 1; y < maxY; y++)
                    {
                        Block2 state;
                        // Columns outside this range collide as bedrock, even though
                        // getBlockStateAt returns air there.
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
            if((a = ((Entity)entities.get(i)).getCollisionBox()) != null && a.intersects(box))
                collidingBoxes.add(a);
            BoundingBox2 b;
            if((b = entity1.getCollisionBoxOf((Entity)entities.get(i))) != null && b.intersects(box))
                collidingBoxes.add(b);
        }
        return collidingBoxes;
    }

    private AbstractCombatEntity findClosestLivingEntity(double x, double y, double z, double range)
    {
        double closestDistance = -1D;
        AbstractCombatEntity closestEntity = null;
        for(int i = 0; i < entities2.size(); i++)
        {
            AbstractCombatEntity entity1;
            if(!(entity1 = entities2.get(i)).abilities.disabled && entity1.isAlive())
            {
                double distanceSq = entity1.distanceSquaredTo(x, y, z);
                // A negative range means no distance limit. Distances are compared squared.
                double d3 = range;
                if(entity1.isSneaking())
                    d3 = range * 0.80000001192092896D;
                if(entity1.hasFlag(5))
                {
                    float f = entity1.getArmorCoverage();
                    if(f < 0.1F)
                        f = 0.1F;
                    // The coverage floor of 0.1 keeps the factor at no less than 0.07. For
                    // example, range 16 while sneaking with coverage 0.05 gives 16 * 0.8 * 0.7 *
                    // 0.1 = 0.896.
                    d3 *= 0.7F * f;
                }
                // -1 marks that no candidate has been found yet.
                if((range < 0.0D || distanceSq < d3 * d3) && (closestDistance == -1D || distanceSq < closestDistance))
                {
                    closestDistance = distanceSq;
                    closestEntity = entity1;
                }
            }
        }
        return closestEntity;
    }
    public final boolean isSkyLit(int x, int y, int z)
    {
        return checkLightLevel(x, y, z, Blocks.AIR, 0, 3);
    }
    private int computeLightValue(int x, int y, int z, LightType type)
    {
        if(type == LightType.SKY && isLightSource(x, y, z))
            return 15;
        Block2 state = getBlockStateAt(x, y, z);
        int i = type == LightType.SKY ? 0 : state.getLightValue();
        int j = state.lightOpacity;
        // An opaque block that emits light is treated as opacity 1, so it still takes light from
        // its neighbours instead of returning 0 below.
        if(j >= 15 && state.getLightValue() > 0)
            j = 1;
        // Opacity is at least 1, so light always drops by at least one per step. A neighbour at 12
        // through air gives 11.
        if(j <= 0)
            j = 1;
        if(j >= 15)
            return 0;
        // 14 is the highest a non-sky value can reach from neighbours, so the scan stops there.
        if(i >= 14)
            return i;
        for(int k = 0; k < 6; k++)
        {
            int l = x + DirectionOffsets.xOffsets[k];
            int i1 = y + DirectionOffsets.yOffsets[k];
            int j1 = z + DirectionOffsets.zOffsets[k];
            int k1 = getLightLevel(type, l, i1, j1) - j;
            if(k1 > i)
                i = k1;
            if(i >= 14)
                return i;
        }
        return i;
    }
    @Override
    public final Block2 getBlockStateAt(int x, int y, int z)
    {
        if(x >= -0x1c9c380 && z >= -0x1c9c380 && x < 0x1c9c380 && z < 0x1c9c380)
        {
            if(y >= 0 && y < 256)
            {
                Chunk chunk = null;
                try
                {
                    // Chunk index is the coordinate shifted right by 4, and the local index is the
                    // low four bits. For example, x = -1 gives chunk -1 and local x 15.
                    chunk = getChunk(x >> 4, z >> 4);
                    return chunk.getBlockState(x & 0xf, y, z & 0xf);
                }
                catch(Throwable e)
                {
                    CrashReport report = CrashReport.reportAndWrap(e, WorldStrings.entries[617]);
                    CrashReport report1 = report;
                    CrashReportCategory category = report1.pushFrameSkipping(WorldStrings.entries[618], 1);
                    category.addCrashSection(WorldStrings.entries[619], Boolean.valueOf(chunk == null));
                    category.addCrashSection(CommonStrings.entries[70], CrashReportCategory.getCoordinateInfo(x, y, z));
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
    public final AbstractRenderBase getOrCreateStat(Class i, String s)
    {
        return activeTick.getOrCreate(i, s);
    }
    public void notifyNeighborsExcept(int i, int j, int k, Block2 except, int direction) {}
    public final boolean isLoadedAt(int x, int y, int z)
    {
        if(y >= 0 && y < 256 && isChunkLoaded(x >> 4, z >> 4))
            return true;
        return false;
    }
    public final boolean isInLiquid(BoundingBox2 box)
    {
        int minX = MathUtil.floorDouble(box.minX);
        int maxX = MathUtil.floorDouble(box.maxX + 1.0D);
        int minY = MathUtil.floorDouble(box.minY);
        int maxY = MathUtil.floorDouble(box.maxY + 1.0D);
        int minZ = MathUtil.floorDouble(box.minZ);
        int maxZ = MathUtil.floorDouble(box.maxZ + 1.0D);
        // Negative minimums widen the scan by one more block on that side.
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
                    Block2 block = getBlockStateAt(x, y, z);
                    if(block.material.isLiquid())
                        return true;
                }

        return false;
    }
    @Override
    public int getLightBrightness(int x, int y, int z, int minBlockLight)
    {
        int sky = getRawLightLevel(LightType.SKY, x, y, z);
        int block;
        if((block = getRawLightLevel(LightType.BLOCK, x, y, z)) < minBlockLight)
            block = minBlockLight;
        // Packs both light levels into one int with sky in bits 20 and up and block in bits 4 and
        // up. For example, sky 15 and block 7 give 15 << 20 | 7 << 4 = 15728752.
        return sky << 20 | block << 4;
    }
    public final float getRainStrength()
    {
        return WorldProvider.sunriseCurve[WorldProvider.getMoonPhase(worldInfo.getExpiry())];
    }

    public final void put(String s, AbstractRenderBase i)
    {
        activeTick.put(s, i);
    }
    public final float getSunBrightness3(float f)
    {
        // Interpolates from ambientLight toward prevRainStrength by f. For example, 0.2 and 0.6
        // with f 0.5 give 0.4.
        float k = ambientLight + (prevRainStrength - ambientLight) * f;
        return k * getWeatherStrength(f);
    }
    public final boolean isLightSource(int x, int y, int z)
    {
        return getChunk(x >> 4, z >> 4).hasLightSource(x & 0xf, y, z & 0xf);
    }
    public final boolean canSpawnAt(int x, int y, int z)
    {
        return canSpawnHere(x, y, z, false);
    }
    public final boolean isChunkLoaded(int x, int z)
    {
        return biomeProvider.isInBounds(x, z);
    }
    public final Block2 getTopBlockAt(int x, int z)
    {
        // The scan starts at 63 and moves up until the block above is air. If 64 is air, the block
        // at 63 is returned whatever it is.
        int y = 63;
        for(; !isAirAt(x, y + 1, z); y++);
        return getBlockStateAt(x, y, z);
    }
    public final boolean canSpawnHere(int x, int y, int z, boolean flag)
    {
        Biome biome = getBiome(x, z);
        float temperature = biome.getTemperatureAt(x, y, z);
        // Any biome warmer than 0.15 at this point rejects spawning before any block is checked.
        if(temperature > 0.15F)
            return false;
        Block2 state;
        // Needs block light below 10, grass or dirt, and metadata 0.
        if(y >= 0 && y < 256 && getLightLevel(LightType.BLOCK, x, y, z) < 10 && ((state = getBlockStateAt(x, y, z)) == Blocks.GRASS || state == Blocks.DIRT) && getBlockMetadata(x, y, z) == 0)
        {
            if(!flag)
                return true;
            boolean flag2 = true;
            Block2 block;
            if((block = getBlockStateAt(x - 1, y, z)).material != Material.AIR)
                flag2 = false;
            Block2 block2;
            if(flag2 && (block2 = getBlockStateAt(x + 1, y, z)).material != Material.AIR)
                flag2 = false;
            Block2 block3;
            if(flag2 && (block3 = getBlockStateAt(x, y, z - 1)).material != Material.AIR)
                flag2 = false;
            Block2 block4;
            if(flag2 && (block4 = getBlockStateAt(x, y, z + 1)).material != Material.AIR)
                flag2 = false;
            // With flag set, at least one of the four horizontal neighbours must be non-air.
            if(flag2)
                return false;
            return true;
        }
        return false;
    }
    public final void drawQuad(int xr, int yr, int zr, int quad180, int type, int nofill)
    {
        for(int i = 0; i < worldAccessors.size(); i++)
            ((Renderer)worldAccessors.get(i)).drawQuad(xr, yr, zr, quad180, type, nofill);
    }
}
