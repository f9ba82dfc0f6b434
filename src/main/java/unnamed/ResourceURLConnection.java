/*
 * Acts as a URLConnection that ignores its URL's contents and serves getInputStream from the
 * shared DisplayWindow's resource manager.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class ResourceURLConnection extends URLConnection {
    private ResourceStreamHandler resourcePack;

    public ResourceURLConnection(ResourceStreamHandler resourcePack, URL url) {
        super(url);
        this.resourcePack = resourcePack;
    }

    @Override
    public final void connect() {
    }

    @Override
    public final InputStream getInputStream() throws IOException {
        DisplayWindow minecraft = DisplayWindow.getInstance();
        // Reads through the shared DisplayWindow instance's resource manager using the handler's
        // location.
        return minecraft.resourceManager.getSource(this.resourcePack.parent)
                .openStream();
    }
}
