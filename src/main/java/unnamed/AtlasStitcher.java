/*
 * Builds and animates a texture atlas for one atlas type, where type 0 and type 1 each also
 * publish the newest instance in a static field. Construction and each load pass register sprites
 * by name through resolve into spriteMap, giving each one a sequential index from adjustFlag.
 * writeTo resets that counter, rebuilds the placeholder sprite and runs doStitch, which reads each
 * image and its extra mip images, lowers the mip level to fit the smallest sprite, packs and
 * uploads them, and fills stitchedSprites and animatedSprites. stitch, also reached through
 * perform, then advances the animated sprites, so it only has work after a load pass has filled
 * that list.
 */
package unnamed;
import org.slf4j.event.Level;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class AtlasStitcher extends DisplayListHolder implements KeyedLookup, Action
{
	public int mipmapLevel;
	/**
	 * Every registered sprite keyed by name, including ones whose image later fails to load;
	 * registerSprites clears and rebuilds it.
	 */
	private Map spriteMap = Maps.newHashMap();
	/**
	 * Only sprites actually placed by the last stitch, keyed by icon name.
	 */
	private Map stitchedSprites = Maps.newHashMap();
	public int width;
	public int height;
	public int atlasType;
	private String basePath;
	private boolean stitchAborted;
	private double elapsed;
	public int mipmapFactor = 1;
	private Indexed missingSprite = new Indexed(StringTable5.strings[214]);
	/**
	 * Sprites that still hold frames after upload; stitch walks this list every call.
	 */
	private List animatedSprites = Lists.newArrayList();
	/**
	 * Next sprite index to hand out; writeTo resets it to 0, so the placeholder built right after
	 * takes index 0.
	 */
	private int adjustFlag = 0;
	public int loadedCount = 0;
	public int updateCounter = 0;
	private static Logger logger = LogManager.getLogger();
	/**
	 * Set by the constructor, so each holds the most recently built atlas of its type.
	 */
	public static AtlasStitcher blockInstance = null;
	public static AtlasStitcher itemInstance = null;
	private static boolean dumpEnabled = Boolean.parseBoolean(System.getProperty(StringTable.strings[745], ClientStrings.stringTable[355]));
	public static ResourceLocation blockAtlasLocation = new ResourceLocation(StringTable.strings[746]);
	public static ResourceLocation itemAtlasLocation = new ResourceLocation(StringTable.strings[747]);

	public AtlasStitcher(int type, String basePath)
	{
		this(type, basePath, false);
	}

	public AtlasStitcher(int type, String basePath, boolean dumpRequested)
	{
		this.atlasType = type;
		this.basePath = basePath;

		if (atlasType == 0)
		{
			blockInstance = this;
		}

		if (atlasType == 1)
		{
			itemInstance = this;
		}

		this.registerSprites();

		// True only when the caller asks and the system property parses as true; while set, both
		// loops in doStitch skip all sprites, and doStitch clears it after that pass.
		stitchAborted = dumpRequested && dumpEnabled;
	}

	private void initMissingSprite()
	{
		int[] array;

		// mipmapFactor is an int, so this holds for factors of 2 and up; the placeholder then
		// grows to 32x32, and the buffer of 1024 is exactly 32*32.
		if (mipmapFactor > 1.0F)
		{
			missingSprite.width = 32;
			missingSprite.height = 32;

			array = new int[1024];
			System.arraycopy(TextureUtils.defaultPixels, 0, array, 0, TextureUtils.defaultPixels.length);
			TextureUtils.padEdges(array, 16, 16, 8);
		}
		else
		{
			array = TextureUtils.defaultPixels;
			missingSprite.width = 16;
			missingSprite.height = 16;
		}

		int[][] mipParams;
		
		// One slot per mip level plus level 0; only level 0 is filled here, and generateMipmaps
		// fills the rest later in doStitch.
		mipParams = new int[mipmapLevel + 1][];
		mipParams[0] = array;

		// The placeholder has exactly one frame.
		missingSprite.setFrames(Lists.newArrayList(new int[][][] { mipParams }));

		missingSprite.spriteIndex = adjustFlag++;
	}

	@Override
	public final void perform()
	{
		stitch();
	}

	private void registerSprites()
	{
		spriteMap.clear();

		if (atlasType == 0)
		{
			Iterator iterator = Block3.blockRegistry.iterator();

			while (iterator.hasNext())
			{
				Block3 block = (Block3)iterator.next();

				if (block.material != Block.hollowComponent)
				{
					block.register(this);
				}
			}

			// The renderer gets 10 sprites named by a fixed prefix plus 0 to 9; resolve registers
			// each one in spriteMap as a side effect.
			DisplayListRenderer2 renderer = DisplayWindow.getInstance().listRenderer;

			renderer.blockStateValues = new Indexed[10];

			for (int i = 0; i < renderer.blockStateValues.length; i++)
			{
				Indexed sprite = this.resolve(ClientStrings.stringTable[985] + i);
				renderer.blockStateValues[i] = sprite;
			}

			IconCategory.refresh();
			EntityRenderDispatcher.INSTANCE.renderAllLayers(this);
			ConnectedTextureLoader.findAllResourcePaths(this);
		}

		if (atlasType == 1)
		{
			CacheClearer.clearCache(this);
		}

		// Items are scanned for both atlas types, and each registers only into the atlas whose
		// number matches getOne().
		Iterator iterator = Item.ownerId.iterator();

		while (iterator.hasNext())
		{
			Item item = (Item)iterator.next();

			if (item != null && item.getOne() == atlasType)
			{
				item.applyUpdate(this);
			}
		}
	}

	private static boolean isSpecialName(String s)
	{
		// Case-insensitive prefix test against two fixed prefixes; such names skip the basePath
		// formatting in getMipLocation and may contain backslashes.
		String lowercaseName = s.toLowerCase();

		return lowercaseName.startsWith(LiteralStrings.strings[649]) || lowercaseName.startsWith(StringConstants.stringTable[153]);
	}

	@Override
	public final Indexed resolve(String key)
	{
		if (key == null)
		{
			throw new IllegalArgumentException(ClientStrings.stringTable[895]);
		}
		else
		{
			// A backslash in a key is rejected unless the key is one of the special names.
			if (key.indexOf('\\') != -1 && !isSpecialName(key))
			{
				throw new IllegalArgumentException(StringTable.strings[739]);
			}
			else
			{
				Object object = (Indexed)spriteMap.get(key);

				// For type 1 an external hook is asked first when available; a sprite it returns
				// skips the block below, so it is neither stored in spriteMap nor given an index
				// here.
				if (object == null && atlasType == 1 && ReflectionUtil.methodRefA.isAvailable())
				{
					object = ReflectionUtil.invokeStaticObject(ReflectionUtil.methodRefA, key);
				}

				if (object == null)
				{
					if (atlasType == 1)
					{
						// Two fixed keys create special subclasses and also store them in
						// IconCategory, which stitch and isIncluded compare by identity.
						if (StringTable3.literals[242].equals(key))
						{
							object = IconCategory.MISC = new NamedTicker(key);
						}
						else if (StringTable3.literals[239].equals(key))
						{
							object = IconCategory.ENTITY = new HeadingTurner(key);
						}
						else
						{
							object = new Indexed(key);
						}
					}
					else
					{
						object = new Indexed(key);
					}

					spriteMap.put(key, object);

					Indexed sprite = (Indexed)object;

					// An index is assigned only once, so repeated lookups of the same key keep
					// their index.
					if (sprite.spriteIndex < 0)
					{
						sprite.spriteIndex = adjustFlag++;
					}
				}

				return (Indexed)object;
			}
		}
	}

	public final void stitch()
	{
		boolean hasOverlay = false;
		boolean hasLinkedSprite = false;

		// currentTexture is set only for the length of this call and cleared at the end.
		if (Config.useTextureUploader())
		{
			TextureUploader.currentTexture = TextureUploader.getOrCreateTexture(this);
		}

		TextureUtils.bindTexture(this.getSize());

		Iterator iterator = animatedSprites.iterator();

		while (iterator.hasNext())
		{
			Indexed sprite = (Indexed)iterator.next();

			// Type 0 sprites are filtered by the per-category switches in isIncluded; for type 1
			// only ENTITY and MISC ignore the items switch.
			if (atlasType == 0)
			{
				if (!isIncluded(sprite))
				{
					continue;
				}
			}
			else if (atlasType == 1)
			{
				if (sprite != IconCategory.ENTITY && sprite != IconCategory.MISC)
				{
					if (!Config.isItemsEnabled())
					{
						continue;
					}
				}
			}

			sprite.nextFrame();

			if (sprite.overlay != null)
			{
				hasOverlay = true;
			}

			if (sprite.linkedSprite != null)
			{
				hasLinkedSprite = true;
			}
		}

		if (Config.useTextureUploader())
		{
			Iterator iterator1;

			// Overlay frames go to a second texture and linked frames to a third, so each pass
			// binds its texture first; for ENTITY and MISC the child frame index is copied from
			// the parent before advancing, keeping them in step.
			if (hasOverlay)
			{
				TextureUtils.bindTexture(TextureUploader.getOrCreateTexture(this).tileY);
				iterator1 = animatedSprites.iterator();

				while (iterator1.hasNext())
				{
					Indexed obj = (Indexed)iterator1.next();

					if (obj.overlay != null && isIncluded(obj))
					{
						if (obj == IconCategory.ENTITY || obj == IconCategory.MISC)
						{
							obj.overlay.frameIndex = obj.frameIndex;
						}

						obj.overlay.nextFrame();
					}
				}
			}

			if (hasLinkedSprite)
			{
				TextureUtils.bindTexture(TextureUploader.getOrCreateTexture(this).tileZ);
				iterator1 = animatedSprites.iterator();

				while (iterator1.hasNext())
				{
					Indexed s = (Indexed)iterator1.next();

					if (s.linkedSprite != null && isIncluded(s))
					{
						if (s == IconCategory.ENTITY || s == IconCategory.MISC)
						{
							s.linkedSprite.frameIndex = s.frameIndex;
						}

						s.linkedSprite.nextFrame();
					}
				}
			}

			// Rebinds the main atlas, but only if one of the side textures was bound.
			if (hasOverlay || hasLinkedSprite)
			{
				TextureUtils.bindTexture(this.getSize());
			}
		}

		if (Config.useTextureUploader())
		{
			TextureUploader.currentTexture = null;
		}
	}

	private static boolean isIncluded(Indexed s)
	{
		// Categories share switches in pairs: TERRAIN and ITEMS use the terrain switch, FLUIDS and
		// PARTICLES the fluid switch, GUI and WEATHER the gui switch; SKY has its own switch,
		// ENTITY and MISC always pass, and every other sprite uses the misc switch.
		return s == IconCategory.TERRAIN ? Config.isTerrainEnabled()
				: s == IconCategory.ITEMS ? Config.isTerrainEnabled()
						: s == IconCategory.FLUIDS ? Config.isFluidEnabled()
								: s == IconCategory.PARTICLES ? Config.isFluidEnabled()
										: s == IconCategory.GUI ? Config.isGuiEnabled()
												: s == IconCategory.WEATHER ? Config.isGuiEnabled()
														: s == IconCategory.SKY ? Config.isSkyEnabled()
																: s == IconCategory.ENTITY ? true
																		: s == IconCategory.MISC ? true
																				: Config.isMiscEnabled();
	}

	public final Indexed getSprite(String key)
	{
		return (Indexed)spriteMap.get(key);
	}

	public final Map getSpriteMap()
	{
		return spriteMap;
	}

	/**
	 * Unlike getSprite, this sees only sprites that were stitched; a name that failed to load or
	 * was never registered gets the shared placeholder.
	 */
	public final Indexed getSpriteOrMissing(String key)
	{
		Indexed sprite = (Indexed)stitchedSprites.get(key);

		if (sprite == null)
		{
			sprite = missingSprite;
		}

		return sprite;
	}

	public final ResourceLocation getMipLocation(ResourceLocation resourceLocation, int level)
	{
		// Special names keep their own path and only gain a suffix, with an infix and the level
		// number added for levels above 0; other names are formatted with basePath, the path and
		// the suffix, plus the level when it is not 0.
		return isSpecialLocation(resourceLocation) ? level == 0 ? new ResourceLocation(resourceLocation.namespace, resourceLocation.path + StringTable2.strings[557])
				: new ResourceLocation(resourceLocation.namespace, resourceLocation.path + StringTable.strings[736] + level + StringTable2.strings[557])
				: level == 0
						? new ResourceLocation(resourceLocation.namespace, String.format(StringTable.strings[737], basePath, resourceLocation.path, StringTable2.strings[557]))
						: new ResourceLocation(resourceLocation.namespace,
								String.format(StringTable.strings[738], basePath, resourceLocation.path, level, StringTable2.strings[557]));
	}

	private boolean isSpecialLocation(ResourceLocation resourceLocation)
	{
		return isSpecialName(resourceLocation.path);
	}

	public final void loadAllSprites(DataSource2 dataSource)
	{
		try
		{
			// writeTo declares no checked exception; this keeps the IOException handler legal
			if (false)
			{
				throw new IOException();
			}

			this.writeTo(dataSource);
		}
		catch (IOException e)
		{
			Config.logWarning(StringTable.strings[742] + basePath);
			e.printStackTrace();
		}
	}

	@Override
	public final void writeTo(DataSource2 dataSource2)
	{
		TextureUploader.imageLoader = dataSource2;
		adjustFlag = 0;
		// The placeholder is rebuilt before doStitch, which generates its mipmaps with the
		// possibly lowered level.
		initMissingSprite();
		releaseTexture();
		doStitch(dataSource2);
	}

	private void doStitch(DataSource2 dataSource)
	{
		TextureUploader.imageLoader = dataSource;
		Config.logInfo(StringTable.strings[715] + basePath);
		GraphicsBridge.flushDelegate();
		// Registration runs again here, so every load pass starts from a freshly cleared
		// spriteMap.
		this.registerSprites();
		int textureSize = IconCategory.defaultSize();
		SpriteStitcher textureStitcher = new SpriteStitcher(textureSize, textureSize, true, 0, mipmapLevel);
		stitchedSprites.clear();
		animatedSprites.clear();
		// Holds the smallest side of any loaded sprite; it stays at Integer.MAX_VALUE if nothing
		// loads.
		int spriteScale = Integer.MAX_VALUE;
		ReflectionUtil.invokeStaticVoid(ReflectionUtil.methodRefF, this);
		Iterator iterator = spriteMap.entrySet().iterator();

		while (iterator.hasNext() && !stitchAborted)
		{
			Map.Entry entry = (Map.Entry)iterator.next();
			ResourceLocation resourceLocation = new ResourceLocation((String)entry.getKey());
			Indexed sprite = (Indexed)entry.getValue();
			ResourceLocation loadLocation = this.getMipLocation(resourceLocation, 0);

			if (sprite.spriteIndex < 0)
			{
				sprite.spriteIndex = adjustFlag++;
			}

			try
			{
				ResourceProvider imageLoader = TextureUploader.resolveProvider(dataSource, loadLocation);
				BufferedImage[] images = new BufferedImage[1 + this.mipmapLevel];
				try (InputStream imageStream = imageLoader.openStream())
				{
					images[0] = ImageIO.read(imageStream);
				}

				FilterSettings textureSettings = (FilterSettings)imageLoader.getResource(ClientStrings.stringTable[1023]);

				if (textureSettings != null)
				{
					List textures;
					
					// Extra mip images are allowed only for power-of-two sprites: a 48-pixel side
					// gives nextPowerOfTwo 64, which is not 48, so the RuntimeException below
					// skips that sprite.
					if (!(textures = Collections.unmodifiableList(textureSettings.items)).isEmpty())
					{
						int width = images[0].getWidth();
						int height = images[0].getHeight();

						if (MathHelper.nextPowerOfTwo(width) != width || MathHelper.nextPowerOfTwo(height) != height)
						{
							throw new RuntimeException(StringTable.strings[717]);
						}
					}

					Iterator iterator1 = textures.iterator();

					while (iterator1.hasNext())
					{
						int index = (Integer)iterator1.next();

						// With mipmapLevel 4 the array has 5 slots, so only indices 1 to 3 are
						// fetched; zero, negative and repeated indices are ignored.
						if (index > 0 && index < images.length - 1 && images[index] == null)
						{
							ResourceLocation mipLocation = this.getMipLocation(resourceLocation, index);

							try
							{
								ResourceProvider imageLoader1 = TextureUploader.resolveProvider(dataSource, mipLocation);
								try (InputStream mipStream = imageLoader1.openStream())
								{
									images[index] = ImageIO.read(mipStream);
								}
							}
							catch (IOException e)
							{
								// A missing mip image is only logged; its slot stays null and the
								// sprite still loads.
								logger.error(StringTable.strings[718], new Object[] { Integer.valueOf(index), mipLocation, e });
							}
						}
					}
				}

				sprite.uploadFrames(images, (NodeGroup)imageLoader.getResource(LiteralStrings.strings[685]), mipmapFactor > 1.0F);
			}
			catch (RuntimeException e)
			{
				logger.error(StringTable.strings[719] + loadLocation, e);
				ResourceLoader4.dispatchNamedEvent(loadLocation, e.getMessage());
				continue;
			}
			catch (IOException e)
			{
				logger.error(StringTable.strings[720] + loadLocation + StringTable2.strings[56] + e.getClass().getName());
				ResourceLoader4.dispatchEvent(loadLocation);
				continue;
			}

			spriteScale = Math.min(spriteScale, Math.min(sprite.width, sprite.height));

			textureStitcher.addTexture(sprite);
		}

		// For example, a smallest side of 16 gives level 4 and a side of 8 gives level 3; the
		// atlas level is only ever lowered here, never raised, and a negative result is clamped to
		// 0.
		int mipLevel = MathHelper.log2(spriteScale);

		if (mipLevel < 0)
		{
			mipLevel = 0;
		}

		if (mipLevel < mipmapLevel)
		{
			logger.info(StringTable.strings[721], new Object[] { basePath, Integer.valueOf(mipmapLevel), Integer.valueOf(mipLevel), Integer.valueOf(spriteScale) });
			mipmapLevel = mipLevel;
		}

		Iterator sprites = spriteMap.values().iterator();

		// Mipmaps are built for every registered sprite, including ones that failed to load; any
		// failure becomes a crash report naming the sprite, its size, frame count and mip level.
		while (sprites.hasNext() && !stitchAborted)
		{
			Indexed sprite = (Indexed)sprites.next();

			try
			{
				sprite.generateMipmaps(mipmapLevel);
			}
			catch (Throwable e)
			{
				CrashReport crashreport = CrashReport.reportAndWrap(e, StringTable.strings[722]);
				CrashReportCategory crashreportcategory = crashreport.pushFrameSkipping(StringTable.strings[723], 1);

				crashreportcategory.addCrashSectionCallable(StringTable.strings[724], () -> {
					return sprite.iconName;
				});
				crashreportcategory.addCrashSectionCallable(StringTable.strings[725], () -> {
					return sprite.width + StringTable2.strings[18] + sprite.height;
				});
				crashreportcategory.addCrashSectionCallable(StringTable.strings[726], () -> {
					return sprite.getFrameCount() + StringTable.strings[744];
				});
				crashreportcategory.addCrashSection(StringTable.strings[727], Integer.valueOf(mipmapLevel));
				throw new GeneratorException(crashreport);
			}
		}

		missingSprite.generateMipmaps(mipmapLevel);
		// The placeholder is added last, after its mipmaps exist at the final level.
		textureStitcher.addTexture(missingSprite);

		stitchAborted = false;

		textureStitcher.stitch();
		
		Config.logInfo(StringTable.strings[728] + basePath + StringTable2.strings[56] + textureStitcher.usedWidth + StringTable2.strings[197] + textureStitcher.usedHeight);

		int stitchedWidth = textureStitcher.usedWidth;
		int stitchedHeight = textureStitcher.usedHeight;
		BufferedImage image = null;

		// The debug image is made only when the system property equals the same fixed value used
		// for the dump switch.
		if (System.getProperty(StringTable.strings[729], ClientStrings.stringTable[356]).equalsIgnoreCase(ClientStrings.stringTable[355]))
		{
			image = createDefaultImage(stitchedWidth, stitchedHeight);
		}

		logger.info(StringTable.strings[730], new Object[] { textureStitcher.usedWidth, textureStitcher.usedHeight, basePath });

		if (Config.useTextureUploader())
		{
			TextureUploader.drawTexture(this.getSize(), mipmapLevel, textureStitcher.usedWidth, textureStitcher.usedHeight, this);
		}
		else
		{
			TextureUtils.allocateTexture(this.getSize(), mipmapLevel, textureStitcher.usedWidth, textureStitcher.usedHeight, this.mipmapFactor);
		}

		// Starts as a copy of every registered sprite; each stitched name is removed, so what
		// remains had no place in the atlas.
		HashMap unusedSprites = Maps.newHashMap(spriteMap);

		Iterator result;

		for (result = textureStitcher.getStitchResults().iterator(); result.hasNext();)
		{
			Indexed stitchedSprite = (Indexed)result.next();

			if (Config.useTextureUploader())
			{
				Indexed uploaded = TextureUploader.identity(stitchedSprite);
				TextureUploader.setTextureName(uploaded.iconName);
			}

			String iconName = stitchedSprite.iconName;

			unusedSprites.remove(iconName);
			stitchedSprites.put(iconName, stitchedSprite);

			try
			{
				if (Config.useTextureUploader())
				{
					// Level data of frame 0 is written at the sprite's atlas origin; any failure
					// is rethrown as a crash report with basePath and the sprite.
					TextureUploader.uploadWithDefault(stitchedSprite.getFrameData(0), stitchedSprite.width, stitchedSprite.height, stitchedSprite.originX, stitchedSprite.originY, false, false);
				}
				else
				{
					TextureUtils.uploadMipmaps(stitchedSprite.getFrameData(0), stitchedSprite.width, stitchedSprite.height, stitchedSprite.originX, stitchedSprite.originY, false, false);
				}

				if (image != null)
				{
					paintSprite(stitchedSprite, image);
				}
			}
			catch (Throwable e)
			{
				CrashReport crashReport = CrashReport.reportAndWrap(e, StringTable.strings[731]);
				CrashReportCategory category = crashReport.pushFrameSkipping(StringTable.strings[732], 1);

				category.addCrashSection(StringTable.strings[733], basePath);
				category.addCrashSection(StringTable.strings[734], stitchedSprite);

				throw new GeneratorException(crashReport);
			}

			if (stitchedSprite.hasAnimation())
			{
				animatedSprites.add(stitchedSprite);
			}
			else
			{
				// Frames of still sprites are dropped once uploaded; animated ones keep theirs
				// because stitch needs them every call.
				stitchedSprite.clearFrames();
			}
		}

		result = unusedSprites.values().iterator();

		while (result.hasNext())
		{
			Indexed leftover = (Indexed)result.next();

			// Leftover sprites take the placeholder's data, so lookups of broken names still
			// resolve to valid atlas space.
			leftover.copyFrom(missingSprite);
		}

		if (image != null)
		{
			// Slashes in basePath become underscores so the name is one file.
			saveImage(image, StringTable.strings[735] + basePath.replace('/', '_') + StringTable2.strings[557]);
		}

		ReflectionUtil.invokeStaticVoid(ReflectionUtil.methodRefG, this);
	}

	private static void paintSprite(Indexed animatedSprite, BufferedImage image)
	{
		// A sprite with no frames is only logged and left yellow in the debug image.
		if (animatedSprite.getFrameCount() <= 0)
		{
			Config.logWarning(StringTable.strings[743] + animatedSprite.iconName);
		}
		else
		{
			// Only mip level 0 of the first frame is painted, with the sprite width as the row
			// stride.
			int[] rgbArray = animatedSprite.getFrameData(0)[0];

			image.setRGB(animatedSprite.originX, animatedSprite.originY, animatedSprite.width, animatedSprite.height, rgbArray, 0, animatedSprite.width);
		}
	}

	private static BufferedImage createDefaultImage(int width, int height)
	{
		// Type 2 is BufferedImage.TYPE_INT_ARGB; the whole image is filled opaque yellow, so any
		// area no sprite covers stays yellow.
		BufferedImage image = new BufferedImage(width, height, 2);
		Graphics2D graphics = image.createGraphics();

		graphics.setPaint(new Color(255, 255, 0));
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());

		return image;
	}

	private static void saveImage(BufferedImage image, String fileName)
	{
		try
		{
			// The file goes in the game directory; any failure, including a missing game root, is
			// printed and not rethrown.
			DisplayWindow gameRoot = Config.getGameRoot();
			ImageIO.write(image, StringTable2.strings[1001], new File(gameRoot.gameDir, fileName));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
