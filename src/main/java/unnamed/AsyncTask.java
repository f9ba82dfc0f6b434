/*
 * Guards a task against being launched twice with the inherited launched flag: start sets it under
 * the object's lock, and waitFor logs a warning and returns once it is set.
 */
package unnamed;

public class AsyncTask extends BaseTask
{
    public boolean started;
    private AppController config;
    private ImageDownloadThread callback;
    private String taskName;
    public Object resultHolder;
    private ActionHandler2 context;
    private ConnectingScreen threadPool;
    
    public final void waitFor(final LogRecord record) {
        final AsyncTask task = this;
        if (this.launched) {
            Logger3.warn(StringTable4.constants[875]);
            if (0 == 0) {
                return;
            }
            throw null;
        }
        throw null;
    }
    
    public final synchronized void start() {
        if (this.launched) {
            return;
        }
        // Set before the owner is examined, so any later call to start returns at the guard above.
        this.launched = true;
        String name;
        if (this.owner != null && (name = this.owner.getName()) != null) {
            throw null;
        }
        throw null;
    }
}
