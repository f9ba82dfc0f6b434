/*
 * URL stream handler tied to a ResourceLocation; each openConnection call returns a new
 * ResourceURLConnection built from this handler and the URL.
 */
package unnamed;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class ResourceStreamHandler extends URLStreamHandler
{
    public ResourceLocation parent;

    public ResourceStreamHandler(ResourceLocation location)
    {
        parent = location;
    }

    @Override
    public URLConnection openConnection(URL url)
    {
        return new ResourceURLConnection(this, url);
    }
}
