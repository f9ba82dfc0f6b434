/*
 * Declares a resource source that can reload, check a path, give its base path and open a path as
 * an InputStream.
 */
package unnamed;

import java.io.InputStream;

public interface ResourceLoader {
    
    void reload();
    
    boolean containsPath(String path);
    
    String getBasePath();
    
    InputStream openStream(String path);
}
