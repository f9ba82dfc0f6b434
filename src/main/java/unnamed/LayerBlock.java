/*
 * Thin block one sixteenth of a cube high that must rest on a non-air block below it. It is
 * neither opaque nor a full cube, takes its icon from wool by side and meta, and lists sixteen
 * meta variants. Placing it needs both the parent's check and that support below, and a neighbour
 * change that removes the support drops the block as an item and clears its cell.
 */
package unnamed;

import java.util.List;

public final class LayerBlock extends Block3 {
   public final boolean isFullCube() {
      return false;
   }

   public final boolean getMetaFromState(BlockAccess access, int x, int y, int z, int side) {
      // Side 1 is always reported true; every other side defers to the parent.
      return side == 1 ? true : super.getMetaFromState(access, x, y, z, side);
   }

   public final boolean isOpaqueCube() {
      return false;
   }

   public final boolean canBlockStay(AbstractWorld world, int x, int y, int z) {
      return !world.isAirAt(x, y - 1, z);
   }

   public final boolean canPlaceBlockAt(AbstractWorld world, int x, int y, int z) {
      return !super.canPlaceBlockAt(world, x, y, z) ? false : this.canBlockStay(world, x, y, z);
   }

   public final void setBlockBoundsBasedOnState(BlockAccess access, int x, int y, int z) {
      access.getBlockMetadata(x, y, z);
      this.setLayerBounds();
   }

   public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighbour) {
      if(!this.canBlockStay(world, x, y, z)) {
         // The drop runs before the cell is cleared, so the current metadata can still be read for
         // the dropped item.
         this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
         world.setBlockToAir(x, y, z);
      }

   }

   public final void onBlockRemoved() {
      this.setLayerBounds();
   }

   public final void register(KeyedLookup registry) {
   }

   public final int getStateFromMeta(int meta) {
      return meta;
   }

   /**
    * 0.0625 is 1/16 of the block's height.
    */
   private void setLayerBounds() {
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
   }

   public final BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z) {
      // The top of the box is y itself, so the collision box has zero height even though the
      // bounds reach 0.0625.
      return BoundingBox2.create((float)x + this.minX, (float)y + this.minY, (float)z + this.minZ, (float)x + this.maxX, (float)y + 0.0F, (float)z + this.maxZ);
   }

   public final BlockStateValue getSubItem(int side, int meta) {
      return Blocks.WOOL.getSubItem(side, meta);
   }

   public final void getSubBlocks(Item item, List list) {
      // Metas 0 through 15 each add one single-item stack.
      for(int meta = 0; meta < 16; ++meta) {
         list.add(new ItemStack(item, 1, meta));
      }

   }

   public LayerBlock() {
      super(Block.colorLookup);
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
      this.ticksRandomly = true;
      this.interpolator = EventType.ALERT;
      this.setLayerBounds();
   }
}
