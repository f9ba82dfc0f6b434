/*
 * Redraws a skin image onto a canvas that keeps a 2:1 aspect ratio and grows by powers of two,
 * then fixes its alpha. The top-left quadrant and the bottom half are made opaque, and the
 * top-right quadrant is cleared unless it already has a pixel with alpha below 128. apply sets the
 * pixels and width fields that the helpers index, so the helpers depend on apply having run first.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

public class SkinConverter implements ImageFilter {
    /**
     * ARGB canvas data shared with the helpers and indexed as x + y * width.
     */
    private int[] pixels;
    private int width;
    private int height;

    @Override
    public BufferedImage apply(BufferedImage image) {
        if (image == null) return null;
        width = 64;
        height = 32;

        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();

        // Both sides double until they cover the image, so 128x128 goes 64x32, 128x64, 256x128. A
        // 64-wide image that is 32 or 64 tall keeps the 64x32 canvas.
        if (imageWidth != 64 || (imageHeight != 32 && imageHeight != 64)) {
            while (width < imageWidth || height < imageHeight) {
                width <<= 1;
                height <<= 1;
            }
        }

        BufferedImage texture = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics graphics = texture.getGraphics();
        graphics.drawImage(image, 0, 0, null);
        graphics.dispose();

        // The array backs the texture, so the helpers' writes change the returned image directly.
        pixels = ((DataBufferInt) texture.getRaster().getDataBuffer()).getData();
        int w = width;
        int h = height;
        fillOpaque(0, 0, w / 2, h / 2);
        clearAlphaRegion(w / 2, 0, w, h);
        fillOpaque(0, h / 2, w, h);
        
        return texture;
    }

    @Override
    public void reset() {
    }

    private void fillOpaque(int x1, int y1, int x2, int y2) {
        for (int x = 0; x < x2; x++) {
            for (int y = y1; y < y2; y++) {
                pixels[x + y * width] |= 0xff000000;
            }
        }
    }

    // Makes the region fully transparent unless it already contains a transparent pixel.
    private void clearAlphaRegion(int x1, int y1, int x2, int y2) {
        boolean checkAlpha = false;

        for (int x = x1; x < x2; x++) {
            for (int y = 0; y < y2; y++) {
                // The unsigned shift yields alpha from 0 to 255.
                int alpha = (pixels[x + y * width] >>> 24);

                if (alpha < 128) {
                    checkAlpha = true;
                    break;
                }
            }
            if (checkAlpha) break;
        }

        if (!checkAlpha) {
            for (int x = x1; x < x2; x++) {
                for (int y = 0; y < y2; y++) {
                    pixels[x + y * width] &= 0xffffff;
                }
            }
        }
    }
}
