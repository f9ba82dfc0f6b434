/*
 * Keeps a width-by-height int pixel array alongside a texture. The size constructor allocates the
 * array and creates the texture; the image constructor then copies the image's ARGB pixels row by
 * row into it and uploads them. uploadTexture re-sends the array after callers change the public
 * pixels.
 */
package unnamed;

import java.awt.image.BufferedImage;

public class DynamicTexture extends DisplayListHolder {
    private DynamicTexture handle;
    private FileSocketAddress address;
    public int[] pixels;
    private int width;
    private int height;

    public DynamicTexture(BufferedImage image) {
        this(image.getWidth(), image.getHeight());
        image.getRGB(0, 0, image.getWidth(), image.getHeight(), this.pixels, 0, image.getWidth());
        uploadTexture();
    }

    @Override
    public final void writeTo(DataSource2 source) {
    }

    public DynamicTexture(int width, int height) {
        this.width = width;
        this.height = height;
        pixels = new int[width * height];
        TextureUtils.createTexture(getSize(), width, height);
    }

    public final void uploadTexture() {
        TextureUtils.uploadPixels(getSize(), pixels, width, height);
    }
}
