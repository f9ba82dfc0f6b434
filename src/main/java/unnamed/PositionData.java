/*
 * Packet carrying three ints, handled by casting the visitor to ClientPlayListener. Write and read
 * both use the order x, y, z, so the two methods must change together.
 */
package unnamed;

public final class PositionData extends Packet2
{
    private Object serializer;
    private Object handler;
    public int y;
    public int z;
    public int x;

    /**
     * If the visitor is not a ClientPlayListener, the cast throws ClassCastException.
     */
    @Override
    public final void handle(PacketVisitor visitor)
    {
        ((ClientPlayListener)visitor).visit(this);
    }

    @Override
    public final void write(PacketByteBuf buf)
    {
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
    }

    @Override
    public final void read(PacketByteBuf buf)
    {
        // The field declaration order (y, z, x) does not matter; only this order matches write.
        x = buf.readInt();
        y = buf.readInt();
        z = buf.readInt();
    }

    public PositionData()
    {
    }

    /**
     * Arguments map in order to x, y and z.
     */
    public PositionData(int i, int j, int k)
    {
        x = i;
        y = j;
        z = k;
    }
}
