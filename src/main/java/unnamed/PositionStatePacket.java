/*
 * Carries a position as three doubles, a yaw, a pitch and an on-ground flag. The write and read
 * methods must keep the same field order so the bytes line up, and handle passes the packet to a
 * client play listener.
 */
package unnamed;

public final class PositionStatePacket extends Packet2
{
    @Override
    public final void write(PacketByteBuf data)
    {
        data.writeDouble(x);
        data.writeDouble(y);
        data.writeDouble(z);
        data.writeFloat(yaw);
        data.writeFloat(pitch);
        data.writeBoolean(onGround);
    }

    @Override
    public final void read(PacketByteBuf data)
    {
        // This must mirror write, because changing the order in only one of them shifts every
        // field that follows.
        x = data.readDouble();
        y = data.readDouble();
        z = data.readDouble();
        yaw = data.readFloat();
        pitch = data.readFloat();
        onGround = data.readBoolean();
    }

    /**
     * The handler must be a ClientPlayListener. Any other visitor throws ClassCastException.
     */
    @Override
    public final void handle(PacketVisitor handler)
    {
        ((ClientPlayListener) handler).visit(this);
    }

	private ItemNbtSerializer worldRef;
	private ItemParticle boundsRef;
	private AtlasSprite chunkRef;

    public double x;
    public double y;
    public double z;
    public float yaw;
    public float pitch;
    public boolean onGround;

    /**
     * The arguments go, in order, to x, y, z, yaw and pitch.
     */
    public PositionStatePacket(double d, double d1, double d2, float f, float f1, boolean onGround)
    {
        x = d;
        y = d1;
        z = d2;
        yaw = f;
        pitch = f1;
        this.onGround = onGround;
    }

    /**
     * This form leaves every field at its default until read fills them in.
     */
    public PositionStatePacket()
    {
    }
}
