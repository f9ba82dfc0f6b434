package unnamed;

/**
 * An item that shows a map. Holders of such an item are sent the map's data.
 */
public class MapItemBase extends Item {
    @Override
    public boolean isMap() {
        return true;
    }

    /** The packet that brings the player's copy of the map up to date, or null when none is due. */
    public Packet2 loadMapData(ItemStack stack, AbstractWorld world, AbstractCombatEntity player) {
        return null;
    }
}
