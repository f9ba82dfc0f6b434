/*
 * Connection handshake listener. onEvent moves the target connection into the state named by the
 * event's ref. onStateChange accepts only LOGIN or STATUS: LOGIN installs a ServerLoginHandler and
 * STATUS throws. flushPending and onDisconnect do nothing.
 */
package unnamed;

import org.apache.commons.lang3.Validate;

public final class TransitionHandler implements ActionListener {
    private MinecraftServer context;
    private NetConnection target;
    private IntAttribute handler;

    @Override
    public final void flushPending() {}

    @Override
    public final void onEvent(ResourceTag tag) {
        NetConnection connection = this.target;
        connection.enterState(tag.ref);
    }

	@Override
    public final void onDisconnect(FluentNodeList nodes) {
	}
    
    public TransitionHandler(MinecraftServer context, NetConnection target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public final void onStateChange(ResourceType fromState, ResourceType toState) {
    	// Any other target state fails here with an IllegalStateException whose message ends with
    	// that state.
    	Validate.validState(toState == ResourceType.LOGIN || toState == ResourceType.STATUS, Strings.values[793] + toState, new Object[0]);
        switch(toState) {
            case LOGIN: 
            	// The login handler gets this handler's server context and connection, and it
            	// replaces this listener on the connection.
            	target.setListener(new ServerLoginHandler(this.context, this.target));
            	return;
            case STATUS: 
            	// status requests are not supported on this connection
            	throw new UnsupportedOperationException(StringTable4.constants[796]);
            // Validation above means only LOGIN and STATUS get this far, so this branch just
            // returns.
            default: 
            	return;
        }
    }
}
