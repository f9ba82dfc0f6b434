package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Builds and decorates a chunk from 5x5x17 density noise. It then applies surface layers, bedrock
 * bands, carving and structures.
 */
public final class NetherChunkGenerator implements WorldAccess {
  private double[] gravelNoise; // per-column gravel selection noise
  private double[] surfaceNoiseB;
  private double[] biomeNoise; // blend factor between the two depth noise channels
  private double[] sandNoise; // per-column soul sand selection noise
  private double[] stoneDepthNoise; // per-column surface layer thickness noise
  private double[] scaleNoise;
  private double[] depthNoiseA; // depth noise channel A
  private double[] depthNoiseB; // depth noise channel B
  private double[] blockBuffer; // 5x5x17 terrain density grid

  private Random random;
  private AbstractWorld world;
  private OctaveNoise mainNoise;
  private OctaveNoise depthOctaves;
  private OctaveNoise surfaceOctaves;
  private OctaveNoise rangeOctaves;
  private OctaveNoise hillOctaves;
  private OctaveNoise colorContext;
  private OctaveNoise colorLookup;
  private EnumOrdinalMap cavePopulator;
  private StructureGenerator3 structureGen;
  private AbstractWorldFeature chunkHolder;
  private CrashReportCategory diagnostics;
  private StructureGenerator3 caveCarver;
  private GraphicsBridge graphics;
  private SlimeChunkGenerator slimeGenerator = new SlimeChunkGenerator();
  private SmokeParticle8 smokeParticle;
  private Object featureConfig;
  private BiomeDecorator decorator;

  /**
   * The octave generators draw from one Random in this order. Reordering or inserting one changes
   * every noise field for the same seed.
   */
  public NetherChunkGenerator(AbstractWorld world, long seed) {
    this.sandNoise = new double[256];
    this.gravelNoise = new double[256];
    this.stoneDepthNoise = new double[256];
    this.caveCarver = new CaveCarver();
    this.world = world;
    this.random = new Random(seed);
    this.mainNoise = new OctaveNoise(this.random, 16);
    this.depthOctaves = new OctaveNoise(this.random, 16);
    this.surfaceOctaves = new OctaveNoise(this.random, 8);
    this.rangeOctaves = new OctaveNoise(this.random, 4);
    this.hillOctaves = new OctaveNoise(this.random, 4);
    this.colorContext = new OctaveNoise(this.random, 10);
    this.colorLookup = new OctaveNoise(this.random, 16);
  }

  @Override
  public final Chunk getChunk(int xChunk, int zChunk) { return this.getTileAt(xChunk, zChunk); }

  @Override
  public final Chunk getTileAt(int xChunk, int zChunk) {
    // Reseeding from the chunk coordinates alone makes the surface jitter and bedrock edges of a
    // chunk depend only on where it is, not on the world seed. Every nextDouble/nextInt after this
    // is part of that fixed sequence, so adding, removing or reordering a draw changes the output.
    this.random.setSeed(xChunk * 341873128712L + zChunk * 132897987541L);
    // 16*16*128 blocks, using the x<<11 | z<<7 | y layout written by transferFromBiome.
    Block3[] blocks = new Block3[32768];
    this.transferFromBiome(xChunk, zChunk, blocks);
    this.surfaceOctaves(xChunk, zChunk, blocks);
    this.caveCarver.generateArea(this.world, xChunk, zChunk, blocks);
    this.slimeGenerator.generateArea(this.world, xChunk, zChunk, blocks);
    Chunk chunk = new Chunk(this.world, blocks, xChunk, zChunk);

    // This assumes the returned array has at least as many entries as blockBiomeArray.
    Biome[] biomes = this.world.worldSettings.biomeSource.getBiomes((Biome[])null, xChunk << 4, zChunk << 4, 16, 16);
    byte[] biomeArray = chunk.blockBiomeArray;

    for(int i = 0; i < biomeArray.length; ++i) {
      biomeArray[i] = (byte)biomes[i].biomeId;
    }

    chunk.queuedLightChecks = 0;
    return chunk;
  }

