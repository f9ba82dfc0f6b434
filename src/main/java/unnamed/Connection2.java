package unnamed;

/**
 * Where a server-side login stands. ServerLoginHandler starts at HELLO; an online login moves to
 * KEY when the encryption request goes out and to ENCRYPTED once the shared secret is in place,
 * while an offline or local login goes straight to AUTHENTICATING. Its tick accepts a connection
 * that is AUTHENTICATING and leaves it READY_TO_ACCEPT.
 */
public enum Connection2 {
    HELLO,
    KEY,
    ENCRYPTED,
    AUTHENTICATING,
    READY_TO_ACCEPT
}
