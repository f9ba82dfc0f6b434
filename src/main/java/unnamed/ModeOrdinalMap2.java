package unnamed;

/**
 * Case numbers for switching on a setting's ModelKind when ValueSlider2 stores a dragged value:
 * INTEGER 1, FLOAT 2, DOUBLE 3. Other kinds keep 0 and are left unchanged.
 */
public final class ModeOrdinalMap2 {
    public static int[] ordinalMap = new int[ModelKind.values().length];

    static {
        try {
            ordinalMap[ModelKind.INTEGER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ModelKind.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[ModelKind.DOUBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
