/*
 * A toggle option whose label and tooltip join DisplayWindow.ready with text picked by a boolean
 * setting that initSettings creates. Fixed string-table entries supply its default text and
 * initial tooltip, and getPadding returns a constant ButtonPlacement.
 */
package unnamed;

public final class ProfileOption extends LabelWidget3 {
    private Setting reportHolder;

    public ProfileOption() {
        super(ClientStrings.stringTable[87], ClientStrings.stringTable[88]);
        this.tooltip = ClientStrings.stringTable[89];
    }

    @Override
    public final String getDefaultText() {
        return ClientStrings.stringTable[87];
    }

    /**
     * reportHolder is assigned only in initSettings, so this and getTooltip need initSettings to have run
     * first.
     */
    @Override
    public final String getLabel() {
        return DisplayWindow.ready + (this.reportHolder.getBooleanValue() ? StringTable2.values[92] + Config.getStatusText() : StringTable2.values[3]);
    }

    @Override
    public final String getTooltip() {
        // Returns no tooltip when evaluate accepts the icon binding, the ready text and the
        // leftCursor value. Otherwise it builds the same text as getLabel.
        if (evaluate(this.iconBinding, DisplayWindow.ready, this.leftCursor.getIntValue())) {
            return null;
        } else {
            return DisplayWindow.ready + (this.reportHolder.getBooleanValue() ? StringTable2.values[92] + Config.getStatusText() : StringTable2.values[3]);
        }
    }

    @Override
    public final void initSettings() {
        Setting setting = new Setting(this, ClientStrings.stringTable[90]);
        Boolean defaultValue = Boolean.FALSE;
        // The setting starts out false. The Setting returned by setValue, not the one built above,
        // is the one that gets typed as a toggle and stored.
        setting = setting.setValue(defaultValue, true);
        SettingType type = SettingType.TOGGLE;
        Setting configured = setting;
        setting.type = type;
        this.reportHolder = configured;
    }

    @Override
    public final ButtonPlacement getPadding() {
        return new ButtonPlacement(0, 1000, 3000);
    }
}
