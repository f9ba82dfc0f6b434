package unnamed;

/**
 * One task enqueued in a TaskScheduler with its priority; lower numbers run first.
 */
public final class Registration {
    private final TaskScheduler scheduler;
    public final int priority;
    public final AiTask listener;

    public Registration(TaskScheduler scheduler, int priority, AiTask listener) {
        this.scheduler = scheduler;
        this.priority = priority;
        this.listener = listener;
    }
}
