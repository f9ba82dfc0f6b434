package unnamed;

public final class SettingLabelWidget extends LabelWidget3 {

    private Setting setting;

    public SettingLabelWidget() {
        super(StringTable.strings[586], StringTable.strings[587]);

        this.tooltip = StringTable.strings[588];
    }

    @Override
    public boolean hasLabel() {
        return true;
    }

    @Override
    public String getDefaultText() {
        return StringTable.strings[590];
    }

    @Override
    public String getStatusText() {
        return Strings.strings[302];
    }

    @Override
    public boolean hasIcon() {
        return false;
    }

    @Override
    public ResourceLocation getBounds() {
        // setting is only assigned in initSettings, so this needs initSettings first once the first
        // condition fails. Otherwise it picks a tooltip-based location while unfinished with a
        // resolver, a fixed one when disabled, else a label-based one.
        return (!this.display.isFinished && this.display.resolver != null) ? new ResourceLocation(ClientStrings.stringTable[238] + this.getTooltip() + ClientStrings.stringTable[239]) : (!(Boolean) this.setting.enabled) ? (Strings.strings[972].equals(Strings.strings[972])) ? new ResourceLocation(ClientStrings.stringTable[251]) : new ResourceLocation(StringTable.strings[591]) : new ResourceLocation(StringTable.strings[592] + this.getLabel() + Strings.strings[557]);
    }

    @Override
    public void initSettings() {
        // Replaces any earlier setting on every call; the object returned by addOption is the one
        // kept.
        Setting newSetting = new Setting(this, StringTable.strings[593], StringTable.strings[594]);
        newSetting = newSetting.setValue(Boolean.FALSE, true);

        newSetting.type = SettingType.BOOLEAN;
        this.setting = newSetting;
    }

    @Override
    public String getLabel() {
        return (!this.display.isOffline()) ? this.display.profile.name : StringTable.strings[589];
    }

    @Override
    public String getTooltip() {
        // Follows getBounds's first two conditions; returns null when the setting is enabled.
        return (!this.display.isFinished && this.display.resolver != null) ? this.display.profile.name : (!(Boolean) this.setting.enabled) ? LocaleStrings.strings[371] : null;
    }
}
