package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

/**
 * Disconnects a connection with the given reason once the packet it was sent with has gone out.
 */
public final class ChainedFutureListener implements GenericFutureListener {
	private NettyServerHost owner;
	private NetConnection connection;
	private FluentNodeList reason;

	public ChainedFutureListener(NettyServerHost owner, NetConnection connection, FluentNodeList reason) {
		this.owner = owner;
		this.connection = connection;
		this.reason = reason;
	}

	/**
	 * Runs on any completion, whether success, failure or cancellation.
	 */
	public final void operationComplete(Future future) {
		this.connection.disconnect(this.reason);
	}
}
