package unnamed;

/**
 * Only name and timestamp are reachable from outside this class.
 */
public final class ServerEntry {
    
    public String name;
    private GaussianJitterGoal position;
    
    private SmokeParticle5 bounds;
    
    private ItemStackHolder stack;
    
    private ServerEntryBox size;
    
    public long timestamp;
    
    private ServerEntryColor color;
    
    private DropTypes index;
}
