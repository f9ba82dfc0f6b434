package unnamed;

/**
 * Case numbers for switching on a BlockPos2 in LightEngine: cases 1 to 6 give UP, DOWN, SOUTH,
 * NORTH, WEST and EAST, and each face is mapped to the case that gives the face itself back, so
 * the switch keeps the face it was given. A constant missing at run time leaves its slot at 0,
 * which the switch's default branch handles.
 */
public final class FacingSwitchMap {
    public static int[] ordinalCases = new int[BlockPos2.values().length];

    static {
        try {
            ordinalCases[BlockPos2.UP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalCases[BlockPos2.DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalCases[BlockPos2.SOUTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalCases[BlockPos2.NORTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalCases[BlockPos2.WEST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalCases[BlockPos2.EAST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
