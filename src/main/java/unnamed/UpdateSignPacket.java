/*
 * Carries a sign's block position and four text lines. write and read must keep the same field
 * order: int x, short y, int z, then four strings.
 */
package unnamed;

public final class UpdateSignPacket extends Packet2 {
    public String[] lines;
    private BlockPos blockPos;
    private Object worldRef;
    public int posX;
    public int posZ;
    private SwingAnimator signData;
    public int posY;

    public UpdateSignPacket()
    {
    }

    public UpdateSignPacket(int x, int y, int z, String[] signLines)
    {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        // Copies only the first four entries into a new array, so later edits to the caller's
        // array do not change this packet. An array shorter than four throws
        // ArrayIndexOutOfBoundsException.
        this.lines = new String[] {signLines[0], signLines[1], signLines[2], signLines[3]};
    }

    @Override
    public final void handle(PacketVisitor visitor)
    {
        ((ServerPlayListener)visitor).visit(this);
    }

    @Override
    public final void write(PacketByteBuf buffer)
    {
        buffer.writeInt(this.posX);
        // Y is sent as a short, so values outside -32768 to 32767 do not arrive intact.
        buffer.writeShort(this.posY);
        buffer.writeInt(this.posZ);

        for (int i = 0; i < 4; ++i)
        {
            buffer.writeString(this.lines[i]);
        }
    }

    @Override
    public final void read(PacketByteBuf buffer)
    {
        this.posX = buffer.readInt();
        this.posY = buffer.readShort();
        this.posZ = buffer.readInt();
        this.lines = new String[4];

        for (int i = 0; i < 4; ++i)
        {
            // Always reads exactly four strings, passing 15 to readString for each one.
            this.lines[i] = buffer.readString(15);
        }
    }
}
