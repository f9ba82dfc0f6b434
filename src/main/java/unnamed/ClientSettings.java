package unnamed;

/**
 * The client's settings that the game's own code reads: smoothLighting and fullBright together
 * stop the world from storing light, foliageSetting and grassSetting together turn off the custom
 * colour tables, listedSkinOption draws a player's listed record instead of the skin and
 * downloadedSkinOption otherwise downloads the skin by the player's name, playerRecordSetting
 * draws the wings of a listed record, and resetOnClose resets the display when a screen closes.
 * The defaults keep the game's own light, colours and display, with records and downloaded skins
 * shown. showAchievementToasts lets the game show its achievement toasts (on, as the game does)
 * and showInDebug draws the client's HUD elements while the debug screen shows (off);
 * confirmDisconnect makes the game menu's disconnect button open a screen first (off);
 * hideSkulls leaves placed heads undrawn (off). The labels
 * did not come with the code; they stand as opaque placeholders.
 */
public final class ClientSettings extends Widget2 {
    public Setting smoothLighting;
    public Setting fullBright;
    public Setting foliageSetting;
    public Setting grassSetting;
    public Setting listedSkinOption;
    public Setting downloadedSkinOption;
    public Setting playerRecordSetting;
    public Setting resetOnClose;
    public Setting showAchievementToasts;
    public Setting showInDebug;
    public Setting confirmDisconnect;
    public Setting hideSkulls;
    /** Whether shift with the key OptionsScreen7 listens for also releases the window's capture. */
    public Setting toggleOption;
    /** Whether the chat is cleared when the title screen opens while these settings are enabled (off). */
    public Setting clearChatOnMenu;

    public ClientSettings() {
        super("ClientSettings.text.0");
        this.smoothLighting = new Setting(this, "ClientSettings.text.1").setValue(Boolean.FALSE, true);
        this.fullBright = new Setting(this, "ClientSettings.text.2").setValue(Boolean.FALSE, true);
        this.foliageSetting = new Setting(this, "ClientSettings.text.3").setValue(Boolean.FALSE, true);
        this.grassSetting = new Setting(this, "ClientSettings.text.4").setValue(Boolean.FALSE, true);
        this.listedSkinOption = new Setting(this, "ClientSettings.text.5").setValue(Boolean.TRUE, true);
        this.downloadedSkinOption = new Setting(this, "ClientSettings.text.6").setValue(Boolean.TRUE, true);
        this.playerRecordSetting = new Setting(this, "ClientSettings.text.7").setValue(Boolean.TRUE, true);
        this.resetOnClose = new Setting(this, "ClientSettings.text.8").setValue(Boolean.FALSE, true);
        this.showAchievementToasts = new Setting(this, "ClientSettings.text.9").setValue(Boolean.TRUE, true);
        this.showInDebug = new Setting(this, "ClientSettings.text.10").setValue(Boolean.FALSE, true);
        this.confirmDisconnect = new Setting(this, "ClientSettings.text.11").setValue(Boolean.FALSE, true);
        this.hideSkulls = new Setting(this, "ClientSettings.text.12").setValue(Boolean.FALSE, true);
        this.toggleOption = new Setting(this, "ClientSettings.text.13").setValue(Boolean.FALSE, true);
        this.clearChatOnMenu = new Setting(this, "ClientSettings.text.14").setValue(Boolean.FALSE, true);
    }
}
