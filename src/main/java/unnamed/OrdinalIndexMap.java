package unnamed;

/**
 * Case numbers for switching on a setting's ModelKind when ConfigManager reads a saved value:
 * BOOLEAN 1, INTEGER 2, FLOAT 3, DOUBLE 4, LIST 5, MODE 6, TEXT 7. Other kinds keep 0 and are not
 * read back.
 */
public final class OrdinalIndexMap {
    public static int[] indexByOrdinal = new int[ModelKind.values().length];

    static {
        try {
            indexByOrdinal[ModelKind.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexByOrdinal[ModelKind.INTEGER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexByOrdinal[ModelKind.FLOAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexByOrdinal[ModelKind.DOUBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexByOrdinal[ModelKind.LIST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexByOrdinal[ModelKind.MODE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexByOrdinal[ModelKind.TEXT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
