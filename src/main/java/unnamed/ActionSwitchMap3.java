package unnamed;

public final class ActionSwitchMap3 {
    // case index for each EntryKind ordinal
    public static int[] switchMap = new int[EntryKind.values().length];
    private ActionSwitchMap3 holder;

    static {
        // A constant that cannot be resolved leaves its slot at 0 instead of failing class
        // initialisation.
        try {
            switchMap[EntryKind.PRIMARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[EntryKind.SECONDARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
