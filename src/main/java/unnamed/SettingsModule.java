/*
 * Builds one widget's options: the constructor creates each Setting with a default value, and for
 * some a choice list, a numeric range, a suffix and a condition. The conditions are lambdas over
 * this object's own fields, so each evaluation reads current values rather than the defaults. Four
 * settings depend on the two mode choices, and four on one of two boolean toggles.
 */
package unnamed;

import java.util.function.BooleanSupplier;

public final class SettingsModule extends Widget2 {
    public SettingsModule() {
        super(StringTable.entries[513]);
        // These Setting objects are not kept in a field, so any link to this widget comes only
        // from passing this to the constructor; all three use the same name key.
        new Setting(this, StringTable2.entries[151]).setValue(StringTable.entries[514], true);
        this.shadow = new Setting(this, StringTable.entries[515]).setValue(Boolean.TRUE, true);
        this.glow = new Setting(this, StringTable.entries[516]).setValue(Boolean.TRUE, true);
        new Setting(this, StringTable2.entries[151]).setValue(StringTable.entries[517], true);
        // Both mode settings default to entry 308, so the conditions below that test for it hold
        // until both are changed.
        this.primaryMode = new Setting(this, StringTable.entries[518]).setValue(StringTable.entries[308], true);
        this.primaryMode.options = new String[]{StringTable2.entries[499], StringTable2.entries[579], StringTable.entries[308]};
        this.secondaryMode = new Setting(this, StringTable.entries[519]).setValue(StringTable.entries[308], true);
        this.secondaryMode.options = new String[]{StringTable2.entries[499], StringTable2.entries[579], StringTable.entries[308]};
        this.fillMode = new Setting(this, StringTable.entries[520]).setValue(StringTable2.entries[579], true);
        this.fillMode.options = new String[]{StringTable.entries[310], StringTable2.entries[579], StringTable.entries[309]};
        // If both modes are switched to, say, entry 499, this condition and those of tertiaryMode,
        // speed and range all return false.
        this.fillMode.condition = () -> this.primaryMode.value.equals(StringTable.entries[308]) || this.secondaryMode.value.equals(StringTable.entries[308]);
        this.speed = new Setting(this, StringTable.entries[521]).setValue(1.0f, true).range(0.1f, 10.0f);
        this.speed.suffix = StringTable2.entries[197];
        // fillMode defaults to entry 579, not 310, so this is true by default; choosing 310 turns
        // it off even while a mode holds 308.
        this.speed.condition = () -> !this.fillMode.value.equals(StringTable.entries[310]) && (this.primaryMode.value.equals(StringTable.entries[308]) || this.secondaryMode.value.equals(StringTable.entries[308]));
        this.tertiaryMode = new Setting(this, StringTable.entries[522]).setValue(StringTable2.entries[579], true);
        this.tertiaryMode.options = new String[]{StringTable.entries[310], StringTable2.entries[579], StringTable.entries[309]};
        this.tertiaryMode.condition = () -> this.primaryMode.value.equals(StringTable.entries[308]) || this.secondaryMode.value.equals(StringTable.entries[308]);
        this.range = new Setting(this, StringTable.entries[523]).setValue(1.0f, true).range(0.1f, 10.0f);
        this.range.suffix = StringTable2.entries[197];
        // Same shape as the speed condition, but tested against tertiaryMode instead of fillMode.
        this.range.condition = () -> !this.tertiaryMode.value.equals(StringTable.entries[310]) && (this.primaryMode.value.equals(StringTable.entries[308]) || this.secondaryMode.value.equals(StringTable.entries[308]));
        new Setting(this, StringTable2.entries[151]).setValue(StringTable.entries[524], true);
        this.showName = new Setting(this, StringTable.entries[525]).setValue(Boolean.TRUE, true);
        this.scale = new Setting(this, StringTable.entries[526]).setValue(100.0f, true).range(0.01f, 100.0f);
        this.scale.suffix = StringTable2.entries[93];
        // The cast relies on showName holding a Boolean, as set above; any other value would throw
        // ClassCastException when the condition runs.
        this.scale.condition = () -> (Boolean) this.showName.value;
        this.opacity = new Setting(this, StringTable.entries[527]).setValue(100.0f, true).range(0.01f, 100.0f);
        this.opacity.suffix = StringTable2.entries[93];
        this.opacity.condition = () -> (Boolean) this.showName.value;
        this.enabled = new Setting(this, StringTable.entries[528]).setValue(Boolean.TRUE, true);
        this.padding = new Setting(this, StringTable.entries[529]).setValue(100.0f, true).range(0.01f, 100.0f);
        this.padding.suffix = StringTable2.entries[93];
        this.padding.condition = () -> (Boolean) this.enabled.value;
        // Same 0.01 to 100 range and suffix as the three settings before it, but the default is 15
        // instead of 100.
        this.borderWidth = new Setting(this, StringTable.entries[530]).setValue(15.0f, true).range(0.01f, 100.0f);
        this.borderWidth.suffix = StringTable2.entries[93];
        this.borderWidth.condition = () -> (Boolean) this.enabled.value;
        setText(StringTable.entries[513], 1.0f);
        tooltip = StringTable.entries[531];
        setLabels(new String[]{StringTable.entries[532]});
    }
    /**
     * None of these fields has an initializer, so the constructor's assignments are their only
     * values here.
     */
    public Setting enabled;
    public Setting shadow;
    public Setting glow;
    public Setting primaryMode;
    public Setting secondaryMode;
    public Setting fillMode;
    public Setting speed;
    public Setting tertiaryMode;
    public Setting range;
    public Setting showName;
    public Setting scale;
    public Setting opacity;
    public Setting padding;
    public Setting borderWidth;
}
