/*
 * Animates both arms of a model over an emote whose base timer is 10000 ms. First the 300 ms
 * idleTimer, started in the constructor, raises both arms toward 90 degrees. The arms then hold at
 * 90 degrees. Once the emote's remaining time fits inside the 500 ms smoothTimer, that timer
 * starts and its progress drives the closing arm angles.
 */
package unnamed;

public class CameraRotator extends Emote {
    private EasedTimer smoothTimer;
    private ArenaSpawnRule cameraState = null;
    private EaseOutQuadCurve idleTimer = new EaseOutQuadCurve(300L);
    private ReflectiveLoader walkingState = null;
    private MruFileManager lastTimer;

    @Override
    public final void execute(AbstractSkinPlayer player, ModelPart2 camera) {
        camera.rightArm.rotationX *= this.smoothTimer.getProgress();
        camera.leftArm.rotationX *= this.smoothTimer.getProgress();
        if (this.idleTimer.isActive()) {
            // Example: at idle progress 0.5 each arm sits at 45 degrees, about 0.785 radians.
            camera.rightArm.rotationX = (float) Math.toRadians(90.0F * this.idleTimer.getProgress());
            camera.leftArm.rotationX = (float) Math.toRadians(90.0F * this.idleTimer.getProgress());
        } else {
            // Enters the closing phase once the time left on linkedEntry is no more than
            // smoothTimer's 500 ms duration.
            if (this.linkedEntry.getTimeLeft() <= this.smoothTimer.duration) {
                // Resetting only when the timer has not started keeps later frames from restarting
                // it.
                if (!this.smoothTimer.hasStarted()) {
                    this.smoothTimer.reset();
                }

                camera.rightArm.rotationX = Math.max((float) Math.toRadians(90.0F - 90.0F * this.smoothTimer.getProgress()), camera.rightArm.rotationX);
                camera.leftArm.rotationX = Math.min((float) Math.toRadians(-270.0F - 90.0F * this.smoothTimer.getProgress()), camera.rightArm.rotationX);
            } else {
                camera.rightArm.rotationX = (float) Math.toRadians(90.0D);
                camera.leftArm.rotationX = (float) Math.toRadians(90.0D);
            }

        }
    }

    public CameraRotator() {
        super(StringConstants.stringTable[33], new EasedTimer(10000L));
        this.smoothTimer = new EasedTimer(500L);
        this.idleTimer.reset();
    }
}
