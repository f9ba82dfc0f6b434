package unnamed;

/**
 * Adds the x, y and z position and the world accessors on top of ItemInventory.
 */
public interface Transformable extends ItemInventory
{
    double getYPos();
    
    double getXPos();
    
    AbstractWorld getWorld();
    
    double getZPos();
}
