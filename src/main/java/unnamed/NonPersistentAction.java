/*
 * A block type built from a ColorCode that reports itself as not opaque.
 */
package unnamed;

public final class NonPersistentAction extends Block
{

    public NonPersistentAction(ColorCode colorcode)
    {
        super(colorcode);
    }

    @Override
    public final boolean isOpaque()
    {
        return false;
    }
}
