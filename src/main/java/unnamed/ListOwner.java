package unnamed;

import java.util.Collection;

/**
 * Something that keeps a list of entries and refreshes those not refreshed since a cutoff time.
 * A ListRefreshTask runs it on a schedule of refreshInterval nanoseconds.
 */
public abstract class ListOwner {
    public long refreshInterval;

    public abstract Collection<WireListener> collectEntries();

    /** Refreshes the entry if it was last refreshed before the cutoff (a System.nanoTime value). */
    public abstract void refresh(WireListener entry, long cutoff);

    public static long getRefreshInterval(ListOwner owner) {
        return owner.refreshInterval;
    }

    public static void refreshEntry(ListOwner owner, WireListener entry, long cutoff) {
        owner.refresh(entry, cutoff);
    }
}
