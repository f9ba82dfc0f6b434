/*
 * Presents a Pool's values as a live collection. Membership, size, iteration and clearing all go
 * straight to the backing Pool, so the view always reflects its current contents.
 */
package unnamed;

import java.util.Iterator;

public final class MapValuesView extends IdentityAbstractCollection {
   private Pool backingMap;

   @Override
   public final boolean contains(Object x) {
      return this.backingMap.containsValue(x);
   }

   @Override
   public final ItemCursor openIterator() {
      // Each call creates a fresh ElementIterator over the backing pool.
      return new ElementIterator(this.backingMap);
   }

   @Override
   public final Iterator iterator() {
      return this.openIterator();
   }

   @Override
   public final int size() {
      return this.backingMap.size;
   }

   @Override
   public final void clear() {
      // Clearing the view empties the whole backing pool.
      this.backingMap.clear();
   }

   public MapValuesView(Pool backingMap) {
      this.backingMap = backingMap;
   }
}
