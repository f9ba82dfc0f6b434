/*
 * Runs a fire block that ages through metadata 0..15, burns neighbors, spreads into air and goes
 * out. It also draws flame particles and sound on random display ticks. Two tables indexed by
 * block registry index drive spreading: encouragement, the pull toward a block, and flammability,
 * how likely it is consumed. Both stay 0 until registerFlammability fills them on the shared
 * Blocks.fire instance. updateTick reschedules itself, so fire keeps working only through that
 * chain of scheduled ticks, which onBlockAdded starts.
 */
package unnamed;

import java.util.Random;

public final class FireBlock extends Block3 {
   /**
    * Indexed by block registry index, this sets how strongly a block draws fire into the air cells
    * beside it. canCatchFire treats any value above 0 as flammable.
    */
   private int[] encouragements;
   private ImageLoadTask cachedY;
   public BlockStateValue[] fireIcons;
   /**
    * Indexed the same way, this is the chance that tryToCatchFire consumes a block; both tables
    * have 256 slots.
    */
   private int[] flammabilities;
   
   public FireBlock() {
      super(Block.grassComponent);
      this.encouragements = new int[256];
      this.flammabilities = new int[256];
      this.ticksRandomly = true;
   }

   @Override
   public void randomDisplayTick(AbstractWorld var1, int var2, int var3, int var4, Random var5) {
      // One call in 24 plays a sound with volume 1.0 to 2.0 and pitch 0.3 to 1.0.
      if (var5.nextInt(24) == 0) {
         var1.playSound((float)var2 + 0.5F, (float)var3 + 0.5F, (float)var4 + 0.5F, StringConstants.stringTable[1007], 1.0F + var5.nextFloat(), var5.nextFloat() * 0.7F + 0.3F, false);
      }

      // With nothing solid or flammable below, flames cling to the sides: each flammable neighbor
      // gets 2 particles within 0.1 of the face it shares with this cell.
      if (!AbstractWorld.isBlockSolid(var1, var2, var3 - 1, var4) && !Blocks.fire.canCatchFire(var1, var2, var3 - 1, var4)) {
         float var6;
         float var7;
         float var8;
         int var9;
         if (Blocks.fire.canCatchFire(var1, var2 - 1, var3, var4)) {
            for(var9 = 0; var9 < 2; ++var9) {
               var6 = (float)var2 + var5.nextFloat() * 0.1F;
               var7 = (float)var3 + var5.nextFloat();
               var8 = (float)var4 + var5.nextFloat();
               var1.spawnParticle(ClientStrings.stringTable[453], (double)var6, (double)var7, (double)var8, 0.0D, 0.0D, 0.0D);
            }
         }

         if (Blocks.fire.canCatchFire(var1, var2 + 1, var3, var4)) {
            for(var9 = 0; var9 < 2; ++var9) {
               var6 = (float)(var2 + 1) - var5.nextFloat() * 0.1F;
               var7 = (float)var3 + var5.nextFloat();
               var8 = (float)var4 + var5.nextFloat();
               var1.spawnParticle(ClientStrings.stringTable[453], (double)var6, (double)var7, (double)var8, 0.0D, 0.0D, 0.0D);
            }
         }

         if (Blocks.fire.canCatchFire(var1, var2, var3, var4 - 1)) {
            for(var9 = 0; var9 < 2; ++var9) {
               var6 = (float)var2 + var5.nextFloat();
               var7 = (float)var3 + var5.nextFloat();
               var8 = (float)var4 + var5.nextFloat() * 0.1F;
               var1.spawnParticle(ClientStrings.stringTable[453], (double)var6, (double)var7, (double)var8, 0.0D, 0.0D, 0.0D);
            }
         }

         if (Blocks.fire.canCatchFire(var1, var2, var3, var4 + 1)) {
            for(var9 = 0; var9 < 2; ++var9) {
               var6 = (float)var2 + var5.nextFloat();
               var7 = (float)var3 + var5.nextFloat();
               var8 = (float)(var4 + 1) - var5.nextFloat() * 0.1F;
               var1.spawnParticle(ClientStrings.stringTable[453], (double)var6, (double)var7, (double)var8, 0.0D, 0.0D, 0.0D);
            }
         }

         if (Blocks.fire.canCatchFire(var1, var2, var3 + 1, var4)) {
            for(var9 = 0; var9 < 2; ++var9) {
               var6 = (float)var2 + var5.nextFloat();
               var7 = (float)(var3 + 1) - var5.nextFloat() * 0.1F;
               var8 = (float)var4 + var5.nextFloat();
               var1.spawnParticle(ClientStrings.stringTable[453], (double)var6, (double)var7, (double)var8, 0.0D, 0.0D, 0.0D);
            }
         }
      } else {
         // Otherwise 3 particles appear in the upper half of the cell.
         for(int var10 = 0; var10 < 3; ++var10) {
            float var11 = (float)var2 + var5.nextFloat();
            float var12 = (float)var3 + var5.nextFloat() * 0.5F + 0.5F;
            float var13 = (float)var4 + var5.nextFloat();
            var1.spawnParticle(ClientStrings.stringTable[453], (double)var11, (double)var12, (double)var13, 0.0D, 0.0D, 0.0D);
         }
      }

   }

