/*
 * Picks a Slot3 at random, weighted by each entry's slotIndex, from either an array or a
 * collection. Both paths draw nextInt(total) and subtract weights in order until the remainder
 * goes below zero.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

public final class WeightedPicker {
   private AbstractHandler bus;
   private StatusMatchFilter source;

   /**
    * Example with weights 1 and 3: total is 4, and nextInt returns 0 to 3. A 0 becomes -1 and
    * picks the first entry; 1, 2 or 3 stay at or above zero and pick the second entry, so it wins
    * 3 times in 4.
    */
   public static Slot3 pickWeighted(Random random, Slot3[] entries) {
      int total = 0;

      for(int i = 0; i < entries.length; ++i) {
         total += entries[i].slotIndex;
      }

      // An empty array or a weight sum of 0 or less throws, because nextInt needs a positive
      // bound.
      if(total <= 0) {
         throw new IllegalArgumentException();
      } else {
         int remaining = random.nextInt(total);

         for(int i = 0; i < entries.length; ++i) {
            Slot3 entry = entries[i];
            remaining -= entry.slotIndex;
            if(remaining < 0) {
               return entry;
            }
         }

         // Returned only if the remainder never dropped below zero.
         return null;
      }
   }

   private static int totalWeight(Collection collection) {
      int total = 0;

      for(Iterator iterator = collection.iterator(); iterator.hasNext(); ) {
         Slot3 entry = (Slot3)iterator.next();
         total += entry.slotIndex;
      }

      return total;
   }

   public static Slot3 pickWeightedFromCollection(Random random, Collection collection) {
      // The collection is walked twice, once to sum and once to pick, so it must not change
      // between the two walks.
      return pickWeightedWithTotal(random, collection, totalWeight(collection));
   }

   private static Slot3 pickWeightedWithTotal(Random random, Collection collection, int total) {
      if(total <= 0) {
         throw new IllegalArgumentException();
      } else {
         int remaining = random.nextInt(total);
         Iterator iterator = collection.iterator();

         Slot3 entry;
         // Same subtraction as the array version; running out of entries first returns null.
         do {
            if(!iterator.hasNext()) {
               return null;
            }

            entry = (Slot3)iterator.next();
            remaining -= entry.slotIndex;
         } while(remaining >= 0);

         return entry;
      }
   }
}
