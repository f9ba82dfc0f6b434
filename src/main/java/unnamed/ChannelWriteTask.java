/*
 * Runnable that moves a connection into a new state when needed, then writes and flushes one
 * packet on its channel with the caller's listeners attached.
 */
package unnamed;

import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.GenericFutureListener;

public final class ChannelWriteTask implements Runnable
{
    private NetConnection manager;
    private Packet2 message;
    private GenericFutureListener[] listeners;
    private ResourceType oldState;
    private ResourceType newState;

    public ChannelWriteTask(NetConnection manager, ResourceType newState, ResourceType oldState, Packet2 message, GenericFutureListener[] listeners)
    {
        this.manager = manager;
        this.newState = newState;
        this.oldState = oldState;
        this.message = message;
        this.listeners = listeners;
    }

    public final void run()
    {
        // The state change runs before the write, so the packet is sent under the new state; equal
        // states skip the transition.
        if(newState != oldState)
        {
            this.manager.enterState(newState);
        }

        // FIRE_EXCEPTION_ON_FAILURE passes a failed write into the channel pipeline as an
        // exception.
        NetConnection.channelOf(this.manager).writeAndFlush(message).addListeners(this.listeners).addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
    }
}
