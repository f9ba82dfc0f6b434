package unnamed;

/**
 * Adds scale, angle and world accessors on top of ItemInventory.
 */
public interface Transformable extends ItemInventory
{
    double getYPos();
    
    double getXPos();
    
    AbstractWorld getWorld();
    
    double getZPos();
}
