/*
 * A button tied to a CustomSelectionScreen. While hovered, it has the screen draw a formatted
 * string-table entry at the cursor.
 */
package unnamed;

public final class VillageRoadPiece extends ToggleButton4 {
   private WanderingMob entrance;
   private CustomSelectionScreen level;
   private Object bounds;
   private Object signs;
   private ExplosionData pathSet;

   @Override
   public final void onMouseMoved(int x, int y) {
      CustomSelectionScreen.drawText(level, TaskHub.format(StringTable.entries[743]), x, y);
   }

   public VillageRoadPiece(CustomSelectionScreen screen, int x, int y, int index) {
      super(x, y, index, CustomSelectionScreen.getBackgroundTexture(), 90, 220);
      // The screen is kept so that onMouseMoved can draw its text on it.
      this.level = screen;
   }
}
