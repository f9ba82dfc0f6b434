/*
 * Bundles a Packet2 with the Netty future listeners passed alongside it; both fields are public,
 * and the varargs array is stored as given.
 */
package unnamed;

import io.netty.util.concurrent.GenericFutureListener;

public final class FutureListenerGroup {
	public FutureListenerGroup(Packet2 packet, GenericFutureListener... agenericfuturelistener) {
		this.owner = packet;
		this.listeners = agenericfuturelistener;
	}

	public GenericFutureListener[] listeners;
	public Packet2 owner;
}
