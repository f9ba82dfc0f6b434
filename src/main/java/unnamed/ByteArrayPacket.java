/*
 * Packet carrying one byte array: read replaces data with the array decoded from the buffer, write
 * encodes it back, and handle does nothing.
 */
package unnamed;

public class ByteArrayPacket extends Packet2 {

	public ByteArrayPacket() {
		
	}

	public ByteArrayPacket(byte[] data) {
		this.data = data;
	}

	private byte[]     data;
	private LoadException loadError;
	private TooltipLayout layout;

	@Override
	public final void read(PacketByteBuf data) {
		this.data = readByteArray(data);
	}

	@Override
	public final void write(PacketByteBuf data) {
		writeByteArray(data, this.data);
	}

	@Override
	public final void handle(PacketVisitor handler) {
	}

}
