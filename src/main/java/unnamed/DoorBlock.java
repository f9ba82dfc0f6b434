package unnamed;

/**
 * A block two cells tall. The lower cell's metadata holds the facing in its low two bits, and the
 * upper cell's metadata has bit 8 set (as the structure pieces place them). VillageCollection
 * reads the facing of a door found at either cell.
 */
public class DoorBlock extends Block3 {

   public DoorBlock(Block material) {
      super(material);
   }

   /**
    * Asked at the upper cell, this gives the lower cell's bits with bit 8 added, so the facing is
    * the same for both cells.
    */
   public final int getMetadata(BlockAccess access, int x, int y, int z) {
      int meta = access.getBlockMetadata(x, y, z);
      if ((meta & 8) != 0) {
         return access.getBlockMetadata(x, y - 1, z) & 7 | 8;
      }
      return meta;
   }

   /**
    * Sets or clears the open bit (4) of the door at x, y, z, which its lower cell holds, redraws
    * both cells and plays the door sound (world event 1003, as the trapdoor does).
    */
   public final void setOpen(AbstractWorld world, int x, int y, int z, boolean open) {
      int meta = this.getMetadata(world, x, y, z);
      boolean isOpen = (meta & 4) != 0;
      if (isOpen != open) {
         int lowerY = (meta & 8) == 0 ? y : y - 1;
         world.setBlockMetadataWithFlags(x, lowerY, z, meta & 7 ^ 4, 2);
         world.drawQuad(x, lowerY, z, x, lowerY + 1, z);
         world.playWorldEvent(null, 1003, x, y, z, 0);
      }
   }

   /**
    * True while the door is open; the door-breaking task waits on a closed one.
    */
   @Override
   public final boolean getBlocksMovement(BlockAccess access, int x, int y, int z) {
      return (this.getMetadata(access, x, y, z) & 4) != 0;
   }
}
