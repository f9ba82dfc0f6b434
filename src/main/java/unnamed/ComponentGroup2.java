/*
 * Scrolling slot list whose rows are the filtered request entries, then one fixed trailing entry,
 * then the public children list. rebuild refills only the entries from a FileBackedList and leaves
 * children untouched. getItemCount and getEntry both follow this three-part order.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public final class ComponentGroup2 extends AbstractSlotList {
   public ServerListScreen2 parent;
   private List items = Lists.newArrayList();
   public List children;
   private RegionVisitor trailingItem;
   private ConnectionAcceptor layoutManager;
   public int selectedIndex;
   private Object tooltip;
   private Sprite sprite;

   public ComponentGroup2(ServerListScreen2 parent, DisplayWindow window, int width, int height, int top, int bottom, int slotHeight) {
      super(window, width, height, top, bottom, slotHeight);
      this.children = Lists.newArrayList();
      this.trailingItem = new TextRenderer();
      // No row has index -1, so no row starts selected.
      this.selectedIndex = -1;
      this.parent = parent;
   }

   @Override
   public final int getItemCount() {
      // The +1 counts the trailing entry, so a list with no entries and no children still has one
      // row.
      return this.items.size() + 1 + this.children.size();
   }

   @Override
   public final int getScrollbarX() {
      return super.getScrollbarX() + 30;
   }

   public final void rebuild(FileBackedList list) {
      this.items.clear();

      for(int i = 0; i < list.size(); ++i) {
         RequestEntry entry;
         // Enabled entries are always kept. The hidden-title filter below applies to disabled
         // entries only, matching the second element of each pendingLabels array against the title
         // without regard to case.
         if ((entry = list.get(i)).enabled) {
            this.items.add(new PlayerSkinLayer(this.parent, entry));
         } else {
            ClientContext context = ClientContext.getInstance();
            OptionsMenu options = context.state;
            // Skip entries whose title is listed as hidden
            if (!options.pendingLabels.stream().anyMatch((parts) -> {
               return parts[1].equalsIgnoreCase(entry.title);
            })) {
               this.items.add(new PlayerSkinLayer(this.parent, entry));
            }
         }
      }

   }

   @Override
   public final int getRowWidth() {
      return super.getRowWidth() + 85;
   }

   @Override
   public final RegionVisitor getEntry(int index) {
      if (index < this.items.size()) {
         return (RegionVisitor)this.items.get(index);
      } else {
         int i;
         // With 3 entries and 2 children, index 3 gives the trailing entry. Index 4 gives i = 1,
         // which is decremented to reach children[0].
         if ((i = index - this.items.size()) == 0) {
            return this.trailingItem;
         } else {
            --i;
            return (RegionVisitor)this.children.get(i);
         }
      }
   }

   @Override
   public final boolean isSlotSelected(int index) {
      if (index == this.selectedIndex) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Returns the position within whichever list holds the layer, not its row index from getEntry.
    * A layer found in neither list gives 0.
    */
   public final int indexOf(PlayerSkinLayer layer) {
      if (this.items.contains(layer)) {
         return this.items.indexOf(layer);
      } else {
         return this.children.contains(layer) ? this.children.indexOf(layer) : 0;
      }
   }
}
