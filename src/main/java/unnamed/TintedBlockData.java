/*
 * Packet handled by a ServerPlayListener that carries block coordinates, a meta value, an item
 * stack and three color components, which write and read encode in the same field order.
 */
package unnamed;

public final class TintedBlockData extends Packet2
{
    public int posX;
    public int posY;
    public int posZ;
    public int meta;
    public ItemStack stack;
    public float red;
    public float green;
    public float blue;
    private OperatingSystemDetector owner;
    private ArgumentMatcher renderer;

    @Override
    public final void handle(PacketVisitor packetvisitor)
    {
        ((ServerPlayListener) packetvisitor).visit(this);
    }

    @Override
    public final void write(PacketByteBuf bytebuf)
    {
        bytebuf.writeInt(posX);
        // posY and meta take one byte each and are read back unsigned, so only 0 to 255 survive
        // the round trip.
        bytebuf.writeByte(posY);
        bytebuf.writeInt(posZ);
        bytebuf.writeByte(meta);
        bytebuf.writeItemStack(stack);
        // Colors travel as sixteenths: 0.5 becomes 8 and reads back as 0.5, while 0.3 truncates to
        // 4 and reads back as 0.25.
        bytebuf.writeByte((int)(red * 16F));
        bytebuf.writeByte((int)(green * 16F));
        bytebuf.writeByte((int)(blue * 16F));
    }

    @Override
    public final void read(PacketByteBuf bytebuf)
    {
        posX = bytebuf.readInt();
        posY = bytebuf.readUnsignedByte();
        posZ = bytebuf.readInt();
        meta = bytebuf.readUnsignedByte();
        stack = bytebuf.readItemStack();
        red = (float)bytebuf.readUnsignedByte() / 16F;
        green = (float)bytebuf.readUnsignedByte() / 16F;
        blue = (float)bytebuf.readUnsignedByte() / 16F;
    }

    public TintedBlockData(int i, int j, int k, int l, ItemStack itemstack, float f, float f1, float f2)
    {
        posX = i;
        posY = j;
        posZ = k;
        meta = l;
        // A null stack stays null rather than being copied.
        stack = itemstack == null ? null : itemstack.copy();
        red = f;
        green = f1;
        blue = f2;
    }

    public TintedBlockData()
    {
    }
}
