/*
 * Sand-covered biome with no creature spawns and fixed decorator counts; after the base
 * decoration, decorate places a huge mushroom feature with a 1-in-1000 chance.
 */
package unnamed;

import java.util.Random;

public final class RareStructureGenerator extends Biome {
   private EntityMapCache structureFeature;
   private FileSocketAddress structureGenerator;

   @Override
   public final void decorate(AbstractWorld world, Random random, int chunkX, int chunkZ) {
      super.decorate(world, random, chunkX, chunkZ);
      if (random.nextInt(1000) == 0) {
         // Gives offsets of 8 to 23 from the chunk origin; for example, with chunkX 32, x lands
         // between 40 and 55.
         int x = chunkX + random.nextInt(16) + 8;
         int z = chunkZ + random.nextInt(16) + 8;
         HugeMushroomFeature feature;
         (feature = new HugeMushroomFeature()).generate(world, random, x, world.getHeightValue(x, z) + 1, z);
      }

   }

   public RareStructureGenerator(int id) {
      super(id);
      this.creatureSpawns.clear();
      this.topBlock = Blocks.sand;
      this.fillerBlock = Blocks.sand;
      this.chunkDecorator.mushroomBrownCount = -999;
      this.chunkDecorator.vineCount = 2;
      this.chunkDecorator.gravelCount = 50;
      this.chunkDecorator.dungeonCount = 10;
      this.creatureSpawns.clear();

   }
}
