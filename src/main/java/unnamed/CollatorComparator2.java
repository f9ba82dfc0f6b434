/*
 * Orders strings by running each through SortedStringList.normalize and comparing the normalized
 * results with the supplied Collator, so the order follows the collator's rules rather than raw
 * character codes.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;

public final class CollatorComparator2 implements Comparator {

   private Collator collator;


   public CollatorComparator2(SortedStringList list, Collator collator) {
      this.collator = collator;
   }

   @Override
   public final int compare(Object first, Object second) {
      String left = (String)first;
      String right = (String)second;
      String normalizedLeft = SortedStringList.normalize(left);
      return this.collator.compare(normalizedLeft, SortedStringList.normalize(right));
   }
}
