package unnamed;

/**
 * Counts the chunk compiles that were interrupted by a block change while they were suspended.
 */
public final class CompileStats {
    public static int interrupted;

    public static void recordInterrupted() {
        ++interrupted;
    }
}
