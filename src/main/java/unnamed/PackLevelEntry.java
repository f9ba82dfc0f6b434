package unnamed;

/**
 * Holds an owner pack and level data. Neither field is set or read within this class.
 */
public final class PackLevelEntry extends AbstractNamedEntry
{
    private ResourcePack owner;
    private Object level;

    /** The id and slug pass straight on to the named entry. */
    public PackLevelEntry(String entryId, String slug)
    {
        super(entryId, slug);
    }
}
