/*
 * Grows a pine-like tree with a 2x2 trunk and a stacked leaf crown, and on random ticks scatters
 * leaf patches onto the ground around that trunk. generate picks a trunk height and checks room
 * with canPlaceTrunk. It then lays leaf layers whose radius grows downward from the top, and fills
 * the four trunk columns last. randomTick reuses placeLeafDisc to put leaves on the first open
 * block of each column near the trunk. The large flag decides whether the inherited baseHeight or
 * a fixed 3 is added to the random crown height.
 */
package unnamed;

import java.util.Random;

public final class PineTreeFeature extends TrunkFeature {
   /**
    * Set once by the constructor; when true, the crown height adds baseHeight instead of 3.
    */
   private boolean large;

   // Replaces the first matching ground block in each column of a 5x5 patch without corners.
   private void placeLeafDisc(AbstractWorld var1, int var2, int var3, int var4) {
      for(int var5 = -2; var5 <= 2; ++var5) {
         for(int var6 = -2; var6 <= 2; ++var6) {
            // Skips the four corners where both offsets are 2, which leaves 21 columns.
            if(Math.abs(var5) != 2 || Math.abs(var6) != 2) {
               int var7 = var4 + var6;
               int var8 = var2 + var5;

               // Scans six levels, from two above var3 down to three below, and stops at the first
               // air or leaves block; flag 2 is passed through to setBlockWithFlags.
               for(int var9 = var3 + 2; var9 >= var3 - 3; --var9) {
                  Block3 var10;
                  if((var10 = var1.getBlockStateAt(var8, var9, var7)) == Blocks.AIR || var10 == Blocks.LEAVES) {
                     this.setBlockWithFlags(var1, var8, var9, var7, Blocks.LEAVES, 2);
                     break;
                  }

                  // A solid block below var3 ends the column with nothing placed, so leaves never
                  // go under ground; solid blocks at or above var3 are skipped over.
                  if(var10.material != Block.AIR && var9 < var3) {
                     break;
                  }
               }
            }
         }
      }

   }

   @Override
   public final void randomTick(AbstractWorld var1, Random var2, int var3, int var4, int var5) {
      // The four discs are centered just outside the corners of the 2x2 trunk that spans
      // var3..var3+1 and var5..var5+1.
      this.placeLeafDisc(var1, var3 - 1, var4, var5 - 1);
      this.placeLeafDisc(var1, var3 + 2, var4, var5 - 1);
      this.placeLeafDisc(var1, var3 - 1, var4, var5 + 2);
      this.placeLeafDisc(var1, var3 + 2, var4, var5 + 2);

      for(int var6 = 0; var6 < 5; ++var6) {
         int var7;
         // One roll in 0..63 gives two coordinates in 0..7; for example, 58 gives var8 = 2 and
         // var7 = 7.
         int var8 = (var7 = var2.nextInt(64)) % 8;
         var7 /= 8;
         // Only rolls on the border of the 8x8 grid are used (28 of 64 cells), so each of the five
         // tries places a disc with chance 28/64, at offsets from -3 to 4 that ring the trunk.
         if(var8 == 0 || var8 == 7 || var7 == 0 || var7 == 7) {
            this.placeLeafDisc(var1, var3 - 3 + var8, var4, var5 - 3 + var7);
         }
      }

   }

   @Override
   public final boolean generate(AbstractWorld var1, Random var2, int var3, int var4, int var5) {
      int var8 = this.getTrunkHeight(var2);
      if(!canPlaceTrunk(var1, var2, var3, var4, var5, var8)) {
         return false;
      } else {
         // var6 is the y just above the last trunk block, where the crown's top layer sits.
         int var6 = var4 + var8;
         int var7 = var2.nextInt(5);
         if(this.large) {
            var7 += this.baseHeight;
         } else {
            var7 += 3;
         }

         // Leaf layers grow wider towards the bottom of the crown.
         int var9 = 0;

         for(int var10 = var6 - var7; var10 <= var6; ++var10) {
            int var11 = var6 - var10;
            // The radius is the share of the crown above this layer, scaled to 3.5 and floored:
            // with var7 = 4 the layers from bottom to top get 3, 2, 1, 0, 0.
            int var12 = MathHelper.floorFloat((float)var11 / (float)var7 * 3.5F);
            // A layer that repeats the previous radius on an even y gets one extra ring. The
            // bottom layer never does, because var9 starts at 0, and the top layer is excluded by
            // var11 > 0.
            this.placeLeaves(var1, var3, var10, var5, var12 + (var11 > 0 && var12 == var9 && (var10 & 1) == 0 ? 1 : 0));
            var9 = var12;
         }

         // The 2x2 trunk only replaces air and leaves.
         for(int var10 = 0; var10 < var8; ++var10) {
            Block3 var13 = var1.getBlockStateAt(var3, var4 + var10, var5);
            if(var13.material != Block.AIR) {
               if(var13.material == Block.leavesComponent) {
                  this.setBlockWithFlags(var1, var3, var4 + var10, var5, Blocks.LOG, this.leafRadius);
               }
            } else {
               this.setBlockWithFlags(var1, var3, var4 + var10, var5, Blocks.LOG, this.leafRadius);
            }

            // The other three trunk columns stop one block lower than the column at var3, var5.
            if(var10 < var8 - 1) {
               Block3 var14 = var1.getBlockStateAt(var3 + 1, var4 + var10, var5);
               if(var14.material != Block.AIR) {
                  if(var14.material == Block.leavesComponent) {
                     this.setBlockWithFlags(var1, var3 + 1, var4 + var10, var5, Blocks.LOG, this.leafRadius);
                  }
               } else {
                  this.setBlockWithFlags(var1, var3 + 1, var4 + var10, var5, Blocks.LOG, this.leafRadius);
               }

               Block3 var15 = var1.getBlockStateAt(var3 + 1, var4 + var10, var5 + 1);
               if(var15.material != Block.AIR) {
                  if(var15.material == Block.leavesComponent) {
                     this.setBlockWithFlags(var1, var3 + 1, var4 + var10, var5 + 1, Blocks.LOG, this.leafRadius);
                  }
               } else {
                  this.setBlockWithFlags(var1, var3 + 1, var4 + var10, var5 + 1, Blocks.LOG, this.leafRadius);
               }

               Block3 var16 = var1.getBlockStateAt(var3, var4 + var10, var5 + 1);
               if(var16.material != Block.AIR) {
                  if(var16.material == Block.leavesComponent) {
                     this.setBlockWithFlags(var1, var3, var4 + var10, var5 + 1, Blocks.LOG, this.leafRadius);
                  }
               } else {
                  this.setBlockWithFlags(var1, var3, var4 + var10, var5 + 1, Blocks.LOG, this.leafRadius);
               }
            }
         }

         return true;
      }
   }

   public PineTreeFeature(boolean var1, boolean var2) {
      // Passes var1 and four fixed values to TrunkFeature; var2 becomes the large flag.
      super(var1, 13, 15, 1, 1);
      this.large = var2;
   }
}
