/*
 * Resolves a URI's host name to an InetAddress through InetAddress.getByName. Any failure
 * propagates unchanged but without a checked-exception declaration.
 */
package unnamed;

import java.net.InetAddress;
import java.net.URI;

public final class UriAddressResolver implements AddressResolver {

    @Override
    public final InetAddress resolve(URI uri) {
        try {
            return InetAddress.getByName(uri.getHost());
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns normally; the throw keyword here only lets the method
            // compile without a return.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The websocket client argument is not stored.
     */
    public UriAddressResolver(WebSocketClientBase websocketClient) {
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, and T is inferred as an unchecked type at the call
        // site, so the original throwable escapes unwrapped.
        throw (T) thrown;
    }
}
