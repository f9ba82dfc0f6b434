package unnamed;

public final class NodeStateHolder
{
    private StateContainer state;
    private StateFactory stateFactory;
    public boolean enabled;
    private StateList states;
    public LinkedNode owner;
    
    public NodeStateHolder(final LinkedNode owner) {
        super();
        // Only owner is set here. The other fields keep Java defaults.
        this.owner = owner;
    }
}
