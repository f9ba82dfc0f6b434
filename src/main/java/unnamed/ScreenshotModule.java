package unnamed;

/**
 * The screenshot mod ScreenshotSaver reads when a screenshot is taken: whether the capture is
 * announced first, which of the two texts each link of the chat message shows, whether the message
 * starts with its marked text and the file is copied to the clipboard, which of the three links
 * (path, name, folder) the message carries, and whether the message goes to the chat at all. The
 * defaults post the full message, with all three links, and copy nothing. The labels did not come
 * with the code; they stand as opaque placeholders.
 */
public final class ScreenshotModule extends Widget2 {
    public Setting screenshotSetting;
    public Setting channelSetting;
    public Setting bindingSetting;
    public Setting flagSetting;
    public Setting fullSetting;
    public Setting chatSetting;
    public Setting nameSetting;

    public ScreenshotModule() {
        super("ScreenshotModule.text.0");
        this.screenshotSetting = new Setting(this, "ScreenshotModule.text.1").setValue(Boolean.FALSE, true);
        this.channelSetting = new Setting(this, "ScreenshotModule.text.2").setValue(Boolean.FALSE, true);
        this.bindingSetting = new Setting(this, "ScreenshotModule.text.3").setValue(Boolean.FALSE, true);
        this.flagSetting = new Setting(this, "ScreenshotModule.text.4").setValue(Boolean.TRUE, true);
        this.fullSetting = new Setting(this, "ScreenshotModule.text.5").setValue(Boolean.TRUE, true);
        this.chatSetting = new Setting(this, "ScreenshotModule.text.6").setValue(Boolean.TRUE, true);
        this.nameSetting = new Setting(this, "ScreenshotModule.text.7").setValue(Boolean.TRUE, true);
    }
}
