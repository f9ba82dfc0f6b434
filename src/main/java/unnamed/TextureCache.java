/*
 * Resolves profile textures for game profiles. getTextures looks up a profile's texture map
 * through a loading cache whose entries expire 15 seconds after last access. loadTexture turns a
 * profile texture into a resource location keyed by its hash, and registers a downloading texture
 * with the texture manager when none is present yet. Downloaded files go under the cache folder,
 * in a subfolder named by the hash's first two characters. A shared static executor and a default
 * location are set up once, when the class loads.
 */
package unnamed;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TextureCache
{
	private MinecraftSessionService sessionService;
    private TextureManager2 textureManager;
    private File cacheFolder;
    private LoadingCache profileCache;
    private ChannelWriteTask cacheDirectory;
	private CrashReportCategory bottom;
	private static ResourceLocation defaultLocation;
	public static ExecutorService executor;
	
	/**
	 * On a miss, getUnchecked loads the entry through ProfileTextureLoader, and Guava rethrows
	 * checked loader exceptions unchecked.
	 */
	public final Map getTextures(final GameProfile gameProfile) {
		return (Map)this.profileCache.getUnchecked(gameProfile);
	}
	
	public static MinecraftSessionService getSessionService(final TextureCache textureCache) {
		return textureCache.sessionService;
	}
	
	public final ResourceLocation loadTexture(final MinecraftProfileTexture minecraftProfileTexture, final MinecraftProfileTexture.Type type, final TextureLoadCallback callback) {
		final ResourceLocation location = new ResourceLocation(Strings.strings[836] + minecraftProfileTexture.getHash());
		DataSerializable existing;
		// If the location is already registered, the callback (when given) runs at once with the
		// same location and no new download is created.
		if ((existing = this.textureManager.findTexture(location)) != null) {
			if (callback != null) {
				callback.onTextureLoaded(type, location);
			}
		}
		else {
			// For a hash starting "ab" the file is cacheFolder/ab/<hash>; a hash shorter than two
			// characters makes substring throw.
			final File file = new File(this.cacheFolder, minecraftProfileTexture.getHash().substring(0, 2));
			final File file2 = new File(file, minecraftProfileTexture.getHash());
			// Only the SKIN type gets a SkinConverter; every other type passes null to the
			// download job.
			final SkinConverter skinConverter = (type == MinecraftProfileTexture.Type.SKIN) ? new SkinConverter() : null;
            final DownloadedImageTexture downloadedTexture = new DownloadedImageTexture(file2, minecraftProfileTexture.getUrl(), defaultLocation, new TextureDownloadJob(this, skinConverter, callback, type, location));
			this.textureManager.storeTexture(location, downloadedTexture);
		}
		// The same location is returned whether or not the texture was already registered.
		return location;
	}
	
	public TextureCache(final TextureManager2 textureManager, final File cacheFolder, final MinecraftSessionService sessionService) {
		this.textureManager = textureManager;
		this.cacheFolder = cacheFolder;
		this.sessionService = sessionService;
		this.profileCache = CacheBuilder.newBuilder().expireAfterAccess(15L, TimeUnit.SECONDS).build(new ProfileTextureLoader(this));
	}
	
	static {
		TextureCache.defaultLocation = new ResourceLocation(Strings.strings[837]);
		// With zero core threads, idle workers end after one minute, and tasks wait in an
		// unbounded queue.
		TextureCache.executor = new ThreadPoolExecutor(0, 2, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>());
	}
}
