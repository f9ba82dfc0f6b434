/*
 * Builds a fixed stepped stone structure on a 21 by 21 footprint and fills up to four loot chests
 * in a buried chamber under its centre. generate draws every block in local coordinates through
 * the StructurePiece3 helpers, passing each one the bounds it was given, and uses no randomness
 * except for the chests, so repeated calls redraw the same blocks. The wingFlags array is the only
 * state generate changes: each side's chest is retried until generateChest reports success.
 * writeNbt and readNbt carry those four flags so a reloaded piece does not refill chests it
 * already placed. Every chest draws from the shared roomSpecs table plus one randomly built extra
 * entry.
 */
package unnamed;

import java.util.Random;

public class RoomLayoutPiece extends StructurePiece3 {
   /**
    * Ten fixed Distributor entries, static and shared by every piece and every chest;
    * generateChest never receives this array alone, only merged with one random extra entry per
    * chest.
    */
   private static Distributor[] roomSpecs =
      new Distributor[]{
         new Distributor(PyramidChestItems.item1, 0, 1, 3, 3),
         new Distributor(PyramidChestItems.item2, 0, 1, 5, 10),
         new Distributor(PyramidChestItems.item3, 0, 2, 7, 15),
         new Distributor(PyramidChestItems.item4, 0, 1, 3, 2),
         new Distributor(PyramidChestItems.item5, 0, 4, 6, 20),
         new Distributor(PyramidChestItems.item6, 0, 3, 7, 16),
         new Distributor(PyramidChestItems.item7, 0, 1, 1, 3),
         new Distributor(PyramidChestItems.item8, 0, 1, 1, 1),
         new Distributor(PyramidChestItems.item9, 0, 1, 1, 1),
         new Distributor(PyramidChestItems.item10, 0, 1, 1, 1)
      };
   /**
    * One flag per side of the lower chamber, indexed like the Directions arrays used in generate;
    * false until that side's chest is placed, then saved and restored through the NBT methods.
    */
   private boolean[] wingFlags = new boolean[4];
   private FileEntry2 leftWing;
   private HttpUtils httpUtils;
   private Object centerShape;
   private Holder parentBounds;

   /**
    * Leaves every field at its default, so all four wingFlags start false until readNbt sets them.
    */
   public RoomLayoutPiece() {
   }

   public RoomLayoutPiece(Random random, int x, int z) {
      // Anchors the piece at the caller's x and z with its base fixed at y 64 and size 21, 15, 21;
      // the hard-coded coordinates in generate, such as the centre at 10 and the span 8 to 12, are
      // laid out for a width and depth of 21.
      super(random, x, 64, z, 21, 15, 21);
   }

   @Override
   public final void writeNbt(NBTTagCompound tag) {
      super.writeNbt(tag);
      // The four flags go under string table keys 9 to 12 in side order; readNbt must use the same
      // keys in the same order, or one side's state would be read into another slot.
      tag.setBoolean(StringConstants.stringTable[9], this.wingFlags[0]);
      tag.setBoolean(StringConstants.stringTable[10], this.wingFlags[1]);
      tag.setBoolean(StringConstants.stringTable[11], this.wingFlags[2]);
      tag.setBoolean(StringConstants.stringTable[12], this.wingFlags[3]);
   }

   @Override
   public final void readNbt(NBTTagCompound tag) {
      super.readNbt(tag);
      // Keys 9 to 12 map back to sides 0 to 3, the same pairing writeNbt uses.
      this.wingFlags[0] = tag.getBoolean(StringConstants.stringTable[9]);
      this.wingFlags[1] = tag.getBoolean(StringConstants.stringTable[10]);
      this.wingFlags[2] = tag.getBoolean(StringConstants.stringTable[11]);
      this.wingFlags[3] = tag.getBoolean(StringConstants.stringTable[12]);
   }

