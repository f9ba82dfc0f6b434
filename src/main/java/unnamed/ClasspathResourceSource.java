/*
 * Resource loader that opens named streams from the classpath and reports the engine's shared base
 * path.
 */
package unnamed;

import java.io.InputStream;

public class ClasspathResourceSource implements ResourceLoader
{
    private EnumOrdinalMap8 loader;
    
    @Override
    public final InputStream openStream(final String name) {
        // A name without a leading slash resolves relative to this class's package. A missing
        // resource yields null.
        return ClasspathResourceSource.class.getResourceAsStream(name);
    }
    
    @Override
    public final void reload() {
    }
    
    @Override
    public final String getBasePath() {
        return GameEngine.basePath;
    }
    
    @Override
    public final boolean containsPath(final String s) {
        // Reports false for every path, whether or not openStream can open it.
        return false;
    }
}
