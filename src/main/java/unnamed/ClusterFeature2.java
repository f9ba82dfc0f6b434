/*
 * Places a chest at a random ground spot near the given point, fills it from the Distributor
 * array, and adds edge blocks beside it. generate first walks y down past hollow or glass
 * material. It then makes up to four attempts to find a nearby air cell that rests on a solid
 * block. The first attempt that succeeds places and fills the chest and decorates its sides.
 */
package unnamed;

import java.util.Random;

public final class ClusterFeature2 extends StructureGenerator2 {
   private Distributor[] blocks;
   private int count;

   public ClusterFeature2(Distributor[] distributorArray, int amount) {
      this.blocks = distributorArray;
      this.count = amount;
   }

   @Override
   public final boolean generate(AbstractWorld world, Random random, int x, int y, int z) {
      while(true) {
         Block3 state;
         // Descent stops at the first block that is neither hollow nor glass, or once y reaches 1.
         // A start at y 0 or below fails at once.
         if ((state = world.getBlockStateAt(x, y, z)).material != Block.hollowComponent && state.material != Block.glassComponent || y <= 1) {
            if (y <= 0) {
               return false;
            } else {
               // Steps one cell above the block that was found, so the attempts centre on the cell
               // resting on it.
               ++y;

               for(int attempt = 0; attempt < 4; ++attempt) {
                  // Each horizontal offset is the difference of two nextInt(4) draws, so it runs
                  // from -3 to 3. For example, 1 - 3 gives px = x - 2. The vertical offset runs
                  // from -2 to 2.
                  int px = x + random.nextInt(4) - random.nextInt(4);
                  int py = y + random.nextInt(3) - random.nextInt(3);
                  int pz = z + random.nextInt(4) - random.nextInt(4);
                  if (world.isAirAt(px, py, pz) && AbstractWorld.isBlockSolid(world, px, py - 1, pz)) {
                     world.setBlockAndMeta(px, py, pz, Blocks.chest, 0, 2);
                     ChestTileEntity chest;
                     if ((chest = (ChestTileEntity)world.getTileEntity(px, py, pz)) != null) {
                        if (chest != null) {
                           // Fills the new chest with count entries from the array.
                           Distributor.distribute(random, this.blocks, chest, this.count);
                        }
                     }

                     // Each of the four horizontal neighbours gets an edge block only if it is air
                     // above solid ground, so a chest may end up with anywhere from zero to four
                     // of them.
                     if (world.isAirAt(px - 1, py, pz) && AbstractWorld.isBlockSolid(world, px - 1, py - 1, pz)) {
                        world.setBlockAndMeta(px - 1, py, pz, Blocks.edgeBlock, 0, 2);
                     }

                     if (world.isAirAt(px + 1, py, pz) && AbstractWorld.isBlockSolid(world, px + 1, py - 1, pz)) {
                        world.setBlockAndMeta(px + 1, py, pz, Blocks.edgeBlock, 0, 2);
                     }

                     if (world.isAirAt(px, py, pz - 1) && AbstractWorld.isBlockSolid(world, px, py - 1, pz - 1)) {
                        world.setBlockAndMeta(px, py, pz - 1, Blocks.edgeBlock, 0, 2);
                     }

                     if (world.isAirAt(px, py, pz + 1) && AbstractWorld.isBlockSolid(world, px, py - 1, pz + 1)) {
                        world.setBlockAndMeta(px, py, pz + 1, Blocks.edgeBlock, 0, 2);
                     }

                     // The first placed chest ends generation, and the remaining attempts are
                     // skipped.
                     return true;
                  }
               }

               return false;
            }
         }

         --y;
      }
   }
}
