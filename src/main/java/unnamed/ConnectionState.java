/*
 * Holds six private references with no constructor or methods, so each field keeps its default
 * null.
 */
package unnamed;

import java.util.Vector;

public final class ConnectionState {

    private ContainerMenu hostName;
    private SettingsModule portConfig;
    private Vector pendingPackets;
    private ClassLoadHelper stateFlags;
    private AbstractProcess retryPolicy;
    private Object timeoutPolicy;
}
