package unnamed;

/**
 * Where a HUD widget is anchored on the screen. Widget2 places the ten regions of the 3x3 grid
 * (the bottom middle cell split in two halves); NONE is no region. The config file stores an
 * anchor by name, matched without regard to case.
 */
public enum Anchor {
    TOP_LEFT,
    CENTER_LEFT,
    BOTTOM_LEFT,
    TOP_CENTER,
    CENTER,
    BOTTOM_CENTER,
    BOTTOM_RIGHT,
    TOP_RIGHT,
    CENTER_RIGHT,
    BOTTOM_RIGHT_FINAL,
    NONE,
    TOP,
    LEFT,
    BOTTOM,
    TOP_EDGE,
    LEFT_EDGE,
    DEFAULT,
    HEAD,
    CHEST,
    ARMS,
    bottom;

    public final String name;

    private Anchor() {
        this.name = this.name();
    }
}
