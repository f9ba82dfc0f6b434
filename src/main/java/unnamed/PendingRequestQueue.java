/*
 * Starts with three empty vectors, a zero counter and ready set to false, and isReady reads that
 * flag while holding the instance lock, so callers on other threads see its current value.
 */
package unnamed;

import java.util.Vector;

/**
 * Holds request vectors, a counter and a ready flag.
 */
public final class PendingRequestQueue {

    private StructureHolder callback;
    private Vector waiting;
    private Vector pending;
    private Vector completed;
    private int count;
    private boolean ready;

    public PendingRequestQueue() {
        this.pending = new Vector();
        this.waiting = new Vector();
        this.completed = new Vector();
        this.count = 0;
        this.ready = false;
    }

    public final void register(Acceptor acceptor, Marker7 request) {
    }

    public synchronized final boolean isReady() {
        return this.ready;
    }
}
