/*
 * Packet that carries one boolean flag: processServer reads it from the buffer, processClient
 * writes it back, and processOther does nothing with it.
 */
package unnamed;

public class BooleanToggle extends Packet3 {
	private boolean enabled;

	public BooleanToggle() {
	}

	@Override
	public final void processOther(EventSink sink) {
	}

	@Override
	public final void processServer(PacketByteBuf buf) {
		enabled = buf.readBoolean();
	}

	public BooleanToggle(boolean z) {
		enabled = z;
	}

	@Override
	public final void processClient(PacketByteBuf buf) {
		buf.writeBoolean(enabled);
	}
}
