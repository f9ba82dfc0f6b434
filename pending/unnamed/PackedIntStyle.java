package unnamed;

public final class PackedIntStyle extends SelectionList2 {
    private EnvironmentSettings environment;
    private DataEntry profileEntry;
    private ReorderableListItem listItem;
    private GridPoint gridPoint;

    public PackedIntStyle(Block2 block) {
        super(block, block, RenderContext.textureNames);
    }

    @Override
    public final int getCount(int value) {
        return value << 2;
    }
}
