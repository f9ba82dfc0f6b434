package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The base of a web socket client: its socket and output stream, the queue of frames waiting to
 * be written, and the thread (a BufferWriterTask) that writes them. A subclass is told of errors.
 */
public abstract class WebSocketClientBase {
    public final BlockingQueue<ByteBuffer> bufferQueue = new LinkedBlockingQueue<ByteBuffer>();
    public Socket socket;
    public OutputStream outputStream;
    public Thread writerThread;

    public abstract void onError(Exception error);

    public static Socket getSocket(WebSocketClientBase client) {
        return client.socket;
    }

    public static OutputStream getOutputStream(WebSocketClientBase client) {
        return client.outputStream;
    }

    /** The client whose queue the writer thread empties. */
    public static WebSocketClientBase getWriterTask(WebSocketClientBase client) {
        return client;
    }

    public static void reportError(WebSocketClientBase client, IOException error) {
        client.onError(error);
    }

    public static void setWriterThread(WebSocketClientBase client, Thread thread) {
        client.writerThread = thread;
    }
}
