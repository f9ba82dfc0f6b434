/*
 * A packet that carries an array of strings. It is written as a VarInt count followed by each
 * string, read back in that order, and dispatched to a ClientPlayListener.
 */
package unnamed;

import org.apache.commons.lang3.ArrayUtils;

public final class StringArrayPacket extends Packet2
{
    private PackMetadata	handler;
    public String[]			strings;

    public StringArrayPacket(String[] values)
    {
        strings = values;
    }

    @Override
    public final void read(PacketByteBuf buffer)
    {
        // The count read first sizes the array. Each string is then read with Short.MAX_VALUE,
        // 32767, as the argument.
        strings = new String[buffer.readVarInt()];
        for (int i = 0; i < strings.length; i++)
        {
            strings[i] = buffer.readString(Short.MAX_VALUE);
        }
    }

    @Override
    public final void write(PacketByteBuf buffer)
    {
        buffer.writeVarInt(strings.length);
        for (String s : strings)
        {
            buffer.writeString(s);
        }
    }

    /**
     * The visitor must be a ClientPlayListener, otherwise the cast throws ClassCastException.
     */
    @Override
    public final void handle(PacketVisitor visitor)
    {
        ((ClientPlayListener) visitor).visit(this);
    }

    /**
     * Leaves strings null until read fills it.
     */
    public StringArrayPacket()
    {

    }

    @Override
    public final String getName()
    {
        return String.format(StringTable.strings[58], ArrayUtils.toString(strings));
    }
}
