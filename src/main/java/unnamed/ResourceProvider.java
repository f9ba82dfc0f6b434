/*
 * A source that can open an input stream, report whether it is available, and look up resources by
 * name.
 */
package unnamed;

import java.io.InputStream;

public interface ResourceProvider {
   InputStream openStream();

   boolean isAvailable();

   PanelListener getResource(String name);
}
