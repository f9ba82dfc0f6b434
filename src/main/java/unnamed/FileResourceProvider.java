/*
 * Serves resources from two sources. The first is a stream under a path built from the location's
 * namespace and path, looked up through ResourceLoader4 and then the class loader. The second,
 * used when that finds nothing, is a File from a map keyed by the location's string form.
 * Metadata, namespaces, pack name and pack image come from fixed entries, and checked I/O
 * exceptions leave openStream and getPackImage unchecked through sneakyThrow.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class FileResourceProvider implements ResourcePack {
    /**
     * Raw map from ResourceLocation.toString() keys to File values; entries are cast to File when
     * read.
     */
    private Map fileMap;

    private Biome loader;

    private static Set IMAGE_NAMES = ImmutableSet.of
            (StringTable5.strings[981], StringConstants2.constantStrings[305]);

    public FileResourceProvider(Map fileToIO) {
        fileMap = fileToIO;
    }

    @SuppressWarnings("resource")
    @Override
    public final InputStream openStream(ResourceLocation location) throws FileNotFoundException {
        try {
            InputStream inputstream = getResourceStream(location);

            // A bundled stream takes precedence, so a map entry for the same location is reached
            // only when getResourceStream returns null.
            if (inputstream != null) {
                return inputstream;
            } else {
                // backup way to get streamFile
                File file1 = (File) fileMap.get(location.toString());

                // isFile rejects a missing path or a directory, which then ends in
                // FileNotFoundException carrying the location's path.
                if (file1 != null && file1.isFile()) {
                    return new FileInputStream(file1);
                }

                throw new FileNotFoundException(location.path);
            }
        } catch (FileNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("resource")
    @Override
    public final PanelListener getResource(GsonConfigReader reader, String section) {
        // A missing map entry passes null to the FileInputStream constructor; its
        // NullPointerException, like any other RuntimeException or a missing file, yields null.
        try {
            return AbstractResourcePack.parseMetadata(reader,
                    new FileInputStream((File) fileMap.get(Strings.entries[6])), section);
        } catch (RuntimeException e) {
        } catch (FileNotFoundException e) {
        }

        return null;
    }

    @Override
    public final boolean containsResource(ResourceLocation location) {
        // Only key presence is checked here, whereas openStream also needs the mapped File to be a
        // regular file.
        return getResourceStream(location) != null || fileMap.containsKey(location.toString());
    }

    @Override
    public final Set getNamespaces() {
        return IMAGE_NAMES;
    }

    @Override
    public final String getPackName() {
        return Strings.entries[487];
    }

    @Override
    public final BufferedImage getPackImage() {
        try {
            // When checkSafely succeeds, the bytes from NativeLoader2 are used; otherwise the
            // image comes from the classpath.
            if (NativeLoader2.checkSafely(StringConstants2.constantStrings[304])) {
                return ImageIO.read(new ByteArrayInputStream(NativeLoader2.IlIlIIIlllllIlllIlllIllll(StringConstants2.constantStrings[304])));
            } else {
                ResourceLocation resourcelocation;
                // The location is built only for its path, appended to a fixed prefix;
                // try-with-resources closes the stream once ImageIO has read it.
                try (InputStream inputstream = FileResourceProvider.class.getResourceAsStream(Strings.entries[92] + (resourcelocation = new ResourceLocation(StringConstants2.constantStrings[304])).path)) {
                    return ImageIO.read(inputstream);
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public static InputStream getResourceStream(ResourceLocation textureFile) {
        String s1 = StringConstants2.constantStrings[303] + textureFile.namespace + Strings.entries[92] + textureFile.path;
        InputStream inputstream;

        // Both lookups use the same path, ResourceLoader4 first and then the class loader, and the
        // result is null when neither has it.
        if ((inputstream = ResourceLoader4.openResource(s1)) != null) {
            return inputstream;
        } else {
            return FileResourceProvider.class.getResourceAsStream(StringConstants2.constantStrings[303] + textureFile.namespace + Strings.entries[92] + textureFile.path);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T does nothing at run time and callers infer an unchecked
        // T, so the original exception object propagates; the return type only lets callers write
        // throw.
        throw (T) thrown;
    }

}
