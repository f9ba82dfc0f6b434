/*
 * Defers computing SavedRecord.labelOf for the held record until call runs, for any Callable
 * consumer.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DeferredCall implements Callable
{
    private SavedRecord target;
    
    @Override
    public final Object call() {
        return SavedRecord.labelOf(this.target);
    }
    
    public DeferredCall(final SavedRecord target) {
        this.target = target;
    }
}
