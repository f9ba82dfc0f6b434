package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;

import io.netty.buffer.Unpooled;

/**
 * The client's connection to its online service, opened after start-up (DelayedUpdateCheckThread)
 * or from the options menu. The address is the setting serviceAddress. The service's own handshake
 * stands in no file, so connect opens the socket, starts the writer thread that sends what waits
 * in bufferQueue and a reader thread that hands each packet that arrives to its processOther with
 * connection, the receiving end. Packets go both ways in the game's own framing: a VarInt length,
 * then the VarInt id from Packet3's registry, then the packet's body.
 */
public final class ConnectionManager extends WebSocketClientBase {
    private static ConnectionManager instance;
    public static String serviceAddress = "ws://localhost";
    public String user;
    public boolean available;
    /**
     * The receiving end of the service's packets; the menus send theirs through it.
     */
    public final ServiceConnection connection = new ServiceConnection(this);
    public Thread readerThread;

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
            final Socket socket = this.socket;
            this.readerThread = new Thread(() -> this.readPackets(socket));
            this.readerThread.start();
            this.available = true;
            this.connection.attach();
        } catch (Exception e) {
            this.onError(e);
        }
    }

    /**
     * Frames the packet and queues it for the writer thread.
     */
    public final void send(Packet3 packet) {
        PacketByteBuf body = new PacketByteBuf(Unpooled.buffer());
        body.writeVarInt(Packet3.idRegistry.get(packet.getClass()));
        packet.processClient(body);
        PacketByteBuf frame = new PacketByteBuf(Unpooled.buffer());
        frame.writeVarInt(body.readableBytes());
        frame.writeBytes(body);
        byte[] bytes = new byte[frame.readableBytes()];
        frame.readBytes(bytes);
        this.bufferQueue.add(ByteBuffer.wrap(bytes));
    }

    /**
     * Reads frames until the socket closes: each becomes the packet its id names, read with
     * processServer and handed to processOther.
     */
    private void readPackets(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int length = 0;
                int shift = 0;
                int part;
                do {
                    part = in.read();
                    if (part < 0) {
                        throw new EOFException();
                    }
                    length |= (part & 127) << shift;
                    shift += 7;
                } while ((part & 128) != 0);
                byte[] bytes = new byte[length];
                in.readFully(bytes);
                PacketByteBuf buffer = new PacketByteBuf(Unpooled.wrappedBuffer(bytes));
                Packet3 packet = Packet3.idRegistry.inverse().get(buffer.readVarInt()).newInstance();
                packet.processServer(buffer);
                packet.processOther(this.connection);
            }
        } catch (Exception e) {
            // A socket closed by close() ends the reader quietly.
            if (this.socket == socket && this.available) {
                this.onError(e);
                this.close();
            }
        }
    }

    /**
     * Closes the socket; the writer and reader threads end with it.
     */
    public final synchronized void close() {
        this.available = false;
        this.bufferQueue.clear();
        try {
            if (this.socket != null) {
                this.socket.close();
            }
        } catch (IOException e) {
            this.onError(e);
        }
        if (this.writerThread != null) {
            this.writerThread.interrupt();
        }
    }

    @Override
    public final void onError(Exception error) {
        this.available = false;
        error.printStackTrace();
    }
}
