/*
 * Gives a block sixteen variants indexed by metadata, each resolved at registration from the
 * description id, a string-table entry and a name chosen by the inverted low nibble.
 */
package unnamed;

import java.util.List;

public final class PaletteCubeBuilder extends Block3 {

    private BlockWallMountedPlate soundRegistry;
    private Object options;
    private BlockStateValue[] stateArray;
    private EntryArray structureHolder;

    public PaletteCubeBuilder(final Block component2) {
        super(component2);
        this.interpolator = EventType.DEFAULT;
    }

    @Override
    public final int damageDropped(final int n) {
        // Keeps the metadata as the dropped item's damage, so a variant drops as itself.
        return n;
    }

    @Override
    public final BlockStateValue getSubItem(final int n, final int n2) {
        // Reads the array filled by register, wrapping n2 by its length, 16; before register runs,
        // the array is unset.
        return this.stateArray[n2 % this.stateArray.length];
    }

    @Override
    public final ColorCode getStateForMeta(final int n) {
        return ColorCode.byIndex(n);
    }

    @Override
    public final void register(final KeyedLookup mod) {
        this.stateArray = new BlockStateValue[16];
        for (int i = 0; i < this.stateArray.length; ++i) {
            // Icon names run backwards: slot 0 takes name 15 and slot 15 takes name 0.
            this.stateArray[i] = mod.resolve(this.getDescriptionId() + Strings.stringTable[670] + DyeItem.cloudNames[flipNibbleIndex(i)]);
        }
    }

    public static int flipNibble(final int n) {
        return flipNibbleIndex(n);
    }

    public static int flipNibbleIndex(final int n) {
        // Inverts the low four bits and drops the rest, for example 3 to 12 and 16 to 15.
        return ~n & 0xF;
    }

    @Override
    public final void getSubBlocks(final Item projectile, final List list) {
        // One stack per metadata value from 0 to 15, matching the sixteen variants.
        for (int i = 0; i < 16; ++i) {
            list.add(new ItemStack(projectile, 1, i));
        }
    }
}
