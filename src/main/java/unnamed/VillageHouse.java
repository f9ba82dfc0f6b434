/*
 * Builds one village house piece inside a box 9 wide, 7 high and 11 deep, rotated by the given
 * orientation. create makes a piece only where its box fits. generate first moves the piece to the
 * ground. It then lays walls, floor, the stair roof, windows, fences, furniture, two doors and a
 * torch, clears the space above, fills below, and spawns villagers. averageGroundLevel is shared
 * between calls to generate, so the vertical shift is applied only once.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class VillageHouse extends AbstractTreeFeature {
   private EmptyElement material;
   private WireRenderer decorRule;
   private NodeExpander roofType;
   private SmoothedValue wallType;

   public static VillageHouse create(GenerationState state, List list, Random random, int x, int y, int z, int orientation, int type) {
      BlockBox box;
      // Returns null when the rotated box fails canGoDeeper or intersects a piece already in list.
      // The caller must then handle the missing piece.
      if (canGoDeeper(box = BlockBox.rotated(x, y, z, 0, 0, 0, 9, 7, 11, orientation)) && WorldGenLevel.findIntersecting(list, box) == null) {
         return new VillageHouse(state, type, random, box, orientation);
      } else {
         return null;
      }
   }

   @Override
   public final int getPlacementOffset(int index) {
      // Only index 0 gets an offset, of 4. Every other index gets 0.
      return index == 0 ? 4 : 0;
   }

   public VillageHouse(GenerationState state, int type, Random random, BlockBox box, int orientation) {
      super(state, type);
      this.rotation = orientation;
      this.boundingBox = box;
   }

   public VillageHouse() {
   }

   @Override
   public final boolean generate(AbstractWorld world, Random random, BlockBox box) {
      // On first generation, move the piece to the average ground height.
      if (averageGroundLevel < 0) {
         averageGroundLevel = getAverageGroundLevel(world, box);
         // If no ground level was found, the method reports success without building.
         // averageGroundLevel stays negative, so a later call tries again.
         if (averageGroundLevel < 0) {
            return true;
         }

         // The shift makes maxY equal ground + 6, which puts minY on the ground for a box 7 high.
         // For example, maxY 75 and ground 64 give a shift of 64 - 75 + 7 - 1 = -5, so maxY
         // becomes 70.
         boundingBox.shift(0, averageGroundLevel - boundingBox.maxY + 7 - 1, 0);
      }

      Block3 block;
      // block is assigned inside the argument list, so the same block fills both the edges and the
      // inside. Later calls reuse it until it is reassigned.
      fillBoxWithEdges(world, box, 1, 1, 1, 7, 4, 4, (block = Blocks.wallBlock), block, false);
      fillBoxWithEdges(world, box, 2, 1, 6, 8, 4, 10, (block = Blocks.wallBlock), block, false);
      fillBoxWithEdges(world, box, 2, 0, 6, 8, 0, 10, (block = Blocks.roofBlock), block, false);
      placeBlock(world, Blocks.innerBlock, 0, 6, 0, 6, box);
      fillBoxWithEdges(world, box, 2, 1, 6, 2, 1, 10, (block = Blocks.pillarBlock), block, false);
      fillBoxWithEdges(world, box, 8, 1, 6, 8, 1, 10, block, block, false);
      fillBoxWithEdges(world, box, 3, 1, 10, 7, 1, 10, block, block, false);
      fillBoxWithEdges(world, box, 1, 0, 1, 7, 0, 4, (block = Blocks.trimBlock), block, false);
      fillBoxWithEdges(world, box, 0, 0, 0, 0, 3, 5, (block = Blocks.innerBlock), block, false);
      fillBoxWithEdges(world, box, 8, 0, 0, 8, 3, 5, block, block, false);
      fillBoxWithEdges(world, box, 1, 0, 0, 7, 1, 0, block, block, false);
      fillBoxWithEdges(world, box, 1, 0, 5, 7, 1, 5, block, block, false);
      fillBoxWithEdges(world, box, 1, 2, 0, 7, 3, 0, (block = Blocks.trimBlock), block, false);
      fillBoxWithEdges(world, box, 1, 2, 5, 7, 3, 5, block, block, false);
      fillBoxWithEdges(world, box, 0, 4, 1, 8, 4, 1, block, block, false);
      fillBoxWithEdges(world, box, 0, 4, 4, 8, 4, 4, block, block, false);
      fillBoxWithEdges(world, box, 0, 5, 2, 8, 5, 3, block, block, false);
      placeBlock(world, Blocks.trimBlock, 0, 0, 4, 2, box);
      placeBlock(world, Blocks.trimBlock, 0, 0, 4, 3, box);
      placeBlock(world, Blocks.trimBlock, 0, 8, 4, 2, box);
      placeBlock(world, Blocks.trimBlock, 0, 8, 4, 3, box);
      // Both metadata values come from stairBlock, which leaves block holding stairBlock for the
      // roof loop below.
      int stairMeta = getMetadataWithOffset(block = Blocks.stairBlock, 3);
      int oppositeStairMeta = getMetadataWithOffset(block, 2);

      // Stair roof rising from both long sides.
      int row;
      int col;
      // Each row raises the stairs one level and moves both sides inward. Row -1 puts stairs at
      // y=3 on z=-1 and z=6. Row 2 puts them at y=6 on z=2 and z=3, where the two sides meet.
      for(row = -1; row <= 2; ++row) {
         for(col = 0; col <= 8; ++col) {
            placeBlock(world, block, stairMeta, col, 4 + row, row, box);
            placeBlock(world, block, oppositeStairMeta, col, 4 + row, 5 - row, box);
         }
      }

      placeBlock(world, Blocks.windowBlock, 0, 0, 2, 1, box);
      placeBlock(world, Blocks.windowBlock, 0, 0, 2, 4, box);
      placeBlock(world, Blocks.windowBlock, 0, 8, 2, 1, box);
      placeBlock(world, Blocks.windowBlock, 0, 8, 2, 4, box);
      placeBlock(world, Blocks.fenceBlock, 0, 0, 2, 2, box);
      placeBlock(world, Blocks.fenceBlock, 0, 0, 2, 3, box);
      placeBlock(world, Blocks.fenceBlock, 0, 8, 2, 2, box);
      placeBlock(world, Blocks.fenceBlock, 0, 8, 2, 3, box);
      placeBlock(world, Blocks.fenceBlock, 0, 2, 2, 5, box);
      placeBlock(world, Blocks.fenceBlock, 0, 3, 2, 5, box);
      placeBlock(world, Blocks.fenceBlock, 0, 5, 2, 0, box);
      placeBlock(world, Blocks.fenceBlock, 0, 6, 2, 5, box);
      placeBlock(world, Blocks.pillarBlock, 0, 2, 1, 3, box);
      placeBlock(world, Blocks.beamBlock, 0, 2, 2, 3, box);
      placeBlock(world, Blocks.trimBlock, 0, 1, 1, 4, box);
      placeBlock(world, Blocks.stairBlock, getMetadataWithOffset(Blocks.stairBlock, 3), 2, 1, 4, box);
      placeBlock(world, Blocks.stairBlock, getMetadataWithOffset(Blocks.stairBlock, 1), 1, 1, 3, box);
      fillBoxWithEdges(world, box, 5, 0, 1, 7, 0, 3, (block = Blocks.floorBlock), block, false);
      placeBlock(world, Blocks.floorBlock, 0, 6, 1, 1, box);
      placeBlock(world, Blocks.floorBlock, 0, 6, 1, 2, box);
      placeBlock(world, Blocks.wallBlock, 0, 2, 1, 0, box);
      placeBlock(world, Blocks.wallBlock, 0, 2, 2, 0, box);
      placeBlock(world, Blocks.doorBlock, 0, 2, 3, 1, box);
      placeDoor(world, box, 2, 1, 0, getMetadataWithOffset(Blocks.bedBlock, 1));
      // The torch goes at (2,0,-1) only if that spot is hollow and the block under it is not. This
      // also reassigns block, so nothing after this point may rely on its earlier value.
      if ((block = getBlockAt(world, 2, 0, -1, box)).material == Block.hollowComponent && (block = getBlockAt(world, 2, -1, -1, box)).material != Block.hollowComponent) {
         placeBlock(world, Blocks.torchBlock, getMetadataWithOffset(Blocks.torchBlock, 3), 2, 0, -1, box);
      }

      placeBlock(world, Blocks.wallBlock, 0, 6, 1, 5, box);
      placeBlock(world, Blocks.wallBlock, 0, 6, 2, 5, box);
      placeBlock(world, Blocks.doorBlock, 0, 6, 3, 4, box);
      // A second door mirrors the first, on the z=5 wall instead of z=0.
      placeDoor(world, box, 6, 1, 5, getMetadataWithOffset(Blocks.bedBlock, 1));

      // This pass covers only the 9 by 5 footprint at z 0 to 4. For each column it clears from y=7
      // upward and fills innerBlock downward from y=-1.
      for(row = 0; row < 5; ++row) {
         for(col = 0; col < 9; ++col) {
            clearUpwards(world, col, 7, row, box);
            fillDownwards(world, Blocks.innerBlock, 0, col, -1, row, box);
         }
      }

      spawnVillagers(world, box, 4, 1, 2, 2);
      return true;
   }
}
