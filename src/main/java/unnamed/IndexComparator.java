package unnamed;

import java.util.Comparator;
import java.util.List;

/**
 * Orders waypoints as they stand in the given list, which keeps them in the order they were
 * made. A direction of -1 reverses the order.
 */
public final class IndexComparator implements Comparator {
   private List order;
   private int direction;

   public IndexComparator(SortableEntryList list, List order, int direction) {
      this.order = order;
      this.direction = direction;
   }

   @Override
   public final int compare(Object first, Object second) {
      return Integer.compare(this.order.indexOf(first), this.order.indexOf(second)) * this.direction;
   }
}
