/*
 * A block on top of ContainerWrapper that reports itself as an opaque cube and gives off light
 * value 15. Its constructor sets interpolator to EventType.PROGRESS.
 */
package unnamed;

public final class GlowingBlock extends ContainerWrapper
{
    private Block mapColor;
    private RandomMaskLayer sound3;
    private Object material7;
    private CreatureModel2 harvest;

    public GlowingBlock(ColorCode color)
    {
        super(color);
        this.interpolator = EventType.PROGRESS;
    }

    @Override
    public final boolean isOpaqueCube()
    {
        return true;
    }

    @Override
    public final int getLightValue()
    {
        return 15;
    }
}
