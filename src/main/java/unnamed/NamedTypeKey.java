package unnamed;

/**
 * The creative tab of building blocks; its icon is the brick block.
 */
public final class NamedTypeKey extends EventType {
    public NamedTypeKey(int ordinal, String name) {
        super(ordinal, name);
    }

    @Override
    public final Item getHandler() {
        return Item.fromSource(Blocks.brick);
    }
}
