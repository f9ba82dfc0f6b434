/*
 * Static helpers draw shadowed text, textured quads, a vertical colour gradient and filled or
 * framed rectangles for a GUI. Each quad method takes the shared QuadBatch instance and runs one
 * complete begin, four vertices, finish sequence. The static zLevel gives the depth for
 * drawTexturedQuad, drawGradientRect and drawSprite, while the other quad methods use depth 0.
 * drawBorder, drawBorderedRect and drawOutline are built only from drawRect calls. The three
 * texture locations are created once from StringTable when the class loads.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class DrawUtils {
    private RangeParser renderHelper;
    public static ResourceLocation backgroundTexture;
    private ModifiableAttribute iconRenderer;
    public static ResourceLocation optionsTexture;
    /**
     * Shared by every caller, so a value set for one draw stays in effect for later draws until it
     * is changed again.
     */
    public static float zLevel;
    public static ResourceLocation widgetsTexture;

    static {
        // Set in the static initializer, so these exist before any drawing method can run; the
        // paths come from StringTable entries 30 to 32.
        widgetsTexture = new ResourceLocation(StringTable.strings[30]);
        optionsTexture = new ResourceLocation(StringTable.strings[31]);
        backgroundTexture = new ResourceLocation(StringTable.strings[32]);
    }

    public static void drawString(FontRenderer fontRenderer, String text, int x, int y, int color) {
        fontRenderer.drawStringWithShadow(text, (float)x, (float)y, color);
    }

    public static void drawCenteredString(FontRenderer fontRenderer, String text, int x, int y, int color) {
        // Centres horizontally only, using integer division: text 41 pixels wide at x 100 starts
        // at 100 - 20 = 80, and y stays the top edge.
        fontRenderer.drawStringWithShadow(text, (float)(x - fontRenderer.getStringWidth(text) / 2), (float)y, color);
    }

    // Texture coordinates are given in pixels of a 256x256 texture.
    public static void drawTexturedQuad(float x, float y, float textureX, float textureY, int width, int height) {
        QuadBatch quadBatch = QuadBatch.INSTANCE;
        QuadBatch vertices = quadBatch;
        QuadBatch unusedAlias = quadBatch;
        quadBatch.begin(7);
        // 0.00390625 is 1/256, which turns a pixel position into a 0-to-1 texture coordinate:
        // textureX 64 with width 32 gives U from 0.25 to 0.375. Vertices go bottom-left,
        // bottom-right, top-right, top-left.
        vertices.addVertexWithTexture((double)(x + 0.0F), (double)(y + (float)height), (double)zLevel, (double)((textureX + 0.0F) * 0.00390625F), (double)((textureY + (float)height) * 0.00390625F));
        vertices.addVertexWithTexture((double)(x + (float)width), (double)(y + (float)height), (double)zLevel, (double)((textureX + (float)width) * 0.00390625F), (double)((textureY + (float)height) * 0.00390625F));
        vertices.addVertexWithTexture((double)(x + (float)width), (double)(y + 0.0F), (double)zLevel, (double)((textureX + (float)width) * 0.00390625F), (double)((textureY + 0.0F) * 0.00390625F));
        vertices.addVertexWithTexture((double)(x + 0.0F), (double)(y + 0.0F), (double)zLevel, (double)((textureX + 0.0F) * 0.00390625F), (double)((textureY + 0.0F) * 0.00390625F));
        vertices.finish();
    }

    public static void drawScaledTexture(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
        // Dividing by the texture size maps pixel offsets to 0-to-1, e.g. u 16 in a 64-wide
        // texture gives 0.25; a size of zero makes the scale infinite.
        float scaleU = 1.0F / textureWidth;
        float scaleV = 1.0F / textureHeight;
        QuadBatch quadBatch = QuadBatch.INSTANCE;
        QuadBatch vertices = quadBatch;
        QuadBatch unusedAlias = quadBatch;
        quadBatch.begin(7);
        // Depth is fixed at 0 here rather than taken from zLevel.
        vertices.addVertexWithTexture((double)x, (double)(y + height), 0.0D, (double)(u * scaleU), (double)((v + (float)height) * scaleV));
        vertices.addVertexWithTexture((double)(x + width), (double)(y + height), 0.0D, (double)((u + (float)width) * scaleU), (double)((v + (float)height) * scaleV));
        vertices.addVertexWithTexture((double)(x + width), (double)y, 0.0D, (double)((u + (float)width) * scaleU), (double)(v * scaleV));
        vertices.addVertexWithTexture((double)x, (double)y, 0.0D, (double)(u * scaleU), (double)(v * scaleV));
        vertices.finish();
    }

    public static void drawTexturedModalRect(int x, int y, float u, float v, int width, int height, int scaledWidth, int scaledHeight, float textureWidth, float textureHeight) {
        QuadBatch quadBatch = QuadBatch.INSTANCE;
        QuadBatch vertices = quadBatch;
        QuadBatch unusedAlias = quadBatch;
        quadBatch.begin(7);
        // The quad is always 32 by 32 at x, y and spans the full texture, 0 to 1 in both
        // directions.
        vertices.addVertexWithTexture((double)x, (double)(y + 32), 0.0D, 0.0D, 1.0D);
        vertices.addVertexWithTexture((double)(x + 32), (double)(y + 32), 0.0D, 1.0D, 1.0D);
        vertices.addVertexWithTexture((double)(x + 32), (double)y, 0.0D, 1.0D, 0.0D);
        vertices.addVertexWithTexture((double)x, (double)y, 0.0D, 0.0D, 0.0D);
        vertices.finish();
    }

    public static void drawGradientRect(float left, float top, float right, float bottom, int startColor, int endColor) {
        // The unsigned shift keeps alpha from going negative, so 0xFF000000 gives 1.0; the other
        // channels are masked to 0-255 and divided by 255, so 0x80 gives about 0.502.
        float startAlpha = (float)(startColor >>> 24) / 255.0F;
        float startRed = (float)(startColor >> 16 & 255) / 255.0F;
        float startGreen = (float)(startColor >> 8 & 255) / 255.0F;
        float startBlue = (float)(startColor & 255) / 255.0F;
        float endAlpha = (float)(endColor >>> 24) / 255.0F;
        float endRed = (float)(endColor >> 16 & 255) / 255.0F;
        float endGreen = (float)(endColor >> 8 & 255) / 255.0F;
        float endBlue = (float)(endColor & 255) / 255.0F;
        GL11.glDisable(3553);
        GL11.glEnable(3042);
        GL11.glDisable(3008);
        GLState.blendFunc(770, 771, 1, 0);
        GL11.glShadeModel(7425);
        QuadBatch quadBatch = QuadBatch.INSTANCE;
        QuadBatch vertices = quadBatch;
        QuadBatch unusedAlias = quadBatch;
        quadBatch.begin(7);
        // The two top vertices take startColor and the two bottom ones take endColor, so the
        // colour changes from top to bottom.
        vertices.setColor(startRed, startGreen, startBlue, startAlpha);
        vertices.addVertex((double)right, (double)top, (double)zLevel);
        vertices.addVertex((double)left, (double)top, (double)zLevel);
        vertices.setColor(endRed, endGreen, endBlue, endAlpha);
        vertices.addVertex((double)left, (double)bottom, (double)zLevel);
        vertices.addVertex((double)right, (double)bottom, (double)zLevel);
        vertices.finish();
        // These calls set fixed values instead of restoring whatever state was active before the
        // method ran.
        GL11.glShadeModel(7424);
        GL11.glDisable(3042);
        GL11.glEnable(3008);
        GL11.glEnable(3553);
    }

    public static void drawSprite(int x, int y, BlockStateValue sprite, int width, int height) {
        QuadBatch quadBatch = QuadBatch.INSTANCE;
        QuadBatch vertices = quadBatch;
        QuadBatch unusedAlias = quadBatch;
        quadBatch.begin(7);
        // The quad is always 16 by 16 at x, y, and the sprite supplies its own U and V bounds.
        vertices.addVertexWithTexture((double)x, (double)(y + 16), (double)zLevel, (double)sprite.getMinU(), (double)sprite.getMaxV());
        vertices.addVertexWithTexture((double)(x + 16), (double)(y + 16), (double)zLevel, (double)sprite.getMaxU(), (double)sprite.getMaxV());
        vertices.addVertexWithTexture((double)(x + 16), (double)y, (double)zLevel, (double)sprite.getMaxU(), (double)sprite.getMinV());
        vertices.addVertexWithTexture((double)x, (double)y, (double)zLevel, (double)sprite.getMinU(), (double)sprite.getMinV());
        vertices.finish();
    }

    public static void drawBorder(float left, float top, float right, float bottom, float thickness, int color) {
        // The side strips are inset by thickness so that they do not overlap the full-width top
        // and bottom strips, which would draw translucent corners twice; for bounds 0,0,100,50
        // with thickness 2 the sides run from y 2 to 48.
        drawRect(left, top + thickness, left + thickness, bottom - thickness, color);
        drawRect(right - thickness, top + thickness, right, bottom - thickness, color);
        drawRect(left, top, right, top + thickness, color);
        drawRect(left, bottom - thickness, right, bottom, color);
    }

    /** Fills a list's area with the list background colour of the client's settings. */
    public static void drawListBackground(int left, int top, int right, int bottom, int color) {
        // Only the colour passed in is used; the coordinates are cast to float and handed to
        // drawRect.
        drawRect((float) left, (float) top, (float) right, (float) bottom, color);
    }

    public static void drawRect(float left, float top, float right, float bottom, int color) {
        // Order the corners so that left >= right and top >= bottom
        if (left < right) {
            float temp = left;
            left = right;
            right = temp;
        }

        if (top < bottom) {
            float temp = top;
            top = bottom;
            bottom = temp;
        }

        float alpha = (float)(color >>> 24) / 255.0F;
        float red = (float)(color >> 16 & 255) / 255.0F;
        float green = (float)(color >> 8 & 255) / 255.0F;
        float blue = (float)(color & 255) / 255.0F;
        QuadBatch quadBatch = QuadBatch.INSTANCE;
        GL11.glEnable(3042);
        GL11.glDisable(3553);
        GLState.blendFunc(770, 771, 1, 0);
        // One colour is set for the whole quad, unlike drawGradientRect, which colours each
        // vertex.
        GL11.glColor4f(red, green, blue, alpha);
        QuadBatch vertices = quadBatch;
        quadBatch.begin(7);
        vertices.addVertex((double)left, (double)bottom, 0.0D);
        vertices.addVertex((double)right, (double)bottom, 0.0D);
        vertices.addVertex((double)right, (double)top, 0.0D);
        vertices.addVertex((double)left, (double)top, 0.0D);
        vertices.finish();
        // The same fixed-state reset as in drawGradientRect: the capabilities end in these states
        // no matter what they were before.
        GL11.glEnable(3553);
        GL11.glDisable(3042);
    }

    public static void drawBorderedRect(float left, float top, float right, float bottom, float thickness, int borderColor, int fillColor) {
        // The fill covers only the inner area and the border uses the drawBorder layout, so
        // nothing is drawn twice and the whole shape stays inside the given bounds.
        drawRect(left + thickness, top + thickness, right - thickness, bottom - thickness, fillColor);
        drawRect(left, top + thickness, left + thickness, bottom - thickness, borderColor);
        drawRect(right - thickness, top + thickness, right, bottom - thickness, borderColor);
        drawRect(left, top, right, top + thickness, borderColor);
        drawRect(left, bottom - thickness, right, bottom, borderColor);
    }

    public static void drawOutline(float left, float top, float right, float bottom, float thickness, int borderColor, int fillColor) {
        // The fill covers the bounds exactly and the frame lies outside them: bounds 10,10,20,20
        // with thickness 1 cover 9,9 to 21,21, and the side strips cover the corners.
        drawRect(left, top, right, bottom, fillColor);
        drawRect(left - thickness, top - thickness, left, bottom + thickness, borderColor);
        drawRect(right, top - thickness, right + thickness, bottom + thickness, borderColor);
        drawRect(left, top - thickness, right, top, borderColor);
        drawRect(left, bottom, right, bottom + thickness, borderColor);
    }
}
