/*
 * Emote that blends the player model's arms, head and hat from their normal pose into a fixed pose
 * and back. A single progress value from 0 to 1 drives every rotation. It rises with attackTimer
 * at the start of the linked entry, stays at 1 in the middle, and falls with recoverTimer once the
 * time left fits within that timer's duration.
 */
package unnamed;

public class ArmPoseAnimator extends Emote
{
    private ItemHolder2 animationState;
    private ChanceTrigger pose;
    private EasedTimer recoverTimer = new EasedTimer(250);
    private EasedTimer attackTimer = new EasedTimer(250);

    public ArmPoseAnimator()
    {
        super(StringTable3.literals[517], new EasedTimer(1000));
        attackTimer.reset();
    }

    @Override
    public final void execute(
        AbstractSkinPlayer owner,
        ModelPart2 model)
    {
        float progress = 1;
        // While the clamped elapsed time is still below the attack duration (250), progress
        // follows the attack timer.
        if (attackTimer.duration > linkedEntry.getClampedElapsed())
        {
            progress = attackTimer.getProgress();
        }
        else if (linkedEntry.getTimeLeft() <= recoverTimer.duration)
        {
            // The recover timer is started only once, on the first frame inside the closing
            // window, and is not restarted on later frames.
            if (!recoverTimer.isActive())
            {
                recoverTimer.reset();
            }
            progress = 1 - recoverTimer.getProgress();
        }

        // Each angle is the target pose in degrees scaled by progress; at progress 0.5 the right
        // arm pitches to -45 degrees.
        model.rightArm.rotationX = (float)Math.toRadians(-90F * progress);
        model.rightArm.rotationY = (float)Math.toRadians(-35F * progress);
        model.leftArm.rotationX = (float)Math.toRadians(15F * progress);
        model.leftArm.rotationY = (float)Math.toRadians(15F * progress);
        model.leftArm.rotationZ = (float)Math.toRadians(-110F * progress);

        float rx = owner.rotationPitch;
        float ry = owner.rotationYawHead - owner.renderYawOffset;
        // The two terms add up to rx*(1-p) + 45p degrees, a blend from the owner's pitch to 45
        // degrees; with rx 20 and p 0.5 this gives 10 + 22.5 = 32.5 degrees.
        model.head.rotationX = (float)Math.toRadians(-rx * progress) + (float)Math.toRadians(45F * progress + rx);
        // The yaw terms add up to 35p - ry*(1-p) degrees, which is -ry at progress 0 and 35 at
        // progress 1.
        model.head.rotationY = (float)Math.toRadians(ry * progress) + (float)Math.toRadians(35F * progress - ry);
        model.hat.rotationX = (float)Math.toRadians(-rx * progress) + (float)Math.toRadians(45F * progress + rx);
        model.hat.rotationY = (float)Math.toRadians(ry * progress) + (float)Math.toRadians(35F * progress - ry);
    }
}
