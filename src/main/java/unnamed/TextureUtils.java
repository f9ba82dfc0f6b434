/*
 * Creates OpenGL 2D textures, builds and uploads mip levels, pads tiles by wrapping their edges,
 * and streams ARGB int pixels into the bound texture. Every upload passes through fillPixelBuffer,
 * which fills a single shared static IntBuffer, so uploads are split into row chunks that fit its
 * 4194304-int capacity. Most upload helpers act on the texture currently bound; only uploadImage
 * and uploadPixels bind it themselves. saveTextureState and restoreTextureState are used as a
 * pair, holding filter and anisotropy values in static fields between the two calls.
 */
package unnamed;
import org.slf4j.event.Level;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class TextureUtils {
    private static Logger logger;
    public static DynamicTexture textureCache;
    private static int magFilter;
    /**
     * minFilter, magFilter and savedAnisotropy use -1 to mean nothing is saved, and
     * restoreTextureState does nothing while any of them is negative.
     */
    private static float savedAnisotropy;
    public static int[] defaultPixels;
    private static IntBuffer pixelBuffer;
    private ListOwner owner;
    private static int[] scratchPixels;
    private static int minFilter;

    static {
        LogManager.getLogger();
        // This capacity is the limit that every upload loop chunks against.
        pixelBuffer = DisplayListCache.createIntBuffer(4194304);
        textureCache = new DynamicTexture(16, 16);
        // The checkerboard below is written into this array, and the texture is uploaded
        // afterwards.
        defaultPixels = textureCache.pixels;
        minFilter = -1;
        magFilter = -1;
        savedAnisotropy = -1.0F;

        // 16x16 checkerboard of 8x8 magenta and black squares
        int[] magenta = {-524040, -524040, -524040, -524040, -524040, -524040, -524040, -524040};
        int[] black = {-16777216, -16777216, -16777216, -16777216, -16777216, -16777216, -16777216, -16777216};

        // In rows 0 to 7 the left half is magenta and in rows 8 to 15 it is black. For example,
        // row 3 fills pixels 48 to 55 with magenta and 56 to 63 with black.
        for (int row = 0; row < 16; row++) {
            System.arraycopy(row < 8 ? magenta : black, 0, defaultPixels, row * 16, 8);
            System.arraycopy(row < 8 ? black : magenta, 0, defaultPixels, row * 16 + 8, 8);
        }

        textureCache.uploadTexture();
    }

    /**
     * Reallocates storage for textureId at the image's size and sets its filter and wrap. It then
     * copies the image in blocks of whole rows, using the full image width for each block.
     */
    public static int uploadImage(int textureId, BufferedImage image, boolean mipmap, boolean clamp) {
        createTexture(textureId, image.getWidth(), image.getHeight());
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        int width = image.getWidth();
        int height = image.getHeight();
        // Rows per block are chosen so that one block fits the shared buffer. A 1024-wide image
        // gets 4096 rows per block, so a 1024x1024 image goes up in one call.
        int rowsPerChunk = 4194304 / width;
        int[] chunk = new int[rowsPerChunk * width];
        setFilter(mipmap, false);
        setWrap(clamp);

        for (int offset = 0; offset < width * height; offset += width * rowsPerChunk)
        {
            int row = offset / width;
            // The last block may be shorter. With 4096 rows per block and 5000 rows, the second
            // block uploads 904 rows starting at row 4096.
            int rows = Math.min(rowsPerChunk, height - row);
            int count = width * rows;
            image.getRGB(0, row, width, rows, chunk, 0, width);
            fillPixelBuffer(chunk, 0, count);
            GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, row, width, rows, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixelBuffer);
        }

        return textureId;
    }

    public static void bindTexture(int texture) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture); // Bind the texture
    }

    /**
     * Returns maxLevel+1 levels. Any level supplied in sourceLevels is kept as is, and any null
     * level is built by halving the level before it. sourceLevels needs at least maxLevel+1
     * entries, and width must be at least 2^maxLevel, or mixedWidth becomes zero and the height
     * division fails.
     */
    public static int[][] createMipmaps(int maxLevel, int width, int[][] sourceLevels)
    {
        int[][] results = new int[maxLevel + 1][];
        results[0] = sourceLevels[0];

        if (maxLevel > 0)
        {
            for (int level = 1; level <= maxLevel; ++level)
            {
                if (sourceLevels[level] != null)
                {
                    results[level] = sourceLevels[level];
                }
                else
                {
                    int[] prevPixels = results[level - 1];
                    int[] mixedPixels = new int[prevPixels.length >> 2];
                    int mixedWidth = width >> level;
                    // The height comes from the pixel count, so non-square levels work. For a
                    // 16x16 base at level 1 this gives 64 pixels, width 8, height 8, and a
                    // previous width of 16.
                    int mixedHeight = mixedPixels.length / mixedWidth;
                    int prevWidth = mixedWidth << 1;

                    for (int x = 0; x < mixedWidth; ++x)
                    {
                        for (int y = 0; y < mixedHeight; ++y)
                        {
                            // Points at the top-left pixel of the 2x2 block in the level above.
                            // For x=1, y=1 and prevWidth 16 the offset is 34, which is row 2,
                            // column 2.
                            int offset = 2 * (x + y * prevWidth);
                            int p0 = prevPixels[offset + 0];
                            int p1 = prevPixels[offset + 1];
                            int p2 = prevPixels[offset + 0 + prevWidth];
                            int p3 = prevPixels[offset + 1 + prevWidth];
                            int blended = GeneralUtils.unmipBlock2(p0, p1, p2, p3);
                            mixedPixels[x + y * mixedWidth] = blended;
                        }
                    }

                    results[level] = mixedPixels;
                }
            }
        }

        return results;
    }

    public static void deleteTexture(int textureId) {
        GL11.glDeleteTextures(textureId);
    }

    public static void uploadTexture(int textureId, int mipmapLevels, int width, int height)
    {
        allocateTexture(textureId, mipmapLevels, width, height, 1.0F);
    }

    /**
     * Works in place. pixels must already be (width+2*padding)*(height+2*padding) long, with the
     * original rows packed at the start. Each row gets its far edge copied around it, and then
     * whole rows are wrapped above and below the image.
     */
    public static int[] padEdges(int[] pixels, int width, int height, int padding) {
        int newWidth = width + 2 * padding;

        // Rows are handled from last to first because each row moves to a later index. Going
        // upward means no row that is still waiting is overwritten first.
        for (int x = height - 1; x >= 0; --x)
        {
            int offsetLeft = x * width;
            int offset = padding + (x + padding) * newWidth;

            // Fills the left padding with the row's rightmost pixels. Stepping by width repeats
            // the row when the padding is wider than the row.
            for (int pad = 0; pad < padding; pad += width)
            {
                int padNow = Math.min(width, padding - pad);
                System.arraycopy(pixels, offsetLeft + width - padNow, pixels, offset - pad - padNow, padNow);
            }

            // Moves the row from its packed position to its padded position.
            System.arraycopy(pixels, offsetLeft, pixels, offset, width);

            for (int pad = 0; pad < padding; pad += width)
            {
                System.arraycopy(pixels, offsetLeft, pixels, offset + width + pad, Math.min(width, padding - pad));
            }
        }

        // The top padding takes the image's last rows, so it wraps vertically, and the loop
        // repeats when padding exceeds height.
        for (int pad = 0; pad < padding; pad += height)
        {
            int rows = Math.min(height, padding - pad);
            System.arraycopy(pixels, (padding + height - rows) * newWidth, pixels, (padding - pad - rows) * newWidth, newWidth * rows);
        }

        // The bottom padding takes rows starting from the first image row.
        for (int pad = 0; pad < padding; pad += height)
        {
            System.arraycopy(pixels, padding * newWidth, pixels, (height + padding + pad) * newWidth, newWidth * Math.min(height, padding - pad));
        }

        return pixels;
    }

    /**
     * Level i uses the base size and offsets shifted right by i, so a 64x32 tile at 16,16 becomes
     * 32x16 at 8,8 on level 1. Mipmapped minification is requested only when more than one level
     * is given.
     */
    public static void uploadMipmaps(int[][] data, int baseWidth, int baseHeight, int xMipmapOffset, int yMipmapOffset, boolean onDestroy, boolean renderOnHit)
    {
        for (int mipmap = 0; mipmap < data.length; ++mipmap)
        {
            int width = baseWidth >> mipmap;
            int height = baseHeight >> mipmap;
            uploadLevel(mipmap, data[mipmap], width, height, xMipmapOffset >> mipmap, yMipmapOffset >> mipmap, onDestroy, renderOnHit, data.length > 1);
        }
    }

    /**
     * Acts only after saveTextureState has stored values. It applies them to the bound texture and
     * then clears them, so a second call does nothing.
     */
    public static void restoreTextureState() {
        if (savedAnisotropy >= 0.0F && minFilter >= 0 && magFilter >= 0)
        {
            int minFilter = TextureUtils.minFilter;
            int magFilter = TextureUtils.magFilter;
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, minFilter);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, magFilter);
            setAnisotropy(savedAnisotropy);
            savedAnisotropy = -1.0F;
            TextureUtils.minFilter = -1;
            TextureUtils.magFilter = -1;
        }
    }

    public static int genTexture() {
        return GL11.glGenTextures();
    }

    /**
     * Uploads into a sub-rectangle of the bound texture at the given level. onDestroy chooses
     * linear over nearest filtering, and renderOnHit chooses clamp over repeat.
     */
    private static void uploadLevel(int level, int[] pixels, int width, int height, int offsetX, int offsetY, boolean onDestroy, boolean renderOnHit, boolean mipmap)
    {
        // Rows per chunk keep each chunk within the shared buffer. A 2048-wide, 4096-tall level
        // goes up in two chunks of 2048 rows.
        int maxHeight = 4194304 / width;
        setFilter(onDestroy, mipmap);
        setWrap(renderOnHit);
        int count;

        // count is set in the body before the increment reads it, so each step advances by the
        // rows just uploaded.
        for (int y = 0; y < width * height; y += width * count)
        {
            int height2 = y / width;
            count = Math.min(maxHeight, height - height2);
            int count2 = width * count;
            fillPixelBuffer(pixels, y, count2);
            GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, level, offsetX, offsetY + height2, width, count, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixelBuffer);
        }
    }

    public static void createTexture(int textureId, int width, int height) {
        allocateTexture(textureId, 0, width, height, 1.0F);
    }

    private static void setAnisotropy(float anisotropy) {
        GL11.glTexParameterf(GL11.GL_TEXTURE_2D, 34046, anisotropy);
    }

    /**
     * Swaps row i with row height-1-i through a one-row buffer. For height 5 it swaps 0 with 4 and
     * 1 with 3, and the middle row stays put.
     */
    public static void flipVertical(int[] array, int width, int height) {
        int[] temp = new int[width];
        int halfHeight = height / 2;

        for (int i = 0; i < halfHeight; ++i)
        {
            System.arraycopy(array, i * width, temp, 0, width);
            System.arraycopy(array, (height - 1 - i) * width, array, i * width, width);
            System.arraycopy(temp, 0, array, (height - 1 - i) * width, width);
        }
    }

    public static int uploadImageDefault(int textureId, BufferedImage image) {
        return uploadImage(textureId, image, false, false);
    }

    /**
     * Rebuilds storage for textureId with levels 0 to mipmapLevels, each half the size of the one
     * before. A 64x64 request with 2 levels allocates 64, 32 and 16 square. The pixel data stays
     * undefined until it is uploaded.
     */
    public static void allocateTexture(int textureId, int mipmapLevels, int width, int height, float anisotropy)
    {
        // Delete and bind run under a lock, which is the class from ReflectionUtil.holder once
        // that holder is loaded and otherwise TextureUtils.class.
        Class lock = ReflectionUtil.holder.isLoaded() ? ReflectionUtil.holder.resolveClass() : TextureUtils.class;

        synchronized (lock)
        {
            // Deleting and then binding the same id gives that id fresh texture state, so old
            // levels and parameters don't carry over.
            GL11.glDeleteTextures(textureId);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        }

        if (GLState.anisotropicSupported)
        {
            GL11.glTexParameterf(3553, 34046, anisotropy);
        }

        if (mipmapLevels > 0)
        {
            GL11.glTexParameteri(3553, 33085, mipmapLevels);
            GL11.glTexParameterf(3553, 33082, 0.0F);
            GL11.glTexParameterf(3553, 33083, mipmapLevels);
            GL11.glTexParameterf(3553, 34049, 0.0F);
        }

        // A null buffer reserves each level without filling it.
        for (int level = 0; level <= mipmapLevels; ++level)
        {
            GL11.glTexImage2D(3553, level, 6408, width >> level, height >> level, 0, 32993, 33639, (IntBuffer)null);
        }
    }

    /**
     * Decodes an image from the resource and returns its pixels in ARGB, row-major order. It
     * returns null when ImageIO finds no decoder for the data.
     */
    public static int[] readImageData(DataSource2 resourceManager, ResourceLocation location) throws IOException
    {
        InputStream stream = resourceManager.getSource(location).openStream();
        BufferedImage image;
        try
        {
            image = ImageIO.read(stream);
        }
        finally
        {
            // Closing in finally releases the stream even if decoding throws.
            stream.close();
        }

        if (image == null)
        {
            return null;
        }

        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getRGB(0, 0, width, height, pixels, 0, width);
        return pixels;
    }

    /**
     * Returns a new array and keeps alpha. Red becomes a 30/59/11 weighted luminance, green a
     * 30/70 red-green mix, and blue a 30/70 red-blue mix. For 0xFF804020 this gives 79, 83 and 60,
     * since integer division truncates.
     */
    private static int[] toLuminance(int[] pixels)
    {
        final int[] result = new int[pixels.length];

        for (int n = 0; n < pixels.length; ++n)
        {
            int pixel = pixels[n];
            int a = pixel >>> 24;
            int r = pixel >> 16 & 255;
            int g = pixel >> 8 & 255;
            int b = pixel & 255;
            int luminance = (r * 30 + g * 59 + b * 11) / 100;
            int wg = (r * 30 + g * 70) / 100;
            int bg = (r * 30 + b * 70) / 100;
            result[n] = a << 24 | luminance << 16 | wg << 8 | bg;
        }

        return result;
    }

    /**
     * Binds textureId and uploads level 0 at the origin, using nearest filtering and repeat wrap.
     */
    public static void uploadPixels(int textureId, int[] pixels, int width, int height)
    {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        uploadLevel(0, pixels, width, height, 0, 0, false, false, false);
    }

    /**
     * onDestroy chooses linear over nearest filtering, and renderOnHit adds mipmap sampling to
     * minification.
     */
    private static void setFilter(boolean onDestroy, boolean renderOnHit)
    {
        if (onDestroy)
        {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, renderOnHit ? GL11.GL_LINEAR_MIPMAP_LINEAR : GL11.GL_LINEAR);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        }
        else
        {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, renderOnHit ? GL11.GL_NEAREST_MIPMAP_LINEAR : GL11.GL_NEAREST);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        }
    }

    private static void setWrap(boolean renderOnHit)
    {
        if (renderOnHit)
        {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
        }
        else
        {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
        }
    }

    /**
     * Records the bound texture's filters and anisotropy for restoreTextureState, then switches to
     * nearest filtering with anisotropy 1.
     */
    public static void saveTextureState(boolean onDestroy, boolean clamp, float anisotropy)
    {
        minFilter = GL11.glGetTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER);
        magFilter = GL11.glGetTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER);
        savedAnisotropy = GL11.glGetTexParameterf(GL11.GL_TEXTURE_2D, 34046);
        setFilter(false, false);
        setAnisotropy(1.0F);
    }

    private static void fillPixelBuffer(int[] pixels, int offset, int length)
    {
        int[] pixelsconvert = pixels;
        // When the setting is on, the whole array is converted, but only the requested slice is
        // copied below.
        boolean luminanceOnly = DisplayWindow.getInstance().gameSettings.luminanceOnly;

        if (luminanceOnly)
        {
            pixelsconvert = toLuminance(pixels);
        }

        pixelBuffer.clear();
        pixelBuffer.put(pixelsconvert, offset, length);
        // Rewinding to 0 and limiting to length makes GL read exactly this chunk. length must stay
        // within the 4194304-int capacity, and the chunking loops keep to that.
        pixelBuffer.position(0).limit(length);
    }
}
