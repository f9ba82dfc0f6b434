/*
 * Declares read access to three double coordinates.
 */
package unnamed;

public interface Point3D {
    double getX();
    
    double getY();
    
    double getZ();
}
