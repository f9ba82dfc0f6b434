/*
 * Any Collection whose iterator() is the ItemCursor that openIterator returns.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public interface ItemIterable extends Collection, RecordIterable {
    @Override
    ItemCursor openIterator();

    @Override
    default Iterator iterator() {
        return openIterator();
    }
}
