/*
 * Generates terrain for a chunk from layered noise and decorates it through the chunk's biome.
 * getChunk leads to getTileAt, which reseeds from the chunk coordinates and fetches 16 by 16
 * biomes. fillBlocks then turns a coarse density grid from generateNoise into solid or empty
 * blocks, and smoothChunkEdges rewrites the top blocks of each column. The array is wrapped in a
 * Chunk with biome ids and a skylight map. The noise buffers live in fields and are reused, so
 * generation calls must not overlap.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class NoiseChunkProvider implements WorldAccess {

   private Random random;
   private OreVeinGenerator mainNoise;
   private OctaveNoise depthNoise;
   private DisplayListRenderer biomeMap;
   private OctaveNoise hillNoise;
   private GeneralUtils caveNoise;
   private SaplingBlock surfaceBuilder;
   private int[][] heightMap;
   private AbstractWorld world;
   private OctaveNoise upperNoise;
   private OctaveNoise detailNoise;
   private OctaveNoise lowerNoise;
   private BaseRecord baseRecord;
   private Biome[] biomeBlocks;
   private double[] terrainBuffer;
   private double[] coarseNoiseBuffer;
   private double[] highNoiseBuffer;
   private double[] lowNoiseBuffer;
   private double[] depthNoiseBuffer;
   private double[] mixNoiseBuffer;


   @Override
   public final String getName() {
      return StringTable3.literals[855];
   }

   @Override
   public final void tick() {}

   @Override
   public final void transfer(WorldAccess provider, int chunkX, int chunkZ) {
      TunnelBlock.generationDisabled = true;
      int blockX = chunkX * 16;
      int blockZ = chunkZ * 16;
      // The biome is sampled one chunk beyond this chunk's corner on both axes: for chunkX 2 and
      // chunkZ 0 that is block 48, 16.
      Biome biome = this.world.getBiome(blockX + 16, blockZ + 16);
      biome.decorate(this.world, this.world.rand, blockX, blockZ);
      TunnelBlock.generationDisabled = false;
   }

   @Override
   public final BlockPos spawn(AbstractWorld targetWorld, String name, int x, int y, int z) {
      return null;
   }

   @Override
   public final List findNearby(CreatureType type, int x, int y, int z) {
      // Candidates come from the biome at this x and z only; y is not consulted.
      Biome biome = this.world.getBiome(x, z);
      return biome.getSpawnList(type);
   }

   @Override
   public final int getSize() {
      return 0;
   }

   @Override
   public final boolean isValid() {
      return true;
   }

   @Override
   public final boolean isInBounds(int chunkX, int chunkZ) {
      return true;
   }

   @Override
   public final boolean setEnabled(boolean flag) {
      return true;
   }

   @Override
   public final Chunk getChunk(int chunkX, int chunkZ) {
      // Nothing is cached, so every call runs full generation and returns a new Chunk.
      return this.getTileAt(chunkX, chunkZ);
   }

   /**
    * All five noise generators draw from one Random seeded with the world seed, so the order of
    * these constructions fixes which values each receives.
    */
   public NoiseChunkProvider(AbstractWorld world, long seed) {
      int[][] grid = new int[32][32];
      this.world = world;
      this.random = new Random(seed);
      this.lowerNoise = new OctaveNoise(this.random, 16);
      this.upperNoise = new OctaveNoise(this.random, 16);
      this.detailNoise = new OctaveNoise(this.random, 8);
      this.hillNoise = new OctaveNoise(this.random, 10);
      this.depthNoise = new OctaveNoise(this.random, 16);
   }

   /**
    * Walks each of the 256 columns from y 127 down. depth is -1 while in air; the first filler
    * block after air becomes topBlock and sets depth to 1, the next becomes fillBlock, and deeper
    * filler is left as is until a null or hollow block resets depth. The index (x*16+z)*128+y
    * matches the layout fillBlocks writes, so x 1, z 2, y 5 is 2309.
    */
   private static void smoothChunkEdges(Block3[] blocks) {
      for(int z = 0; z < 16; ++z) {
         for(int x = 0; x < 16; ++x) {
            int depth = -1;
            Block3 topBlock = Blocks.getX;
            Block3 fillBlock = Blocks.getX;

            for(int y = 127; y >= 0; --y) {
               int index = (x * 16 + z) * 128 + y;
               Block3 block;
               if((block = blocks[index]) == null || block.material == Block.hollowComponent) {
                  depth = -1;
               } else if(block == Blocks.fillerBlock) {
                  if(depth == -1) {
                     depth = 1;
                     if(y >= 0) {
                        blocks[index] = topBlock;
                     } else {
                        blocks[index] = fillBlock;
                     }
                  } else if(depth > 0) {
                     --depth;
                     blocks[index] = fillBlock;
                  }
               }
            }
         }
      }

   }

   @Override
   public final boolean unloadQueuedChunks() {
      return false;
   }

   @Override
   public final void setDirty(int chunkX, int chunkZ) {}

   @Override
   public final Chunk getTileAt(int chunkX, int chunkZ) {
      // The seed depends only on chunkX and chunkZ, with long multiplication wrapping on overflow,
      // so the same chunk always starts from the same random state.
      this.random.setSeed((long)chunkX * 341873128712L + (long)chunkZ * 132897987541L);
      Block3[] blocks = new Block3[32768];
      // Biomes cover the chunk's 16 by 16 block area from its minimum corner; the copy loop below
      // needs at least as many entries as blockBiomeArray.
      this.biomeBlocks = this.world.worldSettings.biomeSource.getBiomes(this.biomeBlocks, chunkX * 16, chunkZ * 16, 16, 16);
      this.fillBlocks(chunkX, chunkZ, blocks);
      smoothChunkEdges(blocks);
      Chunk result;
      Chunk chunk;
      // Each column stores the id of the biome that getBiomes returned at the same index.
      byte[] biomeArray = (chunk = result = new Chunk(this.world, blocks, chunkX, chunkZ)).blockBiomeArray;

      for(int i = 0; i < biomeArray.length; ++i) {
         biomeArray[i] = (byte)this.biomeBlocks[i].biomeId;
      }

      chunk.generateSkylightMap();
      return result;
   }

   /**
    * Fills a 3 by 33 by 3 density grid of 297 values laid out as (cellX*3+cellZ)*33+cellY, the
    * order fillBlocks reads. x and z count noise cells, 2 per chunk.
    */
   private double[] generateNoise(double[] buffer, int x, int y, int z, int sizeX, int sizeY, int sizeZ) {
      if(buffer == null) {
         buffer = new double[297];
      }

      this.coarseNoiseBuffer = this.hillNoise.sample(this.coarseNoiseBuffer, x, z, 3, 3, 1.121D, 1.121D);
      this.depthNoiseBuffer = this.depthNoise.sample(this.depthNoiseBuffer, x, z, 3, 3, 200.0D, 200.0D);
      this.mixNoiseBuffer = this.detailNoise.sampleOctaves(this.mixNoiseBuffer, x, 0, z, 3, 33, 3, 17.110300000000002D, 4.277575000000001D, 17.110300000000002D);
      this.lowNoiseBuffer = this.lowerNoise.sampleOctaves(this.lowNoiseBuffer, x, 0, z, 3, 33, 3, 1368.824D, 684.412D, 1368.824D);
      this.highNoiseBuffer = this.upperNoise.sampleOctaves(this.highNoiseBuffer, x, 0, z, 3, 33, 3, 1368.824D, 684.412D, 1368.824D);
      int index = 0;

      for(int cellX = 0; cellX < 3; ++cellX) {
         for(int cellZ = 0; cellZ < 3; ++cellZ) {
            float worldX = (float)(cellX + x);
            float worldZ = (float)(cellZ + z);
            float distanceSq = worldX * worldX + worldZ * worldZ;
            float islandOffset;
            // Each noise cell of distance from the origin lowers density by 8, clamped to [-100,
            // 80]: cell (3, 4) is at distance 5, giving 60; from distance 25 outward the value is
            // -100.
            if((islandOffset = 100.0F - MathHelper.sqrtFloat(distanceSq) * 8.0F) > 80.0F) {
               islandOffset = 80.0F;
            }

            if(islandOffset < -100.0F) {
               islandOffset = -100.0F;
            }

            for(int cellY = 0; cellY < 33; ++cellY) {
               double density = this.lowNoiseBuffer[index] / 512.0D;
               double highDensity = this.highNoiseBuffer[index] / 512.0D;
               double mix;
               // mix maps detail noise to a blend weight: noise 0 gives 0.5, halfway between low
               // and high density, and weights outside 0 to 1 pick one side outright.
               if((mix = (this.mixNoiseBuffer[index] / 10.0D + 1.0D) / 2.0D) < 0.0D) {
                  // below the blend range only the low noise counts
               } else if(mix > 1.0D) {
                  density = highDensity;
               } else {
                  density += (highDensity - density) * mix;
               }

               density -= 8.0D;
               density += (double)islandOffset;
               // Above cell 14 density is pulled toward -3000; at the top cell, 32, the weight is
               // 18/64, about 0.28.
               if(cellY > 14) {
                  double topFade;
                  if((topFade = (double)((float)(cellY - 14) / 64.0F)) < 0.0D) {
                     topFade = 0.0D;
                  }

                  if(topFade > 1.0D) {
                     topFade = 1.0D;
                  }

                  density = density * (1.0D - topFade) + -3000.0D * topFade;
               }

               // Below cell 8 density is pulled toward -30, reaching it fully at cell 1 where the
               // weight is 7/7; since only positive density becomes solid, the lowest layers tend
               // toward empty.
               if(cellY < 8) {
                  double bottomFade = (double)((float)(8 - cellY) / 7.0F);
                  density = density * (1.0D - bottomFade) + -30.0D * bottomFade;
               }

               buffer[index] = density;
               ++index;
            }
         }
      }

      return buffer;
   }

   private void fillBlocks(int chunkX, int chunkZ, Block3[] blocks) {
      // Shifting by 1 makes neighbouring chunks share edge samples: chunk 1 reads noise x 2 to 4
      // and chunk 2 reads 4 to 6, so terrain meets without seams.
      this.terrainBuffer = this.generateNoise(this.terrainBuffer, chunkX << 1, 0, chunkZ << 1, 3, 33, 3);

      // Each 2 by 2 by 32 cell spans 8 blocks on X and Z and 4 on Y, filled by trilinear
      // interpolation of its eight corner samples.
      for(int cellX = 0; cellX < 2; ++cellX) {
         for(int cellZ = 0; cellZ < 2; ++cellZ) {
            for(int cellY = 0; cellY < 32; ++cellY) {
               double corner00 = this.terrainBuffer[(cellX * 3 + cellZ) * 33 + cellY];
               double corner01 = this.terrainBuffer[(cellX * 3 + cellZ + 1) * 33 + cellY];
               double corner10 = this.terrainBuffer[((cellX + 1) * 3 + cellZ) * 33 + cellY];
               double corner11 = this.terrainBuffer[((cellX + 1) * 3 + cellZ + 1) * 33 + cellY];
               double step00 = (this.terrainBuffer[(cellX * 3 + cellZ) * 33 + cellY + 1] - corner00) * 0.25D;
               double step01 = (this.terrainBuffer[(cellX * 3 + cellZ + 1) * 33 + cellY + 1] - corner01) * 0.25D;
               double step10 = (this.terrainBuffer[((cellX + 1) * 3 + cellZ) * 33 + cellY + 1] - corner10) * 0.25D;
               double step11 = (this.terrainBuffer[((cellX + 1) * 3 + cellZ + 1) * 33 + cellY + 1] - corner11) * 0.25D;

               for(int subY = 0; subY < 4; ++subY) {
                  double edgeLow = corner00;
                  double edgeHigh = corner01;
                  double stepLow = (corner10 - corner00) * 0.125D;
                  double stepHigh = (corner11 - corner01) * 0.125D;

                  for(int localX = 0; localX < 8; ++localX) {
                     // block index layout: x << 11 | z << 7 | y
                     int index = (localX + (cellX << 3) << 11) | ((cellZ << 3) << 7) | ((cellY << 2) + subY);
                     // With cellX 1, localX 2, cellZ 1, cellY 3 and subY 1 the index is 10<<11 |
                     // 8<<7 | 13 = 21517; the inner loop then steps Z by adding 128.
                     double density = edgeLow;
                     double densityStep = (edgeHigh - edgeLow) * 0.125D;

                     for(int localZ = 0; localZ < 8; ++localZ) {
                        Block3 block = null;
                        // Only positive density becomes the solid block; anything else leaves the
                        // slot null.
                        if(density > 0.0D) {
                           block = Blocks.getX;
                        }

                        blocks[index] = block;
                        index += 128;
                        density += densityStep;
                     }

                     edgeLow += stepLow;
                     edgeHigh += stepHigh;
                  }

                  corner00 += step00;
                  corner01 += step01;
                  corner10 += step10;
                  corner11 += step11;
               }
            }
         }
      }

   }
}
