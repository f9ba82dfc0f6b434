/*
 * Packet carrying a single int through one writeInt/readInt pair. handle casts the visitor to
 * ServerPlayListener, so any other visitor type throws ClassCastException. isPriority always
 * reports true.
 */
package unnamed;

public final class IntPacket extends Packet2 {

    public int value;

    public IntPacket() {
    }

    public IntPacket(int i) {
        value = i;
    }

    @Override
    public final void read(PacketByteBuf buf) {
        value = buf.readInt();
    }

    @Override
    public final void write(PacketByteBuf buf) {
        buf.writeInt(value);
    }

    @Override
    public final void handle(PacketVisitor visitor) {
        ((ServerPlayListener)visitor).visit(this);
    }

    @Override
    public final boolean isPriority() {
        return true;
    }

    private WanderBehavior reader;
}
