/*
 * Emote that animates the left arm in phases timed against the linked entry. pitchSmoother raises
 * the arm to -150 degrees on X over 250 ms. Then a reversed cosine ease drives the Z sway while
 * the arm stays raised. Within the last 250 ms of time left, yawSmoother lowers the arm again.
 */
package unnamed;

public class ViewAngleController extends Emote {

	private Object armPose;
	private CosineEase springSmoother;
	private ViewAngleController poseTransform;
	private Object animationTrack;
	private ProgressTimer pitchSmoother = new ProgressTimer(250L);
	private ProgressTimer yawSmoother = new ProgressTimer(250L);
	
	@Override
	public final void execute(final AbstractSkinPlayer baseModel, final ModelPart2 playerModel) {
		float raiseProgress  = 1.0f;
		float swayProgress = 0.5f;
		// Before the 250 ms raise ends, the raise branch runs. After it, the lowering branch is
		// taken once time left drops to 250 ms or less; until then the sway branch runs.
		if (this.pitchSmoother.duration <= this.linkedEntry.getClampedElapsed()) {
			if (this.linkedEntry.getTimeLeft() <= this.yawSmoother.duration) {
				// The reset happens only while the timer is inactive, so the lowering is not
				// restarted on every frame.
				if (!this.yawSmoother.isActive()) {
					this.yawSmoother.reset();
				}
				raiseProgress = 1.0f - this.yawSmoother.getProgress();
			}
			else {
				if (!this.springSmoother.hasStarted()) {
					this.springSmoother.setProgress(125.0f);
					this.springSmoother.reversed = true;
				}
				swayProgress = this.springSmoother.getProgress();
			}
		}
		else {
			raiseProgress = this.pitchSmoother.getProgress();
		}
		playerModel.leftArm.rotationX = (float)Math.toRadians(-150.0f * raiseProgress);
		// A sway value of 0.5 gives 0 degrees. Progress from 0 to 1 maps Z from -20 to 20 degrees.
		playerModel.leftArm.rotationZ = (float)Math.toRadians(40.0f * swayProgress - 20.0f);
	}

	public ViewAngleController() {
		super(StringTable3.literals[904], new ProgressTimer(2000L));
		this.springSmoother = new CosineEase(500L);
		this.pitchSmoother.reset();
	}
}
