package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Order-free match: every occupied slot must use up one distinct entry and none may be left over,
 * so duplicate entries need as many matching stacks.
 */
public final class ShapelessRecipe implements DataSource {

   private List ingredients;
   private RedstoneWire owner;
   private ItemStack result;

   @Override
   public final ItemStack getModel(CraftingGrid grid) {
      // Returns a copy so callers can change the result without altering the shared result stack.
      return this.result.copy();
   }

   @Override
   public final ItemStack getRenderer() {
      return this.result;
   }

   @Override
   public final int getRenderPasses() {
      return this.ingredients.size();
   }

   public ShapelessRecipe(ItemStack result, List ingredients) {
      this.result = result;
      this.ingredients = ingredients;
   }

   @Override
   public final boolean isVisible(CraftingGrid pattern, AbstractWorld world) {
      // Copy template list for consumption
      ArrayList remaining = new ArrayList(this.ingredients);

      // Scan 3x3 area
      for(int row = 0; row < 3; ++row) {
         for(int col = 0; col < 3; ++col) {
            ItemStack current = pattern.getSlotAt(col, row);
            if(current != null) {
               // Search for matching pattern entry; damage 32767 matches any damage
               boolean found = false;

               for(ItemStack candidate : (ArrayList<ItemStack>) remaining) {
                  if (current.item == candidate.item && (candidate.itemDamage == 32767 || current.itemDamage == candidate.itemDamage)) {
                     // Removing during the for-each works only because the loop breaks immediately
                     // after.
                     remaining.remove(candidate);
                     found = true;
                     break;
                  }
               }

               if(!found) {
                  return false;
               }
            }
         }
      }

      // All entries consumed = match
      return remaining.isEmpty();
   }
}
