/*
 * Presents a map's keys as a set view backed directly by that map. Size, membership and clear
 * delegate to the map, so clearing the view empties the map. Both iterator methods hand out a
 * KeyIterator over this view.
 */
package unnamed;

import java.util.Iterator;

public final class MapKeySet extends AbstractObjectSet {
   public AbstractEntryMap map;

   @Override public final int size() {
      return map.size();
   }

   @Override public final ItemCursor openIterator() {
      return new KeyIterator(this);
   }

   @Override public final void clear() {
      map.clear();
   }

   @Override public final boolean contains(Object key) {
      return map.containsKey(key);
   }

   @Override public final Iterator iterator() {
      return openIterator();
   }

   public MapKeySet(AbstractEntryMap backingMap) {
      map = backingMap;
   }
}
