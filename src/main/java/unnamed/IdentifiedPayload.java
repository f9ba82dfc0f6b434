/*
 * A packet that carries a UUID and an opaque byte array. read and write keep the same field order,
 * so a round trip restores both fields. handle dispatches the packet to a visitor.
 */
package unnamed;

import java.util.UUID;

public class IdentifiedPayload
extends Packet2 {
    private PoweredMinecart mob;
    public UUID uuid;
    private AbstractEntryRegistry registry;
    private byte[] payload;
    private PistonPushRule rule;
    private SingleSlotBuffer buffer;

    /**
     * Fields are read in the same order write writes them: UUID, then the byte array.
     */
    @Override
    public final void read(PacketByteBuf data) {
        this.uuid = data.readUUID();
        this.payload = this.readByteArray(data);
    }

    /**
     * The cast throws ClassCastException when the handler is not an ElementVisitor.
     */
    @Override
    public final void handle(PacketVisitor eventHandler) {
        ((ElementVisitor)eventHandler).visit(this);
    }

    @Override
    public final void write(PacketByteBuf data) {
        data.writeUUID(this.uuid);
        this.writeByteArray(data, this.payload);
    }
}
