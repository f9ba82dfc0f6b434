/*
 * Holds one static long set in the static initializer; the byte constructor ignores its argument
 * and delegates to the no-argument one.
 */
package unnamed;

public final class SeedHolder {

    private Toast toast;
    private NbtTextTag textTag;
    private BigTreeGenerator2 treeGenerator;
    private MazeBuilder mazeBuilder;
    private SlotBuffer slotBuffer;
    private static long seed;

    static {
        SeedHolder.seed = -7046029254386353129L;
    }

    public SeedHolder() {}

    public SeedHolder(byte b) {
        this();
    }
}
