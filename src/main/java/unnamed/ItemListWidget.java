/*
 * Shows a scrolling, non-selectable list of the shared ResourceRegistry entries, one 10-pixel row
 * each. Every row draws the entry's label on the left and a value on the right. The value is found
 * by looking up the parent screen's stored depth for that entry. The parent StatsScreen supplies
 * the font, the stat source and the background.
 */
package unnamed;

public final class ItemListWidget extends ScrollableSlotList {

   private StatsScreen parentGui;
   private FileAccess font;
   private Object items;
   private PlayerProfileEntry scrollBar;
   private VariantGroupProvider hover;
   private WindowState selected;


   @Override
   public final int getItemCount() {
      // Read from the shared list on every call, so the rows follow changes to it.
      return ResourceRegistry.entries.size();
   }

   @Override
   public final void onSlotClicked(int index, boolean doubleClick, int mouseX, int mouseY) {}

   @Override
   public final int getContentHeight() {
      // Example: 15 entries give a content height of 150.
      return this.getItemCount() * 10;
   }

   @Override
   public final void drawSlot(int index, int x, int y, int height, QuadBatch batch, int mouseX, int mouseY) {
      CacheEntry entry = (CacheEntry)ResourceRegistry.entries.get(index);
      // Even-indexed rows use one colour and odd-indexed rows another, so neighbouring rows
      // alternate.
      StatsScreen.drawString(StatsScreen.getFont(this.parentGui), entry.buildChain().getLabel(), x + 2, y + 1, index % 2 == 0?16777215:9474192);
      String value = entry.lookupName(StatsScreen.getStatSource(this.parentGui).getStoredDepth(entry));
      // The value is right-aligned so it ends at x + 215, whatever its width.
      StatsScreen.drawString(StatsScreen.getFont(this.parentGui), value, x + 2 + 213 - StatsScreen.getFont(this.parentGui).getStringWidth(value), y + 1, index % 2 == 0?16777215:9474192);
   }

   @Override
   public final boolean isSlotSelected(int index) {
      return false;
   }

   @Override
   public final void updateLayout() {
      this.parentGui.drawBackground();
   }

   public ItemListWidget(StatsScreen parent) {
      // The list spans from y 32 to 64 above the bottom of the screen, with 10-pixel slots
      // matching getContentHeight.
      super(parent.minecraft, parent.screenWidth, parent.screenHeight, 32, parent.screenHeight - 64, 10);
      this.parentGui = parent;
      this.showSelectionBox = false;
   }
}
