package unnamed;

/**
 * Starts hidden: the constructor clears the visible flag inherited from ModelBase.
 */
public final class SessionState2 extends ModelBase {
    private BaseRecord loader;
    private AppController parser;
    private StateRenderer renderer;
    private PlayerStateHolder writer;
    private CompressedPointList reader;

    public SessionState2() {
        visible = false;
    }
}
