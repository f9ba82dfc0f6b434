package unnamed;

import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * A string the font renderer has already drawn into display lists, kept so that drawing the same
 * string again only replays the lists. Each entry holds one list and the glyph page it was
 * compiled against; scale is the horizontal advance of the whole string.
 */
public final class DisplayListRenderer {
    private List<NetworkMessageHolder> entries;
    public float scale;
    public long createdAt;
    public boolean randomStyle;

    public DisplayListRenderer(List<NetworkMessageHolder> entries, float scale, long createdAt, boolean randomStyle) {
        this.entries = entries;
        this.scale = scale;
        this.createdAt = createdAt;
        this.randomStyle = randomStyle;
    }

    /**
     * Replays the lists in the order they were compiled, binding each one's glyph page first. An
     * entry without a page keeps whatever texture is bound.
     */
    public final void renderEntries() {
        for (NetworkMessageHolder entry : this.entries) {
            if (entry.handler != null) {
                NetworkMessageHolder.messageTypeRegistry.bindTexture(entry.handler);
            }
            GL11.glCallList(entry.messageType);
        }
    }
}
