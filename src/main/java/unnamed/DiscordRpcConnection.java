/*
 * Declares fields only, a Windows pipe plus listener, config, queue and state references, with no
 * methods.
 */
package unnamed;

import com.jagrosh.discordipc.entities.pipe.WindowsPipe;

public class DiscordRpcConnection {
    private Setting listener;
    private WindowsPipe pipe;
    private SolidBlockVariant config;
    private BeanPropertyCache payloadQueue;
    private IndexedHolder clientState;
}
