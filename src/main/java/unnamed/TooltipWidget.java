/*
 * Draws a hover-aware box with a texture near its center and never consumes mouse events. onHover
 * picks fill, border and text colors from three ColorFade pairs by whether the pointer is inside,
 * then draws the texture at 80% alpha. The two constructors differ only in scale.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class TooltipWidget extends UiWidget {
   private float scale = 4.0F;
   private boolean visible;
   private String text;
   private ColorFade borderColor;
   private ResourceLocation font;
   private ColorFade fillColor;
   private ColorFade textColor;

   @Override
   public final void onHover(float mx, float my, boolean rawHover) {
      // Hover counts only if the caller reports it and the point lies inside the widget's bounds.
      boolean hover = rawHover && this.contains(mx, my);
      RenderHelper.drawBorderedBox(this.x, this.y, this.x + this.width, this.y + this.height, this.fillColor.getColor(hover).getRGB(), this.borderColor.getColor(hover).getRGB(), this.textColor.getColor(hover).getRGB());
      // glColor4f persists in GL state, so the 0.8 alpha also applies to later draws until it is
      // reset.
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.8F);
      // Shifting back by scale from the widget's center places the texture around the middle.
      RenderHelper.drawTextureAt(this.font, this.scale, this.x + this.width / 2.0F - this.scale, this.y + this.height / 2.0F - this.scale);
   }

   @Override
   public final boolean handleMouseEvent(float mx, float my, int type, boolean state) {
      // Both branches return false, so every event passes through.
      if(!state) {
         return false;
      } else {
         return false;
      }
   }

   public TooltipWidget(float size, ResourceLocation font) {
      this.font = font;
      // Scale is 6 here and 4 in the other constructor; the field initializer is always
      // overwritten.
      this.scale = 6.0F;
      this.fillColor = new ColorFade(1342177279, -1353670564);
      this.borderColor = new ColorFade(444958085, 1063565678);
      this.textColor = new ColorFade(444958085, 1062577506);
   }

   public TooltipWidget(ResourceLocation font) {
      this.font = font;
      this.scale = 4.0F;
      this.fillColor = new ColorFade(1342177279, -1353670564);
      this.borderColor = new ColorFade(444958085, 1063565678);
      this.textColor = new ColorFade(444958085, 1062577506);
   }
}
