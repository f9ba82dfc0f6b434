/*
 * Turns mouse input into camera yaw and pitch, with inversion per axis and optional pitch
 * clamping, and adds each real change to deltaYaw and deltaPitch for other code to read. A tick
 * listener registered in the constructor calls resetCamera once hasMoved is set and the free-look
 * key condition is met.
 */
package unnamed;

public final class CameraController
{
    private AbstractCombatEntity player;
    public float deltaPitch;
    public int inputMode;
    public float yaw;
    public DisplayWindow cameraState;
    public float pitch;
    public float deltaYaw;
    public boolean hasMoved;
    public ClientContext lookHandler;
    private WrappedException eventBus;
    private Object inputBinder;

    /**
     * Puts the view mode back to the value in inputMode and clears hasMoved, so the tick listener
     * does nothing until the flag is set again.
     */
    private void resetCamera() {
        this.cameraState.gameSettings.thirdPersonView = this.inputMode;
        this.hasMoved = false;
    }

    public final void turn(final float n, final float n2) {
        final float pitch = this.pitch;
        final float yaw = this.yaw;
        // Input is scaled by 0.15 and negated when its inversion toggle is on, so n = 10 adds 1.5
        // to yaw.
        this.yaw = (float)(this.yaw + (this.lookHandler.modules.optionsPanel.fifthToggle.getBooleanValue() ? (-n) : n) * 0.15);
        this.pitch = (float)(this.pitch - (this.lookHandler.modules.optionsPanel.sixthToggle.getBooleanValue() ? (-n2) : n2) * 0.15);
        if (this.lookHandler.modules.optionsPanel.fourthToggle.getBooleanValue()) {
            if (this.pitch < -90.0f) {
                this.pitch = -90.0f;
            }
            if (this.pitch > 90.0f) {
                this.pitch = 90.0f;
            }
        }
        // Deltas use the change after clamping: from pitch 89, n2 = -20 asks for 92, is clamped to
        // 90, and deltaPitch grows by only 1.
        this.deltaPitch += this.pitch - pitch;
        this.deltaYaw += this.yaw - yaw;
    }

    public CameraController() {
        this.cameraState = DisplayWindow.getInstance();
        this.lookHandler = ClientContext.getInstance();
        this.hasMoved = false;
        // Each tick, a moved camera is reset. With the setting enabled this waits for the next
        // press of the free-look key; otherwise it waits until the key is released.
        this.lookHandler.eventBus.register(TickEvent.class, n -> {
            if (this.lookHandler.modules.optionsPanel.thirdToggle.getBooleanValue()) {
                if (this.hasMoved && this.lookHandler.state.thirdActionKey.consumePress()) {
                    this.resetCamera();
                }
            }
            else if (this.hasMoved && !this.lookHandler.state.thirdActionKey.active) {
                this.resetCamera();
            }
        });
    }
}
