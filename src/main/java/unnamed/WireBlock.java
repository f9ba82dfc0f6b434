/*
 * A block that attaches to one neighbour, with no collision box and a non-full shape. Metadata
 * records the support: 1 is x-1, 2 is x+1, 3 is z-1, 4 is z+1 and 5 is the block below. Placement
 * and neighbour changes check that the support still holds and drop the block when it does not.
 * The same metadata sizes the ray-trace box and places the particles that random ticks spawn.
 */
package unnamed;

import java.util.Random;

public class WireBlock extends Block3
{  
   private TaggedEntry wireItem;
  
   private PositionedName powerSource;
 
   private SettingsPacket wireTexture;
   
   private Object wireMeta;
   
   @Override
   public final boolean isOpaqueCube()
   {
      return false;
   }
   
   @Override
   public void onBlockAdded(final AbstractWorld world, final int x, final int y, final int z)
   {
      // Metadata 0 means no side has been chosen yet. Sides are tried in order, so the first
      // support found wins: supports at both x+1 and below give 2.
      if(world.getBlockMetadata(x, y, z) == 0)
      {
         if(world.isBlockClear(x - 1, y, z, true))
         {
            world.setBlockMetadataWithFlags(x, y, z, 1, 2);
         }
         else if(world.isBlockClear(x + 1, y, z, true))
         {
            world.setBlockMetadataWithFlags(x, y, z, 2, 2);
         }
         else if(world.isBlockClear(x, y, z - 1, true))
         {
            world.setBlockMetadataWithFlags(x, y, z, 3, 2);
         }
         else if(world.isBlockClear(x, y, z + 1, true))
         {
            world.setBlockMetadataWithFlags(x, y, z, 4, 2);
         }
         else if(isSupportingBlock(world, x, y - 1, z))
         {
            world.setBlockMetadataWithFlags(x, y, z, 5, 2);
         }
      }
      
      // This runs even when metadata was already set, so a block with no support at all is removed
      // at once.
      this.dropIfUnsupported(world, x, y, z);
   }
   
 
   @Override
   public final int getRenderType()
   {
      return 2;
   }
   
 
   @Override
   public final BoundingBox2 getCollisionBoundingBox(final AbstractWorld world, final int x, final int y, final int z)
   {
      // With no collision box, only the ray-trace bounds give the block a shape.
      return null;
   }
   
  
   @Override
   public final boolean isFullCube()
   {
      return false;
   }
   
   /**
    * Support from below means a solid block or one of four listed blocks that would fail the solid
    * test.
    */
   private static boolean isSupportingBlock(final AbstractWorld world, final int i, final int j, final int k)
   {
      if(AbstractWorld.isBlockSolid(world, i, j, k))
      {
         return true;
      }
      final Block3 block;
      if((block = world.getBlockStateAt(i, j, k)) == Blocks.noSupportA || block == Blocks.noSupportB || block == Blocks.noSupportC || block == Blocks.noSupportD)
      {
         return true;
      }
      return false;
   }
   
   public WireBlock()
   {
      super(Block.fenceComponent);
      // Random ticking drives updateTick and its particles.
      this.ticksRandomly = true;
      this.interpolator = EventType.ALERT;
   }
   
   
   @Override
   public void onNeighborBlockChange(final AbstractWorld world, final int i, final int j, final int k, final Block3 iBlockSet)
   {
      this.updateWireShape(world, i, j, k);
   }
   
   @Override
   public final boolean canPlaceBlockAt(final AbstractWorld world,  final int j, final int k, final int l)
   {
      return world.isBlockClear(j - 1, k, l, true) || world.isBlockClear(j + 1, k, l, true) || world.isBlockClear(j, k, l - 1, true) || world.isBlockClear(j, k, l + 1, true) || isSupportingBlock(world, j, k - 1, l);
   }
   
   /**
    * Returns true when the position lost support. That happens either when no neighbour holds it,
    * so dropIfUnsupported already removed it, or when its recorded side is gone while another side
    * remains, so it is dropped here. False means the block stays.
    */
   public final boolean updateWireShape(final AbstractWorld world,  final int j, final int k, final int l)
   {
      if(this.dropIfUnsupported(world, j, k, l))
      {
         final int i1 = world.getBlockMetadata(j, k, l);
         // Object only when the side the metadata names lost support while another side still
         // holds; metadata 0 never flags.
         boolean flag = false;
         if(!world.isBlockClear(j - 1, k, l, true) && i1 == 1)
         {
            flag = true;
         }
         if(!world.isBlockClear(j + 1, k, l, true) && i1 == 2)
         {
            flag = true;
         }
         if(!world.isBlockClear(j, k, l - 1, true) && i1 == 3)
         {
            flag = true;
         }
         if(!world.isBlockClear(j, k, l + 1, true) && i1 == 4)
         {
            flag = true;
         }
         if(!isSupportingBlock(world, j, k - 1, l) && i1 == 5)
         {
            flag = true;
         }
         if(flag)
         {
            this.dropBlockAsItem(world, j, k, l, world.getBlockMetadata(j, k, l), 0);
            world.setBlockToAir(j, k, l);
            return true;
         }
         else
         {
            return false;
         }
      }
      else
      {
         return true;
      }
   }
   
