package unnamed;

/**
 * Values shared by the client's menu components. scale is the factor from the menus' layout
 * units to screen pixels (1 until a screen sets it).
 */
public final class Common {
    public static float scale = 1.0F;

    private Common() {
    }
}
