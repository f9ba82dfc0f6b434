/*
 * Biome with a fixed set of tweaks: at construction it adds one creature spawn entry and raises
 * mushroom and tall grass counts; it chooses between a shared giant tree feature and the inherited
 * treeGenerator; it runs seven clusterFeature placements before the inherited decoration; and it
 * builds a mutated variant with changed climate and height values.
 */
package unnamed;

import java.util.Random;

public final class ForestBiome2 extends Biome {
   private Object decoratorFeature;
   /**
    * Static, so every instance of this biome shares one feature object.
    */
   private static GiantTreeFeature giantTreeFeature = new GiantTreeFeature(false);
   private InterpolatingView interpolatingView;

   @Override
   public final AbstractCrop pickWeightedEntry(Random random) {
      // nextInt(5) returns 1 to 4 four times in five, which picks giantTreeFeature. Otherwise
      // treeGenerator is returned.
      return random.nextInt(5) > 0 ? giantTreeFeature : this.treeGenerator;
   }

   @Override
   public final void decorate(AbstractWorld world, Random random, int blockX, int blockZ) {
      // clusterFeature is a static shared through Biome, so blockId is set again before each use.
      Biome.clusterFeature.blockId = 2;

      for(int i = 0; i < 7; ++i) {
         // The +8 puts x and z in blockX+8..blockX+23, half a chunk past the origin.
         int x = blockX + random.nextInt(16) + 8;
         int z = blockZ + random.nextInt(16) + 8;
         int y = random.nextInt(world.getHeightValue(x, z) + 32);
         Biome.clusterFeature.generate(world, random, x, y, z);
      }

      super.decorate(world, random, blockX, blockZ);
   }

   public ForestBiome2(int id) {
      super(id);
      this.creatureSpawns.add(new ClassRef2(PetAnimal.class, 1, 2, 6));
      this.chunkDecorator.mushroomBrownCount = 1;
      this.chunkDecorator.mushroomRedCount = 4;
      this.chunkDecorator.tallGrassCount = 20;
   }

   @Override
   public final Biome createMutation() {
      NoiseFeatureGenerator hills;
      (hills = new NoiseFeatureGenerator(this.biomeId + 128, this)).temperature = (this.temperature + 1.0F) * 0.5F;
      hills.baseHeight = this.baseHeight * 0.5F + 0.3F;
      hills.heightVariation = this.heightVariation * 0.5F + 1.2F;
      return hills;
   }
}
