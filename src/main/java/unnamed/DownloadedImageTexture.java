/*
 * Loads a texture image from a local cache file or, failing that, from a URL on a daemon
 * background thread, passing it through an optional filter. writeTo tries the cache first and
 * starts a loader thread only when none exists yet and the cache file is absent or fails to read.
 * downloadImage fetches over HTTP through the window's proxy, writes the bytes to the cache file
 * when one is set, and hands the result to setImage. loaded stays null until an attempt ends, then
 * records whether an image was obtained. getSize uploads the image into the texture the first time
 * it is called after an image exists.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DownloadedImageTexture extends TextureLoader2 {

    private static AtomicInteger threadCounter = new AtomicInteger(0);
    private Thread loaderThread;
    public BufferedImage image;
    public static Runtime runtime = Runtime.getRuntime();
    private File cacheFile;
    /**
     * Three states: null while no attempt has finished, then true or false depending on whether an
     * image was produced.
     */
    public Boolean loaded = null;
    public boolean downloadEnabled = false;
    private GlintLayer glintLayer;
    /**
     * Guards getSize so the image is uploaded only once.
     */
    private boolean loadStarted;
    private ImageFilter filter;
    private String url;
    private static Logger logger = LogManager.getLogger();
    private TextLabel2 modLogo;

    @Override
    public final void writeTo(DataSource2 dataSource) {
        // The location's own resource is written through the superclass only while no image has
        // been set.
        if (this.image == null && this.location != null) {
            super.writeTo(dataSource);
        }
        // A non-null thread means a download was already started, so later calls do nothing here.
        if (this.loaderThread == null) {
            if (this.cacheFile != null && this.cacheFile.isFile()) {
                logger.debug(StringConstants2.constantStrings[81], new Object[]{this.cacheFile});
                try {
                    this.image = ImageIO.read(this.cacheFile);
                    if (this.filter != null) {
                        // Going through setImage also resets the filter and sets loaded.
                        this.setImage(this.filter.apply(this.image));
                    }
                    // Once the cached image is in place, loaded is set and the scaler's source
                    // reference is dropped; returning skips the download.
                    this.releaseImage();
                    return;
                } catch (IOException ioexception) {
                    logger.error(StringConstants2.constantStrings[82] + this.cacheFile, ioexception);
                }
            }
            this.startLoaderThread();
        }
    }

    public final void setImage(BufferedImage bufferedimage) {
        this.image = bufferedimage;
        if (this.filter != null) {
            this.filter.reset();
        }
        this.loaded = !(this.image == null);
    }

    private void releaseImage() {
        this.loaded = !(this.image == null);
        if (this.filter instanceof PowerOfTwoScaler) {
            ((PowerOfTwoScaler) this.filter).sourceFactory = null;
        }
    }

    private void startLoaderThread() {
        this.loaderThread = new ImageDownloadThread(this, StringConstants2.constantStrings[83] + threadCounter.incrementAndGet());
        // As a daemon, a pending download does not keep the JVM running on exit.
        this.loaderThread.setDaemon(true);
        this.loaderThread.start();
    }

    public DownloadedImageTexture(File file, String s, ResourceLocation location, ImageFilter imagefilter) {
        super(location);
        this.cacheFile = file;
        this.url = s;
        this.filter = imagefilter;
    }

    @Override
    public final int getSize() {
        if (!this.loadStarted && this.image != null) {
            this.loadStarted = true;
            if (this.location != null) {
                // The existing texture is released before the new image is uploaded into it.
                this.releaseTexture();
            }
            TextureUtils.uploadImageDefault(super.getSize(), this.image);
        }
        return super.getSize();
    }

    /**
     * True only when downloading is enabled, the window's proxy is direct or SOCKS, and the URL
     * starts with a fixed prefix from the string table; an HTTP proxy, for instance, returns
     * false.
     */
    public static boolean shouldDownload(DownloadedImageTexture texture) {
        DisplayWindow displaywindow;
        Proxy proxy;
        if (!texture.downloadEnabled) {
            return false;
        }
        Proxy.Type proxy_type = (proxy = (displaywindow = DisplayWindow.getInstance()).proxy).type();
        if (proxy_type != Proxy
                .Type.DIRECT && proxy_type != Proxy.Type.SOCKS) {
            return false;
        }
        return texture.url.startsWith(StringTable5.strings[120]);
    }

    public static void downloadImage(DownloadedImageTexture texture) {
        ClassResource classresource;
        byte[] abyte0;
        try {
            DisplayWindow displaywindow = DisplayWindow.getInstance();
            HttpRequest httprequest = StateRenderer.createRequest(texture.url, displaywindow.proxy);
            // Only 2xx responses are used
            if ((classresource = StateRenderer.execute(httprequest)).version / 100 != 2) {
                // Integer division maps, say, 404 to 4, so the method returns here; the finally
                // block still runs and sets loaded to false.
                return;
            }
            abyte0 = classresource.data;
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
            BufferedImage readImage;
            if (texture.cacheFile != null) {
                // With a cache file set, the bytes are written there first and the image is read
                // back from that file, so the cache is filled as part of the download.
                FileUtils.copyInputStreamToFile(bytearrayinputstream, texture.cacheFile);
                readImage = ImageIO.read(texture.cacheFile);
            } else {
                readImage = IconCategory.readImage(bytearrayinputstream);
            }
            BufferedImage bufferedImage = readImage;
            if (texture.filter != null) {
                bufferedImage = texture.filter.apply(readImage);
            }
            texture.setImage(bufferedImage);
        } catch (Exception e) {
            // Any failure is logged rather than thrown, leaving the image unset.
            logger.error(StringTable3.literals[975] + e.getClass().getName() + StringTable2.constants[270] + e.getMessage());
        } finally {
            // Runs on success, early return and exception alike, so loaded is never left null once
            // an attempt ends.
            texture.releaseImage();
        }
    }

    public static String getUrl(DownloadedImageTexture downloadedImageTexture) {
        return downloadedImageTexture.url;
    }

    public static File getCacheFile(DownloadedImageTexture downloadedImageTexture) {
        return downloadedImageTexture.cacheFile;
    }

    public static ImageFilter getFilter(DownloadedImageTexture downloadedImageTexture) {
        return downloadedImageTexture.filter;
    }

    public static Logger getLogger() {
        return logger;
    }

    public static void releaseImageFor(DownloadedImageTexture downloadedImageTexture) {
        downloadedImageTexture.releaseImage();
    }
}
