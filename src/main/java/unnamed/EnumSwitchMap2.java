package unnamed;

/**
 * Maps <code>ActionType</code> ordinals to the case numbers used by switches
 * over that enum.
 */
public final class EnumSwitchMap2 {

    public static int[] ordinalMap = new int[ActionType.values().length];

    static {
        // A missing constant throws NoSuchFieldError; catching it leaves that ordinal at zero,
        // matching no case.
        try {
            ordinalMap[ActionType.ENTRY_ONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[ActionType.ENTRY_TWO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }

}
