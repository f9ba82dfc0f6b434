/*
 * Builds a biome whose surface and decoration depend on one of three states fixed when the object
 * is made. A plain instance is idle, one built as the variant is active, and every copy is
 * finished. populate picks the top and filler blocks from the noise value and that state, then
 * hands off to the shared column fill. pickWeightedEntry mostly returns the tree template. decorate
 * adds dirt pockets in low stone and the mycelium tunnel feature after the base decoration.
 */
package unnamed;

import java.util.Random;

public final class SurfacePlantGenerator extends Biome {

   /**
    * populate compares this against activeState and finishedState; only the constructor and copy
    * assign it.
    */
   private int currentState;
   private int activeState;
   private int idleState;
   private int finishedState;
   private TreeGenerator3 defaultTemplate;
   private StructureGenerator2 mushroomFeature = new TunnelGenerator(Blocks.mycelium, 8);
   private SimpleStorage storage;
   private CoordPair worldSettings;
   private ClassHolder2 blockPalette;


   @Override
   public final Biome createMutation() {
      SurfacePlantGenerator biomeGenMushroomIsland = new SurfacePlantGenerator(this.biomeId + 128, false);
      // Copies always take the finished state, which is the only state that gets podzol on extreme
      // noise.
      biomeGenMushroomIsland.currentState = biomeGenMushroomIsland.finishedState;
      biomeGenMushroomIsland.setColor(this.colorValue, true);
      biomeGenMushroomIsland.name = this.name + StringTable5.strings[468];
      biomeGenMushroomIsland.setHeight(this.temperature, this.rainfall);
      biomeGenMushroomIsland.setHeight(new Vec2(this.baseHeight, this.heightVariation));
      return biomeGenMushroomIsland;
   }

   @Override
   public final void buildSurface(AbstractWorld world, Random random, Block3[] blocks, byte[] data, int chunkX, int chunkZ, double noise) {
      this.topBlock = Blocks.grassBlock;
      this.surfaceMeta = 0;
      this.fillerBlock = Blocks.gravel;
      // extreme noise only changes the surface of the finished variant
      if((noise < -1.0D || noise > 2.0D) && this.currentState == this.finishedState) {
         this.topBlock = Blocks.podzol;
         this.fillerBlock = Blocks.podzol;
      } else if(noise > 1.0D && this.currentState != this.activeState) {
         this.topBlock = Blocks.stone;
         this.fillerBlock = Blocks.stone;
      }

      this.buildTopBlocks(random, blocks, data, chunkX, chunkZ, noise);
   }

   @Override
   public final AbstractCrop pickWeightedEntry(Random random) {
      // nextInt(3) is 1 or 2 two times in three, giving the tree template; 0 defers to the base
      // choice.
      return random.nextInt(3) > 0?this.defaultTemplate:super.pickWeightedEntry(random);
   }

   @Override
   public final void decorate(AbstractWorld world, Random random, int originX, int originZ) {
      super.decorate(world, random, originX, originZ);
      // Makes 3 to 8 tries at heights 4 to 31, and each one that hits stone is passed to
      // setBlockAndMeta with dirt.
      int count = 3 + random.nextInt(6);

      int i;
      int x;
      int y;
      for(i = 0; i < count; ++i) {
         x = originX + random.nextInt(16);
         y = random.nextInt(28) + 4;
         int z = originZ + random.nextInt(16);
         if(world.getBlockStateAt(x, y, z) == Blocks.stone) {
            world.setBlockAndMeta(x, y, z, Blocks.dirt, 0, 2);
         }
      }

      // Makes seven tries of the mycelium feature at heights 0 to 63 within the chunk.
      for(i = 0; i < 7; ++i) {
         x = originX + random.nextInt(16);
         y = random.nextInt(64);
         int z = originZ + random.nextInt(16);
         this.mushroomFeature.generate(world, random, x, y, z);
      }

   }

   public SurfacePlantGenerator(int id, boolean variant) {
      super(id);
      this.defaultTemplate = new TreeGenerator3(false);
      this.idleState = 0;
      this.activeState = 1;
      this.finishedState = 2;
      this.currentState = 0;
      if(variant) {
         this.chunkDecorator.mushroomBrownCount = 3;
         this.currentState = this.activeState;
      }

   }
}
