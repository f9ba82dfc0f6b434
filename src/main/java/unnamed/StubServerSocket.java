/*
 * Server socket subclass whose overrides do no socket work. Once closed, accept and bind throw
 * SocketException. Otherwise isBound, accept, bind and toString end in a NullPointerException via
 * throw null, and close closes the base socket before doing the same. accept calls
 * ProxySocket.create first.
 */
package unnamed;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;

public final class StubServerSocket extends ServerSocket {

    public StubServerSocket() throws IOException {
    }

    @Override
    public final boolean isBound() {
        throw null;
    }

    @Override
    public final Socket accept() throws IOException {
        if(isClosed()) {
            throw new SocketException(StringTable4.constants[694]);
        }
        ProxySocket.create();
        throw null;
    }

    @Override
    public final void close() throws IOException {
        if(isClosed()) {
            return;
        }
        super.close();
        throw null;
    }

    @Override
    public final void bind(SocketAddress socketaddress, int backlog) throws IOException {
        if(isClosed()) {
            throw new SocketException(StringTable4.constants[694]);
        }
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }

}
