/*
 * Takes a listener handle, sets it as the delegate of the guarded task built for the same handler
 * reference, then hands that task to HandlerRef.awaitReady.
 */
package unnamed;

public final class ChannelOwner implements Callback3
{
    private TintedBlockData tintedData;
    private HandlerRef  handlerRef;
    private GuardedTask     guard;
    private Object  toneGenerator;
    
    
    @Override
	public final void accept(final ListenerHandle listenerHandle) {
        this.guard.delegate = listenerHandle;
        HandlerRef.awaitReady(this.handlerRef, this.guard);
    }
    
    public ChannelOwner(final HandlerRef handlerRef) {
        this.handlerRef  = handlerRef;
        this.guard       = new GuardedTask(handlerRef);
    }
}
