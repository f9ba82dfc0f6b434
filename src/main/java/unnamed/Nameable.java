/*
 * Declares a single method that returns a name string for implementers.
 */
package unnamed;

public interface Nameable
{
    String getName();
}
