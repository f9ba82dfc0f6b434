/*
 * Defines a block that cannot be placed and takes its shape and drops from an EntityLiving tile
 * entity at the same position. That entity stores another block, its meta, a side index (slot), a
 * progress value and a reversed flag. Collision and selection bounds come from the stored block,
 * moved along the side's direction offsets by a fill amount: the progress, or one minus it when
 * reversed. Drops come from the stored block. Harvesting calls activate on the entity. The entity
 * is read through getLiquidEntityAt, and createLiquidEntity builds one.
 */
package unnamed;

import java.util.Random;

public final class AirBlock extends BlockPlacer {
   private TaskHub taskHub;

   @Override
   public final Item getItemDropped(int fortune, Random random, int meta) {
      return null;
   }

   /**
    * Trims the stored block's collision box at one face instead of moving it. A negative axis
    * offset raises that min by pushAmount; otherwise the max is lowered by offset times
    * pushAmount, so an axis with offset 0 is unchanged. Example: xOffset -1 with push 0.25 turns
    * minX 10.0 into 10.25.
    */
   public final BoundingBox2 getOffsetBox(AbstractWorld world, int x, int y, int z, Block3 box, float pushAmount, int side) {
      // Skipping this block itself matters: its getCollisionBoundingBox would call back into this
      // method for the same tile entity without end.
      if(box != this && box.material != Block.hollowComponent) {
         BoundingBox2 bounds = box.getCollisionBoundingBox(world, x, y, z);
         if(bounds == null) {
            return null;
         } else {
            if(DirectionOffsets.xOffsets[side] < 0) {
               bounds.minX -= (double)((float)DirectionOffsets.xOffsets[side] * pushAmount);
            } else {
               bounds.maxX -= (double)((float)DirectionOffsets.xOffsets[side] * pushAmount);
            }

            if(DirectionOffsets.yOffsets[side] < 0) {
               bounds.minY -= (double)((float)DirectionOffsets.yOffsets[side] * pushAmount);
            } else {
               bounds.maxY -= (double)((float)DirectionOffsets.yOffsets[side] * pushAmount);
            }

            if(DirectionOffsets.zOffsets[side] < 0) {
               bounds.minZ -= (double)((float)DirectionOffsets.zOffsets[side] * pushAmount);
            } else {
               bounds.maxZ -= (double)((float)DirectionOffsets.zOffsets[side] * pushAmount);
            }

            return bounds;
         }
      } else {
         return null;
      }
   }

   @Override
   public final void onBlockAdded(AbstractWorld world, int x, int y, int z) {
   }

