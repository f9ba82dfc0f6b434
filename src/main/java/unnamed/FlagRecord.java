/*
 * Packet handled by a ClientPlayListener that carries one int, value; the byte and boolean fields
 * are not part of its wire format.
 */
package unnamed;

public class FlagRecord extends Packet2
{
    public byte layerA;
    public byte layerB;
    public byte layerC;

    @Override
    public void write(PacketByteBuf bytebuf)
    {
        // Write and read must stay symmetric: exactly one four-byte int each way.
        bytebuf.writeInt(value);
    }

    public byte layerD;
    public boolean enabled;
    public byte layerE;
    public int value;

    @Override
    public void handle(PacketVisitor packetvisitor)
    {
        ((ClientPlayListener)packetvisitor).visit(this);
    }

    @Override
    public void read(PacketByteBuf bytebuf)
    {
        value = bytebuf.readInt();
    }

    @Override
    public String getName()
    {
        // The display name is a format string from the constant table filled in with value.
        return String.format(StringTable4.constants[897], new Object[] {
            Integer.valueOf(value)
        });
    }

    @Override
    public String toString()
    {
        return StringTable4.constants[898] + super.toString();
    }

    public FlagRecord(int i)
    {
        value = i;
    }

    public FlagRecord()
    {
    }
}
