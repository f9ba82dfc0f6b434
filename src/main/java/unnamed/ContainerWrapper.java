package unnamed;

/**
 * A plain full block of metal or gem whose map colour is chosen by its maker.
 */
public class ContainerWrapper extends Block3
{
    private ColorCode color;

    public ContainerWrapper(ColorCode color)
    {
        super(Block.sealedComponent);
        this.color = color;
    }

    @Override
    public final ColorCode getStateForMeta(int meta)
    {
        // The same colour for every meta value.
        return this.color;
    }
}
