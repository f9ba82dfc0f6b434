/*
 * Defines an item with two damage variants, 0 and 1. Variant 1 gets its own display text and a
 * state resolved in applyUpdate, and other damage values fall back to the parent.
 */
package unnamed;

import java.util.List;

public final class ItemPairRecipe extends Item {

   private ItemIndex model;
   private BlockStateValue icon;
   private ItemPairRecipe shape;
   private SyncedEntryStore source;
   private FieldAccessor2 texture;

   @Override
   public final void applyUpdate(KeyedLookup lookup) {
      super.applyUpdate(lookup);
      // getParentAt returns this field for damage 1, so it stays null until applyUpdate runs.
      this.icon = lookup.resolve(StringConstants.stringTable[247]);
   }

   @Override
   public final String getDisplayText(ItemStack stack) {
      // Any damage other than 1, including 0, gets the second string.
      if (stack.itemDamage == 1) {
         return StringConstants.stringTable[245];
      } else {
         return StringConstants.stringTable[246];
      }
   }

   @Override
   public final BlockStateValue getParentAt(int damage) {
      return damage == 1 ? this.icon : super.getParentAt(damage);
   }

   @Override
   public final void addDrops(Item item, EventType type, List drops) {
      // One stack for each damage variant
      drops.add(new ItemStack(item, 1, 0));
      drops.add(new ItemStack(item, 1, 1));
   }

   public ItemPairRecipe() {
      this.visible = true;
      this.index = 0;
      this.parent = EventType.VALUES;
   }
}
