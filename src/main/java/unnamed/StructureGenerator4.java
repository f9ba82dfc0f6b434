/*
 * Uploads a single 1 by 1 pixel texture, built from the value -1, to the texture tied to this
 * object, without reading the data source it is given.
 */
package unnamed;

public final class StructureGenerator4 extends DisplayListHolder
{
    private Slot blockState;
    private PieceFactory featureConfig;
    private ResourceRegistry featureStep;

    @Override
    public final void writeTo(final DataSource2 dataSource2) {
        final int[] createFilledPixels = TextureUploader.createFilledPixels(1, -1);
        TextureUploader.uploadTextureData(TextureUploader.getOrCreateTexture(this), createFilledPixels, 1, 1, false, false);
    }
}
