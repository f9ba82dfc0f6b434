package unnamed;

/**
 * Block whose isOpaque, isVisible and isSolid all return false; every instance is
 * constructed with powered set.
 */
public final class NonReactiveEntity extends Block
{

    public NonReactiveEntity(ColorCode state)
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
    public final boolean isSolid()
    {
        return false;
    }

    private Object materialRef;
    private NonReactiveEntity property;
    private Object tag;
    private MaterialTier link;
    private Object blockTypeUnused;
    private Object group;
}
