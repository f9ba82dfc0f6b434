/*
 * A network packet carrying a player's steering input: strafe and forward amounts as floats, plus
 * jumping and sneaking flags. write and read handle the fields in the same order, strafe, forward,
 * jumping, sneaking, and the two must stay matched for a packet to decode correctly. The
 * no-argument constructor gives read an empty instance to fill. handle passes the packet to its
 * visitor.
 */
package unnamed;

import com.jagrosh.discordipc.entities.Callback;

public final class SteeringPacket extends Packet2 {

    public boolean sneaking;
    public boolean jumping;
    public float forward;
    public float strafe;
    private StackTraceCapture traceCapture;
    private Callback callback;
    private AirBlock listener;

    @Override
    public final void write(PacketByteBuf buf) {
        // Changing this order requires the same change in read, or the values would be read into
        // the wrong fields.
        buf.writeFloat(this.strafe);
        buf.writeFloat(this.forward);
        buf.writeBoolean(this.jumping);
        buf.writeBoolean(this.sneaking);
    }

    @Override
    public final void read(PacketByteBuf buf) {
        this.strafe = buf.readFloat();
        this.forward = buf.readFloat();
        this.jumping = buf.readBoolean();
        this.sneaking = buf.readBoolean();
    }

    public SteeringPacket(float strafe, float forward, boolean jumping, boolean sneaking) {
        this.strafe = strafe;
        this.forward = forward;
        this.jumping = jumping;
        this.sneaking = sneaking;
    }

    public SteeringPacket() {
        super();
    }

    @Override
    public final void handle(PacketVisitor handler) {
        ((ServerPlayListener)handler).visit(this);
    }
}
