/*
 * A list widget that can show extra folder entries ahead of its regular file entries, with one
 * combined row index for both. When extras are on, an index below extraEntries.size() addresses an
 * extra entry, and higher indexes map to entries at i minus that size. When extras are off,
 * indexes map straight to entries. Selecting an extra entry changes the module's selected node.
 * Selecting a regular entry hands it to the module and drops it from this list if the module
 * accepts it.
 */
package unnamed;

import java.util.List;

public final class ItemSlotList extends ScrollingListWidget {
   /**
    * Texture bound for the 32x32 icon drawn beside extra entries when the list-icons option is on.
    */
   private static ResourceLocation colorContext = new ResourceLocation(StringTable.strings[559]);
   private List<FileNode> extraEntries;
   private boolean hasExtraItems;
   private MapData mapData;
   private TaskHub taskHub;
   private Object valueTask;
    private EntityTracker tracker;

   public ItemSlotList(ResourcePackScreen screen, int i, int i1, int i2, int i3, int i4, List<FileEntry2> list, List<FileNode> list1, boolean z) {
      super(screen, i, 32, i2, i3, 36, TaskHub.format(StringTable.strings[553]), list);
      this.extraEntries = list1;
      this.hasExtraItems = z;
   }

   @Override
   public final int getEntryCount() {
      // With extras on, 3 extra plus 5 regular entries give 8 rows; when extras are off, the extra
      // list is never read.
      return this.hasExtraItems?this.entries.size()+this.extraEntries.size():this.entries.size();
   }

   @Override
   public final void selectEntry(int i) {
      if(this.hasExtraItems) {
         if(i >= 0 && i < this.extraEntries.size()) {
            FileNode entry = this.extraEntries.get(i);
            // Row 0 acts as the navigation row: an entry named by string 558 clears the selection,
            // and any other entry selects its parent when it has one.
            boolean flag = i == 0;
            if(flag) {
               if(entry.name.equals(StringTable.strings[558])) {
                  this.module.setSelectedNode((FileNode)null);
               } else if(entry.parent != null) {
                  this.module.setSelectedNode(entry.parent);
               } else {
                  this.module.setSelectedNode(entry);
               }
            } else {
               this.module.setSelectedNode(entry);
            }
         } else if(this.extraEntries.size() <= i && i < this.getEntryCount()) {
            // With 3 extras, index 4 maps to entries.get(1); indexes at or past getEntryCount() do
            // nothing.
            this.removeEntry(this.entries.get(i - this.extraEntries.size()));
         }
      } else if(i >= 0 && i < this.getEntryCount()) {
         this.removeEntry(this.entries.get(i));
      }

   }

   @Override
   public final void drawEntry(int i, int i1, int i2, int i3, int i4, int i5, boolean flag) {
      if(flag) {
         // The selected row gets a filled highlight first, and the colour is then reset to white
         // so later drawing is not tinted.
         DrawUtils.drawRect(this.left, i2 - 1, i1 + 1, i2 + i3 + 3, -2134851392);
         GlStateUtil.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      }

      // Extra entries are listed ahead of the regular entries
      if(this.hasExtraItems) {
         if(i >= 0 && i < this.extraEntries.size()) {
            FileNode folderEntry = this.extraEntries.get(i);
             ClientContext context = ClientContext.getInstance();

            boolean optionsToggled = (Boolean)context.state.listIconsToggle.value;
            if(optionsToggled) {
               this.display.textureManager.bindTexture(colorContext);
               GlStateUtil.enableBlend();
               DrawUtils.drawTexturedModalRect(this.left + 2, i2 + 3, 0.0F, 0.0F, 256, 256, 32, 32, 256.0F, 256.0F);
               GlStateUtil.disableBlend();
            }

            // With icons on, the name starts at x+36 to clear the icon; otherwise it starts at
            // x+2.
            this.display.fontRenderer2.drawString(StringTruncator.truncateToWidth(folderEntry.name, this.width - 46), this.left + (optionsToggled?36.0F:2.0F), i2 + 2.0F, -1, true);
            // k is -1 when matches is empty, and then no summary lines are drawn.
            int k = folderEntry.matches.size() - 1;
            if(k != -1 && (Boolean)(context = ClientContext.getInstance()).state.listToggle.value) {
               float f = (float)(i2 + 13);
               // k counts matches beyond the first: 3 matches give k = 2 and the plural suffix, 2
               // matches give k = 1 and the singular, and 1 match draws no match line.
               if(k != 0) {
                  String s = StringTruncator.truncateToWidth(k + (k == 1?StringTable.strings[554]:StringTable.strings[555]), this.width - 46);
                  this.display.fontRenderer2.drawString(s, this.left + (optionsToggled?36.0F:2.0F), f, -5592406, true);
                  f += 10.0F;
               }

               // The child-count line is drawn at i2+23 if a match line was drawn above it, and at
               // i2+13 if not.
               int j = folderEntry.children.size();
               if(j != 0) {
                  String s1 = StringTruncator.truncateToWidth(j + (j == 1?StringTable.strings[556]:StringTable.strings[557]), this.width - 46);
                  this.display.fontRenderer2.drawString(s1, this.left + (optionsToggled?36.0F:2.0F), f, -5592406, true);
               }
            }

            return;
         }

         if(this.extraEntries.size() <= i && i < this.getEntryCount()) {
            // The index is shifted back by the extra count so the superclass receives an index
            // into the regular entries.
            super.drawEntry(i - this.extraEntries.size(), i1, i2, i3, i4, i5, flag);
            return;
         }
      } else if(i >= 0 && i < this.getEntryCount()) {
         super.drawEntry(i, i1, i2, i3, i4, i5, flag);
      }

   }

   private void removeEntry(FileEntry2 entry) {
      // The entry leaves this list only when addSelected returns true, so an entry the module
      // refuses stays shown.
      if(this.module.addSelected(entry)) {
         this.entries.remove(entry);
      }

   }
}
