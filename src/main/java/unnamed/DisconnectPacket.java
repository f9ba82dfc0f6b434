/*
 * Error type that always passes code 1002 to its superclass, with an optional message.
 */
package unnamed;

public final class DisconnectPacket extends ErrorCodeException3 {

    public DisconnectPacket() {
        super(1002);
    }

    public DisconnectPacket(String message) {
        super(1002, message);
    }
}
