/*
 * Orders NamedValue2 objects by ascending index field, so index 2 sorts before index 5. The
 * constructor argument is ignored.
 */
package unnamed;

import java.util.Comparator;

public final class IdComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      NamedValue2 left = (NamedValue2)first;
      NamedValue2 right = (NamedValue2)second;
      return left.index - right.index;
   }

   public IdComparator(Object access) {
   }
}