   @Override
   public final BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z) {
      // Without the tile entity there is no stored block, so there is no collision box.
      EntityLiving liquidEntity = getLiquidEntityAt(world, x, y, z);
      if(liquidEntity == null) {
         return null;
      } else {
         // Example: progress 0.25 with reversed set gives a fill amount of 0.75.
         float fillAmount = liquidEntity.getInterpolatedProgress(0.0F);
         if(liquidEntity.reversed) {
            fillAmount = 1.0F - fillAmount;
         }

         return this.getOffsetBox(world, x, y, z, liquidEntity.block, fillAmount, liquidEntity.slot);
      }
   }

   @Override
   public final Item getItem(AbstractWorld world, int x, int y, int z) {
      return Item.fromId(0);
   }

   @Override
   public final boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity playerEntity, int side, float hitX, float hitY, float hitZ) {
      // Only the server side acts, and only when no tile entity is left, so a block with nothing
      // stored is turned into air.
      if(!world.isRemote && world.getTileEntity(x, y, z) == null) {
         world.setBlockToAir(x, y, z);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void dropBlockAsItemWithChance(AbstractWorld world, int x, int y, int z, int side, float hitX, int fortune) {
      if(!world.isRemote) {
         EntityLiving liquidEntity = getLiquidEntityAt(world, x, y, z);
         if(liquidEntity != null) {
            // Drops the stored block with its stored meta and fortune 0.
            liquidEntity.block.dropBlockAsItem(world, x, y, z, liquidEntity.meta, 0);
         }
      }

   }

   @Override
   public final void register(KeyedLookup lookup) {
      this.icon = lookup.resolve(StringTable5.strings[764]);
   }

   @Override
   public final boolean isOpaqueCube() {
      return false;
   }

   @Override
   public final boolean isFullCube() {
      return false;
   }

   @Override
   public final WorldTileEntity resolve(int dim) {
      return null;
   }

   @Override
   public final int getRenderType() {
      return -1;
   }

   /**
    * Null when there is no tile entity here or it is not a EntityLiving.
    */
   private static EntityLiving getLiquidEntityAt(BlockAccess world, int x, int y, int z) {
      WorldTileEntity containerAt = world.getTileEntity(x, y, z);
      return containerAt instanceof EntityLiving?(EntityLiving)containerAt:null;
   }

   @Override
   public final void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 blockState, int meta) {
      WorldTileEntity containerAt = world.getTileEntity(x, y, z);
      if(containerAt instanceof EntityLiving) {
         EntityLiving liquidEntity = (EntityLiving)containerAt;
         // When an entity is stored, activate is called in place of the superclass harvesting.
         liquidEntity.activate();
      } else {
         super.onBlockHarvested(world, x, y, z, blockState, meta);
      }

   }

   @Override
   public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 block) {
      if(!world.isRemote) {
         world.getTileEntity(x, y, z);
      }

   }

   public AirBlock() {
      super(Block.furnaceComponent);
      this.setHardness(-1.0F);
   }

   @Override
   public final boolean canPlaceBlockOnSide(AbstractWorld world, int x, int y, int z, int side) {
      return false;
   }

   @Override
   public final boolean canPlaceBlockAt(AbstractWorld world, int x, int y, int z) {
      return false;
   }

   @Override
   public final void setBlockBoundsBasedOnState(BlockAccess world, int x, int y, int z) {
      EntityLiving liquidEntity = getLiquidEntityAt(world, x, y, z);
      if(liquidEntity != null) {
         Block3 liquidBlock = liquidEntity.block;
         // Same guard as getOffsetBox; it keeps this method from calling itself through the stored
         // block.
         if(liquidBlock != this && liquidBlock.material != Block.hollowComponent) {
            // The stored block must set its own bounds first, because its min and max fields are
            // read right after.
            liquidBlock.setBlockBoundsBasedOnState(world, x, y, z);
            float fillAmount = liquidEntity.getInterpolatedProgress(0.0F);
            if(liquidEntity.reversed) {
               fillAmount = 1.0F - fillAmount;
            }

            // take the stored block's bounds, shifted back along the movement direction
            int side = liquidEntity.slot;
            // Example: xOffset 1 with fill 0.25 turns stored X bounds 0..1 into -0.25..0.75,
            // moving both faces.
            this.minX = liquidBlock.minX - (double)((float)DirectionOffsets.xOffsets[side] * fillAmount);
            this.minY = liquidBlock.minY - (double)((float)DirectionOffsets.yOffsets[side] * fillAmount);
            this.minZ = liquidBlock.minZ - (double)((float)DirectionOffsets.zOffsets[side] * fillAmount);
            this.maxX = liquidBlock.maxX - (double)((float)DirectionOffsets.xOffsets[side] * fillAmount);
            this.maxY = liquidBlock.maxY - (double)((float)DirectionOffsets.yOffsets[side] * fillAmount);
            this.maxZ = liquidBlock.maxZ - (double)((float)DirectionOffsets.zOffsets[side] * fillAmount);
         }
      }

   }

   public static WorldTileEntity createLiquidEntity(Block3 liquidBlock, int dimension, int liquidMeta, boolean decay, boolean flowing) {
      // The arguments go to the EntityLiving constructor in the same order.
      return new EntityLiving(liquidBlock, dimension, liquidMeta, decay, flowing);
   }
}