   @Override
   public void register(KeyedLookup var1) {
      // Two icons are resolved from the description id plus two suffixes. getSubItem always
      // returns the first; getFireIcon returns either by index.
      this.fireIcons = new BlockStateValue[]{var1.resolve(this.getDescriptionId() + CrashMessages.stringTable[813]), var1.resolve(this.getDescriptionId() + CrashMessages.stringTable[814])};
   }

   @Override
   public int tickRate(AbstractWorld var1) {
      return 30;
   }

   @Override
   public void onNeighborBlockChange(AbstractWorld var1, int var2, int var3, int var4, Block3 var5) {
      // Fire needs a solid block below or a flammable neighbor, and losing both removes it at
      // once.
      if (!AbstractWorld.isBlockSolid(var1, var2, var3 - 1, var4) && !this.hasFlammableNeighbor(var1, var2, var3, var4)) {
         var1.setBlockToAir(var2, var3, var4);
      }
   }

   public boolean canCatchFire(BlockAccess var1, int var2, int var3, int var4) {
      // Reads the encouragement table, not flammability, so a block with encouragement 0 counts as
      // not flammable.
      return this.encouragements[Block3.blockRegistry.indexOf(var1.getBlockStateAt(var2, var3, var4))] > 0;
   }

   @Override
   public BlockStateValue getSubItem(int var1, int var2) {
      return this.fireIcons[0];
   }

   public BlockStateValue getFireIcon(int var1) {
      return this.fireIcons[var1];
   }

   @Override
   public boolean canPlaceBlockAt(AbstractWorld var1, int var2, int var3, int var4) {
      return AbstractWorld.isBlockSolid(var1, var2, var3 - 1, var4) || this.hasFlammableNeighbor(var1, var2, var3, var4);
   }

