/*
 * Resource pack that answers lookups by trying three sources in a fixed order. The first is a
 * file-map provider built from an AssetIndex, the second a zip pack over the game directory, and
 * the third a folder pack over that same directory. The constructor builds all three, and it sets
 * the namespace set to the single given name. getResource and getPackImage always return null.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

public final class FileResourceSource implements ResourcePack {

	private ZipResourcePack2 fallbackSource;
	private FileResourceProvider primarySource;
	/**
	 * Holds the namespace given to this instance's constructor.
	 */
	private Set supportedDomains = null;
	private FolderResourcePack secondarySource;
	private ResourcePack tertiarySource;
	private String displayName;

	@Override
	public final Set getNamespaces() {
		return this.supportedDomains;
	}

	@Override
	public final PanelListener getResource(final GsonConfigReader reader, final String name) {
		return null;
	}

	@Override
	public final BufferedImage getPackImage() {
		return null;
	}

	@Override
	public final boolean containsResource(final ResourceLocation location) {
		// A location counts as present when any of the three sources reports it, and the checks
		// stop at the first source that does.
		return this.primarySource.containsResource(location) ? true
				: (this.fallbackSource.containsResource(location) ? true
						: this.secondarySource.containsResource(location));
	}

	@Override
	public final InputStream openStream(final ResourceLocation location) {
		try {
			// Each IOException sends the lookup to the next source, so a failing source falls back
			// to the zip pack and then to the folder pack.
			return this.primarySource.openStream(location);
		} catch (final IOException e) {
			try {
				return this.fallbackSource.openStream(location);
			} catch (final IOException e1) {
				try {
					return this.secondarySource.openStream(location);
				} catch (final IOException e2) {
					// Only the folder pack's exception reaches the caller; the exceptions from the
					// first two sources are discarded.
					throw sneakyThrow(e2);
				}
			}
		}
	}

	public FileResourceSource(final String name) {
		this.displayName = name;
		// getNamespaces returns this immutable one-element set, so callers cannot add domains to
		// it.
		this.supportedDomains = ImmutableSet.of(name);

		final File file = (File) GeneralUtils.indexOfPattern(DisplayWindow.getInstance(),
				DisplayWindow.class, File.class, 2);

		final AssetIndex loader = new AssetIndex(file, name);

		// The primary provider serves only the entries in the file map that the asset index builds
		// from the file and name.
		this.primarySource = new FileResourceProvider(loader.fileMap);
		this.fallbackSource = new ZipResourcePack2(DisplayWindow.getInstance().gameDir);
		this.secondarySource = new FolderResourcePack(DisplayWindow.getInstance().gameDir);
	}

	@Override
	public final String getPackName() {
		return this.displayName + StringTable.strings[923];
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// The cast is unchecked, so the checked exception is thrown without being declared; the
		// RuntimeException return type only lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}

}
