/*
 * Runs one task on a separate thread: run hands the PendingRequestQueue to the Acceptor and
 * catches any Throwable it raises.
 */
package unnamed;

public final class TaskThread2 extends Thread {
    private Acceptor handler;
    private PendingRequestQueue task;
    private TaskLauncher parent;

    /**
     * Nothing runs until start is called on this thread.
     */
    public TaskThread2(TaskLauncher parent, Acceptor handler, PendingRequestQueue task) {
        this.parent = parent;
        this.handler = handler;
        this.task = task;
    }

    public final void run() {
        try {
            this.handler.accept(this.task);
        } catch (Throwable e) {
            TaskLauncher launcher = this.parent;
            throw null;
        }
        TaskLauncher launcher = this.parent;
        throw null;
    }
}
