/*
 * A thin block that hangs on one of four horizontal sides, with metadata 2 to 5 giving the side.
 * The collision and selection box methods first reshape the shared bounds from this position's
 * metadata, then let the superclass build the box. getExpDrop picks a facing from the clicked side
 * and the neighbouring blocks. onNeighborBlockChange drops and removes the block once the block it
 * hangs on is no longer valid. Placement needs a valid block on at least one horizontal side.
 */
package unnamed;

import java.util.Random;

public final class LadderBlock extends Block3 {
   private ClassNameCallable2 material4;
   private LightEngine soundType;

   @Override
   public final boolean isFullCube() {
      return false;
   }

   @Override
   public final int quantityDropped(Random random) {
      return 1;
   }

   @Override
   public final BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z) {
      // Bounds are stored on the block object, not per position, so they must be set from this
      // position's metadata before the superclass reads them, or the box would keep the shape of
      // whatever ladder was sized last.
      this.setBlockBoundsBasedOnState((BlockAccess)world, x, y, z);
      return super.getCollisionBoundingBox(world, x, y, z);
   }

   private void setBoundsByFacing(int facing) {
      // One eighth of a block thick: facing 2 gives z from 0.875 to 1, against the z+1 side.
      // Metadata outside 2..5 leaves the previous bounds untouched.
      float thickness = 0.125F;
      if(facing == 2) {
         this.setBlockBounds(0.0F, 0.0F, 1.0F - thickness, 1.0F, 1.0F, 1.0F);
      }

      if(facing == 3) {
         this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, thickness);
      }

      if(facing == 4) {
         this.setBlockBounds(1.0F - thickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
      }

      if(facing == 5) {
         this.setBlockBounds(0.0F, 0.0F, 0.0F, thickness, 1.0F, 1.0F);
      }

   }

   @Override
   public final boolean canPlaceBlockAt(AbstractWorld world, int x, int y, int z) {
      // Only the four horizontal neighbours count; blocks above and below are never checked.
      return world.getBlockStateAt(x - 1, y, z).isValidBlock() || world.getBlockStateAt(x + 1, y, z).isValidBlock() || world.getBlockStateAt(x, y, z - 1).isValidBlock() || world.getBlockStateAt(x, y, z + 1).isValidBlock();
   }

   @Override
   public final void setBlockBoundsBasedOnState(BlockAccess access, int x, int y, int z) {
      int metadata = access.getBlockMetadata(x, y, z);
      this.setBoundsByFacing(metadata);
   }

   @Override
   public final BoundingBox2 getSelectedBoundingBox(AbstractWorld world, int x, int y, int z) {
      this.setBlockBoundsBasedOnState((BlockAccess)world, x, y, z);
      return super.getSelectedBoundingBox(world, x, y, z);
   }

   @Override
   public final int getRenderType() {
      return 8;
   }

   @Override
   public final boolean isOpaqueCube() {
      return false;
   }

   @Override
   public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighbor) {
      int metadata = world.getBlockMetadata(x, y, z);
      boolean supported;
      // The ladder is supported only by the block on the side its facing points away from. DirectionOffsets
      // 2 needs z+1, 3 needs z-1, 4 needs x+1 and 5 needs x-1. Metadata outside 2..5 is never
      // supported.
      boolean attached = (supported = false) || metadata == 2 && world.getBlockStateAt(x, y, z + 1).isValidBlock();
      attached = attached || metadata == 3 && world.getBlockStateAt(x, y, z - 1).isValidBlock();
      attached = attached || metadata == 4 && world.getBlockStateAt(x + 1, y, z).isValidBlock();
      if(attached || metadata == 5 && world.getBlockStateAt(x - 1, y, z).isValidBlock()) {
         supported = true;
      }

      // The block it hangs on is gone: drop it
      if(!supported) {
         this.dropBlockAsItem(world, x, y, z, metadata, 0);
         world.removeBlock(x, y, z);
      }

      // The superclass is called even after the block was removed above.
      super.onNeighborBlockChange(world, x, y, z, neighbor);
   }

   @Override
   public final int getExpDrop(AbstractWorld world, int x, int y, int z, int side, float hit, int metadata) {
      int facing;
      // Each check takes the side when the facing is still unset (0) or the clicked side names it,
      // and its backing block is valid. Later checks overwrite earlier ones: with metadata 0, side
      // 4 and both z+1 and x+1 valid, facing first becomes 2, then 4. If nothing matches, the
      // metadata passed in is returned unchanged, possibly 0.
      if((metadata == 0 || side == 2) && world.getBlockStateAt(x, y, z + 1).isValidBlock()) {
         facing = 2;
      } else {
         facing = metadata;
      }

      if((facing == 0 || side == 3) && world.getBlockStateAt(x, y, z - 1).isValidBlock()) {
         facing = 3;
      }

      if((facing == 0 || side == 4) && world.getBlockStateAt(x + 1, y, z).isValidBlock()) {
         facing = 4;
      }

      if((facing == 0 || side == 5) && world.getBlockStateAt(x - 1, y, z).isValidBlock()) {
         facing = 5;
      }

      return facing;
   }

   public LadderBlock() {
      super(Block.fenceComponent);
      EventType eventType = EventType.ALERT;
      this.interpolator = eventType;
   }
}
