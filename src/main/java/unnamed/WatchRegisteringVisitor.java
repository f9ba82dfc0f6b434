/*
 * Walks a directory tree and registers each mod directory with the watcher's watch service for
 * create, modify and delete events. It does not descend into directories that count as mod
 * archives.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.attribute.BasicFileAttributes;

public final class WatchRegisteringVisitor extends SimpleFileVisitor {

    private DirectoryWatcher watcher;

    @Override
    public final FileVisitResult preVisitDirectory(Object dir, BasicFileAttributes attributes) throws IOException {
        Path path = (Path) dir;
        WatchRegisteringVisitor visitor = this;

        File file;
        if (ModFinder.isModDirectory(file = path.toFile())) {
            DirectoryWatcher directoryWatcher;
            // A watch registration covers only the entries directly inside this directory, so
            // nested mod directories get their own registration as the walk reaches them.
            path.register((directoryWatcher = visitor.watcher).watchService, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY, StandardWatchEventKinds.ENTRY_DELETE);
        } else if (ModFinder.isModArchive(file)) {
            // Skipping the subtree means nothing inside an archive directory is visited or
            // registered.
            return FileVisitResult.SKIP_SUBTREE;
        }

        return FileVisitResult.CONTINUE;
    }

    public WatchRegisteringVisitor(DirectoryWatcher watcher) {
        this.watcher = watcher;
    }

}
