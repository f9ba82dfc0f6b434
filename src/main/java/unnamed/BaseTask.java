package unnamed;

/**
 * State shared by the background tasks: whether the task has been launched, and the thread that
 * owns it, whose name the task reports.
 */
public class BaseTask {
    public boolean launched;
    public Thread owner;
}
