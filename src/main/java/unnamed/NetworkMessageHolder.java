/*
 * Pairs an int message type with a ResourceLocation, and takes a shared registry from the display
 * window's renderer when the class loads.
 */
package unnamed;


public final class NetworkMessageHolder {
    private Message message;
    private Object sender;
    public ResourceLocation handler;
    private Message meta;
    public int messageType;
    public static TextureManager2 messageTypeRegistry;

    static {
        // Loading this class calls DisplayWindow.getInstance().
        messageTypeRegistry = DisplayWindow.getInstance().renderer2;
    }

    public NetworkMessageHolder(int type, ResourceLocation resource) {
        this.messageType = type;
        this.handler = resource;
    }
}
