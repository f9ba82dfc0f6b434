package unnamed;

/**
 * Starts hidden: the constructor clears the visible flag inherited from ModelPartBase.
 */
public final class SessionState2 extends ModelPartBase {
    private BaseRecord loader;
    private AppController parser;
    private StateRenderer renderer;
    private PlayerStateHolder writer;
    private CompressedPointList reader;

    public SessionState2() {
        visible = false;
    }
}
