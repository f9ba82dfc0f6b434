package unnamed;

/**
 * Sent by the server while a login is in progress to refuse it; it carries the reason the client
 * shows before the connection closes.
 */
public final class LoginDisconnectPacket extends Packet2 {
	public FluentNodeList reason;

	public LoginDisconnectPacket() {}

	public LoginDisconnectPacket(FluentNodeList reason) {
		this.reason = reason;
	}

	@Override
	public final void read(PacketByteBuf buf) {
		this.reason = TreeNodeJsonAdapter.fromJson(buf.readString(32767));
	}

	@Override
	public final void write(PacketByteBuf buf) {
		buf.writeString(TreeNodeJsonAdapter.toJson(this.reason));
	}

	@Override
	public final void handle(PacketVisitor visitor) {
		((LoginClientListener) visitor).handleDisconnect(this);
	}
}
