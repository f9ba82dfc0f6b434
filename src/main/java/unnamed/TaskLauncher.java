/*
 * visitChild starts a new TaskThread2 built from this launcher, the acceptor and the queue, and
 * returns without waiting for it. accept always throws a NullPointerException.
 */
package unnamed;

public final class TaskLauncher extends Object
{
    private SkullTileEntity taskHandler;
    private ReorderableListItem taskListener;
    private FormState taskRunner;
    private volatile int stateVersion;

    public final void visitChild(Acceptor acceptor, PendingRequestQueue queue) {
        TaskThread2 thread;
        (thread = new TaskThread2(this, acceptor, queue)).start();
    }

    public final void accept(PendingRequestQueue queue) {
        throw null;
    }
}
