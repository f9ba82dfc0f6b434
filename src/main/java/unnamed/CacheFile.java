/*
 * Tracks FileEntry2 entries loaded from the files in a data directory, keeps a selected subset,
 * and downloads new files into an output directory. The constructor makes sure the data directory
 * exists, loads entries through refreshEntries, then selects those named in the options. fetch
 * turns a URL into a target file name, clears the pack and loading state with reset, and starts
 * download. download sets the loading flag and starts an asynchronous transfer handed to a
 * FileSelectionHandler. The static isLoading and finishLoading read and clear that flag.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CacheFile
{
	private Object parent;
	public List<FileEntry2> entries;
	public GsonConfigReader reader;
	public List selected;
	public ResourcePack selectedPack;
	private RandomTickAction tickAction;
	private static FileFilter fileFilter = new SaveFileFilter();
	public ResourcePack sourcePack;
	private File outputDir;
	private boolean loading;
	private IntDataPacket packet;
	public File dataDir;

	public static boolean isLoading(CacheFile cache)
	{
		return cache.loading;
	}

	public CacheFile(File dataDir, File p, ResourcePack source, GsonConfigReader reader, GameOptions options)
	{
		CacheFile self = this;
		this.entries = Lists.newArrayList();
		this.selected = Lists.newArrayList();
		this.dataDir = dataDir;
		this.outputDir = p;
		this.sourcePack = source;
		this.reader = reader;

		// A plain file at this path, or a missing path, is deleted and replaced with a directory.
		if (!self.dataDir.isDirectory())
		{
			self.dataDir.delete();
			self.dataDir.mkdirs();
		}

		this.refreshEntries();

		// Select the loaded entries whose source names are listed in the options
		for (String name : options.selectedNames)
		{
			// Only the first matching entry is added for each name, but a name listed twice adds
			// that entry twice.
			for (FileEntry2 entry : self.entries)
			{
				if (entry.getSourceName().equals(name))
				{
					self.selected.add(entry);
					break;
				}
			}
		}
	}
	public final void setSelected(List list)
	{
		// Refills the existing list in place, so other code holding this list sees the change.
		this.selected.clear();
		this.selected.addAll(list);
	}
	public static ResourcePack setPack(CacheFile cache, ResourcePack pack)
	{
		return (cache.selectedPack = pack);
	}

	/**
	 * Reloads the entries from the files in the data directory, keeping the entries already loaded
	 * and closing the ones whose files are gone.
	 */
	public final void refreshEntries()
	{
		ArrayList found = Lists.newArrayList();
		List files = this.listFiles();

		for (File file : (List<File>) files)
		{
			FileEntry2 entry = new FileEntry2(this, file, null);

			// contains and indexOf use FileEntry2 equality, so the fresh entry only serves as a
			// lookup key for a file that is already loaded.
			if (!this.entries.contains(entry))
			{
				try
				{
					if (ModFinder.isModArchive(FileEntry2.getFile(entry)))
					{
						entry.load();
						found.add(entry);
					}
				}
				catch (Exception e)
				{
					// A file that fails the archive check or the load is left out of the new list.
					found.remove(entry);
				}
			}
			else
			{
				int index;

				if ((index = this.entries.indexOf(entry)) >= 0 && index < this.entries.size())
				{
					// Keeps the already loaded instance instead of the fresh one.
					found.add(this.entries.get(index));
				}
			}
		}

		// What remains after this step are the old entries whose files were not found again, and
		// only those get their streams closed.
		this.entries.removeAll(found);

		for (FileEntry2 removed : this.entries)
		{
			removed.closeStream();
		}

		this.entries = found;
	}
	private void download(String url, File f)
	{
		HashMap headers = Maps.newHashMap();
		TextScreen progressScreen = new TextScreen();
		headers.put(StringTable2.strings[969], DisplayWindow.getInstance().profile.name);
		headers.put(StringTable2.strings[970], DisplayWindow.getInstance().profile.uuid);
		headers.put(StringTable2.strings[971], StringTable2.strings[972]);
		this.loading = true;
		DisplayWindow.getInstance().displayScreen(progressScreen);
		HttpUtil.downloadAsync(f, url, new FileSelectionHandler(this), headers, 52428800, progressScreen, DisplayWindow.getInstance().proxy);
	}
	public final void fetch(String url)
	{
		// If the separator is absent, lastIndexOf gives -1, so the name starts at 0 and is the
		// whole URL.
		String fileName = url.substring(url.lastIndexOf(StringTable2.strings[92]) + 1);

		if (fileName.contains(StringTable2.strings[967]))
		{
			fileName = fileName.substring(0, fileName.indexOf(StringTable2.strings[967]));
		}

		// Nothing is downloaded unless the name ends with this suffix.
		if (fileName.endsWith(StringTable2.strings[5]))
		{
			File target = new File(this.outputDir, fileName.replaceAll(StringTable2.strings[968], StringTable2.strings[3]));
			this.reset();
			this.download(url, target);
		}
	}
	public final void reset()
	{
		this.selectedPack = null;
		this.loading = false;
	}
	public static boolean finishLoading(CacheFile cache, boolean flag)
	{
		// Clears the flag and always returns false, whatever flag is passed.
		cache.loading = false;
		return false;
	}

	/**
	 * Returns the files in the data directory accepted by the file filter.
	 */
	private List listFiles()
	{
		// Returns an empty list when the directory is missing, so refreshEntries then drops and
		// closes every entry.
		return this.dataDir.isDirectory() ? Arrays.asList(this.dataDir.listFiles(fileFilter)) : Collections.emptyList();
	}
}
