/*
 * List entry for the integrated server's source pack. On construction it turns the pack's image
 * into a dynamic texture, registers that texture with the renderer and keeps the returned location
 * in owner.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class LoggerHolder extends PackEntry
{
    private ResourceLocation owner;
    private Entry renderer;
    private Entry model;
    private PackEntry entry;
    private static Logger logger;
    private LoggerHolder util;
    private ResourcePack pack;
    private Object blockGrowing;

    public LoggerHolder(final ResourcePackListScreen screen) {
        super(screen);
        // Must be assigned before the texture is built, which reads the pack from this field. mc
        // and its integrated server must not be null at this point.
        pack = this.mc.integratedServer.sourcePack;
        final DynamicTexture texture = new DynamicTexture(this.pack.getPackImage());
        this.owner = this.mc.renderer2.createTexture(StringTable5.strings[748], texture);
    }
    
    static {
        LoggerHolder.logger = LogManager.getLogger();
    }
}
