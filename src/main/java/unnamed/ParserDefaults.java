package unnamed;

import com.google.common.base.Stopwatch;

public final class ParserDefaults {
    private TickTimeFormatter listener;
    private CacheDirectories handler;
    private ButtonPanel argumentRegistry;
    private Stopwatch timer;
    private ArrayLookupTask loader;
    private static double threshold = 20.0D;
    private static double defaultTimeoutMillis = 8000.0D;
    private static double multiplier = 3.0D;
    private static double scale = 1.0D;
    private static double maxRate = 6.0D;
    /**
     * Also stores the product of the lengths of entries 604 and 605 in lengthCount; that value
     * survives only because the declaration of lengthCount below has no initializer, which would
     * otherwise overwrite it when it runs later.
     */
    private static int bufferCapacity = (ParserDefaults.lengthCount = StringTable.strings[604].length() * StringTable.strings[605].length()) * StringTable.strings[606].length() - 16;
    /**
     * Derived from the length of table entry 607, less two.
     */
    private static int bufferLength = StringTable.strings[607].length() - 2;
    private static int lengthCount;
}
