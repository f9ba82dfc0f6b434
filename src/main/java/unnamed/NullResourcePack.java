/*
 * Resource loader that holds nothing: opening a stream yields null, no path is reported present,
 * reload does nothing, and the base path comes from GameEngine.
 */
package unnamed;

import java.io.InputStream;

public final class NullResourcePack implements ResourceLoader
{

	@Override
	public final InputStream openStream(final String path)
	{
		return null;
	}

	@Override
	public final boolean containsPath(final String path)
	{
		return false;
	}

	@Override
	public final void reload()
	{
	}

	private DefaultValueMap metadata;
	private ControlPanel2 resourceLoader;

	@Override
	public final String getBasePath()
	{
		return GameEngine.basePath;
	}

}
