/*
 * Builds a static array of animated texture sprites from the configured resource packs and, when
 * Config allows, uploads each sprite's next frame. reloadTextures walks the packs in order.
 * loadFromPack finds the property files in each pack by prefix and suffix. parseSprite turns each
 * file into a sprite after loading its frame strip through loadTextureBytes and checking the tile
 * image bounds. The static textures array is replaced whole on each reload, and clearTextures
 * empties it, so refreshIfLoaded does nothing until the next reload.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import javax.imageio.ImageIO;

public final class TextureLoader {
   private EntityCountPowerBlock resourceIndex;
   private static AnimatedTextureSprite[] textures = null;
   private ChainedMessageException resourceList;
   private Object textureMeta;

   /**
    * Closes the stream once reading is done. ImageIO.read returns null when no reader accepts the
    * data, and callers check for that.
    */
   private static BufferedImage readImage(InputStream stream) throws IOException {
      BufferedImage image = ImageIO.read(stream);
      stream.close();
      return image;
   }

   public static void refreshIfLoaded() {
      if (textures != null && Config.shouldRebindTextures()) {
         bindTextures();
      }

   }

   public static void clearTextures() {
      textures = null;
   }

   /**
    * textures is nulled first, so it stays null if building the new array throws. Sprites are
    * appended in pack order; packs returning null add nothing. For example, packs holding 2, 0 and
    * 1 sprites give an array of 3.
    */
   public static void reloadTextures() {
      textures = null;
      ResourcePack[] packs = Config.getResourcePacks();
      ArrayList list = new ArrayList();

      for(int pi = 0; pi < packs.length; ++pi) {
         ResourcePack pack;
         AnimatedTextureSprite[] packSprites = loadFromPack(pack = packs[pi]);
         if (packSprites != null) {
            list.addAll(Arrays.asList(packSprites));
         }
      }

      AnimatedTextureSprite[] loaded;
      textures = loaded = (AnimatedTextureSprite[])list.toArray(new AnimatedTextureSprite[list.size()]);
      if (Config.shouldRebindTextures()) {
         bindTextures();
      }

   }

   private static AnimatedTextureSprite[] loadFromPack(ResourcePack pack) {
      String prefix = StringTable.strings[845];
      String suffix = StringTable3.literals[438];
      String[] explicitPaths = (String[])null;
      String suffixCopy = suffix;
      String prefixCopy = prefix;
      String[] prefixes = new String[]{prefixCopy};
      String[] suffixes = new String[]{suffixCopy};
      String[] pathsCopy = explicitPaths;
      String[] suffixArray = suffixes;
      String[] prefixArray = prefixes;
      ResourcePack source = pack;
      String[] paths;
      // The candidate list here is always null, so a FileResourceProvider pack yields no paths and
      // the method returns null below.
      if (pack instanceof FileResourceProvider) {
         String[] candidates = pathsCopy;
         ResourcePack provider = source;
         if (candidates == null) {
            paths = new String[0];
         } else {
            ArrayList found = new ArrayList();

            for(int fi = 0; fi < candidates.length; ++fi) {
               String candidate = candidates[fi];
               if (provider.containsResource(new ResourceLocation(candidate))) {
                  found.add(candidate);
               }
            }

            paths = (String[])found.toArray(new String[found.size()]);
         }
      } else if (!(source instanceof AbstractResourcePack)) {
         Config.logWarning(LiteralStrings.strings[490] + source);
         paths = new String[0];
      } else {
         AbstractResourcePack filePack;
         File packFile;
         // For a pack with no backing file, or a path that is neither directory nor file, the path
         // list stays empty. A directory is searched with a base name from the string table, and a
         // plain file goes to listZipEntries, both filtered by the single prefix and suffix.
         if ((packFile = FileAccess.getFile(filePack = (AbstractResourcePack)source)) == null) {
            paths = new String[0];
         } else if (packFile.isDirectory()) {
            paths = FileLister.listFiles(packFile, Strings.table[3], prefixArray, suffixArray);
         } else if (packFile.isFile()) {
            paths = FileLister.listZipEntries(packFile, prefixArray, suffixArray);
         } else {
            Config.logWarning(LiteralStrings.strings[491] + packFile);
            paths = new String[0];
         }
      }

      String[] propertyPaths = paths;
      // No matching files means null, which reloadTextures skips.
      if (paths.length <= 0) {
         return null;
      } else {
         ArrayList sprites = new ArrayList();

         // One bad file never stops the loop: a missing file logs a warning and other I/O errors
         // print a stack trace, then the next path is tried.
         for(int spi = 0; spi < propertyPaths.length; ++spi) {
            String path = propertyPaths[spi];
            Config.logInfo(StringTable.strings[846] + path);

            try {
               ResourceLocation location;
               InputStream input = pack.openStream(location = new ResourceLocation(path));
               Properties properties;
               (properties = new Properties()).load(input);
               input.close();
               AnimatedTextureSprite sprite;
               if ((sprite = parseSprite(properties, location)) != null) {
                  ResourceLocation textureLocation;
                  // A sprite is kept only when Config.lookupPack resolves its texture to this same
                  // pack instance. A texture resolved from another pack is logged and dropped.
                  if (Config.lookupPack(textureLocation = new ResourceLocation(sprite.textureName)) != pack) {
                     Config.logInfo(StringTable.strings[847] + path + StringTable.strings[848]);
                  } else {
                     sprites.add(sprite);
                  }
               }
            } catch (FileNotFoundException e) {
               Config.logWarning(LiteralStrings.strings[661] + e.getMessage());
            } catch (IOException e) {
               IOException error = e;
               e.printStackTrace();
            }
         }

         AnimatedTextureSprite[] result;
         // Can be an empty array rather than null when paths existed but none produced a kept
         // sprite.
         return result = (AnimatedTextureSprite[])sprites.toArray(new AnimatedTextureSprite[sprites.size()]);
      }
   }

   /**
    * Returns the image as RGBA bytes, four per pixel in row order, or null when the resource is
    * absent, unreadable or any exception occurs. A positive targetWidth rescales the image to that
    * width with bilinear filtering, keeping the aspect ratio with a truncated height: a 32x512
    * image with targetWidth 16 becomes 16x256.
    */
   private static byte[] loadTextureBytes(String path, int targetWidth) {
      GameOptions options = Config.getOptions();

      try {
         ResourceLocation location;
         InputStream input;
         if ((input = Config.openResource(location = new ResourceLocation(path))) == null) {
            return null;
         } else {
            BufferedImage image = readImage(input);
            input.close();
            if (image == null) {
               return null;
            } else {
               if (targetWidth > 0 && image.getWidth() != targetWidth) {
                  int scaledHeight = (int)((double)targetWidth * ((double)image.getHeight() / image.getWidth()));
                  int scaledWidth = targetWidth;
                  BufferedImage source = image;
                  BufferedImage scaled = new BufferedImage(scaledWidth, scaledHeight, 2);
                  Graphics2D graphics = scaled.createGraphics();
                  graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                  graphics.drawImage(source, 0, 0, scaledWidth, scaledHeight, (ImageObserver)null);
                  image = scaled;
               }

               int width = image.getWidth();
               int height = image.getHeight();
               int[] pixels = new int[width * height];
               // The shift binds after the multiplication, so this is width*height*4 bytes.
               byte[] bytes = new byte[width * height << 2];
               image.getRGB(0, 0, width, height, pixels, 0, width);

               for(int pi = 0; pi < pixels.length; ++pi) {
                  // The unsigned shift keeps alpha in 0 to 255. The other channels are masked
                  // because the signed shift carries the sign bits.
                  int alpha = pixels[pi] >>> 24;
                  int red = pixels[pi] >> 16 & 255;
                  int green = pixels[pi] >> 8 & 255;
                  int blue = pixels[pi] & 255;
                  if (options != null && options.fovLocked) {
                     // All three results come from the original channels before any is reassigned.
                     // Red (200), green (100), blue (50) gives gray 124, green 130, blue 95.
                     int gray = (red * 30 + green * 59 + blue * 11) / 100;
                     int newGreen = (red * 30 + green * 70) / 100;
                     int newBlue = (red * 30 + blue * 70) / 100;
                     red = gray;
                     green = newGreen;
                     blue = newBlue;
                  }

                  // The byte cast keeps the low 8 bits, so 255 is stored as -1 and reads back as
                  // 255 when masked.
                  bytes[pi << 2] = (byte)red;
                  bytes[(pi << 2) + 1] = (byte)green;
                  bytes[(pi << 2) + 2] = (byte)blue;
                  bytes[(pi << 2) + 3] = (byte)alpha;
               }

               return bytes;
            }
         }
      } catch (FileNotFoundException e) {
         return null;
      } catch (Exception e) {
         Exception error = e;
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Needs both path properties and four non-negative integers. -1 is the fallback for x, y, width
    * and height, so that value fails the range check below. Both paths are trimmed and resolved
    * against the directory of the properties file.
    */
   private static AnimatedTextureSprite parseSprite(Properties properties, ResourceLocation location) {
      String texturePath = properties.getProperty(StringTable.strings[849]);
      String tilePath = properties.getProperty(StringTable.strings[850]);
      int x = Config.parseIntOrDefault(properties.getProperty(Strings.table[197]), -1);
      int y = Config.parseIntOrDefault(properties.getProperty(Strings.table[198]), -1);
      int width = Config.parseIntOrDefault(properties.getProperty(StringTable3.literals[779]), -1);
      int height = Config.parseIntOrDefault(properties.getProperty(Strings.table[296]), -1);
      if (texturePath != null && tilePath != null) {
         if (x >= 0 && y >= 0 && width >= 0 && height >= 0) {
            texturePath = texturePath.trim();
            tilePath = tilePath.trim();
            String baseDir = PathNormalizer.directoryOf(location.path);
            texturePath = PathNormalizer.resolve(texturePath, baseDir);
            tilePath = PathNormalizer.resolve(tilePath, baseDir);
            int targetWidth = width;
            String resolvedTexture = texturePath;
            byte[] data;
            // If the resolved path yields nothing, one retry uses a string-table prefix placed
            // before it. Both attempts scale the strip to the sprite width.
            if ((data = loadTextureBytes(texturePath, targetWidth)) == null) {
               data = loadTextureBytes(StringTable.strings[858] + resolvedTexture, targetWidth);
            }

            byte[] frameData = data;
            if (data == null) {
               Config.logWarning(StringTable.strings[851] + tilePath);
               return null;
            } else {
               // The strip must hold a whole number of width-by-height frames. With 16x16 frames,
               // a 16x48 strip has 768 pixels, giving 3 frames. A 16x40 strip has 640 pixels,
               // giving 2 frames, but 2*256 is 512, not 640, so it is rejected and 2.5 is logged.
               int pixelCount = frameData.length / 4;
               int frameCount = pixelCount / (width * height);
               if (pixelCount != frameCount * width * height) {
                  Config.logWarning(StringTable.strings[852] + texturePath + StringTable.strings[853] + (float)pixelCount / (float)(width * height));
                  return null;
               } else {
                  ResourceLocation tileLocation = new ResourceLocation(tilePath);

                  try {
                     InputStream input;
                     if ((input = Config.openResource(tileLocation)) == null) {
                        Config.logWarning(StringTable.strings[854] + tilePath);
                        return null;
                     } else {
                        BufferedImage tileImage = readImage(input);
                        if (tileImage == null) {
                           Config.logWarning(StringTable.strings[854] + tilePath);
                           return null;
                        }
                        // The rectangle from (x, y) of size width by height must fit in the tile
                        // image. For example, x = 16 with width 16 needs a tile at least 32 pixels
                        // wide.
                        if (x + width <= tileImage.getWidth() && y + height <= tileImage.getHeight()) {
                           AnimatedTextureSprite sprite;
                           return sprite = new AnimatedTextureSprite(texturePath, frameData, tilePath, tileLocation, x, y, width, height, properties, 1);
                        } else {
                           Config.logWarning(StringTable.strings[855] + tilePath);
                           return null;
                        }
                     }
                  } catch (IOException e) {
                     Config.logWarning(StringTable.strings[854] + tilePath);
                     return null;
                  }
               }
            }
         } else {
            Config.logWarning(StringTable.strings[856]);
            return null;
         }
      } else {
         Config.logWarning(StringTable.strings[857]);
         return null;
      }
   }

   /**
    * Advances every loaded sprite by one frame, in array order. The null check matters because the
    * array may have been cleared.
    */
   private static void bindTextures() {
      if (textures != null) {
         for(int ti = 0; ti < textures.length; ++ti) {
            AnimatedTextureSprite sprite;
            (sprite = textures[ti]).uploadNextFrame();
         }
      }

   }
}
