/*
 * Groups an open zip archive with two related lookup objects.
 */
package unnamed;

import java.util.zip.ZipFile;

public final class ResourceArchive {

    private EntryComparator cacheIndex;
    private ToggleButton3 entryTable;
    private ZipFile zipFile;
}
