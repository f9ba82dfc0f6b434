package unnamed;

import java.util.concurrent.Callable;

/**
 * Defers the resource pack detail of a crash report until call(): the names of the packs the
 * window has selected, in their order, joined by commas.
 */
public final class DetailCallable implements Callable {
    private DisplayWindow window;

    public DetailCallable(DisplayWindow window) {
        this.window = window;
    }

    @Override
    public final Object call() {
        StringBuilder names = new StringBuilder();
        for (Object entry : this.window.integratedServer.selected) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(((FileEntry2) entry).getSourceName());
        }
        return names.toString();
    }
}
