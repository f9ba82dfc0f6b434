package unnamed;

/**
 * The resource pack screen's own settings: showSetting shows the search box below the lists,
 * compactSetting spreads the two lists over the whole width, sortSetting orders the available
 * packs by name (ModStrings.entries[149] ascending, [150] descending) and fastSetting draws the
 * plain background tiles instead of the panorama while a world is open. iconSetting shows each
 * pack's and folder's icon in the lists, descriptionSetting the lines under its name (a pack's
 * description, a folder's counts). The defaults give the search box and the centred lists,
 * sorted ascending, with icons and descriptions. The labels did not come with the code; they
 * stand as opaque placeholders.
 */
public final class PackScreenModule extends Widget2 {
    public Setting showSetting;
    public Setting compactSetting;
    public Setting sortSetting;
    public Setting fastSetting;
    public Setting iconSetting;
    public Setting descriptionSetting;

    public PackScreenModule() {
        super("PackScreenModule.text.0");
        this.showSetting = new Setting(this, "PackScreenModule.text.1").setValue(Boolean.TRUE, true);
        this.compactSetting = new Setting(this, "PackScreenModule.text.2").setValue(Boolean.FALSE, true);
        this.sortSetting = new Setting(this, "PackScreenModule.text.3").setValue(ModStrings.entries[149], true);
        this.sortSetting.options = new String[] { ModStrings.entries[149], ModStrings.entries[150] };
        this.fastSetting = new Setting(this, "PackScreenModule.text.4").setValue(Boolean.FALSE, true);
        this.iconSetting = new Setting(this, "PackScreenModule.text.5").setValue(Boolean.TRUE, true);
        this.descriptionSetting = new Setting(this, "PackScreenModule.text.6").setValue(Boolean.TRUE, true);
    }
}
