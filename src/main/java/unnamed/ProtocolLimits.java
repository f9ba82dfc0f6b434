package unnamed;

/**
 * Limits of what one packet may carry.
 */
public final class ProtocolLimits {
    /** The most characters a string read from a packet may have. */
    public static final int maxLength = 32767;

    private ProtocolLimits() {
    }
}
