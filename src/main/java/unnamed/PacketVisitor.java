package unnamed;

/**
 * Handles the packets of one connection. Each packet's handle method casts the visitor to the
 * listener of its protocol state; the connection itself only tells the visitor of state changes,
 * of the end of each batch of packets and of the disconnect.
 */
public interface PacketVisitor {
    /**
     * The connection moved from one protocol state to another.
     */
    void onStateChange(ResourceType oldState, ResourceType newState);

    /**
     * Called after each batch of received packets has been handled.
     */
    void flushPending();

    /**
     * The connection was closed for the given reason.
     */
    void onDisconnect(FluentNodeList reason);
}
