/*
 * Callable that returns the canonical class name of the display window's current screen.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ClassNameCallable  implements Callable
{
    private DisplayWindow minecraft;

    public ClassNameCallable(DisplayWindow minecraft)
    {
        this.minecraft = minecraft;
    }

    @Override
    public final Object call()
    {
        // A null currentScreen makes this throw NullPointerException. An anonymous or local screen
        // class yields null.
        return this.minecraft.currentScreen.getClass().getCanonicalName();
    }

}
