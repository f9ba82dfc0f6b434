package unnamed;

/**
 * Block whose isOpaque, isVisible and isReplaceable all return false; every instance is
 * constructed with powered set.
 */
public final class NonReactiveEntity extends Block
{

    public NonReactiveEntity(BlockState state)
    {
        super(state);
        powered = true;
    }

    @Override
    public final boolean isOpaque()
    {
        return false;
    }

    @Override
    public final boolean isVisible()
    {
        return false;
    }

    @Override
    public final boolean isReplaceable()
    {
        return false;
    }

    private MaterialRef materialRef;
    private MaterialProperty property;
    private MaterialTag tag;
    private MaterialLink link;
    private PlainBlockType blockTypeUnused;
    private MaterialGroup group;
}
