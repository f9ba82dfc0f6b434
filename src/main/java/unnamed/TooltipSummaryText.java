/*
 * Counts the non-null items in the player's main inventory slots that match the mode chosen in
 * secondLine, and reports that count as text. The first option uses EnchantmentItemHandler items,
 * and any other value uses CustomEnchantment items. getTooltip returns null when evaluate accepts
 * the icon binding, count and cursor value, or when the count is 0 and the firstLine toggle is on.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class TooltipSummaryText extends LabelWidget3 {
    private Setting firstLine;
    private Setting secondLine;

    @Override
    public final String getTooltip() {
        // Each call to countMatchingEntries rescans the inventory, so one tooltip may scan it up
        // to three times.
        if (evaluate(iconBinding, countMatchingEntries(), leftCursor.getIntValue())) {
            return null;
        }
        // A zero count with the toggle on hides the tooltip. A non-zero count, or the toggle off,
        // falls through to the count text.
        if (countMatchingEntries() == 0 && firstLine.getBooleanValue()) {
            return null;
        }
        // For example, a count of 4 yields the Strings.strings[3] text followed by 4.
        return Strings.strings[3] + countMatchingEntries();
    }

    @Override
    public final void initSettings() {
        // Both settings are only created here, so getTooltip and getDefaultText need initSettings to
        // have run first.
        firstLine = new Setting(this, StringTable5.strings[182], StringTable5.strings[183]).setValue(false, true);
        firstLine.type = SettingType.TOGGLE;
        secondLine = new Setting(this, StringTable5.strings[184], StringTable5.strings[185]).setValue(StringTable5.strings[186], true);
        // Option 186 is also the value set just above, so the first option starts selected.
        secondLine.options = new String[]{StringTable5.strings[186], StringTable5.strings[187]};
        secondLine.type = SettingType.CHOICE;
    }

    private int countMatchingEntries() {
        // The player and its inventory are read on every call, so a null player or slot array
        // throws NullPointerException, while null slots are filtered out.
        MotionEntity state = display.player;
        // the first option counts only items with one of two damage values
        return this.secondLine.value.equals(StringTable5.strings[186]) ? (int) Arrays.stream(state.inventory2.mainSlots).filter(Objects::nonNull).filter(item -> item.item instanceof EnchantmentItemHandler).filter(item -> item.itemDamage == 16421 | item.itemDamage == 16453).count() : (int) Arrays.stream(state.inventory2.mainSlots).filter(Objects::nonNull).filter(item -> item.item instanceof CustomEnchantment).count();
    }

    public TooltipSummaryText() {
        super(StringTable5.strings[177], StringTable5.strings[178]);
        tooltip = StringTable5.strings[179];
        setLabels(new String[]{StringTable5.strings[180]});
    }

    @Override
    public final String getLabel() {
        return StringTable5.strings[181];
    }

    @Override
    public final String getDefaultText() {
        // When exactly one item matches, every match of the regex in Strings.strings[506] is
        // replaced with the Strings.strings[3] text. Any other count, including 0, shows the
        // option text unchanged.
        return Strings.strings[3] + ((countMatchingEntries() == 1 ? this.secondLine.value.toString().replaceAll(Strings.strings[506], Strings.strings[3]) : this.secondLine.value.toString()));
    }
}
