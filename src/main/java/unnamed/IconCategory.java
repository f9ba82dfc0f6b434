package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.lwjgl.opengl.GL11;

/**
 * Texture helpers of the graphics options. The sprite fields are the animated atlas sprites whose
 * animation each option switch turns on or off (AtlasStitcher checks a sprite against them):
 * TERRAIN and ITEMS (lava) go with the animated lava switch, FLUIDS and PARTICLES (water) with the
 * animated water switch, GUI and WEATHER (fire) with the animated fire switch, while ENTITY and
 * MISC (the compass and the clock) always animate; every other block sprite follows the animated
 * terrain switch. SKY is given no sprite. A field is null while no sprite is assigned to it.
 */
public final class IconCategory {
    public static Indexed TERRAIN;
    public static Indexed ITEMS;
    public static Indexed FLUIDS;
    public static Indexed PARTICLES;
    public static Indexed GUI;
    public static Indexed WEATHER;
    public static Indexed SKY;
    public static Indexed ENTITY;
    public static Indexed MISC;

    /**
     * Run when the block atlas has registered its blocks' sprites: the lava, water and fire
     * sprites are taken from their blocks.
     */
    public static void refresh() {
        TERRAIN = (Indexed) BlockFluid.getIconByName(LiteralStrings.strings[193]);
        ITEMS = (Indexed) BlockFluid.getIconByName(LiteralStrings.strings[192]);
        FLUIDS = (Indexed) BlockFluid.getIconByName(LiteralStrings.strings[191]);
        PARTICLES = (Indexed) BlockFluid.getIconByName(LiteralStrings.strings[190]);
        GUI = (Indexed) Blocks.fire.fireIcons[0];
        WEATHER = (Indexed) Blocks.fire.fireIcons[1];
    }

    /**
     * The largest texture side the graphics card takes, which is where atlas stitching starts.
     */
    public static int defaultSize() {
        return GL11.glGetInteger(GL11.GL_MAX_TEXTURE_SIZE);
    }

    /**
     * Reads an image and closes the stream, also when reading fails.
     */
    public static BufferedImage readImage(InputStream stream) throws IOException {
        try {
            return ImageIO.read(stream);
        } finally {
            stream.close();
        }
    }

    /**
     * Scales the image to the given width, keeping its proportions, with nearest-neighbour
     * sampling so that pixel art stays sharp.
     */
    public static BufferedImage resizeImage(BufferedImage image, int width) {
        int height = image.getHeight() * width / image.getWidth();
        BufferedImage resized = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = resized.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        graphics.drawImage(image, 0, 0, width, height, null);
        graphics.dispose();
        return resized;
    }

    /**
     * The folder part of a resource path, without the trailing '/'; empty for a bare name.
     */
    public static String getBasePath(String path) {
        int index = path.lastIndexOf('/');
        return index < 0 ? "" : path.substring(0, index);
    }

    /**
     * A path written relative to a properties file ("./name") made relative to the resource root,
     * by putting the folder of that file in front of it. Other paths are returned unchanged.
     */
    public static String joinPath(String path, String basePath) {
        if (!path.startsWith("./")) {
            return path;
        }

        String name = path.substring(2);
        return basePath.isEmpty() ? name : basePath + "/" + name;
    }
}
