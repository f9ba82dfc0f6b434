package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StructureStart3 extends AbstractWorldFeature {

   public StructureStart3() {
   }

   public StructureStart3(AbstractWorld world, Random rand, int chunkX, int chunkZ, int size) {
      super(chunkX, chunkZ);
      // The pool holds every type LayoutBuilder can place, each with the same weight and a cap of
      // 1 + size, so a larger size gives more of each. LayoutBuilder places nothing from an entry
      // with no positive cap.
      List pool = new ArrayList();
      Class[] types = {SmallRoomPiece2.class, BuildingPiece.class, StructureRoomPiece2.class, MineshaftCorridor.class, VillageHouse.class, RandomRoomPiece2.class, BlockPatternPiece.class, MonumentPiece.class, BarnPiece.class};
      for(Class type : types) {
         pool.add(new TypeRecord(type, 1, 1 + size));
      }

      // The start piece sits 2 blocks into the chunk, as in the other starts; size bounds how deep
      // the forced pieces reach.
      GenerationState start = new GenerationState(world.worldSettings.biomeSource, 0, rand, (chunkX << 4) + 2, (chunkZ << 4) + 2, pool, size);
      this.children.add(start);
      start.populate(start, this.children, rand);

      // Forced pieces (start.entries) are populated before pooled ones (start.children), each in
      // random order, until neither list holds a piece.
      while(!start.entries.isEmpty() || !start.children.isEmpty()) {
         List pendingPieces = !start.entries.isEmpty() ? start.entries : start.children;
         WorldGenLevel piece = (WorldGenLevel)pendingPieces.remove(rand.nextInt(pendingPieces.size()));
         piece.populate(start, this.children, rand);
      }

      this.refresh();
   }
}
