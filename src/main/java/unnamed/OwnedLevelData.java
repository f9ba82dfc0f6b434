/*
 * Packet carrying an owner UUID and an int level; write and read use the same order, UUID then
 * int, so both must change together, and handle passes it to PacketHandler2.
 */
package unnamed;

import java.util.UUID;

public class OwnedLevelData extends Packet2 {
	public int level;
	
	public UUID ownerId;

	@Override
	public final void write(PacketByteBuf packetbuffer) {
		packetbuffer.writeUUID(this.ownerId);
		packetbuffer.delegate.writeInt(this.level);
	}

	@Override
	public final void read(PacketByteBuf packetbuffer) {
		this.ownerId = packetbuffer.readUUID();
		this.level = packetbuffer.delegate.readInt();
	}

	@Override
	public final void handle(PacketVisitor handler) {
		((PacketHandler2) handler).handle(this);
	}
}
