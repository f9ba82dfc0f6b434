/*
 * A rotatable tile that takes its length and width from a BlockVariant. The variant is chosen at
 * random among those that can be placed, or by key from a constructor argument or NBT.
 */
package unnamed;

import java.util.ArrayList;

public class VariantBlock extends AbstractRotatableTile {
   private RegionFile cachedState;
   private Object stateData;
   public BlockVariant currentVariant;

   @Override
   public final int getLength() {
      return this.currentVariant.length;
   }

   @Override
   public final void writeEntityToNBT(NBTTagCompound tag) {
      // Saved under the same tag name that readEntityFromNBT reads.
      tag.setString(StringTable.strings[512], this.currentVariant.key);
      super.writeEntityToNBT(tag);
   }

   public VariantBlock(AbstractWorld world, int x, int y, int z, int orientation, String variantKey) {
      // The delegated constructor has already chosen a random placeable variant. A matching key
      // overrides it; an unknown key keeps the random choice.
      this(world, x, y, z, orientation);
      BlockVariant[] variants;
      int count = (variants = BlockVariant.values()).length;

      for (int index = 0; index < count; index++) {
         BlockVariant variant;
         if ((variant = variants[index]).key.equals(variantKey)) {
            this.currentVariant = variant;
            break;
         }
      }

      this.setOrientation(orientation);
   }

   @Override
   public final int getWidth() {
      return this.currentVariant.width;
   }

   @Override
   public final void readEntityFromNBT(NBTTagCompound tag) {
      // The loop has no break, so the last variant with a matching key wins.
      String key = tag.getString(StringTable.strings[512]);
      BlockVariant[] variants;
      int count = (variants = BlockVariant.values()).length;

      for (int index = 0; index < count; index++) {
         BlockVariant variant;
         if ((variant = variants[index]).key.equals(key)) {
            this.currentVariant = variant;
         }
      }

      // DEFAULT applies only when no variant was set before. An unknown key on an existing block
      // keeps its current variant.
      if (this.currentVariant == null) {
         this.currentVariant = BlockVariant.DEFAULT;
      }

      super.readEntityFromNBT(tag);
   }

   public VariantBlock(AbstractWorld world, int x, int y, int z, int orientation) {
      super(world, x, y, z, orientation);
      ArrayList placeable = new ArrayList();
      BlockVariant[] variants;
      int count = (variants = BlockVariant.values()).length;

      // Try every variant and collect the ones that fit here
      for (int index = 0; index < count; index++) {
         BlockVariant variant = variants[index];
         // canPlace is checked against each variant in turn. If none fits, currentVariant stays at
         // the last variant tried.
         this.currentVariant = variant;
         this.setOrientation(orientation);
         if (this.canPlace()) {
            placeable.add(variant);
         }
      }

      if (!placeable.isEmpty()) {
         this.currentVariant = (BlockVariant)placeable.get(RandomSource.nextInt(placeable.size()));
      }

      // Reapplies the orientation for the variant that was finally chosen, since the loop left it
      // set for the last candidate.
      this.setOrientation(orientation);
   }

   @Override
   public final void onEntityHit(Entity entity) {
      AbstractCombatEntity combatEntity;
      // An invulnerable combat entity causes no drop; any other hit drops one DropTypes.ITEM
      // stack.
      if (entity instanceof AbstractCombatEntity && (combatEntity = (AbstractCombatEntity)entity).abilities.invulnerable) {
         return;
      } else {
         this.entityDropItem(new ItemStack(DropTypes.ITEM), 0.0F);
      }
   }

   public VariantBlock(AbstractWorld world) {
      super(world);
   }
}
