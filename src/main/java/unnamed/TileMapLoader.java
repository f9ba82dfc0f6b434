/*
 * Item whose use creates and registers a new map data entry centred near the player, consumes one
 * from the held stack, and gives the player the resulting map item.
 */
package unnamed;

public final class TileMapLoader extends Item
{
    private Object strings;
    private EntryArray assets;

    @Override
    public final ItemStack resolve(final ItemStack stack, final AbstractWorld world, final AbstractCombatEntity player) {
        final ItemStack mapStack = new ItemStack(DropTypes.defaultItem, 1, world.lookupId(StringTable3.literals[257]));
        final StringBuilder append = new StringBuilder().append(CrashMessages.strings[549]);
        final String string = append.append(mapStack.itemDamage).toString();
        final MapData mapData = new MapData(string);
        world.put(string, mapData);
        mapData.scale = 0;
        // Snap the map centre to the grid for the current scale
        final int n2 = 128 * (1 << mapData.scale);
        mapData.centerX = (int)(Math.round(player.posX / n2) * n2);
        mapData.centerZ = (int)(Math.round(player.posZ / n2) * n2);
        mapData.dimension = (byte)world.worldSettings.dimensionId;
        mapData.unlimitedTracking = true;
        --stack.count;
        if (stack.count <= 0) {
            // When the last item is used up the new map replaces the held stack outright.
            return mapStack;
        }
        if (!player.inventory2.insertStack(mapStack.copy())) {
            player.dropItem(mapStack);
        }
        return stack;
    }

    public TileMapLoader() {
        super();
        this.parent = EventType.ROOT;
    }
}
