/*
 * Decorates one chunk of a world with terrain features. generate binds a world, random source and
 * block origin to the instance, runs decorate, then unbinds them. decorate calls generateOres
 * first, then runs a fixed sequence of placement loops. Their counts come from the public fields
 * and their features from generators built in the constructor or supplied by the biome. Every step
 * draws from the one shared random source in a fixed order, so inserting, removing or reordering a
 * draw changes the positions chosen by every later step.
 */
package unnamed;

import java.util.Random;

public class ChunkDecorator {
   public int dungeonCount;
   private StructureGenerator2 andesiteOreGenerator;
   public AbstractWorld world;
   /**
    * Block coordinates of the chunk corner. Ore steps pick X/Z in origin..origin+15, while the
    * decorate loops add 8 and pick in origin+8..origin+23.
    */
   public int originZ;
   public int flowerCount;
   private StructureGenerator2 lavaSpringGenerator;
   public int mushroomRedCount;
   private StructureGenerator2 lakeGenerator;
   private StructureGenerator2 ironOreGenerator;
   private StructureGenerator2 graniteOreGenerator;
   private TripleSlots cactusGenerator;
   private StructureGenerator2 dirtOreGenerator;
   private ClusterGenerator tallGrassNode;
   public int dirtPatchCount;
   private BlockStateNode pendingNode;
   public int originX;
   public int lavaLakeCount;
   public int vineCount;
   public int waterLakeCount;
   public int mushroomBrownCount;
   private StructureGenerator2 goldOreGenerator;
   private StructureGenerator2 graniteOreGeneratorTwo;
   private StructureGenerator2 vineGenerator;
   public int gravelCount;
   private StructureGenerator2 grassDecorator;
   private StructureGenerator2 deadBushNode;
   public int cactusCount;
   private StructureGenerator2 waterSpringGenerator;
   private StructureGenerator2 redstoneOreGenerator;
   private StructureGenerator2 clayPatchGenerator;
   public int tallGrassCount;
   /**
    * Set true by the constructor. When true, decorate ends with the 50 common and 20 rare vein
    * attempts.
    */
   private boolean generateStructures;
   public int treeCount;
   public Random rand;
   private StructureGenerator2 clayGenerator;
   private EnvironmentInfo mushroomGenerator;
   private StructureGenerator2 gravelGenerator;
   private StructureGenerator2 andesiteOreGeneratorTwo;
   private NetworkEventHandler oreVeinGenerator;
   // Tree attempts on top of mushroomBrownCount.
   public int extraTrees;
   // Set by ForestBiome3; no step of decorate reads it.
   public int leftWingTip;

   // Places a single feature; the count and height arguments are not used.
   private void spawnRandomBlocks(int count, StructureGenerator2 generator, int minY, int maxY) {
      for(int attempt = 0; attempt <= 0; ++attempt) {
         int x = this.originX + this.rand.nextInt(16);
         // The sum of two draws gives y in 0..30, weighted toward the middle: for example, 3 + 12
         // gives 15, and both 0 and 30 need two extreme draws.
         int y = this.rand.nextInt(16) + this.rand.nextInt(16);
         int z = this.originZ + this.rand.nextInt(16);
         generator.generate(this.world, this.rand, x, y, z);
      }

   }

