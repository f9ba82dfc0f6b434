package unnamed;

/**
 * The two selection modes SelectionModeSwitch numbers 1 and 2.
 */
public enum SelectionMode {
    PRIMARY,
    SECONDARY;
}
