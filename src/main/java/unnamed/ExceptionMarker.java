/*
 * Checked exception that adds no fields or constructors and is known only by its class.
 */
package unnamed;

public final class ExceptionMarker extends Exception
{
}
