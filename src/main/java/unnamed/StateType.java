package unnamed;

/**
 * The three state types StateTypeSwitch numbers 1 to 3.
 */
public enum StateType {
    FIRST,
    SECOND,
    THIRD;

    public static StateType[] all() {
        return values();
    }
}
