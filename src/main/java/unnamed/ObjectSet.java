/*
 * A Set whose standard iterator is the ItemCursor returned by openIterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public interface ObjectSet extends Set, ItemIterable {
   @Override ItemCursor openIterator();

   @Override default Iterator iterator() {
      return openIterator();
   }
}
