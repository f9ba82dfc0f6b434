/*
 * Shows a scrolling credits-style text screen. initGui fills the line list once from two text
 * resources, wrapped to 274 pixels, and sets contentHeight from it. update advances a tick counter
 * and closes the screen when the scroll has run out. drawScreen uses that counter and the partial
 * tick to draw a dimmed, fading, tiled background, then the logo and text moving up at half a
 * pixel per tick, then a full-screen blended overlay. Closing, by key or timeout, sends a RESPAWN
 * packet and clears the screen.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.Charsets;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public final class ChangelogScreen extends WidgetScreen
{
    private static Logger logger;
    private static ResourceLocation backgroundTexture4;
    private static ResourceLocation changelogTexture;
    /**
     * Ticks since the screen opened, and the single clock for scroll, fade and auto-close.
     */
    private int updateCounter;
    /**
     * Pixel height of all text lines, 12 per entry, set at the end of initGui.
     */
    private int contentHeight;
    private float scrollOffset;
    private List lines;
    private IntValueHolder parentScreen;
    
    @Override
    public final void keyTyped(final char c, final int n) {
        // Only key code 1 closes the screen; every other key is ignored.
        if (n == 1) {
            this.closeScreen();
        }
    }
    
    @Override
    public final boolean pausesGame() {
        return true;
    }
    
    @Override
    public final void drawScreen(final int n, final int n2, final float n3) {
        final DisplayWindow minecraft = this.minecraft;
        minecraft.renderer2.bindTexture(DrawUtils.widgetsTexture);
        final QuadBatch instance = QuadBatch.INSTANCE;
        instance.begin(7);
        instance.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        final int screenWidth = this.screenWidth;
        this.getClass();
        // The background's V offsets move at a quarter pixel per tick, half the text's speed; the
        // 0.015625 factor below tiles the texture every 64 pixels.
        final float n4 = 0.0f - (this.updateCounter + n3) * 0.5f * 0.5f;
        final int screenHeight = this.screenHeight;
        this.getClass();
        final float n5 = screenHeight - (this.updateCounter + n3) * 0.5f * 0.5f;
        // Fade-in reaches full brightness after 50 ticks. The fade-out term n7 hits 1 twenty ticks
        // before that and 0 twenty ticks before the close point. For example, contentHeight 1200
        // and screenHeight 240 give n6 1704, a close point of tick 3408, and a fade-out from tick
        // 3188 to 3388.
        float a = (this.updateCounter + n3) * 0.02f;
        final float n6 = this.contentHeight + this.screenHeight * 2 + 24;
        this.getClass();
        final float n7;
        if ((n7 = (n6 / 0.5f - 20.0f - (this.updateCounter + n3)) * 0.005f) < a) {
            a = n7;
        }
        if (a > 1.0f) {
            a = 1.0f;
        }
        final float n8;
        // Squaring the fade eases it, and 96/255 caps background brightness near 0.376.
        final float a2 = (n8 = a * a) * 96.0f / 255.0f;
        instance.setColor(a2, a2, a2);
        instance.addVertexWithTexture(0.0, this.screenHeight, this.zLevel, 0.0, n4 * 0.015625f);
        instance.addVertexWithTexture(screenWidth, this.screenHeight, this.zLevel, screenWidth * 0.015625f, n4 * 0.015625f);
        instance.addVertexWithTexture(screenWidth, 0.0, this.zLevel, screenWidth * 0.015625f, n5 * 0.015625f);
        instance.addVertexWithTexture(0.0, 0.0, this.zLevel, 0.0, n5 * 0.015625f);
        instance.finish();
        final QuadBatch instance2 = QuadBatch.INSTANCE;
        // The 274-pixel text column is centred: 137 is half of 274.
        final int n9 = this.screenWidth / 2 - 137;
        // The logo starts 50 pixels below the bottom edge and scrolls into view; its two 155x44
        // halves come from texture rows 0 and 45.
        int n10 = this.screenHeight + 50;
        this.getClass();
        final float n11 = -(this.updateCounter + n3) * 0.5f;
        GL11.glPushMatrix();
        GL11.glTranslatef(0.0f, n11, 0.0f);
        final DisplayWindow minecraft2 = this.minecraft;
        minecraft2.renderer2.bindTexture(ChangelogScreen.backgroundTexture4);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.drawTexturedQuad(n9, n10, 0.0f, 0.0f, 155, 44);
        this.drawTexturedQuad(n9 + 155, n10, 0.0f, 45.0f, 155, 44);
        instance2.setColorRgb(16777215);
        // Text begins 200 pixels under the logo, and each entry advances 12 pixels.
        int n12 = n10 + 200;
        for (int i = 0; i < this.lines.size(); ++i) {
            if (i == this.lines.size() - 1) {
                final float n13;
                // When the last line would scroll above screenHeight/2 - 6, the extra translation
                // holds it there. The end text stays mid-screen until the timeout closes the
                // screen.
                if ((n13 = n12 + n11 - (this.screenHeight / 2 - 6)) < 0.0f) {
                    GL11.glTranslatef(0.0f, -n13, 0.0f);
                }
            }
            // Lines outside the visible band are skipped but still advance n12, so the spacing
            // stays correct.
            if (n12 + n11 + 12.0f + 8.0f > 0.0f && n12 + n11 < this.screenHeight) {
                final String s = (String) this.lines.get(i);
                if (s.startsWith(LiteralStrings.strings[722])) {
                    // Marked lines lose their first three characters and are centred within the
                    // 274-pixel column.
                    this.fontRenderer.drawString(s.substring(3), (float)(n9 + (274 - this.fontRenderer.getStringWidth(s.substring(3))) / 2), (float)n12, 16777215);
                }
                else {
                    // Reseeding for each line, and only every four ticks, makes any draw that uses
                    // this generator repeat for the same line within each four-tick window.
                    this.fontRenderer.random.setSeed(i * 4238972211L + this.updateCounter / 4);
                    final FontRenderer fontRenderer = this.fontRenderer;
                    final float n14 = n9;
                    final float n15 = n12;
                    fontRenderer.drawString(s, n14, n15, 16777215);
                }
            }
            n12 += 12;
        }
        GL11.glPopMatrix();
        final DisplayWindow minecraft3 = this.minecraft;
        // The overlay is stretched once over the whole screen with texture coordinates 0 to 1,
        // drawn with blending enabled after the text's matrix is popped.
        minecraft3.renderer2.bindTexture(ChangelogScreen.changelogTexture);
        GL11.glEnable(3042);
        GL11.glBlendFunc(0, 769);
        final QuadBatch quadBatch = instance2;
        instance2.begin(7);
        quadBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        final int n16 = 0 + this.screenWidth;
        final int n17 = 0 + this.screenHeight;
        quadBatch.addVertexWithTexture(0.0, n17, this.zLevel, 0.0, 1.0);
        quadBatch.addVertexWithTexture(n16, n17, this.zLevel, 1.0, 1.0);
        quadBatch.addVertexWithTexture(n16, 0.0, this.zLevel, 1.0, 0.0);
        quadBatch.addVertexWithTexture(0.0, 0.0, this.zLevel, 0.0, 0.0);
        quadBatch.finish();
        GL11.glDisable(3042);
        super.drawScreen(n, n2, n3);
    }
    
    @Override
    public final void initGui() {
        // Loading happens only while lines is null, so re-running initGui keeps the existing text.
        // If loading fails, the partial list stays and is not retried.
        if (this.lines == null) {
            this.lines = new ArrayList();
            try {
                final String[] strings = Strings.strings;
                final String string = Strings.strings[3] + Action2.formatA + Action2.formatB + Action2.formatC + Action2.formatD;
                final DisplayWindow minecraft = this.minecraft;
                String s;
                try (final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(minecraft.packetListener.getSource(new ResourceLocation(AttributeNames.strings[93])).openStream(), Charsets.UTF_8))) {
                // The fixed seed gives the same filler lengths on every load.
                final Random random = new Random(8124371L);
                while ((s = bufferedReader.readLine()) != null) {
                    final DisplayWindow minecraft2 = this.minecraft;
                    final PlayerProfileEntry profile = minecraft2.profile;
                    String replaceAll;
                    String s3;
                    String s4;
                    // each occurrence of the marker is replaced by a random-length slice of filler text
                    for (replaceAll = s.replaceAll(LiteralStrings.strings[719], profile.name); replaceAll.contains(string); replaceAll = s3 + Action2.formatA + Action2.formatB + AttributeNames.strings[94].substring(0, random.nextInt(4) + 3) + s4) {
                        final int index = replaceAll.indexOf(string);
                        final String substring = replaceAll.substring(0, index);
                        s3 = substring;
                        final String substring2 = replaceAll.substring(index + string.length());
                        s4 = substring2;
                    }
                    // Each source line is wrapped to the 274-pixel column, then followed by one
                    // separator entry.
                    this.lines.addAll(this.minecraft.fontRenderer2.listFormattedStringToWidth(replaceAll, 274));
                    this.lines.add(Strings.strings[3]);
                }
                }
                // Eight separator entries split the first resource's text from the second's.
                for (int i = 0; i < 8; ++i) {
                    this.lines.add(Strings.strings[3]);
                }
                final DisplayWindow minecraft3 = this.minecraft;
                try (final BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(minecraft3.packetListener.getSource(new ResourceLocation(LiteralStrings.strings[718])).openStream(), Charsets.UTF_8))) {
                while ((s = bufferedReader2.readLine()) != null) {
                    final DisplayWindow minecraft4 = this.minecraft;
                    final PlayerProfileEntry profile2 = minecraft4.profile;
                    final String replaceAll2 = s.replaceAll(LiteralStrings.strings[719], profile2.name).replaceAll(StringTable3.literals[582], LiteralStrings.strings[720]);
                    this.lines.addAll(this.minecraft.fontRenderer2.listFormattedStringToWidth(replaceAll2, 274));
                    this.lines.add(Strings.strings[3]);
                }
                }
                // This stays in step with the 12-pixel line step in drawScreen. If an exception
                // occurs first, contentHeight keeps its prior value.
                this.contentHeight = this.lines.size() * 12;
            }
            catch (Exception ex) {
                ChangelogScreen.logger.error(LiteralStrings.strings[721], (Throwable)ex);
            }
        }
    }
    
    private void closeScreen() {
        // The RESPAWN packet goes out before the screen is cleared, on both the key and timeout
        // paths.
        this.minecraft.context.connection.sendPacket(new TypedByteValue(ByteValueType.RESPAWN));
        this.minecraft.displayScreen(null);
    }
    
    @Override
    public final void update() {
        ++this.updateCounter;
        final float n = this.contentHeight + this.screenHeight * 2 + 24;
        this.getClass();
        // This is the same end point that drawScreen's fade-out uses, so the screen closes right
        // after the fade reaches zero.
        if (this.updateCounter > n / 0.5f) {
            this.closeScreen();
        }
    }
    
    static {
        ChangelogScreen.logger = LogManager.getLogger();
        ChangelogScreen.backgroundTexture4 = new ResourceLocation(LiteralStrings.strings[723]);
        ChangelogScreen.changelogTexture = new ResourceLocation(LiteralStrings.strings[724]);
    }
}
