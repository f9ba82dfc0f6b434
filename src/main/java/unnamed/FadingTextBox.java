/*
 * Draws one key box of a keystroke display and fades its background, text, click-count label and
 * outline colours between a released and a pressed look. Each call to render polls the bound key
 * or mouse button, and when the pressed state flips it stores a start time and swaps the from/to
 * colour fields. Each of the three fades then blends those fields by the elapsed time over its own
 * configured duration, and uses the final colour once that duration has passed. It then fills the
 * box and outlines it, and draws either a bar for the jump key or the label, with click counts for
 * the attack and use keys. The fades only advance when render runs every frame.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public final class FadingTextBox
{
    private Object font;
    /**
     * The colour fields come in from/to pairs that render rewrites on every press and release, and
     * they stay null until the first press.
     */
    private Color startBackground;
    public float height;
    public float width;
    private Color startTextColor;
    private String text;
    private ContainerTileEntity theme;
    private Object timer;
    private PathPair mode;
    private RedstoneWire7 options;
    private ColorEnum colorScheme;
    /**
     * True if the key was down at the previous render; comparing it with the current poll detects
     * the press and release edges.
     */
    private boolean active;
    private Color altBackground;
    private Color secondaryTextColor;
    private MapParameterizedType layout;
    /**
     * Time of the last edge in milliseconds, shared by all three fades; it starts at 0, so before
     * the first press the elapsed time is far beyond any fade length and the still-null colours
     * are never read.
     */
    private long startTime;
    private Color highlightColor;
    private Color endBackground;
    private int keyCode;
    private Color altTextColor;
    private Color endTextColor;
    
    /**
     * n and n2 are the box's top-left corner. n3/n4, n5/n6 and n7/n8 are the released/pressed
     * text, background and outline colours as ARGB ints. b is passed to drawString and also turns
     * on the jump-bar shadow.
     */
    public final void render(float n, float n2, int n3, int n4, int n5, int n6, int n7, int n8, boolean b) {
        final DisplayWindow minecraft = DisplayWindow.getInstance();
        final int keyCode = this.keyCode;
        // -100 and -99 stand for the left and right mouse button
        final int mouseButton = ((keyCode == -99 || keyCode == -100) ? ((keyCode == -99) ? 1 : 0) : -1);
        // a key counts as pressed only while no screen other than the inventory or the editor is open
        final boolean pressed = !((minecraft.currentScreen != null && !(minecraft.currentScreen instanceof AbstractInventoryGui) && !(minecraft.currentScreen instanceof EditorScreen)) || ((mouseButton != -1) ? !Mouse.isButtonDown(mouseButton) : !Keyboard.isKeyDown(keyCode)));
        // On a press the pairs are set so every fade runs from the released colour to the pressed
        // colour; the release branch below sets them the other way. A fade always starts from the
        // full colour of the state being left, even if the previous fade was only partly done.
        if (pressed && !this.active) {
            this.active = true;
            this.startTime = System.currentTimeMillis();
            this.startBackground = new Color(n5, true);
            this.endBackground = new Color(n6, true);
            this.endTextColor = new Color(n3, true);
            this.startTextColor = new Color(n4, true);
            this.highlightColor = new Color(ClientContext.getInstance().modules.keystrokes.cpsTextColor.getIntValue(), true);
            this.secondaryTextColor = new Color(ClientContext.getInstance().modules.keystrokes.cpsSecondaryTextColor.getIntValue(), true);
            this.altTextColor = new Color(n7, true);
            this.altBackground = new Color(n8, true);
        }
        else if (this.active && !pressed) {
            this.active = false;
            this.startTime = System.currentTimeMillis();
            this.startBackground = new Color(n6, true);
            this.endBackground = new Color(n5, true);
            this.endTextColor = new Color(n4, true);
            this.startTextColor = new Color(n3, true);
            this.highlightColor = new Color(ClientContext.getInstance().modules.keystrokes.cpsSecondaryTextColor.getIntValue(), true);
            this.secondaryTextColor = new Color(ClientContext.getInstance().modules.keystrokes.cpsTextColor.getIntValue(), true);
            this.altTextColor = new Color(n8, true);
            this.altBackground = new Color(n7, true);
        }
        // The fade time is compared with a difference of currentTimeMillis, so it is in
        // milliseconds; a value of 0 skips the fade and shows the target colour at once.
        final float fadeTime = (Float) ClientContext.getInstance().modules.keystrokes.backgroundFadeTime.value;
        final int rgb;
        if (System.currentTimeMillis() - this.startTime < fadeTime) {
            // Blend factor from 0 to 1. With a fade time of 200 and 50 ms elapsed it is 0.25, so a
            // red channel going from 0 to 200 shows 50.
            final float n10 = (System.currentTimeMillis() - this.startTime) / fadeTime;
            rgb = new Color((int)Math.abs(n10 * this.endBackground.getRed() + (1.0f - n10) * this.startBackground.getRed()), (int)Math.abs(n10 * this.endBackground.getGreen() + (1.0f - n10) * this.startBackground.getGreen()), (int)Math.abs(n10 * this.endBackground.getBlue() + (1.0f - n10) * this.startBackground.getBlue()), (int)Math.abs(n10 * this.endBackground.getAlpha() + (1.0f - n10) * this.startBackground.getAlpha())).getRGB();
        }
        else {
            // Once the fade is over the colour comes straight from the parameters, so later
            // parameter changes take effect without a new edge.
            rgb = (pressed ? n6 : n5);
        }
        final float fadeOutTime = (Float) ClientContext.getInstance().modules.keystrokes.textFadeTime.value;
        final int textColor;
        final int labelColor;
        final int textShadowColor;
        if (System.currentTimeMillis() - this.startTime < fadeOutTime) {
            // The text fields are named the other way round, but the sums still give n3 at factor
            // 0 and n4 at factor 1 after a press. The click-count label fades from cpsTextColor to
            // cpsSecondaryTextColor in the same way.
            final float n11 = (System.currentTimeMillis() - this.startTime) / fadeOutTime;
            final int red = (int)Math.abs(n11 * this.startTextColor.getRed() + (1.0f - n11) * this.endTextColor.getRed());
            final int green = (int)Math.abs(n11 * this.startTextColor.getGreen() + (1.0f - n11) * this.endTextColor.getGreen());
            final int blue = (int)Math.abs(n11 * this.startTextColor.getBlue() + (1.0f - n11) * this.endTextColor.getBlue());
            final int alpha = (int)Math.abs(n11 * this.startTextColor.getAlpha() + (1.0f - n11) * this.endTextColor.getAlpha());
            final int labelRed = (int)Math.abs(n11 * this.secondaryTextColor.getRed() + (1.0f - n11) * this.highlightColor.getRed());
            final int labelGreen = (int)Math.abs(n11 * this.secondaryTextColor.getGreen() + (1.0f - n11) * this.highlightColor.getGreen());
            final int labelBlue = (int)Math.abs(n11 * this.secondaryTextColor.getBlue() + (1.0f - n11) * this.highlightColor.getBlue());
            final int labelAlpha = (int)Math.abs(n11 * this.secondaryTextColor.getAlpha() + (1.0f - n11) * this.highlightColor.getAlpha());
            textColor = new Color(red, green, blue, alpha).getRGB();
            labelColor = new Color(labelRed, labelGreen, labelBlue, labelAlpha).getRGB();
            // The shadow is the text colour at a quarter of its brightness with the alpha kept, so
            // white text gets a shadow of 63, 63, 63.
            textShadowColor = new Color(red / 4, green / 4, blue / 4, alpha).getRGB();
        }
        else {
            textColor = (pressed ? n4 : n3);
            labelColor = (pressed ? ClientContext.getInstance().modules.keystrokes.cpsSecondaryTextColor.getIntValue() : ClientContext.getInstance().modules.keystrokes.cpsTextColor.getIntValue());
            // This shadow is rebuilt from the RGB bytes with the three-argument Color constructor,
            // so it is fully opaque whatever alpha the text colour has.
            textShadowColor = (pressed ? new Color((n4 >> 16 & 0xFF) / 4, (n4 >> 8 & 0xFF) / 4, (n4 & 0xFF) / 4).getRGB() : new Color((n3 >> 16 & 0xFF) / 4, (n3 >> 8 & 0xFF) / 4, (n3 & 0xFF) / 4).getRGB());
        }
        final float glowTime = (Float) ClientContext.getInstance().modules.keystrokes.outlineFadeTime.value;
        final int n20;
        if (System.currentTimeMillis() - this.startTime < glowTime) {
            final float n19 = (System.currentTimeMillis() - this.startTime) / glowTime;
            // The outline blends from n7 to n8 on a press, timed by outlineFadeTime rather than
            // the background fade time.
            n20 = new Color((int)Math.abs(n19 * this.altBackground.getRed() + (1.0f - n19) * this.altTextColor.getRed()), (int)Math.abs(n19 * this.altBackground.getGreen() + (1.0f - n19) * this.altTextColor.getGreen()), (int)Math.abs(n19 * this.altBackground.getBlue() + (1.0f - n19) * this.altTextColor.getBlue()), (int)Math.abs(n19 * this.altBackground.getAlpha() + (1.0f - n19) * this.altTextColor.getAlpha())).getRGB();
        }
        else {
            n20 = (pressed ? n8 : n7);
        }
        // The background fill is drawn only when backgroundEnabled is on.
        if ((Boolean) ClientContext.getInstance().modules.keystrokes.backgroundEnabled.value) {
            DrawUtils.drawRect(n, n2, n + this.width, n2 + this.height, rgb);
        }
        if ((Boolean) ClientContext.getInstance().modules.keystrokes.outlineEnabled.value) {
            final float n22 = (Float) ClientContext.getInstance().modules.keystrokes.outlineWidth.value;
            // The border grows outward by its own width on every side, so a 20 by 20 box at 0,0
            // with width 1 is outlined from -1,-1 to 21,21.
            DrawUtils.drawBorder(n - n22, n2 - n22, n + this.width + n22, n2 + this.height + n22, n22, n20);
        }
        // The jump key draws a bar instead of its text and returns before any text drawing state
        // is set up.
        if (this.keyCode == minecraft.gameSettings.jumpKey.registryId && (Boolean) ClientContext.getInstance().modules.keystrokes.spaceBarLine.value) {
            float n23;
            if ((Boolean) ClientContext.getInstance().modules.keystrokes.spaceBarLineAlt.value) {
                // Centers the bar, whose thickness is the spaceBarLineWidth value. A height of 20 and an
                // thickness of 2 put it at 9 to 11.
                n23 = this.height / 2.0f - (Float) ClientContext.getInstance().modules.keystrokes.spaceBarLineWidth.value / 2.0f;
            }
            else {
                // Without the alternate placement the bar sits a fixed 3 pixels below the top of
                // the box.
                n23 = 3.0f;
            }
            float n24 = n23;
            if (b) {
                // The shadow copy is drawn first, one pixel right and down, so the main bar covers
                // it. Half the bar width is width / (12 - spaceBarLineScale), so a width of 24 and a scale of 0
                // give 2, a bar 4 wide.
                DrawUtils.drawRect(n + this.width / 2.0f - this.width / (12.0f - (Float) ClientContext.getInstance().modules.keystrokes.spaceBarLineScale.value) + 1.0f, n2 + n24 + 1.0f, n + this.width / 2.0f + this.width / (12.0f - (Float) ClientContext.getInstance().modules.keystrokes.spaceBarLineScale.value) + 1.0f, n2 + n24 + 1.0f + (Float) ClientContext.getInstance().modules.keystrokes.spaceBarLineWidth.value, textShadowColor);
            }
            DrawUtils.drawRect(n + this.width / 2.0f - this.width / (12.0f - (Float) ClientContext.getInstance().modules.keystrokes.spaceBarLineScale.value), n2 + n24, n + this.width / 2.0f + this.width / (12.0f - (Float) ClientContext.getInstance().modules.keystrokes.spaceBarLineScale.value), n2 + n24 + (Float) ClientContext.getInstance().modules.keystrokes.spaceBarLineWidth.value, textColor);
            return;
        }
        GL11.glEnable(3042);
        // Centres the label, so a box 20 wide with text 6 wide puts it at n + 10 - 3 + 0.26. The
        // hudVisible branch below replaces both the small horizontal and vertical offsets.
        float textX = n + this.width / 2.0f - minecraft.fontRenderer.getStringWidth(this.text) / 2 + 0.26f;
        float textY = n2 + this.height / 2.0f - minecraft.fontRenderer.fontHeight / 2 + 0.65f;
        if ((Boolean) ClientContext.getInstance().modules.keystrokes.hudVisible.value) {
            textX = n + this.width / 2.0f - minecraft.fontRenderer.getStringWidth(this.text) / 2;
            textY = n2 + this.height / 2.0f - minecraft.fontRenderer.fontHeight / 2 + 1.0f;
        }
        final float fontSize = (Float) ClientContext.getInstance().modules.keystrokes.cpsBoxHeight.value;
        // Only the attack and use keys get click-count modes; every other key uses a fixed mode
        // string.
        final boolean selected = this.keyCode == minecraft.gameSettings.attackKey.registryId;
        final boolean held = this.keyCode == minecraft.gameSettings.useItemKey.registryId;
        String s;
        if (selected) {
            s = (String) ClientContext.getInstance().modules.keystrokes.leftCpsMode.value;
        }
        else if (held) {
            s = (String) ClientContext.getInstance().modules.keystrokes.rightCpsMode.value;
        }
        else {
            s = Strings.values[3];
        }
        if (selected || held) {
            // In this mode, with a box taller than 14, the click count is drawn at two-thirds
            // scale under the centre, and the key text is moved up 3 pixels.
            if (fontSize > 14.0f && s.equals(Strings.values[107])) {
                GL11.glPushMatrix();
                GL11.glScalef(0.6666f, 0.6666f, 0.0f);
                final float labelY = n2 + this.height / 2.0f - minecraft.fontRenderer.fontHeight / 2 + 6.0f;
                String label = ClientContext.getInstance().modules.keystrokes.leftClicks.size() + Strings.values[108];
                if (this.text.equals(Strings.values[109])) {
                    // The right-click count is shown only when the key text equals that string;
                    // otherwise the left count is used, even for the use key.
                    label = ClientContext.getInstance().modules.keystrokes.rightClicks.size() + Strings.values[108];
                }
                final float labelX = n + this.width / 2.0f - minecraft.fontRenderer.getStringWidth(label) / 2.0f * 0.6666f;
                // The coordinates are divided by the scale because glScalef also scales positions,
                // so 30 becomes 45 and lands back at 30 on screen.
                minecraft.fontRenderer.drawString(label, labelX / 0.6666f, labelY / 0.6666f, labelColor, b);
                GL11.glScalef(1.0f, 1.0f, 0.0f);
                GL11.glPopMatrix();
                // This moves the key text up to make room for the count, and the plain drawString
                // after this block draws the key text there.
                textY = n2 + this.height / 2.0f - minecraft.fontRenderer.fontHeight / 2 - 3.0f;
            }
            else if (s.equals(Strings.values[110])) {
                GL11.glPushMatrix();
                float scale = 1.0f;
                GL11.glScalef(1.0f, 1.0f, 0.0f);
                String label = this.text;
                // The suffix is dropped below a height of 15. At exactly 15 the suffix is kept but
                // the text is not scaled, because scaling needs a height above 15.
                final String suffix = (fontSize < 15.0f) ? Strings.values[3] : Strings.values[108];
                if (selected && ClientContext.getInstance().modules.keystrokes.leftClicks.size() > 0) {
                    // The count replaces the key text only while there are recorded clicks; with
                    // none, the key text itself is drawn at full scale.
                    label = ClientContext.getInstance().modules.keystrokes.leftClicks.size() + suffix;
                    if (fontSize > 15.0f) {
                        scale = 0.6666f;
                        GL11.glScalef(0.6666f, 0.6666f, 0.0f);
                    }
                }
                if (held && ClientContext.getInstance().modules.keystrokes.rightClicks.size() > 0) {
                    label = ClientContext.getInstance().modules.keystrokes.rightClicks.size() + suffix;
                    if (fontSize > 15.0f) {
                        scale = 0.6666f;
                        GL11.glScalef(0.6666f, 0.6666f, 0.0f);
                    }
                }
                // The width is multiplied by the scale so the scaled label is centred. When a
                // count replaces the text on a tall box it drops one more pixel.
                textX = n + this.width / 2.0f - minecraft.fontRenderer.getStringWidth(label) / 2.0f * scale + 0.26f;
                textY = n2 + this.height / 2.0f - minecraft.fontRenderer.fontHeight / 2 + ((fontSize > 15.0f && !label.equals(this.text)) ? 1.65f : 0.65f);
                if ((Boolean) ClientContext.getInstance().modules.keystrokes.hudVisible.value) {
                    textX = n + this.width / 2.0f - minecraft.fontRenderer.getStringWidth(label) / 2.0f * scale;
                    textY = n2 + this.height / 2.0f - minecraft.fontRenderer.fontHeight / 2 + ((fontSize > 15.0f && !label.equals(this.text)) ? 2.0f : 1.0f);
                }
                // This mode draws its own text here, which is why the plain draw below is skipped
                // for it.
                minecraft.fontRenderer.drawString(label, textX / scale, textY / scale, textColor, b);
                GL11.glScalef(1.0f, 1.0f, 0.0f);
                GL11.glPopMatrix();
            }
        }
        if (!s.equals(Strings.values[110])) {
            minecraft.fontRenderer.drawString(this.text, textX, textY, textColor, b);
        }
        // Turns off the GL state that was enabled before text drawing began; the jump-bar path
        // returns before it ever enables it.
        GL11.glDisable(3042);
    }
    
    /**
     * keyCode is a key code, or -100 or -99 for a mouse button. width and height set the box size
     * used for the fill, the outline and centring.
     */
    public FadingTextBox(final String text, final int keyCode, final float width, final float height) {
        this.text = text;
        this.keyCode = keyCode;
        this.width = width;
        this.height = height;
    }
}
