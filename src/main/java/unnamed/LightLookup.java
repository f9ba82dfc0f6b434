/*
 * Maps a pair of doubles to an entry in a replaceable 256 by 256 int table.
 */
package unnamed;

public final class LightLookup {
    private static int[] tableSizeSeed;
    private EnumerationWrapper wrapper;
    private Slot slot;
    private OptionsPanel seedA;
    private Object action;

    static {
        LightLookup.tableSizeSeed = new int[256 << 8];
    }

    public static int getSeedA() {
        return 6396257;
    }

    public static int getTableSize() {
        return 8431445;
    }

    public static void setTable(final int[] tableSizeSeed) {
        LightLookup.tableSizeSeed = tableSizeSeed;
    }

    public static int getSeedB() {
        return 4764952;
    }

    /**
     * Both x and y*x must lie in 0..1 for the index to stay within the 65536 entries; for example,
     * x = 0.5 and y = 1 give row 127 and column 127, which is index 32639.
     */
    public static int lookup(final double x, final double y) {
        // row from (1 - y * x), column from (1 - x), both scaled to 0..255
        return LightLookup.tableSizeSeed[(int) ((1.0 - y * x) * 255.0) << 8 | (int) ((1.0 - x) * 255.0)];
    }
}
