package unnamed;
import java.util.List;
import java.util.Set;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.UUID;

public abstract class World3 implements BlockAccess {

   public Set activeChunkKeys;
   public List entities;
   public boolean isRemote;
   public Difficulty chunkStorage;
   public WorldAccess chunkProvider;
   public SavedRecord worldInfo;
   public List players;
   private int[] floodQueue = new int[32768];
   private long lastUpdateTime;
   public Scoreboard blockStateCache;
   public boolean isInitialized;
   public PersistentStatsStore savedDataStore;
   public int skylightSubtracted;
   public int randomSeed;
   public Profiler profiler;
   public int lightMaxX;

   public final boolean setBlockAndMeta(int x, int y, int z, Block3 block, int meta, int flags) {
      // Positions outside ±30,000,000 horizontally or outside y 0..255 return false without
      // touching any chunk.
      if(x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000) {
         if(y < 0) {
            return false;
         } else if(y >= 256) {
            return false;
         } else {
            Chunk chunk = this.getChunk(x >> 4, z >> 4);
            Block3 oldBlock = null;
            // The old block is read only when flag 1 asks for neighbour notification, its only
            // use.
            if((flags & 1) != 0) {
               oldBlock = chunk.getBlockState(x & 15, y, z & 15);
            }

            boolean changed = chunk.setBlockState(x & 15, y, z & 15, block, meta);
            this.profiler.startSection(StringConstants2.constantStrings[620]);
            // Relighting runs even when the block did not change.
            this.relightBlock(x, y, z);
            this.profiler.endSection();
            if(changed) {
               // Flag 2 marks the block for update only if the chunk reports dirty light. On the
               // remote side, flag 4 suppresses the mark.
               if((flags & 2) != 0 && (!this.isRemote || (flags & 4) == 0) && chunk.isLightDirty()) {
                  this.markBlockForUpdate(x, y, z);
               }

               if(!this.isRemote && (flags & 1) != 0) {
                  this.notifyNeighbors(x, y, z, oldBlock);
                  if(block.isOpaque()) {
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

   public final Vec3 getSkyColor(float partialTicks) {
      // The angle's cosine is mapped to brightness: angle 0 gives 2.5, clamped to 1; a quarter
      // turn gives 0.5.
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
         // Rain blends each channel toward 0.6. Full rain gives clear 0.05, so 1 becomes 0.05 +
         // 0.57 = 0.62.
         float clear = 1.0F - rain * 0.95F;
         red = red * clear + 0.6F * (1.0F - clear);
         green = green * clear + 0.6F * (1.0F - clear);
         blue = blue * clear + 0.6F * (1.0F - clear);
      }

      // At zero brightness, red and green keep 0.1 and blue keeps 0.15.
      red *= brightness * 0.9F + 0.1F;
      green *= brightness * 0.9F + 0.1F;
      blue *= brightness * 0.85F + 0.15F;
      float darkening;
      if((darkening = this.getThunderStrength(partialTicks)) > 0.0F) {
         // Channels are weighted 0.3/0.59/0.11 for luminance and scaled by 0.2 to get the dark
         // gray blended in.
         float gray = (red * 0.3F + green * 0.59F + blue * 0.11F) * 0.2F;
         float keep = 1.0F - darkening * 0.95F;
         red = red * keep + gray * (1.0F - keep);
         green = green * keep + gray * (1.0F - keep);
         blue = blue * keep + gray * (1.0F - keep);
      }

      return Vec3.of(red, green, blue);
   }

   public final HitResult rayTrace(Vec3 start, Vec3 end) {
      return this.rayTrace(start, end, false, false, false);
   }

   public void initSpawnArea() {
      this.setSpawnLocation(8, 64, 8);
   }

   public final boolean getLightLevel2(Block lightType, int x, int y, int z) {
      // With both settings enabled, no light is stored and the call reports success.
      if((Boolean) ClientContext.getInstance().settings.smoothLighting.enabled && (Boolean) ClientContext.getInstance().settings.fullBright.enabled) {
         return true;
      } else if(!this.isAreaLoaded(x, y, z, 17)) {
         return false;
      } else {
         int readIndex = 0;
         int writeIndex = 0;
         this.profiler.startSection(StringConstants2.constantStrings[638]);
         int savedLight = this.getLightValue(lightType, x, y, z);
         int computedLight;
         // Queue entries pack the x, y and z offsets (each +32) in 6 bits apiece and a light level from bit 18 on.
         if((computedLight = this.computeLightLevel(x, y, z, lightType)) > savedLight) {
            // 133152 packs offsets of 32 on every axis with level 0, i.e. the origin block itself,
            // queued only for recomputation in the second pass.
            this.floodQueue[writeIndex++] = 133152;
         } else if(computedLight < savedLight) {
            this.floodQueue[writeIndex++] = 133152 | savedLight << 18;

            // The darkening pass clears each queued block still at its expected level. It then
            // queues neighbours whose light is exactly level minus opacity, since they may have
            // been lit through this block. Opacity is at least 1, so the level drops with every
            // step and the spread ends.
            while(readIndex < writeIndex) {
               int packed = this.floodQueue[readIndex++];
               int posX = (packed & 63) - 32 + x;
               int posY = (packed >> 6 & 63) - 32 + y;
               int posZ = (packed >> 12 & 63) - 32 + z;
               int level = packed >> 18 & 15;
               if(this.getLightValue(lightType, posX, posY, posZ) == level) {
                  this.setBlockAndNotify(lightType, posX, posY, posZ, 0);
                  // Spreading stops past a Manhattan distance of 16. Queued offsets then stay
                  // within ±17, and with 32 added they fit the 6-bit fields (0..63).
                  if(level > 0 && MathHelper.absInt(posX - x) + MathHelper.absInt(posY - y) + MathHelper.absInt(posZ - z) < 17) {
                     for(int side = 0; side < 6; ++side) {
                        int neighborX = posX + DirectionOffsets.xOffsets[side];
                        int neighborY = posY + DirectionOffsets.yOffsets[side];
                        int neighborZ = posZ + DirectionOffsets.zOffsets[side];
                        Block3 neighbor = this.getBlockStateAt(neighborX, neighborY, neighborZ);
                        int opacity = Math.max(1, neighbor.lightOpacity);
                        // Neighbours found once the queue is full are dropped rather than written
                        // past its end.
                        if(this.getLightValue(lightType, neighborX, neighborY, neighborZ) == level - opacity && writeIndex < this.floodQueue.length) {
                           this.floodQueue[writeIndex++] = neighborX - x + 32 | neighborY - y + 32 << 6 | neighborZ - z + 32 << 12 | level - opacity << 18;
                        }
                     }
                  }
               }
            }

            // Rewinding makes the brightening pass revisit every block cleared above, so each is
            // relit from whatever sources remain.
            readIndex = 0;
         }

         this.profiler.endSection();
         this.profiler.startSection(StringConstants2.constantStrings[639]);

         while(readIndex < writeIndex) {
            int packed = this.floodQueue[readIndex++];
            int posX = (packed & 63) - 32 + x;
            int posY = (packed >> 6 & 63) - 32 + y;
            int posZ = (packed >> 12 & 63) - 32 + z;
            int oldLevel = this.getLightValue(lightType, posX, posY, posZ);
            int newLevel;
            if((newLevel = this.computeLightLevel(posX, posY, posZ, lightType)) != oldLevel) {
               this.setBlockAndNotify(lightType, posX, posY, posZ, newLevel);
               if(newLevel > oldLevel) {
                  int distX = Math.abs(posX - x);
                  int distY = Math.abs(posY - y);
                  int distZ = Math.abs(posZ - z);
                  // One block can queue up to six neighbours, so room for six is reserved first.
                  boolean hasRoom = writeIndex < this.floodQueue.length - 6;
                  if(distX + distY + distZ < 17 && hasRoom) {
                     if(this.getLightValue(lightType, posX - 1, posY, posZ) < newLevel) {
                        // Brightening entries leave the level bits at zero; the level is always
                        // recomputed when the entry is read.
                        this.floodQueue[writeIndex++] = posX - 1 - x + 32 + (posY - y + 32 << 6) + (posZ - z + 32 << 12);
                     }

                     if(this.getLightValue(lightType, posX + 1, posY, posZ) < newLevel) {
                        this.floodQueue[writeIndex++] = posX + 1 - x + 32 + (posY - y + 32 << 6) + (posZ - z + 32 << 12);
                     }

                     if(this.getLightValue(lightType, posX, posY - 1, posZ) < newLevel) {
                        this.floodQueue[writeIndex++] = posX - x + 32 + (posY - 1 - y + 32 << 6) + (posZ - z + 32 << 12);
                     }

                     if(this.getLightValue(lightType, posX, posY + 1, posZ) < newLevel) {
                        this.floodQueue[writeIndex++] = posX - x + 32 + (posY + 1 - y + 32 << 6) + (posZ - z + 32 << 12);
                     }

                     if(this.getLightValue(lightType, posX, posY, posZ - 1) < newLevel) {
                        this.floodQueue[writeIndex++] = posX - x + 32 + (posY - y + 32 << 6) + (posZ - 1 - z + 32 << 12);
                     }

                     if(this.getLightValue(lightType, posX, posY, posZ + 1) < newLevel) {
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

   public final float getSunAngleRadians(float partialTicks) {
      return this.getCelestialAngle(partialTicks) * 3.1415927F * 2.0F;
   }

   public final boolean isUnobstructed(BoundingBox2 box, Entity except) {
      List colliding = this.getCollidingEntities((Entity)null, box, (List)null);

      for(int index = 0; index < colliding.size(); ++index) {
         Entity other = (Entity)colliding.get(index);
         // Dead and non-collidable entities, and the excluded one, never block the box.
         if(!other.dead && other.collidable && other != except) {
            return false;
         }
      }

      return true;
   }

   public void updateEntityChunk(Entity entity, boolean update) {
      int blockX = MathHelper.floorDouble(entity.posX);
      int blockZ = MathHelper.floorDouble(entity.posZ);
      // With update set, an entity whose surrounding ±32 blocks are not all loaded is skipped
      // entirely.
      if(!update || this.isRegionLoaded(blockX - 32, 0, blockZ - 32, blockX + 32, 0, blockZ + 32)) {
         // Positions are saved before the tick so non-finite results below can be reverted to
         // them.
         entity.prevPosX = entity.posX;
         entity.prevPosY = entity.posY;
         entity.prevPosZ = entity.posZ;
         entity.prevAnchorX = entity.anchorX;
         entity.prevAnchorY = entity.anchorY;
         if(update && entity.inChunk) {
            ++entity.stepCount;
            if(entity.riddenBy != null) {
               entity.updateRiding();
            } else {
               entity.updateSolo();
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

         if(Double.isNaN(entity.anchorY) || Double.isInfinite(entity.anchorY)) {
            entity.anchorY = entity.prevAnchorY;
         }

         if(Double.isNaN(entity.anchorX) || Double.isInfinite(entity.anchorX)) {
            entity.anchorX = entity.prevAnchorX;
         }

         int chunkX = MathHelper.floorDouble(entity.posX / 16.0D);
         int chunkY = MathHelper.floorDouble(entity.posY / 16.0D);
         int chunkZ = MathHelper.floorDouble(entity.posZ / 16.0D);
         if(!entity.inChunk || entity.chunkX != chunkX || entity.chunkY != chunkY || entity.chunkZ != chunkZ) {
            // The entity is removed from its old chunk only if that chunk is still loaded.
            if(entity.inChunk && this.isChunkLoaded(entity.chunkX, entity.chunkZ)) {
               this.getChunk(entity.chunkX, entity.chunkZ).removeEntity(entity, entity.chunkY);
            }

            if(this.isChunkLoaded(chunkX, chunkZ)) {
               entity.inChunk = true;
               this.getChunk(chunkX, chunkZ).addEntity(entity);
            } else {
               entity.inChunk = false;
            }
         }

         this.profiler.endSection();
         if(update && entity.inChunk && entity.ridingEntity != null) {
            // A mount that is dead or no longer points back to this rider is detached. Otherwise
            // the mount is updated too.
            if(entity.ridingEntity.dead || entity.ridingEntity.riddenBy != entity) {
               entity.ridingEntity.riddenBy = null;
               entity.ridingEntity = null;
            } else {
               this.updateEntityChunk(entity.ridingEntity, true);
            }
         }

      }
   }


    public List playerEntities;
    private int lightningTimer;
    private ArrayList collidingBoxes = new ArrayList();
    public WorldProvider worldSettings;
    public float rainStrength;
    public float thunderStrength;
    public float prevThunderStrength;
    public float prevRainStrength;
    public Random rand;
    public List<AbstractCombatEntity> worldPlayers;
    public List tileEntities;
    public ResourceStorage chunkCache;

    public final boolean destroyBlock(int x, int y, int z, boolean dropContents)
    {
        Block3 block = this.getBlockStateAt(x, y, z);
        Block3 block1 = block;
        // A hollow block leaves the world untouched: no event, no drops, and false is returned.
        if (block.material == Block.hollowComponent)
        {
            return false;
        }
        else
        {
            int meta = this.getBlockMetadata(x, y, z);
            // Packs the block id with the metadata above bit 12, so ids must stay below 4096 to
            // keep the two apart. For example, id 5 with meta 3 gives 5 + 12288 = 12293.
            int idWithMeta = Block3.getIdFromBlock(block1) + (meta << 12);
            this.playWorldEvent(2001, x, y, z, idWithMeta);

            if (dropContents)
            {
                block1.dropBlockContents(this, x, y, z, meta, 0);
            }

            // Air is written only after the event and the drops, so both still see the old block
            // and metadata.
            return this.setBlockAndMeta(x, y, z, Blocks.air, 0, 3);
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
                Chunk chunk2 = this.getChunk(x >> 4, z >> 4);

                if (chunk2 != null) {
                    chunk2.addTileEntity(x & 15, y, z & 15, te);
                }
            }
        }
    }

    public final AbstractCombatEntity getPlayerByUuid(UUID uuid){
        for (int i = 0; i < this.worldPlayers.size(); ++i)
        {
            AbstractCombatEntity e = this.worldPlayers.get(i);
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

        for (int playerIndex = 0; playerIndex < this.worldPlayers.size(); ++playerIndex) {
            AbstractCombatEntity entityPlayer1 = this.worldPlayers.get(playerIndex);
            // Floor keeps negative positions in the right chunk, so -0.5 maps to chunk -1 rather
            // than 0.
            int chunkX = MathHelper.floorDouble(entityPlayer1.depthCache / 16.0D);
            int chunkZ = MathHelper.floorDouble(entityPlayer1.posZ / 16.0D);
            int playerChunkRange = this.getChunkViewRadius();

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
            // Each axis is offset by a random value in -5..5 around the chosen player.
            int spawnX = MathHelper.floorDouble(randomPlayer.depthCache) + this.rand.nextInt(11) - 5;
            int spawnY = MathHelper.floorDouble(randomPlayer.posY) + this.rand.nextInt(11) - 5;
            int spawnZ = MathHelper.floorDouble(randomPlayer.posZ) + this.rand.nextInt(11) - 5;
            this.spawnAt(spawnX, spawnY, spawnZ);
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

    public final void tickChunk(int chunkX, int chunkZ, Chunk chunk) {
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
            Block3 block = chunk.getBlockState(randomX, randomY, randomZ);
            // These are world coordinates only if chunkX and chunkZ hold the chunk's block origin
            // rather than its chunk index.
            randomX += chunkX;
            randomZ += chunkZ;

            if (block.material == Block.hollowComponent && this.getLightValue(randomX, randomY, randomZ) <= this.rand.nextInt(8) && this.getLightValue(LightType.SKY, randomX, randomY, randomZ) <= 0) {
                AbstractCombatEntity nearestPlayer = this.getClosestPlayer(randomX + 0.5, randomY + 0.5, randomZ + 0.5, 8.0D);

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

    public void updateWeather() {
        if (!this.worldSettings.hasCeiling && !this.isRemote) {
            int thunderStateTime;

            // While the counter is positive it counts down, and reaching 0 flips the flag. A
            // counter already at 0 or below is reseeded to 3600..15599 if the flag is set, or
            // 12000..179999 if not.
            thunderStateTime = this.worldInfo.getSizeLimit();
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

            this.prevRainStrength = this.rainStrength;
            if (this.worldInfo.isDirtyFlag()) {
                // Strength moves 0.01 per call, so a full change takes 100 calls.
                this.rainStrength = (float) (this.rainStrength + 0.01D);
            } else {
                this.rainStrength = (float) (this.rainStrength - 0.01D);
            }
            this.rainStrength = MathHelper.clampFloat(this.rainStrength, 0.0F, 1.0F);
            thunderStateTime = this.worldInfo.getCapacity();
            if (thunderStateTime <= 0) {
                if (this.worldInfo.isSolid()) {
                    // While set, the new duration is 12000..23999; otherwise it is 12000..179999.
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
        Chunk chunk2 = this.getChunkAt(x, z);
        int l;
        int i1;

        l = chunk2.getTopFilledY() + 15;
        i1 = x & 15;

        int j1;

        // Scanning starts 15 above the top filled section and stops before y = 0. Glass does not
        // count as a stop. -1 means nothing opaque was found.
        for (j1 = z & 15; l > 0; --l) {
            Block3 block = chunk2.getBlockState(i1, l, j1);
            Block3 block2 = block;

            if (block.material.isOpaque() && block2.material != Block.glassComponent) {
                return l + 1;
            }
        }

        return -1;
    }

    public final List getCollidingBoundingBoxes(BoundingBox2 axisAlignedBB) {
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

    private float getLuminance(int x, int y, int z) {
        float f = 0.0F;
        boolean flag = this.chunkStorage == Difficulty.HARD;

        if (this.isLoadedAt(x, y, z)) {
            float rainCoeff = this.getRainStrength();
            // For example, 1,800,000 inhabited time gives 0.5 * 0.75 = 0.375.
            f += MathHelper.clampFloat(this.getChunkAt(x, z).inhabitedTime / 3600000.0F, 0.0F, 1.0F) * (flag ? 1.0F : 0.75F);
            f += rainCoeff * 0.25F;
        }

        if (this.chunkStorage == Difficulty.NORMAL || this.chunkStorage == Difficulty.HARD) {
            f *= this.chunkStorage.multiplier / 2.0F;
        }

        // The cap is 1.5 on HARD and 1.0 otherwise.
        return MathHelper.clampFloat(f, 0.0F, flag ? 1.5F : 1.0F);
    }

}
