package unnamed;

import java.util.concurrent.Callable;

public final class ToStringCallable2 implements Callable {
    private ReportedValue source;

    @Override
    public final Object call() {
        ToStringCallable2 self = this;
        return this.source.toString();
    }

    public ToStringCallable2(Object context, ReportedValue value) {
        this.source = value;
    }
}
