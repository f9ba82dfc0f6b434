package unnamed;

import java.util.List;

/**
 * A resource source that can be reloaded from a new list of packs, telling every registered
 * listener each time it is.
 */
public interface PacketListener3 extends DataSource2 {
    /**
     * Replaces the packs the resources come from and has every listener reload.
     */
    void handlePackets(List packs);

    /**
     * Keeps the listener for later reloads.
     */
    void handlePacket(Callback2 callback);
}
