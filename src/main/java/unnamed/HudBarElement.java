/*
 * Draws a boss-health style bar with a text label as a movable HUD widget, configured by settings
 * built in the constructor. Two render callbacks, registered for ElementHolder and RenderWrapper,
 * both call renderText: one draws the live BossStatus name and health while its display countdown
 * is positive, and the other draws a full preview bar with a fixed label when no boss is shown.
 * renderText picks a texture or coloured-box style from the mode setting, draws the bar and label,
 * and then resizes the widget so the next frame's label centering and bounds match what was drawn.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public final class HudBarElement extends Widget2 {
    private Setting enabled;
    private Setting hudVisible;
    private Setting backgroundColor;
    /**
     * The first option, which is also the default, binds the shared background texture. The fourth
     * draws coloured boxes sized by barWidth and barHeight, and the others bind a texture named
     * after the option.
     */
    private Setting mode;
    /**
     * Percentage from 0 to 100, used only to shift the bar when the label is wider than the bar
     * (see renderText).
     */
    private Setting scale;
    private Setting barWidth;
    private Setting secondaryColor;
    private Setting shadow;
    private Setting primaryColor;
    private Setting borderColor;
    private Setting barHeight;
    private Setting labelColor;

    public HudBarElement() {
        super(AttributeNames.strings[397]);
        setAnchor(Anchor.TOP_CENTER);
        dirty = false;
        // enabled controls the label: it gates the label text, the 10-pixel downward bar offset
        // passed by both callbacks, and the shadow and labelColor settings. hudVisible controls
        // the bar itself.
        enabled = new Setting(this, AttributeNames.strings[398]).setValue(Boolean.valueOf(true), true);
        enabled.type = SettingType.BOOLEAN;
        hudVisible = new Setting(this, AttributeNames.strings[399]).setValue(Boolean.valueOf(true), true);
        hudVisible.type = SettingType.BOOLEAN;
        shadow = new Setting(this, LiteralStrings.strings[918]).setValue(Boolean.valueOf(true), true);
        shadow.type = SettingType.BOOLEAN;
        // Each condition reads other settings when it is called, so the dependency follows later
        // changes to enabled, hudVisible and mode.
        shadow.condition = () -> (Boolean) enabled.value;
        mode = new Setting(this, AttributeNames.strings[400]).setValue(AttributeNames.strings[401], true);
        mode.options = new String[]{AttributeNames.strings[401], StringTable2.strings[487],
                AttributeNames.strings[402],
                AttributeNames.strings[403]};
        mode.type = SettingType.NUMBER;
        mode.condition = () -> (Boolean) hudVisible.value;
        scale = new Setting(this, AttributeNames.strings[404]).setValue(Float.valueOf(50.0F), true).range(Float.valueOf(0.0F),
                Float.valueOf(100.0F));
        scale.suffix = StringTable2.strings[93];
        scale.type = SettingType.NUMBER;
        scale.condition = () -> (Boolean) hudVisible.value && (Boolean) enabled.value;
        barWidth = new Setting(this, AttributeNames.strings[405]).setValue(Float.valueOf(182.0F), true).range(Float.valueOf(100.0F),
                Float.valueOf(200.0F));
        barWidth.suffix = ClientStrings.stringTable[118];
        barWidth.type = SettingType.NUMBER;
        barWidth.condition = () -> (Boolean) hudVisible.value && mode.value.equals(AttributeNames.strings[403]);
        barHeight = new Setting(this, AttributeNames.strings[406]).setValue(Float.valueOf(5.0F), true).range(Float.valueOf(3.0F),
                Float.valueOf(24.0F));
        barHeight.suffix = ClientStrings.stringTable[118];
        barHeight.type = SettingType.NUMBER;
        barHeight.condition = () -> (Boolean) hudVisible.value && mode.value.equals(AttributeNames.strings[403]);
        labelColor = new Setting(this, StringTable5.strings[603]).setValue(Integer.valueOf(-1), true).range(Integer.MIN_VALUE,
                Integer.MAX_VALUE);
        labelColor.type = SettingType.NUMBER;
        labelColor.condition = () -> (Boolean) enabled.value;
        backgroundColor = new Setting(this, AttributeNames.strings[407]).setValue(Integer.valueOf(-65337), true).range(Integer.MIN_VALUE,
                Integer.MAX_VALUE);
        backgroundColor.type = SettingType.NUMBER;
        // backgroundColor applies only to modes other than the first and the fourth, which matches
        // renderText, where it tints the texture bound for those modes.
        backgroundColor.condition = () -> (Boolean) hudVisible.value && !mode.value.equals(AttributeNames.strings[401]) && !mode.value.equals(AttributeNames.strings[403]);
        primaryColor = new Setting(this, AttributeNames.strings[408]).setValue(Integer.valueOf(-1310536), true).range(Integer.MIN_VALUE,
                Integer.MAX_VALUE);
        primaryColor.type = SettingType.NUMBER;
        primaryColor.condition = () -> (Boolean) hudVisible.value && mode.value.equals(AttributeNames.strings[403]);
        secondaryColor = new Setting(this, AttributeNames.strings[409]).setValue(Integer.valueOf(-7602067), true).range(Integer.MIN_VALUE,
                Integer.MAX_VALUE);
        secondaryColor.type = SettingType.NUMBER;
        secondaryColor.condition = () -> (Boolean) hudVisible.value && mode.value.equals(AttributeNames.strings[403]);
        borderColor = new Setting(this, AttributeNames.strings[410]).setValue(Integer.valueOf(-11927494), true).range(Integer.MIN_VALUE,
                Integer.MAX_VALUE);
        borderColor.type = SettingType.NUMBER;
        borderColor.condition = () -> (Boolean) hudVisible.value && mode.value.equals(AttributeNames.strings[403]);
        setTexture(new ResourceLocation(AttributeNames.strings[411]), 106, 5);
        tooltip = AttributeNames.strings[412];
        addListener(ElementHolder.class, this::renderBar);
        addListener(RenderWrapper.class, this::renderWrapper);
        setEnabled(true);
    }

    public final void renderWrapper(RenderWrapper wrapper) {
        if (!isVisible()) {
            return;
        }
        GL11.glPushMatrix();
        applyTransform(wrapper.model);
        // Preview path: it runs only when no boss bar is active and draws the fixed label at full
        // progress 1.0, so the element still has content and a size.
        if (BossStatus.bossName == null || BossStatus.displayTicks <= 0) {
            renderText(AttributeNames.strings[212], 1.0F, 0, (Boolean) enabled.value ? 10 : 0);
        }
        GL11.glPopMatrix();
    }

    public final void renderBar(ElementHolder holder) {
        if (!isVisible()) {
            return;
        }
        GL11.glPushMatrix();
        applyTransform(holder.owner);
        // The check comes before the decrement, so a countdown of 1 still draws this frame and
        // leaves 0, after which renderWrapper's preview condition holds.
        if (BossStatus.bossName != null && BossStatus.displayTicks > 0) {
            // Each rendered frame uses up one display tick, and nothing in this class refills it.
            --BossStatus.displayTicks;
            renderText(BossStatus.bossName, BossStatus.healthScale, 0, (Boolean) enabled.value ? 10 : 0);
        }
        GL11.glPopMatrix();
    }

    public final void renderText(final String text, final float progress, final int x, final int y) {
        // 3042 is GL_BLEND. It is turned on so tint and colour alpha blend, and it is turned off
        // again at the end of the method.
        GL11.glEnable(3042);
        final int color = backgroundColor.getColor();
        if (mode.value.equals(AttributeNames.strings[401])) {
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            display.renderer2.bindTexture(DrawUtils.backgroundTexture);
        } else {
            // Unpacks the ARGB int into GL floats. The unsigned shift keeps alpha positive, so
            // 0x80FF0000 gives red 1.0 and alpha about 0.5.
            GL11.glColor4f((color >> 16 & 0xFF) / 255.0F, (color >> 8 & 0xFF) / 255.0F, (color & 0xFF) / 255.0F, (color >>> 24) / 255.0F);
            display.renderer2.bindTexture(new ResourceLocation(AttributeNames.strings[413] + mode.value.toString().toLowerCase() + StringTable2.strings[557]));
        }
        final FontRenderer fontRenderer = display.fontRenderer2;
        // The bar width is fixed at 182 pixels except in the fourth mode, where barWidth sets it.
        final float width = mode.value.equals(AttributeNames.strings[403]) ? barWidth.getFloatValue() : 182.0F;
        float x2 = x;
        // shift the bar when the label is wider than it
        if ((Boolean) enabled.value && fontRenderer.getStringWidth(text) >= width) {
            // Example: a 222-pixel label over a 182-pixel bar at scale 50 moves the bar right by
            // 40 × 50 / 100 = 20, centring it under the text. Scale 0 keeps it left-aligned and
            // 100 right-aligns it.
            x2 = x + (fontRenderer.getStringWidth(text) - width) * scale.getFloatValue() / 100.0F;
        }
        final int y2 = y;
        // Progress is a fraction of the full width, so 0.5 on a 182-pixel bar fills 91 pixels.
        final float fillWidth = progress * width;
        if ((Boolean) hudVisible.value) {
            if (mode.value.equals(AttributeNames.strings[403])) {
                // Each RGB channel is divided by 4 while alpha is kept, giving a dimmed version of
                // the fill colours for the unfilled background.
                final int primaryShade = new Color((primaryColor.getColor() >> 16 & 0xFF) / 4, (primaryColor.getColor() >> 8 & 0xFF) / 4, (primaryColor.getColor() & 0xFF) / 4, primaryColor.getColor() >>> 24).getRGB();
                final int secondaryShade = new Color((secondaryColor.getColor() >> 16 & 0xFF) / 4, (secondaryColor.getColor() >> 8 & 0xFF) / 4, (secondaryColor.getColor() & 0xFF) / 4, secondaryColor.getColor() >>> 24).getRGB();
                RenderHelper.drawBorderedBox(x2, y2, x2 + width, y2 + barHeight.getFloatValue(), borderColor.getColor(), primaryShade, secondaryShade);
                if (fillWidth > 0.0f) {
                    RenderHelper.drawBorderedBox(x2, y2, x2 + fillWidth, y2 + barHeight.getFloatValue(), 0, primaryColor.getColor(), secondaryColor.getColor());
                }
                // The full-size box is drawn again with zero fills so the border lands on top of
                // the filled part drawn just before.
                RenderHelper.drawBorderedBox(x2, y2, x2 + width, y2 + barHeight.getFloatValue(), borderColor.getColor(), 0, 0);
            } else {
                // empty bar row of the texture, then the filled row
                InGameHud.drawTexturedQuad(x2, y2, 0.0F, 74.0F, (int) width, 5);
                InGameHud.drawTexturedQuad(x2, y2, 0.0F, 74.0F, (int) width, 5);
                if (fillWidth > 0.0f) {
                    // The filled row is read from texture row 79 and is cut to the progress width,
                    // which is truncated to whole pixels.
                    InGameHud.drawTexturedQuad(x2, y2, 0.0F, 79.0F, (int) fillWidth, 5);
                }
            }
        }
        // Resets the tint so the label is not coloured by the bar's background colour.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        if ((Boolean) enabled.value) {
            // Centring uses this.width, the widget width set by setSize in the previous call, not
            // the local bar width. The y - 10 places the label above the bar, because the callers
            // pass y as 10 when the label is on.
            fontRenderer.drawString(text, x + this.width / 2.0F - fontRenderer.getStringWidth(text) / 2, y - 10, labelColor.getColor(), (Boolean) shadow.value);
        }
        // Height parts: the bar height (barHeight in the fourth mode, otherwise 5), 9 for the
        // label, and 1 pixel of gap only when both are shown.
        final float barSpace = ((Boolean) hudVisible.value) ? (mode.value.equals(AttributeNames.strings[403]) ? barHeight.getFloatValue() : 5.0f) : 0.0f;
        final float textSpace = ((Boolean) enabled.value) ? 9.0f : 0.0f;
        final float spacing = (Boolean) enabled.value && (Boolean) hudVisible.value ? 1.0f : 0.0f;
        // Example: with both shown in the default mode, the size is max(label width, 182) wide and
        // 5 + 9 + 1 = 15 high. With only the label shown, it is the label width by 9.
        setSize(((Boolean) hudVisible.value) ? ((Boolean) enabled.value ? Math.max(fontRenderer.getStringWidth(text), width) : width) : fontRenderer.getStringWidth(text), barSpace + textSpace + spacing);
        GL11.glDisable(3042);
    }
}
