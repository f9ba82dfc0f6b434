/*
 * A scrolling list of fixed-height rows drawn as textured and coloured quads; subclasses supply
 * the item count, per-row drawing, selection test and click handling. Each render call lets the
 * subclass update its layout, turns mouse presses, drags and wheel events into changes of
 * scrollAmount, clamps it, then draws the background, the rows, cover bands above and below the
 * viewport, edge shadows, the scrollbar and finally tooltips. Drag state lives across frames in
 * dragStartY and dragScale, so render must be called every frame for dragging to work.
 * setContentOffset reserves space above the first row and enables the drawOverlay hook.
 */
package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public abstract class ScrollableSlotList {

   public int width;
   public int height;
   public int slotHeight;
   public int top;
   public int bottom;
   public int right;
   public int left;
   public int mouseX;
   public int mouseY;
   public boolean draggable;
   public boolean enabled = true;
   private DisplayWindow display;
   /**
    * Index from the previous click, used only to detect a double click; -1 means no earlier click
    * can match.
    */
   private int selectedIndex= -1;
   private int upButtonId;
   private int downButtonId;
   /**
    * Drag state: -1 means the button was up last frame and a new press may start an interaction,
    * -2 means ignore input until release, and any value of zero or more is the mouse y the current
    * drag is measured from.
    */
   private float dragStartY = -2.0F;
   /**
    * Scroll pixels applied per pixel of mouse movement: 1 when dragging the rows, negative and
    * scaled when dragging the scrollbar thumb.
    */
   private float dragScale;
   /**
    * Pixels the content is shifted up; clampScroll can make it negative to centre short content.
    */
   public float scrollAmount;
   /**
    * Extra pixels above the first row, counted in content height, hit tests and row positions.
    */
   public int contentOffset;
   private long lastClickTime;
   private Object updaterGroup;
   public boolean showSelectionBox;
   /**
    * Set by setContentOffset and never reset in this class; gates drawOverlay.
    */
   private boolean dirty;

   /**
    * y becomes top; the list starts at x 0 and setLeft can move it later.
    */
   public ScrollableSlotList(DisplayWindow display, int width, int height, int y, int bottom, int slotHeight) {
      this.showSelectionBox = true;
      this.draggable = true;
      this.display = display;
      this.width = width;
      this.height = height;
      this.top = y;
      this.bottom = bottom;
      this.slotHeight = slotHeight;
      this.left = 0;
      this.right = width;
   }

   public final void setLeft(int x) {
      this.left = x;
      this.right = x + this.width;
   }

   /**
    * Width of the centred band that accepts row clicks and holds the selection box.
    */
   public int getRowWidth() {
      return 220;
   }

   public final void render(int mouseX, int mouseY) {
      this.mouseX = mouseX;
      this.mouseY = mouseY;
      this.updateLayout();
      int itemCount = this.getItemCount();
      int scrollbarLeft = this.getScrollbarX();
      int scrollbarRight = scrollbarLeft + 6;
      QuadBatch tess;
      // Input is read only while the pointer is strictly inside the list rectangle.
      if(mouseX > this.left && mouseX < this.right && mouseY > this.top && mouseY < this.bottom) {
         if(Mouse.isButtonDown(0) && this.draggable) {
            // A fresh press: decide whether it hits a row, the header area or the scrollbar.
            if(this.dragStartY == -1.0F) {
               boolean clicked = true;
               if(mouseY >= this.top && mouseY <= this.bottom) {
                  int rowLeft = this.width / 2 - this.getRowWidth() / 2;
                  int scrolledAmount = this.width / 2 + this.getRowWidth() / 2;
                  // Maps the pointer into content space; 4 is the top padding also used when
                  // drawing. Example: top 32, offset 0, scroll 10, mouseY 80 gives 54, so with
                  // slotHeight 36 the index is 1.
                  int relativeY = mouseY - this.top - this.contentOffset + (int)this.scrollAmount - 4;
                  int index = relativeY / this.slotHeight;
                  if(mouseX >= rowLeft && mouseX <= scrolledAmount && index >= 0 && relativeY >= 0 && index < itemCount) {
                     // A double click is a second click on the same index within 250 ms.
                     this.onSlotClicked(index, index == this.selectedIndex && DisplayWindow.getSystemTimeMillis() - this.lastClickTime < 250L, mouseX, mouseY);
                     this.selectedIndex = index;
                     this.lastClickTime = DisplayWindow.getSystemTimeMillis();
                  } else if(mouseX >= rowLeft && mouseX <= scrolledAmount && relativeY < 0) {
                     this.onSlotChanged(mouseX - rowLeft);
                     clicked = false;
                  }

                  // Pressing on the scrollbar sets dragScale to -maxScroll/freeTrack, so thumb
                  // movement maps to proportional scrolling. Example: viewport 200, content 400
                  // gives maxScroll 204 and thumb 100, so dragScale is -2.04 and moving down 10 px
                  // scrolls 20.4.
                  if(mouseX >= scrollbarLeft && mouseX <= scrollbarRight) {
                     this.dragScale = -1.0F;
                     int scrollRange = this.getMaxScroll();
                     // Avoids a zero divisor below when the content fits the viewport.
                     if(scrollRange <= 0) {
                        scrollRange = 1;
                     }

                     int barHeight = (int)((float)((this.bottom - this.top) * (this.bottom - this.top)) / this.getContentHeight());
                     if(barHeight < 32) {
                        barHeight = 32;
                     }

                     if(barHeight > this.bottom - this.top - 8) {
                        barHeight = this.bottom - this.top - 8;
                     }

                     this.dragScale /= (float)(this.bottom - this.top - barHeight) / (float)scrollRange;
                  } else {
                     // Dragging the rows moves the content with the pointer: 10 px down lowers
                     // scrollAmount by 10.
                     this.dragScale = 1.0F;
                  }

                  if(clicked) {
                     this.dragStartY = (float)mouseY;
                  } else {
                     this.dragStartY = -2.0F;
                  }
               } else {
                  this.dragStartY = -2.0F;
               }
            } else if(this.dragStartY >= 0.0F) {
               this.scrollAmount -= ((float)mouseY - this.dragStartY) * this.dragScale;
               // Re-anchoring means each frame applies only the movement since the previous frame.
               this.dragStartY = (float)mouseY;
            }
         } else {
            // Drains the mouse event queue while the button is up. Only the sign of the wheel
            // counts: one notch scrolls half a slot, and wheel up scrolls toward the top.
            // The current screen handles every drained event.
            while(!this.display.gameSettings.inputBlocked) {
               if(!Mouse.next()) {
                  break;
               }

               int wheel = Mouse.getEventDWheel();
               if(wheel != 0) {
                  if(wheel > 0) {
                     wheel = -1;
                  } else if(wheel < 0) {
                     wheel = 1;
                  }

                  this.scrollAmount += (float)(wheel * this.slotHeight / 2);
               }

               this.display.currentScreen.handleMouseInput();
            }

            // Arms the next press as a fresh interaction.
            this.dragStartY = -1.0F;
         }
      }

      // Clamping before drawing keeps drag and wheel results inside the scroll range.
      this.clampScroll();
      GL11.glDisable(2896);
      GL11.glDisable(2912);
      tess = QuadBatch.INSTANCE;
      this.display.renderer2.bindTexture(DrawUtils.widgetsTexture);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      // Texture coordinates are pixel positions over 32, so the background tiles every 32 px;
      // adding scrollAmount to v makes it scroll with the rows.
      float textureScale = 32.0F;
      tess.begin(7);
      tess.setColorRgb(2105376);
      tess.addVertexWithTexture((double)this.left, (double)this.bottom, 0.0D, (float)this.left / textureScale, (float)(this.bottom + (int)this.scrollAmount) / textureScale);
      tess.addVertexWithTexture((double)this.right, (double)this.bottom, 0.0D, (float)this.right / textureScale, (float)(this.bottom + (int)this.scrollAmount) / textureScale);
      tess.addVertexWithTexture((double)this.right, (double)this.top, 0.0D, (float)this.right / textureScale, (float)(this.top + (int)this.scrollAmount) / textureScale);
      tess.addVertexWithTexture((double)this.left, (double)this.top, 0.0D, (float)this.left / textureScale, (float)(this.top + (int)this.scrollAmount) / textureScale);
      tess.finish();
      int slotsX = this.left + this.width / 2 - this.getRowWidth() / 2 + 2;
      // The 4 px padding here matches the -4 in the hit tests.
      int slotsY = this.top + 4 - (int)this.scrollAmount;
      if(this.dirty) {
         this.drawOverlay(slotsX, slotsY, tess);
      }

      this.drawSlots(slotsX, slotsY, mouseX, mouseY);
      // With depth testing off, the bands drawn above top and below bottom cover any row parts
      // drawn outside the viewport.
      GL11.glDisable(2929);
      this.drawGradient(0, this.top, 255, 255);
      this.drawGradient(this.bottom, this.height, 255, 255);
      GL11.glEnable(3042);
      GLState.blendFunc(770, 771, 0, 1);
      GL11.glDisable(3008);
      GL11.glShadeModel(7425);
      GL11.glDisable(3553);
      // Shadow strip 4 px tall just inside the top edge: its second colour argument goes from 0 at
      // top + 4 to 255 at top. The next quad mirrors this at the bottom edge.
      tess.begin(7);
      tess.setColor(0, 0);
      tess.addVertexWithTexture(this.left, this.top + 4, 0.0D, 0.0D, 1.0D);
      tess.addVertexWithTexture(this.right, this.top + 4, 0.0D, 1.0D, 1.0D);
      tess.setColor(0, 255);
      tess.addVertexWithTexture(this.right, this.top, 0.0D, 1.0D, 0.0D);
      tess.addVertexWithTexture(this.left, this.top, 0.0D, 0.0D, 0.0D);
      tess.finish();
      tess.begin(7);
      tess.setColor(0, 255);
      tess.addVertexWithTexture(this.left, this.bottom, 0.0D, 0.0D, 1.0D);
      tess.addVertexWithTexture(this.right, this.bottom, 0.0D, 1.0D, 1.0D);
      tess.setColor(0, 0);
      tess.addVertexWithTexture(this.right, this.bottom - 4, 0.0D, 1.0D, 0.0D);
      tess.addVertexWithTexture(this.left, this.bottom - 4, 0.0D, 0.0D, 0.0D);
      tess.finish();
      int maxScroll;
      int thumbSize;
      int thumbTop;
      // The scrollbar appears only when content is taller than the viewport.
      if((maxScroll = this.getMaxScroll()) > 0) {
         // Thumb size is the viewport share of the track, bounded to 32 through track height - 8.
         // Example: viewport 200 and content 800 gives 50; content 2000 gives 20, raised to 32.
         if((thumbSize = (this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight()) < 32) {
            thumbSize = 32;
         }

         if(thumbSize > this.bottom - this.top - 8) {
            thumbSize = this.bottom - this.top - 8;
         }

         // Thumb position scales scrollAmount linearly onto the free track; only the top bound is
         // clamped here.
         if((thumbTop = (int)this.scrollAmount * (this.bottom - this.top - thumbSize) / maxScroll + this.top) < this.top) {
            thumbTop = this.top;
         }

         // Track first, then the thumb, then a quad one pixel smaller over the thumb, leaving a
         // one-pixel edge at its right and bottom.
         tess.begin(7);
         tess.setColor(0, 255);
         tess.addVertexWithTexture(scrollbarLeft, this.bottom, 0.0D, 0.0D, 1.0D);
         tess.addVertexWithTexture(scrollbarRight, this.bottom, 0.0D, 1.0D, 1.0D);
         tess.addVertexWithTexture(scrollbarRight, this.top, 0.0D, 1.0D, 0.0D);
         tess.addVertexWithTexture(scrollbarLeft, this.top, 0.0D, 0.0D, 0.0D);
         tess.finish();
         tess.begin(7);
         tess.setColor(8421504, 255);
         tess.addVertexWithTexture(scrollbarLeft, thumbTop + thumbSize, 0.0D, 0.0D, 1.0D);
         tess.addVertexWithTexture(scrollbarRight, thumbTop + thumbSize, 0.0D, 1.0D, 1.0D);
         tess.addVertexWithTexture(scrollbarRight, thumbTop, 0.0D, 1.0D, 0.0D);
         tess.addVertexWithTexture(scrollbarLeft, thumbTop, 0.0D, 0.0D, 0.0D);
         tess.finish();
         tess.begin(7);
         tess.setColor(12632256, 255);
         tess.addVertexWithTexture(scrollbarLeft, thumbTop + thumbSize - 1, 0.0D, 0.0D, 1.0D);
         tess.addVertexWithTexture(scrollbarRight - 1, thumbTop + thumbSize - 1, 0.0D, 1.0D, 1.0D);
         tess.addVertexWithTexture(scrollbarRight - 1, thumbTop, 0.0D, 1.0D, 0.0D);
         tess.addVertexWithTexture(scrollbarLeft, thumbTop, 0.0D, 0.0D, 0.0D);
         tess.finish();
      }

      // Tooltips are drawn after everything else so they sit on top, before the GL state is
      // restored.
      this.drawTooltips(mouseX, mouseY);
      GL11.glEnable(3553);
      GL11.glShadeModel(7424);
      GL11.glEnable(3008);
      GL11.glDisable(3042);
   }

   /**
    * Fills the full list width between startY and endY; v comes from absolute y without
    * scrollAmount, so this band stays still while rows scroll.
    */
   private void drawGradient(int startY, int endY, int startAlpha, int endAlpha) {
      QuadBatch tess = QuadBatch.INSTANCE;
      this.display.renderer2.bindTexture(DrawUtils.widgetsTexture);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      float textureScale = 32.0F;
      tess.begin(7);
      tess.setColor(4210752, 255);
      tess.addVertexWithTexture((double)this.left, (double)endY, 0.0D, 0.0D, (float)endY / textureScale);
      tess.addVertexWithTexture((double)(this.left + this.width), (double)endY, 0.0D, (float)this.width / textureScale, (float)endY / textureScale);
      tess.setColor(4210752, 255);
      tess.addVertexWithTexture((double)(this.left + this.width), (double)startY, 0.0D, (float)this.width / textureScale, (float)startY / textureScale);
      tess.addVertexWithTexture((double)this.left, (double)startY, 0.0D, 0.0D, (float)startY / textureScale);
      tess.finish();
   }

   /**
    * Negative when the content fits. Example: 5 rows of 36 with top 32 and bottom 232 gives 180 -
    * 196 = -16.
    */
   private int getMaxScroll() {
      return this.getContentHeight() - (this.bottom - this.top - 4);
   }

   /**
    * When enabled and content fits, the negative limit is halved and the zero clamp is then
    * overridden by it, so scrollAmount becomes minus half the spare space and the rows sit
    * vertically centred. Example: limit -96 becomes -48, so rows shift 48 px down. When disabled,
    * short content stays top-aligned at 0.
    */
   private void clampScroll() {
      int maxScroll = this.getMaxScroll();
      if(maxScroll < 0) {
         maxScroll /= 2;
      }

      if(!this.enabled && maxScroll < 0) {
         maxScroll = 0;
      }

      if(this.scrollAmount < 0.0F) {
         this.scrollAmount = 0.0F;
      }

      if(this.scrollAmount > (float)maxScroll) {
         this.scrollAmount = (float)maxScroll;
      }

   }

   /**
    * Also cancels any active drag until the mouse is released.
    */
   public final void scrollBy(int amount) {
      this.scrollAmount += (float)amount;
      this.clampScroll();
      this.dragStartY = -2.0F;
   }

   /**
    * Called at the start of every render, before input is handled.
    */
   public abstract void updateLayout();

   /**
    * Called each frame only after setContentOffset, with the position of the first row.
    */
   public void drawOverlay(int x, int y, QuadBatch tess) {
   }

   /**
    * Each row's top includes the 4 px padding, the scroll and contentOffset; a row is drawn if any
    * part overlaps the viewport.
    */
   private void drawSlots(int x, int y, int mouseX, int mouseY) {
      int itemCount = this.getItemCount();
      QuadBatch tess = QuadBatch.INSTANCE;

      for(int i = 0; i < itemCount; ++i) {
         int slotTop = y + i * this.slotHeight + this.contentOffset;
         int slotContentHeight = this.slotHeight - 4;
         if(slotTop <= this.bottom && slotTop + slotContentHeight >= this.top) {
            // Selection box: an outer quad, then an inner quad one pixel smaller with colour 0
            // over it, leaving a one-pixel border.
            if(this.showSelectionBox && this.isSlotSelected(i)) {
               int boxLeft = this.left + (this.width / 2 - this.getRowWidth() / 2);
               int boxRight = this.left + this.width / 2 + this.getRowWidth() / 2;
               GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
               GL11.glDisable(3553);
               tess.begin(7);
               tess.setColorRgb(8421504);
               tess.addVertexWithTexture((double)boxLeft, (double)(slotTop + slotContentHeight + 2), 0.0D, 0.0D, 1.0D);
               tess.addVertexWithTexture((double)boxRight, (double)(slotTop + slotContentHeight + 2), 0.0D, 1.0D, 1.0D);
               tess.addVertexWithTexture((double)boxRight, (double)(slotTop - 2), 0.0D, 1.0D, 0.0D);
               tess.addVertexWithTexture((double)boxLeft, (double)(slotTop - 2), 0.0D, 0.0D, 0.0D);
               tess.setColorRgb(0);
               tess.addVertexWithTexture((double)(boxLeft + 1), (double)(slotTop + slotContentHeight + 1), 0.0D, 0.0D, 1.0D);
               tess.addVertexWithTexture((double)(boxRight - 1), (double)(slotTop + slotContentHeight + 1), 0.0D, 1.0D, 1.0D);
               tess.addVertexWithTexture((double)(boxRight - 1), (double)(slotTop - 1), 0.0D, 1.0D, 0.0D);
               tess.addVertexWithTexture((double)(boxLeft + 1), (double)(slotTop - 1), 0.0D, 0.0D, 0.0D);
               tess.finish();
               GL11.glEnable(3553);
            }

            // Passes slotHeight - 4 as the height, leaving a 4 px gap between rows.
            this.drawSlot(i, x, slotTop, slotContentHeight, tess, mouseX, mouseY);
         }
      }

   }

   public abstract int getItemCount();

   /**
    * Called from render with the double-click flag computed there.
    */
   public abstract void onSlotClicked(int index, boolean doubleClick, int mouseX, int mouseY);

   /**
    * Decides highlighting only; it is independent of the index render keeps for double-click
    * detection.
    */
   public abstract boolean isSlotSelected(int index);

   /**
    * x is measured from the left edge of the row band.
    */
   public void onSlotChanged(int relativeX) {
   }

   public abstract void drawSlot(int index, int x, int y, int height, QuadBatch tess, int mouseX, int mouseY);

   /**
    * Example: 5 items of 36 with offset 20 gives 200.
    */
   public int getContentHeight() {
      return this.getItemCount() * this.slotHeight + this.contentOffset;
   }

   /**
    * Sits 124 px right of centre, past the right edge of the default 220 px row band.
    */
   public int getScrollbarX() {
      return this.width / 2 + 124;
   }

   /**
    * Both bounds are inclusive.
    */
   public final boolean isWithinBounds(int y) {
      return y >= this.top && y <= this.bottom;
   }

   /**
    * handleButton compares incoming button ids against these two.
    */
   public final void setButtonIds(int upButtonId, int downButtonId) {
      this.upButtonId = upButtonId;
      this.downButtonId = downButtonId;
   }

   /**
    * Marks the list so that render starts calling drawOverlay.
    */
   public final void setContentOffset(boolean doSomethingNotDefined, int offset) {
      this.dirty = true;
      this.contentOffset = offset;
   }

   /**
    * Disabled buttons and other ids are ignored. Each step is two thirds of a slot using integer
    * division, so slotHeight 36 scrolls 24 px. It also cancels any drag and clamps.
    */
   public final void handleButton(ButtonWidget2 button) {
      if(button.enabled) {
         if(button.buttonId == this.upButtonId) {
            this.scrollAmount -= (float)(this.slotHeight * 2 / 3);
            this.dragStartY = -2.0F;
            this.clampScroll();
         } else if(button.buttonId == this.downButtonId) {
            this.scrollAmount += (float)(this.slotHeight * 2 / 3);
            this.dragStartY = -2.0F;
            this.clampScroll();
         }

      }
   }

   public void drawTooltips(int mouseX, int mouseY) {
   }

   /**
    * Uses the same row arithmetic as render's click test but adds left and rejects points at or
    * right of the scrollbar; returns -1 when no row is under the point.
    */
   public final int getSlotAt(int mouseX, int mouseY) {
      int rowLeft = this.left + this.width / 2 - this.getRowWidth() / 2;
      int rowRight = this.left + this.width / 2 + this.getRowWidth() / 2;
      int relativeY = mouseY - this.top - this.contentOffset + (int)this.scrollAmount - 4;
      int index = relativeY / this.slotHeight;
      if(mouseX < this.getScrollbarX() && mouseX >= rowLeft && mouseX <= rowRight && index >= 0 && relativeY >= 0 && index < this.getItemCount()) {
         return index;
      } else {
         return -1;
      }
   }
}
