/*
 * Callable whose call returns source.toString(); the constructor's first argument is not stored.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ToStringCallable2 implements Callable {
    private Object source;

    @Override
    public final Object call() {
        return this.source.toString();
    }

    public ToStringCallable2(Object context, Object value) {
        this.source = value;
    }
}
