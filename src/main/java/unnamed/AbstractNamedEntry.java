/*
 * Abstract base that only forwards an id and slug to BlockDefinition.
 */
package unnamed;

public abstract class AbstractNamedEntry extends BlockDefinition
{
    public AbstractNamedEntry(String entryId, String slug)
    {
        super(entryId, slug);
    }
}
