/*
 * Opens a socket through the configured proxy on its own thread and hands it to the shared
 * SocketConnection. It then loops, taking queued requests and writing their request line and
 * headers to that connection's output stream. After each write it records activity. An interrupt
 * ends the thread quietly, while any other exception is reported through config.fail.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;

public final class ProxyConnectThread
extends Thread {
    private SocketConnection config = null;
    /**
     * A single charset encodes every string written by writeString.
     */
    private static Charset charset = Charset.forName(StringTable3.literals[767]);

    public ProxyConnectThread(SocketConnection config) {
        super(ClientStringTable.strings[309]);
        this.config = config;
    }

    private static void writeString(OutputStream outputStream, String string) throws IOException {
        outputStream.write(string.getBytes(charset));
    }

    @Override
    public final void run() {
        try {
            ProxyConnectThread proxyConnectThread = this;
            String host = proxyConnectThread.config.host;
            int port = proxyConnectThread.config.port;
            Proxy proxy = proxyConnectThread.config.proxy;
            Socket socket = new Socket(proxy);
            // The connect timeout is 5000 milliseconds; the socket is handed to config only after
            // it connects.
            socket.connect(new InetSocketAddress(host, port), 5000);
            proxyConnectThread.config.setSocket(socket);
            ProxyConnectThread proxyConnectThread2 = this;
            // interrupted() also clears the thread's interrupt flag when it reports true.
            while (!ProxyConnectThread.interrupted()) {
                Container queued = proxyConnectThread2.config.takeRequest();
                ProxyConnectThread proxyConnectThread3 = this;
                proxyConnectThread3.writeHeaders(queued.listener, proxyConnectThread3.config.getOutputStream());
                proxyConnectThread2.config.updateActivity();
            }
        }
        catch (InterruptedException interruptedException) {
            // An interrupt exits without calling fail, so it is not treated as an error.
            return;
        }
        catch (Exception exception) {
            this.config.fail(exception);
            return;
        }
    }

    /**
     * Writes the method, url and contentType separated by one table string, then each header as
     * name, separator and value. Every line ends with a terminator string, and a lone terminator
     * closes the header block. Header order follows the map's key iteration order, and no body is
     * written here.
     */
    private void writeHeaders(HttpRequest request, OutputStream outputStream) throws IOException {
        ProxyConnectThread.writeString(outputStream, request.method + StringTable2.strings[113] + request.url + StringTable2.strings[113] + request.contentType + StringTable2.strings[269]);
        Map<String, String> headers = request.headers;
        Set<String> names = headers.keySet();
        for (String name : names) {
            String value = request.headers.get(name);
            ProxyConnectThread.writeString(outputStream, name + StringTable2.strings[270] + value + StringTable2.strings[269]);
        }
        ProxyConnectThread.writeString(outputStream, StringTable2.strings[269]);
    }
}
