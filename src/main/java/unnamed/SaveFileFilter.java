/*
 * Accepts regular files whose name ends with one stored suffix, and directories that hold a
 * regular file with another stored name.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class SaveFileFilter implements FileFilter {
	@Override
	public final boolean accept(File file) {
		return file.isFile() && file.getName().endsWith(FileNameStrings.values[5])
				|| file.isDirectory() && (new File(file, FileNameStrings.values[6])).isFile();
	}
}
