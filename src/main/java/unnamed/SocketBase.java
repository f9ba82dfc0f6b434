package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketImpl;
import java.net.SocketOptions;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.SocketChannel;

/**
 * A client socket to a local socket file (FileSocketAddress), as the chat client's local IPC
 * listens on, carried by a stream channel of the UNIX protocol family. It can only connect: binding,
 * listening and internet addresses are refused. The only option it keeps is the read timeout;
 * setting or reading any other throws a SocketException.
 */
public class SocketBase extends SocketImpl {
    private SocketChannel channel;
    private InputStream input;
    private OutputStream output;
    private Object timeout = Integer.valueOf(0);

    @Override
    protected void create(boolean stream) throws IOException {
    }

    @Override
    protected void connect(SocketAddress address, int timeout) throws IOException {
        if (!(address instanceof FileSocketAddress)) {
            throw new SocketException("Only socket files can be connected to: " + address);
        }

        this.channel = SocketChannel.open(StandardProtocolFamily.UNIX);
        this.channel.connect(UnixDomainSocketAddress.of(((FileSocketAddress) address).canonicalPath));
        this.input = Channels.newInputStream(this.channel);
        this.output = Channels.newOutputStream(this.channel);
    }

    @Override
    protected void connect(String host, int port) throws IOException {
        throw new SocketException("Only socket files can be connected to");
    }

    @Override
    protected void connect(InetAddress address, int port) throws IOException {
        throw new SocketException("Only socket files can be connected to");
    }

    @Override
    protected void bind(InetAddress host, int port) throws IOException {
        throw new SocketException("Binding is not supported");
    }

    @Override
    protected void listen(int backlog) throws IOException {
        throw new SocketException("Listening is not supported");
    }

    @Override
    protected void accept(SocketImpl socket) throws IOException {
        throw new SocketException("Accepting is not supported");
    }

    @Override
    protected InputStream getInputStream() throws IOException {
        if (this.input == null) {
            throw new SocketException("Not connected");
        }

        return this.input;
    }

    @Override
    protected OutputStream getOutputStream() throws IOException {
        if (this.output == null) {
            throw new SocketException("Not connected");
        }

        return this.output;
    }

    @Override
    protected int available() throws IOException {
        return this.getInputStream().available();
    }

    @Override
    protected void close() throws IOException {
        if (this.channel != null) {
            this.channel.close();
        }
    }

    @Override
    protected void sendUrgentData(int data) throws IOException {
        throw new SocketException("Urgent data is not supported");
    }

    @Override
    public void setOption(int option, Object value) throws SocketException {
        if (option != SocketOptions.SO_TIMEOUT) {
            throw new SocketException("Option not supported: " + option);
        }

        this.timeout = value;
    }

    @Override
    public Object getOption(int option) throws SocketException {
        if (option != SocketOptions.SO_TIMEOUT) {
            throw new SocketException("Option not supported: " + option);
        }

        return this.timeout;
    }
}
