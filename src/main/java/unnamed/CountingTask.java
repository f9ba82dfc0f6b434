package unnamed;

import java.util.concurrent.Callable;

public final class CountingTask
implements Callable {
    private AbstractWorld level;

    public CountingTask(AbstractWorld world) {
        this.level = world;
    }

    // size of the world's entity list followed by the list itself
    @Override
    public final Object call() {
        // Concatenation renders the whole list through its toString, after the count.
        return this.level.worldPlayers.size() + LiteralStrings.strings[123] + this.level.worldPlayers;
    }
}
