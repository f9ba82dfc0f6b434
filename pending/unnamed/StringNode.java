package unnamed;

/**
 * Carries one string; reading and writing use the same format.
 */
public class StringNode extends Packet2
{
    public String text;

    public StringNode() {}

    public final void readFrom(PacketByteBuf buffer)
    {
        this.text = buffer.readString();
    }

    public final void writeTo(PacketByteBuf buffer)
    {
        buffer.writeString(this.text);
    }

    /**
     * The handler must be an ElementVisitor, or the cast throws.
     */
    public final void handle(EventHandler handler)
    {
        ((ElementVisitor)handler).visit(this);
    }
}
