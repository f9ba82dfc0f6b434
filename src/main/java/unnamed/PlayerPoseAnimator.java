/*
 * Animates a pose on a player model over an emote whose timer runs 20000 ms. After 150 ms, a 1000
 * ms swing eases the head and hat down and turns them, and swings the right arm. After the swing
 * ends, a 100 ms cosine cycle restarts whenever it is idle, adding a repeated tilt. When at most
 * 2000 ms remain, a recovery timer blends the head and arm back.
 */
package unnamed;

public class PlayerPoseAnimator extends Emote {
    private AppController lightSource;
    private EasedTimer swingTimer = new EasedTimer(1000L);
    private CosineEase cycleTimer;
    private AddressResolver modelRoot;
    private float headBobAngle;
    private EasedTimer recoverTimer = new EasedTimer(2000L);
    private float armSwingAngle;
    private WorldDataCache poseState;
    private float swingAngle;

    @Override
    public final void execute(AbstractSkinPlayer player, ModelPart2 model) {
        // This is read before the reset below, so it reflects the timer's state before this frame.
        float swingProgress = this.swingTimer.getProgress();
        if (!this.swingTimer.hasStarted() && this.linkedEntry.getClampedElapsed() >= 150L) {
            this.swingTimer.reset();
        }
        if (this.swingTimer.hasStarted()) {
            if (this.swingTimer.isFinished() && !this.cycleTimer.isActive() && !this.recoverTimer.hasStarted()) {
                this.cycleTimer.reset();
            }
            // The incoming head pitch and yaw are saved before being overwritten, so recovery can
            // blend back toward them.
            float f = model.head.rotationX;
            float f1 = model.head.rotationY;
            model.head.rotationZ = -(float)Math.toRadians(10.0f * this.cycleTimer.getProgress());
            model.hat.rotationZ = -(float)Math.toRadians(10.0f * this.cycleTimer.getProgress());
            model.head.rotationY = (float)Math.toRadians(10.0) * swingProgress - (float)Math.toRadians(10.0f * this.cycleTimer.getProgress());
            model.hat.rotationY = (float)Math.toRadians(10.0) * swingProgress - (float)Math.toRadians(10.0f * this.cycleTimer.getProgress());
            model.head.rotationX = this.swingAngle * swingProgress;
            model.hat.rotationX = this.swingAngle * swingProgress;
            // The cycle's sideways offset on the arm is dropped once recovery has started.
            model.rightArm.rotationY = this.armSwingAngle * swingProgress - (this.recoverTimer.hasStarted() ? 0.0f : (float)Math.toRadians(10.0f * this.cycleTimer.getProgress()));
            model.rightArm.rotationX = this.headBobAngle * swingProgress;
            EasedTimer recoverTimer = this.recoverTimer;
            if (!this.recoverTimer.hasStarted() && this.linkedEntry.getTimeLeft() <= recoverTimer.duration) {
                this.recoverTimer.reset();
            }
            if (this.recoverTimer.hasStarted()) {
                // Blend the pose back towards the original head rotation
                float recoverProgress = this.recoverTimer.getProgress();
                model.head.rotationY = f1 * recoverProgress;
                model.hat.rotationY = f1 * recoverProgress;
                model.head.rotationZ = 0.0f;
                model.hat.rotationZ = 0.0f;
                // Once both swing and recovery progress reach 1, the pitch becomes swingAngle −
                // swingAngle + f, which is the incoming pitch f.
                model.head.rotationX -= (this.swingAngle - f) * recoverProgress;
                model.hat.rotationX -= (this.swingAngle - f) * recoverProgress;
                // At full progress, the arm rotations cancel to zero: −30° − (−30°) and −100° −
                // (−100°).
                model.rightArm.rotationY -= this.armSwingAngle * recoverProgress;
                model.rightArm.rotationX -= this.headBobAngle * recoverProgress;
            }
        }
    }

    public PlayerPoseAnimator() {
        super(StringTable5.strings[43], new ProgressTimer(20000L));
        this.cycleTimer = new CosineEase(100L);
        this.swingAngle = (float)Math.toRadians(45.0);
        this.armSwingAngle = (float)Math.toRadians(-30.0);
        this.headBobAngle = (float)Math.toRadians(-100.0);
    }
}
