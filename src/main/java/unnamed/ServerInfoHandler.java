package unnamed;

import com.mojang.authlib.GameProfile;

/**
 * Reads the answers to one server list ping. The server's status fills in the entry's message,
 * version, player count, player list and icon, then a ping goes out; the pong that answers it
 * gives the round-trip time, and the connection is closed.
 */
public final class ServerInfoHandler implements ChangeListener {
    private ServerConnector connector;
    private RequestEntry entry;
    private NetConnection connection;
    private boolean statusReceived;
    private long pingSentAt;

    public ServerInfoHandler(ServerConnector connector, RequestEntry entry, NetConnection connection) {
        this.connector = connector;
        this.entry = entry;
        this.connection = connection;
    }

    /**
     * Takes the server's status. Only the first status is read; a server that sends another is
     * ignored.
     */
    @Override
    public void onTileHit(JsonPacket packet) {
        if (this.statusReceived) {
            return;
        }

        this.statusReceived = true;
        ResourceEntry2 status = packet.data;
        this.entry.statusText = status.nodes != null ? status.nodes.getKey() : "";
        // A status without a version counts as an old server.
        if (status.count != null) {
            this.entry.versionName = status.count.text;
            this.entry.valid = status.count.count;
        } else {
            this.entry.versionName = StringTable3.literals[612];
            this.entry.valid = 0;
        }

        if (status.page != null) {
            this.entry.detailText = Action2.prefix + CommonStrings.strings2[3] + status.page.size + CommonStrings.strings2[3] + Action2.version + CommonStrings.strings2[92] + Action2.prefix + status.page.capacity;
        } else {
            this.entry.detailText = Action2.version + StringTable3.literals[615];
        }

        // The icon comes as a data URI; the row decodes the base64 after its prefix.
        if (status.key != null && status.key.startsWith(StringTable3.literals[616])) {
            this.entry.skinLocation = status.key.substring(StringTable3.literals[616].length());
        } else {
            this.entry.skinLocation = null;
        }

        if (status.page != null && status.page.profiles != null) {
            StringBuilder names = new StringBuilder();
            for (GameProfile profile : status.page.profiles) {
                if (names.length() > 0) {
                    names.append('\n');
                }

                names.append(profile.getName());
            }

            this.entry.playerListText = names.toString();
        }

        this.pingSentAt = System.currentTimeMillis();
        this.connection.sendPacket(new LongValueMessage(this.pingSentAt));
    }

    /**
     * The answer to the ping: the time it took is the server's ping time.
     */
    @Override
    public void onEntityHit(LongTag pong) {
        this.entry.pingMillis = System.currentTimeMillis() - this.pingSentAt;
        this.connection.disconnect(new PlainTextNode(""));
    }

    @Override
    public void onStateChange(ResourceType oldState, ResourceType newState) {
    }

    @Override
    public void flushPending() {
    }

    /**
     * A connection that closes before the status came in leaves the entry without a ping time and
     * asks the server again with the older ping.
     */
    @Override
    public void onDisconnect(FluentNodeList reason) {
        if (!this.statusReceived) {
            this.entry.pingMillis = -1L;
            ServerConnector.connectDirect(this.connector, this.entry);
        }
    }
}
