/*
 * A packet carrying two long values, major and minor, that serialises them in that order and hands
 * itself to a client play listener when handled. Its name is formatted from both values.
 */
package unnamed;

public final class LongPair extends Packet2
{

    private AbstractListIterator iterator;
    private ToStringList stringifier;
    public long minor;
    public long major;
    private Slime slime;
    private OreClusterFeature3 feature;

    @Override
    public final void write(PacketByteBuf buf)
    {
        // The field order here must match read, which also takes major first.
        buf.writeLong(this.major);
        buf.writeLong(this.minor);
    }

    public LongPair(long major, long minor, boolean keepSign)
    {
        this.major = major;
        this.minor = minor;

        // Unless keepSign is set, minor is negated, and a minor of 0 becomes -1, so the stored
        // minor is never zero on this path.
        if (!keepSign)
        {
            this.minor = -this.minor;

            if (this.minor == 0L)
            {
                this.minor = -1L;
            }
        }
    }

    @Override
    public final String getName()
    {
        return String.format(StringTable5.strings[352], new Object[] {Long.valueOf(this.major), Long.valueOf(this.minor)});
    }

    public LongPair() {}

    @Override
    public final void read(PacketByteBuf buf)
    {
        this.major = buf.readLong();
        this.minor = buf.readLong();
    }

    @Override
    public final void handle(PacketVisitor visitor)
    {
        ((ClientPlayListener)visitor).visit(this);
    }
}
