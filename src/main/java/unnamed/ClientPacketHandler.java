package unnamed;

/**
 * The server's side of one player's play connection: it sends the player's packets over the
 * connection, moves the player where the server puts it, and takes the player out of its world
 * when the connection closes.
 */
public class ClientPacketHandler implements PacketVisitor {
    public NetConnection networkManager;
    public ServerPlayer player;

    /**
     * Becomes the connection's listener and the player's connection.
     */
    public ClientPacketHandler(NetConnection networkManager, ServerPlayer player) {
        this.networkManager = networkManager;
        this.player = player;
        networkManager.setListener(this);
        player.connection = this;
    }

    public final void sendPacket(Packet2 packet) {
        this.networkManager.sendPacket(packet);
    }

    /**
     * Moves the player on the server and tells the client where it now stands. The client reads
     * the height as that of its eyes, 1.62 above the feet.
     */
    public final void setPlayerLocation(double x, double y, double z, float yaw, float pitch) {
        this.player.setPositionAndRotation(x, y, z, yaw, pitch);
        this.sendPacket(new PositionStatePacket(x, y + 1.6200000047683716D, z, yaw, pitch, false));
    }

    @Override
    public final void onStateChange(ResourceType oldState, ResourceType newState) {
    }

    @Override
    public final void flushPending() {
    }

    /**
     * Kicks the player: the reason goes to the client as the disconnect message, then the
     * connection closes with it.
     */
    public final void disconnect(String reason) {
        NamedNode2 text = new NamedNode2(reason);
        this.sendPacket(new PacketItemStack(text));
        this.networkManager.disconnect(text);
    }

    @Override
    public final void onDisconnect(FluentNodeList reason) {
        this.player.world.removeEntity(this.player);
    }
}
