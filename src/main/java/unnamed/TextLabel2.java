/*
 * A clickable-looking label that draws a filled box with centred white text.
 */
package unnamed;

public final class TextLabel2 extends UiWidget {
   public String text;

   public TextLabel2(String s) {
      this.text = s;
   }

   @Override
   public final void onHover(float x, float y, boolean init) {
      this.drawText(this.text, x, y, init);
   }

   public final void drawText(String s, float x, float y, boolean init) {
      // The highlight colour is used only when init is set and the point lies inside the widget.
      // The text baseline is raised by 5 to sit near the vertical centre.
      DrawUtils.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, init && this.contains(x, y) ? -16747106 : -13158601);
      ClientContext.getInstance().fontRenderer.drawCenteredString(s, this.x + this.width / 2.0F, this.y + this.height / 2.0F - 5.0F, -1);
   }

   @Override
   public final boolean handleMouseEvent(float x, float y, int action, boolean init) {
      // This returns false in every case, so mouse events are never consumed.
      return !init ? false : false;
   }
}
