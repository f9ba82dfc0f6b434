/*
 * Draws text with OpenGL from a 16x16 bitmap font page and from lazily resolved unicode glyph
 * pages. It also measures, trims and wraps text that carries two-character format codes for colors
 * and styles. doDrawString walks a string in repeated passes: each pass compiles one display list
 * for the first glyph page still pending, and a final pass adds underline and strikethrough. The
 * lists are cached by text, color and shadow flag and replayed under a translation. Width tables
 * come from loadGlyphTexture, which scans the default page's pixels, and readGlyphWidths, which
 * reads packed column nibbles for unicode; onUpdate reruns both after clearing the cache.
 */
package unnamed;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.Bidi;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import javax.imageio.ImageIO;

import org.lwjgl.opengl.GL11;

public class FontRenderer implements Callback2
{
    /** Width of every character of the default font. */
    private float[] charWidthTable = new float[256];

    /** Start/end column (in upper/lower nibble) of every unicode glyph. */
    private byte[] charWidths;

    private long lastTimeMs;
    /**
     * Line height in pixels (9). Wrapped lines advance by it, underline sits at fontHeight, and
     * strikethrough sits at fontHeight / 2, which is 4 by integer division.
     */
    public int fontHeight;
    /**
     * Source for the "k" style, which swaps a default-page glyph for a random one of equal width.
     */
    public Random random;

    /**
     * Whether text is reordered for right-to-left scripts before drawing.
     */
    private boolean bidiFlag;

    public boolean enabled; // when false, drawStringPlain draws nothing
    /**
     * Location given to the constructor, kept unresolved so every reload can resolve it again
     * through PropertyLoader into fontLocation.
     */
    private ResourceLocation defaultFontLocation;
    /**
     * Resolved default font page. loadGlyphTexture scans it, and renderDefaultChar compares the
     * pass's glyph page against it by reference.
     */
    private ResourceLocation fontLocation;

    /** Glyph page texture of the display list currently being built. */
    private ResourceLocation currentGlyphPage;
    /**
     * When true, every character is measured and drawn from the unicode glyph pages, including
     * those of the default page, and spaces advance 4.
     */
    private boolean unicodeFlag;

    /** Offset used for bold and shadow rendering of default font characters. */
    private float glyphScale;
    /**
     * Pen position while a string is compiled, relative to the display list origin (0,0);
     * doDrawString applies the real x and y by translation at draw time.
     */
    private float posX;
    private float posY;

    /** Set if the "k" style (random) is active in currently rendering string */
    private boolean randomStyle;

    /** Set if the "l" style (bold) is active in currently rendering string */
    private boolean boldStyle;

    /** Set if the "o" style (italic) is active in currently rendering string */
    private boolean italicStyle;

    /** Set if the "n" style (underlined) is active in currently rendering string */
    private boolean underlineStyle;

    /** Set if the "m" style (strikethrough) is active in currently rendering string */
    private boolean strikethroughStyle;
    private GameOptions gameOptions;
    private TextureManager2 glyphWriter;
    private PendingAction textureManager;

    /** Current RGB to be rendered as the FontRenderer's color. */
    private float red;

    /** Current RGB to be rendered as the FontRenderer's color. */
    private float blue;

    /** Current RGB to be rendered as the FontRenderer's color. */
    private float green;

    /** Current Alpha to be used as FontRenderer's alpha. */
    private float alpha;

    /** Colors (0-15 normal, 16-31 shadow) for FontRenderer */
    public int[] colorCode;

    /** The internal render color currently used */
    private int textColor;
    /**
     * One flag per character of the string being compiled, set once its glyph or format code has
     * been handled in some pass so later passes skip it.
     */
    private boolean[] charDone;
    /**
     * Count of characters not yet marked in charDone. It reaches 0 when every page is done and is
     * then set to -1 for the final underline and strikethrough pass.
     */
    private int remainingChars;
    /**
     * Index of the character the current pass is handling; markCharDone marks this slot.
     */
    private int charIndex;
    /**
     * Display lists compiled for the string being built, each paired with its glyph page (null for
     * the line pass). They are handed to DisplayListRenderer and the field is then cleared.
     */
    private List<NetworkMessageHolder> displayLists;
    private FrameCloseListener glyphStyleState;

    /**
     * Unicode glyph page textures, indexed by the high byte of the character code.
     */
    private static ResourceLocation[] glyphPages = new ResourceLocation[256];

    /**
     * Cache of compiled strings keyed by text, final ARGB color and shadow flag; onUpdate clears
     * it.
     */
    private ScreenController renderCache;

