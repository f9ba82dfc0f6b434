/*
 * Fetches the image for one DownloadedImageTexture request on its own thread. After logging the
 * URL and cache file, it either hands the request to downloadImage when shouldDownload says so, or
 * opens an HTTP connection through the DisplayWindow instance's proxy. A 2xx body is saved to the
 * cache file and decoded back from it, or decoded straight from the stream when there is no cache
 * file. It then passes through the request's optional filter and is stored with setImage.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;

public final class ImageDownloadThread extends Thread
{
    private DownloadedImageTexture request;
    
    public ImageDownloadThread(final DownloadedImageTexture request, final String name) {
        super(name);
        this.request = request;
    }
    
    @Override
    public final void run() {
        // Starts as null so the finally block can tell whether a connection was ever opened.
        HttpURLConnection httpurlconnection = null;
        DownloadedImageTexture.getLogger().debug(StringTable3.literals[974], new Object[] { DownloadedImageTexture.getUrl(request), DownloadedImageTexture.getCacheFile(request) });
        if(DownloadedImageTexture.shouldDownload(request)) {
            DownloadedImageTexture.downloadImage(request);
            return;
        }
        try {
            final DisplayWindow minecraft = DisplayWindow.getInstance();
            httpurlconnection = (HttpURLConnection)new URL(DownloadedImageTexture.getUrl(request)).openConnection(minecraft.proxy);
            httpurlconnection.setDoInput(true);
            httpurlconnection.setDoOutput(false);
            httpurlconnection.connect();
            // Integer division keeps only the status class, so any code from 200 to 299 passes
            // and, for example, 404 / 100 = 4 stops here.
            if (httpurlconnection.getResponseCode() / 100 != 2) {
                if (httpurlconnection.getErrorStream() != null) {
                    // The error body is read through and its bytes are discarded; no image is set
                    // for this request.
                    Config.readAllBytes(httpurlconnection.getErrorStream());
                }
                return;
            }
            BufferedImage bufferedimage;
            if (DownloadedImageTexture.getCacheFile(request) != null) {
                // The cache file receives the raw bytes as sent, before any filter runs, and the
                // image is then decoded from that file.
                FileUtils.copyInputStreamToFile(httpurlconnection.getInputStream(), DownloadedImageTexture.getCacheFile(request));
                bufferedimage = ImageIO.read(DownloadedImageTexture.getCacheFile(request));
            }
            else {
                bufferedimage = ImageIO.read(httpurlconnection.getInputStream());
            }
            if (DownloadedImageTexture.getFilter(request) != null) {
                bufferedimage = DownloadedImageTexture.getFilter(request).apply(bufferedimage);
            }
            request.setImage(bufferedimage);
        }
        catch (Exception exception) {
            // Any failure while connecting, copying, decoding or filtering is logged with its
            // class name and message, and no image is set.
            DownloadedImageTexture.getLogger().error(StringTable3.literals[975] + exception.getClass().getName() + Strings.values[270] + exception.getMessage());
            return;
        }
        finally {
            // This runs on success, bad status and exception alike, so releaseImageFor follows
            // every attempt that entered the try.
            if (httpurlconnection != null) {
                httpurlconnection.disconnect();
            }
            DownloadedImageTexture.releaseImageFor(request);
        }
    }
}
