/*
 * Builds a block with sixteen colour variants. A static block turns DyeItem colours into float RGB
 * fractions, and register fills two sixteen-entry arrays of resolved values, one per colour name.
 * Lookups that reverse the index through ~i & 0xf map 0 to 15 and 15 to 0.
 */
package unnamed;

import java.util.List;

public final class ColorTable
extends LinkedNode {

    public static BlockStateValue[] colors = new BlockStateValue[16];
    private static BlockStateValue[] inverseColors = new BlockStateValue[16];

    /**
     * The sixteen dye colours as red, green and blue fractions of 1, indexed by wool metadata,
     * which runs opposite to the dye damage order of DyeItem.colors.
     */
    public static float[][] colorTable = new float[16][3];

    static {
        for (int i = 0; i < colorTable.length; i++) {
            // For i = 2, ~2 & 0xf is 13, so wool index 2 takes dye colour 13.
            int color = DyeItem.colors[~i & 0xf];
            // Shifting by 16 and masking with 255 keeps bits 16 to 23; 255 becomes 1.0F.
            colorTable[i][0] = (float)(color >> 16 & 255) / 255.0F;
            colorTable[i][1] = (float)(color >> 8 & 255) / 255.0F;
            colorTable[i][2] = (float)(color & 255) / 255.0F;
        }
    }

    /**
     * Only the low four bits of argb count, reversed; entries stay null until register runs.
     */
    public static BlockStateValue getInverseColor(int argb) {
        return inverseColors[~argb & 0xf];
    }

    @Override
    public final int getRenderPass() {
        return 1;
    }

    @Override
    public final void register(KeyedLookup kl) {
        super.register(kl);
        for (int i = 0; i < colors.length; i++) {
            // Both arrays share index i, each key joining the description id, a separator string
            // and the colour name.
            colors[i] = kl.resolve(this.getDescriptionId() + StringTable2.entries[670] + DyeItem.cloudNames[i & 0xf]);
            inverseColors[i] = kl.resolve(this.getDescriptionId() + StringTable4.constants[913] + DyeItem.cloudNames[i & 0xf]);
        }
    }

    @Override
    public final int damageDropped(int index) {
        return index;
    }

    @Override
    public final BlockStateValue getSubItem(int variant, int index) {
        // The modulo wraps index 16 back to 0; variant is ignored.
        return colors[index % colors.length];
    }

    @Override
    public final void getSubBlocks(Item step, List outList) {
        for (int i = 0; i < colors.length; i++) {
            outList.add(new ItemStack(step, 1, i));
        }
    }

    @Override
    public final BlockStateValue getInvertedColor(int variant, int index) {
        // Index 1 becomes 14, then passes through getSubItem.
        return getSubItem(variant, ~index & 0xf);
    }

    public ColorTable() {
        super(StringTable2.entries[331], LiteralStrings.strings[242], Block.wireComponent, false);
        this.interpolator = EventType.ALERT;
    }
}
