package unnamed;

/**
 * How a setting row is drawn in a module's settings list: PRIMARY for a heading row, SECONDARY for
 * a row that belongs to the heading above it, REGULAR for any other row.
 */
public enum SettingStyle {
    REGULAR,
    PRIMARY,
    SECONDARY
}
