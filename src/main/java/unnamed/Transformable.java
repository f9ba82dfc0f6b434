package unnamed;

/**
 * Adds scale, angle and world accessors on top of ChunkSource.
 */
public interface Transformable extends ChunkSource
{
    double getScaleX();
    
    double getScaleY();
    
    AbstractWorld getWorld();
    
    double getAngle();
}
