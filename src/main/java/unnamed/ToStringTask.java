/*
 * Returns the stored connection's toString() text when run as a Callable.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ToStringTask implements Callable {


	private NetConnection source;

	@Override
	public final Object call() {
		return source.toString();
	}

	public ToStringTask(NettyServerHost host, NetConnection connection) {
		this.source = connection;
	}
}
