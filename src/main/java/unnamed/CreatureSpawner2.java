/*
 * Picks spawn spots for creatures near players and adds the ones that pass to the world.
 * spawnNearPlayer first builds or reuses candidateMap, a square of chunks around each player whose
 * outer ring is flagged so it is never used. Then, for each CreatureType allowed by the flags and
 * under its population cap, it tries one random block in each interior chunk and makes three
 * attempts of four random steps from it, checking each step with canSpawnAt. candidateMap,
 * lastChunkX/lastChunkZ and typeInstances persist between calls, so each call depends on what the
 * previous one left behind.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Spawns creatures around the players in world.worldPlayers. Across calls it keeps the candidate
 * chunk map, the chunk it was built for, and one unspawned creature per entity class.
 */
public final class CreatureSpawner2 {
   private Object spawnSettings;
   /**
    * Maps an entity class to a constructed creature not yet added to the world; the entry is set
    * to null once that creature spawns, so the next spawn of that class builds a new one.
    */
   private Map typeInstances;
   /**
    * Chunk position to Boolean: FALSE for chunks spawning may use, TRUE for ring chunks, which are
    * never used but still count in candidateMap.size() and so raise the population cap.
    */
   private HashMap candidateMap;
   /**
    * Chunk of the single player at the last rebuild; Integer.MAX_VALUE until one is recorded, and
    * left unchanged by rebuilds with several players.
    */
   private int lastChunkX;
   private int lastChunkZ;
   private SpawnCache spawnCache;
   private CreatureSpawner2 spawnStats;
   private Object spawnTimer;

