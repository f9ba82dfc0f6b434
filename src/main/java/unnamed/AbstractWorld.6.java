package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

public abstract class AbstractWorld implements BlockAccess {
    public Set activeChunkKeys;
    public List tileEntities;
    public boolean isRemote;
    public PatchSpawner chunkProvider;
    public List entities = new ArrayList<>();
    public SavedRecord worldInfo;
    public List entityAddQueue;
    public Difficulty chunkStorage;
    public List worldAccessors;
    public List blockEventQueue = new ArrayList<>();
    public List notifyQueue;
    public float prevRainStrength;
    public List entityRemoveQueue;
    public NameRegistry blockStateCache;
    public float rainStrength;
    public PersistentStatsStore activeTick2;
    public WorldAccess biomeProvider;
    public boolean allowSpawn;
    public float ambientLight;
    public Random rand;
    public Profiler profiler;
    public int skylightSubtracted;
    public List<AbstractCombatEntity> playerEntities;
    public WorldProvider worldSettings;

    public final LocatedBlock createSaveData() {
        return new LocatedBlock(worldInfo.getAnchor(), worldInfo.getOffsetX(),
                worldInfo.getCount());
    }

    public boolean canPlaceEntity(AbstractCombatEntity player, int i, int j, int k) {
        return true;
    }

    public void setEntityState(Entity entity, byte byte0) {
    }

    /**
     * The first renderer to throw stops the loop. The failure is rethrown with a crash report
     * holding the position and both extra values.
     */
    public final void handleTickFailure(AbstractCombatEntity player, int i, int j, int k, int l, int i1) {
        try {
            for (int j1 = 0; j1 < worldAccessors.size(); j1++)
                ((Renderer) worldAccessors.get(j1)).handleTick(player, i, j, k, l, i1);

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
            throw new WrappedException(crashreport);
        }
    }

    public void onWeatherChanged() {
    }

    public final boolean isBlockVisible(int i, int j, int k, Block3 block) {
        return updateLight(i, j, k, block, 0, 3);
    }

    /**
     * Profiler sections must stay balanced, so every path has to reach endSection. The search cube
     * is centred one block above the entity's feet. For f = 16 it spans 64 blocks per axis.
     */
    public final PathEntity findPathTo(Entity entity, Entity target, float f, boolean flag, boolean flag1,
            boolean flag2, boolean flag3) {
        profiler.startSection(StringConstants2.constantStrings[640]);
        int i = MathHelper.floor_double(entity.posX);
        int j = MathHelper.floor_double(entity.posY + 1.0D);
        int k = MathHelper.floor_double(entity.posZ);
        // Search area reaches 16 blocks beyond the requested distance
        int l = (int) (f + 16.0F);
        ChunkCache chunkcache = new ChunkCache(this, i - l, j - l, k - l, i + l, j + l, k + l, 0);
        PathEntity pathentity = new PathFinder(chunkcache, flag, flag1, flag2, flag3)
                .createPathTo(entity, target, f);
        profiler.endSection();
        return pathentity;
    }

    /**
     * Y is clamped into 0..255 rather than rejected, but positions beyond 30,000,000 horizontally
     * or in unloaded chunks get the light type's default value.
     */
    public final int getSavedLightValue(LightType enumskyblock, int i, int j, int k) {
        if (j < 0)
            j = 0;
        if (j >= 256)
            j = 255;
        if (i < -30000000 || k < -30000000 || i >= 30000000 || k >= 30000000)
            return enumskyblock.defaultValue;
        // Arithmetic shift and mask floor negative coordinates correctly: x = -1 gives chunk -1
        // and local x 15.
        int l = i >> 4;
        int i1 = k >> 4;
        if (!isChunkLoaded(l, i1))
            return enumskyblock.defaultValue;
        else {
            Chunk chunk;
            return (chunk = getChunk(l, i1)).getSavedLightValue(enumskyblock, i & 0xf, j, k & 0xf);
        }
    }

