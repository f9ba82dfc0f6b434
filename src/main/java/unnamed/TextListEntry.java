package unnamed;

/**
 * The scrolling table of an InfoScreen: one row per entry, its label on the left and its value
 * beside it, ten pixels a row.
 */
public final class TextListEntry extends ScrollableSlotList {
   private InfoScreen screen;

   public TextListEntry(InfoScreen screen) {
      super(screen.minecraft, screen.screenWidth, screen.screenHeight, 80, screen.screenHeight - 40, 10);
      this.screen = screen;
   }

   /** Reads the pointer position and draws the list; same as render. */
   public final void updateMouse(int mouseX, int mouseY) {
      this.render(mouseX, mouseY);
   }

   @Override
   public final int getItemCount() {
      return InfoScreen.getLabels(this.screen).size();
   }

   @Override
   public final void onSlotClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
   }

   @Override
   public final boolean isSlotSelected(int index) {
      return false;
   }

   @Override
   public final void updateLayout() {
   }

   @Override
   public final void drawSlot(int index, int x, int y, int height, QuadBatch tess, int mouseX, int mouseY) {
      this.screen.fontRenderer.drawStringWithShadow((String)InfoScreen.getLabels(this.screen).get(index), (float)10, (float)y, 16777215);
      this.screen.fontRenderer.drawStringWithShadow((String)InfoScreen.getValues(this.screen).get(index), (float)230, (float)y, 16777215);
   }
}
