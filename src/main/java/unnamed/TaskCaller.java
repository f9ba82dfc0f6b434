package unnamed;

import java.util.concurrent.Callable;

/**
 * Looks up the owner's registry name only when call() runs.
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
        return EntityRegistry.getNameOf(this.owner);
    }
}
