/*
 * Maps primitive int keys to objects through chained buckets of TaggedTreeNode entries. In each
 * entry, index holds the key, payload holds the value and parent links to the next entry in the
 * chain. put, get, containsKey and remove all spread the key with hash and mask it to a bucket.
 * addEntry pushes new entries and doubles the table once size passes threshold. A HashSet of boxed
 * keys is updated by put and remove alongside the table.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class IntHashMap {
   /**
    * The capacity stays a power of two so that keyHash & (length - 1) selects a bucket. It starts
    * at 16.
    */
   private transient TaggedTreeNode[] table = new TaggedTreeNode[16];
   private transient int size;
   private GeneralUtils keySetOwner;
   private float loadFactor;
   /**
    * Starts at 16 * 0.75 = 12. After each doubling it becomes newCapacity * 0.75, so a capacity of
    * 32 gives 24.
    */
   private int threshold = 12;
   private BiomeMixLayer lookupEntry;
   private Set keySet = new HashSet();
   private GeneralUtils sharedHolder;
   private transient volatile int modCount;

   public final Object get(int key) {
      int keyHash = hash(key);
      TaggedTreeNode[] entries = table;
      for (TaggedTreeNode entry = entries[keyHash & entries.length - 1]; entry != null; entry = entry.parent) {
         if (entry.index == key) {
            return entry.payload;
         }
      }
      return null;
   }

   public final void clear() {
      ++modCount;
      TaggedTreeNode[] entries = table;
      for (int i = 0; i < entries.length; ++i) {
         entries[i] = null;
      }
      size = 0;
   }

   public final boolean containsKey(int key) {
      return getEntry(key) != null;
   }

   /**
    * The new entry becomes the head of its bucket's chain. The check uses size before the
    * increment, so with threshold 12 the table doubles when the 13th entry is inserted.
    */
   private void addEntry(int keyHash, int key, Object value, int bucket) {
      TaggedTreeNode head = table[bucket];
      table[bucket] = new TaggedTreeNode(keyHash, key, value, head);
      if (size++ >= threshold) {
         int newCapacity = 2 * table.length;
         // At a capacity of 2^30 the table stops growing, and threshold is pinned to
         // Integer.MAX_VALUE so no later insert tries again.
         if (table.length == 1 << 30) {
            threshold = Integer.MAX_VALUE;
         } else {
            TaggedTreeNode[] newTable = new TaggedTreeNode[newCapacity];
            int newLength = newTable.length;
            TaggedTreeNode[] oldTable = table;
            for (int i = 0; i < oldTable.length; ++i) {
               TaggedTreeNode entry = oldTable[i];
               if (entry != null) {
                  oldTable[i] = null;
                  TaggedTreeNode next;
                  do {
                     next = entry.parent;
                     // Entries are rebucketed from their stored level value rather than by
                     // rehashing the key. Pushing each one onto its new chain head reverses the
                     // order within a bucket.
                     int index = entry.level & (newLength - 1);
                     entry.parent = newTable[index];
                     newTable[index] = entry;
                  } while ((entry = next) != null);
               }
            }
            table = newTable;
            threshold = (int)(newCapacity * 0.75F);
         }
      }
   }

   /**
    * Walks the chain while keeping the predecessor. Removing the head rewrites the bucket slot;
    * otherwise the predecessor is linked past the match. When the key is absent the loop ends with
    * entry null, so null is returned.
    */
   private TaggedTreeNode removeEntry(int key) {
      int keyHash = hash(key);
      TaggedTreeNode[] entries = table;
      int bucket = keyHash & entries.length - 1;
      TaggedTreeNode previous = entries[bucket];
      TaggedTreeNode next;
      TaggedTreeNode entry;
      for (entry = previous; entry != null; entry = next) {
         next = entry.parent;
         if (entry.index == key) {
            ++modCount;
            --size;
            if (previous == entry) {
               table[bucket] = next;
            } else {
               previous.parent = next;
            }
            return entry;
         }
         previous = entry;
      }
      return entry;
   }

   // spreads the higher bits of the key into the lower ones used for bucket selection
   public static int hash(int key) {
      key ^= key >>> 20 ^ key >>> 12;
      return key ^ key >>> 7 ^ key >>> 4;
   }

   public final Object remove(int key) {
      keySet.remove(key);
      TaggedTreeNode entry = removeEntry(key);
      return entry == null ? null : entry.payload;
   }

   public final void put(int key, Object value) {
      // An existing key only has its payload replaced, leaving size and modCount unchanged. Only a
      // new key counts as a structural change and can trigger a resize.
      keySet.add(key);
      int keyHash = hash(key);
      TaggedTreeNode[] entries = table;
      int bucket = keyHash & entries.length - 1;
      TaggedTreeNode head = entries[bucket];
      for (TaggedTreeNode entry = head; entry != null; entry = entry.parent) {
         if (entry.index == key) {
            entry.payload = value;
            return;
         }
      }
      ++modCount;
      addEntry(keyHash, key, value, bucket);
   }
   
   private TaggedTreeNode getEntry(int key) {
      int keyHash = hash(key);
      TaggedTreeNode[] entries = table;
      for (TaggedTreeNode entry = entries[keyHash & entries.length - 1]; entry != null; entry = entry.parent) {
         if (entry.index == key) {
            return entry;
         }
      }
      return null;
   }
}
