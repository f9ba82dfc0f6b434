/*
 * A block item whose getCount reports seven for every metadata value passed in.
 */
package unnamed;

public final class FixedValueLayer extends BlockItem
{
    private AssetIndex index;
    private MenuButtonPanel panel;

    public FixedValueLayer(Block3 block)
    {
        super(block);
    }

    @Override
    public final int getCount(int meta)
    {
        return 7;
    }
}
