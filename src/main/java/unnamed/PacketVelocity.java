/*
 * Sends one float and two short-sized values. write emits x, then z, then y, and read takes them
 * back in that same order, so the order on the wire differs from the field declaration order.
 */
package unnamed;

public final class PacketVelocity extends Packet2
{
    private Object cache;
    public float x;
    public int y;
    private ModelSquidTentacles model;
    public int z;

    public PacketVelocity()
    {
    }

    @Override
    public final void read(PacketByteBuf packetdatabyte)
    {
        x = packetdatabyte.readFloat();
        z = packetdatabyte.readShort();
        y = packetdatabyte.readShort();
    }

    /**
     * The parameter names do not match the fields: entityId goes to x, motionX to y and motionY to
     * z.
     */
    public PacketVelocity(float entityId, int motionX, int motionY) {
        x = entityId;
        y = motionX;
        z = motionY;
    }

    @Override
    public final void handle(PacketVisitor inethandler)
    {
        ((ClientPlayListener)inethandler).visit(this);
    }

    @Override
    public final void write(PacketByteBuf packetdatabyte)
    {
        packetdatabyte.writeFloat(x);
        packetdatabyte.writeShort(z);
        packetdatabyte.writeShort(y);
    }
}
