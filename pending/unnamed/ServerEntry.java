package unnamed;

/**
 * Only name and timestamp are reachable from outside this class.
 */
public final class ServerEntry {
    
    public String name;
    private GaussianJitterGoal position;
    
    private BoundingBoxEntity bounds;
    
    private ItemStackHolder stack;
    
    private ServerEntryBox size;
    
    public long timestamp;
    
    private ServerEntryColor color;
    
    private ItemTypes index;
}
