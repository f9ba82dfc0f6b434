/*
 * Registry of input bindings whose presses are counted and queued. Each constructed instance is
 * added to a static list, indexed by id in a static map, and has its name added to a static set.
 * press and setActive find items through the map. setRegistryId changes only the item's own id, so
 * rebuildRegistry has to run afterwards to index items by their new ids. consumePress drains the
 * queued presses one at a time, and resetAll clears the queue and active state for every item.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RegisteredItem implements Comparable {
   public int registryId;
   private Object allItems;
   public int usesLeft;
   private static IntHashMap registry = new IntHashMap();
   public boolean visible;
   public boolean active = false;
   private static Set registeredNames = new HashSet();
   private ItemRegistry owner;
   /**
    * Presses not yet consumed: press adds one, consumePress removes one and resetAll sets it to
    * zero.
    */
   private int pending;
   private static List allItemsList = new ArrayList();
   public String registryName;
   public String ownerId;
   private Object defaultId;

   public RegisteredItem(String ownerId, int registryId, String registryName) {
      this.ownerId = ownerId;
      this.registryId = registryId;
      this.usesLeft = registryId;
      this.registryName = registryName;
      // This registration makes the item reachable through press, setActive, rebuildRegistry and
      // resetAll.
      allItemsList.add(this);
      registry.put(registryId, this);
      registeredNames.add(registryName);
   }

   public RegisteredItem(String ownerId, int registryId, String registryName, boolean visible) {
      this.ownerId = ownerId;
      this.registryId = registryId;
      this.usesLeft = registryId;
      this.registryName = registryName;
      this.visible = visible;
      allItemsList.add(this);
      registry.put(registryId, this);
      registeredNames.add(registryName);
   }

   /**
    * The name of the key this is bound to, as the game's options name keys.
    */
   public final String getDisplayName() {
      return GameOptions.keyCodeToName(this.registryId);
   }

   /**
    * Id 0 and ids with no mapped item are ignored. Two presses before any consumePress give two
    * true results.
    */
   public static void press(int id) {
      if (id != 0) {
         RegisteredItem item = (RegisteredItem)registry.get(id);
         if (item != null) {
            item.pending++;
         }
      }
   }

   public final boolean isActive() {
      return this.active;
   }

   @Override
   public int compareTo(Object object) {
      RegisteredItem other = (RegisteredItem)object;
      RegisteredItem self = this;
      int result;
      // Sorts by translated name first. When names tie, it falls back to the translated owner id.
      if ((result = LanguageLoader.translate(self.registryName).compareTo(LanguageLoader.translate(other.registryName))) == 0) {
         result = LanguageLoader.translate(self.ownerId).compareTo(LanguageLoader.translate(other.ownerId));
      }

      return result;
   }

   /**
    * Returns true once per queued press. With 3 pending it returns true three times and then
    * false.
    */
   public final boolean consumePress() {
      if (this.pending == 0) {
         return false;
      } else {
         this.pending--;
         return true;
      }
   }

   /**
    * Clears the map and indexes every listed item again under its current registryId, which picks
    * up ids changed by setRegistryId.
    */
   public static void rebuildRegistry() {
      registry.clear();
      Iterator iterator = allItemsList.iterator();

      while(iterator.hasNext()) {
         RegisteredItem item;
         registry.put((item = (RegisteredItem)iterator.next()).registryId, item);
      }
   }

   /**
    * Drops queued presses and clears the active flag on every item, including items not currently
    * in the map.
    */
   public static void resetAll() {
      Iterator iterator = allItemsList.iterator();

      while(iterator.hasNext()) {
         RegisteredItem item = (RegisteredItem)iterator.next();
         item.pending = 0;
         item.active = false;
      }

   }

   /**
    * Like press, it skips id 0 and ids that have no item.
    */
   public static void setActive(int id, boolean active) {
      if (id != 0) {
         RegisteredItem item = (RegisteredItem)registry.get(id);
         if (item != null) {
            item.active = active;
         }
      }
   }

   public final void setRegistryId(int id) {
      GameOptions config;
      // The attack binding keeps its id unless the new id is -100 or -99 (a mouse button). With
      // no game options, every id is accepted.
      if ((config = DisplayWindow.getInstance().gameSettings) != null && this == config.attackKey && id != -100 && id != -99) {
         ;
      } else {
         this.registryId = id;
      }
   }

   /**
    * Returns the static set itself, so callers see names from later registrations.
    */
   public static Set getRegisteredNames() {
      return registeredNames;
   }
}
