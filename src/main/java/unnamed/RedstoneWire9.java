/*
 * A thin, non-solid block whose metadata tracks a triggered state and whether the block lacks
 * solid support below. On the server, an entity touching it starts a scan of its bounds. A change
 * in occupancy rewrites the metadata and walks outward along adjacent Blocks.plateBase blocks to
 * update a facing Blocks.tripwireHook. While anything stays inside, a new check is scheduled every
 * 10 ticks. updateTick rescans only while the block is triggered, which clears the state once the
 * space is empty.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class RedstoneWire9 extends Block3 {
   private FileManagerScreen powerState;
   private ModelPartBase connectionState;
   private XmlConfigHandler shapeCache;

   @Override
   public final void updateTick(AbstractWorld var1, int var2, int var3, int var4, Random var5) {
      if(!var1.isRemote) {
         if((var1.getBlockMetadata(var2, var3, var4) & 1) == 1) {
            this.updateSurroundingPower(var1, var2, var3, var4);
         }
      }
   }

   @Override
   public final void onNeighborBlockChange(AbstractWorld var1, int var2, int var3, int var4, Block3 var5) {
      int var6 = var1.getBlockMetadata(var2, var3, var4);
      boolean var7 = (var6 & 2) == 2;
      // Bit 2 records at placement whether the block below was non-solid. When that no longer
      // matches, the block drops and turns to air; for example, a wire placed on ground with meta
      // 0 drops once that ground is removed.
      boolean var8 = !AbstractWorld.isBlockSolid(var1, var2, var3 - 1, var4);
      if(var7 != var8) {
         this.dropBlockAsItem(var1, var2, var3, var4, var6, 0);
         var1.setBlockToAir(var2, var3, var4);
      }
   }

   @Override
   public final void onBlockAdded(AbstractWorld var1, int var2, int var3, int var4) {
      // Metadata starts as 0 on solid ground or as 2 without support, and the hooks along the line
      // are notified with that value.
      int var5 = AbstractWorld.isBlockSolid(var1, var2, var3 - 1, var4)?0:2;
      var1.setBlockMetadataWithFlags(var2, var3, var4, var5, 3);
      notifyWireNeighbors(var1, var2, var3, var4, var5);
   }

   @Override
   public final int getRenderPass() {
      return 1;
   }

   /**
    * True only for a tripwire hook on that side facing back toward this block, or a tripwire whose
    * bit 2 matches bit 2 of meta.
    */
   public static boolean canConnect(BlockAccess blockAccess, int var1, int var2, int var3, int meta, int side) {
      // The neighbour is looked up at the same height, with X shifted by Directions.dy[side] and Z
      // by Directions.dx[side]. A hook matches only if its low two metadata bits equal
      // Directions.flipped[side].
      int var6 = var1 + Directions.dy[side];
      int var7 = var3 + Directions.dx[side];
      Block3 var8 = blockAccess.getBlockStateAt(var6, var2, var7);
      boolean var10 = (meta & 2) == 2;
      int var9;
      if(var8 == Blocks.tripwireHook) {
         var9 = blockAccess.getBlockMetadata(var6, var2, var7);
         if((var9 & 3) == Directions.flipped[side]) {
            return true;
         }
      } else if(var8 == Blocks.plateBase) {
         var9 = blockAccess.getBlockMetadata(var6, var2, var7);
         if(var10 == ((var9 & 2) == 2)) {
            return true;
         }
      }

      return false;
   }

   public RedstoneWire9() {
      super(Block.fenceComponent);
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.15625F, 1.0F);
      this.ticksRandomly = true;
   }

   @Override
   public final boolean isOpaqueCube() {
      return false;
   }

   @Override
   public final BoundingBox2 getCollisionBoundingBox(AbstractWorld var1, int var2, int var3, int var4) {
      // Returning null gives the block no collision box.
      return null;
   }

   @Override
   public final void onBlockHarvested(AbstractWorld var1, int var2, int var3, int var4, Block3 var5, int var6) {
      // The metadata is passed with bit 1 forced on, so on removal the hooks are updated as if the
      // line were triggered.
      notifyWireNeighbors(var1, var2, var3, var4, var6 | 1);
   }

   @Override
   public final void onEntityCollidedWithBlock(AbstractWorld var1, int var2, int var3, int var4, Entity var5) {
      if(!var1.isRemote) {
         // Scans only when not yet triggered; clearing is left to updateTick.
         if((var1.getBlockMetadata(var2, var3, var4) & 1) != 1) {
            this.updateSurroundingPower(var1, var2, var3, var4);
         }
      }
   }

   @Override
   public final Item getItem(AbstractWorld var1, int var2, int var3, int var4) {
      return DropTypes.NONE;
   }

   @Override
   public final void onHarvestedByPlayer(AbstractWorld var1, int var2, int var3, int var4, int var5, AbstractCombatEntity var6) {
      if(!var1.isRemote) {
         if(var6.inventory2.getCurrentItem() != null && var6.inventory2.getCurrentItem().item == DropTypes.DEFAULT) {
            // Bit 8 is added to the passed metadata and written with flag 4, only when the player
            // holds a DropTypes.DEFAULT item.
            var1.setBlockMetadataWithFlags(var2, var3, var4, var5 | 8, 4);
         }
      }

   }

   @Override
   public final int tickRate(AbstractWorld var1) {
      return 10;
   }

   @Override
   public final int getRenderType() {
      return 30;
   }

   private void updateSurroundingPower(AbstractWorld var1, int var2, int var3, int var4) {
      int var5 = var1.getBlockMetadata(var2, var3, var4);
      // bit 1 of the metadata holds the triggered state
      boolean var6 = (var5 & 1) == 1;
      boolean var7 = false;
      // The search box is the block's current min/max bound fields offset by its position.
      // setBlockBoundsBasedOnState changes those fields, so the box follows whichever bounds were
      // set last.
      BoundingBox2 var8 = BoundingBox2.create((double)((float)var2 + this.minX), (double)((float)var3 + this.minY), (double)((float)var4 + this.minZ), (double)((float)var2 + this.maxX), (double)((float)var3 + this.maxY), (double)((float)var4 + this.maxZ));
      List var9 = var1.getEntitiesInBox((Entity)null, var8, (EntitySelector)null);
      Iterator var10;
      if(!var9.isEmpty()) {
         var10 = var9.iterator();

         // the first entity for which canTriggerWire() is false sets the triggered state
         while(var10.hasNext()) {
            Entity var11 = (Entity)var10.next();
            if(!var11.doesEntityNotTriggerPressurePlate()) {
               var7 = true;
               break;
            }
         }
      }

      // Only the two cases that change bit 1 alter the metadata, and -2 clears just that bit. If
      // no entity is found and the bit is already clear, nothing is written or notified.
      if(var7 && !var6) {
         var5 |= 1;
      }

      if(!var7 && var6) {
         var5 &= -2;
      }

      if(var7 != var6) {
         var1.setBlockMetadataWithFlags(var2, var3, var4, var5, 3);
         notifyWireNeighbors(var1, var2, var3, var4, var5);
      }

      // Another check is scheduled on every scan that finds an entity, even when nothing changed.
      if(var7) {
         var1.scheduleBlockUpdate(var2, var3, var4, this, 10);
      }
   }

   @Override
   public final void setBlockBoundsBasedOnState(BlockAccess blockAccess, int var1, int var2, int var3) {
      int var4 = blockAccess.getBlockMetadata(var1, var2, var3);
      // Without bit 2 the box is flat at 0.09375 high. With bit 2 but not bit 4 it rises to half a
      // block. With both bits it floats from 0.0625 to 0.15625.
      boolean var5 = (var4 & 4) == 4;
      boolean var6 = (var4 & 2) == 2;
      if(!var6) {
         this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.09375F, 1.0F);
      } else if(!var5) {
         this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
      } else {
         this.setBlockBounds(0.0F, 0.0625F, 0.0F, 1.0F, 0.15625F, 1.0F);
      }

   }

   @Override
   public final boolean isFullCube() {
      return false;
   }

   private static void notifyWireNeighbors(AbstractWorld var0, int var1, int var2, int var3, int var4) {
      // follow the line of tripwire blocks in two directions; a facing tripwire hook at its end is updated
      for(int var5 = 0; var5 < 2; ++var5) {
         // The walk steps 1 to 41 blocks. The first block that is neither Blocks.plateBase nor a
         // hook stops that direction, so a gap cuts off any hook beyond it; a facing hook five
         // blocks away receives distance 5.
         for(int var6 = 1; var6 < 42; ++var6) {
            int var7 = var1 + Directions.dy[var5] * var6;
            int var8 = var3 + Directions.dx[var5] * var6;
            Block3 var9 = var0.getBlockStateAt(var7, var2, var8);
            // A tripwire hook ends the walk whether or not it faces back. The distance and this block's
            // metadata go with the update.
            if(var9 == Blocks.tripwireHook) {
               int var10 = var0.getBlockMetadata(var7, var2, var8);
               if((var10 & 3) == Directions.flipped[var5]) {
                  ((RedstoneWire7) Blocks.tripwireHook).updateWireShape(var0, var7, var2, var8, false, var0.getBlockMetadata(var7, var2, var8), true, var6, var4);
               }
               break;
            }

            if(var9 != Blocks.plateBase) {
               break;
            }
         }
      }

   }

   @Override
   public final Item getItemDropped(int var1, Random var2, int var3) {
      return DropTypes.NONE;
   }
}
