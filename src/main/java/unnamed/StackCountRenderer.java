/*
 * Draws GUI item overlays through the shared QuadBatch and GL11. renderStackOverlay draws a
 * durability bar built from fillRect quads. It also draws a right-aligned count that sumStackSizes
 * totals over the player's main inventory. drawTexturedBox and stripFormatCodes stand apart, and a
 * static block fills the palette.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class StackCountRenderer {
    private static int[] colorPalette;
    private KeyValuePair2 fontRenderer;
    private TextureManager textureManager;
    private LightLookup renderSnapshot;
    
    /**
     * Always draws a 66x12 quad at depth -100, with its texture region taking its corner from (u,
     * v) scaled by the texel size.
     */
    public static void drawTexturedBox(int x, int y, int u, int v, int width, int height, float alpha) {
        final QuadBatch tessellator = QuadBatch.INSTANCE;
        tessellator.begin(7);
        // 1/256: texel size of a 256x256 texture
        float f = 0.00390625F;
        // Vertices go bottom-left, bottom-right, top-right, top-left. With u=0 and v=0 the texture
        // spans 0 to 66/256 across and 0 to 12/256 down.
        tessellator.addVertexWithTexture(0.0, 12.0, -100.0, u * f, (v + 12) * f);
        tessellator.addVertexWithTexture(66.0, 12.0, -100.0, (u + 66) * f, (v + 12) * f);
        tessellator.addVertexWithTexture(66.0, 0.0, -100.0, (u + 66) * f, v * f);
        tessellator.addVertexWithTexture(0.0, 0.0, -100.0, u * f, v * f);
        tessellator.finish();
    }

    public static void renderStackOverlay(final FontRenderer fontRenderer, final ItemStack stack, final int x, final int y, final boolean durability, final boolean count) {
        // A missing stack, or neither part requested, draws nothing.
        if (stack == null || (!durability && !count)) {
            return;
        }
        if (stack.isDamageable() && durability) {
            // For damage 50 of 100, double1 is 6.5, the bar width n rounds to 7 and n2 rounds to
            // 128. Less damage gives a wider and greener bar.
            final double double1 = stack.itemDamage * 13.0 / stack.item.index;
            final int n = (int)Math.round(13.0 - double1);
            final int n2 = (int)Math.round(255.0 - stack.itemDamage * 255.0 / stack.item.index);
            // GL constants 2896, 2929 and 3553 are lighting, depth test and 2D texturing, so the
            // flat coloured quads draw untextured on top. They are re-enabled afterwards.
            GL11.glDisable(2896);
            GL11.glDisable(2929);
            GL11.glDisable(3553);
            final QuadBatch instance = QuadBatch.INSTANCE;
            // Drawn in order, so each later quad covers the earlier one: a 13x2 black base, a dim
            // 12x1 track, then an n-wide fill. The fill has red 255-n2 and green n2, for example
            // red 127 and green 128 at n2=128.
            fillRect(instance, x + 2, y + 13, 13, 2, 0);
            fillRect(instance, x + 2, y + 13, 12, 1, ((255 - n2) / 4 << 16 | 0x3F00));
            fillRect(instance, x + 2, y + 13, n, 1, (255 - n2 << 16 | n2 << 8));
            GL11.glEnable(3553);
            GL11.glEnable(2896);
            GL11.glEnable(2929);
            // Resets the current colour to white so later textured draws are not tinted.
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        }
        if (count) {
            int n3 = 0;
            // Stackable items count matching item and damage. The item equal to
            // DropTypes.expectedItem counts defaultProjectile at any damage (-1). Any other item
            // keeps 0 and shows nothing.
            if (stack.item.stackLimit > 1) {
                n3 = sumStackSizes(DisplayWindow.getInstance().context, stack.item, stack.itemDamage);
            }
            else if (stack.item.equals(DropTypes.expectedItem)) {
                n3 = sumStackSizes(DisplayWindow.getInstance().context, DropTypes.defaultProjectile, -1);
            }
            if (n3 > 1) {
                final String string = Strings.entries[3] + n3;
                GL11.glDisable(2896);
                GL11.glDisable(2929);
                // Right-aligns the text so it ends at x+17, at y+9, in white (16777215 =
                // 0xFFFFFF).
                fontRenderer.drawStringWithShadow(string, (float) (x + 19 - 2 - fontRenderer.getStringWidth(string)), (float) (y + 6 + 3), 16777215);
                GL11.glEnable(2896);
                GL11.glEnable(2929);
            }
        }
    }
    
    /**
     * Sums count over non-null main slots whose item equals the given one. Damage must also equal
     * n, unless n is -1. The result is 0 when nothing matches.
     */
    private static int sumStackSizes(final AbstractCombatEntity abstractCombatEntity, final Item projectile, final int n) {
        int n2 = 0;
        for (int i = 0; i < abstractCombatEntity.inventory2.mainSlots.length; ++i) {
            if (abstractCombatEntity.inventory2.mainSlots[i] != null && projectile.equals(abstractCombatEntity.inventory2.mainSlots[i].item) && (n == -1 || abstractCombatEntity.inventory2.mainSlots[i].itemDamage == n)) {
                n2 += abstractCombatEntity.inventory2.mainSlots[i].count;
            }
        }
        return n2;
    }
    
    /**
     * One quad from (n, n2) to (n+n3, n2+n4) at z 0 in a single colour. Quad mode 7 matches the
     * value used in drawTexturedBox.
     */
    private static void fillRect(final QuadBatch tessellator, final int n, final int n2, final int n3, final int n4, final int rgb) {
        tessellator.begin(7);
        tessellator.setColorRgb(rgb);
        tessellator.addVertex(n, n2, 0.0);
        tessellator.addVertex(n, n2 + n4, 0.0);
        tessellator.addVertex(n + n3, n2 + n4, 0.0);
        tessellator.addVertex(n + n3, n2, 0.0);
        tessellator.finish();
    }
    
    public static String stripFormatCodes(final String s) {
        // Replaces every match of the regex in CrashMessages.entries[864] with Strings.entries[3],
        // the same entry used as the count text's prefix.
        return s.replaceAll(CrashMessages.entries[864], Strings.entries[3]);
    }

    static {
        // Fills all 32 palette entries once, when the class loads.
        final int[] colorPalette = new int[32];
        colorPalette[0] = 0;
        colorPalette[1] = 170;
        colorPalette[2] = 43520;
        colorPalette[3] = 43690;
        colorPalette[4] = 11141120;
        colorPalette[5] = 11141290;
        colorPalette[6] = 16755200;
        colorPalette[7] = 11184810;
        colorPalette[8] = 5592405;
        colorPalette[9] = 5592575;
        colorPalette[10] = 5635925;
        colorPalette[11] = 5636095;
        colorPalette[12] = 16733525;
        colorPalette[13] = 16733695;
        colorPalette[14] = 16777045;
        colorPalette[15] = 16777215;
        colorPalette[16] = 0;
        colorPalette[17] = 42;
        colorPalette[18] = 10752;
        colorPalette[19] = 10794;
        colorPalette[20] = 2752512;
        colorPalette[21] = 2752554;
        colorPalette[22] = 2763264;
        colorPalette[23] = 2763306;
        colorPalette[24] = 1381653;
        colorPalette[25] = 1381695;
        colorPalette[26] = 1392405;
        colorPalette[27] = 1392447;
        colorPalette[28] = 4134165;
        colorPalette[29] = 4134207;
        colorPalette[30] = 4144917;
        colorPalette[31] = 4144959;
    }
}
