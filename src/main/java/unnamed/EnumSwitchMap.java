package unnamed;

/**
 * The case numbers of OptionsScreen9's button switch for each ButtonId, by ordinal: the eight
 * buttons, in column order, are cases 1 to 8.
 */
public final class EnumSwitchMap {
    public static int[] source = new int[ButtonId.values().length];

    static {
        for (ButtonId id : ButtonId.values()) {
            source[id.ordinal()] = id.ordinal() + 1;
        }
    }

    private EnumSwitchMap() {
    }
}
