package unnamed;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Single-threaded queue-based task dispatcher.
 *
 * Runs in a loop on a separate thread, waiting for {@link RadioStation}
 * instances to be passed to {@link #enqueue(RadioStation)} and invoking
 * their {@link RadioStation#startPlaying()} methods on the worker thread.
 */
public final class TaskWorker extends Thread {

    private Queue<RadioStation> queue = new LinkedList<RadioStation>();

    @Override
    public final void run() {
        // An exception from wait() ends the thread; one from startPlaying() is logged and the loop continues.
        try {
            while (true) {
                // Synchronize on the queue, wait until a task has been added,
                // then pop it and run it.
                synchronized (queue) {
                    while (queue.isEmpty()) {
                        queue.wait();
                    }
                    // startPlaying runs under the queue lock, so enqueue blocks until it returns.
                    RadioStation task = queue.poll();
                    // Null comes back only for an enqueued null, which is skipped.
                    if (task != null) {
                        try {
                            task.startPlaying();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the specified {@link RadioStation} to the queue of tasks to be executed.
     *
     * @param task an object pending execution.
     */
    public final void enqueue(RadioStation task) {
        synchronized (queue) {
            queue.offer(task);
            // The worker thread is the only waiter, so notify suffices.
            queue.notify();
        }
    }

}
