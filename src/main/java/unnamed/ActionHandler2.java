/*
 * Handles the first event on a new connection by moving the connection into login or status
 * handling and installing the listener that takes over its traffic. A login request proceeds only
 * when its key equals 5. Larger and smaller keys each send a disconnect packet with their own
 * message and then close. State changes to anything other than login or status are refused with an
 * exception.
 */
package unnamed;

public final class ActionHandler2 implements ActionListener {
	private NetConnection context;
	private MinecraftServer tracker;
	private Settings state;
	private ToggleButton queue;
	private Object sink;

	public ActionHandler2(MinecraftServer server, NetConnection connection) {
		this.tracker = server;
		this.context = connection;
	}

	@Override
	public final void flushPending() {
	}

	@Override
	public final void onEvent(ResourceTag event) {
		switch (event.ref) {
		case LOGIN: {
			// The state is entered before the key is checked, so even a rejected login sends its
			// disconnect packet while in the login state.
			this.context.enterState(ResourceType.LOGIN);
			// Any key other than 5 is rejected: notify the peer, then close the connection
			if (event.key > 5) {
				PlainTextNode reason = new PlainTextNode(StringConstants.stringTable[715]);
				this.context.sendPacket(new LoginDisconnectPacket(reason));
				this.context.disconnect(reason);
				return;
			}

			// Lower keys get a different message from higher ones: key 6 is answered with entry
			// 715, key 4 with entry 716.
			if (event.key < 5) {
				PlainTextNode reason = new PlainTextNode(StringConstants.stringTable[716]);
				this.context.sendPacket(new LoginDisconnectPacket(reason));
				this.context.disconnect(reason);
				return;
			}

			// Only a key of exactly 5 reaches here, and further handling passes to a login handler
			// built on the same server and connection.
			this.context.setListener(new ServerLoginHandler(this.tracker, this.context));
			return;
		}
		case STATUS: {
			this.context.enterState(ResourceType.STATUS);
			this.context.setListener(new ConnectionCallback(this.tracker, this.context));
			return;
		}
		default:
			// Any other requested type changes nothing on the connection and fails with the
			// offending value in the message.
			throw new UnsupportedOperationException(StringConstants.stringTable[717] + event.ref);
		}
	}

	@Override
	public final void onStateChange(ResourceType from, ResourceType to) {
		if (to != ResourceType.LOGIN && to != ResourceType.STATUS) {
			throw new UnsupportedOperationException(StringConstants.stringTable[718] + to);
		}
	}

	@Override
	public final void onDisconnect(FluentNodeList message) {
	}
}
