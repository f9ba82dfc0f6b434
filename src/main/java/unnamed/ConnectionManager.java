package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URI;

/**
 * The client's connection to its online service, opened from the options menu. The address is
 * the setting serviceAddress. The service's handshake and framing stand in no file, so connect
 * only opens the socket and starts the writer thread that sends what waits in bufferQueue; while
 * the service can't be reached, available stays false.
 */
public final class ConnectionManager extends WebSocketClientBase {
    private static ConnectionManager instance;
    public static String serviceAddress = "ws://localhost";
    public String user;
    public boolean available;

    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }

        return instance;
    }

    /**
     * Keeps the name the service is to show (null while name sharing is off); no message class
     * carries it.
     */
    public final void setUser(String user) {
        this.user = user;
    }

    public final synchronized void connect() {
        if (this.available) {
            return;
        }

        try {
            URI uri = new URI(serviceAddress);
            InetAddress address = new UriAddressResolver(this).resolve(uri);
            // A web socket address without a port uses port 80.
            this.socket = new Socket(address, uri.getPort() == -1 ? 80 : uri.getPort());
            this.outputStream = this.socket.getOutputStream();
            this.writerThread = new Thread(new BufferWriterTask(this, this));
            this.writerThread.start();
            this.available = true;
        } catch (Exception e) {
            this.onError(e);
        }
    }

    /**
     * Closes the socket; the writer thread ends with it.
     */
    public final synchronized void close() throws IOException {
        this.available = false;
        if (this.socket != null) {
            this.socket.close();
        }
    }

    @Override
    public final void onError(Exception error) {
        this.available = false;
        error.printStackTrace();
    }
}
