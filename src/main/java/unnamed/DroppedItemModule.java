package unnamed;

/**
 * The dropped-item mod the item renderer reads: while it is on and faceCamera is on, a flat
 * dropped item turns to face the camera instead of spinning, and followPitch tilts it with the
 * camera's pitch as well. With the mod off (the default) dropped items spin as the game draws
 * them. The labels did not come with the code; they stand as opaque placeholders.
 */
public final class DroppedItemModule extends Widget2 {
    public Setting faceCamera;
    public Setting followPitch;

    public DroppedItemModule() {
        super("DroppedItemModule.text.0");
        this.faceCamera = new Setting(this, "DroppedItemModule.text.1").setValue(Boolean.TRUE, true);
        this.followPitch = new Setting(this, "DroppedItemModule.text.2").setValue(Boolean.TRUE, true);
    }
}
