package unnamed;

import java.util.List;

/**
 * Sends the watched values of one entity: its id, then the entries of its attribute store.
 */
public final class IdListPacket extends Packet2 {
	public int entityId;
	public List entries;

	public IdListPacket() {
	}

	/**
	 * Takes the store's entries now. The first send to a new watcher (all set) and a later update
	 * both carry every entry the store holds.
	 */
	public IdListPacket(int entityId, AttributeStore store, boolean all) {
		this.entityId = entityId;
		this.entries = store.getEntries();
	}

	@Override
	public final void read(PacketByteBuf buf) {
		this.entityId = buf.readInt();
		this.entries = AttributeStore.readEntries(buf);
	}

	@Override
	public final void write(PacketByteBuf buf) {
		buf.writeInt(this.entityId);
		AttributeStore.writeList(this.entries, buf);
	}

	@Override
	public final void handle(PacketVisitor visitor) {
		((ClientPlayListener) visitor).visit(this);
	}
}
