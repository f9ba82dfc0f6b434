/*
 * A source that never reports itself ready. Its name lookup always fails.
 */
package unnamed;

public final class TooltipStub extends AbstractSource
{
    public final boolean isReady()
    {
        return false;
    }

    private Slot3 owner;
    private boolean limit;
    private Object cachedKey;
    private boolean flagged;
    private int count;
    private StringBuffer buffer;
    private TooltipStub node;
    private int size;
    private Object cursor;

    public final String resolveName(LogRecord filter)
    {
        // Throwing null raises a NullPointerException on every call.
        throw null;
    }
}
