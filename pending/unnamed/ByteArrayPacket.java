package unnamed;

public class ByteArrayPacket extends Packet4 {

	public ByteArrayPacket() {
		
	}

	public ByteArrayPacket(byte[] data) {
		this.data = data;
	}

	private byte[]     data;
	private LoadException loadError;
	private TooltipLayout layout;

	@Override
	public final void readFrom(PacketBuffer data) {
		this.data = readByteArray(data);
	}

	@Override
	public final void writeTo(PacketBuffer data) {
		writeByteArray(data, this.data);
	}

	@Override
	public final void handle(EventHandler handler) {
	}

}
