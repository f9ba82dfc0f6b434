/*
 * Carries one owner UUID through a MessageBuffer in both directions and dispatches itself to the
 * handler, cast as an ElementVisitor.
 */
package unnamed;

import java.util.UUID;

public class OwnedEntityBase extends BaseMessage
{

	public UUID ownerUuid;

	private CryptoUtil dataStore;

	private NamedValue2 ownerRef;

	@Override
	public final void readFrom(MessageBuffer buffer)
	{
		this.ownerUuid = buffer.readUUID();
	}

	@Override
	public final void handle(EventHandler handler)
	{
		((ElementVisitor) handler).visit(this);
	}

	@Override
	public final void writeTo(MessageBuffer buffer)
	{
		// Must match readFrom, which reads exactly one UUID.
		buffer.writeUUID(this.ownerUuid);
	}

}
