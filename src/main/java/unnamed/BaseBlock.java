package unnamed;

/**
 * A torch-like block: thin, not a full cube, drawn with the torch model.
 */
public class BaseBlock extends Block3
{
    public BaseBlock()
    {
        super(Block.torchComponent);
    }

    @Override
    public final boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public final boolean isFullCube()
    {
        return false;
    }

    @Override
    public final int getRenderType()
    {
        return 2;
    }
}
