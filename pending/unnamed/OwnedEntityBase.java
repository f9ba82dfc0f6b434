package unnamed;

import java.util.UUID;

public class OwnedEntityBase extends carriedState
{

	public UUID ownerUuid;

	private CryptoUtil dataStore;

	private NamedValue2 ownerRef;

	/**
	 * Must read exactly what writeTo writes, which is one UUID.
	 */
	@Override
	public final void readFrom(PacketByteBuf buffer)
	{
		this.ownerUuid = buffer.readUUID();
	}

	@Override
	public final void handle(PacketHandler2 handler)
	{
		((ElementVisitor) handler).visit(this);
	}

	@Override
	public final void writeTo(PacketByteBuf buffer)
	{
		buffer.writeUUID(this.ownerUuid);
	}

}
