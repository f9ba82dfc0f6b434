/*
 * Defines an item whose tooltip, tint and second icon are read from a nested NBT compound in the
 * stack's tag. addInformation passes that compound to the static addTooltipLines. That method adds
 * a type line, colour and fade-colour lines matched against the 16 dye colours, and up to two flag
 * lines. getColor tints render pass 1 with the single stored colour or the per-channel average of
 * several, and otherwise uses a fixed colour. applyUpdate resolves the second icon, which
 * getProvider returns for every pass above 0, so it has to run before that icon is asked for.
 */
package unnamed;

import java.util.List;

public final class StatusTooltipItem extends Item
{
    private Packet3 itemHolder;

    private BlockStateValue iconHandle;

    private ConfirmScreen iconRegistry;

    @Override
    public final void addInformation(final ItemStack stack, final AbstractCombatEntity player, final List tooltip, final boolean advanced) {
        // Stacks with no tag, or with no nested compound, get no extra lines.
        if (stack.hasTagCompound()) {
            final NBTTagCompound compound = stack.tagCompound.getCompound(AttributeNames.strings[873]);
            if (compound != null) {
                addTooltipLines(compound, tooltip);
            }
        }
    }
    
    @Override
    public final int getColor(final ItemStack stack, final int pass) {
        // Only pass 1 is tinted from NBT; other passes keep the inherited colour.
        if (pass != 1) {
            return super.getColor(stack, pass);
        }
        final String colorsKey = StringTable5.strings[932];
        final NBTTagCompound compound = stack.hasTagCompound() ? stack.tagCompound.getCompound(AttributeNames.strings[873]) : null;
        final Packet6 colorTag = compound != null ? compound.get(colorsKey) : null;
        // A missing key or a tag of another type falls through to the fixed default colour.
        if (colorTag != null && colorTag instanceof IntArrayTag2) {
            final IntArrayTag2 colorArrayTag = (IntArrayTag2)colorTag;
            final int[] colors = colorArrayTag.data;
            // A one-entry array is returned as it is, so any top byte is kept, which the averaging
            // below would drop.
            if (colors.length == 1) {
                return colors[0];
            }
            // average the red, green and blue channels of all colours
            int red = 0;
            int green = 0;
            int blue = 0;
            final int[] colorValues = colors;
            final int count = colors.length;
            int index = 0;
            while (index < count) {
                final int color = colorValues[index];
                red += (color >> 16 & 0xFF);
                green += (color >> 8 & 0xFF);
                blue += (color & 0xFF);
                ++index;
            }
            // Each channel sum is divided by the count using integer division. For example,
            // 0xFF0000 and 0x0000FF give red 255/2 = 127, green 0 and blue 127, so the result is
            // 0x7F007F.
            return red / colors.length << 16 | green / colors.length << 8 | blue / colors.length;
        }
        return 9079434;
    }
    
    @Override
    public final void applyUpdate(final KeyedLookup lookup) {
        super.applyUpdate(lookup);
        // The second icon is looked up under this item's key plus a fixed suffix, through the
        // lookup passed in.
        this.iconHandle = lookup.resolve(this.getKey() + StringTable3.literals[877]);
    }
    
    @Override
    public final boolean canSneak() {
        return true;
    }
    
    @Override
    public final BlockStateValue getProvider(final int damage, final int pass) {
        // Pass 0 keeps the inherited icon, and any higher pass gets the one resolved in
        // applyUpdate.
        return (pass > 0) ? this.iconHandle : super.getProvider(damage, pass);
    }
    
    public static void addTooltipLines(final NBTTagCompound compound, final List tooltip) {
        final byte type = compound.getByte(StringTable2.strings[782]);
        // Type values 0 to 4 choose a per-type translation key by appending the number. Any other
        // value, negatives included, uses one generic key.
        if (type >= 0 && type <= 4) {
            tooltip.add(TextFormatter.format(ClientStringTable.strings[802] + type).trim());
        }
        else {
            tooltip.add(TextFormatter.format(ClientStringTable.strings[803]).trim());
        }
        final int[] colors = compound.getIntArray(StringTable5.strings[932]);
        if (colors.length > 0) {
            boolean first = true;
            String line = StringTable2.strings[3];
            // A separator goes before every entry except the first, so three colours give one line
            // with two separators.
            for (int count = colors.length, index = 0; index < count; ++index) {
                final int color = colors[index];
                if (!first) {
                    line += StringTable2.strings[56];
                }
                first = false;
                boolean found = false;
                // Each colour is compared by exact value with the 16 dye colours. The first match
                // appends that dye's name key and stops the search; if nothing matches, a fallback
                // key is appended.
                for (int colorIndex = 0; colorIndex < 16 && !found; ++colorIndex) {
                    if (color == DyeItem.colors[colorIndex]) {
                        found = true;
                        line += TextFormatter.format(ClientStringTable.strings[804] + DyeItem.cloudTexture[colorIndex]);
                    }
                }
                if (!found) {
                    line += TextFormatter.format(ClientStringTable.strings[805]);
                }
            }
            tooltip.add(line);
        }
        // Fade colours are matched the same way, but their line starts with a translated prefix
        // followed by a separator.
        final int[] fadeColors = compound.getIntArray(StringTable5.strings[933]);
        if (fadeColors.length > 0) {
            boolean firstFade = true;
            String fadeLine = TextFormatter.format(ClientStringTable.strings[806]) + StringTable2.strings[113];
            for (int fadeCount = fadeColors.length, fadeIndex = 0; fadeIndex < fadeCount; ++fadeIndex) {
                final int fadeColor = fadeColors[fadeIndex];
                if (!firstFade) {
                    fadeLine += StringTable2.strings[56];
                }
                firstFade = false;
                boolean fadeFound = false;
                for (int colorIndex = 0; colorIndex < 16 && !fadeFound; ++colorIndex) {
                    if (fadeColor == DyeItem.colors[colorIndex]) {
                        fadeFound = true;
                        fadeLine += TextFormatter.format(ClientStringTable.strings[804] + DyeItem.cloudTexture[colorIndex]);
                    }
                }
                if (!fadeFound) {
                    fadeLine += TextFormatter.format(ClientStringTable.strings[805]);
                }
            }
            tooltip.add(fadeLine);
        }
        // Each of these two boolean flags adds one fixed translated line when it is set.
        if (compound.getBoolean(StringTable5.strings[931])) {
            tooltip.add(TextFormatter.format(ClientStringTable.strings[807]));
        }
        if (compound.getBoolean(StringTable5.strings[926])) {
            tooltip.add(TextFormatter.format(ClientStringTable.strings[808]));
        }
    }
}
