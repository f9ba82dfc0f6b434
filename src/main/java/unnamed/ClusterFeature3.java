/*
 * A small, randomly ticking plant block that spreads into nearby air and can be replaced by a
 * generated structure. canBlockStay decides where it may sit, and canPlaceBlockAt and the
 * spreading in randomDisplayTick both depend on it. generate swaps the block for a TreeGenerator2,
 * chosen by whether this is the brown or the red mushroom block, and restores the block with its
 * old metadata when that fails.
 */
package unnamed;

import java.util.Random;

public final class ClusterFeature3 extends BushBlock implements WorldGenerator {
   private Chunk chunkCache;
   private ToStringTask2 material13;
   private LightningBolt bolt;
   private ChunkEntryCache tracker;
   private PlayerSkinLayer enabled;

   @Override
   public final boolean canPlaceBlockAt(AbstractWorld world, int x, int y, int z) {
      // Solid only where canBlockStay also holds.
      return super.canPlaceBlockAt(world, x, y, z) && this.canBlockStay(world, x, y, z);
   }

   @Override
   public final boolean canPlaceAt(AbstractWorld world, int x, int y, int z) {
      return true;
   }

   @Override
   public final boolean canConnectTo(Block3 block) {
      return block.opaque;
   }

   @Override
   public final void generate(AbstractWorld world, Random random, int x, int y, int z) {
      // Metadata is read before the block is removed so the fallback below can put the same value
      // back.
      int metadata = world.getBlockMetadata(x, y, z);
      world.removeBlockEntity(x, y, z);
      TreeGenerator2 generator = null;
      if(this == Blocks.brownMushroom) {
         generator = new TreeGenerator2(0);
      } else if(this == Blocks.redMushroom) {
         generator = new TreeGenerator2(1);
      }

      // Put the block back when no generator applies or it fails
      if(generator == null || !generator.generate(world, random, x, y, z)) {
         world.setBlockAndMeta(x, y, z, this, metadata, 3);
      }

   }

   @Override
   public final boolean canBlockStay(AbstractWorld world, int x, int y, int z) {
      // Heights outside 0 to 255 always fail.
      if(y >= 0 && y < 256) {
         Block3 below;
         // A block below that is air, or dirt with metadata 2, is accepted outright; any other
         // block below must be opaque, and the light here must be under 13.
         if((below = world.getBlockStateAt(x, y - 1, z)) != Blocks.airBlock && (below != Blocks.dirtBlock || world.getBlockMetadata(x, y - 1, z) != 2)) {
            return world.getLightLevel(x, y, z) < 13 && below.opaque;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public final void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random) {
      if(random.nextInt(25) == 0) {
         // Stop spreading once enough of these blocks are nearby
         int remaining = 5;
         for(int blockX = x - 4; blockX <= x + 4; ++blockX) {
            for(int blockZ = z - 4; blockZ <= z + 4; ++blockZ) {
               for(int blockY = y - 1; blockY <= y + 1; ++blockY) {
                  // The count includes this block itself: it plus four more matches in the 9 by 3
                  // by 9 box bring remaining to zero, and spreading stops.
                  if(world.getBlockStateAt(blockX, blockY, blockZ) == this && --remaining <= 0) {
                     return;
                  }
               }
            }
         }

         int newX = x + random.nextInt(3) - 1;
         // Two draws give a vertical offset of -1, 0 or 1, with 0 twice as likely as either end.
         int newY = y + random.nextInt(2) - random.nextInt(2);
         int newZ = z + random.nextInt(3) - 1;

         // Four random-walk steps. The anchor moves only onto air where canBlockStay holds.
         for(int step = 0; step < 4; ++step) {
            if(world.isAirAt(newX, newY, newZ) && this.canBlockStay(world, newX, newY, newZ)) {
               x = newX;
               y = newY;
               z = newZ;
            }

            newX = x + random.nextInt(3) - 1;
            newY = y + random.nextInt(2) - random.nextInt(2);
            newZ = z + random.nextInt(3) - 1;
         }

         // Only the last candidate, one step from the final anchor, is placed, with metadata 0 and
         // flag 2.
         if(world.isAirAt(newX, newY, newZ) && this.canBlockStay(world, newX, newY, newZ)) {
            world.setBlockAndMeta(newX, newY, newZ, this, 0, 2);
         }
      }
   }

   public ClusterFeature3() {
      this.setBlockBounds(0.3F, 0.0F, 0.3F, 0.7F, 0.4F, 0.7F);
      this.ticksRandomly = true;
   }

   @Override
   public final boolean canGenerateAt(AbstractWorld world, Random random) {
      // Generation is attempted on 40% of calls.
      return random.nextFloat() < 0.4D;
   }
}
