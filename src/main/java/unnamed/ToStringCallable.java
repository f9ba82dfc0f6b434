/*
 * Callable that returns, each time it is called, the string form of the window's current language
 * entry.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ToStringCallable
    implements Callable
{

    public ToStringCallable(DisplayWindow window)
    {
        source = window;
    }

    @Override
    public final Object call()
    {
        return source.languageManager.getEntry().toString();
    }

    private DisplayWindow source;
}
