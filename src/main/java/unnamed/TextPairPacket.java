package unnamed;

/**
 * Write order must match the read order in processServer: key first, then value.
 */
public class TextPairPacket extends Packet3
{
	@Override
	public final void processClient(PacketByteBuf data)
	{
		data.writeString(key);
		data.writeString(value);
	}
	
    @Override
    public final void processServer(PacketByteBuf data)
    {
        // Key is read with a length cap of 52 and value with a cap of 32.
        key = data.readString(52);
        value = data.readString(32);
    }

	public String key;
    public String value;

    @Override
    public final void processOther(EventSink handler)
    {
    	handler.handleMap(this, false);
    }


    public TextPairPacket(String key1, String value1)
    {
        key = key1;
        value = value1;
    }

    public TextPairPacket()
    {
    }
}
