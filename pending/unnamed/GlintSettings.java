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
        new Setting(this, Strings.strings[151]).withDefault(StringTable.strings[315], true);
        this.cloudTexFlag = new Setting(this, StringTable.strings[316]).withDefault(Boolean.TRUE, true);
        this.cloudMode = new Setting(this, StringTable.strings[317]).withDefault(Boolean.TRUE, true);
        this.moreOptions = new Setting(this, StringTable.strings[318]).withDefault(Boolean.TRUE, true);
        this.cloudLayer = new Setting(this, StringTable.strings[319]).withDefault(Boolean.TRUE, true);
        final Setting cloudTexLabel = new Setting(this, Strings.strings[151]).withDefault(StringTable.strings[320], true);
        // Visibility lambdas read the toggle's current value on every call, so flipping a toggle
        // shows or hides rows without rebuilding the screen. A value that is not a Boolean fails
        // the cast.
        cloudTexLabel.visibility = () -> (Boolean) this.cloudTexFlag.value;
        this.shadowSetting = new Setting(this, StringTable.strings[321]).withDefault(Boolean.FALSE, true);
        this.shadowSetting.visibility = () -> (Boolean) this.cloudTexFlag.value;
        this.seedSetting = new Setting(this, StringTable.strings[322]).withDefault(Boolean.FALSE, true);
        this.seedSetting.visibility = () -> (Boolean) this.cloudTexFlag.value;
        this.swampSetting = new Setting(this, StringTable.strings[323]).withDefault(Boolean.FALSE, true);
        this.swampSetting.visibility = () -> (Boolean) this.cloudTexFlag.value;
        this.renderSetting = new Setting(this, StringTable.strings[324], StringTable.strings[325]).withDefault(Boolean.FALSE, true);
        this.renderSetting.visibility = () -> (Boolean) this.cloudTexFlag.value;
        // The default is the first of the two choices set on the next line and has to stay one of
        // them.
        this.clickSetting = new Setting(this, StringTable.strings[326]).withDefault(StringTable4.constants[80], true);
        this.clickSetting.choices = new String[] { StringTable4.constants[80], StringTable.strings[327] };
        // Visible only while both the parent toggle and the render toggle are on.
        this.clickSetting.visibility = () -> {
            if ((Boolean) this.cloudTexFlag.value && (Boolean) this.renderSetting.value) {
                return true;
            }
            else {
                return false;
            }
        };
        final Setting colorLabel = new Setting(this, Strings.strings[151]).withDefault(Strings.strings[718], true);
        // Shown while at least one of the four toggles is enabled
        colorLabel.visibility = () -> {
            if (!(Boolean) this.cloudTexFlag.value && !(Boolean) this.cloudMode.value
                    && !(Boolean) this.moreOptions.value && !(Boolean) this.cloudLayer.value) {
                return false;
            }
            return true;
        };
        (this.gridSetting = new Setting(this, StringTable.strings[328]).withDefault(-8372020, true).withRange(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE))).visibility = () -> (Boolean) this.cloudTexFlag.value;
        (this.cloudModeColor = new Setting(this, StringTable.strings[329]).withDefault(-8372020, true).withRange(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE))).visibility = () -> (Boolean) this.cloudMode.value;
        (this.cloudListId = new Setting(this, StringTable.strings[330]).withDefault(-8372020, true).withRange(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE))).visibility = () -> (Boolean) this.moreOptions.value;
        (this.cachedY = new Setting(this, StringTable.strings[331]).withDefault(-8372020, true).withRange(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE))).visibility = () -> (Boolean) this.cloudLayer.value;
        this.setSetting(new ResourceLocation(StringTable.strings[332]), 32, 32);
        this.cachedViewDist = StringTable.strings[333];
    }
}
