/*
 * Renders a rectangular slot in a ScrollPanel that fills with its color from the bottom up while
 * the mouse rests on it. Each drawScreen call first steps cooldownTicks toward 120 when hovered
 * and enabled, or back toward 0 otherwise. It then paints the background tint, then the fill bar
 * scaled by that counter, and finally the label. The OptionsMenu.reserved20 flag picks between two
 * tints for each fixed-color element.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ActionBarSlot extends GuiComponent {

   public boolean enabled = true;
   private ItemSlotList slotList;
   /**
    * When false, neither the hover outline nor the enabled/disabled background is drawn, leaving
    * only the fill and label.
    */
   private boolean framed;
   public ScrollPanel owner;
   public int color;
   public String label;
   /**
    * Fill counter kept between 0 and 120; each frame moves it by a zoom-scaled step.
    */
   private int cooldownTicks = 0;
   private BitPatternCallable textures;
   private TrueTypeFontRenderer font;

   public ActionBarSlot(TrueTypeFontRenderer font, ScrollPanel container, String component, int x, int y, int width, int height, int col, float offset) {
      super(offset);
      this.label = component;
      this.setBounds(x, y, width, height);
      this.color = col;
      this.owner = container;
      this.font = font;
      this.framed = true;
   }

   public ActionBarSlot(ScrollPanel container, String component, int x, int y, int width, int height, int col, float offset) {
      this(ClientContext.getInstance().font, container, component, x, y, width, height, col, offset);
      this.framed = true;
   }

   // Unframed variant with a fixed 28x28 size; the given width and height are ignored.
   public ActionBarSlot(ScrollPanel container, String component, int x, int y, int width, int height, int col, float offset, boolean compact) {
      this(ClientContext.getInstance().font, container, component, x, y, 28, 28, col, offset);
      this.framed = false;
   }

   @Override
   public final void mouseClicked(int mouseX, int mouseY, int mouseButton) {
   }

   @Override
   public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
      boolean hovered;
      // Only an enabled slot grows its fill on hover; a disabled slot drains as if the mouse were
      // elsewhere.
      if((hovered = this.isHovered(mouseX, mouseY)) && this.enabled) {
         if(this.framed) {
            DrawUtils.drawRect(this.x - 2, this.y - 2, this.x + this.width + 2, this.y + this.height + 2, OptionsMenu.reserved20.getBooleanValue()?ColorConstants.melonTint:ColorConstants.sandTint);
         }

         float step = EditorScreen.computeZoomLevel(790.0F);
         // Any value that would pass 120 is clamped to 120.
         this.cooldownTicks = (float)this.cooldownTicks + step < 120.0F?(int)((float)this.cooldownTicks + step):120;
      } else if(this.cooldownTicks > 0) {
         float step = EditorScreen.computeZoomLevel(790.0F);
         // The same step drains the fill, clamped so the counter stops at 0.
         this.cooldownTicks = (float)this.cooldownTicks - step < 0.0F?0:(int)((float)this.cooldownTicks - step);
      }

      if(this.framed) {
         if(this.enabled) {
            DrawUtils.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, OptionsMenu.reserved20.getBooleanValue()?ColorConstants.quartzTint:ColorConstants.lapisTint);
         } else {
            DrawUtils.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, OptionsMenu.reserved20.getBooleanValue()?ColorConstants.obsidianTint:ColorConstants.iceTint);
         }
      }

      if(this.cooldownTicks > 0) {
         // Example: 60 ticks gives progress 50, so with height 28 the bar starts at y + 14 and
         // covers the lower half.
         float progress = (float)this.cooldownTicks / 120.0F * 100.0F;
         DrawUtils.drawRect(this.x, (int)((float)this.y + ((float)this.height - (float)this.height * progress / 100.0F)), this.x + this.width, this.y + this.height, this.color);
      }

      // Labels containing this marker are appended to a resource path and drawn as a 45%-alpha
      // icon instead of text.
      if(this.label.contains(StringTable2.values[557])) {
         GL11.glPushMatrix();
         float shade = OptionsMenu.reserved20.getBooleanValue()?1.0F:0.0F;
         GL11.glColor4f(shade, shade, shade, 0.45F);
         RenderHelper.drawTextureAt(new ResourceLocation(LiteralStrings.strings[436] + this.label), 8.0F, this.x + 6, this.y + 6);
         GL11.glPopMatrix();
      } else {
         // The shared client font gets a larger vertical nudge than a custom font passed to the
         // first constructor.
         float textOffset = this.font == ClientContext.getInstance().font?2.0F:0.5F;
         this.font.drawCenteredString(this.label.toUpperCase(), this.x + this.width / 2, this.y + this.height / 2 - this.font.getHeight() + textOffset, OptionsMenu.reserved20.getBooleanValue()?ColorConstants.hayTint:ColorConstants.goldTint);
      }

   }

}
