/*
 * Fades between two packed ARGB colors using the superclass's progress value. getColor notices
 * each change of its targeted flag, records the colors to fade from and to, and calls reset() to
 * restart the curve. While isActive() holds, every channel is interpolated; otherwise the flag's
 * fixed color is returned.
 */
package unnamed;

import java.awt.Color;

public final class ColorFade extends EaseOutQuadCurve {

    public int colorStart, colorEnd;
    private boolean active;

    private Color targetColor, baseColor;
    private UrlHolder owner;

    /**
     * Blends each channel as progress times the target plus the rest times the base. For example,
     * at progress 0.25 with target red 200 and base red 40, red is 0.25*200 + 0.75*40 = 80.
     */
    public final Color getColor(boolean targeted) {
        Color dest = new Color(targeted ? colorStart : colorEnd, true);
        
        if (targeted && !active) {
            active = true;
            baseColor = new Color(colorEnd, true);
            targetColor = new Color(colorStart, true);
            reset();
        } else if (active && !targeted) {
            active = false;
            baseColor = new Color(colorStart, true);
            targetColor = new Color(colorEnd, true);
            reset();
        }
        if (isActive()) {
            float progress = super.getProgress();
            
            int red = (int) Math.abs((progress * targetColor.getRed())
                    + ((1 - progress) * baseColor.getRed()));
            int green = (int) Math.abs((progress * targetColor.getGreen())
                    + ((1 - progress) * baseColor.getGreen()));
            int blue = (int) Math.abs((progress * targetColor.getBlue())
                    + ((1 - progress) * baseColor.getBlue()));
            int alpha = (int) Math.abs((progress * targetColor.getAlpha())
                    + ((1 - progress) * baseColor.getAlpha()));
            
            dest = new Color(red, green, blue, alpha);
        }
        
        return dest;
    }

    /* ctor's */
    public ColorFade(long msec, int colorStart, int colorEnd) {
        super(msec);
        // The arguments go into the opposite fields, so targeted calls end on the second
        // constructor argument.
        this.colorEnd = colorStart;
        this.colorStart = colorEnd;
    }

    public ColorFade(int colorStart, int colorEnd) {
        this(175L, colorStart, colorEnd);
    }

}
