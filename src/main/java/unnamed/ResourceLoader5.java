/*
 * Opens a resource by path, first from the classpath relative to ObjectResourceLoader. When that
 * misses, it tries NativeLoader2 under a prefixed path and wraps the returned bytes in a stream.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class ResourceLoader5 implements StreamOpener {
	private RandomSource randomSource;
	private Object lookup;
	private BeaconTileEntity lightSpreader;
	private Tier tier;
	private NamedFlagPacket flagPacket;
	private WatchtowerPiece watchtower;

	@Override
	public final InputStream open(String path) {
		InputStream stream;
		if ((stream = ObjectResourceLoader.class.getResourceAsStream(path)) == null) {
			// Not on the classpath: fall back to the prefixed lookup
			String fallbackPath = StringTable5.strings[739] + path;
			// Prints the fallback path each time the classpath lookup misses.
			System.out.println(StringTable5.strings[740] + fallbackPath);
			if (NativeLoader2.checkSafely(fallbackPath)) {
				stream = new ByteArrayInputStream(NativeLoader2.IlIlIIIlllllIlllIlllIllll(fallbackPath));
			}
		}

		// A null result means neither the classpath nor the fallback lookup had the resource.
		return stream;
	}
}
