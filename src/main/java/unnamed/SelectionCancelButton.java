package unnamed;

/**
 * The cancel button of CustomSelectionScreen, next to its done button (VillageRoadPiece): the
 * icon beside the done icon on the screen's texture; clicking it (id -2) closes the screen, and
 * hovering it draws its text on the screen.
 */
public final class SelectionCancelButton extends ToggleButton4 {
   private CustomSelectionScreen screen;

   @Override
   public final void onMouseMoved(int x, int y) {
      CustomSelectionScreen.drawText(this.screen, TaskHub.format("SelectionCancelButton.text.0"), x, y);
   }

   public SelectionCancelButton(CustomSelectionScreen screen, int id, int x, int y) {
      super(id, x, y, CustomSelectionScreen.getBackgroundTexture(), 112, 220);
      this.screen = screen;
   }
}
