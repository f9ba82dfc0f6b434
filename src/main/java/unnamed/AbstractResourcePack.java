/*
 * Provides a file-backed resource pack whose subclasses supply only two lookups by name:
 * hasResource and getInputStreamByName. The final methods turn a ResourceLocation into a name
 * string through formatLocation and pass it to those lookups. Metadata is read by parsing a whole
 * stream as one JSON object and handing one named section to a GsonConfigReader. The pack image is
 * loaded, shrunk to 64 by 64 when larger, and replaced by the default pack's image when reading
 * fails.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractResourcePack implements ResourcePack {
    private static Logger logger = LogManager.getLogger();
    private PumpkinHeadRenderer packMetadata;
    private TooltipLayout resourceIndex;
    public File packFile;
    private static int imageMaxSize = 64;

    public AbstractResourcePack(File file) {
        this.packFile = file;
    }

    public final void logWarning(String s) {
        // Fills the two format arguments with the message and this pack's file, so each warning
        // shows which pack it came from.
        logger.warn(StringTable4.constants[569], new Object[]{s, this.packFile});
    }

    @Override
    public final String getPackName() {
        // Only the last name element of packFile is returned, with no parent directory.
        return this.packFile.getName();
    }

    /**
     * Any RuntimeException raised while reading or parsing is rethrown as JsonParseException,
     * including a root that is not a JSON object. Closing the reader in the finally block also
     * closes the given stream, and closeQuietly tolerates a reader that was never created.
     */
    public static PanelListener
    parseMetadata(GsonConfigReader serializer, InputStream stream, String sectionName) {
        BufferedReader reader = null;
        JsonObject json;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(stream, Charsets.UTF_8));
            json = new JsonParser().parse(reader).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new JsonParseException(e);
        } finally {
            IOUtils.closeQuietly(reader);
        }

        // Runs outside the try block, so exceptions from the serializer pass through without being
        // wrapped.
        return serializer.readSection(sectionName, json);
    }

    @Override
    public final BufferedImage getPackImage() {
        try {
            InputStream stream = this.getInputStreamByName(StringConstants2.constantStrings[304]);
            BufferedImage image;
            try {
                image = ImageIO.read(stream);
            } finally {
                // Closes the stream before any size checks, so every return path below has already
                // released it.
                IOUtils.closeQuietly(stream);
            }
            if (image == null) {
                // ImageIO.read gives null when no installed reader recognizes the data.
                return null;
            } else {
                // Both sides must be at most 64 for the image to be kept as is: 64x32 is returned
                // unchanged, but 128x32 is stretched to 64x64 and loses its aspect ratio.
                if (image.getWidth() <= 64 && image.getHeight() <= 64) {
                    logger.info(StringTable4.constants[571] + image.getWidth());
                    return image;
                } else {
                    logger.info(StringTable4.constants[570] + image.getWidth()
                            + LocaleStrings.strings[396] + 64);
                    // Image type 2 is BufferedImage.TYPE_INT_ARGB, so transparency in the source
                    // survives the scaling.
                    BufferedImage scaled = new BufferedImage(64, 64, 2);
                    Graphics graphics = scaled.getGraphics();
                    graphics.drawImage(image, 0, 0, 64, 64, null);
                    graphics.dispose();
                    return scaled;
                }
            }
        } catch (IOException e) {
            // A failed read falls back to the default pack's image rather than returning null.
            return Config.getDefaultResourcePack().getPackImage();
        }
    }

    @Override
    public final InputStream
    openStream(ResourceLocation location) throws FileNotFoundException {
        return getInputStreamByName(formatLocation(location));
    }

    public abstract boolean hasResource(String name);

    public abstract InputStream getInputStreamByName(String name);

    @Override
    public final boolean containsResource(ResourceLocation location) {
        return hasResource(formatLocation(location));
    }

    private static String
    formatLocation(ResourceLocation location) {
        // The format string is filled with a fixed prefix, then the location's namespace, then its
        // path; hasResource and getInputStreamByName receive names in this form.
        return String.format(StringTable4.constants[568],
                LiteralStrings.strings[816], location.namespace, location.path);
    }

    @Override
    public final PanelListener
    getResource(GsonConfigReader serializer, String sectionName) {
        // Reads the stream with a fixed name, not a formatted location, and parses it through
        // parseMetadata.
        return parseMetadata(serializer, getInputStreamByName(
                Strings.strings[6]),
                sectionName);
    }
}
