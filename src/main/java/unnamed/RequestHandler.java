/*
 * Refreshes the shared color table from one fixed image whenever a resource source reports an
 * update.
 */
package unnamed;

import java.io.IOException;

/**
 * Loads the pixels of the image at requestLocation into {@link ColorLookup}.
 */
public final class RequestHandler implements Callback2 {

    private DirectionalMover trackedPattern;
    private AttributeValues backing;
    private ResourceDeserializer entryList;
    private RecordWriter target;
    private static ResourceLocation requestLocation = new ResourceLocation(Strings.strings[613]);

    @Override
    public final void onUpdate(DataSource2 source) {
        try {
            ColorLookup.setTable(TextureUtils.readImageData(source, requestLocation));
            return;
        }
        catch (IOException e) {
            // A failed read leaves the previous color table in place and is not reported.
            return;
        }
    }
}
