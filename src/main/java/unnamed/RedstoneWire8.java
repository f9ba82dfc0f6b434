/*
 * Spreads a leveled block on scheduled ticks: each tick recomputes the level from the four
 * horizontal neighbors and the block above, then stores it or removes the block. It then flows
 * down if possible, and otherwise sideways toward the directions with the cheapest route to a cell
 * over a non-isSolid block. Levels 8 and up mark flow fed from above; zeroCount and the direction
 * arrays are shared per-tick scratch state.
 */
package unnamed;

import java.util.Random;

public final class RedstoneWire8 extends BlockFluid {

   /**
    * Indexes 0 to 3 step to x-1, x+1, z-1 and z+1. This array and pathCosts are reused and
    * overwritten by every updateTick call.
    */
   private boolean[] allowedDirections = new boolean[4];
   private int[] pathCosts;
   /**
    * Level-0 neighbors seen this tick; updateTick resets it before the scan and reads it for the
    * iceComponent rule.
    */
   private int zeroCount;


   /**
    * Only cells canConnect accepts are filled; the old block drops as an item, or smoke spawns
    * instead for bedComponent.
    */
   private void updateWire(AbstractWorld world, int x, int y, int z, int level) {
      if(this.canConnect(world, x, y, z)) {
         Block3 block = world.getBlockStateAt(x, y, z);
         if(this.material == Block.bedComponent) {
            this.spawnSmokeParticles(world, x, y, z);
         } else {
            block.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
         }

         world.setBlockAndMeta(x, y, z, this, level, 3);
      }

   }

   /**
    * Folds one neighbor into a running minimum: a negative currentLowest means none yet, unleveled
    * neighbors are skipped, and a level of 8 or more counts as 0. That mapping comes after the
    * zero count, so an 8 adds nothing to zeroCount.
    */
   private int getPowerFrom(AbstractWorld world, int x, int y, int z, int currentLowest) {
      int neighborLevel;
      if((neighborLevel = this.getFlowDecay(world, x, y, z)) < 0) {
         return currentLowest;
      } else {
         if(neighborLevel == 0) {
            ++this.zeroCount;
         }

         if(neighborLevel >= 8) {
            neighborLevel = 0;
         }

         return currentLowest >= 0 && neighborLevel >= currentLowest?currentLowest:neighborLevel;
      }
   }

   @Override
   public final boolean isCollidable() {
      return true;
   }

   private void setWirePower(AbstractWorld world, int x, int y, int z) {
      int metadata = world.getBlockMetadata(x, y, z);
      // Swaps in the block registered right after this one, keeping the metadata.
      world.setBlockAndMeta(x, y, z, Block3.getBlockById(Block3.blockRegistry.indexOf(this) + 1), metadata, 2);
   }

   @Override
   public final void onBlockAdded(AbstractWorld world, int x, int y, int z) {
      super.onBlockAdded(world, x, y, z);
      // The update is scheduled only if the block was not replaced during super.onBlockAdded.
      if(world.getBlockStateAt(x, y, z) == this) {
         world.scheduleBlockUpdate(x, y, z, this, this.tickRate(world));
      }

   }

   /**
    * Depth-limited search, at most four steps, for a cell over a non-isSolid block; returns the
    * first such cost found in loop order, or 1000 if none.
    */
   private int findLowestCost(AbstractWorld world, int x, int y, int z, int cost, int fromDirection) {
      int lowestCost = 1000;

      for(int direction = 0; direction < 4; ++direction) {
         // never step back in the direction this step came from
         if((direction != 0 || fromDirection != 1) && (direction != 1 || fromDirection != 0) && (direction != 2 || fromDirection != 3) && (direction != 3 || fromDirection != 2)) {
            int sideX = x;
            int sideZ = z;
            if(direction == 0) {
               sideX = x - 1;
            }

            if(direction == 1) {
               ++sideX;
            }

            if(direction == 2) {
               sideZ = z - 1;
            }

            if(direction == 3) {
               ++sideZ;
            }

            if(!isSolid(world, sideX, y, sideZ) && (world.getBlockStateAt(sideX, y, sideZ).material != this.material || world.getBlockMetadata(sideX, y, sideZ) != 0)) {
               if(!isSolid(world, sideX, y - 1, sideZ)) {
                  return cost;
               }

               if(cost < 4) {
                  int sideCost;
                  if((sideCost = this.findLowestCost(world, sideX, y, sideZ, cost + 1, direction)) < lowestCost) {
                     lowestCost = sideCost;
                  }
               }
            }
         }
      }

      return lowestCost;
   }

   private static boolean isSolid(AbstractWorld world, int x, int y, int z) {
      Block3 block;
      // True for air, the listed blocks, gravelComponent material and any opaque material.
      return(block = world.getBlockStateAt(x, y, z)) == Blocks.air || block == Blocks.flowingWater || block == Blocks.flowingLava || block == Blocks.fire || block == Blocks.extensionHead || block.material == Block.gravelComponent || block.material.isOpaque();
   }

   private boolean canConnect(AbstractWorld world, int x, int y, int z) {
      Block blockMaterial;
      return (blockMaterial = world.getBlockStateAt(x, y, z).material) != this.material && blockMaterial != Block.bedComponent && !isSolid(world, x, y, z);
   }

