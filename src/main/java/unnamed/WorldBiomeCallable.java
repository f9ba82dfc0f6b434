/*
 * Wraps a read of the world's biome provider name in a Callable, so the name is fetched only when
 * call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class WorldBiomeCallable implements Callable {
    private AbstractWorld world;

    public WorldBiomeCallable(AbstractWorld abstractworld) {
        this.world = abstractworld;
    }

    @Override
    public final Object call() {
        return this.world.biomeProvider.getName();
    }
}
