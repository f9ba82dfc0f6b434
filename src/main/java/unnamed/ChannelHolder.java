/*
 * Task subclass whose only constructor passes the shared protocol default to its parent.
 */
package unnamed;

public final class ChannelHolder extends AbstractTask
{
	private RegisteredItem holder;
	
	public ChannelHolder()
	{
		super(ProtocolConstants.defaultValue);
	}
}
