package unnamed;

public final class RenderState
{
    private int vertexCount;
    private ClientPacketHandler vertexBuffer;
    private PageListScreen indexBuffer;
    private int offset;
    /**
     * Each new instance starts with its own BlendState rather than a shared one.
     */
    public BlendState blendState = new BlendState(3042);
    private TimedSlotRenderer textureState;
    private int listIndex;
    private int lightingFlags;

    public RenderState()
    {
    }

    // The byte argument is ignored; same as the default constructor
    public RenderState(byte ignored)
    {
        this();
    }
}
