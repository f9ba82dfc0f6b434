/*
 * EventType with the given ordinal and name, whose handler is always Items.item.
 */
package unnamed;

public final class SimpleRegistryEntry extends EventType
{
    public SimpleRegistryEntry(int ordinal, String name) {
        super(ordinal, name);
    }

    @Override
    public final Item getHandler() {
        return Items.item;
    }
}
