/*
 * Draws a vertically scrolling list of fixed-height slots inside a rectangle, with a 6-pixel
 * scrollbar at its right edge. Subclasses supply the entry count, the drawing and the selection.
 * handleMouseWheel and drawScreen share scrollAmount, the pixel offset of the content. drawScreen
 * runs each frame: it reads the mouse button, turns presses into selection or dragging, and plays
 * the wheel animation while the button is up. It then clamps the offset and draws.
 * handleMouseWheel relies on the mouseOver value left by the latest drawScreen.
 */
package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public abstract class ScrollableListWidget {
   private ExitAction entryProvider;
   private BooleanPayload parentGui;
   public int top;
   public int bottom;
   public int left;
   public int right;
   public int width;
   private int slotHeight;
   private int dragThreshold;
   private long lastClickTime;
   public String label;
   private boolean mouseOver;
   private int selectedEntry;
   private float scrollAmount;
   private float dragScale;
   /**
    * Drag state. -1 means the button is up and the next press may start a drag. -2 means the press
    * began outside the list and is ignored until release. A value of 0 or more is the last cursor
    * y of an active drag.
    */
   private float dragY;
   /**
    * Index into bounceCurve for the running wheel animation, or -1 when none runs.
    */
   private int animationStep;
   private int scrollSpeed;
   private double[] bounceCurve;
   private NamedValueType parentContainer;
   private DisplayWindow context;

   /**
    * Called at the start of every drawScreen, before the mouse state is read.
    */
   public abstract void updateScrollState();

   public abstract int getEntryCount();

   /**
    * Called on each click of a valid row, before selectedEntry is toggled.
    */
   public abstract void selectEntry(int entry);

   public abstract void drawEntry(int entry, int rightEdge, int listY, int slotHeight, int mouseX, int mouseY, boolean selected);

   private int getContentHeight() {
      return this.getEntryCount() * this.slotHeight;
   }

   public final void handleMouseWheel() {
      int wheel;
      if(this.mouseOver && (wheel = Mouse.getEventDWheel()) != 0) {
         // Wheel up gives -1, which moves the content toward its start.
         int direction = wheel > 0?-1:1;
         if((Boolean)ClientContext.getInstance().state.panelShadowToggle.value) {
            // smooth scrolling: let drawScreen play the eased animation
            this.scrollSpeed = direction;
            this.animationStep = 0;
            return;
         }

         // Without smooth scrolling, each notch moves half a slot. With slotHeight 25, integer
         // division gives 12 pixels.
         this.scrollAmount += (float)(direction * this.slotHeight / 2);
      }

   }

   public ScrollableListWidget(DisplayWindow context, int left, int top, int width, int height, int slotHeight, String label) {
      this.context = context;
      this.left = left;
      this.top = top;
      this.width = width;
      this.right = left + width;
      this.bottom = top + height;
      this.slotHeight = slotHeight;
      this.label = label;
      this.selectedEntry = -1;
      this.animationStep = -1;
      // Starting at -2 means a button already held when the list is built cannot begin a drag
      // until it is released.
      this.dragY = -2.0F;
      // per-frame scroll offsets of the smooth scroll animation
      this.bounceCurve = new double[]{5.088448D, 4.809692672D, 3.4292885120000003D, 3.268147903999999D, 2.697228288D, 2.019487744D, 1.8882322560000002D, 1.6936698879999996D, 1.4352491520000008D, 1.2045501440000006D, 0.7097322879999997D, 0.5842770560000003D, 0.5043583360000001D, 0.37950342400000014D, 0.282300416D, 0.21170873600000029D, 0.09733600000000031D, 0.08991539199999998D, 0.06209913599999961D, 0.030371328000000197D, 0.01452678400000007D, 0.006229504000000219D, 0.0017279999999999518D};
   }

   public final void drawScreen(int mouseX, int mouseY) {
      this.updateScrollState();
      // The bounds are inclusive. handleMouseWheel reads this flag, so the wheel only acts once a
      // frame has been drawn.
      this.mouseOver = this.left <= mouseX && mouseX <= this.left + this.width && this.top <= mouseY && mouseY <= this.bottom;
      int count = this.getEntryCount();
      int scrollbarRight = this.left + this.width;
      int scrollbarLeft = scrollbarRight - 6;
      int listRight = scrollbarLeft - 1;
      int viewHeight = this.bottom - this.top;
      if(Mouse.isButtonDown(0)) {
         // Clicks are handled only on the first frame of a press; later frames, with dragY at 0 or
         // more, just drag.
         if(this.dragY == -1.0F) {
            if(this.mouseOver) {
               // Hit test in content coordinates: with top 40, scrollAmount 30, mouseY 75 and
               // slotHeight 20, relativeY is 65 and the index is 3.
               int relativeY = mouseY - this.top + (int)this.scrollAmount;
               int index = relativeY / this.slotHeight;
               if(index >= 0 && index < count && mouseX <= listRight && relativeY >= 0) {
                  if(index == this.selectedEntry) {
                     System.currentTimeMillis();
                  }

                  this.selectEntry(index);
                  // Clicking the selected row again clears the selection to -1.
                  this.selectedEntry = this.selectedEntry == index?-1:index;
                  this.lastClickTime = System.currentTimeMillis();
               }

               if(scrollbarLeft <= mouseX && mouseX <= scrollbarRight) {
                  // Scrollbar drags move content opposite to the cursor, scaled by scrollRange /
                  // (viewHeight - barHeight). With view 100 and content 400, that is -304/68,
                  // about -4.47.
                  this.dragScale = -1.0F;
                  int scrollRange = this.getContentHeight() - (viewHeight - 4);
                  // Avoids a division by zero in the scale below when all the content fits.
                  if(scrollRange <= 0) {
                     scrollRange = 1;
                  }

                  int barHeight = (int)((float)(viewHeight * viewHeight) / (float)this.getContentHeight());
                  if(barHeight < 32) {
                     barHeight = 32;
                  }

                  if(barHeight > viewHeight - 8) {
                     barHeight = viewHeight - 8;
                  }

                  this.dragScale /= (float)(viewHeight - barHeight) / (float)scrollRange;
               } else {
                  // Dragging inside the list moves the content with the cursor, one pixel per
                  // pixel.
                  this.dragScale = 1.0F;
               }

               this.dragY = (float)mouseY;
            } else {
               this.dragY = -2.0F;
            }
         } else if(this.dragY >= 0.0F) {
            // With dragScale 1, moving the cursor down 10 pixels lowers scrollAmount by 10, which
            // reveals earlier rows.
            this.scrollAmount -= ((float)mouseY - this.dragY) * this.dragScale;
            this.dragY = (float)mouseY;
         }
      } else {
         if(this.animationStep != -1) {
            // Each frame adds twice the next curve value in the wheel direction. The step shrinks
            // from about 10 pixels to near zero over the 23 frames.
            this.scrollAmount = (float)((double)this.scrollAmount + this.bounceCurve[this.animationStep] * (double)this.scrollSpeed * 2.0D);
            ++this.animationStep;
            if(this.animationStep >= this.bounceCurve.length) {
               this.animationStep = -1;
            }
         }

         // Releasing the button re-arms the next press.
         this.dragY = -1.0F;
      }

      // The maximum offset leaves a 4-pixel margin. When the content is shorter than the view, the
      // limit is negative and the minimum clamp below brings the offset to 0. For example, content
      // 60 and view 100 give -36, halved to -18, then clamped to 0.
      int scrollLimit = this.getContentHeight() - (this.bottom - this.top - 4);
      if(scrollLimit < 0) {
         scrollLimit /= 2;
      }

      if(this.scrollAmount > (float)scrollLimit) {
         this.scrollAmount = (float)scrollLimit;
      }

      if(this.scrollAmount < 0.0F) {
         this.scrollAmount = 0.0F;
      }

      // Rows start 2 pixels below top, shifted up by the offset.
      int listTop = this.top + 2 - (int)this.scrollAmount;

      for(int index = 0; index < count; ++index) {
         int entryY = listTop + index * this.slotHeight;
         int entryHeight = this.slotHeight - 4;
         int entryBottom = entryY + entryHeight + 2;
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         GlStateUtil.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         GL11.glEnable(3042);
         GL11.glPushMatrix();
         GL11.glEnable(3089);
         // A scaled clip to the list rectangle is set for each row, so partly scrolled rows are
         // cut at the list edges.
         DownscaleCalculator scale = new DownscaleCalculator(this.context, this.context.displayWidth, this.context.displayHeight);
         RenderHelper.setScissorScaled(this.left, this.top + 1, this.right, this.bottom, scale);
         // The hover area runs from 2 pixels above the row to 2 pixels below its drawn height, and
         // stops left of the scrollbar.
         this.drawEntry(index, listRight, entryY, entryHeight, mouseX, mouseY, this.left <= mouseX && mouseX < listRight && entryY - 2 <= mouseY && mouseY < entryBottom);
         GL11.glDisable(3089);
         GL11.glPopMatrix();
      }

      int scrollRange = this.getContentHeight() - (viewHeight - 4);
      // The bar is drawn only when the content is taller than the view less 4 pixels.
      if(scrollRange > 0) {
         int barHeight = viewHeight * viewHeight / this.getContentHeight();
         if(barHeight < 32) {
            barHeight = 32;
         }

         if(barHeight > viewHeight - 8) {
            barHeight = viewHeight - 8;
         }

         // Maps the offset onto the free track. View 100, content 400 and scrollAmount 152 give
         // barHeight 32 (25 raised to the minimum) and range 304. barTop is then 152*68/304 = 34
         // pixels below top.
         int barTop = (int)this.scrollAmount * (viewHeight - barHeight) / scrollRange + this.top;
         if(barTop < this.top) {
            barTop = this.top;
         }

         DrawUtils.drawRect(scrollbarLeft, barTop, scrollbarRight, barTop + barHeight, -4144960);
      }

      GlStateUtil.setShadeModel(7424);
      GL11.glEnable(3553);
      GL11.glEnable(3008);
      DrawUtils.zLevel = 1.0F;
      // Five-pixel gradients fade from opaque black at the top and bottom edges into the list.
      // They are drawn at z 1, and zLevel is then set to -90.
      DrawUtils.drawGradientRect(this.left, this.top, scrollbarRight, this.top + 5, -16777216, 0);
      DrawUtils.drawGradientRect(this.left, this.bottom - 5, scrollbarRight, this.bottom, 0, -16777216);
      DrawUtils.zLevel = -90.0F;
   }
}
