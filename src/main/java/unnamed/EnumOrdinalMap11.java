package unnamed;

/**
 * Case numbers for switching on a friend's WidgetCache state in CooldownLabel: AWAY 1, BUSY 2,
 * OFFLINE 3. DEFAULT (online) keeps 0 and takes the default branch.
 */
public final class EnumOrdinalMap11 {
    public static int[] ORDINALS = new int[WidgetCache.values().length];

    static {
        try {
            ORDINALS[WidgetCache.AWAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINALS[WidgetCache.BUSY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINALS[WidgetCache.OFFLINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
