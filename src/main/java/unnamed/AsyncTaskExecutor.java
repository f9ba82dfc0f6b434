package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Tasks handed over from other threads to run on the game thread; the game window drains the
 * queue while it reads input each tick.
 */
public final class AsyncTaskExecutor
{
    private static final AsyncTaskExecutor instance = new AsyncTaskExecutor();
    private final Queue<Runnable> queue = new ConcurrentLinkedQueue<Runnable>();

    public static AsyncTaskExecutor get()
    {
        return instance;
    }

    public void execute(Runnable task)
    {
        this.queue.add(task);
    }

    /**
     * Runs every queued task in the order it was handed over, including tasks queued meanwhile.
     */
    public void processQueue()
    {
        Runnable task;
        while ((task = this.queue.poll()) != null)
        {
            task.run();
        }
    }
}
