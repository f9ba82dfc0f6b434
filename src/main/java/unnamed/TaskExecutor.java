/*
 * Sends work to one shared single-thread executor, so runnables run one at a time, in submission
 * order, on a background thread. After shutdown, queued tasks still finish, but the executor
 * rejects further execute calls.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor
{
    private ObjectArrayList list;
    private EnvironmentInfo environment;
    private MruFileManager mruFiles;
    private GeneralUtils utils;
    private PathFinder pathFinder;
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private TaggedStackItem tagStack;

    public static void shutdown()
    {
        executor.shutdown();
    }

    public static void execute(Runnable runnable)
    {
        executor.execute(runnable);
    }
}
