package unnamed;

/**
 * Maps screen points and HUD anchors onto the 3x3 grid that widgets are anchored to. The bottom
 * middle cell is split at its centre into BOTTOM_CENTER (left half) and BOTTOM_RIGHT (right half),
 * the two sides of the hotbar.
 */
public final class AnchorUtil {

    /**
     * The region of the scaled screen that holds the point, or NONE for a point off the screen.
     * Points on a dividing line belong to the region to the right of or below it.
     */
    public static Anchor pick(float x, float y, DownscaleCalculator resolution) {
        float width = resolution.width;
        float height = resolution.height;
        if (x < 0.0F || y < 0.0F || x > width || y > height) {
            return Anchor.NONE;
        }

        int column = x < width / 3.0F ? 0 : (x < width / 3.0F * 2.0F ? 1 : 2);
        int row = y < height / 3.0F ? 0 : (y < height / 3.0F * 2.0F ? 1 : 2);
        switch (column) {
            case 0:
                return row == 0 ? Anchor.TOP_LEFT : (row == 1 ? Anchor.CENTER_LEFT : Anchor.BOTTOM_LEFT);
            case 1:
                if (row == 0) {
                    return Anchor.TOP_CENTER;
                } else if (row == 1) {
                    return Anchor.CENTER;
                } else {
                    return x < width / 2.0F ? Anchor.BOTTOM_CENTER : Anchor.BOTTOM_RIGHT;
                }
            default:
                return row == 0 ? Anchor.TOP_RIGHT : (row == 1 ? Anchor.CENTER_RIGHT : Anchor.BOTTOM_RIGHT_FINAL);
        }
    }

    /**
     * Which way a widget's content lines up: towards the screen edge it is anchored to, and towards
     * the middle for the centre column. BOTTOM_CENTER ends at the screen centre, so it lines up to
     * the right; BOTTOM_RIGHT starts there, so it lines up to the left. Anchors outside the grid
     * line up to the left.
     */
    public static Alignment toAlignment(Anchor anchor) {
        switch (anchor) {
            case TOP_CENTER:
            case CENTER:
                return Alignment.CENTER;
            case BOTTOM_CENTER:
            case TOP_RIGHT:
            case CENTER_RIGHT:
            case BOTTOM_RIGHT_FINAL:
                return Alignment.RIGHT;
            default:
                return Alignment.LEFT;
        }
    }
}
