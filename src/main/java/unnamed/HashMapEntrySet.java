/*
 * Presents the entries of a Pool, an open-addressing map with parallel keys and values arrays, as
 * a set of Map.Entry objects. Lookups hash the key with HashMath.spread, mask it into the table,
 * and step forward one slot at a time until an empty key slot or a match. A null key lives outside
 * the table, at values[capacity], when hasZeroKey is set. size, clear and iteration act on the
 * same Pool, so the view always reflects it.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class HashMapEntrySet extends AbstractObjectSet {
   private Pool map;

   @Override
   public final void clear() {
      this.map.clear();
   }

   /**
    * The byte argument is ignored; it only gives this constructor its own signature.
    */
   public HashMapEntrySet(Pool pool, byte marker) {
      this(pool);
   }

   @Override
   public final boolean removeByIdentity(Object obj) {
      if(!(obj instanceof Map.Entry)) {
         return false;
      } else {
         Map.Entry entry;
         Object key = (entry = (Map.Entry)obj).getKey();
         Object value = entry.getValue();
         if(key == null) {
            // Matches only when the stored value equals the entry's value, with two nulls counting
            // as equal.
            if(this.map.hasZeroKey && (this.map.values[this.map.capacity] == null?value == null:this.map.values[this.map.capacity].equals(value))) {
               Pool.release(this.map);
               return true;
            } else {
               return false;
            }
         } else {
            Object[] keys = this.map.keys;
            // With mask 15, a spread hash of 37 starts probing at slot 5.
            int index = HashMath.spread(key.hashCode()) & this.map.mask;
            Object probe;
            if((probe = keys[index]) == null) {
               return false;
            } else if(probe.equals(key)) {
               if(this.map.values[index] == null ? value == null : this.map.values[index].equals(value)) {
                  Pool.release(this.map, index);
                  return true;
               } else {
                  return false;
               }
            } else {
               // linear probing until an empty slot or a matching entry
               Object next;
               do {
                  // The index wraps with the mask, so slot 15 is followed by slot 0; the loop ends
                  // only at an empty key slot or a key-and-value match, so the table must keep at
                  // least one empty slot.
                  if((next = keys[index = index + 1 & this.map.mask]) == null) {
                     return false;
                  }
               } while(!next.equals(key) || (this.map.values[index] == null ? value != null : !this.map.values[index].equals(value)));

               Pool.release(this.map, index);
               return true;
            }
         }
      }
   }

   @Override
   public final Iterator iterator() {
      return this.openIterator();
   }

   @Override
   public final ItemCursor openIterator() {
      // Each call returns a new iterator over the backing Pool.
      return new NodeIterator(this.map, (byte)0);
   }

   @Override
   public final int size() {
      return this.map.size;
   }

   @Override
   public final boolean contains(Object obj) {
      if(!(obj instanceof Map.Entry)) {
         return false;
      } else {
         Map.Entry entry;
         Object key = (entry = (Map.Entry)obj).getKey();
         Object value = entry.getValue();
         if(key == null) {
            if(this.map.hasZeroKey && (this.map.values[this.map.capacity] == null?value == null:this.map.values[this.map.capacity].equals(value))) {
               return true;
            } else {
               return false;
            }
         } else {
            Object[] keys = this.map.keys;
            int index = HashMath.spread(key.hashCode()) & this.map.mask;
            Object probe;
            if((probe = keys[index]) == null) {
               return false;
            } else if(key.equals(probe)) {
               if(this.map.values[index] == null) {
                  return value == null;
               } else {
                  return this.map.values[index].equals(value);
               }
            } else {
               Object next;
               // This loop stops at the first slot whose key is equal and only then compares that
               // slot's value.
               do {
                  if((next = keys[index = index + 1 & this.map.mask]) == null) {
                     return false;
                  }
               } while(!key.equals(next));

               if(this.map.values[index] == null) {
                  return value == null;
               } else {
                  return this.map.values[index].equals(value);
               }
            }
         }
      }
   }

   private HashMapEntrySet(Pool pool) {
      this.map = pool;
   }
}
