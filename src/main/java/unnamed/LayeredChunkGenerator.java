/*
 * Builds chunks from a layered flat-world description and populates them. The constructor parses
 * the option string into settings, fills one block and one light value per height, and adds a
 * structure generator for each option key present, in a fixed order. getTileAt fills each listed
 * layer across the whole 16x16 column, copies biome ids from the world's biome source, runs every
 * generator's generateArea and then rebuilds the sky light map. transfer reseeds the shared Random
 * for each chunk so population repeats exactly, then runs the generators, the optional blob
 * placements, dungeons and biome decoration in that order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class LayeredChunkGenerator implements WorldAccess {
   private SilentPrintWriter worldSettings;
   private boolean generateFeatures;
   /**
    * Light value for each height, kept in step with chunkBlocks by index (0 to 255).
    */
   private byte[] blockBuffer;
   private AbstractWorld world;
   /**
    * Filled only by the constructor; its order is the order generators run in setDirty, getTileAt
    * and transfer.
    */
   private List generators;
   private boolean generateWells;
   /**
    * One block per height 0 to 255; null leaves that height empty.
    */
   private Block3[] chunkBlocks;
   private ProfileSerializer airBlock;
   private BlobGenerator renderConfig;
   private Random random;
   private BlobGenerator mineshaftGenerator;
   private FlatWorldSettings settings;
   private ProfileCommand heightNoise;

   @Override
   public final void setDirty(int chunkX, int chunkZ) {
      Iterator iterator = this.generators.iterator();

      while (iterator.hasNext()) {
         ChunkSourceBase generator;
         (generator = (ChunkSourceBase) iterator.next()).generateArea(this.world, chunkX, chunkZ, null);
      }
   }

   @Override
   public final boolean setEnabled(boolean enabled) {
      return true;
   }

   @Override
   public final boolean isInBounds(int chunkX, int chunkZ) {
      return true;
   }

   @Override
   public final boolean isValid() {
      return true;
   }

   @Override
   public final String getName() {
      return ModStrings.entries[119];
   }

   @Override
   public final Chunk getChunk(int chunkX, int chunkZ) {
      return this.getTileAt(chunkX, chunkZ);
   }

   public LayeredChunkGenerator(AbstractWorld world, long seed, boolean generateStructures, String options) {
      this.chunkBlocks = new Block3[256];
      this.blockBuffer = new byte[256];
      this.generators = new ArrayList();
      this.world = world;
      this.random = new Random(seed);
      this.settings = FlatWorldSettings.parse(options);
      // Structure generators are added only when this flag is set and their key is present.
      if (generateStructures) {
         Map properties = this.settings.properties;
         if (properties.containsKey(ClientStrings.stringTable[820])) {
            Map subOptions;
            // A missing sub-key is filled with a default inside the parsed settings' own map
            // before the generator reads it.
            if (!(subOptions = (Map) properties.get(ClientStrings.stringTable[820])).containsKey(StringConstants.stringTable[858])) {
               subOptions.put(StringConstants.stringTable[858], ClientStrings.stringTable[908]);
            }

            this.generators.add(new SpawnChunkGenerator(subOptions));
         }

         if (properties.containsKey(CrashMessages.stringTable[661])) {
            this.generators.add(new RandomBiomeLayer((Map) properties.get(CrashMessages.stringTable[661])));
         }

         if (properties.containsKey(CrashMessages.stringTable[665])) {
            this.generators.add(new SpawnChanceRule((Map) properties.get(CrashMessages.stringTable[665])));
         }

         if (properties.containsKey(CrashMessages.stringTable[664])) {
            this.generators.add(new StructureGenerator((Map) properties.get(CrashMessages.stringTable[664])));
         }
      }

      // Unlike the structure generators, these flags are read whether or not generateStructures is
      // set.
      this.generateFeatures = this.settings.properties.containsKey(CrashMessages.stringTable[663]);
      if (this.settings.properties.containsKey(CrashMessages.stringTable[668])) {
         // Left null when the key is absent, and transfer then skips this placement.
         this.mineshaftGenerator = new BlobGenerator(Blocks.snowBlock);
      }

      if (this.settings.properties.containsKey(CrashMessages.stringTable[669])) {
         this.renderConfig = new BlobGenerator(Blocks.ironBlock);
      }

      this.generateWells = this.settings.properties.containsKey(CrashMessages.stringTable[662]);
      Iterator partIterator = this.settings.parts.iterator();

      while (partIterator.hasNext()) {
         StackedItem part = (StackedItem) partIterator.next();

         // A part covers heights damage to damage+count-1; damage 1 with count 3 fills 1, 2 and 3.
         // A later part overwrites an earlier one at the same height, and a part reaching past 255
         // throws ArrayIndexOutOfBoundsException.
         for (int layer = part.damage; layer < part.damage + part.count; ++layer) {
            this.chunkBlocks[layer] = part.itemType;
            this.blockBuffer[layer] = (byte) part.subtype;
         }
      }

   }

   @Override
   public final void tick() {
   }

   @Override
   public final int getSize() {
      return 0;
   }

   @Override
   public final boolean unloadQueuedChunks() {
      return false;
   }

   @Override
   public final Chunk getTileAt(int chunkX, int chunkZ) {
      Chunk chunk = new Chunk(this.world, chunkX, chunkZ);

      for (int layer = 0; layer < this.chunkBlocks.length; ++layer) {
         Block3 block;
         if ((block = this.chunkBlocks[layer]) != null) {
            // BlockStateValue 70 goes to section 4 at local y 6.
            int section = layer >> 4;
            BlockStorage storage;
            // A section's storage is created when the first filled layer in it is reached; the
            // flag is true unless the world has no sky.
            if ((storage = chunk.storageArrays[section]) == null) {
               storage = new BlockStorage(layer, !this.world.worldSettings.hasNoSky);
               chunk.storageArrays[section] = storage;
            }

            for (int localX = 0; localX < 16; ++localX) {
               for (int localZ = 0; localZ < 16; ++localZ) {
                  storage.setBlockState(localX, layer & 15, localZ, block);
                  storage.setBlockLight(localX, layer & 15, localZ, this.blockBuffer[layer]);
               }
            }
         }
      }

      // The height and sky light maps are built here, and again after the generators have run.
      chunk.generateSkylightMap();
      // Biomes are requested in block coordinates, so chunk 3 asks for x 48 to 63; ids are copied
      // in the order returned.
      Biome[] biomes = this.world.worldSettings.biomeSource.getBiomes((Biome[]) null, chunkX << 4, chunkZ << 4, 16, 16);
      byte[] biomeArray = chunk.blockBiomeArray;

      for (int index = 0; index < biomeArray.length; ++index) {
         biomeArray[index] = (byte) biomes[index].biomeId;
      }

      Iterator iterator = this.generators.iterator();

      while (iterator.hasNext()) {
         StructureGenerator3 generator;
         (generator = (StructureGenerator3) iterator.next()).generateArea(this.world, chunkX, chunkZ, null);
      }

      chunk.generateSkylightMap();
      return chunk;
   }

   @Override
   public final void transfer(WorldAccess provider, int chunkX, int chunkZ) {
      int blockX = chunkX << 4;
      int blockZ = chunkZ << 4;
      // The biome is sampled 16 blocks past the chunk origin, so chunk 2 (x 32 to 47) reads x 48.
      Biome biome = this.world.getBiome(blockX + 16, blockZ + 16);
      boolean structureGenerated = false;
      // Derive a per-chunk seed from the world seed
      this.random.setSeed(this.world.worldInfo.getUid());
      // Halving, doubling and adding one makes the multiplier odd: 10 gives 11, and -7 gives
      // -3*2+1 = -5.
      long xSeed = this.random.nextLong() / 2L * 2L + 1L;
      long zSeed = this.random.nextLong() / 2L * 2L + 1L;
      // Multiplication and addition bind before XOR, so the seed is (chunkX*xSeed + chunkZ*zSeed)
      // ^ uid; the same chunk and uid always yield the same sequence.
      this.random.setSeed((long) chunkX * xSeed + (long) chunkZ * zSeed ^ this.world.worldInfo.getUid());
      Iterator iterator = this.generators.iterator();

      while (iterator.hasNext()) {
         ChunkSourceBase generator;
         // Every generator populates, but only a SpawnChunkGenerator result can block the blob
         // placements below.
         boolean populated = (generator = (ChunkSourceBase) iterator.next()).populateChunk(this.world, this.random, chunkX, chunkZ);
         if (generator instanceof SpawnChunkGenerator) {
            structureGenerated |= populated;
         }
      }

      // One chance in four, with x and z drawn from 8 to 23 blocks past the chunk origin.
      if (this.mineshaftGenerator != null && !structureGenerated && this.random.nextInt(4) == 0) {
         int x = blockX + this.random.nextInt(16) + 8;
         int y = this.random.nextInt(256);
         int z = blockZ + this.random.nextInt(16) + 8;
         this.mineshaftGenerator.generate(this.world, this.random, x, y, z);
      }

      if (this.renderConfig != null && !structureGenerated && this.random.nextInt(8) == 0) {
         int x = blockX + this.random.nextInt(16) + 8;
         // The bound itself is random (8 to 255), so low heights come up more often; a result of
         // 63 or more is used only one time in ten.
         int y = this.random.nextInt(this.random.nextInt(248) + 8);
         int z = blockZ + this.random.nextInt(16) + 8;
         if (y < 63 || this.random.nextInt(10) == 0) {
            this.renderConfig.generate(this.world, this.random, x, y, z);
         }
      }

      if (this.generateWells) {
         // Eight attempts, each drawing its own position and using a new DungeonFeature.
         for (int attempt = 0; attempt < 8; ++attempt) {
            int x = blockX + this.random.nextInt(16) + 8;
            int y = this.random.nextInt(256);
            int z = blockZ + this.random.nextInt(16) + 8;
            (new DungeonFeature()).generate(this.world, this.random, x, y, z);
         }
      }

      // Decoration runs last, using the biome sampled before the generators ran.
      if (this.generateFeatures) {
         biome.decorate(this.world, this.random, blockX, blockZ);
      }

   }

   @Override
   public final List findNearby(CreatureType type, int x, int y, int z) {
      Biome biome;
      // The y value is not used; the list comes from the biome at x and z.
      return (biome = this.world.getBiome(x, z)).getSpawnList(type);
   }

   @Override
   public final BlockPos spawn(AbstractWorld world, String name, int x, int y, int z) {
      // Only this one name is handled; it asks the first StructureGenerator in the list, and
      // returns null if there is none.
      if (ClientStrings.stringTable[386].equals(name)) {
         Iterator iterator = this.generators.iterator();

         ChunkSourceBase generator;
         do {
            if (!iterator.hasNext()) {
               return null;
            }

            generator = (ChunkSourceBase) iterator.next();
         } while (!(generator instanceof StructureGenerator));

         return generator.findNearestEntry(world, x, y, z);
      } else {
         return null;
      }
   }
}
