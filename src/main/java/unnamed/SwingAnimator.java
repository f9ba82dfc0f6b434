/*
 * An emote running on a 2000 ms progress timer. It raises the right arm and tilts the head and hat
 * using three eased timers. Each execute call starts the arm timer once 150 ms of the emote have
 * elapsed. After the arm finishes, it starts the reload timer, which adds a 10-degree sway. When
 * the time left falls within the recover timer's 200 ms, the pose blends back. All state lives in
 * the timers, so every call rebuilds the pose from elapsed time.
 */
package unnamed;

public class SwingAnimator extends Emote {
   private EaseOutQuadCurve armTimer = new EaseOutQuadCurve(150L);
   private float pitchAngle;
   private EaseOutQuadCurve recoverTimer = new EaseOutQuadCurve(200L);
   private CosineEase reloadTimer = new CosineEase(300L);
   private float yawAngle;
   private DropperBlock armHolder;
   private EventBus handHolder;
   private float sideAngle = (float)Math.toRadians(45.0D);
   private EnvironmentInfo poseSource;

   public SwingAnimator() {
      super(StringTable5.strings[742], new ProgressTimer(2000L));
      // Target arm yaw of -30° and pitch of -100°; the head tilts toward sideAngle, 45°.
      this.yawAngle = (float)Math.toRadians(-30.0D);
      this.pitchAngle = (float)Math.toRadians(-100.0D);
   }

   @Override
   public final void execute(AbstractSkinPlayer player, ModelPart2 model) {
      // Progress is read before the possible reset below, so the call that starts the timer still
      // uses the earlier progress.
      float progress = this.armTimer.getProgress();
      if (!this.armTimer.isActive() && this.linkedEntry.getClampedElapsed() >= 150L) {
         this.armTimer.reset();
      }

      if (this.armTimer.isActive()) {
         if (this.armTimer.isFinished() && !this.reloadTimer.isActive() && !this.recoverTimer.isActive()) {
            this.reloadTimer.reset();
         }

         // The head's incoming rotations are saved before they are overwritten and serve as the
         // targets during recovery.
         float headPitch = model.head.rotationX;
         float headYaw = model.head.rotationY;
         // At reload progress 0.5, the head and hat roll by -5°.
         model.head.rotationZ = -((float)Math.toRadians((double)(10.0F * this.reloadTimer.getProgress())));
         model.hat.rotationZ = -((float)Math.toRadians((double)(10.0F * this.reloadTimer.getProgress())));
         // At full arm progress and no reload, the yaw is 10°; it returns to 0 as reload progress
         // reaches 1.
         model.head.rotationY = (float)Math.toRadians(10.0D) * progress - (float)Math.toRadians((double)(10.0F * this.reloadTimer.getProgress()));
         model.hat.rotationY = (float)Math.toRadians(10.0D) * progress - (float)Math.toRadians((double)(10.0F * this.reloadTimer.getProgress()));
         model.head.rotationX = this.sideAngle * progress;
         model.hat.rotationX = this.sideAngle * progress;
         // The reload sway is subtracted from the arm only while not recovering.
         model.rightArm.rotationY = this.yawAngle * progress - (this.recoverTimer.isActive() ? 0.0F : (float)Math.toRadians((double)(10.0F * this.reloadTimer.getProgress())));
         model.rightArm.rotationX = this.pitchAngle * progress;
         if (!this.recoverTimer.isActive() && this.linkedEntry.getTimeLeft() <= this.recoverTimer.duration) {
            this.recoverTimer.reset();
         }

         // while recovering, blend the pose back toward the head's starting rotation
         if (this.recoverTimer.isActive()) {
            float recoverProgress = this.recoverTimer.getProgress();
            model.head.rotationY = headYaw * recoverProgress;
            model.hat.rotationY = headYaw * recoverProgress;
            model.head.rotationZ = 0.0F;
            model.hat.rotationZ = 0.0F;
            // With arm progress 1 and recover progress 1, this gives sideAngle - (sideAngle -
            // headPitch), so the pitch lands exactly on headPitch.
            model.head.rotationX -= (this.sideAngle - headPitch) * recoverProgress;
            model.hat.rotationX -= (this.sideAngle - headPitch) * recoverProgress;
            // With arm and recover progress both at 1, the arm's yaw and pitch both reach 0.
            model.rightArm.rotationY -= this.yawAngle * recoverProgress;
            model.rightArm.rotationX -= this.pitchAngle * recoverProgress;
         }

      }
   }
}
