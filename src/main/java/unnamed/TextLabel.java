package unnamed;

public final class TextLabel extends UiWidget {

   public String text;

   private ServiceRegistry font;

   private ColorFade color;

   @Override
   public final void onHover(float mouseX, float mouseY, boolean hovered) {
      // Packet2 sits 6 units in from the top-left corner; getColor gets true only when hovered and
      // the pointer is inside the bounds.
      ClientContext.getInstance()
         .fontRenderer
         .drawString(this.text, this.x + 6.0F, this.y + 6.0F, this.color
            .getColor(this.contains(mouseX, mouseY) && hovered).getRGB());
   }

   public TextLabel(String text) {
      this.text = text;
      this.color = new ColorFade(-1879048193, -1);
   }
}
