package unnamed;

/**
 * Declares only private fields and adds no behaviour to BoundedPieceBase.
 */
public final class RenderSlot extends BoundedPieceBase {
    private NamedRegistration shader;
    private OptionsScreen10 lighting;
    private JarClassLoader model;
    private WorkerThread2 texture;
    private static Class cachedClass;
}