   @Override
   public final void updateTick(AbstractWorld world, int x, int y, int z, Random random) {
      int level = this.getFlowDecay(world, x, y, z);
      // bedComponent spreads 2 per block outside hell worlds; everything else spreads 1.
      int spread = this.material == Block.bedComponent && !world.worldSettings.isHellWorld()?2:1;
      int tickDelay = this.tickRate(world);
      if(level > 0) {
         this.zeroCount = 0;
         int adjacentLowest;
         int newLevel;
         // -100 means no neighbor yet; with none found, or lowest plus spread at 8 or more,
         // newLevel becomes -1 and the block is removed. Example: neighbors 0 and 3 with spread 1
         // give 1.
         if((newLevel = (adjacentLowest = this.getPowerFrom(world, x, y, z + 1, this.getPowerFrom(world, x, y, z - 1, this.getPowerFrom(world, x + 1, y, z, this.getPowerFrom(world, x - 1, y, z, -100))))) + spread) >= 8 || adjacentLowest < 0) {
            newLevel = -1;
         }

         // A leveled block above overrides this: 8 or more is kept, lower values gain 8.
         if(this.getFlowDecay(world, x, y + 1, z) >= 0) {
            int aboveLevel;
            if((aboveLevel = this.getFlowDecay(world, x, y + 1, z)) >= 8) {
               newLevel = aboveLevel;
            } else {
               newLevel = aboveLevel + 8;
            }
         }

         // Two or more level-0 neighbors reset an iceComponent block to 0 over a solid material or
         // over a level-0 block of this material.
         if(this.zeroCount >= 2 && this.material == Block.iceComponent) {
            if(world.getBlockStateAt(x, y - 1, z).material.isSolid()) {
               newLevel = 0;
            } else if(world.getBlockStateAt(x, y - 1, z).material == this.material && world.getBlockMetadata(x, y - 1, z) == 0) {
               newLevel = 0;
            }
         }

         // A rising bedComponent level waits four times as long in three of four cases.
         if(this.material == Block.bedComponent && level < 8 && newLevel < 8 && newLevel > level && random.nextInt(4) != 0) {
            tickDelay *= 4;
         }

         if(newLevel == level) {
            this.setWirePower(world, x, y, z);
         } else {
            level = newLevel;
            if(newLevel < 0) {
               world.removeBlock(x, y, z);
            } else {
               world.setBlockMetadataWithFlags(x, y, z, newLevel, 2);
               world.scheduleBlockUpdate(x, y, z, this, tickDelay);
               world.notifyNeighborBlocks(x, y, z, this);
            }
         }
      } else {
         this.setWirePower(world, x, y, z);
      }

      // Downward flow wins over sideways spread; levels under 8 gain 8 when sent down.
      if(this.canConnect(world, x, y - 1, z)) {
         if(this.material == Block.bedComponent && world.getBlockStateAt(x, y - 1, z).material == Block.iceComponent) {
            world.setBlockAndUpdate(x, y - 1, z, Blocks.stone);
            this.spawnSmokeParticles(world, x, y - 1, z);
         } else if(level >= 8) {
            this.updateWire(world, x, y - 1, z, level);
         } else {
            this.updateWire(world, x, y - 1, z, level + 8);
         }
      } else if(level >= 0 && (level == 0 || isSolid(world, x, y - 1, z))) {
         for(int direction = 0; direction < 4; ++direction) {
            this.pathCosts[direction] = 1000;
            int sideX = x;
            int sideZ = z;
            if(direction == 0) {
               sideX = x - 1;
            }

            if(direction == 1) {
               ++sideX;
            }

            if(direction == 2) {
               sideZ = z - 1;
            }

            if(direction == 3) {
               ++sideZ;
            }

            // Cells that pass isSolid or hold this material at level 0 keep 1000; a reachable cell
            // with a non-isSolid cell below costs 0.
            if(!isSolid(world, sideX, y, sideZ) && (world.getBlockStateAt(sideX, y, sideZ).material != this.material || world.getBlockMetadata(sideX, y, sideZ) != 0)) {
               if(isSolid(world, sideX, y - 1, sideZ)) {
                  this.pathCosts[direction] = this.findLowestCost(world, sideX, y, sideZ, 1, direction);
               } else {
                  this.pathCosts[direction] = 0;
               }
            }
         }

         int lowestCost = this.pathCosts[0];

         for(int direction = 1; direction < 4; ++direction) {
            if(this.pathCosts[direction] < lowestCost) {
               lowestCost = this.pathCosts[direction];
            }
         }

         for(int direction = 0; direction < 4; ++direction) {
            // All directions tied at the lowest cost are allowed, so flow can split; if all are
            // 1000, updateWire still rejects each blocked cell.
            this.allowedDirections[direction] = this.pathCosts[direction] == lowestCost;
         }

         boolean[] directions = this.allowedDirections;
         int sideLevel = level + spread;
         // Flow fed from above spreads sideways at level 1; at 8 or more nothing spreads. Example:
         // level 6 with spread 2 stops.
         if(level >= 8) {
            sideLevel = 1;
         }

         if(sideLevel >= 8) {
            return;
         }

         if(directions[0]) {
            this.updateWire(world, x - 1, y, z, sideLevel);
         }

         if(directions[1]) {
            this.updateWire(world, x + 1, y, z, sideLevel);
         }

         if(directions[2]) {
            this.updateWire(world, x, y, z - 1, sideLevel);
         }

         if(directions[3]) {
            this.updateWire(world, x, y, z + 1, sideLevel);
         }
      }

   }

   public RedstoneWire8(Block material) {
      super(material);
      this.pathCosts = new int[4];
   }
}