  private void transferFromBiome(int xChunk, int zChunk, Block3[] blocks) {
    byte sections = 4;           // cells per chunk side in X and Z
    int gridSize = sections + 1; // noise samples per side in X and Z (5)
    byte ySamples = 17;          // noise samples in Y, one per 8 blocks
    byte lavaLevel = 32;         // empty space below this height is filled with lava
    // Noise runs in cell units, with 4 cells per chunk side, so neighbouring chunks share their
    // border samples.
    int noiseX = (xChunk << 2);
    int noiseZ = (zChunk << 2);

    // ensure density buffer is allocated
    this.blockBuffer = this.blockBuffer == null ? new double[gridSize * gridSize * ySamples] : this.blockBuffer;

    this.scaleNoise = this.colorContext.sampleOctaves(this.scaleNoise,
      noiseX, 0, noiseZ,
      gridSize, 1, gridSize,
      1.0, 0.0, 1.0);

    this.surfaceNoiseB = this.colorLookup.sampleOctaves(this.surfaceNoiseB,
      noiseX, 0, noiseZ,
      gridSize, 1, gridSize,
      100.0, 0.0, 100.0);

    this.biomeNoise = this.surfaceOctaves.sampleOctaves(this.biomeNoise,
      noiseX, 0, noiseZ,
      gridSize, ySamples, gridSize,
      8.555150000000001, 34.2206, 8.555150000000001);

    this.depthNoiseA = this.mainNoise.sampleOctaves(this.depthNoiseA,
      noiseX, 0, noiseZ,
      gridSize, ySamples, gridSize,
      684.412, 2053.236, 684.412);

    this.depthNoiseB = this.depthOctaves.sampleOctaves(this.depthNoiseB,
      noiseX, 0, noiseZ,
      gridSize, ySamples, gridSize,
      684.412, 2053.236, 684.412);

    // vertical density offsets: a cosine wave plus a steep falloff near floor and ceiling
    double[] yOffsets = new double[ySamples];

    for(int yIndex = 0; yIndex < ySamples; ++yIndex) {
      // Near the floor and ceiling the offset goes very negative, which makes the density very
      // positive after "density -= offset". At yIndex 0 the offset is 2 - 4*4*4*10 = -638, which
      // forces solid rock. yIndex 16 mirrors this, with distance 16-16=0.
      double offset = Math.cos(yIndex * 3.141592653589793 * 6.0 / 17.0) * 2.0;
      double distance = (double)yIndex;
      if(yIndex > 8) { distance = 16 - yIndex; }
      if(distance < 4.0) {
        distance = 4.0 - distance;
        offset -= distance * distance * distance * 10.0;
      }
      yOffsets[yIndex] = offset;
    }

    int index = 0;

    for(int cellX = 0; cellX < gridSize; ++cellX) {
      for(int cellZ = 0; cellZ < gridSize; ++cellZ) {
        for(int cellY = 0; cellY < ySamples; ++cellY) {
          double offset = yOffsets[cellY];

          double low = this.depthNoiseA[index] / 512.0;
          double high = this.depthNoiseB[index] / 512.0;
          // Noise of -10..10 maps to a blend of 0..1. Values outside that range select one channel
          // outright in the branches below.
          double blend = (this.biomeNoise[index] / 10.0 + 1.0) / 2.0;

          double density;
          if(blend < 0.0D) { density = low; }
          else if(blend > 1.0D) { density = high; }
          else { density = low + (high - low) * blend; }
          density -= offset;

          // The top three samples fade toward -10. At cellY=14 the fade is 1/3, and at cellY=16 it
          // is 1, so the density is exactly -10. This overrides the +638 ceiling push from
          // yOffsets.
          if(cellY > 13) { double fade = (cellY - 13) / 3.0F; density = density * (1.0 - fade) + fade * -10.0; }
          if(cellY < 0.0) {
            double fade = (0.0 - cellY) / 4.0;
            if(fade < 0.0D) { fade = 0.0D; }
            if(fade > 1.0D) { fade = 1.0D; }
            density = density * (1.0 - fade) + fade * -10.0;
          }

          this.blockBuffer[index] = density;
          ++index;
        }
      }
    }

    // trilinear interpolation of the density grid into blocks
    for(int cellX = 0; cellX < sections; ++cellX) {
      for(int cellZ = 0; cellZ < sections; ++cellZ) {
        // 16 vertical cells of 8 blocks give a height of 128. The steps are 1/8 per block in Y and
        // 1/4 per block in X and Z, since a cell is 4 blocks wide.
        for(int cellY = 0; cellY < (ySamples - 1); ++cellY) {
          double corner00 = this.blockBuffer[((cellX + 0) * gridSize + cellZ + 0) * ySamples + cellY];
          double corner01 = this.blockBuffer[((cellX + 0) * gridSize + cellZ + 1) * ySamples + cellY];
          double corner10 = this.blockBuffer[((cellX + 1) * gridSize + cellZ + 0) * ySamples + cellY];
          double corner11 = this.blockBuffer[((cellX + 1) * gridSize + cellZ + 1) * ySamples + cellY];
          double step00 = (this.blockBuffer[((cellX + 0) * gridSize + cellZ + 0) * ySamples + cellY + 1] - corner00) * 0.125;
          double step01 = (this.blockBuffer[((cellX + 0) * gridSize + cellZ + 1) * ySamples + cellY + 1] - corner01) * 0.125;
          double step10 = (this.blockBuffer[((cellX + 1) * gridSize + cellZ + 0) * ySamples + cellY + 1] - corner10) * 0.125;
          double step11 = (this.blockBuffer[((cellX + 1) * gridSize + cellZ + 1) * ySamples + cellY + 1] - corner11) * 0.125;

          for(int subY = 0; subY < 8; ++subY) {
            double edgeZ0 = corner00;
            double edgeZ1 = corner01;
            double stepZ0 = (corner10 - corner00) * 0.25;
            double stepZ1 = (corner11 - corner01) * 0.25;

            for(int subX = 0; subX < 4; ++subX) {
              // Operator precedence gives (x << 11) | (z << 7) | y, so each X column spans 2048
              // entries and each Z row 128 (zStride). Example: cellX=2, subX=1 gives x=9 and a
              // base of 9*2048=18432. cellY=3, subY=5 gives y=29.
              int blockIndex = subX + (cellX << 2) << 11 | 0 + (cellZ << 2) << 7 | (cellY << 3) + subY;
              int zStride = 128;
              double value = edgeZ0;
              double valueStep = (edgeZ1 - edgeZ0) * 0.25;

              for(int subZ = 0; subZ < 4; ++subZ) {
                Block3 block = null;
                // Netherrack is checked second so it wins. A cell is solid where the density is
                // above zero, lava if below y 32, and null otherwise.
                if((cellY << 3) + subY < lavaLevel) { block = Blocks.stillLava; }
                if(value > 0.0D) { block = Blocks.netherrack; }

                blocks[blockIndex] = block;
                blockIndex += zStride;
                value += valueStep;
              }

              edgeZ0 += stepZ0;
              edgeZ1 += stepZ1;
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

  private void surfaceOctaves(int xChunk, int zChunk, Block3[] blocks) {
    double scale = 0.03125D;
    this.sandNoise = this.rangeOctaves.sampleOctaves(this.sandNoise, xChunk << 4, zChunk << 4, 0, 16, 16, 1, scale, scale, 1.0D);
    this.gravelNoise = this.rangeOctaves.sampleOctaves(this.gravelNoise, xChunk << 4, 109, zChunk << 4, 16, 1, 16, scale, 1.0D, scale);
    this.stoneDepthNoise = this.hillOctaves.sampleOctaves(this.stoneDepthNoise, xChunk << 4, zChunk << 4, 0, 16, 16, 1, scale * 2.0D, scale * 2.0D, scale * 2.0D);

    for(int localX = 0; localX < 16; ++localX) {
      for(int localZ = 0; localZ < 16; ++localZ) {
        boolean useSand;
        useSand = this.sandNoise[localX + localZ * 16] + this.random.nextDouble() * 0.2D > 0.0D;
        boolean useGravel;
        useGravel = this.gravelNoise[localX + localZ * 16] + this.random.nextDouble() * 0.2D > 0.0D;
        int depth;
        // The depth is roughly noise/3 + 3, plus up to 0.25. A result of 0 or less gives no top
        // block.
        depth = (int)(this.stoneDepthNoise[localX + localZ * 16] / 3.0D + 3.0D + this.random.nextDouble() * 0.25D);
        int remaining = -1;
        Block3 topBlock = Blocks.netherrack;
        Block3 fillerBlock = Blocks.netherrack;

        for(int y = 127; y >= 0; --y) {
          int index = (localZ << 11 | localX << 7) + y;
          // Both random draws are taken per y, except that the second is skipped when the first
          // test fails. y=127 and y=0 always fail and get bedrock. The band is up to 5 blocks
          // thick at each end.
          if(y < 127 - this.random.nextInt(5) && y > 0 + this.random.nextInt(5)) {
            Block3 current = blocks[index];
            if(current != null && current.material != Block.air) {
              if(current == Blocks.netherrack) {
                // -1 means no solid block has been seen since the last air. The first netherrack
                // below air decides the top and filler blocks.
                if(remaining == -1) {
                  if(depth <= 0) {
                    topBlock = null;
                    fillerBlock = Blocks.netherrack;
                  } else if(y >= 60 && y <= 65) {
                    topBlock = Blocks.netherrack;
                    fillerBlock = Blocks.netherrack;
                    if(useGravel) { topBlock = Blocks.gravel; fillerBlock = Blocks.netherrack; }
                    if(useSand) { topBlock = Blocks.soulSand; fillerBlock = Blocks.soulSand; }
                  }

                  // Below y 64, a missing or air top block becomes lava.
                  if(y < 64) {
                    if(topBlock != null) {
                      if(topBlock.material == Block.air) { topBlock = Blocks.stillLava; }
                    } else { topBlock = Blocks.stillLava; }
                  }

                  remaining = depth;
                  // Only surfaces at y 63 or above get the top block. Lower ones get the filler.
                  if(y >= 63) { blocks[index] = topBlock; } else { blocks[index] = fillerBlock; }
                } else if(remaining > 0) {
                  --remaining;
                  blocks[index] = fillerBlock;
                }
              }
            } else { remaining = -1; }
          } else { blocks[index] = Blocks.bedrock; }
        }
      }
    }

  }

  @Override
  public final boolean isInBounds(int xChunk, int zChunk) { return true; }

  @Override
  public final boolean setEnabled(boolean enabled) { return true; }

  @Override
  public final void transfer(WorldAccess provider, int xChunk, int zChunk) {
    // Falling blocks are held off while features are placed. The flag is cleared again at the end
    // of this method.
    TunnelBlock.generationDisabled = true;
    int baseX = xChunk * 16;
    int baseZ = zChunk * 16;

    this.slimeGenerator.populateChunk(this.world, this.random, xChunk, zChunk);
    int x;
    int y;
    int z;
    int count;

    for(int i = 0; i < 8; ++i) {
      // The +8 shifts features by half a chunk, so they land across the borders of neighbouring
      // chunks. Ore placement below does not use this shift.
      x = baseX + this.random.nextInt(16) + 8;
      y = this.random.nextInt(120) + 4;
      z = baseZ + this.random.nextInt(16) + 8;
      new PlacementFeature(Blocks.flowingLava, false).generate(this.world, this.random, x, y, z);
    }

    // Drawing twice skews the count toward low values. The result ranges from 1 to 10, while the
    // glowstone count below ranges from 0 to 9.
    count = this.random.nextInt(this.random.nextInt(10) + 1) + 1;
    for(int i = 0; i < count; ++i) {
      x = baseX + this.random.nextInt(16) + 8;
      y = this.random.nextInt(120) + 4;
      z = baseZ + this.random.nextInt(16) + 8;
      new FireFeature().generate(this.world, this.random, x, y, z);
    }

    count = this.random.nextInt(this.random.nextInt(10) + 1);
    for(int i = 0; i < count; ++i) {
      x = baseX + this.random.nextInt(16) + 8;
      y = this.random.nextInt(120) + 4;
      z = baseZ + this.random.nextInt(16) + 8;
      new GlowstoneFeature().generate(this.world, this.random, x, y, z);
    }

    for(int i = 0; i < 10; ++i) {
      x = baseX + this.random.nextInt(16) + 8;
      y = this.random.nextInt(128);
      z = baseZ + this.random.nextInt(16) + 8;
      new GlowstoneClusterFeature().generate(this.world, this.random, x, y, z);
    }

    // nextInt(1) is always 0, so this always runs. The draw still advances the random sequence.
    if(this.random.nextInt(1) == 0) {
      x = baseX + this.random.nextInt(16) + 8;
      y = this.random.nextInt(128);
      z = baseZ + this.random.nextInt(16) + 8;
      new ClusterGenerator(Blocks.brownMushroom).generate(this.world, this.random, x, y, z);
    }

    if(this.random.nextInt(1) == 0) {
      x = baseX + this.random.nextInt(16) + 8;
      y = this.random.nextInt(128);
      z = baseZ + this.random.nextInt(16) + 8;
      new ClusterGenerator(Blocks.redMushroom).generate(this.world, this.random, x, y, z);
    }

    TunnelGenerator oreFeature = new TunnelGenerator(Blocks.quartzOre, 13, Blocks.netherrack);

    for(int i = 0; i < 16; ++i) {
      x = baseX + this.random.nextInt(16);
      y = this.random.nextInt(108) + 10;
      z = baseZ + this.random.nextInt(16);
      oreFeature.generate(this.world, this.random, x, y, z);
    }

    for(int i = 0; i < 16; ++i) {
      x = baseX + this.random.nextInt(16);
      y = this.random.nextInt(108) + 10;
      z = baseZ + this.random.nextInt(16);
      new PlacementFeature(Blocks.flowingLava, true).generate(this.world, this.random, x, y, z);
    }

    TunnelBlock.generationDisabled = false;
  }

  @Override
  public final boolean isValid() { return true; }

  @Override
  public final List findNearby(CreatureType type, int x, int y, int z) {
    if(type == CreatureType.MONSTER) {
      ChunkSourceBase structures = this.slimeGenerator;
      // Structure data is loaded before each lookup.
      structures.initStorage(structures.world);
      if(structures.getChunkAt(x, y, z) != null) {
        return this.slimeGenerator.spawnEntries;
      }

      structures.initStorage(structures.world);
      Iterator iterator = structures.chunks.values().iterator();

      // valid structures are tested until one contains the position
      while(true) {
        boolean inside;
        if(!iterator.hasNext()) {
          inside = false;
        } else {
          AbstractWorldFeature holder = (AbstractWorldFeature)iterator.next();
          if(!holder.isValid()) {
            continue;
          }
          inside = holder.dataStore.overlapsXZ(x, z, x, z);
          if(!inside) {
            continue;
          }
        }

        // Spawns from the structure list also need nether brick directly beneath the position.
        if(inside && this.world.getBlock(x, y - 1, z) == Blocks.netherBrick) {
          return this.slimeGenerator.spawnEntries;
        }
        break;
      }
    }

    return this.world.getBiome(x, z).getSpawnList(type);
  }

  @Override
  public final void tick() { }

  @Override
  public final BlockPos spawn(AbstractWorld world, String name, int x, int y, int z) {
    return null;
  }

  @Override
  public final String getName() { return StringTable4.constants[549]; }

  @Override
  public final int getSize() { return 0; }

  @Override
  public final boolean unloadQueuedChunks() { return false; }

  @Override
  public final void setDirty(int xChunk, int zChunk) {
    this.slimeGenerator.generateArea(this.world, xChunk, zChunk, null);
  }
}
