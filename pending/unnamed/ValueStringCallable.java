package unnamed;

import java.util.concurrent.Callable;

public final class ValueStringCallable implements Callable {

    private FilterSettings owner;

    @Override
    public Object call() {
        // The value is read at call time, not when this object is built.
        return String.valueOf(FilterSettings.getValue(this.owner));
    }

    public ValueStringCallable(FilterSettings owner) {
        this.owner = owner;
    }
}