   @Override
   public final boolean generate(AbstractWorld world, Random random, BlockBox bounds) {
      // Solid primary slab from y -4 up to 0 under the whole footprint, the base the stepped
      // layers sit on.
      int edge = this.width - 1;
      int farEdge = this.depth - 1;
      Block3 block = Blocks.primary;
      this.fillBoxWithEdges(world, bounds, 0, -4, 0, edge, 0, farEdge, block, block, false);

      // Each layer insets by one block per side, giving a primary ring with a secondary core one
      // block further in; with width 21, layer 1 spans x 1 to 19 with core 2 to 18, and layer 9
      // spans 9 to 11 with a one-block core at 10.
      for (int layer = 1; layer <= 9; layer++) {
         edge = this.width - 1 - layer;
         farEdge = this.depth - 1 - layer;
         block = Blocks.primary;
         this.fillBoxWithEdges(world, bounds, layer, layer, layer, edge, layer, farEdge, block, block, false);
         edge = this.width - 2 - layer;
         farEdge = this.depth - 2 - layer;
         block = Blocks.secondary;
         this.fillBoxWithEdges(world, bounds, layer + 1, layer, layer + 1, edge, layer, farEdge, block, block, false);
      }

      // Runs fillDownwards for every column of the footprint, starting at y -5, one below the
      // slab's bottom.
      for (int x = 0; x < this.width; x++) {
         for (int z = 0; z < this.depth; z++) {
            this.fillDownwards(world, Blocks.primary, 0, x, -5, z, bounds);
         }
      }

      // Computed once up front and reused by every later chest-block placement that needs a
      // derived metadata value.
      int chestMeta3 = this.getMetadataWithOffset(Blocks.chestBlock, 3);
      int chestMeta2 = this.getMetadataWithOffset(Blocks.chestBlock, 2);
      int chestMeta0 = this.getMetadataWithOffset(Blocks.chestBlock, 0);
      int chestMeta1 = this.getMetadataWithOffset(Blocks.chestBlock, 1);
      // First corner tower: a 5 by 5 shell at x 0 to 4 from y 0 to 9, capped at y 10 by a 3 by 3
      // block with a chest block at the middle of each of its four sides.
      this.fillBoxWithEdges(world, bounds, 0, 0, 0, 4, 9, 4, Blocks.primary, Blocks.secondary, false);
      block = Blocks.primary;
      this.fillBoxWithEdges(world, bounds, 1, 10, 1, 3, 10, 3, block, block, false);
      this.placeBlock(world, Blocks.chestBlock, chestMeta3, 2, 10, 0, bounds);
      this.placeBlock(world, Blocks.chestBlock, chestMeta2, 2, 10, 4, bounds);
      this.placeBlock(world, Blocks.chestBlock, chestMeta0, 0, 10, 2, bounds);
      this.placeBlock(world, Blocks.chestBlock, chestMeta1, 4, 10, 2, bounds);
      // farEdge is taken from width, not depth, because here it is an x limit: x 16 to 20 for
      // width 21, mirroring the first tower at the far x corner.
      edge = this.width - 5;
      farEdge = this.width - 1;
      this.fillBoxWithEdges(world, bounds, edge, 0, 0, farEdge, 9, 4, Blocks.primary, Blocks.secondary, false);
      block = Blocks.primary;
      this.fillBoxWithEdges(world, bounds, edge + 1, 10, 1, farEdge - 1, 10, 3, block, block, false);
      this.placeBlock(world, Blocks.chestBlock, chestMeta3, this.width - 3, 10, 0, bounds);
      this.placeBlock(world, Blocks.chestBlock, chestMeta2, this.width - 3, 10, 4, bounds);
      this.placeBlock(world, Blocks.chestBlock, chestMeta0, this.width - 5, 10, 2, bounds);
      this.placeBlock(world, Blocks.chestBlock, chestMeta1, this.width - 1, 10, 2, bounds);
      // Entrance block x 8 to 12 up to y 4, whose secondary interior runs through z 0 to 4 and so
      // opens the front face; the seven placements at z 1 outline the doorway with sides at x 9
      // and 11 and a top at y 3.
      this.fillBoxWithEdges(world, bounds, 8, 0, 0, 12, 4, 4, Blocks.primary, Blocks.secondary, false);
      block = Blocks.secondary;
      this.fillBoxWithEdges(world, bounds, 9, 1, 0, 11, 3, 4, block, block, false);
      this.placeBlock(world, Blocks.primary, 2, 9, 1, 1, bounds);
      this.placeBlock(world, Blocks.primary, 2, 9, 2, 1, bounds);
      this.placeBlock(world, Blocks.primary, 2, 9, 3, 1, bounds);
      this.placeBlock(world, Blocks.primary, 2, 10, 3, 1, bounds);
      this.placeBlock(world, Blocks.primary, 2, 11, 3, 1, bounds);
      this.placeBlock(world, Blocks.primary, 2, 11, 2, 1, bounds);
      this.placeBlock(world, Blocks.primary, 2, 11, 1, 1, bounds);
      // Two passages from the entrance toward the towers, at x 4 to 8 and 12 to 16, each with a
      // secondary run one block wide at z 2 over y 1 and 2.
      this.fillBoxWithEdges(world, bounds, 4, 1, 1, 8, 3, 3, Blocks.primary, Blocks.secondary, false);
      block = Blocks.secondary;
      this.fillBoxWithEdges(world, bounds, 4, 1, 2, 8, 2, 2, block, block, false);
      this.fillBoxWithEdges(world, bounds, 12, 1, 1, 16, 3, 3, Blocks.primary, Blocks.secondary, false);
      block = Blocks.secondary;
      this.fillBoxWithEdges(world, bounds, 12, 1, 2, 16, 2, 2, block, block, false);
      edge = this.width - 6;
      farEdge = this.depth - 6;
      block = Blocks.primary;
      // Floor at y 4 from 5 to 15 in both x and z for size 21, then a secondary 3 by 3 at x and z
      // 9 to 11 in its centre.
      this.fillBoxWithEdges(world, bounds, 5, 4, 5, edge, 4, farEdge, block, block, false);
      block = Blocks.secondary;
      this.fillBoxWithEdges(world, bounds, 9, 4, 9, 11, 4, 11, block, block, false);
      // Four single-column pillars at x and z 8 and 12, from y 1 to 3.
      this.fillBoxWithEdgesMeta(world, bounds, 8, 1, 8, 8, 3, 8, Blocks.primary, 2, Blocks.primary, 2, false);
      this.fillBoxWithEdgesMeta(world, bounds, 12, 1, 8, 12, 3, 8, Blocks.primary, 2, Blocks.primary, 2, false);
      this.fillBoxWithEdgesMeta(world, bounds, 8, 1, 12, 8, 3, 12, Blocks.primary, 2, Blocks.primary, 2, false);
      this.fillBoxWithEdgesMeta(world, bounds, 12, 1, 12, 12, 3, 12, Blocks.primary, 2, Blocks.primary, 2, false);
      block = Blocks.primary;
      this.fillBoxWithEdges(world, bounds, 1, 1, 5, 4, 4, 11, block, block, false);
      edge = this.width - 5;
      farEdge = this.width - 2;
      block = Blocks.primary;
      this.fillBoxWithEdges(world, bounds, edge, 1, 5, farEdge, 4, 11, block, block, false);
      block = Blocks.primary;
      this.fillBoxWithEdges(world, bounds, 6, 7, 9, 6, 7, 11, block, block, false);
      edge = this.width - 7;
      farEdge = this.width - 7;
      block = Blocks.primary;
      this.fillBoxWithEdges(world, bounds, edge, 7, 9, farEdge, 7, 11, block, block, false);
      // Side walls at x 5 and 15 from y 5 to 7, then three secondary blocks on each that open a
      // small gap at z 10.
      this.fillBoxWithEdgesMeta(world, bounds, 5, 5, 9, 5, 7, 11, Blocks.primary, 2, Blocks.primary, 2, false);
      this.fillBoxWithEdgesMeta(world, bounds, this.width - 6, 5, 9, this.width - 6, 7, 11, Blocks.primary, 2, Blocks.primary, 2, false);
      this.placeBlock(world, Blocks.secondary, 0, 5, 5, 10, bounds);
      this.placeBlock(world, Blocks.secondary, 0, 5, 6, 10, bounds);
      this.placeBlock(world, Blocks.secondary, 0, 6, 6, 10, bounds);
      this.placeBlock(world, Blocks.secondary, 0, this.width - 6, 5, 10, bounds);
      this.placeBlock(world, Blocks.secondary, 0, this.width - 6, 6, 10, bounds);
      this.placeBlock(world, Blocks.secondary, 0, this.width - 7, 6, 10, bounds);
      block = Blocks.secondary;
      this.fillBoxWithEdges(world, bounds, 2, 4, 4, 2, 6, 4, block, block, false);
      edge = this.width - 3;
      farEdge = this.width - 3;
      block = Blocks.secondary;
      this.fillBoxWithEdges(world, bounds, edge, 4, 4, farEdge, 6, 4, block, block, false);
      // chestMeta3 is reused for all four of these chest blocks, unlike the tower caps, which use
      // a different value on each side.
      this.placeBlock(world, Blocks.chestBlock, chestMeta3, 2, 4, 5, bounds);
      this.placeBlock(world, Blocks.chestBlock, chestMeta3, 2, 3, 4, bounds);
      this.placeBlock(world, Blocks.chestBlock, chestMeta3, this.width - 3, 4, 5, bounds);
      this.placeBlock(world, Blocks.chestBlock, chestMeta3, this.width - 3, 3, 4, bounds);
      block = Blocks.primary;
      this.fillBoxWithEdges(world, bounds, 1, 1, 3, 2, 2, 3, block, block, false);
      edge = this.width - 3;
      farEdge = this.width - 2;
      block = Blocks.primary;
      this.fillBoxWithEdges(world, bounds, edge, 1, 3, farEdge, 2, 3, block, block, false);
      // Raw metadata 0 here, not a derived value, unlike the neighbouring chest blocks at x 2 and
      // width minus 3.
      this.placeBlock(world, Blocks.chestBlock, 0, 1, 1, 2, bounds);
      this.placeBlock(world, Blocks.chestBlock, 0, this.width - 2, 1, 2, bounds);
      this.placeBlock(world, Blocks.gate, 1, 1, 2, 2, bounds);
      this.placeBlock(world, Blocks.gate, 1, this.width - 2, 2, 2, bounds);
      this.placeBlock(world, Blocks.chestBlock, chestMeta1, 2, 1, 2, bounds);
      this.placeBlock(world, Blocks.chestBlock, chestMeta0, this.width - 3, 1, 2, bounds);
      block = Blocks.primary;
      this.fillBoxWithEdges(world, bounds, 4, 3, 5, 4, 3, 18, block, block, false);
      edge = this.width - 5;
      farEdge = this.width - 5;
      block = Blocks.primary;
      this.fillBoxWithEdges(world, bounds, edge, 3, 5, farEdge, 3, 17, block, block, false);
      block = Blocks.secondary;
      this.fillBoxWithEdges(world, bounds, 3, 1, 5, 4, 2, 16, block, block, false);
      edge = this.width - 6;
      farEdge = this.width - 5;
      block = Blocks.secondary;
      this.fillBoxWithEdges(world, bounds, edge, 1, 5, farEdge, 2, 16, block, block, false);

      // z steps 5, 7, ..., 17, seven positions, each getting metadata 2 at y 1 and 1 at y 2 on
      // both x 4 and x 16; the even z values keep what the secondary fills above left there.
      for (int z = 5; z <= 17; z += 2) {
         this.placeBlock(world, Blocks.primary, 2, 4, 1, z, bounds);
         this.placeBlock(world, Blocks.primary, 1, 4, 2, z, bounds);
         this.placeBlock(world, Blocks.primary, 2, this.width - 5, 1, z, bounds);
         this.placeBlock(world, Blocks.primary, 1, this.width - 5, 2, z, bounds);
      }

      // Stripe pattern on the y 0 floor, symmetric around (10, 10): two blocks out along each axis
      // plus the four diagonal neighbours; the centre itself gets metadata 11 in a separate
      // placement, the only stripe with that value.
      this.placeBlock(world, Blocks.stripe, 1, 10, 0, 7, bounds);
      this.placeBlock(world, Blocks.stripe, 1, 10, 0, 8, bounds);
      this.placeBlock(world, Blocks.stripe, 1, 9, 0, 9, bounds);
      this.placeBlock(world, Blocks.stripe, 1, 11, 0, 9, bounds);
      this.placeBlock(world, Blocks.stripe, 1, 8, 0, 10, bounds);
      this.placeBlock(world, Blocks.stripe, 1, 12, 0, 10, bounds);
      this.placeBlock(world, Blocks.stripe, 1, 7, 0, 10, bounds);
      this.placeBlock(world, Blocks.stripe, 1, 13, 0, 10, bounds);
      this.placeBlock(world, Blocks.stripe, 1, 9, 0, 11, bounds);
      this.placeBlock(world, Blocks.stripe, 1, 11, 0, 11, bounds);
      this.placeBlock(world, Blocks.stripe, 1, 10, 0, 12, bounds);
      this.placeBlock(world, Blocks.stripe, 1, 10, 0, 13, bounds);
      this.placeBlock(world, Blocks.stripe, 11, 10, 0, 10, bounds);

      // The step is width minus 1, so for width 21 x takes only 0 and 20, drawing the same column
      // pattern over z 1 to 3 and y 2 to 8 on both side faces; the loop needs width above 1 to
      // finish, since a step of zero never advances x.
      for (int x = 0; x <= this.width - 1; x += this.width - 1) {
         this.placeBlock(world, Blocks.primary, 2, x, 2, 1, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x, 2, 2, bounds);
         this.placeBlock(world, Blocks.primary, 2, x, 2, 3, bounds);
         this.placeBlock(world, Blocks.primary, 2, x, 3, 1, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x, 3, 2, bounds);
         this.placeBlock(world, Blocks.primary, 2, x, 3, 3, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x, 4, 1, bounds);
         this.placeBlock(world, Blocks.primary, 1, x, 4, 2, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x, 4, 3, bounds);
         this.placeBlock(world, Blocks.primary, 2, x, 5, 1, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x, 5, 2, bounds);
         this.placeBlock(world, Blocks.primary, 2, x, 5, 3, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x, 6, 1, bounds);
         this.placeBlock(world, Blocks.primary, 1, x, 6, 2, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x, 6, 3, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x, 7, 1, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x, 7, 2, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x, 7, 3, bounds);
         this.placeBlock(world, Blocks.primary, 2, x, 8, 1, bounds);
         this.placeBlock(world, Blocks.primary, 2, x, 8, 2, bounds);
         this.placeBlock(world, Blocks.primary, 2, x, 8, 3, bounds);
      }

      // Same pattern with a step of width minus 5: x is 2 and then 18, and each pass draws a
      // three-wide design from x-1 to x+1 on the front face at z 0.
      for (int x = 2; x <= this.width - 3; x += this.width - 3 - 2) {
         this.placeBlock(world, Blocks.primary, 2, x - 1, 2, 0, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x, 2, 0, bounds);
         this.placeBlock(world, Blocks.primary, 2, x + 1, 2, 0, bounds);
         this.placeBlock(world, Blocks.primary, 2, x - 1, 3, 0, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x, 3, 0, bounds);
         this.placeBlock(world, Blocks.primary, 2, x + 1, 3, 0, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x - 1, 4, 0, bounds);
         this.placeBlock(world, Blocks.primary, 1, x, 4, 0, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x + 1, 4, 0, bounds);
         this.placeBlock(world, Blocks.primary, 2, x - 1, 5, 0, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x, 5, 0, bounds);
         this.placeBlock(world, Blocks.primary, 2, x + 1, 5, 0, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x - 1, 6, 0, bounds);
         this.placeBlock(world, Blocks.primary, 1, x, 6, 0, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x + 1, 6, 0, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x - 1, 7, 0, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x, 7, 0, bounds);
         this.placeBlock(world, Blocks.stripe, 1, x + 1, 7, 0, bounds);
         this.placeBlock(world, Blocks.primary, 2, x - 1, 8, 0, bounds);
         this.placeBlock(world, Blocks.primary, 2, x, 8, 0, bounds);
         this.placeBlock(world, Blocks.primary, 2, x + 1, 8, 0, bounds);
      }

      // Front panel over the entrance at z 0 from y 4 to 6, with its two top corners swapped to
      // secondary and a three-block design at y 5.
      this.fillBoxWithEdgesMeta(world, bounds, 8, 4, 0, 12, 6, 0, Blocks.primary, 2, Blocks.primary, 2, false);
      this.placeBlock(world, Blocks.secondary, 0, 8, 6, 0, bounds);
      this.placeBlock(world, Blocks.secondary, 0, 12, 6, 0, bounds);
      this.placeBlock(world, Blocks.stripe, 1, 9, 5, 0, bounds);
      this.placeBlock(world, Blocks.primary, 1, 10, 5, 0, bounds);
      this.placeBlock(world, Blocks.stripe, 1, 11, 5, 0, bounds);
      // Lower chamber under the centre, x and z 8 to 12: layers at y -14 to -11, -10 and -9 with
      // metadata 2, 1 and 2, then solid primary from -8 to -1.
      this.fillBoxWithEdgesMeta(world, bounds, 8, -14, 8, 12, -11, 12, Blocks.primary, 2, Blocks.primary, 2, false);
      this.fillBoxWithEdgesMeta(world, bounds, 8, -10, 8, 12, -10, 12, Blocks.primary, 1, Blocks.primary, 1, false);
      this.fillBoxWithEdgesMeta(world, bounds, 8, -9, 8, 12, -9, 12, Blocks.primary, 2, Blocks.primary, 2, false);
      block = Blocks.primary;
      this.fillBoxWithEdges(world, bounds, 8, -8, 8, 12, -1, 12, block, block, false);
      block = Blocks.secondary;
      // Must come after those layers: it overwrites their inner blocks, carving a 3 by 3 shaft
      // from y -11 up to -1, just under the y 0 slab.
      this.fillBoxWithEdges(world, bounds, 9, -11, 9, 11, -1, 11, block, block, false);
      // Placed after the hollowing so the secondary fill does not replace it; the y -13 layer
      // below gets trim on its edge ring and secondary inside.
      this.placeBlock(world, Blocks.decor, 0, 10, -11, 10, bounds);
      this.fillBoxWithEdges(world, bounds, 9, -13, 9, 11, -13, 11, Blocks.trim, Blocks.secondary, false);
      // Opens a two-high gap in each chamber wall at y -11 and -10, two blocks from the centre at
      // x 8 and 12 and at z 8 and 12, with metadata 1 and 2 blocks set one further out behind each
      // gap.
      this.placeBlock(world, Blocks.secondary, 0, 8, -11, 10, bounds);
      this.placeBlock(world, Blocks.secondary, 0, 8, -10, 10, bounds);
      this.placeBlock(world, Blocks.primary, 1, 7, -10, 10, bounds);
      this.placeBlock(world, Blocks.primary, 2, 7, -11, 10, bounds);
      this.placeBlock(world, Blocks.secondary, 0, 12, -11, 10, bounds);
      this.placeBlock(world, Blocks.secondary, 0, 12, -10, 10, bounds);
      this.placeBlock(world, Blocks.primary, 1, 13, -10, 10, bounds);
      this.placeBlock(world, Blocks.primary, 2, 13, -11, 10, bounds);
      this.placeBlock(world, Blocks.secondary, 0, 10, -11, 8, bounds);
      this.placeBlock(world, Blocks.secondary, 0, 10, -10, 8, bounds);
      this.placeBlock(world, Blocks.primary, 1, 10, -10, 7, bounds);
      this.placeBlock(world, Blocks.primary, 2, 10, -11, 7, bounds);
      this.placeBlock(world, Blocks.secondary, 0, 10, -11, 12, bounds);
      this.placeBlock(world, Blocks.secondary, 0, 10, -10, 12, bounds);
      this.placeBlock(world, Blocks.primary, 1, 10, -10, 13, bounds);
      this.placeBlock(world, Blocks.primary, 2, 10, -11, 13, bounds);

      // one loot chest per side of the lower chamber, each placed only once
      for (int side = 0; side < 4; side++) {
         // A side whose flag is already true is skipped, so repeated calls never place a second
         // chest there; a false result from generateChest leaves the flag false, and that side is
         // tried again on the next call.
         if (!this.wingFlags[side]) {
            // The x offset comes from dy and the z offset from dx, each doubled and added to the
            // centre 10, so an entry of 1 or -1 lands on 12 or 8, where the wall gaps were opened
            // at y -11.
            int offsetX = Directions.dy[side] << 1;
            int offsetZ = Directions.dx[side] << 1;
            // Each chest gets roomSpecs merged with one shuffled extra entry built anew for that
            // chest, and a count of 2 to 6 from 2 + nextInt(5).
            this.wingFlags[side] = this.generateChest(
               world, bounds, random, offsetX + 10, -11, offsetZ + 10, Distributor.concat(roomSpecs, TaggedStackItem.createShuffledStack(random, 1, 1, 1)), 2 + random.nextInt(5)
            );
         }
      }

      // Returns true whatever generateChest reported; success for each side is kept only in
      // wingFlags.
      return true;
   }
}
