/*
 * Subclasses EventType, passing constructor arguments straight through and returning the golden
 * rail block's Item as its handler.
 */
package unnamed;

public final class BlockPieceType extends EventType
{
    public BlockPieceType(final int n, final String s) {
        super(n, s);
    }
    
    @Override
    public final Item getHandler() {
        return Item.fromSource(Blocks.goldenRail);
    }
}
