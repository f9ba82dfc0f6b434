/*
 * Turns two fractional inputs into a color through a 65536-entry table that setTable can replace
 * as a whole.
 */
package unnamed;

public final class ColorLookup {
	// private static data
    private static int[] table = new int[65536];

    public static void setTable(final int[] newTable) {
        table = newTable;
    }

    /**
     * Row is (1 - d1*d) scaled to 0..255 and column is (1 - d) scaled to 0..255, so inputs in 0..1
     * keep the index within 65536; for example d = 0.5 and d1 = 1 give 127 << 8 | 127 = 32639.
     */
    public static int lookup(double d, double d1) {
        return table[(int) ((1.0 - d1 * d) * 255.0) << 8 | (int) ((1.0 - d) * 255.0)];
    }
    
    // fields
    private TextLabel2 label;
    private Particle3 particle;
    
}
