package unnamed;

public final class NodeStateHolder
{
    private Object state;
    private Object stateFactory;
    public boolean enabled;
    private Object states;
    public LinkedNode owner;
    
    public NodeStateHolder(final LinkedNode owner) {
        super();
        // Only owner is set here. The other fields keep Java defaults.
        this.owner = owner;
    }
}
