/*
 * Declares a final BoundedPieceBase subclass that holds only private fields and has no methods.
 */
package unnamed;
import java.net.URLClassLoader;

public final class RenderSlot extends BoundedPieceBase {
    private CacheEntry shader;
    private OptionsScreen10 lighting;
    private URLClassLoader model;
    private WorkerThread2 texture;
    private static Class cachedClass;
}
