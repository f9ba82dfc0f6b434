package unnamed;

public class NetworkFlagData extends Packet2
{
    public boolean enabled;
    public String label;

    @Override
    public final void readFrom(PacketByteBuf is)
    {
        // The read order must match writeTo exactly: the label first, then the flag.
        this.label = is.readString();
        this.enabled = is.buffer.readBoolean();
    }

    @Override
    public final void writeTo(PacketByteBuf os)
    {
        os.writeString(this.label);
        os.buffer.writeBoolean(this.enabled);
    }

    @Override
    public final void handle(EventHandler handler)
    {
        ((ElementVisitor)handler).visit(this);
    }
}
