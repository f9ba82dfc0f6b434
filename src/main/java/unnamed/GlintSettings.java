package unnamed;

/**
 * Every setting is registered in the constructor. The toggles declared first control whether the
 * rows after them are visible.
 */
public final class GlintSettings extends Widget2 {
    public Setting cachedY;
    public Setting cloudListId;
    public Setting cloudTexFlag;
    public Setting cloudMode;
    public Setting moreOptions;
    public Setting cloudLayer;
    public Setting clickSetting;
    public Setting swampSetting;
    public Setting seedSetting;
    public Setting renderSetting;
    public Setting shadowSetting;
    public Setting gridSetting;
    public Setting cloudModeColor;

    public GlintSettings() {
        super(StringTable.strings[314]);
        this.setDrawBackground(true);
        // This row uses the label key with a string default and is not kept in a field, so it only
        // shows text.
        new Setting(this, Strings.strings[151]).setValue(StringTable.strings[315], true);
        this.cloudTexFlag = new Setting(this, StringTable.strings[316]).setValue(Boolean.TRUE, true);
        this.cloudMode = new Setting(this, StringTable.strings[317]).setValue(Boolean.TRUE, true);
        this.moreOptions = new Setting(this, StringTable.strings[318]).setValue(Boolean.TRUE, true);
        this.cloudLayer = new Setting(this, StringTable.strings[319]).setValue(Boolean.TRUE, true);
        final Setting cloudTexLabel = new Setting(this, Strings.strings[151]).setValue(StringTable.strings[320], true);
        // Visibility lambdas read the toggle's current value on every call, so flipping a toggle
        // shows or hides rows without rebuilding the screen. A value that is not a Boolean fails
        // the cast.
        cloudTexLabel.condition = () -> (Boolean) this.cloudTexFlag.value;
        this.shadowSetting = new Setting(this, StringTable.strings[321]).setValue(Boolean.FALSE, true);
        this.shadowSetting.condition = () -> (Boolean) this.cloudTexFlag.value;
        this.seedSetting = new Setting(this, StringTable.strings[322]).setValue(Boolean.FALSE, true);
        this.seedSetting.condition = () -> (Boolean) this.cloudTexFlag.value;
        this.swampSetting = new Setting(this, StringTable.strings[323]).setValue(Boolean.FALSE, true);
        this.swampSetting.condition = () -> (Boolean) this.cloudTexFlag.value;
        this.renderSetting = new Setting(this, StringTable.strings[324], StringTable.strings[325]).setValue(Boolean.FALSE, true);
        this.renderSetting.condition = () -> (Boolean) this.cloudTexFlag.value;
        // The default is the first of the two choices set on the next line and has to stay one of
        // them.
        this.clickSetting = new Setting(this, StringTable.strings[326]).setValue(StringTable4.constants[80], true);
        this.clickSetting.options = new String[] { StringTable4.constants[80], StringTable.strings[327] };
        // Visible only while both the parent toggle and the render toggle are on.
        this.clickSetting.condition = () -> {
            if ((Boolean) this.cloudTexFlag.value && (Boolean) this.renderSetting.value) {
                return true;
            }
            else {
                return false;
            }
        };
        final Setting colorLabel = new Setting(this, Strings.strings[151]).setValue(Strings.strings[718], true);
        // Shown while at least one of the four toggles is enabled
        colorLabel.condition = () -> {
            if (!(Boolean) this.cloudTexFlag.value && !(Boolean) this.cloudMode.value
                    && !(Boolean) this.moreOptions.value && !(Boolean) this.cloudLayer.value) {
                return false;
            }
            return true;
        };
        (this.gridSetting = new Setting(this, StringTable.strings[328]).setValue(-8372020, true).range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE))).condition = () -> (Boolean) this.cloudTexFlag.value;
        (this.cloudModeColor = new Setting(this, StringTable.strings[329]).setValue(-8372020, true).range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE))).condition = () -> (Boolean) this.cloudMode.value;
        (this.cloudListId = new Setting(this, StringTable.strings[330]).setValue(-8372020, true).range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE))).condition = () -> (Boolean) this.moreOptions.value;
        (this.cachedY = new Setting(this, StringTable.strings[331]).setValue(-8372020, true).range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE))).condition = () -> (Boolean) this.cloudLayer.value;
        this.setTexture(new ResourceLocation(StringTable.strings[332]), 32, 32);
        this.tooltip = StringTable.strings[333];
    }
}
