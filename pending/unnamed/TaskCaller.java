package unnamed;

import java.util.concurrent.Callable;

/**
 * Calls the owner's colorLookup() only when call() runs.
 */
public final class TaskCaller implements Callable
{
    private Entity owner;

    public TaskCaller(Entity entity)
    {
        this.owner = entity;
    }

    public Object call()
    {
        return this.owner.colorLookup();
    }
}
