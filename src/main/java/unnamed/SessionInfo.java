package unnamed;

// Packet carrying a name, a message, a timestamp and a visibility flag
public class SessionInfo extends Packet3
{
	public String name;
	public String message;
	public long timestamp;
	public boolean visible;

	public SessionInfo(){}

	public SessionInfo(String name, String message, long timestamp, boolean visible)
	{
		super();
		this.name = name;
		this.message = message;
		this.timestamp = timestamp;
		this.visible = visible;
	}

	@Override
	public final void processOther(EventSink eventSink){
		eventSink.sendPacket(this);
	}

	// Reads the fields from the buffer and prints the message
	@Override
	public final void processServer(PacketByteBuf byteBuffer){
		// Fields are read in the same order processClient writes them; the numbers passed to
		// readString cap each string's length.
		name = byteBuffer.readString(52);
		this.message = byteBuffer.readString(32);
		this.timestamp = byteBuffer.readLong();
		this.visible = byteBuffer.readBoolean();

		 System.out.println(message);
	}
	
	// Writes the fields in the same order they are read
	@Override
	public final void processClient(PacketByteBuf byteBuffer){
		byteBuffer.writeString(name);
		byteBuffer.writeString(message);
		byteBuffer.writeLong(timestamp);
		byteBuffer.writeBoolean(visible);
	}
}
