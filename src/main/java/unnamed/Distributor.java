/*
 * Weighted loot entries, each pairing a template item stack with an inclusive count range, used to
 * fill inventories with random items. Each distribute overload repeats count times: it picks an
 * entry by weight through WeightedPicker, rolls an amount in that entry's range, and writes copies
 * of the template into random slots. One overload sizes slots by getCapacity, the other by a fixed
 * nine.
 */
package unnamed;

import java.util.Random;

public class Distributor extends Slot3 {
   /**
    * Template only; every placement writes a copy, so its own count is never changed.
    */
   private ItemStack stack;
   /**
    * Inclusive bounds; maxIndex must be at least minIndex, or the nextInt bound below is zero or
    * negative and throws.
    */
   private int minIndex;
   private int maxIndex;

   public Distributor(Item projectile, int damage, int min, int max, int weight) {
      super(weight);
      this.stack = new ItemStack(projectile, 1, damage);
      this.minIndex = min;
      this.maxIndex = max;
   }

   public Distributor(ItemStack stack, int min, int max, int weight) {
      super(weight);
      this.stack = stack;
      this.minIndex = min;
      this.maxIndex = max;
   }

   public static Distributor[] concat(Distributor[] first, Distributor... second) {
      Distributor[] result = new Distributor[first.length + 1];
      //noinspection ManualArrayCopy
      int index = 0;

      int i;
      for(i = 0; i < first.length; ++i) {
         result[index++] = first[i];
      }

      // only the first extra entry is appended
      Distributor[] rest = second;

      for(i = 0; i <= 0; ++i) {
         Distributor entry = rest[i];
         result[index++] = entry;
      }

      return result;
   }

   public static void distribute(Random random, Distributor[] distributors, ItemInventory source, int count) {
      for(int i = 0; i < count; ++i) {
         Distributor distributor = (Distributor)WeightedPicker.pickWeighted(random, distributors);
         // Inclusive roll, e.g. min 2 and max 4 give nextInt(3), so amount is 2, 3 or 4.
         int amount = distributor.minIndex + random.nextInt(distributor.maxIndex - distributor.minIndex + 1);
         ItemStack copy;
         // An amount larger than the item's max stack size is placed as single items, one random
         // slot each.
         if (distributor.stack.getMaxStackSize() >= amount) {
            copy = distributor.stack.copy();
            copy.count = amount;
            // A capacity of zero makes nextInt throw.
            source.setEntry(random.nextInt(source.getCapacity()), copy);
         } else {
            for(int j = 0; j < amount; ++j) {
               copy = distributor.stack.copy();
               copy.count = 1;
               source.setEntry(random.nextInt(source.getCapacity()), copy);
            }
         }
      }

   }

   public static void distribute(Random random, Distributor[] distributors, DispenserTileEntity inventory, int count) {
      for(int i = 0; i < count; ++i) {
         Distributor distributor = (Distributor)WeightedPicker.pickWeighted(random, distributors);
         int amount = distributor.minIndex + random.nextInt(distributor.maxIndex - distributor.minIndex + 1);
         ItemStack copy;
         if (distributor.stack.getMaxStackSize() >= amount) {
            copy = distributor.stack.copy();
            copy.count = amount;
            // The dispenser is addressed as exactly nine slots.
            inventory.setEntry(random.nextInt(9), copy);
         } else {
            for(int j = 0; j < amount; ++j) {
               copy = distributor.stack.copy();
               copy.count = 1;
               inventory.setEntry(random.nextInt(9), copy);
            }
         }
      }

   }
}
