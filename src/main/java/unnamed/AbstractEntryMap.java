/*
 * Provides Map reading, comparing and printing for maps whose entries come from rawView(), with
 * key and value views wrapped around the map itself. entrySet and entryView return the raw view,
 * and containsKey and containsValue search the key and value views. equals, hashCode and toString
 * walk the raw view's iterator for exactly size() steps, and putAll feeds each source entry to
 * put.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractEntryMap extends AbstractImmutableMap implements Serializable, ResourceMap {
   private static final long serialVersionUID = -4940583368468432370L;
   private EntryTable entryTable;

   @Override
   public Set entrySet() {
      AbstractEntryMap self = this;
      return self.rawView();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      AbstractEntryMap self = this;
      // The loop is counted by size() rather than hasNext, so the iterator must yield at least
      // size() entries; with a size of 2, remaining goes 2, 1, 0 and the body runs twice.
      Iterator iterator = self.rawView().openIterator();
      int remaining = self.size();
      boolean first = true;
      builder.append(StringTable2.strings[55]);

      while(remaining-- != 0) {
         // The separator goes before every entry except the first, so a one-entry map prints no
         // separator.
         if (first) {
            first = false;
         } else {
            builder.append(StringTable2.strings[56]);
         }

         EntryView entry = (EntryView)iterator.next();
         // a map that contains itself is not printed recursively
         if (this == entry.getKey()) {
            builder.append(AttributeNames.strings[469]);
         } else {
            builder.append(String.valueOf(entry.getKey()));
         }

         builder.append(StringTable5.strings[41]);
         // A value that is this map gets the same fixed placeholder as a self-referencing key, so
         // printing does not recurse without end.
         if (this == entry.getValue()) {
            builder.append(AttributeNames.strings[469]);
         } else {
            builder.append(String.valueOf(entry.getValue()));
         }
      }

      builder.append(StringTable2.strings[58]);
      return builder.toString();
   }

   @Override
   public Set keySet() {
      return this.keyView();
   }

   @Override
   public void putAll(Map map) {
      int remaining = map.size();
      Iterator iterator = map.entrySet().iterator();
      // Entries from a ResourceMap are read as EntryView, others as Map.Entry; either way the
      // count is taken from map.size() before copying, so the source must not change meanwhile.
      if (map instanceof ResourceMap) {
         while(remaining-- != 0) {
            EntryView entry = (EntryView)iterator.next();
            this.put(entry.getKey(), entry.getValue());
         }
      } else {
         while(remaining-- != 0) {
            Map.Entry entry = (Map.Entry)iterator.next();
            this.put(entry.getKey(), entry.getValue());
         }
      }

   }

   @Override
   public boolean isEmpty() {
      if (this.size() == 0) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final ObjectSet entryView() {
      return this.rawView();
   }

   @Override
   public ItemIterable valueView() {
      return new AttributeValues(this);
   }

   @Override
   public int hashCode() {
      int hash = 0;
      int remaining = this.size();
      AbstractEntryMap self = this;
      Iterator iterator = self.rawView().openIterator();

      while(remaining-- != 0) {
         // Summing entry hashes makes the result independent of iteration order, as the Map
         // contract needs; int overflow simply wraps.
         hash += ((Map.Entry)iterator.next()).hashCode();
      }

      return hash;
   }

   @Override
   public Collection values() {
      return this.valueView();
   }

   @Override
   public ObjectSet keyView() {
      return new MapKeySet(this);
   }

   @Override
   public boolean containsKey(Object key) {
      return this.keyView().contains(key);
   }

   @Override
   public boolean containsValue(Object value) {
      return this.valueView().contains(value);
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof Map)) {
         return false;
      } else {
         Map map;
         // Checking size first lets one containsAll suffice: with equal sizes, every entry of the
         // other map being present here means both hold the same mappings.
         if ((map = (Map)other).size() != this.size()) {
            return false;
         } else {
            AbstractEntryMap self = this;
            return self.rawView().containsAll(map.entrySet());
         }
      }
   }
}
