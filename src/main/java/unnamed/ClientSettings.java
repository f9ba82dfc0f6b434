package unnamed;

/**
 * The client's settings that the game's own code reads: foliageSetting and grassSetting together
 * turn off the custom colour tables, and resetOnClose resets the display when a screen closes.
 * The defaults keep the game's own colours and display. confirmDisconnect makes the game menu's
 * disconnect button open a screen first (off). The FPS boost, render and cosmetic switches are
 * OptionsMenu's. The labels did not come with the code; they stand as opaque placeholders.
 */
public final class ClientSettings extends Widget2 {
    public Setting foliageSetting;
    public Setting grassSetting;
    public Setting resetOnClose;
    public Setting confirmDisconnect;
    /** Whether shift with the key OptionsScreen7 listens for also releases the window's capture. */
    public Setting toggleOption;
    /** Whether the chat is cleared when the title screen opens while these settings are enabled (off). */
    public Setting clearChatOnMenu;

    public ClientSettings() {
        super("ClientSettings.text.0");
        this.foliageSetting = new Setting(this, "ClientSettings.text.3").setValue(Boolean.FALSE, true);
        this.grassSetting = new Setting(this, "ClientSettings.text.4").setValue(Boolean.FALSE, true);
        this.resetOnClose = new Setting(this, "ClientSettings.text.8").setValue(Boolean.FALSE, true);
        this.confirmDisconnect = new Setting(this, "ClientSettings.text.11").setValue(Boolean.FALSE, true);
        this.toggleOption = new Setting(this, "ClientSettings.text.13").setValue(Boolean.FALSE, true);
        this.clearChatOnMenu = new Setting(this, "ClientSettings.text.14").setValue(Boolean.FALSE, true);
    }
}