   /**
    * Requires world and rand to be set, which generate does. Called directly on a fresh instance,
    * the first random draw dereferences null and throws NullPointerException.
    */
   public void decorate(Biome biome) {
      this.generateOres();

      for(int i = 0; i < this.treeCount; ++i) {
         // With originX = 32, x falls in 40..55, offset half a chunk from the corner.
         int x = this.originX + this.rand.nextInt(16) + 8;
         int z = this.originZ + this.rand.nextInt(16) + 8;
         int y = this.world.getPrecipitationHeight(x, z);
         this.lakeGenerator.generate(this.world, this.rand, x, y, z);
      }

      for(int i = 0; i < this.lavaLakeCount; ++i) {
         int x = this.originX + this.rand.nextInt(16) + 8;
         int z = this.originZ + this.rand.nextInt(16) + 8;
         int y = this.world.getPrecipitationHeight(x, z);
         this.clayPatchGenerator.generate(this.world, this.rand, x, y, z);
      }

      for(int i = 0; i < this.waterLakeCount; ++i) {
         int x = this.originX + this.rand.nextInt(16) + 8;
         int z = this.originZ + this.rand.nextInt(16) + 8;
         int y = this.world.getPrecipitationHeight(x, z);
         this.lavaSpringGenerator.generate(this.world, this.rand, x, y, z);
      }

      // Constructor defaults leave both counts at 0, so this step usually makes no attempts and
      // makes one with a 1-in-10 chance.
      int cropAttempts = this.mushroomBrownCount;
      cropAttempts += this.extraTrees;
      if (this.rand.nextInt(10) == 0) {
         ++cropAttempts;
      }

      int attempt;
      for(attempt = 0; attempt < cropAttempts; ++attempt) {
         int x = this.originX + this.rand.nextInt(16) + 8;
         int z = this.originZ + this.rand.nextInt(16) + 8;
         int y = this.world.getHeightValue(x, z);
         AbstractCrop crop;
         (crop = biome.pickWeightedEntry(this.rand)).onPlaced(1.0D, 1.0D, 1.0D);
         if (crop.generate(this.world, this.rand, x, y, z)) {
            crop.randomTick(this.world, this.rand, x, y, z);
         }
      }

      // One attempt per cactusCount, at the column's height value.
      for(attempt = 0; attempt < this.cactusCount; ++attempt) {
         int x = this.originX + this.rand.nextInt(16) + 8;
         int z = this.originZ + this.rand.nextInt(16) + 8;
         int y = this.world.getHeightValue(x, z);
         this.clayGenerator.generate(this.world, this.rand, x, y, z);
      }

      for(int i = 0; i < this.mushroomRedCount; ++i) {
         int x = this.originX + this.rand.nextInt(16) + 8;
         int z = this.originZ + this.rand.nextInt(16) + 8;
         // y ranges over 0..h+31 for column height h. nextInt needs a positive bound, so h + 32
         // must be above 0.
         int y = this.rand.nextInt(this.world.getHeightValue(x, z) + 32);
         String presetName;
         // The biome picks a name for this position, and the name is resolved to a block. Attempts
         // whose block material is Block.hollowComponent are skipped.
         Block3 block = PresetOptionList.presetTypeByName(presetName = biome.pickName(this.rand, x, y, z));
         PresetOptionList preset = (PresetOptionList) block;
         if (block.material != Block.hollowComponent) {
            // The shared tallGrassNode is reconfigured before every use, so it keeps the block and
            // cluster size of the last accepted attempt.
            this.tallGrassNode.block = preset;
            this.tallGrassNode.clusterSize = PresetOptionList.indexOfName(presetName);
            this.tallGrassNode.generate(this.world, this.rand, x, y, z);
         }
      }

      for(attempt = 0; attempt < this.tallGrassCount; ++attempt) {
         int x = this.originX + this.rand.nextInt(16) + 8;
         int z = this.originZ + this.rand.nextInt(16) + 8;
         // Doubling the height gives y in 0..2h-1; a column of height 0 gives y = 0.
         int y = this.rand.nextInt(Math.max(1, this.world.getHeightValue(x, z) << 1));
         StructureGenerator2 treeGenerator;
         (treeGenerator = biome.createOreFeature(this.rand)).generate(this.world, this.rand, x, y, z);
      }

      for(int i = 0; i < this.vineCount; ++i) {
         int x = this.originX + this.rand.nextInt(16) + 8;
         int z = this.originZ + this.rand.nextInt(16) + 8;
         int y = this.rand.nextInt(Math.max(1, this.world.getHeightValue(x, z) << 1));
         (new OreClusterFeature2(Blocks.vine)).generate(this.world, this.rand, x, y, z);
      }

      for(int i = 0; i < this.dirtPatchCount; ++i) {
         int x = this.originX + this.rand.nextInt(16) + 8;
         int z = this.originZ + this.rand.nextInt(16) + 8;

         // Move down until the block below is no longer air.
         int y;
         // Example: with h = 4 and a draw of 7, if y - 1 is air at 6 and 5 but not at 4, the loop
         // stops at y = 5. A draw of 0 skips the loop.
         for(y = this.rand.nextInt(Math.max(1, this.world.getHeightValue(x, z) << 1)); y > 0 && this.world.isAirAt(x, y - 1, z); --y) {
         }

         // Generates at the resting y, which sits directly on a non-air block unless it reached 0.
         this.vineGenerator.generate(this.world, this.rand, x, y, z);
      }

      // Each flowerCount pass makes two independent rolls: dead bush at the surface height with
      // chance 1 in 4, and gravel at a random height with chance 1 in 8.
      for(int i = 0; i < this.flowerCount; ++i) {
         if (this.rand.nextInt(4) == 0) {
            int x = this.originX + this.rand.nextInt(16) + 8;
            int z = this.originZ + this.rand.nextInt(16) + 8;
            int y = this.world.getHeightValue(x, z);
            this.deadBushNode.generate(this.world, this.rand, x, y, z);
         }

         if (this.rand.nextInt(8) == 0) {
            int x = this.originX + this.rand.nextInt(16) + 8;
            int z = this.originZ + this.rand.nextInt(16) + 8;
            int y = this.rand.nextInt(Math.max(1, this.world.getHeightValue(x, z) << 1));
            this.gravelGenerator.generate(this.world, this.rand, x, y, z);
         }
      }

      // One extra dead bush roll after the loop. Unlike the loop's roll, its y is random in
      // 0..2h-1 instead of the surface height.
      if (this.rand.nextInt(4) == 0) {
         int x = this.originX + this.rand.nextInt(16) + 8;
         int z = this.originZ + this.rand.nextInt(16) + 8;
         int y = this.rand.nextInt(Math.max(1, this.world.getHeightValue(x, z) << 1));
         this.deadBushNode.generate(this.world, this.rand, x, y, z);
      }

      if (this.rand.nextInt(8) == 0) {
         int x = this.originX + this.rand.nextInt(16) + 8;
         int z = this.originZ + this.rand.nextInt(16) + 8;
         int y = this.rand.nextInt(Math.max(1, this.world.getHeightValue(x, z) << 1));
         this.gravelGenerator.generate(this.world, this.rand, x, y, z);
      }

      for(int i = 0; i < this.gravelCount; ++i) {
         int x = this.originX + this.rand.nextInt(16) + 8;
         int z = this.originZ + this.rand.nextInt(16) + 8;
         int y = this.rand.nextInt(Math.max(1, this.world.getHeightValue(x, z) << 1));
         this.grassDecorator.generate(this.world, this.rand, x, y, z);
      }

      // Ten fixed attempts regardless of any field, so grassDecorator runs gravelCount + 10 times
      // in total.
      for(int i = 0; i < 10; ++i) {
         int x = this.originX + this.rand.nextInt(16) + 8;
         int z = this.originZ + this.rand.nextInt(16) + 8;
         int y = this.rand.nextInt(Math.max(1, this.world.getHeightValue(x, z) << 1));
         this.grassDecorator.generate(this.world, this.rand, x, y, z);
      }

      // A 1-in-32 chance of one ScatterFeature, built fresh.
      if (this.rand.nextInt(32) == 0) {
         int x = this.originX + this.rand.nextInt(16) + 8;
         int z = this.originZ + this.rand.nextInt(16) + 8;
         int y = this.rand.nextInt(Math.max(1, this.world.getHeightValue(x, z) << 1));
         (new ScatterFeature()).generate(this.world, this.rand, x, y, z);
      }

      // One waterSpringGenerator attempt per dungeonCount, at a random height.
      for(int i = 0; i < this.dungeonCount; ++i) {
         int x = this.originX + this.rand.nextInt(16) + 8;
         int z = this.originZ + this.rand.nextInt(16) + 8;
         int y = this.rand.nextInt(Math.max(1, this.world.getHeightValue(x, z) << 1));
         this.waterSpringGenerator.generate(this.world, this.rand, x, y, z);
      }

      if (this.generateStructures) {
         for(int i = 0; i < 50; ++i) {
            int x = this.originX + this.rand.nextInt(16) + 8;
            // The inner draw makes the bound 8..255, so y lies in 0..254 and is skewed low. For
            // example, an inner draw of 100 gives y in 0..107.
            int y = this.rand.nextInt(this.rand.nextInt(248) + 8);
            int z = this.originZ + this.rand.nextInt(16) + 8;
            (new OreVeinGenerator(Blocks.commonVeinBlock)).generate(this.world, this.rand, x, y, z);
         }

         for(int i = 0; i < 20; ++i) {
            int x = this.originX + this.rand.nextInt(16) + 8;
            // Three nested draws skew y lower still. If the inner draw gives 40, the middle draw
            // gives a bound in 8..47, and a bound of 20 gives y in 0..19.
            int y = this.rand.nextInt(this.rand.nextInt(this.rand.nextInt(240) + 8) + 8);
            int z = this.originZ + this.rand.nextInt(16) + 8;
            (new OreVeinGenerator(Blocks.rareVeinBlock)).generate(this.world, this.rand, x, y, z);
         }
      }

   }

