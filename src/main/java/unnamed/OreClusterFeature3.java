/*
 * Scatters magma blocks around a point. It makes ten tries at random spots, placing a block only
 * where there is air and the block can stay. It reports true even when nothing was placed.
 */
package unnamed;

import java.util.Random;

public final class OreClusterFeature3 extends StructureGenerator2 {
   private ArmorInventorySlot replaceFilter;
   private FireballEffect oreState;
   private EntityTracker spawnRule;
   
   @Override
   public final boolean generate(AbstractWorld world, Random random, int x, int y, int z) {
     for (int attempt = 0; attempt < 10; attempt++) {
       // Subtracting two nextInt(8) values gives an offset from -7 to 7, with 0 the most likely; Y
       // uses nextInt(4) for a range of -3 to 3.
       int targetX = x + random.nextInt(8) - random.nextInt(8);
       int targetY = y + random.nextInt(4) - random.nextInt(4);
       int targetZ = z + random.nextInt(8) - random.nextInt(8);
       if (world.isAirAt(targetX, targetY, targetZ) && Blocks.magmaBlock.canBlockStay(world, targetX, targetY, targetZ)) {
         world.setBlockAndMeta(targetX, targetY, targetZ, Blocks.magmaBlock, 0, 2);
       }
     } 
     
     return true;
   }
 }
