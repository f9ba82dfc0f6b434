/*
 * Lays out and draws one item stack's icon beside two lines of text: a numeric label built from
 * the stack's damage and, in strict mode, the stack's display name. The constructor reads the
 * IconBar settings once, builds the label and measures both strings. render only places the icon
 * and the strings using those cached widths. Setting changes made after construction therefore do
 * not reach an existing instance.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class LabelWidget4 {
    private int padding;

    private WeightedPairRegistry registry;

    public int totalHeight;

    private IntPacket packet;

    private boolean mirrored;

    public int width;

    private TypeRecord parent;

    private Layout layout;

    private int height;

    private String label = StringTable2.table[3];

    private int minWidth;

    private ItemStack owner;

    private DisplayWindow minecraft = DisplayWindow.getInstance();

    private int labelWidth;

    private int labelHeight;

    private String text = StringTable2.table[3];

    private MultiKindBlockItem list;

    /**
     * The flip flag only decides which of two settings enables the label; render picks its side
     * from the icon bar anchor instead. A null stack leaves label, text and every measured width
     * at their defaults.
     */
    public LabelWidget4(ItemStack stack, int x, int y, int size, boolean flip) {
        this.owner = stack;
        this.height = 16;
        this.minWidth = 16;
        this.padding = 2;
        this.mirrored = flip;
        // Line spacing: in strict mode two font lines, otherwise one, but never under minWidth,
        // e.g. fontHeight 9 gives max(18, 16) = 18 or max(9, 16) = 16.
        this.width = ((Boolean) IconBar.strictSetting.value).booleanValue() ? Math.max(DisplayWindow.getInstance().fontRenderer2.fontHeight << 1, this.minWidth)
                : Math.max(this.minecraft.fontRenderer2.fontHeight, this.minWidth);
        if (this.owner != null) {
            boolean hasTextValue = IconBar.outlineSetting.value.equals(StringTable2.table[88]) ? this.owner.isStackable() : this.owner
                    .isDamageable();
            if ((((this.mirrored) && (((Boolean) IconBar.shadowSetting.value).booleanValue())) || (
                    (!this.mirrored) && (((Boolean) IconBar.blinkSetting.value).booleanValue())))
                    && (hasTextValue)) {
                // total is the item's index plus one and remaining subtracts the damage; index 59
                // and damage 15 give total 60 and remaining 45, so the percentage form is 45 * 100
                // / 60 = 75, with integer division truncating.
                int total = this.owner.item.index + 1;
                int remaining = total - this.owner.itemDamage;
                // Both branches take their marker from labelFor, fed the percentage when
                // fancySetting matches or the raw remaining count otherwise. They differ only in
                // the number that follows it. If animatedSetting matches neither, the label keeps
                // its default.
                if (((String) IconBar.animatedSetting.value).equalsIgnoreCase(StringTable2.table[89])) {
                    this.label = StringTable2.table[90]
                            + Tier2.labelFor(
                                    IconBar.levelMarkers,
                                    ((String) IconBar.fancySetting.value)
                                            .equalsIgnoreCase(StringTable2.table[91]) ? remaining * 100 / total : remaining)
                            + remaining
                            + (((Boolean) IconBar.blinkSetting.value).booleanValue() ? StringTable2.table[92] + total
                                    : StringTable2.table[3]);
                }
                else if (((String) IconBar.animatedSetting.value).equalsIgnoreCase(StringTable2.table[91])) {
                    this.label = StringTable2.table[90]
                            + Tier2.labelFor(
                                    IconBar.levelMarkers,
                                    ((String) IconBar.fancySetting.value)
                                            .equalsIgnoreCase(StringTable2.table[91]) ? remaining * 100 / total : remaining)
                            + remaining
                            * 100
                            / total + StringTable2.table[93];
                }
            }
            // Measured once here so that render can right-align the text without measuring it
            // again.
            this.labelWidth = this.minecraft.fontRenderer2.getStringWidth(StackCountRenderer.stripFormatCodes(this.label));
            // Two paddings plus the 16-pixel icon plus the label, e.g. 2 + 16 + 2 + 30 = 50 for a
            // 30-pixel label.
            this.totalHeight = this.padding + this.height + this.padding + this.labelWidth;
            if (((Boolean) IconBar.strictSetting.value).booleanValue()) {
                this.text = this.owner.getDisplayName();
                // The wider of name and label sets the extent, so a long name under a short label
                // still fits.
                this.totalHeight = this.padding + this.height + this.padding
                        + Math.max(this.minecraft.fontRenderer2.getStringWidth(StackCountRenderer.stripFormatCodes(this.text)),
                                this.labelWidth);
            }
            // labelHeight actually stores the pixel width of text; render subtracts it to
            // right-align the name.
            this.labelHeight = this.minecraft.fontRenderer2.getStringWidth(StackCountRenderer.stripFormatCodes(this.text));
        }
    }

    /**
     * x is the left edge, or the right edge when the icon bar anchor aligns right. Coordinates are
     * truncated to int for the icon but kept as floats for the text.
     */
    public final void render(float x, float y) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glEnable(32826);
        // Lighting is on only while the icon and its overlay draw, and is switched off before any
        // text.
        Lighting.enableLighting();
        Lighting.setupLightingView();
        IconBar.layoutState.zLevel = -10.0F;
        ClientContext renderCtx = ClientContext.getInstance();
        // The side is decided at draw time from the anchor, not from the mirrored field set in the
        // constructor.
        boolean mirror = GeneralUtils.getAlignment(renderCtx.modules.iconBar.anchor) == Alignment.RIGHT;
        if (mirror) {
            // The icon sits height + padding = 18 pixels left of x. Both strings end a further
            // padding before it, at x - 20, by subtracting their own measured widths.
            IconBar.layoutState.renderItemAndEffectIntoGUI(this.minecraft.fontRenderer2, this.minecraft.renderer2, this.owner,
                    (int) (x - (this.height + this.padding)), (int) y);
            StackCountRenderer.renderStackOverlay(this.minecraft.fontRenderer2, this.owner, (int) (x - (this.height + this.padding)),
                    (int) y, ((Boolean) IconBar.compactSetting.value).booleanValue(),
                    ((Boolean) IconBar.showHudSetting.value).booleanValue());
            Lighting.disableLighting();
            GL11.glDisable(32826);
            GL11.glDisable(3042);
            this.minecraft.fontRenderer2.drawString(this.text + StringTable2.table[94],
                    x - (this.padding + this.height + this.padding) - this.labelHeight, y, 16777215);
            // The label drops below the name by width / 2 in strict mode or width / 4 otherwise,
            // e.g. 18 / 2 = 9 or 16 / 4 = 4.
            this.minecraft.fontRenderer2.drawString(
                    this.label + StringTable2.table[94],
                    x - (this.padding + this.height + this.padding) - this.labelWidth,
                    y + (((Boolean) IconBar.strictSetting.value).booleanValue() ? this.width / 2 : this.width / 4), 16777215);
        }
        else {
            IconBar.layoutState.renderItemAndEffectIntoGUI(this.minecraft.fontRenderer2, this.minecraft.renderer2, this.owner, (int) x, (int) y);
            StackCountRenderer.renderStackOverlay(this.minecraft.fontRenderer2, this.owner, (int) x, (int) y,
                    ((Boolean) IconBar.compactSetting.value).booleanValue(),
                    ((Boolean) IconBar.showHudSetting.value).booleanValue());
            Lighting.disableLighting();
            GL11.glDisable(32826);
            GL11.glDisable(3042);
            // Text starts 18 pixels right of x, just past the 16-pixel icon and its padding.
            this.minecraft.fontRenderer2.drawString(this.text + StringTable2.table[94], x + this.height + this.padding, y, 16777215);
            this.minecraft.fontRenderer2.drawString(
                    this.label + StringTable2.table[94],
                    x + this.height + this.padding,
                    y + (((Boolean) IconBar.strictSetting.value).booleanValue() ? this.width / 2 : this.width / 4), 16777215);
        }
        // Leaves the current color white for whatever draws next.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