    /**
     * Outside the horizontal limit the height is 64, while an unloaded chunk reports 0.
     */
    public final int getHeightValue(int i, int j) {
        if (i < -30000000 || j < -30000000 || i >= 30000000 || j >= 30000000)
            return 64;
        if (!isChunkLoaded(i >> 4, j >> 4))
            return 0;
        return getChunk(i >> 4, j >> 4).getHeightValue(i & 0xf, j & 0xf);
    }

    public final void spawnParticle(String s, double d, double d1, double d2, double d3, double d4,
            double d5) {
        for (int i = 0; i < worldAccessors.size(); i++) {
            ((Renderer) worldAccessors.get(i)).drawBox(s, d, d1, d2, d3, d4, d5);
        }

    }

    public final void setColorAll(int i, int j, int k) {
        for (int l = 0; l < worldAccessors.size(); l++)
            ((Renderer) worldAccessors.get(l)).setColor(i, j, k);

    }

    public void onEntityRemoved(Entity entity) {
        for (int i = 0; i < worldAccessors.size(); i++)
            ((Renderer) worldAccessors.get(i)).onEntityDestroyed(entity);
    }

    public final int lookupId(String s) {
        return activeTick2.increment(s);
    }

    public void onSetBlock(int i, int j, int k, Block3 block, int l, int i1) {
    }

    /**
     * Skips the reference entity itself and returns null when nothing else matches. With equal
     * distances the later entry in the list wins.
     */
    public final Entity findNearestEntity(Class class1, AxisAlignedBB axisalignedbb,
            Entity entity) {
        List list = getEntitiesOfClassInBox(class1, axisalignedbb, (EntitySelector) null);
        Entity entity1 = null;
        double d = Double.MAX_VALUE;
        for (int i = 0; i < list.size(); i++) {
            Entity entity2;
            if ((entity2 = (Entity) list.get(i)) != entity) {
                double d1;
                if ((d1 = entity.distanceSqTo(entity2)) <= d) {
                    entity1 = entity2;
                    d = d1;
                }
            }
        }

        return entity1;
    }

    // Reseeds the shared random from the block position and the world seed
    public final Random setRandomSeed(int i, int j, int k) {
        // Int coordinates are widened to long before multiplying. The same position and world seed
        // always yield the same sequence. The shared random is reseeded, not copied.
        long l = i * 341873128712L + j * 132897987541L + worldInfo.getSeedValue() + k;
        rand.setSeed(l);
        return rand;
    }

    /**
     * Arguments are x, z and two y bounds in either order. Sky light is recomputed per layer only
     * without a ceiling, but the render update always covers the whole column span.
     */
    public final void markBlocksDirtyVertical(int i, int j, int k, int l) {
        if (k > l) {
            int i1 = l;
            l = k;
            k = i1;
        }
        if (!worldSettings.hasCeiling) {
            for (int i1 = k; i1 <= l; i1++) {
                updateLightByType(LightType.SKY, i, i1, j);
            }
        }
        markBlockRangeForRenderUpdate(i, k, j, i, l, j);
    }

    /**
     * Rejects positions outside the horizontal limit or y range 0..255 and returns false without
     * touching a chunk.
     */
    public final boolean setBlockMetadata(int i, int j, int k, int l, int i1) {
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
        // Follow-up updates run only when the chunk reports the metadata was set.
        if (flag = chunk.setMetadata(j1, j, k1, l)) {
            Block3 block = chunk.getBlock(j1, j, k1);
            // Flag 2 sends the change to clients, flag 4 suppresses that on the remote side
            if ((i1 & 2) != 0 && (!isRemote || (i1 & 4) == 0) && chunk.isPopulated()) {
                markBlockForUpdate(i, j, k);
            }
            // Flag 1 notifies neighbouring blocks
            if (!isRemote && (i1 & 1) != 0) {
                notifyBlockChange(i, j, k, block);
                if (block.hasComparatorOutput()) {
                    updateComparatorOutput(i, j, k, block);
                }
            }
        }
        return flag;
    }

