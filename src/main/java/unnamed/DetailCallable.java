package unnamed;

import java.util.concurrent.Callable;

/**
 * Defers the resource pack detail of a crash report until call(): the window's pack repository
 * as it describes itself.
 */
public final class DetailCallable implements Callable {
    private DisplayWindow window;

    public DetailCallable(DisplayWindow window) {
        this.window = window;
    }

    @Override
    public final Object call() {
        return String.valueOf(this.window.integratedServer);
    }
}
