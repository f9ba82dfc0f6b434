/*
 * Defines a biome with fixed grass and water colours, two-tone foliage, a single tree generator
 * and its own decorator counts. Slimes are added to its monster spawns. Its surface pass caps a
 * column at height 62 where noise is positive, then runs the base top-block pass.
 */
package unnamed;

import java.util.Random;

public final class SwampBiome2 extends Biome {
   private ClientContext biomeSource;
   /**
    * The tree this biome grows; it sinks its base through the material below before it grows.
    */
   private HugeTreeGenerator featureEntry = new HugeTreeGenerator();

   @Override
   public final int getGrassColorAt(int x, int y, int z) {
      return 6975545;
   }

   @Override
   public final AbstractCrop pickWeightedEntry(Random random) {
      // Every pick returns the same generator instance.
      return featureEntry;
   }

   @Override
   public final int getFoliageColorAt(int x, int y, int z) {
      double noise;
      // Noise is sampled at x and z scaled by 0.0225, and y is ignored; a value below -0.1 gives
      // the darker colour.
      if ((noise = foliageNoise.lookup((double) x * 0.0225D, (double) z * 0.0225D)) < -0.1D) {
         return 5011004;
      } else {
         return 6975545;
      }
   }

   public SwampBiome2(int id) {
      super(id);
      chunkDecorator.mushroomBrownCount = 2;
      chunkDecorator.mushroomRedCount = 1;
      chunkDecorator.vineCount = 1;
      chunkDecorator.flowerCount = 8;
      chunkDecorator.gravelCount = 10;
      chunkDecorator.lavaLakeCount = 1;
      chunkDecorator.dirtPatchCount = 4;
      chunkDecorator.waterLakeCount = 0;
      chunkDecorator.treeCount = 0;
      chunkDecorator.tallGrassCount = 5;
      waterColor = 14745518;
      monsterSpawns.add(new ClassRef2(Slime.class, 1, 1, 1));
   }

   @Override
   public final void buildSurface(AbstractWorld world, Random random, Block3[] blocks, byte[] metadata, int x, int z, double noise) {
      double surfaceNoise;
      if ((surfaceNoise = foliageNoise.lookup((double) x * 0.25D, (double) z * 0.25D)) > 0.0D) {
         int localX = x & 15;
         int localZ = z & 15;
         // A full 65536-entry array gives 256 rows per column; localX 3, localZ 2 and y 62 index
         // (2<<4|3)*256+62 = 9022.
         int height = blocks.length / 256;

         // Scan down from the top, skipping hollow blocks, and place the surface at y = 62
         for (int y = 255; y >= 0; --y) {
            int index = (localZ << 4 | localX) * height + y;
            Block3 block;
            if (blocks[index] == null || (block = blocks[index]).material != Block.hollowComponent) {
               // Only the first non-hollow block from the top is checked, so a column whose
               // surface isn't at 62 is left unchanged; noise below 0.12 also sets the block
               // above.
               if (y == 62 && blocks[index] != Blocks.snowBlock) {
                  blocks[index] = Blocks.snowBlock;
                  if (surfaceNoise < 0.12D) {
                     blocks[index + 1] = Blocks.snowLayer;
                  }
               }
               break;
            }
         }
      }

      // Runs for every column, whether or not the noise pass changed it.
      super.buildTopBlocks(random, blocks, metadata, x, z, noise);
   }

   @Override
   public final String pickName(Random random, int x, int y, int z) {
      // The name is the same at every position.
      return PresetOptionList.presetLabels[1];
   }
}
