/*
 * Vertical scroll bar that turns mouse-wheel input into a pending velocity, applies it to a
 * content offset and pushes a GL translation for content drawn afterwards. A call to scrollDown or
 * scrollUp has to come before onHover, because each pushes a matrix that onHover pops before
 * drawing the track and thumb. When clamped, the offset runs from height minus viewHeight up to 0.
 * onHover also turns a drag into a matching offset and sets bounded, so later scroll calls clamp.
 */
package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public final class ScrollBar extends UiWidget {
   /**
    * False until the first onHover; until then the scroll calls skip clamping.
    */
   public boolean bounded;
   private ToStringTask handler;
   public boolean pressed;
   private boolean dragging;
   public float thumbSize;
   /**
    * When clamped, lies between height - viewHeight and 0; more negative means further down the
    * content.
    */
   public float scrollOffset;
   public float viewHeight;
   private UiWidget parent;
   public float trackLength;
   /**
    * Accumulated wheel movement, used up by the next scroll call that applies it.
    */
   public double scrollVelocity;
   private VineBlock thumb;
   private DeferredCall skin;

   public ScrollBar(UiWidget parent) {
      this.parent = parent;
   }

   public final boolean isScrollable() {
      // Scrollable only when the content is strictly taller than the widget.
      return this.viewHeight > (float)this.height;
   }

   public final void scrollDown(float t, float y, boolean provider) {
      // Velocity is applied only when provider is true and the point lies in the parent, or there
      // is no parent. A wheel delta of 120 gives velocity 120 / 1.75 ≈ 68.6, which moves the
      // offset by 68.6 / 8 ≈ 8.6.
      if (provider && (this.parent == null || this.parent.contains(t, y)) && this.scrollVelocity != 0.0D) {
         this.scrollOffset = (float)((double)this.scrollOffset + this.scrollVelocity / 8.0D);
         this.scrollVelocity = 0.0D;
      }

      if (this.bounded) {
         if (this.scrollOffset < -this.viewHeight + (float)this.height) {
            this.scrollOffset = -this.viewHeight + (float)this.height;
            this.scrollVelocity = 0.0D;
         }

         if (this.scrollOffset > 0.0F) {
            this.scrollOffset = 0.0F;
            this.scrollVelocity = 0.0D;
         }
      }

      // The pushed matrix is left open for content drawing and is popped in onHover.
      GL11.glPushMatrix();
      GL11.glTranslatef(0.0F, this.scrollOffset, 0.0F);
   }

   @Override
   public final void onLoad() {
      int eventDWheel = Mouse.getEventDWheel();
      // Uses >= here, so wheel input still builds up velocity when content exactly fits, although
      // isScrollable is false then.
      if (eventDWheel != 0 && this.viewHeight >= (float)this.height) {
         this.scrollVelocity += (double)((float)eventDWheel / 1.75F);
      }

   }

   /**
    * Mirrors scrollDown: it subtracts the velocity and translates by the negated offset.
    */
   public final void scrollUp(float t, float y, boolean provider) {
      if (provider && (this.parent == null || this.parent.contains(t, y)) && this.scrollVelocity != 0.0D) {
         this.scrollOffset = (float)((double)this.scrollOffset - this.scrollVelocity / 8.0D);
         this.scrollVelocity = 0.0D;
      }

      if (this.bounded) {
         if (this.scrollOffset < -this.viewHeight + (float)this.height) {
            this.scrollOffset = -this.viewHeight + (float)this.height;
            this.scrollVelocity = 0.0D;
         }

         if (this.scrollOffset > 0.0F) {
            this.scrollOffset = 0.0F;
            this.scrollVelocity = 0.0D;
         }
      }

      GL11.glPushMatrix();
      GL11.glTranslatef(0.0F, -this.scrollOffset, 0.0F);
   }

   @Override
   public final boolean contains(float x, float y) {
      // Horizontal edges are inclusive, vertical edges exclusive.
      return x >= (float)this.x && x <= (float)(this.x + this.width) && y > (float)this.y && y < (float)(this.y + this.height);
   }

   @Override
   public final boolean handleMouseEvent(float mouseX, float mouseY, int button, boolean down) {
      if (this.contains(mouseX, mouseY) && down) {
         // Any button pressed inside starts a thumb press; the method always returns false.
         this.pressed = true;
      }

      return false;
   }

   @Override
   public final void onHover(float mouseX, float mouseY, boolean down) {
      this.bounded = true;
      GL11.glPopMatrix();
      boolean scrollable = this.isScrollable();

      // Releasing the left button ends the press.
      if (this.pressed && !Mouse.isButtonDown(0)) {
         this.pressed = false;
      }

      float thumbHeight = (float)this.height;
      // viewportHeight is the visible share of the content as a percent. With height 100 and
      // viewHeight 400 it is 25, so the thumb is 25 px tall; an offset of -150 gives thumbScreenY
      // -37.5, and the thumb is drawn from y + 37.5.
      float viewportHeight = thumbHeight / this.viewHeight * 100.0F;
      float thumbScreenHeight = thumbHeight / 100.0F * viewportHeight;
      float thumbScreenY = this.scrollOffset / 100.0F * viewportHeight;
      // Dragging the thumb moves the content to the matching position
      if (Mouse.isButtonDown(0) && this.pressed) {
         float thumbBottom = mouseY - (float)this.y;
         float newY = thumbBottom / (float)this.height;
         // Centres the thumb on the pointer: with height 100 and viewHeight 400, a pointer at y +
         // 50 gives newY 0.5 and offset -200 + 12.5 = -187.5.
         this.scrollOffset = -(this.viewHeight * newY) + thumbScreenHeight / 2.0F;
      }

      if (scrollable) {
         float trackHeight = (float)this.height;
         boolean hover = mouseX >= (float)this.x && mouseX <= (float)(this.x + this.width) && mouseY > (float)this.y - thumbScreenY && mouseY < (float)this.y + thumbScreenHeight - thumbScreenY;
         Mouse.isButtonDown(0);
         // Clamped again here because a drag can push the offset past either end.
         if (this.scrollOffset < -this.viewHeight + trackHeight) {
            this.scrollOffset = -this.viewHeight + trackHeight;
            this.scrollVelocity = 0.0D;
         }

         if (this.scrollOffset > 0.0F) {
            this.scrollOffset = 0.0F;
            this.scrollVelocity = 0.0D;
         }

         DrawUtils.drawRect((float)this.x, (float)this.y, (float)(this.x + this.width), (float)(this.y + this.height), -13158601);
         DrawUtils.drawRect((float)this.x, (float)this.y - thumbScreenY, (float)(this.x + this.width), (float)this.y + thumbScreenHeight - thumbScreenY, hover ? -52429 : -4180940);
      }

      // When the content fits, the offset snaps back to the top.
      if (!scrollable && this.scrollOffset != 0.0F) {
         this.scrollOffset = 0.0F;
      }

   }
}
