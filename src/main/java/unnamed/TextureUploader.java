/*
 * Keeps each texture paired with two extra GL textures and fills, binds and filters all three as
 * one set. getOrCreateTexture gives a holder an IntTriple: tileX is the holder's own id and tileY
 * and tileZ are newly generated. The set is cached by that id and released through releaseTexture.
 * Image data travels as one int array holding three width*height blocks (base, then the unit-1
 * layer, then the unit-2 layer), or as mip arrays stacked the same way. The upload methods read
 * currentTexture, so loadTexture or drawTexture must run first, and each of them ends with tileX
 * bound again.
 */
package unnamed;
import org.slf4j.event.Level;

import com.jagrosh.discordipc.entities.Packet;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public final class TextureUploader {
   private TextureBinding texture;
   private static AtlasStitcher boundTexture;
   private static String textureName;
   private static int maxSize;
   private Packet.OpCode opCode;
   private static int[] scratchPixels;
   private static int unit;
   private static IntBuffer intBuffer;
   /**
    * Maps a holder's own texture id to its set, so a holder whose position was cleared gets back
    * the same two extra ids instead of new ones.
    */
   private static Map<Integer, IntTriple> textureCache;
   /**
    * Set by loadTexture and drawTexture; uploadDefault and uploadWithDefault dereference it
    * without a null check.
    */
   public static IntTriple currentTexture;
   private PaneBlock source;
   private static int sizeHint;
   private static ByteBuffer byteBuffer;
   private static int bufferCapacity;
   private static Indexed pixels;
   private static int activeUnit;
   public static DataSource2 imageLoader;
   private static IntTriple defaultTexture;
   private static int borderColor;
   private static ResourceLocation resourceKey;

   static {
      maxSize = 1048576;
      // 4194304 bytes gives 1048576 ints through intBuffer; ensureBufferCapacity replaces both
      // buffers when a larger upload comes in.
      byteBuffer = BufferUtils.createByteBuffer(4194304);
      intBuffer = byteBuffer.asIntBuffer();
      scratchPixels = new int[1048576];
      borderColor = -8421377;
      textureCache = new HashMap<>();
      bufferCapacity = 0;
      sizeHint = 0;
      boundTexture = null;
      currentTexture = null;
      textureName = null;
   }

   /**
    * Sends the base image to whatever texture is bound, then takes the layer-1 and layer-2 blocks
    * from the same level arrays for tileY and tileZ. The final bind puts tileX back so the caller
    * still has the main texture bound.
    */
   public static void uploadDefault(int[][] levels, int width, int height, int x, int y, boolean blur, boolean clamp) {
      TextureUtils.uploadMipmaps(levels, width, height, x, y, false, false);
      if (GameEngine.unit1Enabled || GameEngine.unit2Enabled) {
         if (GameEngine.unit1Enabled) {
            GlStateUtil.bindTexture(currentTexture.tileY);
            uploadLevels(levels, width, height, x, y, 1);
         }

         if (GameEngine.unit2Enabled) {
            GlStateUtil.bindTexture(currentTexture.tileZ);
            uploadLevels(levels, width, height, x, y, 2);
         }

         GlStateUtil.bindTexture(currentTexture.tileX);
      }

   }

   /**
    * Copies the atlas size into GameEngine, makes the atlas's set the current one and binds it, so
    * later uploads go to this atlas.
    */
   public static void loadTexture(TextureManager2 textureManager, ResourceLocation location) {
      AtlasStitcher atlas = (AtlasStitcher) textureManager.findTexture(location);
      GameEngine.atlasWidth = atlas.width;
      GameEngine.atlasHeight = atlas.height;
      bindAndUpload(currentTexture = getOrCreateTexture(atlas));
   }

   /**
    * Keeps the part of the path before the first occurrence of one table string, then appends a
    * second string, the suffix and the first string again, so each layer file sits next to the
    * base image.
    */
   private static ResourceLocation resolveVariant(ResourceLocation location, String suffix) {
      String basePath = location.path.split(StringTable2.strings[557])[0];
      return new ResourceLocation(location.namespace, basePath + StringTable2.strings[670] + suffix + StringTable2.strings[557]);
   }

   /**
    * Packs the base image into the first block of the shared scratch array and the layer images
    * into the second and third, then uploads all three to ids. A layer file that is missing or the
    * wrong size becomes a solid block of its fallback color. The textureId argument is returned
    * unchanged.
    */
   public static int uploadImage(int textureId, BufferedImage image, boolean blur, boolean clamp, DataSource2 source, ResourceLocation location, IntTriple ids) {
      int width = image.getWidth();
      int height = image.getHeight();
      int pixelCount = width * height;
      // room for the base image plus the two extra layers
      int required = pixelCount * 3;
      if (scratchPixels == null) {
         scratchPixels = new int[1048576];
      }

      // The array grows only, to a power of two: a 1024x1024 image needs 3145728 ints and gets
      // 4194304.
      if (scratchPixels.length < required) {
         scratchPixels = new int[nextPowerOfTwo(required)];
      }

      int[] pixelData = scratchPixels;
      image.getRGB(0, 0, width, height, pixelData, 0, width);
      if (GameEngine.unit1Enabled) {
         loadImageInto(source, resolveVariant(location, StringTable5.strings[374]), width, height, pixelData, width * height, -8421377);
      }

      if (GameEngine.unit2Enabled) {
         loadImageInto(source, resolveVariant(location, StringTable2.strings[506]), width, height, pixelData, width * height << 1, 0);
      }

      uploadTextureData(ids, pixelData, width, height, blur, clamp);
      return textureId;
   }

   /**
    * The stored name is the prefix that uploadWithDefault uses to find the layer images.
    */
   public static String setTextureName(String name) {
      textureName = name;
      return name;
   }

   public static Indexed identity(Indexed sprite) {
      return sprite;
   }

   /**
    * Each of the three textures gets its own min and mag filter, picked by separate GameEngine
    * indexes. Texture 0 is bound at the end, so any earlier binding is lost.
    */
   public static void applyFilters() {
      DisplayWindow minecraft = DisplayWindow.getInstance();
      TextureManager2 textureManager = minecraft.renderer2;
      DataSerializable atlasTexture = textureManager.findTexture(AtlasStitcher.blockAtlasLocation);
      if (atlasTexture != null) {
         IntTriple ids = atlasTexture.getRenderModel();
         GlStateUtil.bindTexture(ids.tileX);
         GL11.glTexParameteri(3553, 10241, GameEngine.minFilterCodes[GameEngine.minFilterA]);
         GL11.glTexParameteri(3553, 10240, GameEngine.magFilterCodes[GameEngine.magFilterA]);
         GlStateUtil.bindTexture(ids.tileY);
         GL11.glTexParameteri(3553, 10241, GameEngine.minFilterCodes[GameEngine.minFilterB]);
         GL11.glTexParameteri(3553, 10240, GameEngine.magFilterCodes[GameEngine.magFilterB]);
         GlStateUtil.bindTexture(ids.tileZ);
         GL11.glTexParameteri(3553, 10241, GameEngine.minFilterCodes[GameEngine.minFilterC]);
         GL11.glTexParameteri(3553, 10240, GameEngine.magFilterCodes[GameEngine.magFilterC]);
         GlStateUtil.bindTexture(0);
      }

   }

   public static DataSerializable createBlankTexture() {
      DynamicTexture blank = new DynamicTexture(1, 1);
      // Every bit set, so each channel of the single pixel is at its maximum.
      blank.pixels[0] = -1;
      blank.uploadTexture();
      return blank;
   }

   /**
    * The set is made once per holder and stored in holder.position. Later calls return it without
    * touching the cache or GL.
    */
   public static IntTriple getOrCreateTexture(DisplayListHolder holder) {
      IntTriple ids = holder.position;
      if (ids == null) {
         int id = holder.getSize();
         ids = textureCache.get(id);
         if (ids == null) {
            ids = new IntTriple(id, GL11.glGenTextures(), GL11.glGenTextures());
            textureCache.put(id, ids);
         }

         holder.position = ids;
      }

      return ids;
   }

   /**
    * Works like uploadDefault, but each layer comes from its own image, named from textureName
    * plus a suffix, and gets its own mip levels.
    */
   public static void uploadWithDefault(int[][] levels, int width, int height, int x, int y, boolean blur, boolean clamp) {
      TextureUtils.uploadMipmaps(levels, width, height, x, y, false, false);
      if (GameEngine.unit1Enabled) {
         int[][] extraLevels = buildTextureLevels(textureName + LiteralStrings.strings[681], width, height, levels.length, false, -8421377);
         GlStateUtil.bindTexture(currentTexture.tileY);
         TextureUtils.uploadMipmaps(extraLevels, width, height, x, y, false, false);
      }

      if (GameEngine.unit2Enabled) {
         int[][] extraLevels = buildTextureLevels(textureName + LiteralStrings.strings[683], width, height, levels.length, false, 0);
         GlStateUtil.bindTexture(currentTexture.tileZ);
         TextureUtils.uploadMipmaps(extraLevels, width, height, x, y, false, false);
      }

      GlStateUtil.bindTexture(currentTexture.tileX);
   }

   public static ResourceProvider resolveProvider(DataSource2 source, ResourceLocation location) throws IOException {
      return source.getSource(location);
   }

   /**
    * Fills each null level from the one above by averaging 2x2 blocks. Levels already present are
    * kept. Levels are treated as square with side baseSize >> level, so with baseSize 16, level 1
    * is 8x8 and reads a 16-wide parent.
    */
   private static int[][] buildMipLevels(int maxLevel, int baseSize, int[][] levels) {
      for (int level = 1; level <= maxLevel; level++) {
         if (levels[level] == null) {
            int size = baseSize >> level;
            int parentSize = size << 1;
            int[] parent = levels[level - 1];
            int[] current = levels[level] = new int[size * size];
            for (int y = 0; y < size; y++) {
               for (int x = 0; x < size; x++) {
                  // average each channel of the 2x2 block in the previous level
                  int index = (y << 1) * parentSize + (x << 1);
                  int topLeft = parent[index];
                  int topRight = parent[index + 1];
                  int bottomLeft = parent[index + parentSize];
                  int bottomRight = parent[index + parentSize + 1];
                  current[y * size + x] = ((topLeft >>> 24) + (topRight >>> 24) + (bottomLeft >>> 24) + (bottomRight >>> 24) + 2) / 4
                        << 24 | ((topLeft >>> 16 & 255) + (topRight >>> 16 & 255) + (bottomLeft >>> 16 & 255)
                        + (bottomRight >>> 16 & 255) + 2) / 4 << 16 | ((topLeft >>> 8 & 255) + (topRight >>> 8 & 255)
                        + (bottomLeft >>> 8 & 255) + (bottomRight >>> 8 & 255) + 2) / 4 << 8
                        | ((topLeft & 255) + (topRight & 255) + (bottomLeft & 255) + (bottomRight & 255) + 2) / 4;
               }
            }
         }
      }

      return levels;
   }

   /**
    * Writes width*height pixels into dest starting at offset. An image of another size, an
    * unreadable stream or an IOException leaves loaded false, and that range is filled with
    * fallbackColor.
    */
   private static void loadImageInto(DataSource2 source, ResourceLocation location, int width, int height, int[] dest, int offset, int fallbackColor) {
      boolean loaded = false;

      try (InputStream stream = source.getSource(location).openStream()) {
         BufferedImage image = ImageIO.read(stream);
         if (image != null && image.getWidth() == width && image.getHeight() == height) {
            image.getRGB(0, 0, width, height, dest, offset, width);
            loaded = true;
         }
      } catch (IOException e) {
         // a missing or unreadable image falls back to the fill color
      }

      if (!loaded) {
         Arrays.fill(dest, offset, offset + width * height, fallbackColor);
      }

   }

   /**
    * Smears the highest set bit of value-1 into every lower bit and then adds one. 3000 gives
    * 2999, then 4095, then 4096. A power of two maps to itself, and 0 gives 0. Inputs from 1 to
    * 2^30 give a positive result.
    */
   private static int nextPowerOfTwo(int value) {
      int result = value - 1;
      result |= result >> 1;
      result |= result >> 2;
      result |= result >> 4;
      result |= result >> 8;
      result |= result >> 16;
      return result + 1;
   }

   // uploads three consecutive width*height blocks of pixels into the three textures
   public static void uploadTextureData(IntTriple ids, int[] pixelData, int width, int height, boolean blur, boolean clamp) {
      int filter = blur ? 9729 : 9728;
      int wrap = clamp ? 10496 : 10497;
      int size = width * height;
      IntBuffer buffer = ensureBufferCapacity(size);
      buffer.clear();
      // The shared buffer is refilled from position 0 before each upload, so only the first size
      // ints are sent each time.
      buffer.put(pixelData, 0, size).position(0).limit(size);
      GlStateUtil.bindTexture(ids.tileX);
      GL11.glTexImage2D(3553, 0, 6408, width, height, 0, 32993, 33639, buffer);
      GL11.glTexParameteri(3553, 10241, filter);
      GL11.glTexParameteri(3553, 10240, filter);
      GL11.glTexParameteri(3553, 10242, wrap);
      GL11.glTexParameteri(3553, 10243, wrap);
      buffer.put(pixelData, size, size).position(0).limit(size);
      GlStateUtil.bindTexture(ids.tileY);
      GL11.glTexImage2D(3553, 0, 6408, width, height, 0, 32993, 33639, buffer);
      GL11.glTexParameteri(3553, 10241, filter);
      GL11.glTexParameteri(3553, 10240, filter);
      GL11.glTexParameteri(3553, 10242, wrap);
      GL11.glTexParameteri(3553, 10243, wrap);
      buffer.put(pixelData, size << 1, size).position(0).limit(size);
      GlStateUtil.bindTexture(ids.tileZ);
      GL11.glTexImage2D(3553, 0, 6408, width, height, 0, 32993, 33639, buffer);
      GL11.glTexParameteri(3553, 10241, filter);
      GL11.glTexParameteri(3553, 10240, filter);
      GL11.glTexParameteri(3553, 10242, wrap);
      GL11.glTexParameteri(3553, 10243, wrap);
      GlStateUtil.bindTexture(ids.tileX);
   }

   /**
    * Despite the name this only binds. Layer textures go to their units only when multitexturing
    * is supported and the active unit is the one restored afterwards. tileX is then bound on the
    * active unit.
    */
   private static void bindAndUpload(IntTriple ids) {
      if (GameEngine.multiTextureSupported && GlStateUtil.getBoundTexture() == 33984) {
         if (GameEngine.unit1Enabled) {
            GlStateUtil.setTextureUnit(33986);
            GlStateUtil.bindTexture(ids.tileY);
         }

         if (GameEngine.unit2Enabled) {
            GlStateUtil.setTextureUnit(33987);
            GlStateUtil.bindTexture(ids.tileZ);
         }

         GlStateUtil.setTextureUnit(33984);
      }

      GlStateUtil.bindTexture(ids.tileX);
   }

   /**
    * Capacity is counted in ints, and four bytes are allocated per int: 1500000 becomes 2097152
    * ints, or 8388608 bytes. The buffer is shared, so its contents last only until the next call.
    */
   private static IntBuffer ensureBufferCapacity(int size) {
      if (intBuffer.capacity() < size) {
         byteBuffer = BufferUtils.createByteBuffer(nextPowerOfTwo(size) << 2);
         intBuffer = byteBuffer.asIntBuffer();
      }

      return intBuffer;
   }

   /**
    * Each level array holds the layers stacked as blocks of that level's size, and layer picks
    * which block is sent. A level whose array is too short is skipped. Size and offsets halve per
    * level, and the loop stops when either side reaches 0.
    */
   private static void uploadLevels(int[][] levels, int width, int height, int x, int y, int layer) {
      IntBuffer buffer = ensureBufferCapacity(width * height);
      int levelCount = levels.length;
      int levelWidth = width;
      int levelHeight = height;
      int levelX = x;
      int levelY = y;
      for (int level = 0; levelWidth > 0 && levelHeight > 0 && level < levelCount; level++) {
         int count = levelWidth * levelHeight;
         int[] data = levels[level];
         buffer.clear();
         if (data.length >= count * (layer + 1)) {
            // With width 16, height 8 and layer 2, level 0 sends 128 ints from index 256 and level
            // 1 sends 32 ints from index 64.
            buffer.put(data, count * layer, count).position(0).limit(count);
            GL11.glTexSubImage2D(3553, level, levelX, levelY, levelWidth, levelHeight, 32993, 33639, buffer);
         }

         levelWidth >>= 1;
         levelHeight >>= 1;
         levelX >>= 1;
         levelY >>= 1;
      }

      buffer.clear();
   }

   /**
    * Returns null when the resource is absent, the stream is null or reading fails. The finally
    * block closes the stream even when the read throws.
    */
   private static BufferedImage loadBufferedImage(ResourceLocation location) {
      try {
         if (!Config.resourceExists(location)) {
            return null;
         }

         InputStream stream = Config.openResource(location);
         if (stream == null) {
            return null;
         }

         try {
            return ImageIO.read(stream);
         } finally {
            stream.close();
         }
      } catch (IOException e) {
         return null;
      }
   }

   /**
    * Atlases publish their size to GameEngine and other textures reset it to 0 before both are
    * bound, so later code can tell whether an atlas is in use.
    */
   public static void applyTexture(DataSerializable textureObject) {
      textureObject.getSize();
      if (textureObject instanceof AtlasStitcher) {
         GameEngine.atlasWidth = ((AtlasStitcher) textureObject).width;
         GameEngine.atlasHeight = ((AtlasStitcher) textureObject).height;
         bindAndUpload(textureObject.getRenderModel());
         return;
      }

      GameEngine.atlasWidth = 0;
      GameEngine.atlasHeight = 0;
      bindAndUpload(textureObject.getRenderModel());
   }

   /**
    * The two extra textures are always deleted. tileX is deleted, with a warning, only when it
    * differs from expectedId. Otherwise its deletion is left to the caller. Clearing position and
    * the cache entry makes the next getOrCreateTexture generate new extra ids.
    */
   public static void releaseTexture(DisplayListHolder holder, int expectedId) {
      IntTriple ids = holder.position;
      if (ids != null) {
         holder.position = null;
         textureCache.remove(Integer.valueOf(ids.tileX));
         GlStateUtil.deleteTexture(ids.tileY);
         GlStateUtil.deleteTexture(ids.tileZ);
         if (ids.tileX != expectedId) {
            ShaderLogger.warn(ClientStringTable.strings[386] + ids.tileX + ClientStringTable.strings[387] + expectedId);
            GlStateUtil.deleteTexture(ids.tileX);
         }
      }

   }

   /**
    * Returns one pixel per layer, namely the base fill, the unit-1 fallback and the unit-2
    * fallback, and the given width and height do not change it.
    */
   public static int[] createFilledPixels(int width, int height) {
      int[] result = new int[3];
      Arrays.fill(result, 0, 1, -1);
      Arrays.fill(result, 1, 2, -8421377);
      Arrays.fill(result, 2, 3, 0);
      return result;
   }

   /**
    * Records the atlas as the bound one, sets its size and allocates storage for tileX and each
    * enabled layer texture, then binds textureId.
    */
   public static void drawTexture(int textureId, int mipLevels, int width, int height, AtlasStitcher atlas) {
      ShaderLogger.info(ClientStringTable.strings[388] + mipLevels + StringTable2.strings[113] + width
            + StringTable2.strings[113] + height + StringTable2.strings[113]);
      boundTexture = atlas;
      atlas.width = width;
      atlas.height = height;
      IntTriple ids;
      currentTexture = ids = getOrCreateTexture(atlas);
      TextureUtils.uploadTexture(ids.tileX, mipLevels, width, height);
      if (GameEngine.unit1Enabled) {
         TextureUtils.uploadTexture(ids.tileY, mipLevels, width, height);
      }

      if (GameEngine.unit2Enabled) {
         TextureUtils.uploadTexture(ids.tileZ, mipLevels, width, height);
      }

      GlStateUtil.bindTexture(textureId);
   }

   /**
    * Unlike bindAndUpload, binds both layer textures whatever the unit flags say, and leaves tileX
    * unbound.
    */
   public static void bindTexture(IntTriple ids) {
      int secondId = ids.tileY;
      int thirdId = ids.tileZ;
      if (GameEngine.multiTextureSupported && GlStateUtil.getBoundTexture() == 33984) {
         GlStateUtil.setTextureUnit(33986);
         GlStateUtil.bindTexture(secondId);
         GlStateUtil.setTextureUnit(33987);
         GlStateUtil.bindTexture(thirdId);
         GlStateUtil.setTextureUnit(33984);
      }

   }

   /**
    * Uses the image at the block atlas's level-0 mip location for name only when its width equals
    * width. It is then read as an imageWidth-square region, and anything else is filled with
    * fallbackColor. The remaining levels are made by buildMipLevels, so levelCount must be at
    * least 1.
    */
   private static int[][] buildTextureLevels(String name, int width, int height, int levelCount, boolean blur, int fallbackColor) {
      int[][] levels = new int[levelCount][];
      int[] base = levels[0] = new int[width * height];
      boolean loaded = false;
      BufferedImage image = loadBufferedImage(AtlasStitcher.blockInstance.getMipLocation(new ResourceLocation(name), 0));
      if (image != null) {
         int imageWidth = image.getWidth();
         image.getHeight();
         if (imageWidth == width) {
            loaded = true;
            image.getRGB(0, 0, imageWidth, imageWidth, base, 0, imageWidth);
         }
      }

      if (!loaded) {
         Arrays.fill(base, fallbackColor);
      }

      GlStateUtil.bindTexture(currentTexture.tileZ);
      return buildMipLevels(levels.length - 1, width, levels);
   }
}