   /**
    * Returns false when no side supports the position. The drop and clear happen only if this
    * block is still there.
    */
   private boolean dropIfUnsupported(final AbstractWorld world, final int j, final int k, final int l)
   {
      if(!this.canPlaceBlockAt(world, j, k, l))
      {
         if(world.getBlockStateAt(j, k, l) == this)
         {
            this.dropBlockAsItem(world, j, k, l, world.getBlockMetadata(j, k, l), 0);
            world.setBlockToAir(j, k, l);
         }
         return false;
      }
      else
      {
         return true;
      }
   }
   
   @Override
   public final HitResult rayTrace(final AbstractWorld world,  final int x,  final int y, final int z, final Vec3 foot, final Vec3 head)
   {
      final int lowBits;
      // Only the low three bits pick the shape. The values 0 and 5 to 7 get the small upright
      // centre box.
      if((lowBits = world.getBlockMetadata(x, y, z) & 0x7) == 1)
      {
         // Each side box is 0.3 deep against the supporting face, spans 0.35 to 0.65 across and
         // runs 0.2 to 0.8 high.
         this.setBlockBounds(0.0f, 0.2f, 0.35f, 0.3f, 0.8f, 0.65f);
      }
      else if(lowBits == 2)
      {
         this.setBlockBounds(0.7f, 0.2f, 0.35f, 1.0f, 0.8f, 0.65f);
      }
      else if(lowBits == 3)
      {
         this.setBlockBounds(0.35f, 0.2f, 0.0f, 0.65f, 0.8f, 0.3f);
      }
      else if(lowBits == 4)
      {
         this.setBlockBounds(0.35f, 0.2f, 0.7f, 0.65f, 0.8f, 1.0f);
      }
      else
      {
         this.setBlockBounds(0.4f, 0.0f, 0.4f, 0.6f, 0.6f, 0.6f);
      }
      // The bounds are set on this instance just before the superclass trace reads them.
      return super.rayTrace(world, x, y, z, foot, head);
   }
   
   @Override
   public void updateTick(final AbstractWorld world, final int i, final int j, final int k, final Random random)
   {
      final int meta = world.getBlockMetadata(i, j, k);
      // Particles start at 0.5, 0.7, 0.5 within the block. Side attachments shift them 0.27 toward
      // the supporting face and 0.22 up, so metadata 1 at i 0 gives x 0.23 and y 0.92.
      final double x = i + 0.5f;
      final double y = j + 0.7f;
      final double z = k + 0.5f;
      if(meta == 1)
      {
         world.spawnParticle(Strings.strings[989], x - 0.27000001f, y + 0.2199999988f, z, 0.0, 0.0, 0.0);
         world.spawnParticle(Strings.strings[958], x - 0.27000001f, y + 0.2199999988f, z, 0.0, 0.0, 0.0);
         return;
      }
      if(meta == 2)
      {
         world.spawnParticle(Strings.strings[989], x + 0.27000001f, y + 0.2199999988f, z, 0.0, 0.0, 0.0);
         world.spawnParticle(Strings.strings[958], x + 0.27000001f, y + 0.2199999988f, z, 0.0, 0.0, 0.0);
         return;
      }
      if(meta == 3)
      {
         world.spawnParticle(Strings.strings[989], x, y + 0.2199999988f, z - 0.27000001f, 0.0, 0.0, 0.0);
         world.spawnParticle(Strings.strings[958], x, y + 0.2199999988f, z - 0.27000001f, 0.0, 0.0, 0.0);
         return;
      }
      if(meta == 4)
      {
         world.spawnParticle(Strings.strings[989], x, y + 0.2199999988f, z + 0.27000001f, 0.0, 0.0, 0.0);
         world.spawnParticle(Strings.strings[958], x, y + 0.2199999988f, z + 0.27000001f, 0.0, 0.0, 0.0);
         return;
      }
      // Metadata 0, 5 or higher uses the unshifted point.
      world.spawnParticle(Strings.strings[989], x, y, z, 0.0, 0.0, 0.0);
      world.spawnParticle(Strings.strings[958], x, y, z, 0.0, 0.0, 0.0);
   }
   
   @Override
   public final int getExpDrop( final AbstractWorld world, final int i, final int j,  final int k, final int l, final float f, final int i1)
   {
      // Maps face l to the metadata whose support exists and otherwise keeps i1. Face 1 needs
      // support below for 5, face 2 needs z+1 for 4, face 3 needs z-1 for 3, face 4 needs x+1 for
      // 2 and face 5 needs x-1 for 1.
      int j1 = i1;
      if(l == 1 && isSupportingBlock(world, i, j - 1, k))
      {
         j1 = 5;
      }
      if(l == 2 && world.isBlockClear(i, j, k + 1, true))
      {
         j1 = 4;
      }
      if(l == 3 && world.isBlockClear(i, j, k - 1, true))
      {
         j1 = 3;
      }
      if(l == 4 && world.isBlockClear(i + 1, j, k, true))
      {
         j1 = 2;
      }
      if(l == 5 && world.isBlockClear(i - 1, j, k, true))
      {
         j1 = 1;
      }
      return j1;
   }
   

   @Override
   public void randomDisplayTick(final AbstractWorld world, final int i, final int j, final int k, final Random random)
   {
      super.randomDisplayTick(world, i, j, k, random);
      // A block still at metadata 0 retries the side choice on each display tick.
      if(world.getBlockMetadata(i, j, k) == 0)
      {
         this.onBlockAdded(world, i, j, k);
      }
   }
}
