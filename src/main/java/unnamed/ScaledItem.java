/*
 * Renderer that gives every entity the same texture location, built once in the static
 * initializer, so getEntityTexture ignores its argument; the constructor only forwards the model
 * and shadow size.
 */
package unnamed;

public final class ScaledItem extends FishingLineRenderer
{
    private static ResourceLocation defaultIcon;
    private ChunkPair material;
    private Object category;
    private CorridorPiece tier;
    private ServerLoginHandler weight;
    private Slot slot;

    @Override
    public final ResourceLocation getEntityTexture( final Entity entity )
    {
        return ScaledItem.defaultIcon;
    }

    public ScaledItem( final ModelPartBase modelPartBase, final float shadowSize )
    {
        super( modelPartBase, shadowSize );
    }

    static
    {
        ScaledItem.defaultIcon = new ResourceLocation( StringTable.strings[ 389 ] );
    }
}
