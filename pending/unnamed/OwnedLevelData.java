package unnamed;

import java.util.UUID;

public class OwnedLevelData extends Packet2 {
	public int level;
	
	public UUID ownerId;

	@Override
	public final void write(PacketByteBuf packetbuffer) {
		// Field order must match readFrom: owner UUID first, then the level int.
		packetbuffer.writeUUID(this.ownerId);
		packetbuffer.buf.writeInt(this.level);
	}

	@Override
	public final void read(PacketByteBuf packetbuffer) {
		this.ownerId = packetbuffer.readUUID();
		this.level = packetbuffer.buf.readInt();
	}

	@Override
	public final void handle(EventHandler handler) {
		handler.handle(this);
	}
}
