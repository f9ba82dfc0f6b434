/*
 * Block item built with the same block as both block arguments and the texture names from
 * LadderBlock3, whose count scales the input by four.
 */
package unnamed;

public final class PackedIntStyle extends MultiKindBlockItem {
    private EnvironmentSettings environment;
    private DataEntry profileEntry;
    private ReorderableListItem listItem;
    private PathNode gridPoint;

    public PackedIntStyle(Block3 block) {
        super(block, block, LadderBlock3.textureNames);
    }

    @Override
    public final int getCount(int value) {
        // Shifting left by two multiplies by four, so 3 gives 12; large values wrap past the int
        // range.
        return value << 2;
    }
}
