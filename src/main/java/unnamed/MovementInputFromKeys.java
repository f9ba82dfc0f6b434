/*
 * Turns the pressed state of movement keys in GameOptions into the inherited scaleX, scaleY,
 * enabled and visible fields each time reset runs.
 */
package unnamed;

public class MovementInputFromKeys extends DisplayState {

    private Object inputSource;

    private GameOptions gameSettings;

    private InputField inputContext;

    public MovementInputFromKeys(GameOptions settings) {
        this.gameSettings = settings;
    }

    @Override
    public final void reset() {
        // Both axes restart at 0 so opposite keys cancel, e.g. forward plus back leaves scaleX at
        // 0; each axis ends between -1 and 1.
        this.scaleY = this.scaleX = 0.0F;
        if (this.gameSettings.forwardKey.active) {
            ++this.scaleX;
        }
        if (this.gameSettings.backKey.active) {
            --this.scaleX;
        }
        if (this.gameSettings.leftKey.active) {
            ++this.scaleY;
        }
        if (this.gameSettings.rightKey.active) {
            --this.scaleY;
        }
        this.enabled = this.gameSettings.jumpKey.active;
        this.visible = this.gameSettings.sneakKey.active;
        if (this.visible) {
            // With visible set, both axes shrink to 0.3 times, e.g. 1 becomes 0.3.
            this.scaleY = (float)((double)this.scaleY * 0.3D);
            this.scaleX = (float)((double)this.scaleX * 0.3D);
        }

    }
}
