/*
 * Yields a label joining the entity's registered name with its class's canonical name, separated
 * by table strings.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class NameCallable implements Callable {

    private Entity provider;

    public NameCallable(Entity provider) {
        this.provider = provider;
    }

    @Override
    public final Object call() {
        // A null canonical name, as for anonymous or local classes, appears as the text "null".
        return EntityRegistry.getNameOf(provider) + StringTable2.strings[791] + provider.getClass().getCanonicalName() + StringTable2.strings[22];
    }

}
