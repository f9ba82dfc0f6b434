/*
 * Marker type that adds no methods to Marker3.
 */
package unnamed;

public interface LinkedTask extends Marker3
{
}
