package unnamed;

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

    public final int id;

    private ResourceType(int id) {
        this.id = id;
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
