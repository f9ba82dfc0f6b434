package unnamed;

/**
 * Something that is told of game events and can be reset, either on its own or for a given game
 * context. Resetting for a context does nothing unless a handler needs it.
 */
public abstract class HandlerBase
{
    public abstract void onEvent(GameContext context);

    public abstract void reset();

    public void reset(GameContext context)
    {
    }
}