   @Override
   public int getRenderType() {
      return 3;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public boolean ticksRandomly() {
      return false;
   }

   @Override
   public void updateTick(AbstractWorld var1, int var2, int var3, int var4, Random var5) {
      // All burn and spread logic runs only while this extras flag is set; otherwise the tick does
      // nothing and schedules no further tick.
      if (var1.worldInfo.getExtras().isFlagSet(CrashMessages.stringTable[812])) {
         // var6 marks fire that never burns out by itself: fire on netherrack, or on fireSource
         // when the world settings are a SessionStore.
         boolean var6 = var1.getBlockStateAt(var2, var3 - 1, var4) == Blocks.netherrack;
         if (var1.worldSettings instanceof SessionStore && var1.getBlockStateAt(var2, var3 - 1, var4) == Blocks.fireSource) {
            var6 = true;
         }

         if (!this.canPlaceBlockAt(var1, var2, var3, var4)) {
            var1.setBlockToAir(var2, var3, var4);
         }

         int var7;
         // Fire that is not permanent dies when rain falls on its cell or on any of its four
         // horizontal neighbors.
         if (!var6 && var1.isRaining() && (var1.isRainingAt(var2, var3, var4) || var1.isRainingAt(var2 - 1, var3, var4) || var1.isRainingAt(var2 + 1, var3, var4) || var1.isRainingAt(var2, var3, var4 - 1) || var1.isRainingAt(var2, var3, var4 + 1))) {
            var1.setBlockToAir(var2, var3, var4);
         } else {
            // nextInt(3)/2 is 1 only for a roll of 2, so below 15 the age rises by one about once
            // in three ticks. var7 keeps the age read before this step.
            if ((var7 = var1.getBlockMetadata(var2, var3, var4)) < 15) {
               var1.setBlockMetadataWithFlags(var2, var3, var4, var7 + var5.nextInt(3) / 2, 4);
            }

            // The next tick comes 30 to 39 ticks later.
            var1.scheduleBlockUpdate(var2, var3, var4, this, 30 + var5.nextInt(10));
            if (!var6 && !this.hasFlammableNeighbor(var1, var2, var3, var4)) {
               // With no fuel around, fire dies over a non-solid block or once older than 3, and
               // lingers on solid ground only while young.
               if (!AbstractWorld.isBlockSolid(var1, var2, var3 - 1, var4) || var7 > 3) {
                  var1.setBlockToAir(var2, var3, var4);
               }
            } else if (var6 || this.canCatchFire(var1, var2, var3 - 1, var4) || var7 != 15 || var5.nextInt(4) != 0) {
               Biome var8;
               // A biome hotter than 0.85 cuts 50 from each burn roll's range, so neighbors burn
               // more often, and halves the spread chance in the loop below.
               boolean var9 = (var8 = var1.getBiome(var2, var4)).temperature > 0.85F;
               byte var10 = 0;
               if (var9) {
                  var10 = -50;
               }

               // Horizontal neighbors roll against 300 and the cells above and below against 250.
               // Leaves, with flammability 60, burn as a side neighbor 60 times in 300, or 1 in 5.
               this.tryToCatchFire(var1, var2 + 1, var3, var4, 300 + var10, var5, var7);
               this.tryToCatchFire(var1, var2 - 1, var3, var4, 300 + var10, var5, var7);
               this.tryToCatchFire(var1, var2, var3 - 1, var4, 250 + var10, var5, var7);
               this.tryToCatchFire(var1, var2, var3 + 1, var4, 250 + var10, var5, var7);
               this.tryToCatchFire(var1, var2, var3, var4 - 1, 300 + var10, var5, var7);
               this.tryToCatchFire(var1, var2, var3, var4 + 1, 300 + var10, var5, var7);

               // spread into empty spaces around the fire, less likely the higher up they are
               for(int var11 = var2 - 1; var11 <= var2 + 1; ++var11) {
                  for(int var12 = var4 - 1; var12 <= var4 + 1; ++var12) {
                     for(int var13 = var3 - 1; var13 <= var3 + 4; ++var13) {
                        if (var11 != var2 || var13 != var3 || var12 != var4) {
                           // Cells up to one level above the fire roll against 100, and each
                           // further level adds 100, so y+4 rolls against 400.
                           int var15 = 100;
                           if (var13 > var3 + 1) {
                              var15 = 100 + (var13 - (var3 + 1)) * 100;
                           }

                           int var14;
                           if (!var1.isAirBlock(var11, var13, var12)) {
                              var14 = 0;
                           } else {
                              // Only air cells can ignite. Their score is the highest
                              // encouragement among their six neighbors, found by nesting
                              // getNeighborEncouragement calls from 0.
                              var14 = this.getNeighborEncouragement(var1, var11, var13, var12 + 1, this.getNeighborEncouragement(var1, var11, var13, var12 - 1, this.getNeighborEncouragement(var1, var11, var13 + 1, var12, this.getNeighborEncouragement(var1, var11, var13 - 1, var12, this.getNeighborEncouragement(var1, var11 - 1, var13, var12, this.getNeighborEncouragement(var1, var11 + 1, var13, var12, 0))))));
                           }

                           if (var14 > 0) {
                              // Example: encouragement 30, difficulty id 2 and age 0 give
                              // (30+40+14)/30 = 2. A roll of 0..2 out of 100 then ignites the
                              // cell, 3 in 100, and older fire divides by more and spreads less.
                              int var17 = (var14 + 40 + var1.difficulty.id * 7) / (var7 + 30);
                              if (var9) {
                                 var17 /= 2;
                              }

                              if (var17 > 0 && var5.nextInt(var15) <= var17 && (!var1.isRaining() || !var1.isRainingAt(var11, var13, var12)) && !var1.isRainingAt(var11 - 1, var13, var12) && !var1.isRainingAt(var11 + 1, var13, var12) && !var1.isRainingAt(var11, var13, var12 - 1) && !var1.isRainingAt(var11, var13, var12 + 1)) {
                                 int var16;
                                 // New fire starts at the parent's age, plus 1 with chance 1 in 5,
                                 // capped at 15.
                                 if ((var16 = var7 + var5.nextInt(5) / 4) > 15) {
                                    var16 = 15;
                                 }

                                 var1.setBlockAndMeta(var11, var13, var12, this, var16, 3);
                              }
                           }
                        }
                     }
                  }
               }

            } else {
               // Reached only for fire that is age 15, not permanent, and over a non-flammable
               // block, after a 1-in-4 roll.
               var1.setBlockToAir(var2, var3, var4);
            }
         }
      }
   }

   @Override
   public BoundingBox2 getCollisionBoundingBox(AbstractWorld var1, int var2, int var3, int var4) {
      return null;
   }

   @Override
   public boolean isCollidable() {
      return false;
   }

   // per block id: chance to spread fire onto the block, chance for the block to burn
   private void setFireInfo(int var1, int var2, int var3) {
      this.encouragements[var1] = var2;
      this.flammabilities[var1] = var3;
   }

   @Override
   public ColorCode getStateForMeta(int var1) {
      return ColorCode.colorSlot4;
   }

   @Override
   public void onBlockAdded(AbstractWorld var1, int var2, int var3, int var4) {
      // A new fire schedules its first tick only when supported. When dimensionId is 0 or less and
      // WallVineBlock.hasAdjacentSupport returns true, nothing happens here and no tick is
      // scheduled.
      if (var1.worldSettings.dimensionId > 0 || !WallVineBlock.hasAdjacentSupport(var1, var2, var3, var4)) {
         if (AbstractWorld.isBlockSolid(var1, var2, var3 - 1, var4) || this.hasFlammableNeighbor(var1, var2, var3, var4)) {
            var1.scheduleBlockUpdate(var2, var3, var4, this, 30 + var1.rand.nextInt(10));
         } else {
            var1.setBlockToAir(var2, var3, var4);
         }
      }
   }

   private boolean hasFlammableNeighbor(AbstractWorld var1, int var2, int var3, int var4) {
      // Checks all six face neighbors with canCatchFire.
      return this.canCatchFire(var1, var2 + 1, var3, var4) || this.canCatchFire(var1, var2 - 1, var3, var4) || this.canCatchFire(var1, var2, var3 - 1, var4) || this.canCatchFire(var1, var2, var3 + 1, var4) || this.canCatchFire(var1, var2, var3, var4 - 1) || this.canCatchFire(var1, var2, var3, var4 + 1);
   }

   private int getNeighborEncouragement(AbstractWorld var1, int var2, int var3, int var4, int var5) {
      int var6;
      // Returns the larger of this cell's encouragement and var5, so chained calls starting from 0
      // yield the maximum over several cells.
      return (var6 = this.encouragements[Block3.blockRegistry.indexOf(var1.getBlockStateAt(var2, var3, var4))]) > var5 ? var6 : var5;
   }

   @Override
   public int quantityDropped(Random var1) {
      return 0;
   }

   private void tryToCatchFire(AbstractWorld var1, int var2, int var3, int var4, int var5, Random var6, int var7) {
      // A block is consumed only when a roll below var5 falls under its flammability. Flammability
      // 0 never burns, and 100 against 300 burns one time in three.
      if (var6.nextInt(var5) < this.flammabilities[Block3.blockRegistry.indexOf(var1.getBlockStateAt(var2, var3, var4))]) {
         // Read before the block is replaced, because setBlockAndMeta or setBlockToAir changes what is
         // stored there.
         boolean var8 = var1.getBlockStateAt(var2, var3, var4) == Blocks.coloredBlock;
         // Age 0 replaces the block with fire 5 times in 10, and age 15 only 5 times in 25. When
         // the roll fails, or rain falls on the cell (isRainingAt), the block becomes air.
         if (var6.nextInt(var7 + 10) < 5 && !var1.isRainingAt(var2, var3, var4)) {
            int var9;
            if ((var9 = var7 + var6.nextInt(5) / 4) > 15) {
               var9 = 15;
            }

            var1.setBlockAndMeta(var2, var3, var4, this, var9, 3);
         } else {
            var1.setBlockToAir(var2, var3, var4);
         }

         // For coloredBlock, onRemoved is called with 1 after its cell has already been replaced.
         if (var8) {
            Blocks.coloredBlock.onRemoved(var1, var2, var3, var4, 1);
         }
      }

   }

   /**
    * Fills both tables as (encouragement, flammability) pairs, and until it runs every block reads
    * 0 and nothing burns. For example, logs at 5, 5 catch and burn slowly, while leaves at 30, 60
    * catch readily and burn fast.
    */
   public static void registerFlammability() {
      FireBlock var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.planks), 5, 20);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.doubleWoodenSlab), 5, 20);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.woodenSlab), 5, 20);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.fence), 5, 20);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.oakStairs), 5, 20);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.birchStairs), 5, 20);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.spruceStairs), 5, 20);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.jungleStairs), 5, 20);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.log), 5, 5);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.log2), 5, 5);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.leaves), 30, 60);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.leaves2), 30, 60);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.bookshelf), 30, 20);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.coloredBlock), 15, 100);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.lavaTile), 60, 100);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.animationBlock), 60, 100);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.tntState), 60, 100);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.bed), 60, 100);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.deadBush), 30, 60);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.ladder), 15, 100);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.soulSand), 5, 5);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.sponge2), 60, 20);
      var0 = Blocks.fire;
      var0.setFireInfo(Block3.blockRegistry.indexOf(Blocks.spongeBlock), 60, 20);
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }
}
