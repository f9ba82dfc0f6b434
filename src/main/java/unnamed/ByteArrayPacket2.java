/*
 * Packet holding an integer index and a byte payload. read decodes a var-int index, then an
 * unsigned-short length and exactly that many bytes. write emits the same three fields in the same
 * order, so the two methods must stay in step. handle passes the packet to a visitor, and getName
 * formats the index and payload length for display.
 */
package unnamed;

public final class ByteArrayPacket2 extends Packet2
{

    public ByteArrayPacket2()
    {
    }

    public ByteArrayPacket2(int i, byte bytes[])
    {
        index = i;
        data = bytes;
    }

    @Override
    public final void read(PacketByteBuf packetbytebuf)
    {
        index = packetbytebuf.readVarInt();
        // The length prefix is read as an unsigned short, so the array holds 0 to 65535 bytes; a
        // zero prefix yields an empty array and readBytes then reads nothing.
        data = new byte[packetbytebuf.readUnsignedShort()];
        packetbytebuf.readBytes(data);
    }

    @Override
    public final void write(PacketByteBuf packetbytebuf)
    {
        packetbytebuf.writeVarInt(index);
        packetbytebuf.writeShort(data.length);
        packetbytebuf.writeBytes(data);
    }

    /**
     * The cast means a visitor that is not a ClientPlayListener fails with ClassCastException
     * before any visiting happens.
     */
    @Override
    public final void handle(PacketVisitor packethandler)
    {
        ((ClientPlayListener)packethandler).visit(this);
    }

    @Override
    public final String getName()
    {
        return String.format(StringTable3.literals[3], new Object[] {
            Integer.valueOf(index), Integer.valueOf(data.length)
        });
    }

    public int index;
    public byte data[];
    private StackCountRenderer readerState;
    private PathPair writerState;
    private DisplayWindow codec;
    private ModelPart2 cacheKey;
    private ApproachTargetGoal flagsHolder;
}
