package unnamed;

import java.util.concurrent.Callable;

public final class ResultCallable2 implements Callable {

    private MinecraftServer owner;

    @Override
    public final Object call() {
        ResultCallable2 self = this;
        // Until the server state reports ready, a fixed table string is returned instead of the
        // name.
        return self.owner.serverState.ready
                ? self.owner.serverState.getName()
                : ClientStringTable.strings[437];
    }

    public ResultCallable2(MinecraftServer owner) {
        this.owner = owner;
    }
}
