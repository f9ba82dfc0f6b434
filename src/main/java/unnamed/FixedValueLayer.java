package unnamed;

public final class FixedValueLayer extends FluidFlowBlock
{
    private ResourceIndex2 index;
    private MenuButtonPanel panel;

    public FixedValueLayer(Block3 block)
    {
        super(block);
    }

    /**
     * Every metadata value drops 7; meta is not read.
     */
    @Override
    public final int getCount(int meta)
    {
        return 7;
    }
}
