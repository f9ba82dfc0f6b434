/*
 * Wraps a delegate ListenerHandle behind a running flag, so repeated acquire or release calls only
 * act on a state change. While running, QuadBatch.INSTANCE holds the owner's saved binding, and
 * release sets it to the owner's buffer. The constructor leaves delegate null, so it must be
 * assigned before acquire.
 */
package unnamed;

public final class GuardedTask implements ListenerHandle
{
    private boolean running;
    private MineshaftCorridor guard;
    public ListenerHandle delegate;
    private MotionEntity lock;
    private HandlerRef owner;

    @Override
    public final void release() {
        // A release without an earlier acquire does nothing, so the delegate is never released
        // twice in a row.
        if(running) {
            running = false;
            QuadBatch.INSTANCE = HandlerRef.getBuffer(owner);
            delegate.release();
        }
    }

    public GuardedTask(HandlerRef context) {
        this.owner = context;
        delegate = null;
        running = false;
    }

    @Override
    public final void acquire() {
        if(!running) {
            running = true;
            delegate.acquire();
            // QuadBatch.INSTANCE is swapped after the delegate starts, and stop swaps it back
            // before the delegate stops.
            QuadBatch.INSTANCE = HandlerRef.getSavedBinding(owner);
        }
    }
}
