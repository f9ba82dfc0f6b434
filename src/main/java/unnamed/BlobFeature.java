/*
 * Replaces blocks around an origin with the configured block, but only when the origin block's
 * material is Block.iceComponent. The patch is a disc of random size on the x/z plane, five layers
 * tall, centred on the origin. Only blocks equal to one of the two Blocks replaceable entries are
 * changed. It returns true whenever it gets past the origin check, even if nothing was replaced.
 */
package unnamed;

import java.util.Random;

public final class BlobFeature extends StructureGenerator2 {

   private Block3 block;
   private IntPair fillState;
   private EnumOrdinalMap targetBlock;
   private int radius;
   private ButtonScreen buttonScreen;
   private Object marker;
   private CountdownConfirmScreen confirmScreen;


   @Override
   public final boolean generate(AbstractWorld world, Random random, int originX, int originY, int originZ) {
      // Generates nothing unless the origin block is water.
      if((world.getBlockStateAt(originX, originY, originZ)).material != Block.iceComponent) {
         return false;
      } else {
         // Size falls in [2, radius - 1], so with radius 6 nextInt(4) gives 0..3 and size 2..5;
         // radius must exceed 2 or nextInt rejects the bound.
         int size = random.nextInt(this.radius - 2) + 2;

         // replace matching blocks within a disc around the origin, two layers above and below
         for(int x = originX - size; x <= originX + size; ++x) {
            for(int z = originZ - size; z <= originZ + size; ++z) {
               // With size 3, offset (3,0) passes since 9 <= 9, but (2,3) fails since 4 + 9 = 13.
               if((x - originX) * (x - originX) + (z - originZ) * (z - originZ) <= size * size) {
                  for(int y = originY - 2; y <= originY + 2; ++y) {
                     Block3 current = world.getBlockStateAt(x, y, z);
                     if(current == Blocks.primaryReplaceable || current == Blocks.secondaryReplaceable) {
                        world.setBlock(x, y, z, this.block, 0, 2);
                     }
                  }
               }
            }
         }

         return true;
      }
   }

   /**
    * The radius sets the upper limit on the patch size drawn in generate.
    */
   public BlobFeature(Block3 block, int radius) {
      this.block = block;
      this.radius = radius;
   }
}
