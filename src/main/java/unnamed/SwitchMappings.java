/*
 * Builds lookup tables from enum ordinals to fixed case numbers, 1 to 3 and 1 to 4, filled once
 * when the class loads.
 */
package unnamed;

// Maps enum ordinals to the case numbers used by switch statements
public final class SwitchMappings {
    public static int[] fourWayCases;
    public static int[] threeWayCases = new int[ThreeWayKind.values().length];

    static {
        // Each assignment is guarded separately, so a constant missing at run time leaves only its
        // own slot at 0, the value for ordinals with no case.
        try {
            threeWayCases[ThreeWayKind.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            threeWayCases[ThreeWayKind.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            threeWayCases[ThreeWayKind.THIRD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        fourWayCases = new int[FourWayKind.values().length];
        try {
            fourWayCases[FourWayKind.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fourWayCases[FourWayKind.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fourWayCases[FourWayKind.THIRD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            fourWayCases[FourWayKind.FOURTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
