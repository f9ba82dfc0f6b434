package unnamed;

public abstract class DisplayListHolder implements DataSerializable
{
    private int textureId;
    public IntTriple position;

    public DisplayListHolder()
    {
        // -1 until a texture id has been allocated
        textureId = -1;
    }

    @Override
    public final IntTriple getRenderModel()
    {
        return TextureUploader.getOrCreateTexture(this);
    }

    @Override
    public int getSize()
    {
        // The id is allocated lazily on first request.
        if (textureId == -1)
            textureId = TextureUtils.genTexture();
        return textureId;
    }

    public final void releaseTexture()
    {
        // The uploader is told even when no id was allocated. Resetting to -1 means a later
        // getSize allocates a new one.
        TextureUploader.releaseTexture(this, textureId);
        if (textureId != -1)
        {
            TextureUtils.deleteTexture(textureId);
            textureId = -1;
        }
    }
}
