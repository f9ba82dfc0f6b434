/*
 * Block with sixteen variants, held in a shared static array indexed by metadata. register fills
 * each array slot from a lookup, using one name per slot; getSubItem reads a slot back by
 * metadata, and getSubBlocks lists one stack per slot. Until register runs, every slot holds null.
 * A broken block drops nothing, and damageDropped keeps the metadata unchanged as the item damage.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class DyeColorBlocks extends NamedBlock {
   private Object palette;
   private Object gameModeButton;
   private CDataMarkers worldState;
   private FindNearestTargetTask renderer;
   private static BlockStateValue[] colorBlocks;

   @Override
   public final int getRenderPass() {
      return 1;
   }

   @Override
   public final int damageDropped(final int metadata) {
      return metadata;
   }

   @Override
   public final int quantityDropped(final Random random) {
      return 0;
   }

   @Override
   public final BlockStateValue getSubItem(final int itemDamage, final int metadata) {
      // The metadata wraps around the array length, so metadata 17 gives slot 1.
      return DyeColorBlocks.colorBlocks[metadata % DyeColorBlocks.colorBlocks.length];
   }

   public DyeColorBlocks(final Block component) {
      super(RedstoneWire4.strings[331], component, false);
      this.interpolator = EventType.NONE;
   }

   @Override
   public final void register(final KeyedLookup keyedLookup) {
      // For i = 0 the name index is 15, and for i = 15 it is 0.
      for (int i = 0; i < DyeColorBlocks.colorBlocks.length; ++i) {
         // colour names are taken in reverse order
         DyeColorBlocks.colorBlocks[i] = keyedLookup.resolve(String.valueOf(this.getDescriptionId()) + RedstoneWire4.strings[670] + DyeItem.cloudNames[~i & 0xF]);
      }
   }

   @Override
   public final void getSubBlocks(final Item projectile, final List list) {
      for (int i = 0; i < DyeColorBlocks.colorBlocks.length; ++i) {
         list.add(new ItemStack(projectile, 1, i));
      }
   }

   @Override
   public final boolean isFullCube() {
      return false;
   }

   @Override
   public final boolean hasTileEntity() {
      return true;
   }

   static {
      DyeColorBlocks.colorBlocks = new BlockStateValue[16];
   }
}
