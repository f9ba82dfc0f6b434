/*
 * Builds a lookup from Choice ordinals to switch case numbers, filled in when the class loads:
 * THIRD becomes 1, SECOND 2 and FIRST 3.
 */
package unnamed;

public final class EnumOrdinalMap5 {
    public static int[] switchMap = new int[Choice.values().length];
    private EnumOrdinalMap5 entryNode;
    private ValueCache valueCache;
    private Object taskQueue;
    private StateTable stateTable;
    private ClassRef resourceRef;

    // Maps each constant's ordinal to its switch case number
    static {
        // Each store has its own try, so a constant missing at run time leaves only its slot at
        // the default 0.
        try {
            switchMap[Choice.THIRD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[Choice.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[Choice.FIRST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
