/*
 * Defines a non-opaque block, named from a fixed string, that drops nothing, uses render pass 0
 * and reports a tile entity. The constructor forwards the given block and flag to NamedBlock and
 * sets interpolator to EventType.NONE.
 */
package unnamed;

import java.util.Random;

public final class StubLayer extends NamedBlock
{
    public StubLayer(Block component2, boolean flag)
    {
        super(Strings.strings[331], component2, flag);
        StubLayer self = this;
        this.interpolator = EventType.NONE;
    }

    @Override
    public final int quantityDropped(Random random)
    {
        // The random source is ignored; the count is always 0.
        return 0;
    }

    @Override
    public final int getRenderPass()
    {
        return 0;
    }

    @Override
    public final boolean hasTileEntity()
    {
        return true;
    }

    @Override
    public final boolean isOpaqueCube()
    {
        return false;
    }

    private StringPair settings;
    private DelegatingHandler seedSource;
}
