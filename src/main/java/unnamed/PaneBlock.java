/*
 * A half-height block that shrinks as it is used. Each click or activation by a player who passes
 * canUseTool(false) feeds that player and raises the metadata, which moves the west edge of every
 * bounding box inward. It needs an opaque block beneath it both to be placed and to stay after a
 * neighbour changes, and it drops nothing. Its four textures are resolved in register and chosen
 * per side by getSubItem.
 */
package unnamed;

import java.util.Random;

public final class PaneBlock extends Block3 {
   private BlockStateValue northConnection;
   private UpdaterGroup material5;
   private BlockStateValue southConnection;
   private BlockStateValue eastConnection;

   @Override
   public final Item getItemDropped(int meta, Random random, int fortune) {
      return null;
   }

   @Override
   public final void setBlockBoundsForItemRender() {
      // Item rendering shows the unworn shape: insets of 1/16 on four sides and half a block tall.
      this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.5F, 0.9375F);
   }

   @Override
   public final boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player, int side, float hitX, float hitY, float hitZ) {
      applyWear(world, x, y, z, player);
      // Returns true even when canUseTool refuses and nothing changes.
      return true;
   }

   @Override
   public final Item getItem(AbstractWorld world, int x, int y, int z) {
      return DropTypes.cake;
   }

   @Override
   public final BlockStateValue getSubItem(int side, int meta) {
      // Side 1 gets eastConnection and side 0 gets northConnection. Side 4 gets southConnection
      // only once the block is worn (meta above 0), and all other cases use the base icon.
      if(side == 1) {
         return this.eastConnection;
      } else if(side == 0) {
         return this.northConnection;
      } else if(meta > 0 && side == 4) {
         return this.southConnection;
      } else {
         return this.icon;
      }
   }

   @Override
   public final void onBlockClicked(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player) {
      applyWear(world, x, y, z, player);
   }

   @Override
   public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighbor) {
      if(!this.canBlockStay(world, x, y, z)) {
         world.removeBlock(x, y, z);
      }
   }

   @Override
   public final BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z) {
      // The west edge is (1 + 2 * meta) / 16: meta 0 gives 1/16 and meta 5 gives 11/16. The top
      // sits 1/16 below the selection box's 0.5.
      return BoundingBox2.create((float)x + (float)(1 + (world.getBlockMetadata(x, y, z) << 1)) / 16.0F, (float)y, (float)z + 0.0625F, (float)(x + 1) - 0.0625F, (float)y + 0.5F - 0.0625F, (float)(z + 1) - 0.0625F);
   }

   @Override
   public final BoundingBox2 getSelectedBoundingBox(AbstractWorld world, int x, int y, int z) {
      return BoundingBox2.create((float)x + (float)(1 + (world.getBlockMetadata(x, y, z) << 1)) / 16.0F, (float)y, (float)z + 0.0625F, (float)(x + 1) - 0.0625F, (float)y + 0.5F, (float)(z + 1) - 0.0625F);
   }

   @Override
   public final void setBlockBoundsBasedOnState(BlockAccess world, int x, int y, int z) {
      this.setBlockBounds((float)(1 + (world.getBlockMetadata(x, y, z) << 1)) / 16.0F, 0.0F, 0.0625F, 0.9375F, 0.5F, 0.9375F);
   }

   // each use raises the metadata by one; the block disappears after the sixth
   private static void applyWear(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player) {
      if(player.canUseTool(false)) {
         AbstractCombatEntity player1 = player;
         // Adds 2 food and 0.1 saturation on every successful use, including the last use, which
         // removes the block.
         player.foodStats.addFoodAndSaturation(2, 0.1F);
         int meta;
         if((meta = world.getBlockMetadata(x, y, z) + 1) >= 6) {
            world.removeBlock(x, y, z);
         } else {
            world.setBlockMetadataWithFlags(x, y, z, meta, 2);
         }
      }

   }

   @Override
   public final boolean canBlockStay(AbstractWorld world, int x, int y, int z) {
      Block3 below;
      // Only the material of the block directly below is checked.
      return (below = world.getBlockStateAt(x, y - 1, z)).material.isOpaque();
   }

   public PaneBlock() {
      super(Block.airComponent);
      boolean flag = true;
      PaneBlock block = this;
      this.ticksRandomly = flag;
   }

   @Override
   public final boolean canPlaceBlockAt(AbstractWorld world, int x, int y, int z) {
      // Adds the opaque-support check on top of the parent's placement test.
      return super.canPlaceBlockAt(world, x, y, z) && this.canBlockStay(world, x, y, z);
   }

   @Override
   public final int quantityDropped(Random random) {
      return 0;
   }

   @Override
   public final boolean isOpaqueCube() {
      return false;
   }

   @Override
   public final void register(KeyedLookup registry) {
      // Each texture name is the description id plus a suffix from a string table; icon is the
      // fallback that getSubItem uses.
      this.icon = registry.resolve(this.getDescriptionId() + StringTable2.strings[799]);
      this.southConnection = registry.resolve(this.getDescriptionId() + StringTable5.strings[462]);
      this.eastConnection = registry.resolve(this.getDescriptionId() + StringTable2.strings[800]);
      this.northConnection = registry.resolve(this.getDescriptionId() + LiteralStrings.strings[437]);
   }

   @Override
   public final boolean isFullCube() {
      return false;
   }
}
