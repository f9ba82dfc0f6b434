/*
 * Builds one texture by layering images. The constructor stores the resource paths in order.
 * writeTo frees the old texture and reads each non-null path through the data source. It draws
 * each layer at the origin of one ARGB canvas, then uploads the result.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ImageStitcher extends DisplayListHolder {
    private CaveCarver3 sources;
    private AbstractEntryMap entryMap;
    private PositionPacket positionPacket;
    private List paths;
    private static Logger logger = LogManager.getLogger();

    @Override
    public final void writeTo(DataSource2 dataSource) {
        this.releaseTexture();
        BufferedImage image = null;
        try {
            // draws every layer on top of the previous ones
            for (String path : (List<String>)this.paths) {
                String layerPath;
                // Null entries are skipped and do not affect the canvas size.
                if ((layerPath = path) != null) {
                    InputStream stream = dataSource.getSource(new ResourceLocation(layerPath)).openStream();
                    BufferedImage layer;
                    try {
                        layer = ImageIO.read(stream);
                    } finally {
                        // The stream is closed in finally, so it is released even when decoding
                        // throws.
                        stream.close();
                    }
                    if (image == null) {
                        // The canvas takes the size of the first layer read; if that is 16x16, a
                        // later 32x32 layer shows only its top-left 16x16.
                        image = new BufferedImage(layer.getWidth(), layer.getHeight(), BufferedImage.TYPE_INT_ARGB);
                    }
                    image.getGraphics().drawImage(layer, 0, 0, null);
                }
            }
        }
        catch (IOException e) {
            ImageStitcher.logger.error(StringTable.strings[981], e);
            // After a read failure nothing is uploaded, and the old texture has already been
            // released.
            return;
        }
        TextureUtils.uploadImageDefault(this.getSize(), image);
    }

    public ImageStitcher(final String... layerPaths) {
        this.paths = Lists.newArrayList(layerPaths);
    }
}