   // AbstractWorld and random source are only set while a decoration pass is running.
   public final void generate(AbstractWorld world, Random random, Biome biome, int x, int z) {
      // A non-null world means a pass is already running on this instance, including a call made
      // from inside decorate, so a second call is refused instead of overwriting the bound world,
      // random source and origin.
      if (this.world != null) {
         throw new RuntimeException(ClientStrings.stringTable[278]);
      } else {
         this.world = world;
         this.rand = random;
         // The origin is not cleared afterwards and keeps its last value between passes.
         this.originX = x;
         this.originZ = z;
         try {
            this.decorate(biome);
         } finally {
            // Cleared whether decorate returns normally or throws.
            this.world = null;
            this.rand = null;
         }
      }
   }

   /**
    * Seven vein-style steps run in a fixed order, followed by one single placement. Each y is
    * drawn uniformly below its step's last argument, so iron and gold stay in 0..15 while dirt
    * spans 0..255.
    */
   public final void generateOres() {
      this.spawnOreVeins(20, this.dirtOreGenerator, 0, 256);
      this.spawnOreVeins(10, this.graniteOreGenerator, 0, 256);
      this.spawnOreVeins(20, this.andesiteOreGenerator, 0, 128);
      this.spawnOreVeins(20, this.graniteOreGeneratorTwo, 0, 64);
      this.spawnOreVeins(2, this.andesiteOreGeneratorTwo, 0, 32);
      this.spawnOreVeins(8, this.ironOreGenerator, 0, 16);
      this.spawnOreVeins(1, this.goldOreGenerator, 0, 16);
      // Goes through spawnRandomBlocks, so it makes one placement with y in 0..30.
      this.spawnRandomBlocks(1, this.redstoneOreGenerator, 16, 16);
   }

