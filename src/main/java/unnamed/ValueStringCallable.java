/*
 * Returns SavedRecord.levelOf(owner) as a string, reading it only when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ValueStringCallable implements Callable {

    private SavedRecord owner;

    @Override
    public Object call() {
        return String.valueOf(SavedRecord.levelOf(this.owner));
    }

    public ValueStringCallable(SavedRecord owner) {
        this.owner = owner;
    }
}
