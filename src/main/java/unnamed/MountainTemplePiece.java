package unnamed;

import java.util.Random;

/**
 * The temple of the mountain biomes: a walled cobblestone hall of 12 by 15 blocks, 10 high, set on
 * the average ground height, with a mossy floor, a roof and a doorway in the middle of its front
 * wall.
 */
public class MountainTemplePiece extends StructurePiece3 {
   private static final int HEIGHT = 10;

   /**
    * Used when the piece is read back from NBT.
    */
   public MountainTemplePiece() {
   }

   public MountainTemplePiece(Random random, int x, int z) {
      // The vertical origin starts at 64; generate moves the piece onto the ground before it
      // builds.
      super(random, x, 64, z, 12, HEIGHT, 15);
   }

   @Override
   public final boolean generate(AbstractWorld world, Random random, BlockBox box) {
      if (!computeGroundLevel(world, box, 0)) {
         return false;
      }

      int edge = this.width - 1;
      int farEdge = this.depth - 1;
      // A foundation below the floor, so the hall does not hang over sloping ground.
      fillBoxWithEdges(world, box, 0, -3, 0, edge, 0, farEdge, Blocks.cobblestone, Blocks.cobblestone, false);
      // Walls around an emptied hall, then the floor and the roof.
      fillBoxWithEdges(world, box, 0, 1, 0, edge, HEIGHT - 2, farEdge, Blocks.cobblestone, Blocks.air, false);
      fillBoxWithEdges(world, box, 1, 0, 1, edge - 1, 0, farEdge - 1, Blocks.mossyCobblestone, Blocks.mossyCobblestone, false);
      fillBoxWithEdges(world, box, 0, HEIGHT - 1, 0, edge, HEIGHT - 1, farEdge, Blocks.cobblestone, Blocks.cobblestone, false);
      // A doorway two wide and three high in the middle of the front wall (z = 0).
      fillBoxWithEdges(world, box, edge / 2, 1, 0, edge / 2 + 1, 3, 0, Blocks.air, Blocks.air, false);
      return true;
   }
}
