/*
 * Holds a list of objects and finds their positions through indexMap, which compares keys by
 * reference rather than by equals. get returns null when the index is outside the list, and
 * iteration skips null slots.
 */
package unnamed;

import com.google.common.base.Predicates;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

public final class IdentityIndexedList implements Iterable {
   private TexturedParticle2 parent;
   public List items;
   private AppController context;
   private ListViewIterator bridge;
   /**
    * indexOf answers only from this map, so it finds an object only if its entry was put here
    * alongside items.
    */
   public IdentityHashMap indexMap = new IdentityHashMap(512);

   public final int indexOf(Object object) {
      Integer index;
      // Any object without an entry gives -1.
      return (index = (Integer)this.indexMap.get(object)) == null?-1:index.intValue();
   }

   public final Object get(int index) {
      return index >= 0 && index < this.items.size()?this.items.get(index):null;
   }

   // skips empty slots
   @Override
   public final Iterator iterator() {
      return Iterators.filter(this.items.iterator(), Predicates.notNull());
   }

   public IdentityIndexedList() {
      this.items = Lists.newArrayList();
   }
}
