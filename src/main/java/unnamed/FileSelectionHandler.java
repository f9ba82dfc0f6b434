package unnamed;

import java.io.File;

public final class FileSelectionHandler implements FileVisitor {
    private CacheFile cache;

    public FileSelectionHandler(CacheFile cache) {
        this.cache = cache;
    }

    @Override
    public final void visit(final File file) {
        // A file that arrives while the cache is not loading is ignored.
        if (CacheFile.isLoading(this.cache)) {
            CacheFile.finishLoading(this.cache, false);
            CacheFile.setPack(this.cache, new ZipResourcePack2(file));
            DisplayWindow minecraft;
            (minecraft = DisplayWindow.getInstance()).reloadScheduled = true;
        }
    }
}
