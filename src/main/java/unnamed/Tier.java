/*
 * Ordered level with a display name and a sort order. Equality and isAtLeast compare only the
 * integer level, and toString returns the name. The static block sets the limit fields and builds
 * five level thresholds from 50000 down to 10000.
 */
package unnamed;

public class Tier {
    
    private LogRecord context;
    
    private static Tier lowest;
    private static Tier low;
    private static Tier medium;
    private static Tier high;
    private static Tier highest;
    
    private Object owner;
    
    public transient int level;
    
    private static int maxValue;
    
    private static int minValue;
    
    private static int smallLimit;
    
    private static int mediumLimit;
    
    private static int largeLimit;
    
    private static int bigLimit;
    
    private static int hugeLimit;
    
    public transient int sortOrder;
    private transient String name;
    
    static {
        Tier.maxValue = Integer.MAX_VALUE;
        Tier.minValue = Integer.MIN_VALUE;
        Tier.smallLimit = 10000;
        Tier.mediumLimit = 20000;
        Tier.largeLimit = 40000;
        Tier.bigLimit = 30000;
        Tier.hugeLimit = 50000;
        new LevelThreshold(50000, Strings.strings[599], 0);
        new LevelThreshold(40000, Strings.strings[600], 3);
        new LevelThreshold(30000, Strings.strings[601], 4);
        new LevelThreshold(20000, Strings.strings[602], 6);
        new LevelThreshold(10000, Strings.strings[603], 7);
    }

    public String toString() {
        return this.name;
    }

    /**
     * Name and sort order are ignored: two tiers with the same level are equal even when their
     * names differ.
     */
    public boolean equals(final Object o) {
        if (!(o instanceof Tier)) {
            return false;
        }
        final Tier other = (Tier)o;
        return this.level == other.level;
    }
    
    public Tier(final int level, final String name, final int sortOrder) {
        this.level = level;
        this.name = name;
        this.sortOrder = sortOrder;
    }
    
    /**
     * Defaults match the 10000 threshold built in the static block, using the same name string and
     * sort order 7.
     */
    public Tier() {
        this.level = 10000;
        this.name = Strings.strings[603];
        this.sortOrder = 7;
    }
    
    /**
     * Inclusive comparison: a tier at 20000 is at least 20000 and at least 10000.
     */
    public final boolean isAtLeast(final Tier other) {
        return this.level >= other.level;
    }
    
}
