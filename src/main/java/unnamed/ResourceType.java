package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The phase of a network connection, which the handshake packet (ResourceTag) names by id for the
 * phase that follows it: HANDSHAKE first, then STATUS for a server list ping or LOGIN and then
 * PLAY for a game session.
 */
public enum ResourceType {
    HANDSHAKE(-1),
    PLAY(0),
    STATUS(1),
    LOGIN(2);

    /** The phase each registered packet class is sent in. */
    private static final Map<Class, ResourceType> stateByPacket = new HashMap<>();
    public final int id;
    /** The packet classes the client sends in this phase, by packet id. */
    private final BiMap<Integer, Class> serverbound = HashBiMap.create();
    /** The packet classes the server sends in this phase, by packet id. */
    private final BiMap<Integer, Class> clientbound = HashBiMap.create();

    private ResourceType(int id) {
        this.id = id;
    }

    /**
     * Adds a packet class to this phase under the next free id of its direction, so the order of
     * registration gives the ids; a class stands in one phase only.
     */
    public final ResourceType registerPacket(boolean toServer, Class packetClass) {
        BiMap<Integer, Class> packets = toServer ? this.serverbound : this.clientbound;
        if (packets.containsValue(packetClass) || stateByPacket.containsKey(packetClass)) {
            throw new IllegalArgumentException("ResourceType.text.0" + packetClass);
        }
        packets.put(Integer.valueOf(packets.size()), packetClass);
        stateByPacket.put(packetClass, this);
        return this;
    }

    /**
     * The packets this side reads, by id: for the server those the client sends. The decoder reads
     * it from the channel.
     */
    public final BiMap<Integer, Class> getRegistry(boolean serverSide) {
        return serverSide ? this.serverbound : this.clientbound;
    }

    /**
     * The packets this side writes, by id: for the server those it sends. The encoder looks the
     * id of a packet's class up in its inverse.
     */
    public final BiMap<Integer, Class> getFlags(boolean serverSide) {
        return serverSide ? this.clientbound : this.serverbound;
    }

    /** The phase the packet's class was registered in, or null. */
    public static ResourceType getStateFor(Object packet) {
        return stateByPacket.get(packet.getClass());
    }

    /** The phase with this id, or null. */
    public static ResourceType byId(int id) {
        for (ResourceType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
