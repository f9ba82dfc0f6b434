package unnamed;
import java.util.List;
import java.util.Set;

public abstract class World3 implements BlockAccess {

   public Set activeChunkKeys;
   public List entities;
   public boolean isRemote;
   public Phase chunkStorage;
   public PatchSpawner chunkProvider;
   public SavedRecord worldInfo;
   public List players;
   private int[] floodQueue;
   private long lastUpdateTime;
   public NameRegistry blockStateCache;
   public boolean isInitialized;
   public PersistentStatsStore activeTick;
   public int skylightSubtracted;
   public int randomSeed;
   public Profiler profiler;
   public int lightMaxX;

   public final boolean updateLight(int x, int y, int z, Block3 block, int meta, int flags) {
      // Positions outside ±30,000,000 horizontally or outside y 0..255 return false without
      // touching any chunk.
      if(x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000) {
         if(y < 0) {
            return false;
         } else if(y >= 256) {
            return false;
         } else {
            Chunk2 chunk = this.getChunk(x >> 4, z >> 4);
            Block3 oldBlock = null;
            // The old block is read only when flag 1 asks for neighbour notification, its only
            // use.
            if((flags & 1) != 0) {
               oldBlock = chunk.getBlockState(x & 15, y, z & 15);
            }

            boolean changed = chunk.setBlockState(x & 15, y, z & 15, block, meta);
            this.profiler.startSection(StringPool.constantStrings[620]);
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
      float brightness = MathHelper.cosTable(this.getSunBrightness(partialTicks) * 3.1415927F * 2.0F) * 2.0F + 0.5F;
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
      if((darkening = this.getSunBrightness3(partialTicks)) > 0.0F) {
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
      this.updateLightAt(8, 64, 8);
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
         this.profiler.startSection(StringPool.constantStrings[638]);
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
         this.profiler.startSection(StringPool.constantStrings[639]);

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
      return this.getSunBrightness(partialTicks) * 3.1415927F * 2.0F;
   }

   public final boolean isUnobstructed(AxisAlignedBB box, Entity except) {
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

         this.profiler.startSection(StringPool.constantStrings[632]);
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

}
