/*
 * A GUI component drawn as an 18-pixel-high row with an uppercase title and a thin divider line.
 * Clicks on that row are split into a wide left zone and a narrow right zone near the right edge.
 */
package unnamed;

public final class ButtonScreen extends GuiComponent {
   private Object parentScreen;
   private boolean visible;
   private TextBox fontRenderer;
   private BlockPos2 textures;
   private ModeType soundManager;

   @Override
   public final void mouseClicked(int mouseX, int mouseY, int button) {
      boolean overRight;
      // Bounds are multiplied by guiScale before being compared with the mouse; with x=10,
      // width=200 and guiScale=2, the right zone is mouseX strictly between 340 and 396.
      if(mouseX > (this.x + this.width - 40) * this.guiScale && mouseX < (this.x + this.width - 12) * this.guiScale && mouseY > (this.y + this.yOffset) * this.guiScale && mouseY < (this.y + 18 + this.yOffset) * this.guiScale) {
         overRight = true;
      } else {
         overRight = false;
      }

      boolean overLeft;
      // The left zone ends where the right zone begins, and since both tests are strict, a click
      // exactly on that shared edge falls in neither.
      if(mouseX > this.x * this.guiScale && mouseX < (this.x + this.width - 40) * this.guiScale && mouseY > (this.y + this.yOffset) * this.guiScale && mouseY < (this.y + 18 + this.yOffset) * this.guiScale) {
         overLeft = true;
      } else {
         overLeft = false;
      }

      if(overLeft) {
         throw null;
      } else if(overRight) {
         throw null;
      }
   }

   @Override
   public final void setBounds(int x, int y, int width, int height) {
      super.setBounds(x, y, width, height);
      throw null;
   }

   @Override
   public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
      // Forced to 18 to match the row height used by the click tests.
      this.height = 18;
      ClientContext.getInstance().fontRenderer.drawString(this.setting.title.toUpperCase(), this.x + 10, this.y + 4, -1895825408);
      // A one-pixel-high divider from x+148 to 16 pixels short of the right edge.
      DrawUtils.drawRect(this.x + 148, this.y + 16, this.x + this.width - 16, this.y + 17, 2130706432);
      throw null;
   }

   public ButtonScreen(float scale) {
      super(scale);
   }
}
