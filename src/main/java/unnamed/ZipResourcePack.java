package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * ZIP archive-based resource pack implementation.
 *
 * Lazily opens ZIP file on first access and provides resource lookups by
 * path. Closes the ZIP file handle on reload.
 *
 */
public final class ZipResourcePack implements ResourceLoader

{

	private Object layer;

	private FormattedMessageException3 fallback;

	private TimeSlicedScheduler scheduler;

	/** Lazily-opened ZIP archive handle */
	private ZipFile zipFile;

	/** Reference to the physical ZIP archive file */
	private File file;

	private ShadowRenderer activeState;

	@Override
	public final boolean containsPath(String resourcePath)

	{

		try

		{

			// The archive opens on first use. If opening fails, the handle stays null and the next
			// call tries again.
			if (this.zipFile == null)

			{

				this.zipFile = new ZipFile(this.file);

			}

			// Both lookups build entry names with the same helper and argument, so containsPath and
			// openStream agree on every path.
			String entryName = StringUtils2.toEntryName(resourcePath, StringTable2.strings[92]);

			ZipEntry entry;

			if ((entry = this.zipFile.getEntry(entryName)) != null)

			{

				return true;

			} else

			{

				return false;

			}

		} catch (IOException e)

		{

			// A missing or unreadable archive is reported the same way as a missing entry.
			return false;

		}

	}

	/**

	 * Open a resource stream from the ZIP archive by path.
	 * 
	 * Lazily opens the archive if not already open. Returns null if the
	 * resource is not found or cannot be opened.
	 *
	 * @param resourcePath
	 *            the resource path
	 * @return InputStream for reading the resource, or null
	 */

	@Override
	public final InputStream openStream(String resourcePath)

	{

		try

		{

			if (this.zipFile == null)

			{

				this.zipFile = new ZipFile(this.file);

			}

			String entryName = StringUtils2.toEntryName(resourcePath, StringTable2.strings[92]);

			ZipEntry entry;

			if ((entry = this.zipFile.getEntry(entryName)) == null)

			{

				return null;

			} else

			{

				// The stream belongs to zipFile, and closing a ZipFile closes the streams it
				// returned. Reading must therefore finish before reload.
				return this.zipFile.getInputStream(entry);

			}

		} catch (Exception e)

		{

			// Any failure, not only I/O, is reported as a null stream.
			return null;

		}

	}

	@Override
	public final String getBasePath()

	{

		// Only the file name is returned, without its directory.
		return this.file.getName();

	}

	/**

	 * Close the ZIP archive handle, if open.
	 * 
	 * Close errors are ignored. The handle is cleared so the next resource
	 * access reopens the archive.
	 * 
	 */

	@Override
	public final void reload()

	{

		if (this.zipFile != null)

		{

			try

			{

				this.zipFile.close();

			} catch (Exception e)

			{

			}

			// The handle is cleared even when close throws, so the next access always reopens the
			// archive.
			this.zipFile = null;

		}

	}

	/**

	 * Initialize a ZIP resource pack from a file reference.
	 * 
	 * Stores the file reference for lazy archive opening.
	 *
	 * @param zipFile
	 *            the zip archive file
	 */

	public ZipResourcePack(File zipFile)

	{

		this.file = zipFile;

		// Construction never touches the disk; the archive opens on first lookup.
		this.zipFile = null;

	}

}
