package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final public class SuffixFilenameFilter implements FilenameFilter {
    /**
     * The loader is not kept; acceptance depends only on the name.
     */
    public SuffixFilenameFilter(RegionFolderLoader loader) {
    }

    /**
     * Tests if a specified file should be included in a file list.
     */
    @Override
    final public boolean accept(File file, String name) {
        // Case-sensitive suffix test; the directory argument is ignored.
        return name.endsWith(StringTable3.literals[863]);
    }
}
