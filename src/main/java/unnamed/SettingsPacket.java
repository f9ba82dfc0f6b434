/*
 * Packet carrying a level, a count and an enabled flag. The two serialization methods use the same
 * field order, the no-argument constructor serves read, and handle passes the packet to a
 * ClientPlayListener.
 */
package unnamed;

public final class SettingsPacket extends Packet2
{
    private EntityThrowHandler throwHandler;
    public boolean enabled;
    public short count;
    private RedstoneWire2 activeState;
    public int level;
    private SettingsPanel3 settingsPanel;
    private Object mode;
    private SettingsGroup optionGroup;
    private UuidNameCache RenderConfig;
    
    @Override
    public final void read(final PacketByteBuf packetbytebuf) {
        // Field order here must match write: byte, short, boolean. Reading the level as unsigned
        // puts it in 0 to 255.
        this.level = packetbytebuf.readUnsignedByte();
        this.count = packetbytebuf.readShort();
        this.enabled = packetbytebuf.readBoolean();
    }
    
    /**
     * Casts the visitor, so any visitor that is not a ClientPlayListener fails with
     * ClassCastException.
     */
    @Override
    public final void handle(final PacketVisitor packetVisitor) {
        ((ClientPlayListener) packetVisitor).visit(this);
    }
    
    @Override
    public final String getName() {
        return String.format(StringConstants2.constantStrings[959], this.level, this.count, this.enabled);
    }
    
    @Override
    public final void write(final PacketByteBuf databuffer) {
        databuffer.writeByte(this.level);
        databuffer.writeShort(this.count);
        databuffer.writeBoolean(this.enabled);
    }
    
    public SettingsPacket(final int level, final short count, final boolean enabled) {
        this.level = level;
        this.count = count;
        this.enabled = enabled;
    }
    
    /**
     * Leaves level 0, count 0 and enabled false until read fills them.
     */
    public SettingsPacket() {
    }
}
