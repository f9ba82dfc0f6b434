package unnamed;

import java.io.File;

public final class FileSelectionHandler implements FileVisitor {
    private CacheFile cache;

    public FileSelectionHandler(CacheFile cache) {
        this.cache = cache;
    }

    @Override
    public final void visit(final File file) {
        // A file chosen while the cache is not idle is ignored.
        if (CacheFile.isIdle(this.cache)) {
            CacheFile.setBusy(this.cache, false);
            CacheFile.setPending(this.cache, new ZipResourcePack2(file));
            DisplayWindow minecraft;
            (minecraft = DisplayWindow.getInstance()).optionsScreen = true;
        }
    }
}
