package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Draws text in a TrueType font. The glyphs of characters 0 to 255 are drawn once with Java2D into
 * one texture, at twice the requested size, and each string is then drawn as textured quads at
 * half scale, so text stays sharp on a scaled GUI. Characters above 255 are skipped.
 */
public final class TrueTypeFontRenderer {
    private static int imageSize = 1024;
    private static int glyphCount = 256;
    public Font font;
    private int textureId = -1;
    private int[] glyphX = new int[glyphCount];
    private int[] glyphY = new int[glyphCount];
    private int[] glyphWidth = new int[glyphCount];
    private int glyphHeight;
    /**
     * Height of a line in GUI units.
     */
    public int fontHeight;

    public TrueTypeFontRenderer(Font font, float size) {
        this.font = font.deriveFont(size * 2.0F);
        BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = probe.createGraphics();
        graphics.setFont(this.font);
        FontMetrics metrics = graphics.getFontMetrics();
        this.glyphHeight = metrics.getHeight();
        this.fontHeight = this.glyphHeight / 2;
        graphics.dispose();
    }

    public int getHeight() {
        return this.fontHeight;
    }

    /**
     * Width of the text in GUI units, rounded up.
     */
    public int getStringWidth(String text) {
        this.setupGlyphs();
        int width = 0;
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            if (c < glyphCount) {
                width += this.glyphWidth[c];
            }
        }

        return (width + 1) / 2;
    }

    /**
     * Draws the text with its top left corner at x, y and returns the x where the text ends. A
     * colour without alpha bits is drawn opaque.
     */
    public float drawString(String text, double x, double y, int color) {
        if (text == null) {
            return (float) x;
        }

        this.setupGlyphs();
        if ((color & 0xFC000000) == 0) {
            color |= 0xFF000000;
        }

        GL11.glPushMatrix();
        GL11.glTranslated(x, y, 0.0D);
        GL11.glScalef(0.5F, 0.5F, 1.0F);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.textureId);
        GL11.glColor4f((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >> 24 & 255) / 255.0F);
        float cursor = 0.0F;
        GL11.glBegin(GL11.GL_QUADS);
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            if (c >= glyphCount) {
                continue;
            }

            float u = this.glyphX[c] / (float) imageSize;
            float v = this.glyphY[c] / (float) imageSize;
            float u2 = (this.glyphX[c] + this.glyphWidth[c]) / (float) imageSize;
            float v2 = (this.glyphY[c] + this.glyphHeight) / (float) imageSize;
            GL11.glTexCoord2f(u, v);
            GL11.glVertex2f(cursor, 0.0F);
            GL11.glTexCoord2f(u, v2);
            GL11.glVertex2f(cursor, this.glyphHeight);
            GL11.glTexCoord2f(u2, v2);
            GL11.glVertex2f(cursor + this.glyphWidth[c], this.glyphHeight);
            GL11.glTexCoord2f(u2, v);
            GL11.glVertex2f(cursor + this.glyphWidth[c], 0.0F);
            cursor += this.glyphWidth[c];
        }

        GL11.glEnd();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glPopMatrix();
        return (float) x + cursor / 2.0F;
    }

    /**
     * Draws a copy one unit down and right in a quarter of the brightness first.
     */
    public float drawStringWithShadow(String text, double x, double y, int color) {
        if ((color & 0xFC000000) == 0) {
            color |= 0xFF000000;
        }

        int shadow = (color & 0xFCFCFC) >> 2 | color & 0xFF000000;
        this.drawString(text, x + 1.0D, y + 1.0D, shadow);
        return this.drawString(text, x, y, color);
    }

    /**
     * Draws the text with or without its shadow.
     */
    public float drawString(String text, double x, double y, int color, boolean shadow) {
        return shadow ? this.drawStringWithShadow(text, x, y, color) : this.drawString(text, x, y, color);
    }

    /**
     * Draws the text so that its middle is at x.
     */
    public float drawCenteredString(String text, double x, double y, int color) {
        return this.drawString(text, x - this.getStringWidth(text) / 2.0D, y, color);
    }

    /**
     * The longest start of the text that fits in width.
     */
    public String trimToWidth(String text, int width) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); ++i) {
            builder.append(text.charAt(i));
            if (this.getStringWidth(builder.toString()) > width) {
                builder.setLength(builder.length() - 1);
                break;
            }
        }

        return builder.toString();
    }

    /**
     * The longest part of the text that fits in width: its start, or with reverse its end.
     */
    public String trimToWidth(String text, double width, boolean reverse) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); ++i) {
            char next = text.charAt(reverse ? text.length() - 1 - i : i);
            if (reverse) {
                builder.insert(0, next);
            } else {
                builder.append(next);
            }
            if (this.getStringWidth(builder.toString()) > width) {
                if (reverse) {
                    builder.deleteCharAt(0);
                } else {
                    builder.setLength(builder.length() - 1);
                }
                break;
            }
        }

        return builder.toString();
    }

    /**
     * Breaks the text between words into lines no wider than width and joins them with '\n'. A
     * single word wider than width stays on a line of its own.
     */
    public String wrapText(String text, double width) {
        List<String> lines = new ArrayList<String>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            String candidate = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && this.getStringWidth(candidate) > width) {
                lines.add(line.toString());
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(candidate);
            }
        }

        lines.add(line.toString());
        return String.join("\n", lines);
    }

    /**
     * Draws every glyph once into a texture, on first use, since a GL context is needed.
     */
    private void setupGlyphs() {
        if (this.textureId != -1) {
            return;
        }

        BufferedImage image = new BufferedImage(imageSize, imageSize, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setFont(this.font);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.setColor(Color.WHITE);
        FontMetrics metrics = graphics.getFontMetrics();
        int x = 0;
        int y = 0;
        for (int c = 0; c < glyphCount; ++c) {
            int width = metrics.charWidth((char) c);
            // Glyphs fill the image row by row; one that does not fit starts the next row.
            if (x + width >= imageSize) {
                x = 0;
                y += this.glyphHeight;
            }

            this.glyphX[c] = x;
            this.glyphY[c] = y;
            this.glyphWidth[c] = width;
            graphics.drawString(String.valueOf((char) c), x, y + metrics.getAscent());
            x += width;
        }

        graphics.dispose();
        int[] pixels = new int[imageSize * imageSize];
        image.getRGB(0, 0, imageSize, imageSize, pixels, 0, imageSize);
        ByteBuffer buffer = BufferUtils.createByteBuffer(imageSize * imageSize * 4);
        for (int pixel : pixels) {
            buffer.put((byte) (pixel >> 16 & 255));
            buffer.put((byte) (pixel >> 8 & 255));
            buffer.put((byte) (pixel & 255));
            buffer.put((byte) (pixel >> 24 & 255));
        }

        buffer.flip();
        this.textureId = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.textureId);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, imageSize, imageSize, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
    }
}
