package unnamed;

/**
 * A queued piece of background file work. TaskPump keeps calling processNext on each queued task and
 * drops a task once it returns false.
 */
public interface BackgroundFileTask {
    boolean processNext();
}
