package unnamed;

/**
 * Case numbers for switching on a ButtonId in OptionButton: OPTION_1 to OPTION_8 are cases 1 to 8.
 * A constant missing at run time leaves its slot at 0, which takes the default branch.
 */
public final class EnumOrdinalMap7 {
    public static int[] ordinalIndexes = new int[ButtonId.values().length];

    static {
        try {
            ordinalIndexes[ButtonId.OPTION_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalIndexes[ButtonId.OPTION_2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalIndexes[ButtonId.OPTION_3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalIndexes[ButtonId.OPTION_4.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalIndexes[ButtonId.OPTION_5.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalIndexes[ButtonId.OPTION_6.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalIndexes[ButtonId.OPTION_7.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalIndexes[ButtonId.OPTION_8.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
