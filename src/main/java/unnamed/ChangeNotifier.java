package unnamed;

import java.util.Observable;

/**
 * Forwards each chunk passed to {@link #notifyChange(Chunk)} to the registered observers.
 */
public final class ChangeNotifier extends Observable implements Listener2 {

    /**
     * Marks this as changed and notifies the observers with the given chunk.
     */
    @Override
    public final void notifyChange(Chunk chunk) {
        // Observable skips notification unless the changed flag is set first.
        this.setChanged();
        this.notifyObservers(chunk);
    }
}
