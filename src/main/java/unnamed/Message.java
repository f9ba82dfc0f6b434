package unnamed;

/**
 * The client's own data for the server, backed by a native library. payload holds the bytes sent
 * as a custom payload while it is set; i() gives the bytes that RsaSecretPacket encrypts with the
 * server's key. Without the native library, i() throws UnsatisfiedLinkError, which both callers
 * catch.
 */
public final class Message {
    public static byte[] payload;

    public static native byte[] i();
}
