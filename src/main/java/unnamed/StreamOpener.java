/*
 * Single-method callback that maps a path string to an input stream.
 */
package unnamed;

import java.io.InputStream;

public interface StreamOpener {

    InputStream open(String path);

}
