package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public abstract class World3 implements BlockAccess {

    public List playerEntities;
    private int lightningTimer;
    public Set activeChunkKeys;
    public boolean isRemote;
    public PatchSpawner chunkProvider;
    private ArrayList collidingBoxes;
    public WorldProvider worldSettings;
    public List entities;
    public float rainStrength;
    public float thunderStrength;
    public float prevThunderStrength;
    public float prevRainStrength;
    public boolean isInitialized;
    public SavedRecord worldInfo;
    public Random rand;
    public int randomSeed;
    public Profiler profiler;
    public Difficulty chunkStorage;
    public PersistentStatsStore activeTick;
    public List<AbstractBlockEntity> entities2;
    public List tileEntities;
    public ResourceStorage chunkCache;
    public NameRegistry blockStateCache;
    public List players;

    public final boolean setBlockWithFlags(int x, int y, int z, boolean dropContents)
    {
        Block2 block = this.getBlockStateAt(x, y, z);
        Block2 block1 = block;
        // A hollow block leaves the world untouched: no event, no drops, and false is returned.
        if (block.material == Component2.hollowComponent)
        {
            return false;
        }
        else
        {
            int meta = this.getBlockMetadata(x, y, z);
            // Packs the block id with the metadata above bit 12, so ids must stay below 4096 to
            // keep the two apart. For example, id 5 with meta 3 gives 5 + 12288 = 12293.
            int idWithMeta = Block2.getIdFromBlock(block1) + (meta << 12);
            this.notifyBlockChanged(2001, x, y, z, idWithMeta);

            if (dropContents)
            {
                block1.dropBlockContents(this, x, y, z, meta, 0);
            }

            // Air is written only after the event and the drops, so both still see the old block
            // and metadata.
            return this.updateLight(x, y, z, Blocks.air, 0, 3);
        }
    }

    public boolean addEventListener(Entity entity) {
        this.playerEntities.add(entity);
        return true;
    }

    public final void addTileEntity(int x, int y, int z, WorldTileEntity te) {
        if (te != null && !te.dirty) {
            if (this.isInitialized) {
                te.posX = x;
                te.posY = y;
                te.posZ = z;
                // Removing through the iterator avoids a ConcurrentModificationException, and any
                // older entity at the same position is invalidated first.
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
                // Until initialized, a null chunk leaves the entity only in the list. With x =
                // -17, the chunk is -2 and the local x is 15.
                entities.add(te);
                Chunk2 chunk2 = this.getChunk(x >> 4, z >> 4);

                if (chunk2 != null) {
                    chunk2.addTileEntity(x & 15, y, z & 15, te);
                }
            }
        }
    }

    public final AbstractBlockEntity getPlayerByUuid(UUID uuid){
        for (int i = 0; i < this.entities2.size(); ++i)
        {
            AbstractBlockEntity e = this.entities2.get(i);
            if (uuid.equals(e.entityUuid))
            {
                return e;
            }
        }

        return null;
    }

    public void tickPlayerChunks() {
        // The set is rebuilt on every call. A range r adds (2r+1)^2 keys per player, so r = 7
        // gives 225.
        this.activeChunkKeys.clear();
        this.profiler.startSection(StringConstants2.constantStrings[634]);

        for (int playerIndex = 0; playerIndex < this.entities2.size(); ++playerIndex) {
            AbstractBlockEntity entityPlayer1 = this.entities2.get(playerIndex);
            // Floor keeps negative positions in the right chunk, so -0.5 maps to chunk -1 rather
            // than 0.
            int chunkX = MathHelper.floorDouble(entityPlayer1.depthCache / 16.0D);
            int chunkZ = MathHelper.floorDouble(entityPlayer1.posZ / 16.0D);
            int playerChunkRange = this.getHeight2();

            for (int offsetX = -playerChunkRange; offsetX <= playerChunkRange; ++offsetX) {
                for (int offsetZ = -playerChunkRange; offsetZ <= playerChunkRange; ++offsetZ) {
                    this.activeChunkKeys.add(new ChunkHash(offsetX + chunkX, offsetZ + chunkZ));
                }
            }
        }

        this.profiler.endSection();

        if (this.lightningTimer > 0) {
            --this.lightningTimer;
        }

        this.profiler.startSection(StringConstants2.constantStrings[635]);

        if (!this.entities2.isEmpty()) {
            int selectedPlayerIndex = this.rand.nextInt(this.entities2.size());
            AbstractBlockEntity randomPlayer = this.entities2.get(selectedPlayerIndex);
            // Each axis is offset by a random value in -5..5 around the chosen player.
            int spawnX = MathHelper.floorDouble(randomPlayer.depthCache) + this.rand.nextInt(11) - 5;
            int spawnY = MathHelper.floorDouble(randomPlayer.posY) + this.rand.nextInt(11) - 5;
            int spawnZ = MathHelper.floorDouble(randomPlayer.posZ) + this.rand.nextInt(11) - 5;
            this.spawnAt(spawnX, spawnY, spawnZ);
        }

        this.profiler.endSection();
    }

    public final AbstractBlockEntity getPlayerByName(String name){
        for (int i = 0; i < this.entities2.size(); ++i)
        {
            AbstractBlockEntity e = this.entities2.get(i);
            if (name.equals(e.getName()))
            {
                return e;
            }
        }

        return null;
    }

    public final void tickChunk(int chunkX, int chunkZ, Chunk2 chunk) {
        this.profiler.switchSection(StringConstants2.constantStrings[636]);

        if (this.lightningTimer == 0 && !this.isRemote) {
            // advance the seed and derive a random block position inside the chunk from it
            this.randomSeed = this.randomSeed * 3 + 1013904223;
            // The arithmetic shift keeps the sign, but the masks give x and z in 0..15 (bits 0-3
            // and 8-11) and y in 0..255 (bits 16-23).
            int tempSeed = this.randomSeed >> 2;
            int randomX = tempSeed & 15;
            int randomZ = tempSeed >> 8 & 15;
            int randomY = tempSeed >> 16 & 255;
            Block2 block = chunk.getBlockState(randomX, randomY, randomZ);
            // These are world coordinates only if chunkX and chunkZ hold the chunk's block origin
            // rather than its chunk index.
            randomX += chunkX;
            randomZ += chunkZ;

            if (block.material == Component2.hollowComponent && this.getLightValue(randomX, randomY, randomZ) <= this.rand.nextInt(8) && this.getLightLevel2(LightType.BLOCK, randomX, randomY, randomZ) <= 0) {
                AbstractBlockEntity nearestPlayer = this.findNearestVillage(randomX + 0.5, randomY + 0.5, randomZ + 0.5, 8.0D);

                // The nearest player must be within 8 blocks but more than 2 away, since 4 is the
                // squared distance.
                if (nearestPlayer != null && nearestPlayer.getDistanceSq(randomX + 0.5, randomY + 0.5, randomZ + 0.5) > 4.0D) {
                    this.playSound(randomX + 0.5, randomY + 0.5, randomZ + 0.5, StringConstants2.constantStrings[637], 0.7F, 0.8F + this.rand.nextFloat() * 0.2F);
                    // After the sound plays, further attempts are held off for 6000..17999 calls
                    // of tickPlayerChunks, which counts this down.
                    this.lightningTimer = this.rand.nextInt(12000) + 6000;
                }
            }
        }

        this.profiler.switchSection(StringConstants2.constantStrings[620]);
        chunk.performTick();
    }

    public void updateWeather2() {
        if (!this.worldSettings.hasCeiling && !this.isRemote) {
            int thunderStateTime;

            // While the counter is positive it counts down, and reaching 0 flips the flag. A
            // counter already at 0 or below is reseeded to 3600..15599 if the flag is set, or
            // 12000..179999 if not.
            thunderStateTime = this.worldInfo.getSizeLimit();
            if (thunderStateTime <= 0) {
                if (this.worldInfo.isDirty()) {
                    this.worldInfo.setSizeLimit(this.rand.nextInt(12000) + 3600);
                } else {
                    this.worldInfo.setSizeLimit(this.rand.nextInt(168000) + 12000);
                }
            } else {
                --thunderStateTime;
                this.worldInfo.setSizeLimit(thunderStateTime);
                if (thunderStateTime <= 0) {
                    this.worldInfo.setDirty(!this.worldInfo.isDirty());
                }
            }

            this.prevRainStrength = this.rainStrength;
            if (this.worldInfo.isDirty()) {
                // Strength moves 0.01 per call, so a full change takes 100 calls.
                this.rainStrength = (float) (this.rainStrength + 0.01D);
            } else {
                this.rainStrength = (float) (this.rainStrength - 0.01D);
            }
            this.rainStrength = MathHelper.clampFloat(this.rainStrength, 0.0F, 1.0F);
            thunderStateTime = this.worldInfo.getPriority();
            if (thunderStateTime <= 0) {
                if (this.worldInfo.isSolid()) {
                    // While set, the new duration is 12000..23999; otherwise it is 12000..179999.
                    this.worldInfo.setPriority(this.rand.nextInt(12000) + 12000);
                } else {
                    this.worldInfo.setPriority(this.rand.nextInt(168000) + 12000);
                }
            } else {
                --thunderStateTime;
                this.worldInfo.setPriority(thunderStateTime);
                if (thunderStateTime <= 0) {
                    this.worldInfo.setSolid(!this.worldInfo.isSolid());
                }
            }

            this.prevThunderStrength = this.thunderStrength;
            if (this.worldInfo.isSolid()) {
                this.thunderStrength = (float) (this.thunderStrength + 0.01D);
            } else {
                this.thunderStrength = (float) (this.thunderStrength - 0.01D);
            }

            this.thunderStrength = MathHelper.clampFloat(this.thunderStrength, 0.0F, 1.0F);
        }
    }

    public final int getPrecipitationHeight(int x, int z) {
        Chunk2 chunk2 = this.getChunkAt(x, z);
        int l;
        int i1;

        l = chunk2.getTopFilledY() + 15;
        i1 = x & 15;

        int j1;

        // Scanning starts 15 above the top filled section and stops before y = 0. Glass does not
        // count as a stop. -1 means nothing opaque was found.
        for (j1 = z & 15; l > 0; --l) {
            Block2 block = chunk2.getBlockState(i1, l, j1);
            Block2 block2 = block;

            if (block.material.isOpaque() && block2.material != Component2.glassComponent) {
                return l + 1;
            }
        }

        return -1;
    }

    public final List getCollidingBoundingBoxes(AxisAlignedBB axisAlignedBB) {
        // The same list is cleared and returned on every call, so callers must copy it before
        // calling again.
        this.collidingBoxes.clear();
        int minX = MathHelper.floorDouble(axisAlignedBB.minX);
        // Adding 1 before the floor makes the exclusive bound cover the block holding max. For
        // example, 2.3 gives 3, so the loop reaches 2.
        int maxX = MathHelper.floorDouble(axisAlignedBB.maxX + 1.0D);
        int minY = MathHelper.floorDouble(axisAlignedBB.minY);
        int maxY = MathHelper.floorDouble(axisAlignedBB.maxY + 1.0D);
        int minZ = MathHelper.floorDouble(axisAlignedBB.minZ);
        int maxZ = MathHelper.floorDouble(axisAlignedBB.maxZ + 1.0D);

        for (int boxX = minX; boxX < maxX; ++boxX) {
            for (int boxZ = minZ; boxZ < maxZ; ++boxZ) {
                // Columns whose y = 64 is not loaded contribute no boxes.
                if (this.isLoadedAt(boxX, 64, boxZ)) {
                    // Starting one level lower includes boxes that rise from the block below.
                    for (int boxY = minY - 1; boxY < maxY; ++boxY) {
                        Block2 block;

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

    private float getLuminance(int x, int y, int z) {
        float f = 0.0F;
        boolean flag = this.chunkStorage == Difficulty.PEACEFUL;

        if (this.isLoadedAt(x, y, z)) {
            float rainCoeff = this.getRainStrength();
            // For example, 1,800,000 inhabited time gives 0.5 * 0.75 = 0.375.
            f += MathHelper.clampFloat(this.getChunkAt(x, z).inhabitedTime / 3600000.0F, 0.0F, 1.0F) * (flag ? 1.0F : 0.75F);
            f += rainCoeff * 0.25F;
        }

        if (this.chunkStorage == Difficulty.NORMAL || this.chunkStorage == Difficulty.HARD) {
            f *= this.chunkStorage.multiplier / 2.0F;
        }

        // The cap is 1.5 on PEACEFUL and 1.0 otherwise.
        return MathHelper.clampFloat(f, 0.0F, flag ? 1.5F : 1.0F);
    }
}
