package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class AbstractWorld implements BlockAccess {

    public List playerEntities;
    public List entityAddQueue = new ArrayList<>();
    public List entities;
    public List tileEntities;
    public List players;
    public List blockEventQueue = new ArrayList<>();
    public Set activeChunkKeys;
    public PatchSpawner chunkProvider;
    public boolean isRemote;
    public Profiler profiler;
    public SavedRecord worldInfo;
    public ResourceStorage chunkCache;
    public boolean isInitialized;
    public WorldProvider worldSettings;
    public PersistentStatsStore activeTick;
    public float prevRainStrength2;

    // Notifies matching blocks on the four sides, and one step further where the side block is a valid block.
    public final void notifyBlockChange(int i, int j, int k, Block3 block) {
        for (int side = 0; side < 4; side++) {
            int neighborX = i + Directions.dy[side];
            int neighborZ = k + Directions.dx[side];
            Block3 neighbor = getBlockStateAt(neighborX, j, neighborZ);

            if (Blocks.validBlocks.contains(neighbor)) {
                neighbor.onNeighborBlockChange(this, neighborX, j, neighborZ, block);
                // A matching side block ends this side; the block one step further is not checked.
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

    public final int getLightValue(int i, int j, int k) {
        // Heights below 0 read as 0, and heights of 256 or more read as 255. Worked: x = -1 gives
        // chunk -1 and local x 15.
        if (j < 0) {
            return 0;
        }
        if (j >= 256) {
            j = 255;
        }
        return getChunk(i >> 4, k >> 4).getLightValue(i & 0xf, j, k & 0xf, 0);
    }

    public final int getBlockLightLevel(int i, int j, int k) {
        return computeLightValue(i, j, k, true);
    }

    public final AbstractCombatEntity getEntityCollisions(Entity entity, double d) {
        return findNearestVillage(entity.posX, entity.posY, entity.posZ, d);
    }

    public void processTickQueue() {
        int i;
        Cuboid chunk;

        profiler.startSection(ClientStrings.stringTable[920]);
        profiler.startSection(ClientStrings.stringTable[919]);
        for (i = 0; i < playerEntities.size(); i++) {
            Entity entity = (Entity) playerEntities.get(i);

            try {
                entity.ticksExisted++;
                entity.onUpdate();
            }
            catch (Throwable e) {
                CrashReport report = CrashReport.reportAndWrap(e, ConstantsTable.constantStrings[624]);
                CrashReport toThrow = report;
                CrashReport reportCopy = report;
                CrashReportCategory category = report.pushFrameSkipping(ConstantsTable.constantStrings[625], 1);

                // A null entry fails on ticksExisted inside the try, so it still reaches this
                // handler and is recorded here.
                if (entity == null) {
                    category.addCrashSection(ConstantsTable.constantStrings[626], Messages.strings[471]);
                }
                else {
                    entity.addEntityCrashInfo(category);
                }
                throw new WrappedException(toThrow);
            }

            if (entity.isDead) {
                // Stepping i back keeps the loop on the element that shifted into this slot.
                playerEntities.remove(i--);
            }
        }

        profiler.switchSection(ClientStrings.stringTable[315]);
        // Queued entries are dropped from blockEventQueue first, so the update loop below never
        // ticks them. The queue is cleared only after every entry has been unhooked and notified.
        blockEventQueue.removeAll(entityAddQueue);
        for (i = 0; i < entityAddQueue.size(); i++) {
            Entity entity = (Entity) entityAddQueue.get(i);
            int chunkX = entity.chunkX;
            int chunkZ = entity.chunkZ;
            if (entity.addedToChunk && isChunkLoaded(chunkX, chunkZ)) {
                getChunk(chunkX, chunkZ).removeEntity(entity);
            }
        }

        for (i = 0; i < entityAddQueue.size(); i++) {
            notifyEntityAdded((Entity) entityAddQueue.get(i));
        }

        entityAddQueue.clear();
        profiler.switchSection(ConstantsTable.constantStrings[627]);

        // An entry whose ticket is live and owned by itself is skipped on this pass. A dead
        // ticket, or one owned by someone else, has its link cleared on both sides before the
        // entry is updated.
        for (i = 0; i < blockEventQueue.size(); i++) {
            Entity entity;
            if ((entity = (Entity) blockEventQueue.get(i)).ticket != null) {
                if (!entity.ticket.dead && entity.ticket.owner == entity) {
                    continue;
                }

                entity.ticket.owner = null;
                entity.ticket = null;
            }
            profiler.startSection(CrashMessages.stringTable[916]);

            if (!entity.isDead) {
                try {
                    updateEntityChunk(entity, true);
                }
                catch (Throwable e) {
                    CrashReport report = CrashReport.reportAndWrap(e, ConstantsTable.constantStrings[624]);
                    CrashReport toThrow = report;
                    CrashReport reportCopy = report;
                    CrashReportCategory category = report.pushFrameSkipping(ConstantsTable.constantStrings[625], 1);
                    entity.addEntityCrashInfo(category);
                    throw new WrappedException(toThrow);
                }
            }

            profiler.endSection();
            profiler.startSection(ClientStrings.stringTable[315]);

            if (entity.isDead) {
                int chunkX = entity.chunkX;
                int chunkZ = entity.chunkZ;

                if (entity.addedToChunk && isChunkLoaded(chunkX, chunkZ)) {
                    getChunk(chunkX, chunkZ).removeEntity(entity);
                }
                // Stepping i back keeps the loop on the element that shifted into this slot.
                blockEventQueue.remove(i--);
                notifyEntityAdded(entity);
            }

            profiler.endSection();
        }
        profiler.switchSection(ConstantsTable.constantStrings[628]);
        // isInitialized is true only while the entities iterator is live.
        isInitialized = true;

        WorldTileEntity tile;
        for (Iterator iterator = entities.iterator(); iterator.hasNext(); ) {
            tile = (WorldTileEntity) iterator.next();

            if (!tile.dirty && tile.hasWorld() && isTileUpdatable(tile.posX, tile.posY, tile.posZ)) {
                try {
                    tile.update();
                }
                catch (Throwable e) {
                    CrashReport report = CrashReport.reportAndWrap(e, ConstantsTable.constantStrings[629]);
                    CrashReport toThrow = report;
                    CrashReport reportCopy = report;
                    CrashReportCategory category = report.pushFrameSkipping(ConstantsTable.constantStrings[630], 1);
                    tile.addCrashInfo(category);
                    throw new WrappedException(toThrow);
                }
            }

            if (!tile.dirty) continue;
            // Removing through the iterator is the only way to shrink entities mid-loop without a
            // ConcurrentModificationException.
            iterator.remove();

            // Tile coordinates are world coordinates; the chunk takes the low 4 bits of x and z.
            if (isChunkLoaded(tile.posX >> 4, tile.posZ >> 4) && (chunk = getChunk(tile.posX >> 4, tile.posZ >> 4)) != null) {
                chunk.removeTileEntity(tile.posX & 0xf, tile.posY, tile.posZ & 0xf);
            }
        }

        isInitialized = false;
        // Removal of players from entities waits until the iterator is finished.
        if (!players.isEmpty()) {
            entities.removeAll(players);
            players.clear();
        }

        profiler.switchSection(ConstantsTable.constantStrings[631]);
        // Dirty pending entries are never added and are simply discarded by the clear. Duplicates
        // already in entities are not added twice.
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
                        chunk.addTileEntity(added.posX & 0xf, added.posY, added.posZ & 0xf, added);
                    }
                    markBlockForUpdate(added.posX, added.posY, added.posZ);
                }
            }
            tileEntities.clear();
        }

        profiler.endSection();
        profiler.endSection();
    }

    // Always sampled at a partial tick of 1.0, whatever f is.
    public final int getSunBrightnessLevel(float f) {
        // With cosTable returning c, this is 1 - (2c + 0.5), clamped to 0..1 below. Worked: c = 1
        // gives 0 and c = -1 gives 11. With c = -1 and a rain strength of 1: 1 - 11/16 = 0.3125,
        // times 11 gives 3.
        float brightness = 1.0F - (MathHelper.cosTable(getSunBrightness(1.0F) * 3.1415927F * 2.0F) * 2.0F + 0.5F);

        if (brightness < 0.0F) {
            brightness = 0.0F;
        }
        if (brightness > 1.0F) {
            brightness = 1.0F;
        }
        brightness = 1.0F - brightness;
        brightness = (float) ((double) brightness * (1.0 - getRainStrength(1.0F) * 5.0F / 16.0));
        brightness = (float) ((double) brightness * (1.0 - getSunBrightness3(1.0F) * 5.0F / 16.0));
        brightness = 1.0F - brightness;
        return (int) (brightness * 11.0F);
    }

    /**
     * Any temperature above 0.15 refuses. With flag false, height and light are not checked.
     */
    public final boolean canSpawnHere(int i, int j, int k, boolean flag) {
        Biome biome = getChunk2(i, k);
        float temperature = biome.getTemperatureAt(i, j, k);

        if (temperature > 0.15F) {
            return false;
        }
        if (!flag) {
            return true;
        }
        // Height must be 0..255, sky light must be under 10, the block must be hollow, and grass
        // must accept a spawn here.
        if (j >= 0 && j < 256 && getLightLevel(LightType.sky, i, j, k) < 10) {
            Block3 block = getBlockStateAt(i, j, k);

            if (block.material == Component2.hollowComponent && Blocks.grassBlock.canSpawnOn(this, i, j, k)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final float getSunBrightness(float f) {
        return worldSettings.getSunBrightness(worldInfo.getExpiry(), f);
    }

    public final List getEntitiesOfClassInBox(Class entityClass, AxisAlignedBB axisalignedbb, EntitySelector predicate1) {
        // The box is widened by 2 blocks before dividing by 16, so neighbouring chunks are also
        // searched. Worked: minX 17 gives floor(15 / 16) = 0, so chunk 0 is visited although 17
        // lies in chunk 1.
        int minChunkX = MathHelper.floorDouble((axisalignedbb.minX - 2.0) / 16.0);
        int maxChunkX = MathHelper.floorDouble((axisalignedbb.maxX + 2.0) / 16.0);
        int minChunkZ = MathHelper.floorDouble((axisalignedbb.minZ - 2.0) / 16.0);
        int maxChunkZ = MathHelper.floorDouble((axisalignedbb.maxZ + 2.0) / 16.0);
        ArrayList result = new ArrayList();

        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                // Unloaded chunks are skipped, so their entities are missing from the result.
                if (isChunkLoaded(chunkX, chunkZ)) {
                    getChunk(chunkX, chunkZ).getEntitiesOfClassInBox(entityClass, axisalignedbb, result, predicate1);
                }
            }
        }

        return result;
    }

    public final List getEntitiesOfClassInBox(Class entityClass, AxisAlignedBB axisalignedbb) {
        // A null selector applies no extra filter beyond the class and box.
        return getEntitiesOfClassInBox(entityClass, axisalignedbb, (EntitySelector) null);
    }
}
