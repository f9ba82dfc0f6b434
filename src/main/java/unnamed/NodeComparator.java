/*
 * Compares two entries by using the widget's sortColumn to pick the cache, block or overlay table.
 * The stat source's stored depth for each category's entry decides the order, scaled by sortOrder,
 * and category ids break ties.
 */
package unnamed;

import java.util.Comparator;

//
// Orders entries by the position of their category in the table chosen by the sort column, then by category id.
//
public final class NodeComparator implements Comparator {
  @Override
  public final int compare(Object obj, Object obj1) {
    NamedEntry3 first = (NamedEntry3) obj;
    NamedEntry3 second = (NamedEntry3) obj1;

    int category = Item.idOf(first.category);
    int category2 = Item.idOf(second.category);

    CacheEntry a = null;
    CacheEntry b = null;

    // Any other sortColumn leaves both entries null, which falls through to the id comparison.
    if (settings.sortColumn == 2) {
      a = ResourceRegistry.cachedEntries[category];
      b = ResourceRegistry.cachedEntries[category2];
    } else if (settings.sortColumn == 0) {
      a = ResourceRegistry.blockEntries[category];
      b = ResourceRegistry.blockEntries[category2];
    } else if (settings.sortColumn == 1) {
      a = ResourceRegistry.overlayEntries[category];
      b = ResourceRegistry.overlayEntries[category2];
    }

    int a_index;
    int b_index;

    if (a != null || b != null) {
      // A missing entry sorts after a present one regardless of sortOrder.
      if (a == null) {
        return 1;
      }
      if (b == null) {
        return -1;
      }

      a_index = StatsScreen.getStatSource(settings.graphics).getStoredDepth(a);
      b_index = StatsScreen.getStatSource(settings.graphics).getStoredDepth(b);

      if (a_index != b_index) {
        // With a sortOrder of -1, depths 3 and 5 give 2 instead of -2, reversing the order.
        return (a_index - b_index) * settings.sortOrder;
      }
    }

    return category - category2;
  }

  private RecipeOutputWidget settings;

  public NodeComparator(RecipeOutputWidget widget, StatsScreen screen) {
    settings = widget;
  }
}
