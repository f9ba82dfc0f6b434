/*
 * Declares an OrderedComparator whose compare method throws on every call.
 */
package unnamed;

public final class PathTaskStub extends OrderedComparator {
    private boolean hasTarget;
    private Object owner;
    private LevelThreshold navigator;

    public final int compare(LogRecord o1) {
        throw null;
    }
}
