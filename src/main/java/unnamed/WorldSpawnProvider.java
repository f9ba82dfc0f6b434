/*
 * Block with two variants chosen by metadata 0 and 1. Each variant has its own icon, looked up by
 * name in register, its own color code, and its own item stack in the sub-block list. Drops keep
 * the metadata, so the item variant survives breaking. The icon fields stay null until register
 * has run.
 */
package unnamed;

import java.util.List;

public final class WorldSpawnProvider extends TunnelBlock {

    private Object spawnSettings;
    private static BlockStateValue defaultBiome;
    private static BlockStateValue alternateBiome;
    private Object spawnEntries;
    public static String[] ENTRY_KEYS = {Strings.VALUES[756], StringConstants.VALUES[346]};

    @Override
    public final BlockStateValue getSubItem(int side, int meta) {
        // Any meta other than 1, including out-of-range values, gets the default icon, and the
        // side is ignored.
        if (meta == 1) {
            return alternateBiome;
        }
        return defaultBiome;
    }

    @Override
    public final void register(KeyedLookup lookup) {
        defaultBiome = lookup.resolve(Strings.VALUES[321]);
        alternateBiome = lookup.resolve(StringTable.VALUES[474]);
    }

    @Override
    public final int damageDropped(int meta) {
        return meta;
    }

    @Override
    public final ColorCode getStateForMeta(int index) {
        if (index == 1) {
            return ColorCode.colorSlot10;
        }
        return ColorCode.colorSlot2;
    }

    @Override
    public final void getSubBlocks(Item item, List list) {
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
    }

}
