/*
 * Draws a column of profile rows at the top right of the screen and removes each row once its
 * stored time arrives. The constructor registers onRenderOverlay for render events and onTick for
 * tick events on the ClientContext bus. Both handlers share the notifications map. onRenderOverlay
 * only reads it, and it draws only while the session is enabled and a player exists. onTick
 * removes expired keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public final class NotificationRenderer2 {
    private ClientContext eventBus;
    private DisplayWindow client;
    public ClientContext session;
    private Theme theme;
    private Object fontRenderer;
    private Object clock;
    private DisplayWindow display;
    private ResourceLocation texture;
    private boolean hasNotifications;
    
    /**
     * Values are read back as Long millisecond times, and an entry stays until the current time
     * reaches its value.
     */
    public Map<GameProfile2, Object> notifications;

    public NotificationRenderer2() {
        this.display = DisplayWindow.getInstance();
        
        this.session = ClientContext.getInstance();
        new ResourceLocation(ClientStrings.stringTable[27]);
        
        this.notifications = new HashMap<GameProfile2, Object>();
        
        ClientContext.getInstance().eventBus.register(RenderEvent.class, this::onRenderOverlay);
        ClientContext.getInstance().eventBus.register(TickEvent.class, this::onTick);
    }

    public final void onRenderOverlay(final RenderEvent event) {
        if (this.session.enabled) {
            if (this.session.minecraft.player != null) {
                
                if (!this.notifications.isEmpty()) {
                    // Rows start 120 units left of the scaled right edge and are 110 wide; for
                    // example, width 480 gives x 360, and the box ends at 470.
                    final float x = (float) event.resolution.scaledWidth - 120.0f;
                    // A one-element array lets the lambda move the row down; rows start at y 10
                    // and step 20 (an 18-high box plus a 2 gap), so the third row is at 50.
                    final float[] rowY = {10.0f};
                    
                    // HashMap order is unspecified, so the row order can change between frames.
                    this.notifications.forEach((key, value) -> {
                        final String username = key.name;
                        final String category = key.id.toString();
                        final float y = rowY[0];
                        final int hovered = 0;
                        if (hovered != 0) {
                            RenderHelper.drawBorderedBox(x, y, x + 110.0f, y + 18.0f, -11493284, -10176146, -11164318);
                        } else {
                            RenderHelper.drawBorderedBox(x, y, x + 110.0f, y + 18.0f, -1356454362, -1355664846, -1356191190);
                        }
                        // Sets the color back to opaque white so earlier draws don't tint the icon
                        // texture.
                        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                        final ResourceLocation skin = ClientContext.getInstance().iconFor(username);
                        RenderHelper.drawTextureAt(skin, 7.0f, x + 2.0f, y + 2.0f);
                        this.session.font.drawString(username, x + 22.0f, y + 4.0f, -1);
                        rowY[0] += 20.0f;
                    });
                }
            }
        }
    }

    public final void onTick(final TickEvent event) {
        if (!this.notifications.isEmpty()) {
            final ArrayList<GameProfile2> list = new ArrayList<GameProfile2>();
            
            // collect entries whose stored time has been reached
            for (Map.Entry<GameProfile2, Object> entry : this.notifications.entrySet()) {
                // A difference of zero or more means the time has arrived; a stored 5000 with a
                // current time of 5000 is removed.
                if (System.currentTimeMillis() - (Long)entry.getValue() >= 0L) {
                    list.add(entry.getKey());
                }
            }
            
            // Removal happens after the loop because removing during entrySet iteration would
            // throw ConcurrentModificationException.
            list.forEach(s -> this.notifications.remove(s));
        }
        
        if (!this.session.enabled && this.session.minecraft.player != null) {
            return;
        }
    }
}