   /**
    * Returns the running total kept in spawned, or that partial total if building a creature
    * throws; with both spawnHostile and spawnPeaceful false nothing is touched, not even the chunk
    * map.
    */
   public final int spawnNearPlayer(IntegratedServerWorld world, boolean spawnHostile, boolean spawnPeaceful, boolean spawnAnimals) {
      if(!spawnHostile && !spawnPeaceful) {
         return 0;
      }
      AbstractCombatEntity singlePlayer = null;
      // The rebuild can be skipped only when exactly one entity is in worldPlayers.
      if(world.worldPlayers.size() == 1) {
         singlePlayer = world.worldPlayers.get(0);
      }

      // The candidate chunks are only rebuilt when the single player left the chunk of the last build
      if(singlePlayer == null || singlePlayer.chunkX != this.lastChunkX || singlePlayer.chunkZ != this.lastChunkZ || this.candidateMap.size() <= 0) {
         // Clearing first matters because the map is kept between calls; without it, chunks near a
         // player's old position would stay candidates.
         this.candidateMap.clear();

         for(int i = 0; i < world.worldPlayers.size(); ++i) {
            AbstractCombatEntity player = world.worldPlayers.get(i);
            // Floor rather than truncation keeps negative positions in the right chunk: posX -1.5
            // gives -0.09375, which floors to chunk -1, not 0.
            int chunkX = MathHelper.floorDouble(player.posX / 16.0D);
            int chunkZ = MathHelper.floorDouble(player.posZ / 16.0D);

            for(int dx = -8; dx <= 8; ++dx) {
               for(int dz = -8; dz <= 8; ++dz) {
                  // With dx and dz in -8..8, each player covers 17 by 17 = 289 chunks, 225
                  // interior and 64 on the ring.
                  boolean edge = dx == -8 || dx == 8 || dz == -8 || dz == 8;
                  IntPair pos = new IntPair(dx + chunkX, dz + chunkZ);
                  // Edge chunks are marked true and are skipped when spawning
                  if(!edge) {
                     // Interior always wins: a chunk on one player's ring but inside another's
                     // becomes FALSE, while a ring chunk never replaces an existing entry.
                     this.candidateMap.put(pos, Boolean.FALSE);
                  } else if(!this.candidateMap.containsKey(pos)) {
                     this.candidateMap.put(pos, Boolean.TRUE);
                  }
               }
            }
         }

         if(singlePlayer != null) {
            this.lastChunkX = singlePlayer.chunkX;
            this.lastChunkZ = singlePlayer.chunkZ;
         }
      }

      int spawned = 0;
      BlockPos spawnPoint = world.getSpawnPos();
      CreatureType[] types = CreatureType.values();

      for(int t = 0; t < types.length; ++t) {
         CreatureType type = types[t];
         int count;
         if(ReflectionUtil.COUNT_REF.isAvailable()) {
            count = ReflectionUtil.invokeInt(world, ReflectionUtil.COUNT_REF, type, Boolean.TRUE);
         } else {
            Class entityClass = type.entityClass;
            int matching = 0;

            // Fallback count: entities in blockEventQueue whose class is entityClass or a
            // subclass, leaving out CreatureEntity2 instances with canPickUpLoot set.
            for(int i = 0; i < world.blockEventQueue.size(); ++i) {
               Entity entity = (Entity)world.blockEventQueue.get(i);
               if((!(entity instanceof CreatureEntity2) || !((CreatureEntity2)entity).canPickUpLoot) && entityClass.isAssignableFrom(entity.getClass())) {
                  ++matching;
               }
            }

            count = matching;
         }

         // Peaceful types need spawnPeaceful, the others need spawnHostile, and animal types also
         // need spawnAnimals.
         if(!type.peaceful || spawnPeaceful) {
            if(type.peaceful || spawnHostile) {
               if(!type.animal || spawnAnimals) {
                  // Integer cap that scales with the map size: with one player (289 chunks) and a
                  // maxCount of 70, 70 * 289 / 256 = 79, so spawning goes on while at most 79
                  // exist.
                  if(count <= type.maxCount * this.candidateMap.size() / 256) {
                     chunkLoop:
                     for(IntPair pos : (Set<IntPair>)this.candidateMap.keySet()) {
                        if(!(Boolean)this.candidateMap.get(pos)) {
                           Chunk chunk = world.getChunk(pos.first, pos.second);
                           // Shifting the chunk coordinate left by 4 multiplies it by 16, so chunk
                           // 3 gives a block x in 48..63.
                           int x = (pos.first << 4) + world.rand.nextInt(16);
                           int z = (pos.second << 4) + world.rand.nextInt(16);
                           // The height bound falls back to world.getHeight() when getChunk
                           // returns null, otherwise it is the chunk's top filled segment plus 15.
                           int y = world.rand.nextInt(chunk == null ? world.getHeight() : chunk.getTopFilledSegment() + 16 - 1);
                           if(!world.getBlockStateAt(x, y, z).isValidBlock()) {
                              Block3 block = world.getBlockStateAt(x, y, z);
                              if(block.material == type.spawnMaterial) {
                                 int groupCount = 0;

                                 // Each attempt restarts from (x, y, z) with a null entry and
                                 // groupData, so every group comes from a single weighted pick.
                                 for(int attempt = 0; attempt < 3; ++attempt) {
                                    int spawnX = x;
                                    int spawnY = y;
                                    int spawnZ = z;
                                    ClassRef2 entry = null;
                                    SpawnData groupData = null;

                                    for(int step = 0; step < 4; ++step) {
                                       // Offsets accumulate across the four steps instead of
                                       // resetting, so later steps can drift further from the
                                       // start.
                                       spawnX += world.rand.nextInt(6) - world.rand.nextInt(6);
                                       spawnY += world.rand.nextInt(1) - world.rand.nextInt(1);
                                       spawnZ += world.rand.nextInt(6) - world.rand.nextInt(6);
                                       if(canSpawnAt(type, world, spawnX, spawnY, spawnZ)) {
                                          // The 0.5 offsets put the creature at the centre of the
                                          // block column.
                                          float posX = spawnX + 0.5F;
                                          float posY = spawnY;
                                          float posZ = spawnZ + 0.5F;
                                          if(world.getClosestPlayer(posX, posY, posZ, 24.0D) == null) {
                                             float dx = posX - spawnPoint.x;
                                             float dy = posY - spawnPoint.y;
                                             float dz = posZ - spawnPoint.z;
                                             float distanceSq = dx * dx + dy * dy + dz * dz;
                                             // Nothing spawns within 24 blocks of the spawn point
                                             if(distanceSq >= 576.0F) {
                                                // The entry is picked at the first step that passes
                                                // the checks and kept for the rest of the attempt; a
                                                // null or empty list ends only this attempt's steps.
                                                if(entry == null) {
                                                   List spawnList = world.biomeProvider.findNearby(type, spawnX, spawnY, spawnZ);
                                                   entry = spawnList != null && !spawnList.isEmpty() ? (ClassRef2)WeightedPicker.pickWeightedFromCollection(world.rand, spawnList) : null;
                                                   if(entry == null) {
                                                      break;
                                                   }
                                                }

                                                CreatureEntity2 creature;
                                                try {
                                                   // One instance per class is reused until it actually spawns
                                                   creature = (CreatureEntity2)this.typeInstances.get(entry.clazz);
                                                   if(creature == null) {
                                                      // Creatures are built through a constructor taking
                                                      // AbstractWorld; any failure returns at once,
                                                      // abandoning all remaining types and chunks.
                                                      creature = (CreatureEntity2)entry.clazz.getConstructor(AbstractWorld.class).newInstance(world);
                                                      this.typeInstances.put(entry.clazz, creature);
                                                   }
                                                } catch (Exception e) {
                                                   e.printStackTrace();
                                                   return spawned;
                                                }

                                                // Yaw is random in 0..360 degrees and pitch is zero.
                                                creature.setLocationAndAngles(posX, posY, posZ, world.rand.nextFloat() * 360.0F, 0.0F);
                                                boolean canSpawn;
                                                if(ReflectionUtil.INVOKE_REF.isAvailable()) {
                                                   Object result = ReflectionUtil.invokeStaticObject(ReflectionUtil.INVOKE_REF, creature, world, Float.valueOf(posX), Float.valueOf(posY), Float.valueOf(posZ));
                                                   Object entityValue = ReflectionUtil.getStaticField(ReflectionUtil.ENTITY_FIELD);
                                                   Object allowSpawnValue = ReflectionUtil.getStaticField(ReflectionUtil.ALLOW_SPAWN_FIELD);
                                                   // && binds tighter than ||. An ENTITY_FIELD result
                                                   // accepts without canUpdatePath, while
                                                   // ALLOW_SPAWN_FIELD still requires it.
                                                   canSpawn = result == entityValue || result == allowSpawnValue && creature.canUpdatePath();
                                                } else {
                                                   // Without the reflective hook, canUpdatePath alone
                                                   // decides.
                                                   canSpawn = creature.canUpdatePath();
                                                }

                                                if(canSpawn) {
                                                   // Clearing the cached instance gives the creature to
                                                   // the world; reusing it would move an entity that
                                                   // has already been added.
                                                   this.typeInstances.put(entry.clazz, null);
                                                   ++groupCount;
                                                   world.addEntity(creature);
                                                   // groupData returned by each creature is passed to
                                                   // the next one spawned in the same attempt.
                                                   groupData = creature.onInitialSpawn(groupData);
                                                   // Reaching the class's per-chunk maximum skips the
                                                   // remaining steps and attempts and moves on to the
                                                   // next candidate chunk.
                                                   if(groupCount >= creature.getMaxSpawnedInChunk()) {
                                                      continue chunkLoop;
                                                   }
                                                }

                                                spawned += groupCount;
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      return spawned;
   }

   public static boolean canSpawnAt(CreatureType type, AbstractWorld world, int x, int y, int z) {
      // Types whose spawnMaterial is Block.iceComponent need transparent material at y and y - 1
      // and a block at y + 1 that fails isValidBlock; no solid floor is required.
      if(type.spawnMaterial == Block.iceComponent) {
         return world.getBlockStateAt(x, y, z).material.isTransparent() && world.getBlockStateAt(x, y - 1, z).material.isTransparent() && !world.getBlockStateAt(x, y + 1, z).isValidBlock();
      }
      if(!AbstractWorld.isBlockSolid(world, x, y - 1, z)) {
         return false;
      }
      Block3 below = world.getBlockStateAt(x, y - 1, z);
      // && binds before ||, so the reflective hook can veto only when it is available and returns
      // false.
      if(ReflectionUtil.CAN_SPAWN_REF.isAvailable() && !ReflectionUtil.invokeBoolean(below, ReflectionUtil.CAN_SPAWN_REF, type, world, Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(z))
            || below == Blocks.bedrock
            || world.getBlockStateAt(x, y, z).isValidBlock()
            || world.getBlockStateAt(x, y, z).material.isTransparent()
            || world.getBlockStateAt(x, y + 1, z).isValidBlock()) {
         return false;
      }
      return true;
   }

   /**
    * MAX_VALUE as the last chunk, together with the empty map, makes the first call rebuild.
    */
   public CreatureSpawner2() {
      Map instances = new HashMap();
      this.typeInstances = instances;
      this.candidateMap = new HashMap();
      this.lastChunkX = Integer.MAX_VALUE;
      this.lastChunkZ = Integer.MAX_VALUE;
   }
}
