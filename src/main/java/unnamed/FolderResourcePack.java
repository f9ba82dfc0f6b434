/*
 * Serves resource pack files directly from a directory on disk, resolving every path against the
 * pack root. Namespaces are the names of subdirectories under one fixed folder, and mixed-case
 * names are logged and skipped.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileFilter;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.filefilter.DirectoryFileFilter;

public final class FolderResourcePack extends AbstractResourcePack
{
	private ScrollableListPanel loader;
	private RpcOptionsScreen indexer;
	private PatternCommand resolver;

	public FolderResourcePack(File path)
	{
		super(path);
	}

	@Override
	public final boolean hasResource(String path)
	{
		// Only regular files count, so a directory at this path gives false.
		return new File(this.packFile, path).isFile();
	}

	@Override
	public final InputStream getInputStreamByName(String name)
	{
		try
		{
			return new BufferedInputStream(new FileInputStream(new File(this.packFile, name)));
		}
		catch(Throwable thrown)
		{
			// Any failure, such as a missing file, is rethrown unchanged without a throws clause.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final Set getNamespaces()
	{
		HashSet<String> set = Sets.newHashSet();
		File root = new File(this.packFile, LiteralStrings.strings[485]);

		// If the folder is missing, an empty set is returned.
		if(root.isDirectory())
			for(File directory : root.listFiles((FileFilter)DirectoryFileFilter.DIRECTORY))
			{
				// Relativizing a directory URI leaves a trailing slash, so a subdirectory x gives
				// "x/".
				String identification = root.toURI().relativize(directory.toURI()).getPath();

				if(!identification.equals(identification.toLowerCase()))
					this.logWarning(identification);
				else
					set.add(identification.substring(0, identification.length() - 1));
			}

		return set;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
