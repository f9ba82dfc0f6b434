/*
 * When the future finishes, in success or failure, this disconnects the owner's network manager
 * and passes it the stored callback list.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

public final class FutureCompletionListener implements GenericFutureListener {
    private FluentNodeList callback;
    private ClientPacketHandler owner;
    
    public FutureCompletionListener(ClientPacketHandler owner, FluentNodeList callback) {
    	this.owner = owner;
        this.callback = callback;
    }

	public final void operationComplete(Future future) {
		this.owner.networkManager.disconnect(this.callback);
	}
}
