/*
 * Reads an image from the stored path and uploads it with two flags read from a JSON resource
 * beside it. writeTo releases the held texture, opens the image, gets FilterSettings from
 * loadConfig through the shared static configReader, and passes those flags with getSize() to the
 * upload. Any failure leaves writeTo unchecked through rethrow.
 */
package unnamed;

import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public final class ImageLoadTask extends DisplayListHolder
{
    private AnchorUtil pickService;
    private StackSlot slot;
    private String path;
    private DropCountBlock dropCount;
    /**
     * Gson object for loading metadata
     */
    private static GsonConfigReader configReader;

    static
    {
        // Each adapter is registered against the class it reads, so readSection can return a typed
        // object for a named section; this setup runs once, when the class loads.
        GsonConfigReader gsonConfigReader = new GsonConfigReader();
        gsonConfigReader.registerAdapter(new IntListJsonAdapter(), FilterSettings.class);
        gsonConfigReader.registerAdapter(new CurveDeserializer(), VectorData.class);
        gsonConfigReader.registerAdapter(new EntryListSerializer(), NodeGroup.class);
        gsonConfigReader.registerAdapter(new OwnedLevelJsonAdapter(), PackMetadata.class);
        gsonConfigReader.registerAdapter(new EntryMapDeserializer(), CollectionHolder.class);
        configReader = gsonConfigReader;
    }

    public ImageLoadTask(String path)
    {
        this.path = path;
    }

    private FilterSettings loadConfig()
    {
        // The settings resource is the image path plus a fixed suffix; this local shadows the
        // field of the same name.
        String path = this.path+ StringTable3.literals[514];
        String sectionName = ClientStrings.stringTable[1023];
        InputStream stream = GameEngine.openStream(path);

        if (stream != null)
        {
            GsonConfigReader gsonConfigReader = configReader;
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

            FilterSettings object;

            try
            {
                object = (FilterSettings)gsonConfigReader.readSection(sectionName, (new JsonParser()).parse(reader).getAsJsonObject());

                if (object != null)
                {
                    return object;
                }

                // A missing section gives null, which is replaced by both flags off and an empty
                // list. The same default is returned when the stream is absent or parsing throws.
                return new FilterSettings(false, false, new ArrayList());
            }
            catch (RuntimeException runtimeexception)
            {
                // Parse errors are only logged, so bad settings never stop the image from loading.
                ShaderLogger.warn(StringTable5.strings[685] + path);
                ShaderLogger.warn(Strings.values[3] + runtimeexception.getClass().getName() + Strings.values[270] + runtimeexception.getMessage());
            }
            finally
            {
                IOUtils.closeQuietly(reader);
                IOUtils.closeQuietly(stream);
            }
        }

        return new FilterSettings(false, false, new ArrayList());
    }

    @Override
    public final void writeTo(DataSource2 source)
    {
        try
        {
            // releaseTexture runs before the stream is opened, so it still happens when the file
            // turns out to be missing.
            this.releaseTexture();
            InputStream stream = GameEngine.openStream(this.path);

            if (stream == null)
            {
                throw new FileNotFoundException(StringTable5.strings[684] + this.path);
            }

            try
            {
                BufferedImage image = IconCategory.readImage(stream);
                FilterSettings settings = this.loadConfig();
                int size = this.getSize();
                boolean flag = settings.enabled;
                TextureUtils.uploadImage(size, image, flag, settings.visible);
            }
            finally
            {
                IOUtils.closeQuietly(stream);
            }
        }
        catch (Throwable throwable)
        {
            // Catching Throwable also covers the FileNotFoundException above, which rethrow passes
            // on unchanged without wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased and never checked, so the original throwable is thrown as it is.
        // The RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }

}
