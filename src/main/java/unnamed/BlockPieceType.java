package unnamed;

public final class BlockPieceType extends EventType
{
    public BlockPieceType(final int n, final String s) {
        super(n, s);
    }
    
    @Override
    public final Projectile getHandler() {
        return Projectile.fromSource(Blocks.goldenRail);
    }
}
