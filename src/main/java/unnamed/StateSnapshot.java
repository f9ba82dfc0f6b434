/*
 * Copies four boolean flags and two floats from a PlayerAbilities object, writes them as one flag
 * byte followed by two floats, and reads them back in the same order. Handling passes the packet
 * to a ClientPlayListener.
 */
package unnamed;

public final class StateSnapshot extends Packet2
{
    public boolean enabled;
    public float speed;
    public boolean visible;
    public boolean locked;
    public float scale;
    private WrappedException parent;
    public boolean dirty;
    
    @Override
    public final String getName() {
        // The format arguments follow the order enabled, visible, dirty, locked, speed, scale,
        // which is not the order the fields are declared in.
        return String.format(Strings.values[668], this.enabled, this.visible, this.dirty, this.locked, this.speed, this.scale);
    }
    
    /**
     * Fields take differently named ability members, for example enabled comes from invulnerable.
     * Keep this cross-mapping when editing.
     */
    public StateSnapshot(final PlayerAbilities settings) {
        this.enabled = settings.invulnerable;
        this.visible = settings.isFlying;
        this.dirty = settings.allowFlying;
        this.locked = settings.creative;
        this.speed = settings.flySpeed;
        this.scale = settings.walkSpeed;
    }
    
    @Override
    public final void write(final PacketByteBuf buf) {
        // Bit values are enabled 1, visible 2, dirty 4 and locked 8, so enabled together with
        // locked gives 0x9.
        byte flags = 0;
        if (this.enabled) {
            flags = 1;
        }
        if (this.visible) {
            flags |= 0x2;
        }
        if (this.dirty) {
            flags |= 0x4;
        }
        if (this.locked) {
            flags |= 0x8;
        }
        // read must take the flag byte, then speed, then scale, in exactly this order.
        buf.writeByte(flags);
        buf.writeFloat(this.speed);
        buf.writeFloat(this.scale);
    }
    
    @Override
    public final void read(final PacketByteBuf buf) {
        final byte flags = buf.readByte();
        // Each mask leaves a non-negative result, so the > 0 test still works when the byte is
        // negative because a high bit is set.
        this.enabled = ((flags & 0x1) > 0);
        this.visible = ((flags & 0x2) > 0);
        this.dirty = ((flags & 0x4) > 0);
        this.locked = ((flags & 0x8) > 0);
        this.speed = buf.readFloat();
        this.scale = buf.readFloat();
    }
    
    /**
     * Builds an empty packet whose fields are filled in later by read.
     */
    public StateSnapshot() {
    }
    
    /**
     * If the visitor is not a ClientPlayListener, the cast throws a ClassCastException.
     */
    @Override
    public final void handle(final PacketVisitor visitor) {
        ((ClientPlayListener)visitor).visit(this);
    }
}
