package unnamed;

import java.util.Vector;

/**
 * This class is used as a container for listeners that
 * receive {@link LogRecord} events.
 *
 * @see                   RenderListener2
 */

public final class ListenerBroadcaster
{
    /**
     * Dispatch an event to any registered listeners.
     * 
     * @param   event   the log record being published
     * @return          the count of listeners that was notified about the event
     */
    public final int dispatchEvent(LogRecord event) {
        int count = 0;
        // With no listener vector, nothing is notified and zero is returned.
        if (this.listeners != null) {
            // The size is read once, so a listener added during dispatch is not called and not
            // counted.
            count = this.listeners.size();
            for (int index = 0; index < count; ++index) {
                RenderListener2 listener;
                (listener = (RenderListener2)this.listeners.elementAt(index)).onEvent(event);
            }
        }

        return count;
    }
    
    /**
     * The registered listeners that receive dispatched events.
     */
    public Vector listeners; 
    private EventSink sink;
    private Connection2 context;
    private SelectableFilter handler;
    private AbstractWorldFeature owner;
} // end of ListenerBroadcaster
