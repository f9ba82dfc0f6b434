/*
 * A weighted loot entry that hands out a copy of its stored stack, optionally with random damage
 * and enchanting.
 */
package unnamed;

import java.util.Random;

public final class RandomLootEntry extends Slot3 {
   public boolean shuffle;
   public float bonusMultiplier;
   private LabelNode biomeTint;
   private ItemStack BlockStateHelper;

   public final ItemStack generate(Random random) {
      ItemStack result = this.BlockStateHelper.copy();
      if (this.bonusMultiplier > 0.0F) {
         // Example: multiplier 0.5 and stored damage 40 give limit 20; nextInt(20)=7 then
         // nextInt(8)=3 gives 40-3=37, clamped to 20.
         int limit = (int)(this.bonusMultiplier * (float)this.BlockStateHelper.getDamage());
         int damage = result.getDamage() - random.nextInt(random.nextInt(limit) + 1);
         if (damage > limit) {
            damage = limit;
         }

         // Damage is kept at least 1.
         if (damage <= 0) {
            damage = 1;
         }

         result.setItemDamage(damage);
      }

      if (this.shuffle) {
         // Enchanting uses the copy, so the stored stack is unchanged.
         EnchantmentHelper.enchantItem(random, result, 30);
      }

      return result;
   }

   public RandomLootEntry(ItemStack stack, int weight) {
      super(weight);
      this.BlockStateHelper = stack;
   }
}
