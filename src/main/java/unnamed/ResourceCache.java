/*
 * Declares private fields for session data, config, a concurrent map of serializable values keyed
 * by string, and listeners, with a no-argument constructor.
 */
package unnamed;
import java.io.Serializable;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ResourceCache {

    private ClassHolder3 sessionData;

    private NoOpListener2 config;

    private ConcurrentMap<String, Serializable> cache;

    private TunnelGenerator listeners;

    public ResourceCache() {
        new ConcurrentHashMap<>();
    }
}
