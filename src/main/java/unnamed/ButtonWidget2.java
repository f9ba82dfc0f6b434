package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * A clickable screen button drawn from the widgets texture: a left and a right half of the
 * sprite row for its state, with its text centred on top. Subclasses replace the drawing or the
 * hooks for dragging, releasing and hovering.
 */
public class ButtonWidget2 {
   protected static ResourceLocation TEXTURE_LOCATION = DrawUtils.widgetsTexture;
   public int buttonId;
   public int xPosition;
   public int yPosition;
   public int width;
   public int height;
   public String text;
   public boolean enabled;
   public boolean visible;
   /** Whether the cursor was over the button when it was last drawn. */
   public boolean hovered;

   public ButtonWidget2(int buttonId, int x, int y, String text) {
      this(buttonId, x, y, 200, 20, text);
   }

   public ButtonWidget2(int buttonId, int x, int y, int width, int height, String text) {
      this.enabled = true;
      this.visible = true;
      this.buttonId = buttonId;
      this.xPosition = x;
      this.yPosition = y;
      this.width = width;
      this.height = height;
      this.text = text;
   }

   /**
    * 0 when disabled, 2 when the cursor is over it, else 1; picks the sprite row.
    */
   public int getHoverState(boolean mouseOver) {
      if(!this.enabled) {
         return 0;
      } else {
         return mouseOver ? 2 : 1;
      }
   }

   public void drawButton(DisplayWindow display, int mouseX, int mouseY) {
      if(this.visible) {
         display.renderer2.bindTexture(TEXTURE_LOCATION);
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         this.hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
         int state = this.getHoverState(this.hovered);
         GL11.glEnable(GL11.GL_BLEND);
         GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
         // The sprite is 200 wide; the left part and the right end are drawn so any width up to
         // 400 keeps both borders.
         this.drawTexturedRect(this.xPosition, this.yPosition, 0.0F, (float)(46 + state * 20), this.width / 2, this.height);
         this.drawTexturedRect(this.xPosition + this.width / 2, this.yPosition, (float)(200 - this.width / 2), (float)(46 + state * 20), this.width / 2, this.height);
         this.onMouseDragged(display, mouseX, mouseY);
         int textColor = 14737632;
         if(!this.enabled) {
            textColor = 10526880;
         } else if(this.hovered) {
            textColor = 16777120;
         }

         DrawUtils.drawCenteredString(display.fontRenderer, this.text, this.xPosition + this.width / 2, this.yPosition + (this.height - 8) / 2, textColor);
      }
   }

   /**
    * Called while the button is drawn; nothing by default.
    */
   protected void onMouseDragged(DisplayWindow display, int mouseX, int mouseY) {
   }

   public void onMouseReleased(int mouseX, int mouseY) {
   }

   /**
    * Draws the hover text of the button at a position relative to its screen; nothing by default.
    */
   public void onMouseMoved(int mouseX, int mouseY) {
   }

   /**
    * True when the button is enabled, shown and under the cursor, which counts as a press.
    */
   public boolean isMouseOver(DisplayWindow display, int mouseX, int mouseY) {
      return this.enabled && this.visible && mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
   }

   public void playClickSound(SoundResourceLoader soundHandler) {
      soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.strings[105]), 1.0F));
   }

   public int getWidth() {
      return this.width;
   }

   protected void drawTexturedRect(int x, int y, float u, float v, int width, int height) {
      DrawUtils.drawTexturedQuad((float)x, (float)y, u, v, width, height);
   }
}
