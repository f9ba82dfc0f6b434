/*
 * Checks a crafting grid for exactly one colour-mode ArmorItem stack plus at least one dye, then
 * builds a one-item copy of that stack with a new packed colour. The new colour averages the dyes
 * with any colour already stored on the item, keeping the average brightness. isVisible only
 * validates the grid. getModel repeats the same scan itself rather than relying on an earlier
 * isVisible call, so the two can be called in either order.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Recipe that mixes dyes into a single colourable item.
 */
public final class DyeRecipe implements DataSource {

    private DyeRecipe recipeData;

    /**
     * Check whether the given inventory holds exactly one colourable item and at least one dye.
     *
     * @param inventoryCrafting the crafting grid inventory to check
     * @param world             the world reference
     * @return {@code true} if the inventory is a valid dye recipe
     */
    @Override
    public final boolean isVisible(CraftingGrid inventoryCrafting, AbstractWorld world) {
        // colorStack records the single colourable stack, and finding a second one rejects the
        // grid; for dyes, only whether the list is empty matters.
        ItemStack colorStack = null;
        ArrayList dyes = new ArrayList();

        // Empty (null) slots are skipped, and any stack that is neither an ArmorItem nor a dye
        // rejects the whole grid at once.
        for (int slot = 0; slot < inventoryCrafting.slots.length; slot++) {
            ItemStack itemStack = inventoryCrafting.peekEntry(slot);
            if (itemStack != null) {
                if (itemStack.item instanceof ArmorItem) {
                    ArmorItem colorItem = (ArmorItem) itemStack.item;
                    // An ArmorItem in a mode other than COLOR, or a second colourable item, fails
                    // the match.
                    if (colorItem.mode != RenderMode.COLOR || colorStack != null) {
                        return false;
                    }
                    colorStack = itemStack;
                } else {
                    if (itemStack.item != Items.DYE) {
                        return false;
                    }
                    dyes.add(itemStack);
                }
            }
        }

        return colorStack != null && !dyes.isEmpty();
    }

    /**
     * Returns the coloured copy of the item if this recipe matches the given inventory; otherwise {@code null}.
     *
     * @param inventoryCrafting the crafting grid inventory to evaluate
     * @return the resulting {@link ItemStack}, or {@code null} on mismatch
     */
    @Override
    public final ItemStack getModel(CraftingGrid inventoryCrafting) {
        ItemStack result = null;
        // colorTotals sums red, green and blue in 0–255 units over all contributors,
        // brightnessTotal sums each contributor's strongest channel, and colorCount counts the
        // contributors.
        int[] colorTotals = new int[3];
        int brightnessTotal = 0;
        int colorCount = 0;
        ArmorItem colorItem = null;

        for (int slot = 0; slot < inventoryCrafting.slots.length; slot++) {
            ItemStack itemStack = inventoryCrafting.peekEntry(slot);
            if (itemStack != null) {
                if (itemStack.item instanceof ArmorItem) {
                    colorItem = (ArmorItem) itemStack.item;
                    if (colorItem.mode != RenderMode.COLOR || result != null) {
                        return null;
                    }
                    (result = itemStack.copy()).count = 1;
                    // A colour already stored on the item joins the mix
                    boolean hasColor = colorItem.mode == RenderMode.COLOR
                            && itemStack.hasCapabilities()
                            && itemStack.tagCompound.hasKeyOfType(Strings.constants[919], 10)
                            && itemStack.tagCompound.getCompound(Strings.constants[919])
                                    .hasKeyOfType(Strings.constants[924], 3);
                    if (hasColor) {
                        // The stored colour is unpacked from 0xRRGGBB; for example 0x336699 adds
                        // 51, 102 and 153 to the totals and 153 to brightnessTotal.
                        int color = colorItem.getStackColor(result);
                        float red = (color >> 16 & 0xff) / 255.0F;
                        float green = (color >> 8 & 0xff) / 255.0F;
                        float blue = (color & 0xff) / 255.0F;
                        brightnessTotal = (int) (brightnessTotal + Math.max(red, Math.max(green, blue)) * 255.0F);
                        colorTotals[0] = (int) (colorTotals[0] + red * 255.0F);
                        colorTotals[1] = (int) (colorTotals[1] + green * 255.0F);
                        colorTotals[2] = (int) (colorTotals[2] + blue * 255.0F);
                        colorCount++;
                    }
                } else {
                    if (itemStack.item != Items.DYE) {
                        return null;
                    }

                    // The dye's damage value goes through flipNibbleIndex before indexing the
                    // colour table, and the channels are scaled by 255 just like a stored colour.
                    float[] dyeColor = ColorTable.colorTable[PaletteCubeBuilder.flipNibbleIndex(itemStack.itemDamage)];
                    int red = (int) (dyeColor[0] * 255.0F);
                    int green = (int) (dyeColor[1] * 255.0F);
                    int blue = (int) (dyeColor[2] * 255.0F);
                    brightnessTotal += Math.max(red, Math.max(green, blue));
                    colorTotals[0] += red;
                    colorTotals[1] += green;
                    colorTotals[2] += blue;
                    colorCount++;
                }
            }
        }

        // Without a colourable item there is nothing to colour, so no result is returned.
        if (colorItem == null) {
            return null;
        }
        // Example: a red dye (255,0,0) plus a stored blue (0,0,255) averages to (127,0,127) with
        // average brightness 510/2=255 and maxChannel 127. Rescaling gives (255,0,255), so
        // mixedColor is 0xFF00FF.
        int red = colorTotals[0] / colorCount;
        int green = colorTotals[1] / colorCount;
        int blue = colorTotals[2] / colorCount;
        float averageBrightness = (float) brightnessTotal / colorCount;
        float maxChannel = Math.max(red, Math.max(green, blue));
        int redGreen = ((int) (red * averageBrightness / maxChannel) << 8)
                + (int) (green * averageBrightness / maxChannel);
        int mixedColor = (redGreen << 8) + (int) (blue * averageBrightness / maxChannel);
        if (colorItem.mode != RenderMode.COLOR) {
            throw new UnsupportedOperationException(StringTable4.constants[1006]);
        }

        NBTTagCompound tag;
        // The copy may carry no tag compound, so one is created and attached first.
        if ((tag = result.tagCompound) == null) {
            tag = new NBTTagCompound();
            result.tagCompound = tag;
        }

        // The sub-compound is attached under its key only when the tag lacks a compound (type 10)
        // there, so an existing one is reused; the mixed colour is then written into it as an int.
        NBTTagCompound subTag = tag.getCompound(Strings.constants[919]);
        if (!tag.hasKeyOfType(Strings.constants[919], 10)) {
            tag.put(Strings.constants[919], subTag);
        }

        subTag.setInteger(Strings.constants[924], mixedColor);
        return result;
    }

    /**
     * Always {@code null}.
     */
    @Override
    public final ItemStack getRenderer() {
        return null;
    }

    /**
     * Always 10.
     */
    @Override
    public final int getRenderPasses() {
        return 10;
    }

}
