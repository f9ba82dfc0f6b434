package unnamed;

/** A packet carrying a name, a flag and a count. */
public final class NamedFlagEntry extends Packet2
{
    public String name;
    public boolean enabled;
    public int count;
    private BlockData cachedPayload;
    private SnapshotTask dummyFlag;

    /** Constructor. */
    public NamedFlagEntry() {}

    /**
     * Constructor.
     *
     * @param name the name
     * @param enabled the flag
     * @param count the count, written as a short
     */
    public NamedFlagEntry(String name, boolean enabled, int count)
    {
        this.name = name;
        this.enabled = enabled;
        this.count = count;
    }

    @Override
    public final void read(PacketByteBuf buffer)
    {
        // Fields are read in the order write uses: name, flag, count. The name is read with a
        // limit of 0x10.
        this.name = buffer.readString(0x10);
        this.enabled = buffer.readBoolean();
        // Count travels as a short, so values outside -32768 to 32767 do not survive. For example,
        // 40000 reads back as -25536.
        this.count = buffer.readShort();
    }

    @Override
    public final void write(PacketByteBuf buffer)
    {
        buffer.writeString(this.name);
        buffer.writeBoolean(this.enabled);
        buffer.writeShort(this.count);
    }

    @Override
    public final void handle(PacketVisitor listener)
    {
        ((ClientPlayListener) listener).visit(this);
    }
}
