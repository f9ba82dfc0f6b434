/*
 * Horizontal slider button that keeps its handle position as a 0..1 fraction of a float range from
 * minValue to maxValue. A press inside the widget, handled in isMouseOver, sets the fraction from
 * the mouse and starts dragging. While dragging, each onMouseDragged call does the same, and
 * onMouseReleased ends the drag. Every update clamps the fraction, maps it into the range and
 * back, then draws an eight-pixel handle at that fraction.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class SliderButton2 extends ButtonWidget2 {
   // normalized position of the handle, 0..1
   private float sliderValue;
   private boolean dragging;
   private float minValue;
   private float maxValue;
   private int xPos;

   /**
    * Clamps the fraction, then scales it into the range; with min 1 and max 11, 0.5 gives 6.
    */
   private float fractionToPosition(float fraction) {
      return this.interpolate(this.minValue + (this.maxValue - this.minValue) * MathHelper.clampFloat(fraction, 0.0F, 1.0F));
   }

   @Override
   public final int getHoverState(boolean mouseOver) {
      // Always reports state 0, whatever the mouse position.
      return 0;
   }

   /**
    * Inverse of fractionToPosition: clamps into range, then normalizes; with min 1 and max 11, 6
    * gives 0.5 and 20 gives 1.
    */
   private float toFraction(float value) {
      float clamped = this.interpolate(value);
      return MathHelper.clampFloat((clamped - this.minValue) / (this.maxValue - this.minValue), 0.0F, 1.0F);
   }

   @Override
   public final void onMouseDragged(DisplayWindow display, int mouseX, int mouseY) {
      if(super.visible) {
         int pixelX;
         if(this.dragging) {
            pixelX = mouseX - (super.xPosition + 4);
            // Subtracting 8 leaves room for the handle's two 4-pixel halves; a width of 150 with
            // mouseX at xPosition + 75 gives 71 / 142 = 0.5.
            this.sliderValue = (float)pixelX / (float)(this.getWidth() - 8);
            if(this.sliderValue < 0.0F) {
               this.sliderValue = 0.0F;
            }

            if(this.sliderValue > 1.0F) {
               this.sliderValue = 1.0F;
            }

            this.sliderValue = this.toFraction(this.fractionToPosition(this.sliderValue));
            super.text = StringTable2.literals[3];
         }

         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         // Gives the handle's left edge. A width of 150 at 0.5 gives xPosition + 71.
         pixelX = super.xPosition + (int)(this.sliderValue * (float)(this.getWidth() - 8));
         // Draws the handle as two 4-by-20 texture slices, starting at u 0 and u 196 on row 66,
         // placed side by side.
         this.drawTexturedRect(pixelX, super.yPosition, 0, 66, 4, 20);
         this.drawTexturedRect(pixelX + 4, super.yPosition, 196, 66, 4, 20);
      }

   }

   @Override
   public final boolean isMouseOver(DisplayWindow display, int mouseX, int mouseY) {
      // A press outside the slider leaves it as it is.
      if(!super.isMouseOver(display, mouseX, mouseY)) {
         return false;
      }
      int offset = mouseX - (super.xPosition + 4);
      this.sliderValue = (float)offset / (float)(this.getWidth() - 8);
      if(this.sliderValue < 0.0F) {
         this.sliderValue = 0.0F;
      }

      if(this.sliderValue > 1.0F) {
         this.sliderValue = 1.0F;
      }

      this.fractionToPosition(this.sliderValue);
      super.text = StringTable2.literals[3];
      // From here on, onMouseDragged keeps following the mouse until onMouseReleased clears this
      // flag.
      this.dragging = true;
      return true;
   }

   @Override
   public final void onMouseReleased(int mouseX, int mouseY) {
      this.dragging = false;
   }

   /**
    * Clamping only: keeps a value within minValue..maxValue.
    */
   private float interpolate(float value) {
      return MathHelper.clampFloat(value, this.minValue, this.maxValue);
   }

   public SliderButton2(int id, int x, int y, int width, int maxValue, int optionIndex) {
      // With a range of 1..maxValue, the initial 0 clamps to 1, so the handle starts at fraction
      // 0.
      this(id, x, y, width, optionIndex, 0, 1.0F, (float)maxValue);
   }

   public SliderButton2(int id, int x, int y, int width, int optionIndex, int initialValue, float minValue, float maxValue) {
      super(id, x, y, width, 20, StringTable2.literals[3]);
      this.sliderValue = 1.0F;
      this.minValue = minValue;
      this.maxValue = maxValue;
      // Turns the raw initial value into the stored fraction.
      this.sliderValue = this.toFraction((float)initialValue);
      super.text = StringTable2.literals[3];
   }
}
