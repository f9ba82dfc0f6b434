/*
 * Builds a settings panel by creating Setting objects attached to this widget, with unnamed header
 * rows made from entries[151] separating the groups. Each kept setting gets a default value, an
 * optional numeric range, option list or suffix, and a display type. Several settings carry a
 * condition that reads another setting's current value, so fullscreen, vsync, fragmentname and
 * hideSelf decide whether their dependents show. Two settings also trigger a refresh of
 * SwingAnimation.instance when changed.
 */
package unnamed;

public final class OptionsScreen10 extends Widget2 {

    /**
     * Public so other code can read each setting's current value directly from this panel.
     */
    public Setting old_opacity;
    public Setting dateformat;
    public Setting chat_professor;
    public Setting fragmentname;
    public Setting fullscreen;
    public Setting music_volume;
    public Setting profile_block;
    public Setting hideSelf;
    public Setting hideSelfAmount;
    public Setting separator;
    public Setting extraToggle;
    public Setting svMax;
    public Setting secondaryToggle;
    public Setting particles;
    public Setting vsync;
    public Setting secondChoicePercent;
    public Setting sens;
    public Setting fragment_list;

    public OptionsScreen10() {
        // The two table entries set the panel's title and tooltip text.
        super(StringTable.entries[562]);
        tooltip = StringTable.entries[563];
        setDrawBackground(true);
        // section headers are only shown, not kept in a field
        Setting header = new Setting(this, StringTable.entries[151])
                .setValue(StringTable.entries[564], true);
        header.type = SettingType.DEFAULT;

        this.music_volume = new Setting(this, StringTable.entries[565], StringTable.entries[566])
                .setValue(StringTable.entries[499], true);
        // The default set above is the first of the three choices, so a fresh panel starts on
        // entries[499].
        this.music_volume.options = new String[]{StringTable.entries[499], StringTable.entries[567], StringTable.entries[501]};
        // The new value is ignored; any change just asks the shared animation instance to refresh.
        this.music_volume.onChange = v -> SwingAnimation.instance.refresh();
        this.music_volume.type = SettingType.DEFAULT;

        header = new Setting(this, StringTable.entries[151])
                .setValue(StringTable.entries[568], true);
        header.type = SettingType.DEFAULT;

        this.fullscreen = new Setting(this, StringTable.entries[569], StringTable.entries[570])
                .setValue(false, true);
        this.fullscreen.onChange = v -> SwingAnimation.instance.refresh();
        this.fullscreen.type = SettingType.DEFAULT;

        // Any int value is accepted, because the range spans the whole int type.
        this.old_opacity = new Setting(this, StringTable.entries[571])
                .setValue(0xFFFF0000, true)
                .range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.old_opacity.type = SettingType.DEFAULT;
        // The cast expects fullscreen to hold a Boolean, which its false default ensures, so this
        // setting shows only while fullscreen is on.
        this.old_opacity.condition = () -> (boolean) this.fullscreen.value;

        header = new Setting(this, StringTable.entries[151])
                .setValue(StringTable.entries[572], true);
        header.type = SettingType.DEFAULT;

        this.vsync = new Setting(this, StringTable.entries[573])
                .setValue(true, true);
        this.vsync.type = SettingType.DEFAULT;

        // Starts at 90 within 0 to 100 and shares suffix entries[93] with the other 0 to 100
        // sliders below.
        this.chat_professor = new Setting(this, StringTable.entries[574])
                .setValue(90f, true)
                .range(0f, 100f);
        this.chat_professor.suffix = StringTable.entries[93];
        this.chat_professor.type = SettingType.DEFAULT;
        // Hidden whenever vsync is off; svMax below uses the same gate.
        this.chat_professor.condition = () -> (boolean) this.vsync.value;

        // Starts at 1.0 and may run from 0 to 2.
        this.svMax = new Setting(this, StringTable.entries[575])
                .setValue(1.0f, true)
                .range(0f, 2f);
        this.svMax.type = SettingType.DEFAULT;
        this.svMax.condition = () -> (boolean) this.vsync.value;

        this.separator = new Setting(this, StringTable.entries[576])
                .setValue(true, true);
        this.separator.type = SettingType.DEFAULT;

        header = new Setting(this, StringTable.entries[151])
                .setValue(StringTable.entries[577], true);
        header.type = SettingType.DEFAULT;

        this.fragmentname = new Setting(this, StringTable.entries[578])
                .setValue(StringTable.entries[579], true);
        // Each option gates a different set of sliders: entries[580] shows secondChoicePercent,
        // entries[581] shows fragment_list, profile_block and sens, and the default entries[579]
        // shows none of them.
        this.fragmentname.options = new String[]{StringTable.entries[579], StringTable.entries[580], StringTable.entries[581]};
        this.fragmentname.type = SettingType.DEFAULT;

        this.secondChoicePercent = new Setting(this, StringTable.entries[582])
                .setValue(75f, true)
                .range(0f, 100f);
        this.secondChoicePercent.suffix = StringTable.entries[93];
        this.secondChoicePercent.type = SettingType.DEFAULT;
        // The comparison is made on the value, which is never null here because the setting starts
        // on a string from the table.
        this.secondChoicePercent.condition = () -> this.fragmentname.value.equals(StringTable.entries[580]);

        // Starts at 0, the bottom of its 0 to 100 range.
        this.fragment_list = new Setting(this, StringTable.entries[583])
                .setValue(0f, true)
                .range(0f, 100f);
        this.fragment_list.suffix = StringTable.entries[93];
        this.fragment_list.type = SettingType.DEFAULT;
        this.fragment_list.condition = () -> this.fragmentname.value.equals(StringTable.entries[581]);

        this.profile_block = new Setting(this, StringTable.entries[584])
                .setValue(100f, true)
                .range(0f, 100f);
        this.profile_block.suffix = StringTable.entries[93];
        this.profile_block.type = SettingType.DEFAULT;
        this.profile_block.condition = () -> this.fragmentname.value.equals(StringTable.entries[581]);

        // The lower bound of 0.1 rather than 0 keeps this value above zero, and it alone uses
        // suffix entries[197].
        this.sens = new Setting(this, StringTable.entries[585])
                .setValue(1f, true)
                .range(0.1f, 10f);
        this.sens.suffix = StringTable.entries[197];
        this.sens.type = SettingType.DEFAULT;
        this.sens.condition = () -> this.fragmentname.value.equals(StringTable.entries[581]);

        header = new Setting(this, StringTable.entries[151])
                .setValue(StringTable.entries[586], true);
        header.type = SettingType.DEFAULT;

        this.hideSelf = new Setting(this, StringTable.entries[587])
                .setValue(true, true);
        this.hideSelf.type = SettingType.DEFAULT;

        this.hideSelfAmount = new Setting(this, StringTable.entries[588])
                .setValue(100f, true)
                .range(0f, 100f);
        this.hideSelfAmount.suffix = StringTable.entries[93];
        this.hideSelfAmount.type = SettingType.DEFAULT;
        // Shown only while hideSelf is on, which it is by default.
        this.hideSelfAmount.condition = () -> (boolean) this.hideSelf.value;

        header = new Setting(this, StringTable.entries[151])
                .setValue(StringTable.entries[589], true);
        header.type = SettingType.DEFAULT;

        // The settings in this group and the next have no range or condition, so they always show
        // as plain on/off switches.
        this.extraToggle = new Setting(this, StringTable.entries[590])
                .setValue(false, true);
        this.extraToggle.type = SettingType.DEFAULT;

        this.secondaryToggle = new Setting(this, StringTable.entries[591])
                .setValue(true, true);
        this.secondaryToggle.type = SettingType.DEFAULT;

        header = new Setting(this, StringTable.entries[151])
                .setValue(StringTable.entries[592], true);
        header.type = SettingType.DEFAULT;

        this.particles = new Setting(this, StringTable.entries[593])
                .setValue(false, true);
        this.particles.type = SettingType.DEFAULT;

        this.dateformat = new Setting(this, StringTable.entries[594])
                .setValue(false, true);
        this.dateformat.type = SettingType.DEFAULT;

        // Uses the image at entries[595] as the panel's texture, sized 32 by 32.
        setTexture(new ResourceLocation(StringTable.entries[595]), 32, 32);
    }
}
