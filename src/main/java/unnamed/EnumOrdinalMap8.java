/*
 * Lookup table from each SwitchedKind constant's ordinal to the case number 1 to 14 used by a
 * switch on that type. The array is sized from values() at class load, so it covers the constants
 * present at run time. Entries are filled once in the static initializer, each in its own try, so
 * a constant named here but absent at run time raises NoSuchFieldError only for its own entry and
 * class loading carries on.
 */
package unnamed;

public final class EnumOrdinalMap8 {
    private EntityVillager header;
    private NativeLoader request;
    private AbstractRotatableTile response;
    private BoundedCache queue;
    // Maps each constant's ordinal to its case number in a switch.
    private static int[] ordinalMap = new int[SwitchedKind.values().length];
    private RedstoneWire9 watcher;

    static {
        // Separate try blocks keep one missing constant from skipping the assignments after it.
        try {
            ordinalMap[SwitchedKind.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[SwitchedKind.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[SwitchedKind.THIRD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[SwitchedKind.FOURTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[SwitchedKind.FIFTH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[SwitchedKind.SIXTH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[SwitchedKind.SEVENTH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[SwitchedKind.EIGHTH.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[SwitchedKind.NINTH.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[SwitchedKind.TENTH.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[SwitchedKind.ELEVENTH.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[SwitchedKind.TWELFTH.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[SwitchedKind.THIRTEENTH.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[SwitchedKind.FOURTEENTH.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
    }
}
