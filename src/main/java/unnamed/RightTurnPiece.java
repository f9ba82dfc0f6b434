package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The mirror of the left turn, StructureRoomPiece5: it branches to the other side and walls the
 * side the left turn leaves open.
 */
public class RightTurnPiece extends StructureRoomPiece5 {
   public static RightTurnPiece createPiece(List listRef, Random rand, int x, int y, int z, int coordBaseMode, int componentType) {
      BlockBox box = BlockBox.rotated(x, y, z, -1, -1, 0, 5, 5, 5, coordBaseMode);
      // Returns null when the box fails isDeep or overlaps a piece in listRef.
      return !isDeep(box) || WorldGenLevel.findIntersecting(listRef, box) != null ? null : new RightTurnPiece(componentType, rand, box, coordBaseMode);
   }

   public RightTurnPiece() {}

   public RightTurnPiece(int componentType, Random rand, BlockBox box, int coordBaseModeIn) {
      super(componentType, rand, box, coordBaseModeIn);
   }

   @Override
   public void populate(WorldGenLevel startPiece, List spawnList, Random rand) {
      if (this.rotation != 2 && this.rotation != 3) {
         this.createRight((StructureStartPiece)startPiece, spawnList, rand, 1, 1);
      } else {
         this.createLeft((StructureStartPiece)startPiece, spawnList, rand, 1, 1);
      }
   }

   @Override
   public boolean generate(AbstractWorld worldIn, Random randomIn, BlockBox structureBoundingBoxIn) {
      if (this.isAdjacentToSolid(worldIn, structureBoundingBoxIn)) {
         return false;
      } else {
         this.randomlyRareFillWithBlocks(worldIn, structureBoundingBoxIn, 0, 0, 0, 4, 4, 4, true, randomIn, StructurePieces.getInstance());
         this.buildStructure(worldIn, structureBoundingBoxIn, this.terrain, 1, 1, 0);
         if (this.rotation != 2 && this.rotation != 3) {
            Block3 edgeBlock = Blocks.soundTypeSand;
            this.fillBoxWithEdges(worldIn, structureBoundingBoxIn, 0, 1, 1, 0, 3, 3, edgeBlock, edgeBlock, false);
         } else {
            Block3 edgeBlock = Blocks.soundTypeSand;
            this.fillBoxWithEdges(worldIn, structureBoundingBoxIn, 4, 1, 1, 4, 3, 3, edgeBlock, edgeBlock, false);
         }

         return true;
      }
   }
}
