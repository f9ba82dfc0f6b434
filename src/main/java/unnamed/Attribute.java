package unnamed;

/**
 * A named attribute of a living thing, such as its health or speed: its default value, the range
 * its values are held to, and whether it is sent to watchers.
 */
public interface Attribute
{
    String getName();

    double getWeight();

    double clamp(double value);

    boolean isEnabled();
}
