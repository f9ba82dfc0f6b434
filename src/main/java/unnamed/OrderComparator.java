/*
 * Orders NamedEntry3 items by the panel's chosen column. The column picks one of three
 * ResourceRegistry arrays indexed by each item's category id. Items with an entry sort before
 * items without one, and two entries are compared by stored depth times the panel's sortOrder
 * direction. Ties, and the case where neither item has an entry, fall back to ascending id.
 */
package unnamed;

import java.util.Comparator;

public final class OrderComparator implements Comparator
{
    private ContainerSlotPanel sortOrder;

    public OrderComparator(ContainerSlotPanel panel, StatsScreen source) {
        this.sortOrder = panel;
    }
    
    @Override
    public final int compare(Object arg0, Object arg1) {
        NamedEntry3 item1 = (NamedEntry3) arg0;
        NamedEntry3 item2 = (NamedEntry3) arg1;
        int id1 = Item.idOf(item1.category);
        int id2 = Item.idOf(item2.category);
        CacheEntry column1 = null;
        CacheEntry column2 = null;
        if (sortOrder.sortColumn == 0) {
            column1 = ResourceRegistry.fluidEntries[id1];
            column2 = ResourceRegistry.fluidEntries[id2];
        } else if (sortOrder.sortColumn == 1) {
            column1 = ResourceRegistry.blockEntries[id1];
            column2 = ResourceRegistry.blockEntries[id2];
        } else if (sortOrder.sortColumn == 2) {
            column1 = ResourceRegistry.overlayEntries[id1];
            column2 = ResourceRegistry.overlayEntries[id2];
        }

        // A sortColumn outside 0 to 2 leaves both null, so only the id comparison applies.
        if (column1 != null || column2 != null) {
            if (column1 == null) {
                return 1;
            } else if (column2 == null) {
                return -1;
            }
            int order1 = StatsScreen.getStatSource(sortOrder.container).getStoredDepth(column1);
            int order2 = StatsScreen.getStatSource(sortOrder.container).getStoredDepth(column2);
            if (order1 != order2) {
                // For example, depths 5 and 3 with sortOrder -1 give -2, so the larger depth comes
                // first.
                return (order1 - order2) * sortOrder.sortOrder;
            }
        }

        // For ids 12 and 7 this returns 5, placing the second item first.
        return id1 - id2;
    }
}
