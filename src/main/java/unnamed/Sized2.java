/*
 * Declares one method, size, which returns an int count to callers.
 */
package unnamed;

public interface Sized2
{
    int size();
}
