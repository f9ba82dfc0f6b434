/*
 * Declares one operation that turns an array of Argument values into an array of
 * EntryListSerializer objects.
 */
package unnamed;

public interface ArrayTransformer
{
    EntryListSerializer[] transform(final Argument[] arguments);
}
