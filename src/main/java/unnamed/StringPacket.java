package unnamed;

/**
 * Packet carrying two strings
 * 
 */
public class StringPacket extends Packet3 {

	public String key;
	public String value;
	
	/**
	 * Reads the two strings from the buffer
	 * 
	 * @param buffer the byte buffer for storage
	 */
	@Override
	public final void processServer(PacketByteBuf buffer) {
		// The read order, value then key, must match the write order in processClient, or the
		// fields swap.
		this.value = buffer.readString(128);
		this.key = buffer.readString(512);
	}
	
	/**
	 * Passes this packet to the event sink
	 * 
	 * @param sink the event sink
	 */
	@Override
	public final void processOther(EventSink sink) {
		sink.handle(this);
	}

	/**
	 * Writes the two strings to the buffer
	 * 
	 * @param buffer the byte buffer for storage
	 */
	@Override
	public final void processClient(PacketByteBuf buffer) {
		buffer.writeString(value);
		buffer.writeString(key);
	}
	
}
