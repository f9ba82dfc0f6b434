/*
 * Poses both arms of a player model raised overhead. The pose is scaled by a factor taken from two
 * 250 ms timers at the start and end of the emote's run, and the factor is 1 between them.
 */
package unnamed;

public class SwingAnimation2 extends Emote
{
    private ModelRenderer rightArm;
    private Object animator;
    private EasedTimer swingTimer;
    private EasedTimer resetTimer = new EasedTimer(250L);
    private Object context;

    @Override
    public final void execute(AbstractSkinPlayer entity, ModelPart2 model) {
        float n = 1.0f;
        // While the elapsed time is under resetTimer's duration, the factor follows resetTimer,
        // which the constructor starts.
        if (this.resetTimer.duration > this.linkedEntry.getClampedElapsed()) {
            n = this.resetTimer.getProgress();
        }
        else if (this.linkedEntry.getTimeLeft() <= this.swingTimer.duration) {
            // swingTimer starts only once, the first time the remaining time drops to its
            // duration; after that the factor is 1 minus its progress.
            if (!this.swingTimer.hasStarted()) {
                this.swingTimer.reset();
            }
            n = 1.0f - this.swingTimer.getProgress();
        }
        // The factor scales all four angles, so 0.5 gives -90 degrees on X and 7.5 degrees either
        // way on Z.
        model.leftArm.rotationX = (float)Math.toRadians(-180.0f * n);
        model.rightArm.rotationX = (float)Math.toRadians(-180.0f * n);
        model.rightArm.rotationZ = (float)Math.toRadians(-15.0f * n);
        model.leftArm.rotationZ = (float)Math.toRadians(15.0f * n);
    }

    public SwingAnimation2() {
        super(CrashMessages.stringTable[653], new ProgressTimer(2000L));
        this.swingTimer = new EasedTimer(250L);
        this.resetTimer.reset();
    }
}
