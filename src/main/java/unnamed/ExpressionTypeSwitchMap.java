package unnamed;

/**
 * Case numbers for switching on the declared kind of a custom expression in PropertiesConfigLoader,
 * where case 1 needs a number-valued expression and case 2 a truth-valued one. A PRIMARY kind
 * takes a condition; SECONDARY and TERTIARY kinds take a number. A constant missing at run time
 * leaves its slot at 0, which is rejected.
 */
public final class ExpressionTypeSwitchMap {
    public static int[] ordinals = new int[EntryKind.values().length];

    static {
        try {
            ordinals[EntryKind.PRIMARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[EntryKind.SECONDARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[EntryKind.TERTIARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
