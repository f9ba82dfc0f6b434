/*
 * Caches textures by resource location, storing each into the resource source and keeping a shared
 * fallback when an IOException occurs. Binding stores a texture on demand if it is absent, while
 * releasing drops the entry and deletes the id that getSize returns. Textures added through
 * loadTexture also join a list that perform() runs in order, and registered atlas textures are
 * indexed by atlas type. On a resource reload, textures under two path prefixes are deleted and
 * every remaining entry is stored again.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public class TextureManager2 implements Action, Callback2
{
	private static Logger logger = LogManager.getLogger();
	/**
	 * Filled only by loadTexture; perform() walks it in insertion order.
	 */
	private List pendingList = Lists.newArrayList();
	private Map textureCache = Maps.newHashMap();
	/**
	 * Maps an atlas type to the location registered for it, which getTextureById reads back.
	 */
	private Map textureMap = Maps.newHashMap();
	/**
	 * Per-name counter that createTexture uses to make each generated location distinct.
	 */
	private Map nameCounts = Maps.newHashMap();
	private PathRenderer pathRenderer;
	private Object itemList;
	private VariantGroupProvider variantProvider;
	private ThrowingTestThread testThread;
	private Object state;
	private DataSource2 resources;
	private BanListCommand owner;
	
	
	/**
	 * Does nothing when the location is not cached; otherwise the entry is removed before its id
	 * is deleted.
	 */
	public final void releaseTexture(ResourceLocation resourceLoc)
	{
		DataSerializable texture;
		if((texture = this.findTexture(resourceLoc)) != null)
		{
			this.textureCache.remove(resourceLoc);
			TextureUtils.deleteTexture(texture.getSize());
		}
	}
	
	/**
	 * Queues the texture for perform() only if the store succeeded; a failed store still leaves
	 * the fallback in the cache.
	 */
	public final boolean loadTexture(ResourceLocation resourceLoc, DataSerializable texture)
	{
		if(this.storeTexture(resourceLoc, texture))
		{
			this.pendingList.add(texture);
			return true;
		}
		else
			return false;
	}
	
	/**
	 * The atlas index is updated only on success, so a later registration with the same type
	 * replaces the earlier location.
	 */
	public final boolean registerTexture(ResourceLocation resourceLoc, 
			AtlasStitcher texture)
	{
		if(this.loadTexture(resourceLoc, texture))
		{
			this.textureMap.put(texture.atlasType, resourceLoc);
			return true;
		}
		else
			return false;
	}
	
	/**
	 * Returns false on IOException, caching the shared fallback under the location so later binds
	 * find an entry; any other Throwable becomes a crash report naming the location and the
	 * texture class.
	 */
	public final boolean storeTexture(ResourceLocation resourceLoc, DataSerializable texture)
	{
		boolean success = true;
		DataSerializable loaded = texture;
		try
		{
			texture.writeTo(this.resources);
		}
		catch(IOException iOException)
		{
			logger.warn(StringConstants.stringTable[144] + resourceLoc, 
					iOException);
			loaded = TextureUtils.textureCache;
			success = false;
		}
		catch(Throwable e)
		{
			CrashReport crashReport;
			CrashReportCategory category;
			(category = (crashReport = CrashReport.reportAndWrap(e, 
					StringConstants.stringTable[145])).pushFrameSkipping(
							StringConstants.stringTable[146], 1)).addCrashSection(
									StringConstants.stringTable[147], resourceLoc);
			category.addCrashSectionCallable(StringConstants.stringTable[148], 
					() -> 
			{
					return texture.getClass().getName();
			});
			throw new GeneratorException(crashReport);
		}
		// Reached both on success and after an IOException, replacing any earlier entry for this
		// location.
		this.textureCache.put(resourceLoc, loaded);
		return success;
	}
	
	public final ResourceLocation getTextureById(int texId) 
	{
		// Returns null when no atlas was registered for this id.
		return (ResourceLocation)this.textureMap.get(texId);
	}
	
	@Override
	public final void perform()
	{
		// Each queued texture must implement Action, or the cast throws ClassCastException.
		for(Object action: pendingList)
		{
			((Action)action).perform();
		}
	}
	
	public TextureManager2(DataSource2 resourceManager)
	{
		this.resources = resourceManager;
	}
	
	public final void bindTexture(ResourceLocation resourceLoc)
	{
		// Remapping can substitute another location, so lookup and caching both use the remapped
		// key.
		if(Config.isRemapEnabled())
			resourceLoc = MobTextureLoader.resolveTexture(resourceLoc);
		DataSerializable texture;
		// On a cache miss, a new loader is stored and then bound, even if storing it failed.
		if((texture = (DataSerializable)this.textureCache.get(resourceLoc)) == null)
			this.storeTexture(resourceLoc, texture = new TextureLoader2(resourceLoc));
		// Uses the direct uploader when enabled; otherwise binds the id from getSize.
		if(!Config.isDirectUploadEnabled())
			TextureUtils.bindTexture(texture.getSize());
		else
			TextureUploader.applyTexture(texture);
	}
	
	public final DataSerializable findTexture(
			ResourceLocation resourceLoc)
	{
		return (DataSerializable)this.textureCache.get(resourceLoc);
	}
	
	@Override
	public final void onUpdate(DataSource2 resourceManager)
	{
		Config.logInfo(StringConstants.stringTable[151]);
		Config.logDebug(StringConstants.stringTable[152] 
				+ Config.getLoadedTextureInfo());
		Iterator it = this.textureCache.keySet().iterator();
		
		// Delete and drop every texture whose path starts with one of the two prefixes
		while(it.hasNext())
		{
			ResourceLocation res = (ResourceLocation)it.next();
			String path;
			if((path = res.path).startsWith(
					LiteralStrings.strings[649]) 
					|| path.startsWith(StringConstants.stringTable[153])) 
			{
				DataSerializable texture;
				int size;
				// Only positive ids are deleted, but the entry is removed either way through the
				// iterator, avoiding a ConcurrentModificationException.
				if((size = (texture = (DataSerializable)this.textureCache.get(res)).getSize()) > 0)
					GL11.glDeleteTextures(size);
				it.remove();
			}
		}
		// A copy is iterated: loading the item atlas reloads the custom sky, which stores new keys.
		for(Map.Entry entry: (Set<Map.Entry>)Maps.newHashMap(this.textureCache).entrySet())
			this.storeTexture((ResourceLocation)entry.getKey(), 
					(DataSerializable)entry.getValue());
	}
	
	/**
	 * For a repeated name the count goes 1, then 2, and so on, so each call yields a new location;
	 * one specific name is first adjusted through Config.
	 */
	public final ResourceLocation createTexture(String texName, 
			DynamicTexture dynamicTexture)
	{
		if(texName.equals(StringConstants.stringTable[149]))
			dynamicTexture = Config.adjustTexture(dynamicTexture);
		Integer numNames;
		int num = (numNames = (Integer)this.nameCounts.get(
				texName)) == null ? 1 : numNames.intValue() + 1;
		this.nameCounts.put(texName, num);
		
		ResourceLocation newResource;
		this.storeTexture(newResource = new ResourceLocation(String.format(
				StringConstants.stringTable[150], texName, num)), 
				dynamicTexture);
		return newResource;
		
	}
}
