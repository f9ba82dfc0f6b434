package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A shader pack unpacked into a folder of the pack folder: a path is a file under the folder.
 * ZipResourcePack reads a zipped pack the same way.
 */
public final class FolderShaderPack implements ResourceLoader {
	private File folder;

	public FolderShaderPack(File folder) {
		this.folder = folder;
	}

	@Override
	public final boolean containsPath(String path) {
		return new File(this.folder, path).isFile();
	}

	/**
	 * Null when the folder holds no such file.
	 */
	@Override
	public final InputStream openStream(String path) {
		try {
			File file = new File(this.folder, path);
			return file.isFile() ? new FileInputStream(file) : null;
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public final String getBasePath() {
		return this.folder.getName();
	}

	@Override
	public final void reload() {
	}
}
