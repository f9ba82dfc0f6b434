/*
 * Packet carrying an x,y pair, each sent as one byte. write and read use the same order, x then y,
 * so the fields round-trip between the two sides.
 */
package unnamed;

public final class BytePosition extends Packet2
{
    public int posY, posX;
    private DoorItem sourceState;

    @Override
    public final String getName()
    {
        return String.format(LiteralStrings.strings[730], posX, posY);
    }

    public BytePosition(){}

    public BytePosition(final int i, final int j)
    {
        posX = i;
        posY = j;
    }

    @Override
    public final void handle(PacketVisitor packetListener)
    {
        ((ServerPlayListener) packetListener).visit(this);
    }

    @Override
    public final void write(final PacketByteBuf packetByteBuf)
    {
        // One byte per coordinate, so only values that fit in a byte come back unchanged.
        packetByteBuf.writeByte(posX);
        packetByteBuf.writeByte(posY);
    }

    @Override
    public final void read(final PacketByteBuf packetByteBuf)
    {
        posX = packetByteBuf.readByte();
        posY = packetByteBuf.readByte();
    }
}
