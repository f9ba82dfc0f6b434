/*
 * Grows a large tree with a 2x2 trunk in the world at a given base position. After drawing a
 * random trunk height and checking placement through the inherited TrunkFeature helpers, it builds
 * a tapered crown at the top. It then adds branches from the top down to mid-trunk, each one
 * ending in a small leaf cluster. Finally it lays the four trunk columns and hangs vines on their
 * outer faces. Leaves and logs only go into positions whose current material is one of two
 * specific Block components, and vines only go into air.
 */
package unnamed;

import java.util.Random;

public final class TreeFeatureGenerator extends TrunkFeature {

   public TreeFeatureGenerator(boolean notify, int baseHeight, int extraHeight, int woodMeta, int leavesMeta) {
      super(notify, baseHeight, extraHeight, woodMeta, leavesMeta);
   }

   @Override
   public final boolean generate(AbstractWorld worldIn, Random rand, int position_x, int position_y, int position_z) {
      int i = this.getTrunkHeight(rand);
      if(!this.canPlaceTrunk(worldIn, rand, position_x, position_y, position_z, i)) {
         return false;
      } else {
         // Top of the trunk. For example, a base at y 64 with trunk height 20 gives a top at 84.
         int y = position_y + i;
         int z = position_z;
         int x = position_x;
         AbstractWorld iworld = worldIn;
         final TreeFeatureGenerator tree = this;
         int j = 2;
         int blockpos = y - 2;

         label81:
         while(true) {
            while(blockpos <= y) {
               // The radius shrinks with height: rows y-2, y-1 and y get radius 5, 4 and 3, so the
               // crown narrows toward its top.
               int k = 3 - (blockpos - y);
               tree.placeLeaves(iworld, x, blockpos, z, k);
               ++blockpos;
            }

            // The first branch starts 2 to 5 blocks below the top. With a top at 84, that is
            // somewhere from 79 to 82.
            int j1 = position_y + i - 2 - rand.nextInt(4);

            while(true) {
               // Branches stop once they reach the lower half of the trunk. With base 64 and
               // height 20, no branch is placed at or below 74.
               if(j1 <= position_y + i / 2) {
                  break label81;
               }

               // The branch direction is a random angle in [0, 2π).
               float f2 = rand.nextFloat() * 3.1415927F * 2.0F;
               int l = position_x + (int)(0.5F + MathHelper.cosTable(f2) * 4.0F);
               int l1 = position_z + (int)(0.5F + MathHelper.sinTable(f2) * 4.0F);

               int l2;
               int i3;
               // Five logs step outward along the angle while rising slowly: the offsets 0..4
               // place logs at j1-3, j1-3, j1-2, j1-2 and j1-1. The 1.5 offset makes step 0 start
               // at x+1, z+1, a corner of the 2x2 trunk. The loop leaves l and l1 at the last log,
               // which becomes the centre of the leaf cluster.
               for(l2 = 0; l2 < 5; ++l2) {
                  l = position_x + (int)(1.5F + MathHelper.cosTable(f2) * (float)l2);
                  l1 = position_z + (int)(1.5F + MathHelper.sinTable(f2) * (float)l2);
                  this.setBlockWithFlags(worldIn, l, j1 - 3 + l2 / 2, l1, Blocks.log, tree.leafRadius);
               }

               // The cluster reaches 1 or 2 layers below the branch height.
               l2 = 1 + rand.nextInt(2);
               int j2 = j1;

               // leaf disc around the branch end, widening downwards
               for(int k2 = j1 - l2; k2 <= j2; ++k2) {
                  // The radius grows by one per layer downward: k is 1 at j1, 2 at j1-1 and 3 at
                  // j1-2, and each layer fills the disc where dx²+dz² ≤ k².
                  int k = 1 - (k2 - j2);
                  i3 = k * k;

                  for(int i4 = l - k; i4 <= l + k; ++i4) {
                     int k4 = i4 - l;

                     for(int pos = l1 - k; pos <= l1 + k; ++pos) {
                        int i5 = pos - l1;
                        if(k4 * k4 + i5 * i5 <= i3) {
                           Block3 state = iworld.getBlockStateAt(i4, k2, pos);
                           // Any block whose material is not one of these two is left untouched.
                           if(state.material != Block.hollowComponent && state.material != Block.glassComponent) {
                              continue;
                           }

                           tree.setBlockWithFlags(iworld, i4, k2, pos, Blocks.leavesBlock, tree.trunkTopper);
                        }
                     }
                  }
               }

               // The next branch starts 2 to 5 blocks lower.
               j1 -= 2 + rand.nextInt(4);
            }
         }

         int i1;
         // Each layer fills column (x, z) up to the full height i. Vines go only where the
         // adjacent block is air, with a 2-in-3 chance per face.
         for(i1 = 0; i1 < i; ++i1) {
            j = position_y + i1;
            Block3 blockpos1 = worldIn.getBlockStateAt(position_x, j, position_z);
            if(blockpos1.material == Block.hollowComponent || blockpos1.material == Block.glassComponent) {
               this.setBlockWithFlags(worldIn, position_x, j, position_z, Blocks.log, tree.leafRadius);
               // The bottom layer gets logs but never vines.
               if(i1 > 0) {
                  if(rand.nextInt(3) > 0 && worldIn.isAirAt(position_x - 1, j, position_z)) {
                     this.setBlockWithFlags(worldIn, position_x - 1, j, position_z, Blocks.vine, 8);
                  }

                  if(rand.nextInt(3) > 0 && worldIn.isAirAt(position_x, j, position_z - 1)) {
                     this.setBlockWithFlags(worldIn, position_x, j, position_z - 1, Blocks.vine, 1);
                  }
               }
            }

            // The other three trunk columns stop one layer short of the top. Each vine gets a
            // metadata value that depends on which outer face of the trunk it sits on.
            if(i1 < i - 1) {
               blockpos1 = worldIn.getBlockStateAt(position_x + 1, j, position_z);
               if(blockpos1.material == Block.hollowComponent || blockpos1.material == Block.glassComponent) {
                  this.setBlockWithFlags(worldIn, position_x + 1, j, position_z, Blocks.log, tree.leafRadius);
                  if(i1 > 0) {
                     if(rand.nextInt(3) > 0 && worldIn.isAirAt(position_x + 2, j, position_z)) {
                        this.setBlockWithFlags(worldIn, position_x + 2, j, position_z, Blocks.vine, 2);
                     }

                     if(rand.nextInt(3) > 0 && worldIn.isAirAt(position_x + 1, j, position_z - 1)) {
                        this.setBlockWithFlags(worldIn, position_x + 1, j, position_z - 1, Blocks.vine, 1);
                     }
                  }
               }

               blockpos1 = worldIn.getBlockStateAt(position_x + 1, j, position_z + 1);
               if(blockpos1.material == Block.hollowComponent || blockpos1.material == Block.glassComponent) {
                  this.setBlockWithFlags(worldIn, position_x + 1, j, position_z + 1, Blocks.log, tree.leafRadius);
                  if(i1 > 0) {
                     if(rand.nextInt(3) > 0 && worldIn.isAirAt(position_x + 2, j, position_z + 1)) {
                        this.setBlockWithFlags(worldIn, position_x + 2, j, position_z + 1, Blocks.vine, 2);
                     }

                     if(rand.nextInt(3) > 0 && worldIn.isAirAt(position_x + 1, j, position_z + 2)) {
                        this.setBlockWithFlags(worldIn, position_x + 1, j, position_z + 2, Blocks.vine, 4);
                     }
                  }
               }

               blockpos1 = worldIn.getBlockStateAt(position_x, j, position_z + 1);
               if(blockpos1.material == Block.hollowComponent || blockpos1.material == Block.glassComponent) {
                  this.setBlockWithFlags(worldIn, position_x, j, position_z + 1, Blocks.log, tree.leafRadius);
                  if(i1 > 0) {
                     if(rand.nextInt(3) > 0 && worldIn.isAirAt(position_x - 1, j, position_z + 1)) {
                        this.setBlockWithFlags(worldIn, position_x - 1, j, position_z + 1, Blocks.vine, 8);
                     }

                     if(rand.nextInt(3) > 0 && worldIn.isAirAt(position_x, j, position_z + 2)) {
                        this.setBlockWithFlags(worldIn, position_x, j, position_z + 2, Blocks.vine, 4);
                     }
                  }
               }
            }
         }

         return true;
      }
   }
}
