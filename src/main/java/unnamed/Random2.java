/*
 * Emote animation that raises both arms over a 600 ms curve, lowers them over a 600 ms timer, then
 * holds them at ±90°. Each call to execute first scales the arms' Z rotation by the timer's
 * progress, and the base emote runs on a 5000 ms timer.
 */
package unnamed;

public class Random2 extends Emote {
        private TaskContext context;
        private CameraController camera;
        private ProfileLookupCollector collector;
        private EasedTimer timer;
        private EaseOutQuadCurve curve;
        private DepthTracker depths;
        private Object ticker;
        private MarkerFactoryHolder holder;
        /**
         * The curve is reset here so the raise starts at once, while the lowering timer is only
         * started on the first frame after the curve ends.
         */
        public Random2() {
                super(CrashMessages.messages[844], new EasedTimer(5000L));
                this.curve = new EaseOutQuadCurve(600L);
                this.timer = new EasedTimer(600L);
                this.curve.reset();
        }
        /**
         * A curve progress of 0.5 sets the arms to ±45°. While lowering, the max and min calls
         * keep whichever of the computed angle and the existing rotation is raised further.
         */
        @Override
        public final void execute(AbstractSkinPlayer player, ModelPart2 model) {
                model.rightArm.rotationZ *= this.timer.getProgress();
                model.leftArm.rotationZ *= this.timer.getProgress();
                if (this.curve.isActive()) {
                        model.rightArm.rotationX = (float)Math.toRadians(90.0f * this.curve.getProgress());
                        model.leftArm.rotationX = (float)Math.toRadians(-90.0f * this.curve.getProgress());
                        return;
                }
                EasedTimer timer;
                if (this.linkedEntry.getClampedElapsed() <= (timer = this.timer).duration) {
                        if (!this.timer.hasStarted()) {
                                this.timer.reset();
                        }
                        model.rightArm.rotationX = Math.max((float)Math.toRadians(90.0f - 90.0f * this.timer.getProgress()), model.rightArm.rotationX);
                        model.leftArm.rotationX = Math.min((float)Math.toRadians(-90.0f + 90.0f * this.timer.getProgress()), model.leftArm.rotationX);
                        return;
                }
                model.rightArm.rotationX = (float)Math.toRadians(90.0);
                model.leftArm.rotationX = (float)Math.toRadians(-90.0);
        }
}
