package unnamed;

/**
 * Groups several ActionRouters and forwards calls to all of them at once
 */
public final class UpdaterGroup
{
    private ActionRouter[] children;

    public UpdaterGroup(ActionRouter[] ut)
    {
        children = ut;
    }

    /**
     * Calls {@link ActionRouter#dispatch()} on every child
     */
    public final void tickAll()
    {
        // Children are called in array order. An empty array does nothing, and a null element
        // throws.
        for (int i = 0; i < children.length; i++)
        {
            ActionRouter updater = children[i];
            updater.dispatch();
        }
    }

    /**
     * Calls {@link ActionRouter#advance(int)} on every child
     *
     * @param ticks The value passed to every child
     */
    public final void renderAll(int ticks)
    {
        // Every child receives the same ticks value.
        for (int i = 0; i < children.length; i++)
        {
            ActionRouter updater = children[i];
            updater.advance(ticks);
        }
    }

    private Object session;
    private Object encodingError;
}
