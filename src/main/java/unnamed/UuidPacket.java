/*
 * Packet carrying a single UUID: write and read use the buffer's matching UUID methods, and handle
 * does nothing.
 */
package unnamed;

import java.util.UUID;

public class UuidPacket extends Packet2 {

	private GeneralUtils utils;
	private java.util.UUID uuid;

	@Override
	public final void read(PacketByteBuf buffer) {
		this.uuid = buffer.readUUID();
	}

	public UuidPacket(java.util.UUID uuid) {
		this.uuid = uuid;
	}

	@Override
	public final void handle(PacketVisitor handler) {
	}

	/**
	 * Call this default constructor for a blank (or empty) UuidPacket.
	 */
	public UuidPacket() {
	}

	@Override
	public final void write(PacketByteBuf buffer) {
		buffer.writeUUID(this.uuid);
	}
}
