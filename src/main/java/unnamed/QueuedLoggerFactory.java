package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public final class QueuedLoggerFactory implements NameResolver
{
    /**
     * Loggers created so far, keyed by name.
     */
    public Map<String, QueuedLogger> entries;

    /**
     * Queue handed to every logger this registry creates.
     */
    public LinkedBlockingQueue<QueuedLogEvent> pending;

    private BillboardParticle scope;

    private UserList owner;

    private ModelPartBase context;

    private CDataMarkers listener;

    /**
     * Flag passed to each newly created logger.
     */
    public boolean dirty;

    public QueuedLoggerFactory()
    {
        entries = new HashMap<>();
        pending = new LinkedBlockingQueue<QueuedLogEvent>();
    }

    /**
     * Returns the logger registered under {@code name}, creating it on first use.
     */
    public final synchronized Logger2 findEntry(String name)
    {
        QueuedLogger logger;

        // Being synchronized makes the lookup and insert atomic, so concurrent callers asking for
        // one name always share the same logger.
        if((logger = entries.get(name)) == null)
        {
            // The dirty value is read only here, so changing it later leaves existing loggers
            // unaffected.
            entries.put(name, logger = new QueuedLogger(name, pending, dirty));
        }

        return logger;
    }
}
