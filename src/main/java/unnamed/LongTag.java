/*
 * A packet carrying one long, sent as eight bytes and marked as priority.
 */
package unnamed;

public final class LongTag extends Packet2
{
    private DiggingMob type;
    public long value;
    private ButtonList buttons;
    private ModelKind kind;
    
    @Override
    public final void read(final PacketByteBuf packetByteBuf) {
        this.value = packetByteBuf.readLong();
    }
    
    @Override
    public final void write(final PacketByteBuf packetByteBuf) {
        packetByteBuf.writeLong(this.value);
    }
    
    @Override
    public final boolean isPriority() {
        return true;
    }
    
    /**
     * Hands itself to the visitor's onEntityHit, so the visitor must be a ChangeListener or the
     * cast throws.
     */
    @Override
    public final void handle(final PacketVisitor packetVisitor) {
        ((ChangeListener)packetVisitor).onEntityHit(this);
    }
    
    public LongTag() {
    }
    
    public LongTag(final long value) {
        this.value = value;
    }
}
