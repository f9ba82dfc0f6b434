/*
 * A slot that holds one item and accepts only armor whose variant matches the slot's metadata, or
 * ice or a stick when the metadata is 0; the same metadata selects its background icon.
 */
package unnamed;

public final class ArmorInventorySlot extends Slot { private int metadata;


   @Override
   public final boolean canInsert(ItemStack stack) {
     if (stack == null) return false;
     if (!(stack.item instanceof ArmorItem)) {
       if (stack.item != Item.fromSource(Blocks.ice) && stack.item != DropTypes.stick) return false;
       // Ice and sticks pass only in the slot whose metadata is 0.
       if (this.metadata != 0) return false;

     } else if (((ArmorItem) stack.item).variant != this.metadata) { return false; }
     return true;
   }

   @Override
   public final BlockStateValue getBackgroundIcon() {
     return ArmorItem.fromIndex(this.metadata);
   }

   public ArmorInventorySlot(ContainerMenu container, ItemInventory inventory, int index, int x, int y, int metadata) {
     super(inventory, index, x, y);
     this.metadata = metadata;
   }
   @Override
   public final int getCapacity() { return 1; }
}
