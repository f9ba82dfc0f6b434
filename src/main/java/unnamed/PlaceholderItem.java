package unnamed;

/**
 * The creative tab that shows the player's own inventory; its icon is the chest.
 */
public final class PlaceholderItem extends EventType {
    public PlaceholderItem(int ordinal, String name) {
        super(ordinal, name);
    }

    @Override
    public final Item getHandler() {
        return Item.fromSource(Blocks.chest);
    }
}
