/*
 * Lookup tables for six unit directions that share one index: 0 and 1 step y by -1 and +1, 2 and 3
 * step z, and 4 and 5 step x.
 */
package unnamed;

public final class DirectionOffsets {
    public static int[] xOffsets = new int[]{0, 0, 0, 0, -1, 1};
    public static int[] yOffsets = new int[]{-1, 1, 0, 0, 0, 0};
    public static int[] zOffsets = new int[]{0, 0, -1, 1, 0, 0};
    /**
     * Pairs each index with its reverse, e.g. 2 (z -1) with 3 (z +1).
     */
    public static int[] oppositeFaceIndices = new int[]{1, 0, 3, 2, 5, 4};
    private static String[] directionNames;
    private FlatWorldType cache;

    static {
        // Built but not assigned to directionNames.
        String[] names = new String[]{LiteralStrings.strings[395], LiteralStrings.strings[396], Strings.strings[531], Strings.strings[529], Strings.strings[530], Strings.strings[532]};
    }
}
