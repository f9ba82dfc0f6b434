/*
 * A data holder with a public name and timestamp and several private fields, with no methods.
 */
package unnamed;

public final class ServerEntry {
    
    public String name;
    private GaussianJitterGoal position;
    
    private SmokeParticle5 bounds;
    
    private ItemStackHolder stack;
    
    private Object size;
    
    public long timestamp;
    
    private Object color;
    
    private DropTypes index;
}
