/*
 * Defines a see-through connecting block whose shape follows its four horizontal neighbours and
 * whose material, hardness and sound come from a base block. setBlockBoundsBasedOnState asks
 * canPaneConnectTo about each side and widens a central 0.25–0.75 box toward every connected side.
 * getCollisionBoundingBox reuses those bounds but raises the top to 1.5. Two item variants,
 * metadata 0 and 1, are listed, and each maps to its own block.
 */
package unnamed;

import java.util.List;

public final class PaneBlock2 extends Block3 {

   public static String[] names = {StringTable5.strings[373], Strings.strings[757]};

   public final void setBlockBoundsBasedOnState(BlockAccess var1, int var2, int var3, int var4) {
      // The z-1 and z+1 checks set the z extent, and the x-1 and x+1 checks set the x extent.
      boolean var5 = this.canPaneConnectTo(var1, var2, var3, var4 - 1);
      boolean var6 = this.canPaneConnectTo(var1, var2, var3, var4 + 1);
      boolean var7 = this.canPaneConnectTo(var1, var2 - 1, var3, var4);
      boolean var8 = this.canPaneConnectTo(var1, var2 + 1, var3, var4);
      float var9 = 0.25F;
      float var10 = 0.75F;
      float var11 = 0.25F;
      float var12 = 0.75F;
      float var13 = 1.0F;
      // Each connected side pushes its edge out to the block face; for example, connecting only at
      // z-1 gives z from 0.0 to 0.75.
      if(var5) {
         var11 = 0.0F;
      }

      if(var6) {
         var12 = 1.0F;
      }

      if(var7) {
         var9 = 0.0F;
      }

      if(var8) {
         var10 = 1.0F;
      }

      // a straight run along one axis gets a narrower, lower box
      if(var5 && var6 && !var7 && !var8) {
         // The other axis shrinks to a 0.3125–0.6875 band at height 0.8125; corners, ends and
         // junctions stay at full height.
         var13 = 0.8125F;
         var9 = 0.3125F;
         var10 = 0.6875F;
      } else if(!var5 && !var6 && var7 && var8) {
         var13 = 0.8125F;
         var11 = 0.3125F;
         var12 = 0.6875F;
      }

      this.setBlockBounds(var9, 0.0F, var11, var10, var13, var12);
   }

   public final boolean isFullCube() {
      return false;
   }

   public final boolean isOpaqueCube() {
      return false;
   }

   public final boolean shouldSideBeRendered(BlockAccess var1, int var2, int var3, int var4, int var5) {
      // Only side 0 defers to the parent check, and every other side is always drawn.
      return var5 != 0?true:super.shouldSideBeRendered(var1, var2, var3, var4, var5);
   }

   public final int getRenderType() {
      return 32;
   }

   public final boolean isPassable(BlockAccess var1, int var2, int var3, int var4) {
      return false;
   }

   public final int quantityDropped(int var1) {
      return var1;
   }

   public final BlockStateValue getSubItem(int var1, int var2) {
      return var2 == 1?Blocks.paneOne.getSubItem(var1, 0):Blocks.paneTwo.getSubItem(var1, 0);
   }

   public final void getSubBlocks(Item var1, List var2) {
      var2.add(new ItemStack(var1, 1, 0));
      var2.add(new ItemStack(var1, 1, 1));
   }

   public final boolean canPaneConnectTo(BlockAccess var1, int var2, int var3, int var4) {
      Block3 var5;
      // Connects to this block or Blocks.pane, otherwise to any full cube with opaque material
      // other than clayComponent.
      return (var5 = var1.getBlockStateAt(var2, var3, var4)) == this || var5 == Blocks.pane?true:var5.material.isOpaque() && var5.isFullCube() && var5.material != Block.clayComponent;
   }

   public final BoundingBox2 getCollisionBoundingBox(AbstractWorld var1, int var2, int var3, int var4) {
      this.setBlockBoundsBasedOnState((BlockAccess)var1, var2, var3, var4);
      // Set after the bounds, so the collision box reaches 1.5 high while x and z still follow the
      // neighbour connections.
      this.maxY = 1.5D;
      return super.getCollisionBoundingBox(var1, var2, var3, var4);
   }

   public final void register(KeyedLookup var1) {
   }

   public PaneBlock2(Block3 var1) {
      super(var1.material);
      this.setHardness(var1.hardness);
      // Resistance is a third of the base block's, while hardness and sound are copied unchanged.
      this.setResistance(var1.resistance / 3.0F);
      this.sound = var1.sound;
      this.interpolator = EventType.NONE;
   }
}
