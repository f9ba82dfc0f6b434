/*
 * Event type with a fixed level of 5, whose handler is the item built from the default block
 * source.
 */
package unnamed;

public final class StatusPacket extends EventType
{

    public StatusPacket(int i, String s)
    {
        super(i, s);
    }

    @Override
    public final Item getHandler()
    {
        return Item.fromSource(Blocks.DEFAULT_SOURCE);
    }

    @Override
    public final int getLevel()
    {
        return 5;
    }
}
