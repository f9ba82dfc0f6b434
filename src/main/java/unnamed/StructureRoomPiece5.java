/*
 * Places a 5x5x5 structure piece from start coordinates and a rotation. createPiece rejects the
 * piece when isDeep is false or it overlaps a piece already listed. populate attaches one child on
 * a side chosen by rotation. generate fills the box with random blocks, builds a section with the
 * piece's terrain, and fills one end wall with edge blocks.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StructureRoomPiece5 extends StructureComponent {
   public static StructureRoomPiece5 createPiece(List listRef, Random rand, int x, int y, int z, int coordBaseMode, int componentType) {
      // Passes offsets -1, -1, 0 and extents 5, 5, 5, rotated by coordBaseMode.
      BlockBox box = BlockBox.rotated(x, y, z, -1, -1, 0, 5, 5, 5, coordBaseMode);
      // Returns null when rejected, so callers must check the result.
      return !isDeep(box) || WorldGenLevel.findIntersecting(listRef, box) != null ? null : new StructureRoomPiece5(componentType, rand, box, coordBaseMode);
   }

   public StructureRoomPiece5() {}

   public StructureRoomPiece5(int componentType, Random rand, BlockBox box, int coordBaseModeIn) {
      super(componentType);
      this.rotation = coordBaseModeIn;
      this.terrain = this.randomTerrainType(rand);
      this.boundingBox = box;
   }

   @Override
   public void populate(WorldGenLevel startPiece, List spawnList, Random rand) {
      // Rotations 2 and 3 use createRight and all others createLeft; generate splits on the same
      // rotations, so the child side and the edged wall stay paired.
      if (this.rotation != 2 && this.rotation != 3) {
         this.createLeft((StructureStartPiece)startPiece, spawnList, rand, 1, 1);
      } else {
         this.createRight((StructureStartPiece)startPiece, spawnList, rand, 1, 1);
      }

   }

   @Override
   public boolean generate(AbstractWorld worldIn, Random randomIn, BlockBox structureBoundingBoxIn) {
      // Places nothing and returns false when isAdjacentToSolid holds.
      if (this.isAdjacentToSolid(worldIn, structureBoundingBoxIn)) {
         return false;
      } else {
         // Local coordinates 0 to 4 on all three axes cover the whole box.
         this.randomlyRareFillWithBlocks(worldIn, structureBoundingBoxIn, 0, 0, 0, 4, 4, 4, true, randomIn, StructurePieces.getInstance());
         this.buildStructure(worldIn, structureBoundingBoxIn, this.terrain, 1, 1, 0);
         // The edge fill goes on the wall at local x=4 here and at x=0 for rotations 2 and 3.
         if (this.rotation != 2 && this.rotation != 3) {
            Block3 edgeBlock = Blocks.soundTypeSand;
            this.fillBoxWithEdges(worldIn, structureBoundingBoxIn, 4, 1, 1, 4, 3, 3, edgeBlock, edgeBlock, false);
         } else {
            Block3 edgeBlock = Blocks.soundTypeSand;
            this.fillBoxWithEdges(worldIn, structureBoundingBoxIn, 0, 1, 1, 0, 3, 3, edgeBlock, edgeBlock, false);
         }

         return true;
      }
   }
}
