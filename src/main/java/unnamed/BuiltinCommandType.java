/*
 * Event type whose handler item is always DropTypes.ironAxe.
 */
package unnamed;

public final class BuiltinCommandType extends EventType
{
    public BuiltinCommandType(int entryId, String slug)
    {
        super(entryId, slug);
    }

    @Override
    public final Item getHandler()
    {
        return DropTypes.ironAxe;
    }
}
