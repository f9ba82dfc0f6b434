/*
 * Exposes an integer priority and an untyped payload object to callers.
 */
package unnamed;

public interface Prioritized
{
    int getPriority();

    Object getPayload();
}
