package unnamed;

import java.util.Random;

public final class SnowyBiome extends Biome {
   private Object scratchBuffer;
   private BlobGenerator2 blobGenerator;
   private TreeGenerator treeGenerator = new TreeGenerator();
   private MenuScreen2 menuScreen;
   private TextBox textBox;
   private boolean mutated;

   @Override
   public final AbstractCrop pickWeightedEntry(Random random) {
      // Always returns a new TreeGenerator3(false), whatever the random.
      return new TreeGenerator3(false);
   }

   public SnowyBiome(int id, boolean mutated) {
      super(id);
      this.blobGenerator = new BlobGenerator2(4);
      this.mutated = mutated;
      if(mutated) {
         this.topBlock = Blocks.snowBlock;
      }

      // The cell map is cleared for every instance, mutated or not.
      this.creatureSpawns.clear();
   }

   @Override
   public final Biome createMutation() {
      // The copy is always mutated and its id is offset by 128 from this biome.
      Biome copy = (new SnowyBiome(this.biomeId + 128, true)).setColor(13828095, true);
      String s = this.name + LiteralStrings.strings[686];
      copy.name = s;
      copy.frozen = true;
      Biome result = copy.setHeight(0.0F, 0.5F).setHeight(new Vec2(this.baseHeight + 0.1F, this.heightVariation + 0.1F));
      // These are set after setHeight, so the copy ends with this instance's values plus 0.3
      // and 0.4.
      result.baseHeight = this.baseHeight + 0.3F;
      result.heightVariation = this.heightVariation + 0.4F;
      return result;
   }

   @Override
   public final void decorate(AbstractWorld world, Random random, int chunkX, int chunkZ) {
      if(this.mutated) {
         // The mutated biome gets three trees and two blobs at surface height. The x and z offsets
         // span 8 to 23, so chunkX 32 gives x from 40 to 55.
         for(int i = 0; i < 3; ++i) {
            int x = chunkX + random.nextInt(16) + 8;
            int z = chunkZ + random.nextInt(16) + 8;
            this.treeGenerator.generate(world, random, x, world.getHeightValue(x, z), z);
         }

         for(int i = 0; i < 2; ++i) {
            int x = chunkX + random.nextInt(16) + 8;
            int z = chunkZ + random.nextInt(16) + 8;
            this.blobGenerator.generate(world, random, x, world.getHeightValue(x, z), z);
         }
      }

      // The base generation runs in both modes, after any extra features.
      super.decorate(world, random, chunkX, chunkZ);
   }
}
