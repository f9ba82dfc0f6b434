/*
 * Holds the state of one drawable canvas: an image, a texture, child parameter bundles, focus,
 * tooltip and visibility. The constructor fills in the tooltip from a string table entry and
 * copies the visibility flag and children.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

public final class ScreenCanvas
{
    private static int LAYER_MAIN = 1;
    private static int LAYER_NONE = 0;
    private static int MODE_FILL = 4;
    private static int MODE_STROKE = 5;
    private static int MODE_TEXT = 6;
    private static int MODE_CLIP = 3;
    private static int FORMAT_PRIMARY = 2;
    private LocationInfoPanel renderer;
    private MazeBuilder texture;
    private Dimension size;
    private CaveGenerator handler;
    public BufferedImage image = null;
    public DynamicTexture listener = null;
    /**
     * Starts as an empty array, and the constructor replaces it with the array passed in.
     */
    public ParamBundle[] children = new ParamBundle[0];
    public ResourceLocation focusedWidget = null;
    public ResourceLocation tooltip;
    public boolean visible = false;

    public ScreenCanvas(Dimension dimension, boolean visibility, ParamBundle[] children)
    {
        this.tooltip = new ResourceLocation(ClientStrings.stringTable[514]);
        this.visible = visibility;
        this.children = children;
    }
}
