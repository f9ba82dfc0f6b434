/*
 * Holds a named, weighted entry with a level from 0 to 2, an enabled flag and a UUID. equals and
 * hashCode use only the UUID, so entries that differ in name or weight still match in sets and
 * maps if their UUIDs agree.
 */
package unnamed;

import java.util.UUID;

import org.apache.commons.lang3.Validate;

public final class UuidEntry {
   public boolean enabled = true;
   public double weight;
   public UUID uuid;
   public String name;
   public int level;
   private AbstractEntityMover owner;
   private ParallelIndexSorter holder;
   private ValueStringTask handler;
   private SavedRecord listener;

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj != null && this.getClass() == obj.getClass()) {
         UuidEntry l = (UuidEntry)obj;
         if (this.uuid != null) {
            return this.uuid.equals(l.uuid);
         } else {
            return l.uuid == null;
         }
      } else {
         return false;
      }
   }

   public UuidEntry(UUID uuid, String name, double chance, int column) {
      this.uuid = uuid;
      this.name = name;
      this.weight = chance;
      this.level = column;
      // The fields are assigned before this check. Validate throws NullPointerException for a null
      // name and IllegalArgumentException for an empty one.
      Validate.notEmpty(name, StringTable3.literals[799], new Object[0]);
      // A level outside 0 to 2 throws IllegalArgumentException.
      Validate.inclusiveBetween(0, 2, column, StringTable3.literals[800], new Object[0]);
   }

   public UuidEntry(String name, double chance, int type) {
      // Each call gets a fresh random UUID, so two entries built this way are distinct even with
      // identical fields.
      this(UUID.randomUUID(), name, chance, type);
   }

   @Override
   public final int hashCode() {
      return this.uuid != null ? this.uuid.hashCode() : 0;
   }

   @Override
   public final String toString() {
      // Single-quotes the name and includes every public field.
      return StringTable3.literals[801] + this.weight + StringTable3.literals[802] + this.level + StringTable3.literals[803] + this.name + '\''
         + StringTable3.literals[804]
         + this.uuid
         + StringTable3.literals[805]
         + this.enabled
         + '}';
   }
}
