package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

/** Downloaded skins: the body is made opaque, and an overlay with no see-through pixel is dropped. */
public class SkinConverterTest {
    private static BufferedImage skin(int width, int height, int argb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                image.setRGB(x, y, argb);
        return image;
    }

    @Test
    public void theBodyTurnsOpaqueAndAnOverlayWithHolesStays() {
        BufferedImage skin = skin(64, 32, 0);
        skin.setRGB(40, 8, 0xFFABCDEF);
        BufferedImage out = new SkinConverter().apply(skin);
        assertEquals(64, out.getWidth());
        assertEquals(32, out.getHeight());
        assertEquals(0xFF000000, out.getRGB(5, 5));
        assertEquals(0xFF000000, out.getRGB(60, 20));
        assertEquals(0, out.getRGB(33, 1));
        assertEquals(0xFFABCDEF, out.getRGB(40, 8));
    }

    @Test
    public void aSolidOverlayIsClearedAndABigSkinKeepsItsSize() {
        BufferedImage out = new SkinConverter().apply(skin(128, 64, 0xFF00FF00));
        assertEquals(128, out.getWidth());
        assertEquals(64, out.getHeight());
        assertEquals(0x0000FF00, out.getRGB(100, 10));
        assertEquals(0xFF00FF00, out.getRGB(10, 10));
        assertEquals(0xFF00FF00, out.getRGB(100, 40));
    }
}
