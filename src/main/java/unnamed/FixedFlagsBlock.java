/*
 * A Block built from a ColorCode that reports itself as not visible, not opaque and not solid.
 */
package unnamed;

public final class FixedFlagsBlock extends Block
{
    public FixedFlagsBlock(ColorCode state) {
        super(state);
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public final boolean isOpaque() {
        return false;
    }

    @Override
    public final boolean isSolid() {
        return false;
    }

}
