/*
 * Declares a source of resources: its namespaces, name and pack image, plus lookups that check
 * for, open or read resources by location or name.
 */
package unnamed;
import paulscode.sound.Source;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

public interface ResourcePack
{
    public abstract Set getNamespaces();

    public abstract PanelListener getResource(GsonConfigReader reader, String name) throws IOException;

    public abstract boolean containsResource(ResourceLocation location);

    public abstract BufferedImage getPackImage();

    /**
     * A missing resource surfaces as a checked FileNotFoundException.
     */
    public abstract InputStream openStream(ResourceLocation location) throws FileNotFoundException;

    public abstract String getPackName();
}
