package unnamed;

/**
 * A projectile that can be sent off along a direction at a speed, with some random spread.
 */
public interface ModifiedResult {
    void setThrowableHeading(double x, double y, double z, float speed, float inaccuracy);
}
