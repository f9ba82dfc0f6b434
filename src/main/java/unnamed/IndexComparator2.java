package unnamed;

import java.util.Comparator;

/**
 * Orders the dimension entries of an ItemIndex by their index, lowest first.
 */
public final class IndexComparator2 implements Comparator {
   public IndexComparator2(ItemIndex index) {
   }

   @Override
   public final int compare(Object first, Object second) {
      return Integer.compare(((NamedValue2)first).index, ((NamedValue2)second).index);
   }
}
