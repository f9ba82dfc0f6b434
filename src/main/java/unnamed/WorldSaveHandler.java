/*
 * Keeps saves as subdirectories of one base directory, which is created on construction if absent.
 * Each save's metadata is read from a compressed NBT data file, falling back to a second file when
 * the first is missing or unreadable. Renaming rewrites one string in that same compound. Listing
 * probes five numbered slot names through the same lookup. Removal deletes a save's contents depth
 * first, retrying with pauses, then deletes the directory itself.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WorldSaveHandler implements FileStore {
	private static Logger logger = LogManager.getLogger();
	public File directory;
	private SoundOptionsScreen fileCache;
	private IntRange2 lockFile;
	
	public WorldSaveHandler(final File dir) {
		if (!dir.exists()) {
			dir.mkdirs();
		}
		this.directory = dir;
	}

	/**
	 * Empties each directory before deleting it, because a directory only deletes once empty;
	 * returns false at the first failure and leaves the remaining entries in place.
	 */
	private static boolean deleteRecursively(final File[] files) {
		for (int i = 0; i < files.length; ++i) {
			final File file = files[i];
			logger.debug(StringTable5.strings[200] + file);
			if (file.isDirectory()) {
				if (!deleteRecursively(file.listFiles())) {
					logger.warn(StringTable5.strings[201] + file);
					return false;
				}
			}
			if (!file.delete()) {
				logger.warn(StringTable5.strings[202] + file);
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean deleteFile(final String name) {
		return false;
	}

	@Override
	public ResourceStorage openFile(final String name, final boolean flag) {
		return new VersionedFileStore(this.directory, name, flag);
	}

	@Override
	public void flush() {
	}

	@Override
	public List listFiles2() throws SaveFormatException {
		final ArrayList entries = new ArrayList();
		// Slot names append 1 through 5 to a fixed prefix; slots with no readable record are
		// skipped, so the list can be empty.
		for (int index = 0; index < 5; ++index) {
			final String name = LiteralStrings.strings[591] + (index + 1);
			final SavedRecord record = this.getEntry(name);
			if (record != null) {
				entries.add(new SectionResult(name, StringTable2.strings[3], record.getDeadline(), record.getStartTime(), record.getKind(), false, record.isActive(), record.isLocked()));
			}
		}
		return entries;
	}

	@Override
	public final boolean isDirectory2(final String name) {
		final File dir = new File(this.directory, name);
		return dir.isDirectory();
	}

	@Override
	public final void renameFile(final String name, final String value) {
		final File dir = new File(this.directory, name);
		if (dir.exists()) {
			final File dataFile = new File(dir, StringTable5.strings[191]);
			if (dataFile.exists()) {
				try {
					final NBTTagCompound root = NbtIo.readCompressed(new FileInputStream(dataFile));
					final NBTTagCompound data = root.getCompound(StringTable5.strings[192]);
					data.setString(StringTable5.strings[195], value);
					// Writes the whole root back, so other tags in the file are kept; any read or
					// write failure is printed and otherwise ignored.
					NbtIo.writeCompressed(root, new FileOutputStream(dataFile));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public final SavedRecord getEntry(final String name) {
		final File dir = new File(this.directory, name);
		if (!dir.exists()) {
			return null;
		}
		final File dataFile = new File(dir, StringTable5.strings[191]);
		if (dataFile.exists()) {
			try {
				final NBTTagCompound root = NbtIo.readCompressed(new FileInputStream(dataFile));
				final NBTTagCompound data = root.getCompound(StringTable5.strings[192]);
				return new SavedRecord(data);
			} catch (Exception e) {
				// The failure is logged but not returned, so control falls through to the second
				// file.
				logger.error(StringTable5.strings[193] + dataFile, e);
			}
		}
		// Fall back to the second data file
		final File backupFile = new File(dir, StringTable5.strings[194]);
		if (backupFile.exists()) {
			try {
				final NBTTagCompound root = NbtIo.readCompressed(new FileInputStream(backupFile));
				final NBTTagCompound data = root.getCompound(StringTable5.strings[192]);
				return new SavedRecord(data);
			} catch (Exception e) {
				logger.error(StringTable5.strings[193] + backupFile, e);
				return null;
			}
		}
		return null;
	}

	@Override
	public boolean saveFile(final String name, final StatusSink sink) {
		return false;
	}

	/**
	 * Deletes the named save directory, retrying its contents up to five times.
	 * Returns true if it did not exist.
	 */
	@Override
	public final boolean fileExists(final String name) {
		final File dir = new File(this.directory, name);
		if (!dir.exists()) {
			return true;
		}
		logger.info(StringTable5.strings[197] + name);
		// Makes up to five attempts, sleeping 500 ms after each failure except the last; an
		// interrupt only cuts that pause short.
		for (int attempt = 1; attempt <= 5; ++attempt) {
			logger.info(StringTable5.strings[198] + attempt + StringTable2.strings[727]);
			if (deleteRecursively(dir.listFiles())) {
				break;
			}
			logger.warn(StringTable5.strings[199]);
			if (attempt < 5) {
				try {
					Thread.sleep(500L);
				} catch (InterruptedException e) {
				}
			}
		}
		// Reports whether the directory itself was deleted; if every attempt failed, contents
		// remain and this returns false.
		return dir.delete();
	}
}
