package unnamed;

/**
 * ARGB colours of the client's own screens, one of each pair for the dark theme and one for the
 * light theme (see Theme.current).
 */
public final class ThemeColors {
    public static final int titleDark = 0xFFFFFFFF;
    public static final int titleLight = 0xFF202020;
    public static final int textDark = 0xFFD0D0D0;
    public static final int textLight = 0xFF404040;
    public static final int highlightDark = 0xFF3A3A3A;
    public static final int highlightLight = 0xFFD8D8D8;
    public static final int lineDark = 0xFF505050;
    public static final int lineLight = 0xFFB0B0B0;

    private ThemeColors() {
    }
}
