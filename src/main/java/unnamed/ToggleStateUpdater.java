package unnamed;

/**
 * Keeps the sprint and sneak state of the sprint mod between ticks. In toggle mode a press of the
 * sprint key flips sprintToggled, and MotionEntity sprints while it is set. A sprint that a double
 * tap of forward started is dropped again once forward is let go.
 */
public final class ToggleStateUpdater {
    public static boolean sprintToggled;
    public static boolean sneakToggled;
    public static boolean sprintKeyHeld;
    private static boolean sprintKeyWasHeld;
    private static boolean startedByDoubleTap;
    private GameOptions settings;

    public ToggleStateUpdater(GameOptions settings) {
        this.settings = settings;
    }

    /**
     * Records a sprint started or stopped by the player: doubleTapped marks one that a double tap
     * of forward started.
     */
    public static void setSprintState(boolean sprinting, boolean doubleTapped) {
        sprintToggled = sprinting;
        startedByDoubleTap = sprinting && doubleTapped;
    }

    /**
     * Reads this tick's movement keys into input, then updates the sprint and sneak state from the
     * keys. Runs once per tick, before the player decides whether to sprint.
     */
    public static void updateFrame(DisplayWindow window, MovementInputFromKeys input, MotionEntity player) {
        input.reset();
        boolean sprintKeyDown = window.gameSettings.sprintKey.active;
        // Only the press flips the toggle; holding the key down does not flip it again.
        if (sprintKeyDown && !sprintKeyWasHeld) {
            sprintToggled = !sprintToggled;
            startedByDoubleTap = false;
        }

        sprintKeyWasHeld = sprintKeyDown;
        sprintKeyHeld = sprintKeyDown;
        sneakToggled = input.visible;
        if (startedByDoubleTap && input.scaleX < 0.8F) {
            sprintToggled = false;
            startedByDoubleTap = false;
        }
    }
}
