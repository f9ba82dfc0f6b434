/*
 * Thin hinged block that hangs on the side of a supporting block and toggles between open and
 * closed. Metadata bits 0-1 hold the attached side, bit 0x4 is the open flag and bit 0x8 selects
 * the upper half. updateBoundsForMeta turns these bits into a slab-shaped box. The ray trace,
 * collision and selection queries refresh the bounds for the position before delegating to the
 * base class. A click flips the open bit. A neighbour change drops the block when its support is
 * gone, then may set the open bit to match the world's adjacent signal.
 */
package unnamed;
import paulscode.sound.Source;

public final class TrapdoorBlock
  extends Block3
{
  private CorridorBuilder northIcon;
  private Object southIcon;
  private Source eastIcon;
  private SessionState4 westIcon;
  
  public int getRenderType()
  {
    return 0;
  }
  
  /**
   * Starts from a 0.1875-thick slab at the bottom, or at the top when 0x8 is set. When open, the
   * side bits replace it with an upright slab: 0 gives z 0.8125-1, 1 gives z 0-0.1875, 2 gives x
   * 0.8125-1, 3 gives x 0-0.1875.
   */
  private void updateBoundsForMeta(int meta)
  {
    if ((meta & 0x8) != 0) {
      setBlockBounds(0.0F, 0.8125F, 0.0F, 1.0F, 1.0F, 1.0F);
    } else {
      setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.1875F, 1.0F);
    }
    if (isOpen(meta))
    {
      if ((meta & 0x3) == 0) {
        setBlockBounds(0.0F, 0.0F, 0.8125F, 1.0F, 1.0F, 1.0F);
      }
      if ((meta & 0x3) == 1) {
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.1875F);
      }
      if ((meta & 0x3) == 2) {
        setBlockBounds(0.8125F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
      }
      if ((meta & 0x3) == 3) {
        setBlockBounds(0.0F, 0.0F, 0.0F, 0.1875F, 1.0F, 1.0F);
      }
    }
  }
  
  public HitResult rayTrace(AbstractWorld world, int x, int y, int z, Vec3 start, Vec3 end)
  {
    // Bounds are per-block state, so they are reset for this position before the base trace uses
    // them.
    setBlockBoundsBasedOnState((BlockAccess)world, x, y, z);
    return super.rayTrace(world, x, y, z, start, end);
  }
  
  public void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighbor)
  {
    if (!world.isRemote)
    {
      int meta = world.getBlockMetadata(x, y, z);
      int attachedX = x;
      int attachedZ = z;
      // the low two bits give the side the block hangs on
      if ((meta & 0x3) == 0) {
        attachedZ++;
      }
      if ((meta & 0x3) == 1) {
        attachedZ--;
      }
      if ((meta & 0x3) == 2) {
        attachedX++;
      }
      if ((meta & 0x3) == 3) {
        attachedX--;
      }
      // Without support the block is removed and dropped with its old metadata; execution still
      // continues to the power check below.
      if (!canConnectTo(world.getBlock(attachedX, y, attachedZ)))
      {
        world.setBlockToAir(x, y, z);
        
        dropBlockAsItem(world, x, y, z, meta, 0);
      }
      boolean powered = world.hasAdjacentLight(x, y, z);
      // Entered when an adjacent signal is present or the changed neighbour can provide power. The
      // open bit is then made equal to powered, so a power-capable neighbour with no signal closes
      // an open trapdoor.
      if (powered || neighbor.canProvidePower())
      {
        boolean shouldOpen = powered;
        
        int targetX = x;
        int targetY = y;
        int targetZ = z;
        AbstractWorld targetWorld = world;
        int currentMeta = targetWorld.getBlockMetadata(targetX, targetY, targetZ);
        boolean open = (currentMeta & 0x4) > 0;
        if (open != shouldOpen)
        {
          // XOR with 0x4 flips only the open bit, leaving the side and half bits intact.
          targetWorld.setBlockMetadataWithFlags(targetX, targetY, targetZ, currentMeta ^ 0x4, 2);
          
          targetWorld.playWorldEvent(null, 1003, targetX, targetY, targetZ, 0);
        }
      }
    }
  }
  
  public void onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity entity) {}
  
  public boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity entity, int side, float hitX, float hitY, float hitZ)
  {
    // With this material a click changes nothing, yet it is still reported as handled.
    if (this.material == Block.sealedComponent) {
      return true;
    }
    world.setBlockMetadataWithFlags(x, y, z, world.getBlockMetadata(x, y, z) ^ 0x4, 2);
    
    world.playWorldEvent(entity, 1003, x, y, z, 0);
    return true;
  }
  
  private static boolean isOpen(int meta)
  {
    return (meta & 0x4) != 0;
  }
  
  /**
   * Returns true only while the trapdoor is closed.
   */
  public boolean isPassable(BlockAccess access, int x, int y, int z)
  {
    return !isOpen(access.getBlockMetadata(x, y, z));
  }
  
  public BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z)
  {
    setBlockBoundsBasedOnState((BlockAccess)world, x, y, z);
    return super.getCollisionBoundingBox(world, x, y, z);
  }
  
  public void setBlockBoundsForItemRender()
  {
    // Item form is a 0.1875-thick slab centered vertically, from 0.40625 to 0.59375.
    setBlockBounds(0.0F, 0.40625F, 0.0F, 1.0F, 0.59375F, 1.0F);
  }
  
  /**
   * Returns placement metadata. Sides 2 to 5 map to 0 to 3, and clicking above the middle of a
   * side face adds 0x8. Side 4 with hitY 0.7 gives 2 | 8 = 10. Translations and bottom give 0.
   */
  public int getExpDrop(AbstractWorld world, int x, int y, int z, int side, float hitY, int meta)
  {
    int placedMeta = 0;
    if (side == 2) {
      placedMeta = 0;
    }
    if (side == 3) {
      placedMeta = 1;
    }
    if (side == 4) {
      placedMeta = 2;
    }
    if (side == 5) {
      placedMeta = 3;
    }
    if ((side != 1) && (side != 0) && (hitY > 0.5F)) {
      placedMeta |= 0x8;
    }
    return placedMeta;
  }
  
  public BoundingBox2 getSelectedBoundingBox(AbstractWorld world, int x, int y, int z)
  {
    setBlockBoundsBasedOnState((BlockAccess)world, x, y, z);
    return super.getSelectedBoundingBox(world, x, y, z);
  }
  
  public TrapdoorBlock(Block material)
  {
    super(material);
    setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    this.interpolator = EventType.PROGRESS;
  }
  
  public boolean isOpaqueCube()
  {
    return false;
  }
  
  /**
   * Sets the bounds from the metadata already stored at the position.
   */
  public void onBlockAdded(BlockAccess access, int x, int y, int z)
  {
    updateBoundsForMeta(access.getBlockMetadata(x, y, z));
  }
  
  public boolean canPlaceBlockAt(AbstractWorld world, int x, int y, int z, int side)
  {
    // Top and bottom faces are refused. Other sides step one block back to the supporting face,
    // matching the offsets in onNeighborBlockChange: side 2 at z=5 checks z=6.
    if (side == 0) {
      return false;
    }
    if (side == 1) {
      return false;
    }
    if (side == 2) {
      z++;
    }
    if (side == 3) {
      z--;
    }
    if (side == 4) {
      x++;
    }
    if (side == 5) {
      x--;
    }
    return canConnectTo(world.getBlock(x, y, z));
  }
  
  private static boolean canConnectTo(Block3 block)
  {
    // Support is a full opaque cube, the one connectable block, or any pipe or stairs block.
    return ((block.material.isOpaque()) && (block.isFullCube())) || (block == Blocks.connectableBlock) || ((block instanceof AbstractPipeBlock)) || ((block instanceof StairsBlock));
  }
  
  public boolean isFullCube()
  {
    return false;
  }
}
