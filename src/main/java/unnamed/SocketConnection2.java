/*
 * Wraps a socket's input and output streams in data streams and keeps a handler reference.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;

public final class SocketConnection2 {
    private ButtonControl handler;
    private Socket socket;
    private DataOutputStream output;
    private SegmentedTailModel codec;
    private DataInputStream input;
    private GameWindow sink;

    public SocketConnection2(Socket socket, ButtonControl buttonControl) {
        this.handler = buttonControl;
        try {
            // If getting a stream fails, the error is printed and the constructor returns
            // normally. output is then left null, and input is null too when the input side
            // failed.
            this.input = new DataInputStream(socket.getInputStream());
            this.output = new DataOutputStream(socket.getOutputStream());
            return;
        }
        catch (InterruptedIOException interruptedIOException) {
            Thread.currentThread().interrupt();
            interruptedIOException.printStackTrace();
            return;
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            return;
        }
        catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();
            return;
        }
    }
}
