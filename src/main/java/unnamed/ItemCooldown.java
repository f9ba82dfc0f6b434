/*
 * Tracks one timed cooldown for an item and draws it. The constructor starts the timer from the
 * current clock, and isExpired compares the clock against startTime plus duration. render draws
 * the item icon, then stops if no time remains. Otherwise it draws one of three ring styles,
 * picked by the setting's string value, and then a centred countdown in seconds.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ItemCooldown
{
    /**
     * Length of the cooldown in milliseconds, compared directly against System.currentTimeMillis
     * differences.
     */
    public long duration;
    private DisplayWindow model = DisplayWindow.getInstance();
    private InteractionController itemRenderer;
    public int itemId;
    /**
     * Clock reading in milliseconds when the cooldown began, set by the constructor.
     */
    public long startTime;
    public String itemName;
    private ItemStack itemStack;
    
    /**
     * True only once more than duration ms have passed since startTime, e.g. startTime 1000 and
     * duration 3000 give false at 4000 and true at 4001.
     */
    final public boolean isExpired() {
        return this.startTime < System.currentTimeMillis() - this.duration;
    }
    
    /**
     * s2 and s3 are the top-left screen position, s's value selects the ring style, and n is a
     * packed ARGB colour that only the third style reads.
     */
    final public void render(final Setting s, final float s2, final float s3, final int n) {
        GL11.glPushMatrix();
        // The previous zLevel is saved here and restored after the matrix pop, so the -50
        // value affects only this item draw.
        final float renderMapOption = IconBar.layoutState.zLevel;
        IconBar.layoutState.zLevel = -50.0f;
        GL11.glTranslatef(-0.5f, -1.0f, 0.0f);
        final float n3 = 1.35f;
        GL11.glScalef(n3, n3, n3);
        Lighting.enableLighting();
        // The position is divided by the 1.35 scale set above, so after scaling the icon lands at
        // (s2 + 8, s3 + 8) in screen units.
        IconBar.layoutState.renderItemAndEffectIntoGUI(this.model.fontRenderer, this.model.renderer2, this.itemStack, (int)((s2 + 8.0f) / 1.35f), (int)((s3 + 8.0f) / 1.35f));
        Lighting.disableLighting();
        GL11.glPopMatrix();
        IconBar.layoutState.zLevel = renderMapOption;
        // milliseconds left before the cooldown ends
        final double n4;
        // The item icon is already drawn at this point, so a finished cooldown still shows its
        // icon but no ring or text.
        if ((n4 = this.duration - (System.currentTimeMillis() - this.startTime)) <= 0.0) {
            return;
        }
        // Each branch draws a faint base, a full track, then a partial ring over it. If the value
        // matches none of the three entries, no ring is drawn, but the countdown text below still
        // is.
        if (((String) s.value).equalsIgnoreCase(ClientStrings.stringTable[256])) {
            GL11.glColor4f(0.0f, 0.0f, 0.0f, 0.2f);
            // All ring calls share these arguments except the last one, which is the remaining
            // time n4 here and the full duration for the track. The two rings differ only in that
            // amount.
            RenderHelper.drawRingSegment(s2 + 17.0f, s3 + 17.0f, 17.0, 0.0, this.duration / 3.95f, (int)this.duration, n4);
            GL11.glColor4f(0.9f, 0.9f, 0.9f, 1.0f);
            RenderHelper.drawRingSegment(s2 + 17.0f, s3 + 17.0f, 17.100000381469727, 15.0, this.duration / 3.95f, (int)this.duration, this.duration);
            GL11.glColor4f(0.35f, 0.35f, 0.35f, 0.6f);
            RenderHelper.drawRingSegment(s2 + 17.0f, s3 + 17.0f, 17.100000381469727, 15.0, this.duration / 3.95f, (int)this.duration, n4);
        }
        else if (((String) s.value).equalsIgnoreCase(ClientStrings.stringTable[257])) {
            GL11.glColor4f(0.0f, 0.0f, 0.0f, 0.2f);
            RenderHelper.drawCircle(s2 + 17.0f, s3 + 17.0f, 17.0);
            GL11.glColor4f(0.0f, 0.0f, 0.0f, 0.2f);
            RenderHelper.drawRingSegment(s2 + 17.0f, s3 + 17.0f, 17.0, 0.0, this.duration / 3.95f, (int)this.duration, n4);
            GL11.glColor4f(0.0f, 0.9f, 0.0f, 1.0f);
            RenderHelper.drawRingSegment(s2 + 17.0f, s3 + 17.0f, 17.100000381469727, 15.0, this.duration / 3.95f, (int)this.duration, this.duration);
            GL11.glColor4f(0.0f, 0.5f, 0.0f, 1.0f);
            RenderHelper.drawRingSegment(s2 + 17.0f, s3 + 17.0f, 17.100000381469727, 15.0, this.duration / 3.95f, (int)this.duration, n4);
        }
        else if (((String) s.value).equalsIgnoreCase(ClientStrings.stringTable[258])) {
            // Unpacks n as ARGB, using an unsigned shift so the top byte stays positive. For
            // example, 0x80FF0000 gives alpha 128/255 ≈ 0.5, red 1, green 0 and blue 0.
            final float n5 = (n >>> 24) / 255.0f;
            final float n6 = ((n >> 16 & 0xFF) / 255.0f);
            final float n7 = ((n >> 8 & 0xFF) / 255.0f);
            final float n8 = ((n & 0xFF) / 255.0f);
            // Every colour in this branch uses the same RGB, with alpha scaled down from the
            // packed alpha for the faint layers.
            GL11.glColor4f(n6, n7, n8, 0.15f * n5);
            RenderHelper.drawCircle(s2 + 17.0f, s3 + 17.0f, 17.0);
            GL11.glColor4f(n6, n7, n8, 0.25f * n5);
            RenderHelper.drawRingSegment(s2 + 17.0f, s3 + 17.0f, 17.0, 0.0, this.duration / 3.95f, (int)this.duration, n4);
            GL11.glColor4f(n6, n7, n8, n5);
            RenderHelper.drawRingSegment(s2 + 17.0f, s3 + 17.0f, 17.100000381469727, 15.0, this.duration / 3.95f, (int)this.duration, this.duration);
            GL11.glColor4f(n6, n7, n8, 0.15f * n5);
            RenderHelper.drawRingSegment(s2 + 17.0f, s3 + 17.0f, 17.100000381469727, 15.0, this.duration / 3.95f, (int)this.duration, n4);
        }
        // The remaining milliseconds become seconds for the format, e.g. 2500 ms is passed as 2.5.
        final String format = String.format(ClientStrings.stringTable[259] + ClientContext.getInstance().modules.messageOverlay.ClickEvent.value + Strings.stringTable[176], n4 / 1000.0);
        final TrueTypeFontRenderer fontRenderer = ClientContext.getInstance().fontRenderer;
        // Subtracts half the text width so the text is centred on x = s2 + 17, the ring centre.
        final double textX = s2 + 17.0f - ClientContext.getInstance().fontRenderer.getStringWidth(format) / 2.0f;
        final double textY = s3 + 8.0f + 4.0f;
        // shadow first, then the text on top of it
        Math.max(fontRenderer.drawString(format, textX + 1.0, textY + 1.0, 1862270976, false), fontRenderer.drawString(format, textX, textY, -1, false));
    }
    
    /**
     * The timer starts at construction, and the stack is built from the item id solely so render
     * can draw its icon.
     */
    public ItemCooldown(final String itemName, final int itemId, final long duration) {
        this.itemName = itemName;
        this.itemId = itemId;
        this.duration = duration;
        this.startTime = System.currentTimeMillis();
        this.itemStack = new ItemStack(Item.fromId(itemId));
    }
}
