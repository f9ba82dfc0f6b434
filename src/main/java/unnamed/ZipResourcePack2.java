/*
 * Serves resource-pack files from a zip archive that is opened lazily on first access and shared
 * by lookups, existence checks and namespace listing. close releases the archive and clears the
 * field, so a later access opens it again. finalize also calls close, releasing the archive when
 * the pack is collected.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourcePack2 extends AbstractResourcePack implements Closeable {
    /**
     * With a limit of 3, "a/b/c/d" splits into "a", "b" and "c/d", so element 1 is always the
     * second path segment.
     */
    private static Splitter pathSplitter;
    private SmoothedValue logger2;
    private GsonConfigReader metadataSerializer;
    private ZipFile zipFile;
    private AbstractTimedEntity timedEntity;
    private EnvironmentInfo resourceLocation;
    private NettyServerHost host;

    @Override
    public final InputStream getInputStreamByName(final String name) {
        try {
            final ZipFile e = this.getZipFile();
            final ZipEntry zipentry = e.getEntry(name);
            if (zipentry == null) {
                throw new ResourceNotFoundException(this.packFile, name);
            }
            return e.getInputStream(zipentry);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean hasResource(final String name) {
        // An archive that cannot be opened reports every resource as absent instead of throwing.
        try {
            return this.getZipFile().getEntry(name) != null;
        } catch (IOException ioexception) {
            return false;
        }
    }

    @Override
    public final Set getNamespaces() {
        final ZipFile zipfile;
        try {
            zipfile = this.getZipFile();
        } catch (IOException exception) {
            return Collections.emptySet();
        }
        final Enumeration enumeration = zipfile.entries();
        final HashSet hashset = Sets.newHashSet();
        while (enumeration.hasMoreElements()) {
            final ZipEntry s = (ZipEntry) enumeration.nextElement();
            final String zipentry = s.getName();
            if (zipentry.startsWith(LiteralStrings.strings[485])) {
                final ArrayList arraylist = Lists.newArrayList(ZipResourcePack2.pathSplitter.split(zipentry));
                if (arraylist.size() > 1) {
                    final String s2 = (String) arraylist.get(1);
                    if (!s2.equals(s2.toLowerCase())) {
                        this.logWarning(s2);
                    } else {
                        hashset.add(s2);
                    }
                }
            }
        }
        return hashset;
    }

    @Override
    public void finalize() throws Throwable {
        this.close();
        super.finalize();
    }

    @Override
    public void close() throws IOException {
        if (this.zipFile != null) {
            this.zipFile.close();
            // Clearing the field makes getZipFile open a fresh ZipFile on the next access.
            this.zipFile = null;
        }
    }

    public ZipResourcePack2(final File file) {
        super(file);
    }

    private ZipFile getZipFile() throws IOException {
        if (this.zipFile == null) {
            this.zipFile = new ZipFile(this.packFile);
        }
        return this.zipFile;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked at run time, so a checked exception passes through unchanged.
        throw (T) thrown;
    }

    static {
        ZipResourcePack2.pathSplitter = Splitter.on('/').omitEmptyStrings().limit(3);
    }
}
