/*
 * Packet holding a protocol version, two UUIDs and a player name, written to and read from a
 * PacketByteBuf. handle casts the visitor to ElementVisitor, so any other visitor type throws
 * ClassCastException.
 */
package unnamed;

import java.util.UUID;

public class PlayerInfoPacket extends Packet2 {
	public UUID profileId;
	public int protocolVersion;
	public String playerName;
	public UUID sessionId;

	@Override
	public final void handle(PacketVisitor handler) {
		((ElementVisitor)handler).visit(this);
	}
	@Override
	public final void write(PacketByteBuf buf) {
		// read must read the fields in exactly this order: version, sessionId, profileId,
		// name.
		buf.writeVarInt(protocolVersion);
		buf.writeUUID(sessionId);
		buf.writeUUID(profileId);
		buf.writeString(playerName);
	}
	@Override
	public final void read(PacketByteBuf buf) {
		protocolVersion = buf.readVarInt();
		sessionId = buf.readUUID();
		profileId = buf.readUUID();
		playerName = buf.readString();
	}
}
