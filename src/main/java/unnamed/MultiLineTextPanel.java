/*
 * Shows a centred box with a title, a wrapped, scissor-clipped body text, a scroll bar and one
 * button. The one-argument constructor takes the title from the first segment of the text and sets
 * skipFirstLine, so rendering leaves that segment out of the body. Each frame, renderScaled
 * redraws the box, wraps and draws the body lines, then sets the scroll bar's viewHeight from the
 * number of lines drawn. Releasing the mouse on the button plays a sound and opens another screen;
 * releasing it inside the scroll bar passes the event to the bar.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class MultiLineTextPanel extends AccountListModel {
   private String title;
   private String subtitle;
   private boolean skipFirstLine = false;
   private TextLabel2 drawer;
   private ScrollBar scrollPane;
   private ImageStitcher scrollBar;
   private AbstractButtonList fontHelper;
   private CrashReportCategory backgroundRenderer;

   @Override
   public final void mouseReleasedScaled(float x, float y, int button) {
      super.mouseReleasedScaled(x, y, button);
      if (this.drawer.contains(x, y)) {
         DisplayWindow.getInstance().soundHandler
            .addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.values[105]), 1.0F));

         
         // Panels made from a single string open a new plain screen, others return to the title screen.
         if (this.skipFirstLine) {
            this.minecraft.displayScreen(new WidgetScreen());
            return;
         }

         this.minecraft.displayScreen(new PanoramaMenuScreen());
      } else if(scrollPane.contains(x, y)) {
    	  scrollPane.handleMouseEvent(x,y,button,true);
      }
   }

   @Override
   public final void handleMouseInput() {
      super.handleMouseInput();
      this.scrollPane.onLoad();
   }

   public MultiLineTextPanel(String subtitle) {
	   // The delegating call must come first, so the flag can only be set after it; if the
	   // separator never occurs, split returns the whole string as element 0.
	   this(subtitle.split(Strings.values[106])[0], subtitle);
	   skipFirstLine = true;
   }
   
   public MultiLineTextPanel(String title, String subtitle) {
      this.title = title;
      this.subtitle = subtitle;
      drawer = new TextLabel2(ClientStrings.stringTable[436]);
      scrollPane = new ScrollBar(null);
   }

   @Override
   public final void initGui() {
      super.initGui();
      // The box is at most 240 wide and 10 narrower than the screen; this value is the box's right
      // edge, so the bar sits 8 inside it. For originX 300 it is 150 + 120 = 270, which puts the
      // bar at 262.
      float trueWidth = Math.min(240.0F, (float)this.originX - 10);
      float left = (float)this.originX / 2 + trueWidth / 2;
      // The bar starts just under the title separator at 58 and stops 68 above the bottom, above
      // the button.
      this.scrollPane.setBounds(left - 8.0F, 58, 4, (float)this.originY - 40 - 40 - 28);
   }

   @Override
   public final void renderScaled(float f, float mouseX) {
      super.renderScaled(f, mouseX);
      float trueWidth = Math.min(240.0F, (float)this.originX - 10);
      float left = (float)this.originX / 2 - trueWidth / 2;
      float right = (float)this.originX / 2 + trueWidth / 2;
      DrawUtils.drawRect(left, 40.0F, right, (float)this.originY - 40, 788529152);
      DrawUtils.drawRect(left + 8, 56, right - 8, 56.5F, 452984831);
      ClientContext.getInstance().renderContext2.drawString(this.title, left + 8, 45.0F, -1);
      // breakLongWords is cleared before wrap() runs, so words longer than 60 stay whole instead
      // of being split.
      WrappedText wrapped = WrappedText.of(this.subtitle).maxWidth(Integer.valueOf(60));
      int l = 0;
      wrapped.breakLongWords = false;
      String[] lines = wrapped.wrap().split(Strings.values[106]);
      int o = 0;
      int p = 0;
      // The button is laid out every frame, so it follows size changes without initGui; it is 60
      // by 12, centred, 35 above the bottom.
      this.drawer.setBounds((float)this.originX / 2 - 30, (float)this.originY - 35, 60, 12);
      this.drawer.onHover(f, mouseX, true);
      this.scrollPane.scrollDown(f, mouseX, true);
      GL11.glPushMatrix();
      GL11.glEnable(GL11.GL_SCISSOR_TEST);
      // Clipping to the area between the separator and the box bottom hides body lines that run
      // past the box.
      RenderHelper.setScissor(
         (int)left,
         58,
         (int)right,
         (int)((float)this.originY - 40) - 8,
         (float)((int)(this.scaleState.divisor * this.getScale())),
         (int)this.originY
      );
      // o counts drawn lines and p counts skipped ones, so skipping does not leave a gap: with a
      // font size of 20 the lines sit at 58, 68, 78.
      for (String line : lines) {
         // the first line is already shown as the title
         if (this.skipFirstLine && p == 0) {
            p++;
         } else {
            ClientContext.getInstance().font.drawString(line, left + 8,
               58.0F + o * (ClientContext.getInstance().font.font.getSize() / 2.0F), -1);
            o++;
         }
      }
      // This runs after the loop, so viewHeight is the drawn height of this frame's text plus 2,
      // which the scroll bar uses for its range.
      this.scrollPane.viewHeight = o * (ClientContext.getInstance().font.font.getSize() / 2.0F) + 2.0F;
      GL11.glDisable(GL11.GL_SCISSOR_TEST);
      GL11.glPopMatrix();
      this.scrollPane.onHover(f, mouseX, true);
   }
}
