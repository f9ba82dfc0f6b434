package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public abstract class AbstractWorld implements BlockAccess {
   public NameRegistry blockStateCache;
   public Set activeChunkKeys;
   private ArrayList collidingBoxes;
   public boolean isDirty;
   public boolean isClient;
   public List blockEventQueue;
   public boolean isInitialized;
   public int randomSeed;
   public int skylightSubtracted;
   public ResourceStorage chunkCache;
   public SavedRecord worldInfo;
   public WorldProvider worldSettings;
   private int lightningTimer;
   public List playerEntities;
   public List worldAccessors;
   public List entities;
   public List<AbstractCombatEntity> entities2;
   public List players;
   public List tileEntities;
   public PatchSpawner chunkProvider;
   public WorldAccess biomeProvider;
   public float prevRainStrength;
   public float prevRainStrength2;
   public Profiler profiler;
   private Calendar calendar;
   public PersistentStatsStore activeTick;
   public VillageCollection lightUpdater;
   public boolean isRemote;
   public Random rand;
   private int[] floodQueue;

   public AbstractCombatEntity findNearestVillage(double x, double y, double z, double maxDistance) {
      // -1 marks that nothing has been found yet, since squared distances are never negative.
      // Returns null when the list is empty or nothing lies within range.
      double bestDistance = -1.0D;
      AbstractCombatEntity nearest = null;

      for(int i = 0; i < this.entities2.size(); ++i) {
         AbstractCombatEntity candidate = (AbstractCombatEntity)this.entities2.get(i);
         double distance = candidate.distanceSquaredTo(x, y, z);
         // a negative maxDistance means no distance limit
         if ((maxDistance < 0.0D || distance < maxDistance * maxDistance) && (bestDistance == -1.0D || distance < bestDistance)) {
            bestDistance = distance;
            nearest = candidate;
         }
      }

      return nearest;
   }

   public float getLightLevel(double x, double y, double z) {
      return this.getLuminance(MathHelper.floorDouble(x), MathHelper.floorDouble(y), MathHelper.floorDouble(z));
   }

   public void setWorldTime(long time) {
      this.worldInfo.setLastTick(time);
   }

   public abstract Entity getChunkByIndex(int index);

   public void resetChunkCache() {
      this.chunkCache.reset();
   }

   public Explosion spawnMobAt(Entity entity, double x, double y, double z, float strength, boolean flag) {
      return this.spawnEntity(entity, x, y, z, strength, false, flag);
   }

   public boolean isMaterialInBox(BoundingBox2 box, Component2 material) {
      int minX = MathHelper.floorDouble(box.minX);
      // Adding 1 before flooring makes the exclusive loop include the block holding the max edge:
      // maxX 4.0 with minX 2.3 scans x = 2, 3, 4.
      int maxX = MathHelper.floorDouble(box.maxX + 1.0D);
      int minY = MathHelper.floorDouble(box.minY);
      int maxY = MathHelper.floorDouble(box.maxY + 1.0D);
      int minZ = MathHelper.floorDouble(box.minZ);
      int maxZ = MathHelper.floorDouble(box.maxZ + 1.0D);

      for(int x = minX; x < maxX; ++x) {
         for(int y = minY; y < maxY; ++y) {
            for(int z = minZ; z < maxZ; ++z) {
               Block2 block;
               if((block = this.getBlockStateAt(x, y, z)).material == material) {
                  int meta = this.getBlockMetadata(x, y, z);
                  // surface height of the liquid in this block, lowered by its metadata level
                  double surface = (double)(y + 1);
                  // Metadata 8 and above leaves the surface at the block top; y 10 with meta 4
                  // gives 10.5.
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

   private void updateWeather() {
      if(this.worldInfo.isSolid()) {
         this.prevRainStrength2 = 1.0F;
         if(this.worldInfo.isDirty()) {
            this.prevRainStrength = 1.0F;
         }
      }

   }

   public abstract int getHeight2();

   public boolean hasAdjacentLight(int x, int y, int z) {
      // Side indices 0 to 5 are down, up, -z, +z, -x, +x, matching tryExtinguishFire. The first
      // lit neighbour ends the check.
      if(this.getBlockLightValue(x, y - 1, z, 0) > 0) {
         return true;
      } else if(this.getBlockLightValue(x, y + 1, z, 1) > 0) {
         return true;
      } else if(this.getBlockLightValue(x, y, z - 1, 2) > 0) {
         return true;
      } else if(this.getBlockLightValue(x, y, z + 1, 3) > 0) {
         return true;
      } else if(this.getBlockLightValue(x - 1, y, z, 4) > 0) {
         return true;
      } else {
         return this.getBlockLightValue(x + 1, y, z, 5) > 0;
      }
   }

   @Override
   public WorldTileEntity getTileEntity(int x, int y, int z) {
      // Only heights 0 to 255 are looked up; anything outside returns null. The world list is
      // searched before the chunk only once initialized, and again after the chunk misses; entries
      // flagged dirty are always skipped.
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
         // Arithmetic shift and mask split a block coordinate into chunk and local parts even when
         // negative: x = -1 gives chunk -1, local 15.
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

   public AbstractWorld(ResourceStorage chunkCache, String title, PlayerOptions options, WorldProvider provider, Profiler profiler) {
      this.entities = new ArrayList();
      this.tileEntities = new ArrayList();
      this.players = new ArrayList();
      this.entities2 = new ArrayList();
      this.playerEntities = new ArrayList();
      this.randomSeed = (new Random()).nextInt();
      this.rand = new Random();
      this.worldAccessors = new ArrayList();
      this.chunkProvider = new PatchSpawner(this);
      this.calendar = Calendar.getInstance();
      this.blockStateCache = new NameRegistry();
      this.activeChunkKeys = new HashSet();
      // Starts the lightning countdown somewhere in 0 to 11999.
      this.lightningTimer = this.rand.nextInt(12000);
      this.blockEventQueue = new ArrayList();
      this.isDirty = true;
      this.isClient = true;
      this.collidingBoxes = new ArrayList();
      this.floodQueue = new int[32768];
      this.chunkCache = chunkCache;
      this.profiler = profiler;
      this.activeTick = new PersistentStatsStore(chunkCache);
      this.worldInfo = chunkCache.getCurrent();
      byte defaultLevel = 0;
      // An explicit provider wins, then a nonzero saved level, then level 0. worldInfo must be
      // read from the cache before this choice.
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

      // The provider is bound to this world before the chunk provider is requested from it.
      this.worldSettings.setWorld(this);
      this.biomeProvider = this.getChunkProvider();
      // Options are applied only while the saved record is not yet enabled, and the flag is set
      // only after they succeed.
      if(!this.worldInfo.isEnabled()) {
         try {
            this.applyOptions(options);
         } catch (Throwable t) {
            CrashReport report = CrashReport.reportAndWrap(t, StringTable.constantStrings[616]);
            // best effort; a failure here must not hide the original crash
            try {
               this.createSession(report);
            } catch (Throwable ignored) {
            }

            throw new WrappedException(report);
         }

         this.worldInfo.setEnabled(true);
      }

      VillageCollection stored;
      // A stored collection is reused and rebound to this world; otherwise a new one is created
      // and stored under the same key so later loads find it.
      if((stored = (VillageCollection)this.activeTick.getOrCreate(VillageCollection.class, StringTable.constantStrings[615])) == null) {
         this.lightUpdater = new VillageCollection(this);
         this.activeTick.put(StringTable.constantStrings[615], this.lightUpdater);
      } else {
         this.lightUpdater = stored;
         this.lightUpdater.setWorld(this);
      }

      // Skylight and weather run last, once worldInfo and the provider are in place.
      this.updateSkylightSubtracted();
      this.updateWeather();
   }

   public List getEntitiesInBox(Entity exclude, BoundingBox2 box, EntitySelector selector) {
      ArrayList result = new ArrayList();
      // The box is widened by 2 blocks before mapping to chunk columns, so neighbouring chunks are
      // queried too: minX 1.0 gives floor(-1/16) = -1. Height is not used for the chunk range, and
      // unloaded chunks are skipped.
      int minChunkX = MathHelper.floorDouble((box.minX - 2.0D) / 16.0D);
      int maxChunkX = MathHelper.floorDouble((box.maxX + 2.0D) / 16.0D);
      int minChunkZ = MathHelper.floorDouble((box.minZ - 2.0D) / 16.0D);
      int maxChunkZ = MathHelper.floorDouble((box.maxZ + 2.0D) / 16.0D);

      for(int chunkX = minChunkX; chunkX <= maxChunkX; ++chunkX) {
         for(int chunkZ = minChunkZ; chunkZ <= maxChunkZ; ++chunkZ) {
            if(this.isChunkLoaded(chunkX, chunkZ)) {
               this.getChunk(chunkX, chunkZ).getEntitiesInBox(exclude, box, result, selector);
            }
         }
      }

      return result;
   }

   public void markBlocksDirty(int x, int y, int z, Block2 block, int meta, int flags) {
   }

   private void updateSkylightSubtracted() {
      int level;
      if((level = this.getSunBrightnessLevel(1.0F)) != this.skylightSubtracted) {
         this.skylightSubtracted = level;
      }
   }

   public boolean isBlockLit(int x, int y, int z) {
      boolean changed = false;
      if(!this.worldSettings.hasCeiling) {
         // The compound OR does not short-circuit, so block light is always evaluated even after
         // sky light reports a change. Sky light is only checked when the provider has no ceiling.
         changed |= this.getLightLevel2(Block.SKY, x, y, z);
      }

      changed |= this.getLightLevel2(Block.BLOCK, x, y, z);
      return changed;
   }

   public int getHeightValue2(int x, int z) {
      return this.getChunkAt(x, z).getHeightValue(x & 15, z & 15);
   }

   public void notifyNeighborBlocks(int x, int y, int z, Block2 block) {
      this.notifyNeighborAt(x - 1, y, z, block);
      this.notifyNeighborAt(x + 1, y, z, block);
      this.notifyNeighborAt(x, y - 1, z, block);
      this.notifyNeighborAt(x, y + 1, z, block);
      this.notifyNeighborAt(x, y, z - 1, block);
      this.notifyNeighborAt(x, y, z + 1, block);
   }

   public void sendBlockEvent2(int x, int y, int z, int event, int meta) {
      for (int i = 0; i < this.worldAccessors.size(); ++i) {
         ((Renderer)this.worldAccessors.get(i)).drawRect(x, y, z, event, meta);
      }
   }

   public void setSpawnFlags(boolean dirty, boolean client) {
      this.isDirty = dirty;
      this.isClient = client;
   }

   /**
    * A side outside 0 to 5 leaves the position unchanged, so the clicked block itself is tested
    * for fire.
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
         this.handleTickFailure(entity, 1004, x, y, z, 0);
         this.markNeighborDirty(x, y, z);
         return true;
      } else {
         return false;
      }
   }

   public NameRegistry getBlockStateCache() {
      return this.blockStateCache;
   }

   public void notifyEntityAdded2(Entity e) {
      for (int i = 0; i < this.worldAccessors.size(); ++i) {
         ((Renderer)this.worldAccessors.get(i)).clearState(e);
      }
   }

}