   /**
    * Builds the shared feature generators and sets default counts. Count fields not set here keep
    * Java's default of 0, so their loops make no attempts until assigned.
    */
   public ChunkDecorator() {
      this.clayPatchGenerator = new DiskGenerator(4);
      this.lakeGenerator = new BlobFeature(Blocks.lakeFill, 7);
      this.lavaSpringGenerator = new BlobFeature(Blocks.graniteOre, 6);
      this.dirtOreGenerator = new TunnelGenerator(Blocks.dirtOre, 32);
      this.graniteOreGenerator = new TunnelGenerator(Blocks.graniteOre, 32);
      this.andesiteOreGenerator = new TunnelGenerator(Blocks.andesiteOre, 16);
      this.graniteOreGeneratorTwo = new TunnelGenerator(Blocks.secondGraniteOre, 8);
      this.andesiteOreGeneratorTwo = new TunnelGenerator(Blocks.secondAndesiteOre, 8);
      this.ironOreGenerator = new TunnelGenerator(Blocks.ironOre, 7);
      this.goldOreGenerator = new TunnelGenerator(Blocks.goldOre, 7);
      this.redstoneOreGenerator = new TunnelGenerator(Blocks.redstoneOre, 6);
      this.tallGrassNode = new ClusterGenerator(Blocks.tallGrass);
      this.deadBushNode = new ClusterGenerator(Blocks.deadBush);
      this.gravelGenerator = new ClusterGenerator(Blocks.gravel);
      this.clayGenerator = new TreeGenerator2();
      this.grassDecorator = new BlockPatchGenerator();
      this.waterSpringGenerator = new PatchGenerator();
      this.vineGenerator = new OreClusterFeature3();
      this.mushroomRedCount = 2;
      this.tallGrassCount = 1;
      this.waterLakeCount = 1;
      this.treeCount = 3;
      this.lavaLakeCount = 1;
      this.generateStructures = true;
   }

   /**
    * Makes count attempts, each at x and z within the chunk's 16 columns and y in 0..maxY-1. For
    * example, maxY = 16 gives 0..15. maxY must be positive for nextInt.
    */
   private void spawnOreVeins(int count, StructureGenerator2 generator, int minY, int maxY) {
      for(int attempt = 0; attempt < count; ++attempt) {
         int x = this.originX + this.rand.nextInt(16);
         int y = this.rand.nextInt(maxY);
         int z = this.originZ + this.rand.nextInt(16);
         generator.generate(this.world, this.rand, x, y, z);
      }

   }
}
