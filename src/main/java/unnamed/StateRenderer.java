package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plain HTTP GET downloads over kept-alive connections. Requests to the same host, port and proxy
 * go out one after another on one SocketConnection; a new connection is opened once the old one
 * is closed or has taken its share of requests.
 */
public final class StateRenderer {
    private static Map connections = new HashMap();
    private static String method = "GET";
    private static String protocolVersion = LiteralStrings.strings[148];

    /**
     * A GET request for the address, asking the server to keep the connection open.
     */
    public static HttpRequest createRequest(String address, Proxy proxy) throws IOException {
        URL url = new URL(address);
        String host = url.getHost();
        int port = url.getPort() > 0 ? url.getPort() : url.getDefaultPort();
        String file = url.getFile().isEmpty() ? "/" : url.getFile();
        Map headers = new LinkedHashMap();
        headers.put(LiteralStrings.strings[152], port == url.getDefaultPort() ? host : host + ":" + port);
        headers.put(LiteralStrings.strings[149], LiteralStrings.strings[150] + System.getProperty(LiteralStrings.strings[151]));
        headers.put(LiteralStrings.strings[155], LiteralStrings.strings[156]);
        return new HttpRequest(host, port, proxy, method, file, protocolVersion, headers, new byte[0]);
    }

    /**
     * A request for the address that a redirect pointed to.
     */
    public static HttpRequest redirectRequest(String address, Proxy proxy) throws IOException {
        return createRequest(address, proxy);
    }

    /**
     * Queues the request on a connection to its host; the request's listener gets the response or
     * the error.
     */
    public static synchronized void submit(Container request) {
        HttpRequest http = request.listener;
        String key = http.baseUrl + ":" + http.timeout + ":" + http.proxy;
        SocketConnection connection = (SocketConnection) connections.get(key);
        if (connection == null || !connection.enqueue(request)) {
            connection = new SocketConnection(http.baseUrl, http.timeout, http.proxy);
            connections.put(key, connection);
            connection.enqueue(request);
        }
    }

    /**
     * Sends the request and waits for the whole response.
     */
    public static ClassResource execute(HttpRequest request) throws IOException {
        HashMap result = new HashMap();
        submit(new Container(request, new SynchronizedResultHandler(result)));
        synchronized (result) {
            while (!result.containsKey(Strings.table[985]) && !result.containsKey(Strings.table[986])) {
                try {
                    result.wait();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }

        Exception error = (Exception) result.get(Strings.table[986]);
        if (error != null) {
            throw new IOException(error);
        }

        return (ClassResource) result.get(Strings.table[985]);
    }

    /**
     * The body of the resource at the address; a status other than 2xx is an IOException.
     */
    public static byte[] download(String address, Proxy proxy) throws IOException {
        ClassResource response = execute(createRequest(address, proxy));
        if (response.version / 100 != 2) {
            throw new IOException("HTTP status " + response.version + " for " + address);
        }

        return response.data;
    }
}
