/*
 * A small plant-like block that can exist only where grass, dirt or farmland sits directly below
 * it. Placement checks for that support, and both neighbor changes and random display ticks check
 * it again. When support is gone, the block drops as an item and its spot is cleared. It has no
 * collision box, is neither a full nor an opaque cube, and uses render type 1.
 */
package unnamed;

import java.util.Random;

public class BushBlock extends Block3 {
   private InteractionController fenceStyle;
   private PendingRequestQueue fenceShape;
   private ClassRef fenceState;

   @Override
   public final boolean isFullCube() {
      return false;
   }

   /**
    * Blocks are compared by identity, so only these three instances count as support; any other
    * block gives false.
    */
   public boolean canConnectTo(Block3 block) {
      return block == Blocks.grass || block == Blocks.dirt || block == Blocks.farmland;
   }

   @Override
   public boolean canBlockStay(AbstractWorld world, int x, int y, int z) {
      // Only the block directly below (y - 1) counts as support; the sides and above are ignored.
      return this.canConnectTo(world.getBlockStateAt(x, y - 1, z));
   }

   public BushBlock(Block material) {
      super(material);
      this.ticksRandomly = true;
      // The box is 0.4 wide on x and z, centered in the cell, and 0.6 tall from the floor.
      this.setBlockBounds(0.3F, 0.0F, 0.3F, 0.7F, 0.6F, 0.7F);
      this.interpolator = EventType.ALERT;
   }

   @Override
   public void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random) {
      // Running the support check here removes an unsupported block even if no neighbor update
      // ever arrives.
      this.updateConnections(world, x, y, z);
   }

   public void updateConnections(AbstractWorld world, int x, int y, int z) {
      // Without support, the block drops as an item with its current metadata. The position is
      // then set to the block of id 0, using flag 2.
      if (!this.canBlockStay(world, x, y, z)) {
         int metadata = world.getBlockMetadata(x, y, z);
         this.dropBlockAsItem(world, x, y, z, metadata, 0);
         world.setBlock(x, y, z, Block3.getBlockById(0), 0, 2);
      }

   }

   @Override
   public boolean canPlaceBlockAt(AbstractWorld world, int x, int y, int z) {
      // Both the parent's placement rule and valid ground below must hold.
      return super.canPlaceBlockAt(world, x, y, z) && this.canConnectTo(world.getBlockStateAt(x, y - 1, z));
   }

   public BushBlock() {
      this(Block.signComponent);
   }

   @Override
   public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighbor) {
      super.onNeighborBlockChange(world, x, y, z, neighbor);
      // The parent's neighbor handling runs first, then the support check.
      this.updateConnections(world, x, y, z);
   }

   @Override
   public final boolean isOpaqueCube() {
      return false;
   }

   @Override
   public int getRenderType() {
      return 1;
   }

   @Override
   public BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z) {
      // With no collision box, entities pass through the block.
      return null;
   }
}
