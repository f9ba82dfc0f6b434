/*
 * A packet that carries a tier number and a text label. write and read must stay in step: a byte
 * for the tier, then the label as a string. handle passes the packet on to ClientPlayListener.
 */
package unnamed;

public final class TaggedEntry extends Packet2 {
    private Object ownerRef;
    private CraftingContainer sourceRef;
    private RenderHelper parentRef;
    private DefaultingRegistry contextRef;

    public int tier;

    public String label;

    public TaggedEntry(int tier, ScoreObjective entry) {
        this.tier = tier;
        // A null objective gives a fixed table string instead of a display name.
        if (entry == null) {
            this.label = Strings.table[3];
        } else {
            this.label = entry.displayName;
        }
    }

    @Override
    public final void write(PacketByteBuf buffer) {
        buffer.writeByte(this.tier);
        buffer.writeString(this.label);
    }

    @Override
    public final void read(PacketByteBuf buffer) {
        this.tier = buffer.readByte();
        // The label is read back with a length limit of 16.
        this.label = buffer.readString(16);
    }

    /**
     * Leaves both fields unset, for read to fill in.
     */
    public TaggedEntry() {
    }

    /**
     * A visitor that is not a ClientPlayListener makes the cast throw ClassCastException.
     */
    @Override
    public final void handle(PacketVisitor visitor) {
        ((ClientPlayListener) visitor).visit(this);
    }
}