    /**
     * Returns the format codes in effect at the end of text, so a wrapped continuation line starts
     * with the same color and styles. A § followed by a hex digit replaces everything gathered so
     * far with that color code (Strings.values[90] plus the digit), while k to o and r codes are
     * appended; a § as the last character is ignored. Example: "§lA§cB§oC" yields the c code
     * followed by the o code, with the earlier bold dropped.
     */
    private static String getFormatCodes(String text)
    {
        String result = Strings.values[3];
        int index = -1;
        int length = text.length();

        while ((index = text.indexOf('\u00a7', index + 1)) != -1)
        {
            if (index < length - 1)
            {
                char currentChar = text.charAt(index + 1);

                if (isHexDigit(currentChar))
                {
                    result = Strings.values[90] + currentChar;
                }
                else
                {
                    char ch = currentChar;
                    boolean isFormatCode = ch >= 'k' && ch <= 'o' || ch >= 'K' && ch <= 'O' || ch == 'r' || ch == 'R';

                    if (isFormatCode)
                    {
                        result = result + Strings.values[90] + currentChar;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Apply the current text color to the tessellator.
     */
    private void applyTextColor()
    {
        // -1 means no color code is active, so the base color of the doDrawString call is used;
        // otherwise the code's RGB is used with the call's alpha.
        if (textColor == -1)
        {
            QuadBatch.INSTANCE.setColor(red, green, blue, alpha);
        }
        else
        {
            QuadBatch.INSTANCE.setColor((textColor >> 16) / 255.0F, (textColor >> 8 & 255) / 255.0F, (textColor & 255) / 255.0F, alpha);
        }
    }

    /**
     * Accepts 0-9, a-f and A-F; findLineEnd and getFormatCodes treat these as color codes.
     */
    private static boolean isHexDigit(char c)
    {
        if (c >= '0' && c <= '9' || c >= 'a' && c <= 'f' || c >= 'A' && c <= 'F')
        {
            return true;
        }

        return false;
    }

    /**
     * With bidi on, the reordered text's width pushes x right so the text ends at x + rightEdge;
     * for example, x 10, rightEdge 100 and width 40 give x 70. doDrawString reorders the string
     * again, and the returned value is its end x.
     */
    public int renderString(String text, int x, int y, int rightEdge, int color, boolean shadow)
    {
        if (bidiFlag)
        {
            x = x + rightEdge - getStringWidth(reorderBidi(text));
        }

        return doDrawString(text, (float)x, (float)y, color, shadow);
    }

    public boolean getBidiFlag()
    {
        return bidiFlag;
    }

    public void setUnicodeFlag(boolean unicodeFlag)
    {
        this.unicodeFlag = unicodeFlag;
    }

    public void setBidiFlag(boolean bidiFlag)
    {
        this.bidiFlag = bidiFlag;
    }

    /**
     * Wraps text to wrapWidth and draws each line through renderString with no shadow, using the
     * color held in textColor (set by drawStringAt) and moving down fontHeight per line.
     */
    public void drawWrappedString(String text, int x, int y, int wrapWidth, boolean dontShow)
    {
        Iterator iterator = listFormattedStringToWidth(text, wrapWidth).iterator();
        int color = textColor;

        while (iterator.hasNext())
        {
            String line = (String)iterator.next();
            renderString(line, x, y, wrapWidth, color, false);
            y += fontHeight;
        }
    }

    /**
     * Returns the width of this character as rendered.
     */
    public float getCharWidth(char c)
    {
        // The section sign starts a format code; the -1 tells callers to skip it and its code
        // character.
        if (c == 167) //§
        {
            return -1.0F;
        }
        else if (c == 32)
        {
            return charWidthTable[32];
        }
        else
        {
            // Characters found in the default-page character string use the pixel-scanned table
            // unless unicode mode is on; the rest, including char 0, fall back to the unicode
            // nibble table.
            int indexOf = Strings.values[900].indexOf(c);

            if (c > 0 && indexOf != -1 && !unicodeFlag)
            {
                return charWidthTable[indexOf];
            }
            else
            {
                if (charWidths[c] != 0)
                {
                    // The high nibble is the first used column and the low nibble the last, in
                    // 16-pixel cells drawn at half size. The & 15 is needed because the byte is
                    // sign-extended before the shift. Example: 0x2D gives start 2 and end 14 after
                    // the increment, so (14 - 2) / 2 + 1 = 7; integer division drops the half for
                    // odd spans.
                    int start = charWidths[c] >>> 4;
                    int end = charWidths[c] & 15;
                    int startx = start & 15;
                    ++end;
                    return (float)((end - startx) / 2 + 1);
                }
                else
                {
                    // A zero entry means no glyph, and renderChar draws nothing for it either.
                    return 0.0F;
                }
            }
        }
    }

    @Override
    public void onUpdate(DataSource2 manager)
    {
        renderCache.clear();
        fontLocation = PropertyLoader.resolveFile(defaultFontLocation);

        for (int i = 0; i < glyphPages.length; ++i)
        {
            glyphPages[i] = null;
        }

        loadGlyphTexture();
        readGlyphWidths();
    }

    /**
     * Forward trim; see trimStringToWidthReverse.
     */
    public String trimStringToWidth(String text, int width)
    {
        return trimStringToWidthReverse(text, width, false);
    }

    /**
     * Sets up the 32-entry color table and the unicode widths. charWidthTable is filled only by
     * loadGlyphTexture, which the constructor does not call, so default-page widths read zero
     * until onUpdate runs.
     */
    public FontRenderer(GameOptions options, ResourceLocation location, TextureManager2 sceneHolder, boolean unicodeFlag)
    {
        fontHeight = 9;
        random = new Random();
        charWidths = new byte[65536];
        colorCode = new int[32];
        enabled = true;
        glyphScale = 1.0F;
        renderCache = new ScreenController();
        defaultFontLocation = location;
        fontLocation = location;
        fontLocation = PropertyLoader.resolveFile(defaultFontLocation);
        this.unicodeFlag = unicodeFlag;

        // Bits of i: 8 adds 85 to every channel, and 4, 2 and 1 add 170 to red, green and blue.
        // Entry 6 (170,170,0) has its red raised to 255. Example: i = 12 gives base 85 with red
        // 255, green 85 and blue 85, so 0xFF5555. Entries 16-31 repeat 0-15 at a quarter of the
        // brightness for shadows.
        for (int i = 0; i < 32; ++i)
        {
            int base   = (i >> 3 & 1) * 85;
            int r      = (i >> 2 & 1) * 170 + base;
            int g      = (i >> 1 & 1) * 170 + base;
            int b      = (i & 1) * 170 + base;

            if (i == 6)
            {
                r += 85;
            }

            // Luminance-only mode replaces the three channels with the weighted sums below, all
            // computed from the original values before any is overwritten.
            if (options.luminanceOnly)
            {
                int grayR = (r * 30 + g * 59 + b * 11) / 100;
                int grayG = (r * 30 + g * 70) / 100;
                int grayB = (r * 30 + b * 70) / 100;
                r = grayR;
                g = grayG;
                b = grayB;
            }

            if (i >= 16)
            {
                r /= 4;
                g /= 4;
                b /= 4;
            }

            colorCode[i] = (r & 255) << 16 | (g & 255) << 8 | b & 255;
        }

        readGlyphWidths();
    }

    /**
     * Draws with a shadow offset by one pixel; see drawString.
     */
    public int drawStringWithShadow(String text, float x, float y, int color)
    {
        return drawString(text, x, y, color, true);
    }

    /**
     * Sums rendered widths, skipping each § together with its code character. An l or L code turns
     * bold on and r or R turns it off; while bold, each visible character costs one extra unit in
     * unicode mode, or glyphScale otherwise. The float sum is truncated at the end, so 10.5
     * returns 10.
     */
    public int getStringWidth(String text)
    {
        if (text == null)
        {
            return 0;
        }
        else
        {
            float width = 0.0F;
            boolean prevBold = false;

            for (int i = 0; i < text.length(); ++i)
            {
                char currentCode;
                float charWidth = getCharWidth(currentCode = text.charAt(i));

                if (charWidth < 0.0F && i < text.length() - 1)
                {
                    ++i;
                    currentCode = text.charAt(i);

                    if (currentCode != 108 && currentCode != 76)
                    {
                        if (currentCode == 114 || currentCode == 82)
                        {
                            prevBold = false;
                        }
                    }
                    else
                    {
                        prevBold = true;
                    }

                    charWidth = 0.0F;
                }

                width += charWidth;

                if (prevBold && charWidth > 0.0F)
                {
                    width += unicodeFlag ? 1.0F : glyphScale;
                }
            }

            return (int)width;
        }
    }

    public void readGlyphWidths()
    {
        // Fills charWidths, one packed byte per char code 0-65535, from the resource named by
        // Strings.values[899]; an IOException is rethrown as a RuntimeException.
        try (InputStream stream = openResource(new ResourceLocation(Strings.values[899])))
        {
            stream.read(charWidths);
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    public final int drawStringPlain(String text, int x, int y, int color)
    {
        // Returns 0 without drawing when enabled is false.
        return !enabled ? 0 : drawString(text, x, y, color, false);
    }

    public int getWrappedHeight(String text, int width)
    {
        // Height of text once wrapped to width: one fontHeight per line, so three lines give 27.
        return fontHeight * listFormattedStringToWidth(text, width).size();
    }

    public final int drawCenteredString(String text, int x, int y, int color)
    {
        // Centers on x using half the measured width by integer division, and draws with a shadow.
        return drawString(text, x - getStringWidth(text) / 2, y, color, true);
    }

    public boolean isUnicodeFlag()
    {
        return unicodeFlag;
    }

    /**
     * Renders a character from the default ASCII font page.
     */
    public float renderDefaultChar(int index, boolean italic)
    {
        // The first pending character of a pass claims its glyph page and opens a new display list
        // compiled without executing (GL_COMPILE), unless a batch is already open. Characters from
        // other pages are skipped in this pass but still return their width, so positions line up
        // across passes.
        if (currentGlyphPage == null && !charDone[charIndex])
        {
            currentGlyphPage = fontLocation;

            if (!QuadBatch.INSTANCE.building)
            {
                int glGenLists = GL11.glGenLists(1);
                displayLists.add(new NetworkMessageHolder(glGenLists, currentGlyphPage));
                GL11.glNewList(glGenLists, 4864);
                QuadBatch tessellator;
                (tessellator = QuadBatch.INSTANCE).begin(7);
            }
        }

        if (currentGlyphPage == fontLocation)
        {
            // The default page is a 16x16 grid of 8-unit cells in a 128-unit texture; index 65,
            // for example, sits at column 1 and row 4, so texX is 8 and texY is 32. The quad is
            // about 7 wide and 8 high, and italic shifts the top edge right and the bottom edge
            // left by one unit.
            float texX = (float)(index % 16 * 8);
            float texY = (float)(index / 16 * 8);
            float italicOffset = italic ? 1.0F : 0.0F;
            applyTextColor();
            QuadBatch.INSTANCE.setTexture(texX / 128.0F, texY / 128.0F);
            QuadBatch.INSTANCE.addVertex(posX + italicOffset, posY, 0.0D);
            QuadBatch.INSTANCE.setTexture(texX / 128.0F, (texY + 7.99F) / 128.0F);
            QuadBatch.INSTANCE.addVertex(posX - italicOffset, posY + 7.99F, 0.0D);
            QuadBatch.INSTANCE.setTexture((texX + 7.99F - 1.0F) / 128.0F, (texY + 7.99F) / 128.0F);
            QuadBatch.INSTANCE.addVertex(posX + 7.99F - 1.0F - italicOffset, posY + 7.99F, 0.0D);
            QuadBatch.INSTANCE.setTexture((texX + 7.99F - 1.0F) / 128.0F, texY / 128.0F);
            QuadBatch.INSTANCE.addVertex(posX + 7.99F - 1.0F + italicOffset, posY, 0.0D);
            markCharDone();
        }

        return charWidthTable[index];
    }

    public String trimTrailingNewlines(String text)
    {
        // Strips Strings.values[106] from the end, one character per loop, until text no longer
        // ends with it; null is returned unchanged.
        while (text != null && text.endsWith(Strings.values[106]))
        {
            text = text.substring(0, text.length() - 1);
        }

        return text;
    }

    /**
     * Renders a unicode glyph at the current position. Args: char, italic
     */
    public float renderChar(char c, boolean italic)
    {
        // Glyphs with no width entry emit nothing but are still marked done, so remainingChars can
        // reach zero.
        if (charWidths[c] == 0)
        {
            markCharDone();
            return 0.0F;
        }
        else
        {
            // Each unicode page holds 256 characters as a 16x16 grid of 16-texel cells in a
            // 256-texel texture. Example: U+4E2D uses page 0x4E, column 13 and row 2, so texX is
            // 208 plus the start column and texY is 32.
            ResourceLocation glyphPage = getGlyphPage(c / 256);
            int start = charWidths[c] >>> 4;
            int end = charWidths[c] & 15;

            float startColumn = (float)(start & 15);
            float endColumn = (float)(end + 1);
            float texY;
            float texX;
            float italicOffset;

            // Same page claiming as renderDefaultChar: the first pending character opens the
            // pass's list, and characters of other pages only advance.
            if (currentGlyphPage == null && !charDone[charIndex])
            {
                currentGlyphPage = glyphPage;

                if (!QuadBatch.INSTANCE.building)
                {
                    int listId = GL11.glGenLists(1);
                    displayLists.add(new NetworkMessageHolder(listId, currentGlyphPage));
                    GL11.glNewList(listId, 4864);
                    QuadBatch tessellator;
                    (tessellator = QuadBatch.INSTANCE).begin(7);
                }
            }

            if (currentGlyphPage == glyphPage)
            {
                texX = (float)(c % 16 * 16) + startColumn;
                texY = (float)((c & 255) / 16 * 16);
                // The quad is drawn at half the texel size, with 16 texels of height mapping to 8
                // units; glyphWidth is shrunk slightly so neighbouring texels stay out.
                float glyphWidth = endColumn - startColumn - 0.02F;
                italicOffset = italic ? 1.0F : 0.0F;
                applyTextColor();
                QuadBatch.INSTANCE.setTexture(texX / 256.0F, texY / 256.0F);
                QuadBatch.INSTANCE.addVertex(posX + italicOffset, posY, 0.0D);
                QuadBatch.INSTANCE.setTexture(texX / 256.0F, (texY + 15.98F) / 256.0F);
                QuadBatch.INSTANCE.addVertex(posX - italicOffset, posY + 7.99F, 0.0D);
                QuadBatch.INSTANCE.setTexture((texX + glyphWidth) / 256.0F, (texY + 15.98F) / 256.0F);
                QuadBatch.INSTANCE.addVertex(posX + glyphWidth / 2.0F - italicOffset, posY + 7.99F, 0.0D);
                QuadBatch.INSTANCE.setTexture((texX + glyphWidth) / 256.0F, texY / 256.0F);
                QuadBatch.INSTANCE.addVertex(posX + glyphWidth / 2.0F + italicOffset, posY, 0.0D);
                markCharDone();
            }

            // Advance is half the used columns plus one unit of spacing, kept as a float. Example:
            // start 2 and last column 13 give (14 - 2) / 2 + 1 = 7.
            return (endColumn - startColumn) / 2.0F + 1.0F;
        }
    }

    public void drawStringAt(String text, int x, int y, int wrapWidth, int color)
    {
        // Clears styles, stores color in textColor for drawWrappedString to read, and strips
        // trailing separators before wrapping.
        resetStyles();
        textColor = color;
        text = trimTrailingNewlines(text);
        drawWrappedString(text, x, y, wrapWidth, false);
    }

    public String trimStringToWidthReverse(String text, int width, boolean reverse)
    {
        // Takes characters from the start, or from the end when reverse is true, while their
        // summed width fits; the character that pushes the sum past width is left out. § and its
        // code character add nothing but are kept; bold adds one unit per visible character.
        // Reverse results are built by inserting at the front, so they keep text order.
        StringBuilder builder = new StringBuilder();
        float currentWidth = 0.0F;
        int start = reverse ? text.length() - 1 : 0;
        int step = reverse ? -1 : 1;
        boolean colorCode = false;
        boolean boldFlag = false;

        // The loop also stops as soon as the sum reaches width exactly.
        for (int i = start; i >= 0 && i < text.length() && currentWidth < width; i += step)
        {
            char renderChar = text.charAt(i);
            float charWidth = getCharWidth(renderChar);

            // The character after a § is the code: l or L turns bold on, and r or R turns it off.
            if (colorCode)
            {
                colorCode = false;
                if (renderChar != 108 && renderChar != 76)
                {
                    if (renderChar == 114 || renderChar == 82)
                    {
                        boldFlag = false;
                    }
                }
                else
                {
                    boldFlag = true;
                }
            }
            else if (charWidth < 0.0F)
            {
                colorCode = true;
            }
            else
            {
                currentWidth += charWidth;

                if (boldFlag)
                {
                    ++currentWidth;
                }
            }

            if (currentWidth > width)
            {
                break;
            }

            if (reverse)
            {
                builder.insert(0, renderChar);
            }
            else
            {
                builder.append(renderChar);
            }
        }

        return builder.toString();
    }

    /**
     * Reset all style flag fields in the class to false; called at the start of string rendering
     */
    public void resetStyles()
    {
        randomStyle = false;
        boldStyle = false;
        italicStyle = false;
        underlineStyle = false;
        strikethroughStyle = false;
    }

    public void loadGlyphTexture()
    {
        // Builds charWidthTable from the default page image. Cells are width/16 by height/16
        // pixels, and scale is width/128, clamped to 1..2 only for glyphScale; a 256-pixel image
        // gives scale 2 and glyphScale 0.5. A non-negative value under the Strings.values[898]
        // property replaces glyphScale.
        BufferedImage image;

        try (InputStream stream = openResource(fontLocation))
        {
            image = ImageIO.read(stream);
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }

        Properties properties = PropertyLoader.loadProperties(fontLocation);
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        int cellWidth = imageWidth / 16;
        int cellHeight = imageHeight / 16;
        float scale;
        glyphScale = 1.0F / Config.clampFloat(scale = (float)imageWidth / 128.0F, 1.0F, 2.0F);
        float customScale;

        if ((customScale = PropertyLoader.getFloat(properties, Strings.values[898], -1.0F)) >= 0.0F)
        {
            glyphScale = customScale;
        }

        int[] pixels = new int[imageWidth * imageHeight];
        image.getRGB(0, 0, imageWidth, imageHeight, pixels, 0, imageWidth);

        // For each cell, the rightmost column holding any pixel with alpha above 16 decides the
        // width; an empty cell leaves lastColumn at -1. The width is (lastColumn + 1) / scale + 1,
        // so a glyph ending at column 4 of a 128-pixel image gives 5 / 1 + 1 = 6.
        for (int ch = 0; ch < 256; ++ch)
        {
            int column = ch % 16;
            int row = ch / 16;

            int lastColumn;
            for (lastColumn = cellWidth - 1; lastColumn >= 0; --lastColumn)
            {
                int pixelX = column * cellWidth + lastColumn;
                boolean columnEmpty = true;

                for (int pixelRow = 0; pixelRow < cellHeight && columnEmpty; ++pixelRow)
                {
                    int pixel = pixels[pixelX + (row * cellHeight + pixelRow) * imageWidth];

                    if (pixel >>> 24 > 16)
                    {
                        columnEmpty = false;
                    }
                }

                if (!columnEmpty)
                {
                    break;
                }
            }

            // A space has no pixels, so its width is set directly: 2 * scale for cells of 8 pixels
            // or less, which gives 4 in a 128-pixel image, and 1.5 * scale otherwise.
            if (ch == 32)
            {
                if (cellWidth <= 8)
                {
                    lastColumn = (int)(2.0F * scale);
                }
                else
                {
                    lastColumn = (int)(1.5F * scale);
                }
            }

            charWidthTable[ch] = (float)(lastColumn + 1) / scale + 1.0F;
        }

        // Runs last, so any values it writes into the table replace the scanned ones.
        PropertyLoader.applyFloats(properties, charWidthTable);
    }

    public void enableAlphaTest()
    {
        // Enables GL_ALPHA_TEST before text is drawn.
        GL11.glEnable(3008);
    }

    /**
     * Renders a single character at the current position, from the default or a unicode glyph page.
     */
    public float renderCharInternal(int index, char c, boolean italic)
    {
        // Spaces are never drawn, only marked done; they advance charWidthTable[32] normally, or 4
        // in unicode mode.
        if (c == 32)
        {
            markCharDone();

            if (!unicodeFlag)
            {
                return charWidthTable[c];
            }

            return 4.0F;
        }
        else
        {
            int glyphIndex;

            // Default-page characters go to renderDefaultChar with the passed index, which under
            // the random style is the substituted glyph rather than the character's own position.
            if ((glyphIndex = Strings.values[900].indexOf(c)) != -1 && !unicodeFlag)
            {
                return renderDefaultChar(index, italic);
            }
            else
            {
                return renderChar(c, italic);
            }
        }
    }

    public InputStream openResource(ResourceLocation location) throws IOException
    {
        // Opens a stream through the running window's resource manager; the callers in this class
        // close it with try-with-resources.
        DisplayWindow mc = DisplayWindow.getInstance();
        return mc.resourceManager.getSource(location).openStream();
    }

    public int findLineEnd(String text, int width)
    {
        // Returns the index at which text should break to fit width. Widths accumulate per
        // character, plus one while bold. When the sum first exceeds width, the last space before
        // that point is used if there is one, otherwise the overflowing index. Example, if each
        // letter and space were 6 wide and width 20: "ab cd" passes the limit at c (24, index 3),
        // so the space at 2 is returned.
        int length = text.length();
        float lineLength = 0.0F;
        int lastSpaceIndex = -1;
        boolean boldFlag = false;
        int index;

        for (index = 0; index < length; ++index)
        {
            char renderChar;

            switch (renderChar = text.charAt(index))
            {
                // A space records a break point and falls through to add its own width.
                case 32:
                    lastSpaceIndex = index;

                default:
                    lineLength += getCharWidth(renderChar);

                    if (boldFlag)
                    {
                        ++lineLength;
                    }

                    break;

                // The decrement cancels the increment after the switch, so the returned index
                // points at the newline itself.
                case 10:
                    --index;
                    break;

                // § plus a following character adds no width: l or L turns bold on, and r, R or a
                // color digit turns it off.
                case 167:
                    if (index < length - 1)
                    {
                        char formatChar;

                        if ((formatChar = text.charAt(++index)) != 108 && formatChar != 76)
                        {
                            if (formatChar == 114 || formatChar == 82 || isHexDigit(formatChar))
                            {
                                boldFlag = false;
                            }
                        }
                        else
                        {
                            boldFlag = true;
                        }
                    }
            }

            if (renderChar == 10)
            {
                ++index;
                lastSpaceIndex = index;
                break;
            }

            if (lineLength > width)
            {
                break;
            }
        }

        return index != length && lastSpaceIndex != -1 && lastSpaceIndex < index ? lastSpaceIndex : index;
    }

    public int doDrawString(String text, float x, float y, int color, boolean shadow)
    {
        // Draws text at x, y and returns the end x truncated to int; null draws nothing and
        // returns 0. On a cache miss the string is compiled into display lists with the pen at
        // 0,0, stored, and replayed under a translation. On a hit the stored lists are replayed
        // and the stored width is added to x.
        if (text == null)
        {
            return 0;
        }
        else
        {
            if (bidiFlag)
            {
                text = reorderBidi(text);
            }

            // A color whose top six alpha bits are all clear is treated as having no alpha and
            // made opaque, so 0xFFFFFF draws as 0xFFFFFFFF.
            if ((color & -67108864) == 0)
            {
                color |= -16777216;
            }

            // The shadow color keeps its alpha and divides each channel by 4, masking the low two
            // bits first so no bits cross channels: 0xFFFFFFFF becomes 0xFF3F3F3F.
            if (shadow)
            {
                color = (color & 16579836) >> 2 | color & -16777216;
            }

            red = (color >> 16 & 255) / 255.0F;
            green = (color >> 8 & 255) / 255.0F;
            blue = (color & 255) / 255.0F;
            alpha = (color >>> 24) / 255.0F;
            posX = x;
            posY = y;

            DisplayListRenderer cached;
            // The lookup reuses the cache's own key object; put gets a fresh KeyTuple because the
            // shared one is overwritten on the next call.
            ScreenController cache = renderCache;
            KeyTuple lookupKey = cache.keyTuple;
            lookupKey.name = text;
            lookupKey.version = color;
            lookupKey.enabled = shadow;

            if ((cached = (DisplayListRenderer)cache.get(cache.keyTuple)) != null)
            {
                GL11.glPushMatrix();
                GL11.glTranslatef(posX, posY, 0.0F);
                cached.renderEntries();
                GL11.glPopMatrix();
                posX += cached.scale;
                return (int)posX;
            }
            else
            {
                float startX = posX;
                float startY = posY;
                posX = 0.0F;
                posY = 0.0F;
                displayLists = new ArrayList<>();
                charDone = new boolean[text.length()];
                remainingChars = text.length();
                boolean hasRandomStyle = false;

                // Each pass draws glyphs only from the page claimed by its first pending
                // character. When a pass starts with nothing pending, remainingChars becomes -1
                // and one last pass runs, drawing only underline and strikethrough, and then the
                // loop ends. An empty string takes just that last pass.
                while (remainingChars >= 0)
                {
                    if (remainingChars == 0)
                    {
                        remainingChars = -1;
                    }

                    // Every pass resets the pen, color and styles, so each pass lays the text out
                    // identically.
                    posX = 0.0F;
                    currentGlyphPage = null;
                    textColor = -1;
                    resetStyles();
                    charIndex = 0;

                    while (charIndex < text.length())
                    {
                        char currentChar;

                        if ((currentChar = text.charAt(charIndex)) == 167 && charIndex + 1 < text.length())
                        {
                            int formatIndex;

                            // A code index below 16, including -1 for an unknown code character,
                            // is a color: it clears styles, unknown codes fall back to entry 15,
                            // and shadow passes use the darker entries 16-31. Indexes 16 to 21 are
                            // random, bold, strikethrough, underline, italic and reset.
                            if ((formatIndex = Strings.values[902].indexOf(Character.toLowerCase(text.charAt(charIndex + 1)))) < 16)
                            {
                                randomStyle = false;
                                boldStyle = false;
                                strikethroughStyle = false;
                                underlineStyle = false;
                                italicStyle = false;

                                if (formatIndex < 0 || formatIndex > 15)
                                {
                                    formatIndex = 15;
                                }

                                if (shadow)
                                {
                                    formatIndex += 16;
                                }

                                int newColor = colorCode[formatIndex];

                                if (Config.isColorMapEnabled())
                                {
                                    newColor = ColorMapLoader.getLevelColor(formatIndex, newColor);
                                }

                                textColor = newColor;
                            }
                            else if (formatIndex == 16)
                            {
                                randomStyle = true;
                                hasRandomStyle = true;
                            }
                            else if (formatIndex == 17)
                            {
                                boldStyle = true;
                            }
                            else if (formatIndex == 18)
                            {
                                strikethroughStyle = true;
                            }
                            else if (formatIndex == 19)
                            {
                                underlineStyle = true;
                            }
                            else if (formatIndex == 20)
                            {
                                italicStyle = true;
                            }
                            else if (formatIndex == 21)
                            {
                                randomStyle = false;
                                boldStyle = false;
                                strikethroughStyle = false;
                                underlineStyle = false;
                                italicStyle = false;
                                textColor = -1;
                            }

                            // Both the § and its code character are marked done, and charIndex
                            // skips the code character together with the increment at the loop
                            // end.
                            markCharDone();
                            ++charIndex;
                            markCharDone();
                        }
                        else
                        {
                            int glyphIndex = Strings.values[900].indexOf(currentChar);
                            float offset;
                            int randomIndex;

                            // Random style swaps in a random default-page glyph with the same
                            // truncated width, retrying until one matches, so the layout is
                            // unchanged.
                            if (randomStyle && glyphIndex != -1)
                            {
                                // pick a random glyph of the same width
                                while ((int)charWidthTable[glyphIndex] != (int)charWidthTable[randomIndex = random.nextInt(charWidthTable.length)])
                                {
                                    ;
                                }

                                glyphIndex = randomIndex;
                            }

                            // offset is the shift used for bold and shadow: glyphScale for
                            // default-page glyphs and 0.5 for unicode glyphs.
                            offset = glyphIndex != -1 && !unicodeFlag ? glyphScale : 0.5F;
                            // In the shadow pass, unicode glyphs (and char 0, or anything in
                            // unicode mode) are moved up and left by offset, so with drawString's
                            // 1-unit shadow shift they end up 0.5 from the text.
                            boolean shifted = (currentChar == 0 || glyphIndex == -1 || unicodeFlag) && shadow;

                            if (shifted)
                            {
                                posX -= offset;
                                posY -= offset;
                            }

                            float charWidth = renderCharInternal(glyphIndex, currentChar, italicStyle);

                            if (shifted)
                            {
                                posX += offset;
                                posY += offset;
                            }

                            // Bold draws the glyph a second time, offset to the right, and widens
                            // the advance by offset.
                            if (boldStyle)
                            {
                                posX += offset;

                                if (shifted)
                                {
                                    posX -= offset;
                                    posY -= offset;
                                }

                                renderCharInternal(glyphIndex, currentChar, italicStyle);
                                posX -= offset;

                                if (shifted)
                                {
                                    posX += offset;
                                    posY += offset;
                                }

                                charWidth += offset;
                            }

                            // Lines are drawn only in the final pass, into their own list with no
                            // glyph page, at the pen position that pass reproduces. Strikethrough
                            // is one unit tall just above fontHeight / 2; underline is one unit
                            // tall at fontHeight and starts one unit to the left.
                            if (remainingChars == -1 && (strikethroughStyle || underlineStyle))
                            {
                                if (!QuadBatch.INSTANCE.building)
                                {
                                    int listId = GL11.glGenLists(1);
                                    displayLists.add(new NetworkMessageHolder(listId, null));
                                    GL11.glNewList(listId, 4864);
                                    QuadBatch tessellator;
                                    (tessellator = QuadBatch.INSTANCE).begin(7);
                                }

                                applyTextColor();

                                if (strikethroughStyle)
                                {
                                    QuadBatch.INSTANCE.addVertex(posX, posY + fontHeight / 2, 0.0D);
                                    QuadBatch.INSTANCE.addVertex(posX + charWidth, posY + fontHeight / 2, 0.0D);
                                    QuadBatch.INSTANCE.addVertex(posX + charWidth, posY + fontHeight / 2 - 1.0F, 0.0D);
                                    QuadBatch.INSTANCE.addVertex(posX, posY + fontHeight / 2 - 1.0F, 0.0D);
                                }

                                if (underlineStyle)
                                {
                                    QuadBatch.INSTANCE.addVertex(posX - 1.0F, posY + fontHeight, 0.0D);
                                    QuadBatch.INSTANCE.addVertex(posX + charWidth, posY + fontHeight, 0.0D);
                                    QuadBatch.INSTANCE.addVertex(posX + charWidth, posY + fontHeight - 1.0F, 0.0D);
                                    QuadBatch.INSTANCE.addVertex(posX - 1.0F, posY + fontHeight - 1.0F, 0.0D);
                                }
                            }

                            posX += charWidth;
                        }

                        ++charIndex;
                    }

                    // Closes this pass's list; a pass that found nothing to draw never opened one.
                    if (QuadBatch.INSTANCE.building)
                    {
                        QuadBatch.INSTANCE.finish();
                        GL11.glEndList();
                    }
                }

                // posX now holds the full string width, which is stored as the cached advance; the
                // returned x adds startX to it.
                DisplayListRenderer renderer = new DisplayListRenderer(displayLists, posX, 0L, hasRandomStyle);
                renderCache.put(new KeyTuple(text, color, shadow), renderer);
                GL11.glPushMatrix();
                GL11.glTranslatef(startX, startY, 0.0F);
                renderer.renderEntries();
                GL11.glPopMatrix();
                displayLists = null;
                posX += startX;
                return (int)posX;
            }
        }
    }

    public List listFormattedStringToWidth(String text, int width)
    {
        // Splits the wrapped text on Strings.values[106]; String.split drops trailing empty
        // pieces.
        return Arrays.asList(wrapFormattedString(text, width).split(Strings.values[106]));
    }

    /**
     * Draws the text without a shadow; returns the end x.
     */
    public int drawString(String text, float x, float y, int color)
    {
        return drawString(text, x, y, color, false);
    }

    public int drawString(String text, float x, float y, int color, boolean shadow)
    {
        // The shadow copy is drawn first, one unit down and right, so the main text lands on top;
        // the result is the larger of the two end x values.
        enableAlphaTest();
        resetStyles();
        int main;
        int shadowResult;

        if (shadow)
        {
            shadowResult = doDrawString(text, x + 1.0F, y + 1.0F, color, true);
            main = Math.max(shadowResult, doDrawString(text, x, y, color, false));
        }
        else
        {
            main = doDrawString(text, x, y, color, false);
        }

        return main;
    }

    /**
     * Resolves the glyph page of every character of the text ahead of time, so the first draw of
     * that text finds its pages ready.
     */
    public void register(String text)
    {
        for (int i = 0; i < text.length(); ++i)
        {
            // The page index is the character's high byte; U+4E2D, for example, uses page 0x4E.
            getGlyphPage(text.charAt(i) / 256);
        }
    }

    public ResourceLocation getGlyphPage(int index)
    {
        // Resolves and caches the page location in the static array shared by every instance: the
        // name is formatted from Strings.values[901] with the page number, then resolved through
        // PropertyLoader. Valid indexes are 0-255.
        if (glyphPages[index] == null)
        {
            glyphPages[index] = new ResourceLocation(String.format(Strings.values[901], Integer.valueOf(index)));
            glyphPages[index] = PropertyLoader.resolveFile(glyphPages[index]);
        }

        return glyphPages[index];
    }

    public String wrapFormattedString(String text, int width)
    {
        // Splits text into lines joined by Strings.values[106], recursing on the remainder. A
        // space or newline at the break is dropped, and the remainder is prefixed with the format
        // codes in effect at the end of the previous line, so its color and styles carry over.
        // Text that already fits is returned as is.
        int splitIndex = findLineEnd(text, width);

        if (text.length() <= splitIndex)
        {
            return text;
        }
        else
        {
            String beforeWrit = text.substring(0, splitIndex);
            char firstNonWrit = text.charAt(splitIndex);
            boolean skipChar = firstNonWrit == 32 || firstNonWrit == 10;
            String remainingText = getFormatCodes(beforeWrit) + text.substring(splitIndex + (skipChar ? 1 : 0));
            return beforeWrit + Strings.values[106] + wrapFormattedString(remainingText, width);
        }
    }

    /**
     * Shape and reorder a string containing Arabic characters using ICU4J.
     */
    public String reorderBidi(String text)
    {
        try
        {
            // Arabic letters are shaped first, then the ICU bidi algorithm reorders the string
            // into visual order; if shaping throws, the text is returned unchanged.
            Bidi bidi = new Bidi((new ArabicShaping(8)).shape(text), 127);
            bidi.setReorderingMode(0);
            return bidi.writeReordered(2);
        }
        catch (ArabicShapingException e)
        {
            return text;
        }
    }

    private void markCharDone()
    {
        // Marking is idempotent, so remainingChars drops exactly once per character even when a
        // later pass reaches it again.
        if (!charDone[charIndex])
        {
            charDone[charIndex] = true;
            --remainingChars;
        }
    }
}
