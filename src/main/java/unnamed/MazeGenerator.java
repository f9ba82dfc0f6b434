/*
 * Builds a structure for a chunk. A start piece is placed two blocks into the chunk, and then
 * pending pieces from its component list populate children in random order until the list is
 * empty. Finally the structure is refreshed and expanded.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class MazeGenerator extends AbstractWorldFeature {
   private NBTTagFloat tiles;
   private ActionListener2 generator;
   private BedBlock mazeSize;
   private DiscordReadyListener edges;

   public MazeGenerator() {
   }

   public MazeGenerator(AbstractWorld world, Random rand, int chunkX, int chunkZ) {
      super(chunkX, chunkZ);
      StructurePieces.initSpawnList();
      // Shifting by 4 converts chunk coordinates to block coordinates.
      StructureStartPiece startPiece = new StructureStartPiece(0, rand, (chunkX << 4) + 2, (chunkZ << 4) + 2);
      this.children.add(startPiece);
      startPiece.populate(startPiece, this.children, rand);
      List pendingPieces = startPiece.components;

      while(!pendingPieces.isEmpty()) {
         // A random pick, rather than list order, varies the layout per seed.
         int nextIndex = rand.nextInt(pendingPieces.size());
         WorldGenLevel generatorcomponent = (WorldGenLevel)pendingPieces.remove(nextIndex);
         generatorcomponent.populate(startPiece, this.children, rand);
      }

      this.refresh();
      int maxSize = 10;
      this.expand(rand, maxSize);
   }
}
