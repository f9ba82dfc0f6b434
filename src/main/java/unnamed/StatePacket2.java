/*
 * Packet carrying an entity id, slot, level and count. write and read use the same order (int,
 * int, byte, int), and handle passes the packet to the client listener's visit.
 */
package unnamed;

public final class StatePacket2 extends Packet2 {

    public int entityId;
    public int slot;
    public int level;
    public int count;
    private Object effectTable;
    private Object slotRegistry;
    private StatePacket2 levelCurve;
    private Object entityLookup;
    private Object stateCodec;
    
    public StatePacket2() {
    }
    
    @Override
    public final void read(final PacketByteBuf packetByteBuf) {
        this.entityId = packetByteBuf.readInt();
        this.slot = packetByteBuf.readInt();
        // Level crosses the wire as a single byte, so only its low eight bits survive the round
        // trip.
        this.level = packetByteBuf.readByte();
        this.count = packetByteBuf.readInt();
    }
    
    @Override
    public final void handle(final PacketVisitor packetVisitor) {
        ((ClientPlayListener)packetVisitor).visit(this);
    }
    
    /**
     * Only the entity's id is stored in the packet, not the entity itself.
     */
    public StatePacket2(final AbstractCombatEntity abstractCombatEntity, final int slot, final int level, final int count) {
        this.slot = slot;
        this.level = level;
        this.count = count;
        this.entityId = abstractCombatEntity.entityId;
    }
    
    @Override
    public final void write(final PacketByteBuf packetByteBuf) {
        packetByteBuf.writeInt(this.entityId);
        packetByteBuf.writeInt(this.slot);
        packetByteBuf.writeByte(this.level);
        packetByteBuf.writeInt(this.count);
    }
}
