/*
 * Draggable panel that lists text entries under a title read from the parent label, with a scroll
 * bar on the right and a small label at the top right whose click removes the panel. The
 * constructor starts a repeating ease timer and a FeedLoader given this panel. While entries is
 * empty, a sliding bar driven by that timer is drawn.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MenuScreen3 extends DragWidget {

   private TextLabel2 titleBar;

   private ScrollBar sidebar;

   public List<String> entries = new ArrayList<>();

   private ZombieEntity header;

   private CosineEase timer;

   public CooldownLabel parent;

   private ModelHumanoid footer;

   private CreatureModel tooltip;

   @Override
   public final void onHover(float mouseX, float mouseY, boolean hovered) {
      // Drag position is updated first, so everything below is drawn at the current x and y.
      this.onMouseDragged(mouseX, mouseY);
      this.sidebar.scrollDown(mouseX, mouseY, hovered);
      DrawUtils.drawOutline(this.x, this.y, this.x + this.width, this.y + this.height, 0.5F, -16777216, -14869219);
      ClientContext renderContext = ClientContext.getInstance();
      CooldownLabel label = this.parent;
      renderContext.fontRenderer.drawString(label.title, this.x + 4.0F, this.y + 4.0F, -1);
      DrawUtils.drawRect(this.x + 3.0F, this.y + 15.0F, this.x + this.width - 3.0F, this.y + 15.5F, 805306367);
      if (this.entries.isEmpty()) {
         DrawUtils.drawRect(
            this.x + 4.0F,
            this.y + this.height - 9.0F,
            this.x + this.width - 4.0F,
            this.y + this.height - 5.0F,
            -13158601
         );
         // Loading bar sliding back and forth with the timer
         float center = this.x + this.width / 2.0F - 10.0F;
         // At progress 0, barX is x+4; at progress 1, the 20-wide bar ends at x+width-4, so it
         // stays inside the track drawn above.
         float travel = this.width - 28.0F;
         float barX;
         DrawUtils.drawRect(
            barX = center + travel * (this.timer.getProgress() * 2.0F - 1.0F) / 2.0F,
            this.y + this.height - 9.0F,
            barX + 20.0F,
            this.y + this.height - 5.0F,
            -4180940
         );
      }

      // Entries start 18 below the top, under the divider line, one every 10 units.
      int line = 0;

      for(String entry : this.entries) {
         ClientContext.getInstance().fontRenderer.drawString(entry, this.x + 4.0F, this.y + 18.0F + line * 10, -1);
         line++;
      }

      // Scroll bar and title label are drawn last, on top of the entry text.
      this.sidebar.onHover(mouseX, mouseY, hovered);
      this.titleBar.onHover(mouseX, mouseY, hovered);
   }

   @Override
   public final boolean handleMouseEvent(float mouseX, float mouseY, int button, boolean enabled) {
      if (!enabled) {
         return false;
      } else {
         this.sidebar.handleMouseEvent(mouseX, mouseY, button, enabled);
         this.titleBar.handleMouseEvent(mouseX, mouseY, button, enabled);
         // A click on the title label returns true and skips the drag start below.
         if (this.titleBar.contains(mouseX, mouseY)) {
            this.style
               .soundHandler
               .addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.values[105]), 1.0F));
            ClickGuiScreen.getInstance().removeWidgets(this);
            return true;
         } else {
            if (this.contains(mouseX, mouseY)) {
               // Clicks elsewhere inside the panel start a drag but still return false.
               this.onMousePressed(mouseX, mouseY);
            }

            return false;
         }
      }
   }

   public MenuScreen3(CooldownLabel parent) {
      this.sidebar = new ScrollBar(this);
      this.parent = parent;
      this.titleBar = new TextLabel2(StringTable2.values[103]);
      this.timer = new CosineEase(1500L);
      this.timer.reset();
      this.timer.repeat = true;
      (new FeedLoader(this)).start();
   }

   @Override
   public final void setBounds(float x, float y, float width, float height) {
      super.setBounds(x, y, width, height);
      // The scroll bar takes the rightmost 4 units at full height; the title label is a 10 by 10
      // box, 2 in from the top-right corner.
      this.sidebar.setBounds(x + width - 4.0F, y, 4.0F, height);
      this.sidebar.viewHeight = height;
      this.titleBar.setBounds(x + width - 12.0F, y + 2.0F, 10.0F, 10.0F);
   }
}
