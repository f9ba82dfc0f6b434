/*
 * Keeps a list of NamedValue2 entries, each pairing a display name with an integer id. clear
 * rebuilds the list from ids -1 to 1 plus the ids listed by the waypoints of the world's handler.
 * It skips any id whose provider can't be created and sorts the list once at the end. getItem
 * finds an entry by linear scan, and removeAt uses it to add a placeholder entry when the id is
 * missing, then swaps a placeholder label for the current world settings' name. getItems hands out
 * the live list, so callers share every later change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class ItemIndex implements ItemSource {
   private TransformPair sorter;
   private Object cacheSource;
   private ContainerProvider world;
   private ArrayList<NamedValue2> entries;

   @Override
   public final void removeAt(int index) {
      NamedValue2 entry;
      // A missing id gets a placeholder entry, and the list is re-sorted right away so it stays
      // ordered after this single insert.
      if ((entry = this.getItem(index)) == null) {
         entry = new NamedValue2(Strings.constants[838], index);
         this.entries.add(entry);
         Collections.sort(this.entries, new IndexComparator2(this));
      }

      // Only the two placeholder labels are replaced; any other label is kept as it is.
      if (entry.label.equals(Strings.constants[838]) || entry.label.equals(ClientStringTable.strings[334])) {
         try {
            entry.label = DisplayWindow.getInstance().world.worldSettings.getName();
            return;
         } catch (Exception e) {
            // If reading the settings' name throws, the label is built from the id and the
            // settings' class name instead.
            entry.label = ClientStringTable.strings[335] + index + Strings.constants[21] + DisplayWindow.getInstance().world.worldSettings.getClass().getSimpleName() + Strings.constants[22];
            return;
         }
      }
   }

   @Override
   public final void clear() {
      this.entries.clear();

      // Built-in ids -1 to 1 first, then any further ids listed by the world's entries
      for(int dimension = -1; dimension <= 1; ++dimension) {
         WorldProvider prov;
         try {
            prov = WorldProvider.createProvider(dimension);
         } catch (Exception e) {
            prov = null;
         }

         if (prov != null) {
            String name;
            try {
               name = prov.getName();
            } catch (Exception e) {
               name = ClientStringTable.strings[334];
            }

            NamedValue2 entry = new NamedValue2(name, dimension);
            this.entries.add(entry);
         }
      }

      // Extra ids come from each waypoint's dimensions, and the getItem check skips ids already
      // present: if 0 is already listed and a waypoint lists 0 and 7, only 7 is tried.
      Iterator waypointIterator = this.world.getHandler().getItems().iterator();

      while(waypointIterator.hasNext()) {
         Waypoint2 waypoint = (Waypoint2)waypointIterator.next();
         Iterator dimensionIterator = waypoint.dimensions.iterator();

         while(dimensionIterator.hasNext()) {
            Integer dim = (Integer)dimensionIterator.next();
            if (this.getItem(dim) == null) {
               WorldProvider provider;
               try {
                  provider = WorldProvider.createProvider(dim);
               } catch (Exception e) {
                  provider = null;
               }

               if (provider != null) {
                  String providerName;
                  try {
                     providerName = provider.getName();
                  } catch (Exception e) {
                     providerName = ClientStringTable.strings[334];
                  }

                  NamedValue2 dimEntry = new NamedValue2(providerName, dim);
                  this.entries.add(dimEntry);
               }
            }
         }
      }

      Collections.sort(this.entries, new IdComparator(this));
   }

   @Override
   public final ArrayList<NamedValue2> getItems() {
      return this.entries;
   }

   @Override
   public final NamedValue2 getItem(int index) {
      Iterator entryIterator = this.entries.iterator();

      while(entryIterator.hasNext()) {
         NamedValue2 entry;
         if ((entry = (NamedValue2)entryIterator.next()).index == index) {
            return entry;
         }
      }

      return null;
   }

   public ItemIndex(ContainerProvider world) {
      this.world = world;
      this.entries = new ArrayList<>();
   }
}
