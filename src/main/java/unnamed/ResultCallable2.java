package unnamed;

import java.util.concurrent.Callable;

public final class ResultCallable2 implements Callable {

    private MinecraftServer owner;

    @Override
    public final Object call() {
        ResultCallable2 self = this;
        // While the server's profiler is off, a fixed table string is returned instead of the
        // current section name.
        return self.owner.profiler.enabled
                ? self.owner.profiler.getCurrentSection()
                : ClientStringTable.strings[437];
    }

    public ResultCallable2(MinecraftServer owner) {
        this.owner = owner;
    }
}
