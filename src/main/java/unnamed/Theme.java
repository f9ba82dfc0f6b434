package unnamed;

/**
 * The colour scheme of the client's own screens. current is the one in use; ThemeColors holds
 * the colours of each.
 */
public enum Theme {
    LIGHT,
    DARK;

    public static Theme current = DARK;

    public final boolean isDark() {
        return this == DARK;
    }
}
