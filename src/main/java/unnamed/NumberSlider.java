/*
 * Draws a horizontal bar for a numeric Setting and lets a left-button press inside the bar set the
 * value from the mouse position. A press snapshots the old value into resultValue and restarts
 * hoverTimer before writing the new value. onHover then animates the fill from that snapshot to
 * the current value as the timer progresses.
 */
package unnamed;

import org.lwjgl.input.Mouse;

public final class NumberSlider
extends UiWidget {
    private Number resultValue;
    private Setting listener;
    private TimedAnimation hoverTimer;
    private TextStyle style;
    private Object sliderBounds;

    public NumberSlider(Setting listener) {
        this.listener = listener;
        this.hoverTimer = new EasedTimer(300L);
        this.resultValue = (Number)listener.value;
    }

    @Override
    public final void onHover(float mouseX, float mouseY, boolean enabled) {
        DrawUtils.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, -13158601);
        // While the timer has not started, the snapshot tracks the live value, so delta is zero
        // and the bar shows the current value directly.
        if (!this.hoverTimer.hasStarted()) {
            this.resultValue = (Number)this.listener.value;
        }
        float current = ((Number)this.listener.value).floatValue();
        float min = ((Number)this.listener.min).floatValue();
        float max = ((Number)this.listener.max).floatValue();
        float delta = current - this.resultValue.floatValue();
        // fill percentage animated from the previous value towards the current one
        float percent = 100.0f * ((this.resultValue.floatValue() + delta * this.hoverTimer.getProgress() - min) / (max - min));
        // For example, with min 0, max 10, snapshot 2, current 6 and progress 0.5, the value is 2
        // + 4 * 0.5 = 4, so percent is 40 and a 200-wide bar fills 80.
        DrawUtils.drawRect(this.x, this.y, this.x + this.width / 100.0f * percent, this.y + this.height, -52429);
    }

    @Override
    public final boolean handleMouseEvent(float mouseX, float mouseY, int button, boolean enabled) {
        float value;
        if (!enabled) {
            return false;
        }
        if (Mouse.isButtonDown(0) && this.contains(mouseX, mouseY)) {
            this.hoverTimer.reset();
            // The snapshot must be taken before setValue below, or the animation would start from
            // the new value and show no movement.
            this.resultValue = (Number)this.listener.value;
            float min = ((Number)this.listener.min).floatValue();
            float max = ((Number)this.listener.max).floatValue();
            // On the right half the mouse is pushed 2 further, so the integer truncation below can
            // still reach max. With width 100 and range 0 to 10, a press at offset 99 gives 10.1,
            // which truncates to 10 rather than 9. The shifted mouseX is also what the superclass
            // receives.
            if (mouseX - this.x > this.width / 2.0f) {
                mouseX += 2.0f;
            }
            // Linear map of the horizontal offset onto [min, max]; an offset of width / 2 gives
            // the midpoint.
            value = min + (mouseX - this.x) * ((max - min) / this.width);
            switch (this.listener.getKind()) {
                case INTEGER: {
                    // The cast truncates toward zero, so 7.9 becomes 7.
                    int rounded = (int)value;
                    Integer parsedInteger = Integer.parseInt(rounded + StringTable2.strings[3]);
                    this.listener.setValue(parsedInteger, true);
                    break;
                }
                case FLOAT: {
                    Float boxedFloat = Float.valueOf(value);
                    this.listener.setValue(boxedFloat, true);
                    break;
                }
                case DOUBLE: {
                    double widened = value;
                    Double parsedDouble = Double.parseDouble(widened + StringTable2.strings[3]);
                    this.listener.setValue(parsedDouble, true);
                    break;
                }
                // Other setting kinds are left unchanged by a press.
                default:
                    break;
            }
        }
        return super.handleMouseEvent(mouseX, mouseY, button, enabled);
    }
}
