package unnamed;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import io.netty.buffer.Unpooled;

/**
 * The client's connection to its online service, a web socket opened after start-up
 * (DelayedUpdateCheckThread) or from the options menu, at the client's own address
 * (StringTable4.constants[629]) unless the setting serviceAddress points elsewhere, such as at this
 * machine. Its handshake names the player and the machine (StringTable4.constants[627]/[628]).
 * Each binary message is one packet: the VarInt id from Packet3's registry, then the packet's
 * body. A packet that arrives is read with processServer and handed to processOther with
 * connection, the receiving end.
 */
public final class ConnectionManager {
    private static ConnectionManager instance;
    /**
     * The service's address; the system property serviceAddress sets it for a run.
     */
    public static String serviceAddress = System.getProperty("serviceAddress", StringTable4.constants[629]);
    public String user;
    public boolean available;
    /**
     * The receiving end of the service's packets; the menus send theirs through it.
     */
    public final ServiceConnection connection = new ServiceConnection(this);
    private WebSocketClient socket;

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

    /**
     * Opens a connection unless one is open; it is available once the service has answered the
     * handshake.
     */
    public final synchronized void connect() {
        if (this.available) {
            return;
        }

        try {
            Map<String, String> handshake = new HashMap<String, String>();
            handshake.put(StringTable4.constants[627], DisplayWindow.getInstance().profile.uuid);
            handshake.put(StringTable4.constants[628], hardwareId());
            this.socket = new WebSocketClient(new URI(serviceAddress), handshake) {
                @Override
                public void onOpen(ServerHandshake answer) {
                    ConnectionManager.this.available = true;
                    ConnectionManager.this.connection.attach();
                }

                @Override
                public void onMessage(ByteBuffer message) {
                    ConnectionManager.this.receive(message);
                }

                @Override
                public void onMessage(String message) {
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    // A connection closed before the next one was opened leaves that one be.
                    if (ConnectionManager.this.socket == this) {
                        ConnectionManager.this.available = false;
                    }
                }

                @Override
                public void onError(Exception error) {
                    ConnectionManager.this.onError(error);
                }
            };
            this.socket.connect();
        } catch (Exception e) {
            this.onError(e);
        }
    }

    /**
     * The machine, as the names its id is made of (StringTable4.constants[649-652]) give it.
     */
    private static String hardwareId() {
        try {
            return System.getenv(StringTable4.constants[649]) + System.getProperty(StringTable4.constants[650]) + System.getenv(StringTable4.constants[651]) + System.getenv(StringTable4.constants[652]);
        } catch (SecurityException e) {
            ClientContext.getInstance().logger.info(StringTable4.constants[653]);
            return "";
        }
    }

    /**
     * Sends the packet as one binary message.
     */
    public final void send(Packet3 packet) {
        PacketByteBuf body = new PacketByteBuf(Unpooled.buffer());
        body.writeVarInt(Packet3.idRegistry.get(packet.getClass()));
        packet.processClient(body);
        byte[] bytes = new byte[body.readableBytes()];
        body.readBytes(bytes);
        this.socket.send(bytes);
    }

    /**
     * One packet: an error in it is reported, and the connection reads on.
     */
    private void receive(ByteBuffer message) {
        try {
            PacketByteBuf buffer = new PacketByteBuf(Unpooled.wrappedBuffer(message));
            Packet3 packet = Packet3.idRegistry.inverse().get(buffer.readVarInt()).newInstance();
            packet.processServer(buffer);
            packet.processOther(this.connection);
        } catch (Exception e) {
            this.onError(e);
        }
    }

    /**
     * Closes the connection.
     */
    public final synchronized void close() {
        this.available = false;
        if (this.socket != null) {
            this.socket.close();
        }
    }

    public final void onError(Exception error) {
        error.printStackTrace();
    }
}