    /**
     * Positions beyond the horizontal limit count as fully lit (15), below y 0 as dark, and above
     * 255 as the top layer.
     */
    private int getBlockLightValue(int i, int j, int k, boolean flag) {
        if (i < -30000000 || k < -30000000 || i >= 30000000 || k >= 30000000)
            return 15;
        // Blocks using neighbour brightness take the brightest adjacent value
        if (flag && getBlockStateAt(i, j, k).useNeighborBrightness) {
            // Neighbours are read with flag false so the lookup never recurses more than one
            // level. Only five neighbours are sampled: above and the four sides.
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
        return getChunk(i >> 4, k >> 4).getLightValue(i & 0xf, j, k & 0xf, skylightSubtracted);
    }

    /**
     * Arguments are minimum x, y, z then maximum x, y, z. Fails if the y range misses 0..255;
     * otherwise every chunk column covering the box must be loaded, e.g. x 0..31 needs chunks 0
     * and 1.
     */
    public final boolean checkChunksExist(int i, int j, int k, int l, int i1, int j1) {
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
     * Normal cubes pass on the power they receive; other blocks report their weak power toward
     * side l.
     */
    public final int getIndirectPowerLevelTo(int i, int j, int k, int l) {
        if (getBlockStateAt(i, j, k).isNormalCube())
            return getBlockPowerInput(i, j, k);
        return getBlockStateAt(i, j, k).getWeakPower((BlockAccess) this, i, j, k, l);
    }

    /**
     * Loads the 5 by 5 chunks around the entity and adds it only if not already listed.
     */
    public final void joinEntityInSurroundings(Entity entity) {
        int i = MathHelper.floor_double(entity.posX / 16.0D);
        int j = MathHelper.floor_double(entity.posZ / 16.0D);
        // Makes sure the chunks around the entity are loaded
        for (int k = i - 2; k <= i + 2; k++) {
            for (int l = j - 2; l <= j + 2; l++) {
                getChunk(k, l);
            }
        }
        if (!entities.contains(entity))
            entities.add(entity);
    }

    public final Chunk getChunkAt(int i, int j) {
        return getChunk(i >> 4, j >> 4);
    }

    /**
     * Players also leave the player list. The chunk is only touched when the entity was added to
     * it and that chunk is still loaded.
     */
    public final void removeEntity(Entity entity) {
        entity.setDead();
        if (entity instanceof AbstractCombatEntity) {
            playerEntities.remove(entity);
            onWeatherChanged();
        }
        int i = entity.chunkCoordX;
        int chunkZ = entity.chunkCoordZ;
        if (entity.addedToChunk && isChunkLoaded(i, chunkZ))
            getChunk(i, chunkZ).removeEntity(entity);
        entities.remove(entity);
        onEntityRemoved(entity);
    }

    public void setWorldTime2(long l) {
        worldInfo.setExpiry(l);
    }

    public final void setRainStrength2(float f) {
        ambientLight = f;
        prevRainStrength = f;
    }

    /**
     * With flag set the collision check is skipped. An anvil may always go into water; anything
     * else needs a replaceable target and side l to pass isSideSolid.
     */
    public final boolean canBlockBePlaced(Block3 block, int i, int j, int k, boolean flag, int l,
            Entity entity, ItemStack itemstack) {
        Block3 block2 = getBlockStateAt(i, j, k);
        AxisAlignedBB boundingbox;
        if ((boundingbox = flag ? null : block.getCollisionBoundingBox(this, i, j, k)) == null
                || isUnobstructed(boundingbox, entity)) {
            if (block2.material != Material.water || block != Blocks.anvil) {
                Material material;
                if (!(material = block2.material).isReplaceable || !block.isSideSolid(this, i, j, k, l))
                    return false;
            }
            return true;
        }
        return false;
    }

    public final BiomeSource getGameRules() {
        return worldSettings.biomeSource;
    }

    public void markInfoDirty(InfoSource enuminfotype) {
        worldInfo.setEnabled(true);
    }

    public final int getHeight() {
        return worldSettings.hasCeiling ? 128 : 256;
    }

    public final double getCloudHeight() {
        return worldInfo.getTerrainType() != WorldType.VOID ? 63D : 0.0D;
    }
}
