package unnamed;


public final class NetworkMessageHolder {
    private Message message;
    private MessageSender sender;
    public TextureResource handler;
    private MessageMeta meta;
    public int messageType;
    public static TextureRegistry messageTypeRegistry;

    static {
        messageTypeRegistry = DisplayWindow.getInstance().renderer2;
    }

    public NetworkMessageHolder(int type, TextureResource resource) {
        this.messageType = type;
        this.handler = resource;
    }
}
