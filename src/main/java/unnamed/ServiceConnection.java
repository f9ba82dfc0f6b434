package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's side of its online service: the packets the menus send (Packet3) go out through
 * the receiving end of the service's protocol (an EventSink) while one is attached. Packets sent
 * before that wait in pending and go out, in order, when a sink is attached. The service's
 * address and handshake stand in no file, so nothing attaches a sink yet: until then the client
 * counts as offline and the screens that need the service show their offline lines.
 */
public final class ServiceConnection {
    public EventSink sink;
    public List<Packet3> pending = new ArrayList<Packet3>();

    public final synchronized void sendPacket(Packet3 packet) {
        if (this.sink != null) {
            this.sink.sendPacket(packet);
        } else {
            this.pending.add(packet);
        }
    }

    /**
     * Attaches the receiving end of an opened connection and sends what waited for it.
     */
    public final synchronized void attach(EventSink sink) {
        this.sink = sink;
        for (Packet3 packet : this.pending) {
            sink.sendPacket(packet);
        }
        this.pending.clear();
    }

    public final boolean isConnected() {
        return this.sink != null;
    }

    /**
     * Leaves the service (on an account switch or when the game shuts down): the sink is let go
     * and the packets still waiting are dropped, since they were meant for the old session.
     */
    public final synchronized void close() {
        this.sink = null;
        this.pending.clear();
    }
}
