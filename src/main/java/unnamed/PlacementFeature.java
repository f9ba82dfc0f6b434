/*
 * World-generation feature that puts its block at a cell with air above it, where the cell itself
 * is air or of one material. It checks the four horizontal neighbours and the one below twice:
 * once against the AIR state and once through isAirAt. It places the block only when those two
 * counts fit the chosen pattern. Placement is followed by the block's random display tick, which
 * runs with the world's isLoading flag set.
 */
package unnamed;

import java.util.Random;

public final class PlacementFeature extends StructureGenerator2 {
   private boolean relaxed;
   private ProfileTextureLoader textureSource;
   private LicenseCheckTask generationContext;
   private Block3 block;

   public final boolean generate(AbstractWorld world, Random random, int x, int y, int z) {
      if(world.getBlockStateAt(x, y + 1, z) != Blocks.AIR) {
         return false;
      } else if(world.getBlockStateAt(x, y, z).material != Block.hollowComponent && world.getBlockStateAt(x, y, z) != Blocks.AIR) {
         return false;
      } else {
         int matchCount = 0;
         if(world.getBlockStateAt(x - 1, y, z) == Blocks.AIR) {
            ++matchCount;
         }

         if(world.getBlockStateAt(x + 1, y, z) == Blocks.AIR) {
            ++matchCount;
         }

         if(world.getBlockStateAt(x, y, z - 1) == Blocks.AIR) {
            ++matchCount;
         }

         if(world.getBlockStateAt(x, y, z + 1) == Blocks.AIR) {
            ++matchCount;
         }

         if(world.getBlockStateAt(x, y - 1, z) == Blocks.AIR) {
            ++matchCount;
         }

         int freeCount = 0;
         if(world.isAirAt(x - 1, y, z)) {
            ++freeCount;
         }

         if(world.isAirAt(x + 1, y, z)) {
            ++freeCount;
         }

         if(world.isAirAt(x, y, z - 1)) {
            ++freeCount;
         }

         if(world.isAirAt(x, y, z + 1)) {
            ++freeCount;
         }

         if(world.isAirAt(x, y - 1, z)) {
            ++freeCount;
         }

         // This parses as (!relaxed && match 4 && free 1) || match 5. Five AIR-state neighbours
         // place the block whatever relaxed is, while match 4 with free 1 places it only when
         // relaxed is false.
         if(!this.relaxed && matchCount == 4 && freeCount == 1 || matchCount == 5) {
            world.setBlockAndMeta(x, y, z, this.block, 0, 2);
            world.isLoading = true;
            this.block.randomDisplayTick(world, x, y, z, random);
            world.isLoading = false;
         }

         // Returns true once the above and centre checks pass, whether or not the block was
         // placed.
         return true;
      }
   }

   public PlacementFeature(Block3 block, boolean relaxed) {
      this.block = block;
      this.relaxed = relaxed;
   }
}
