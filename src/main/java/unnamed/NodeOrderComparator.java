/*
 * Orders BoundedCounter objects ascending by their value field; any other argument type makes the
 * cast throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class NodeOrderComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      BoundedCounter left = (BoundedCounter)first;
      BoundedCounter right = (BoundedCounter)second;
      if (left.value > right.value) {
         return 1;
      } else {
         return left.value < right.value ? -1 : 0;
      }
   }
}
