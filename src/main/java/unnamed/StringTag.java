/*
 * Carries one string: processClient writes it to the buffer, processServer reads it back passing
 * 52, and processOther does nothing.
 */
package unnamed;

public class StringTag extends Packet3
{
	private String text;
	
	public StringTag(final String text)
	{
		this.text = text;
	}
	
	@Override
	public final void processClient(final PacketByteBuf buffer)
	{
		buffer.writeString(this.text);
	}
	
	@Override
	public final void processServer(final PacketByteBuf buffer)
	{
		this.text = buffer.readString(52);
	}
	
	@Override
	public final void processOther(final EventSink sink)
	{
	}
}
