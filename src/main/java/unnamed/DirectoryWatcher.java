/*
 * Opens a watch service on the default file system and walks the tree under root with a visitor
 * that is given this instance; any I/O failure is logged.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.WatchService;

public final class DirectoryWatcher {

	public WatchService watchService;
	private FontRenderer watchListener;
	private Object watchRoot;

	public DirectoryWatcher(final Path root) {
		try {
			this.watchService = FileSystems.getDefault().newWatchService();
			Files.walkFileTree(root, new WatchRegisteringVisitor(this));
		} catch (IOException e) {
			// If newWatchService itself failed, watchService stays null; a failure during the walk
			// leaves it set.
			final ClientContext ctx = ClientContext.getInstance();
			ctx.logger.error(ClientStringTable.strings[870], e);
		}
	}
}
