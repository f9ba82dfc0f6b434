package unnamed;

import java.awt.Color;

/**
 * The two colours of a button, each an ARGB int: one while the mouse is over it, one otherwise.
 */
public final class ColorPair {
    private Color normal;
    private Color hovered;

    /**
     * The alpha byte of each value is kept.
     */
    public ColorPair(int normal, int hovered) {
        this.normal = new Color(normal, true);
        this.hovered = new Color(hovered, true);
    }

    public final Color getColor(boolean hovered) {
        return hovered ? this.hovered : this.normal;
    }
}
