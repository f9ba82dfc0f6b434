/*
 * Living entity that moves with fixed water, lava or ground friction and drives its limb-swing
 * animation from horizontal movement. Ladders never apply, and both fall hooks are empty, so
 * falling has no effect here.
 */
package unnamed;

public abstract class WalkingLivingEntity extends CreatureEntity2
{
    private SpeedModifierRule navigator;
    private ConsoleCapture jumpHelper2;
    private LookHelper lookHelper;
    private SettingsModule moveHelper;
    private AppController swimHelper;
    private AbstractInventoryGui climbHelper;

    @Override public final boolean isOnLadder() { return false; }
    @Override public final void fall(float distance) { }
    @Override public final void updateFallState(double y, boolean onGround) { }

    public WalkingLivingEntity(AbstractWorld world)
    {
        super(world);
    }

    // Moves the entity with water, lava or ground friction, then updates the limb swing
    @Override
    public final void moveEntityWithHeading(float strafe, float forward)
    {
            if (this.isInWater())
            {
                this.moveFlying(strafe, forward, 0.02F);
                this.moveEntity(this.motionX, this.motionY, this.motionZ);
                // Each call water keeps 0.8 of the motion on every axis, and lava keeps half.
                this.motionX *= 0.800000011920929D;
                this.motionY *= 0.800000011920929D;
                this.motionZ *= 0.800000011920929D;
            }
            else if (this.handleLavaMovement())
            {
                this.moveFlying(strafe, forward, 0.02F);
                this.moveEntity(this.motionX, this.motionY, this.motionZ);
                this.motionX *= 0.5D;
                this.motionY *= 0.5D;
                this.motionZ *= 0.5D;
            }
            else
            {
                // 0.91 is the airborne friction; on the ground it is scaled by the slipperiness of
                // the block under the bounding box.
                float f2 = 0.91F;

                if (this.onGround)
                {
                    f2 = this.world.getBlockStateAt(MathHelper.floorDouble
                        (this.posX), MathHelper.floorDouble(this.boundingBox.minY) - 1,
                        MathHelper.floorDouble(this.posZ)).slipperiness * 0.91F;
                }

                // Acceleration rises as friction falls: with slipperiness 0.6, f2 is 0.546, f2
                // cubed is about 0.16277, so f3 is about 1 and ground acceleration f4 is 0.1.
                float f3 = 0.16277136F / (f2 * f2 * f2);
                float f4;

                if (this.onGround)
                {
                    f4 = 0.1F * f3;
                }
                else
                {
                    f4 = 0.02F;
                }

                this.moveFlying(strafe, forward, f4);
                // Friction is read again after moveFlying and applied to motion only after
                // moveEntity has used the accelerated motion.
                f2 = 0.91F;

                if (this.onGround)
                {
                    f2 = this.world.getBlockStateAt(MathHelper.floorDouble
                        (this.posX), MathHelper.floorDouble(this.boundingBox.minY) - 1,
                        MathHelper.floorDouble(this.posZ)).slipperiness * 0.91F;
                }

                this.moveEntity(this.motionX, this.motionY, this.motionZ);
                this.motionX *= (double)f2;
                this.motionY *= (double)f2;
                this.motionZ *= (double)f2;
            }
        this.prevLimbSwingAmount = this.limbSwingAmount;
        double d1 = this.posX - this.prevPosX;
        double d0 = this.posZ - this.prevPosZ;
        // Horizontal distance moved times 4, capped at 1; moving 0.1 blocks gives 0.4.
        float f5 = MathHelper.sqrtDouble(d1 * d1 + d0 * d0) * 4.0F;

        if (f5 > 1.0f) f5 = 1.0f;

        // limbSwingAmount moves 40% of the way toward f5 on each call, so the swing eases in and
        // out instead of jumping.
        this.limbSwingAmount += (f5 - this.limbSwingAmount) * 0.4F;
        this.limbSwing += this.limbSwingAmount;
    }
}
