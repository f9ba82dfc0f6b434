/*
 * Defines a fixed set of named tier thresholds. Each is built from an int limit, a name from a
 * string table and a second int, and all three are passed straight to Tier. The static instances
 * run from Integer.MIN_VALUE up to Integer.MAX_VALUE, with steps at 5000 and at multiples of 10000
 * between them.
 */
package unnamed;

public class LevelThreshold extends Tier
{
    public static LevelThreshold MINIMUM;
    public static LevelThreshold MAXIMUM;
    public static LevelThreshold TEN_THOUSAND;
    public static LevelThreshold FORTY_THOUSAND;
    public static LevelThreshold THIRTY_THOUSAND;
    private static LevelThreshold FIFTY_THOUSAND;
    private static int defaultLimit;
    private static LevelThreshold FIVE_THOUSAND;
    public static LevelThreshold TWENTY_THOUSAND;
    private static Class holderClass;
    private Vector2D category;
    private static long SERIAL_ID = 3491141966387921974L;
    private EntryRecord lookupTable;
    private ClassNameCallable2 extra;

    static {
        // MAXIMUM and MINIMUM use the int extremes, so every int value lies between them.
        LevelThreshold.MAXIMUM = new LevelThreshold(Integer.MAX_VALUE, Strings.stringTable[499], 0);
        LevelThreshold.FIFTY_THOUSAND = new LevelThreshold(50000, Strings.stringTable[599], 0);
        LevelThreshold.defaultLimit = 5000;
        LevelThreshold.FORTY_THOUSAND = new LevelThreshold(40000, Strings.stringTable[600], 3);
        LevelThreshold.THIRTY_THOUSAND = new LevelThreshold(30000, Strings.stringTable[601], 4);
        LevelThreshold.TWENTY_THOUSAND = new LevelThreshold(20000, Strings.stringTable[602], 6);
        LevelThreshold.TEN_THOUSAND = new LevelThreshold(10000, Strings.stringTable[603], 7);
        // FIVE_THOUSAND is the only one whose name comes from StringConstants, not Strings.
        LevelThreshold.FIVE_THOUSAND = new LevelThreshold(5000, StringConstants.stringTable[277], 7);
        LevelThreshold.MINIMUM = new LevelThreshold(Integer.MIN_VALUE, Strings.stringTable[501], 7);
    }

    public LevelThreshold(final int n, final String s, final int n2) {
        super(n, s, n2);
    }
}
