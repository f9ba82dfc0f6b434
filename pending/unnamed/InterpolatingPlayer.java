package unnamed;

import com.mojang.authlib.GameProfile;

/**
 * AbstractCombatEntity entity that eases toward position and rotation targets received through
 * setTargetPositionAndRotation. Attacks are reported as accepted without changing any state here.
 */
public final class InterpolatingPlayer extends AbstractSkinPlayer {
    @Override
    public final boolean attackEntity(DamageSource source, float amount) {
        return true;
    }

    private boolean mounted;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double targetYaw;
    private double targetPitch;
    private int interpolationSteps;

    public InterpolatingPlayer(AbstractWorld world, GameProfile wrappedProfile) {
        super(world, wrappedProfile);
        this.swingAmount = 0.0F;
        this.stepHeight = 0.0F;
        this.interpolating = true;
        this.walkAmount = 0.25F;
        this.reachDistance = 10.0;
    }

    @Override
    public final void onUpdate() {
        super.updatePose();
        // Move one step closer to the last received position and rotation
        if (this.interpolationSteps > 0) {
            // Each tick covers 1/interpolationSteps of the remaining gap. With 3 steps from 0
            // toward 9, the values are 3, then 6, then exactly 9.
            double currentX = this.posXPrev + (this.targetX - this.posXPrev) / this.interpolationSteps;
            double currentY = this.posYPrev + (this.targetY - this.posYPrev) / this.interpolationSteps;
            double currentZ = this.posZCurrent + (this.targetZ - this.posZCurrent) / this.interpolationSteps;
            double targetDeltaYaw = this.targetYaw - this.rotationYaw;
            // Wrap the yaw delta into [-180, 180) so the turn takes the short way: from 170 toward
            // -170 gives -340, which wraps to +20.
            while (targetDeltaYaw < -180.0) {
                targetDeltaYaw += 360.0;
            }
            while (targetDeltaYaw >= 180.0) {
                targetDeltaYaw -= 360.0;
            }
            this.rotationYaw = (float) (this.rotationYaw + targetDeltaYaw / this.interpolationSteps);
            this.rotationPitch = (float) (this.rotationPitch + (this.targetPitch - this.rotationPitch) / this.interpolationSteps);
            // Decrement only after dividing, so the final step divides by 1 and lands exactly on
            // the target.
            this.interpolationSteps--;
            this.setPosition(currentX, currentY, currentZ);
            this.setRotation(this.rotationYaw, this.rotationPitch);
        }
        this.prevDistanceWalked = this.distanceWalked;
        float f11 = MathHelper.sqrtDouble(this.motionXAccel * this.motionXAccel + this.motionZ * this.motionZ);
        float f18 = (float) Math.atan(-this.motionY * 0.2F) * 15.0F;
        // Cap at 0.1. On the ground this becomes the smoothed distanceWalked value.
        if (f11 > 0.1F) {
            f11 = 0.1F;
        }
        if (!this.onGround || this.getMoveSpeed() <= 0.0F) {
            f11 = 0.0F;
        }
        if (this.onGround || this.getMoveSpeed() <= 0.0F) {
            f18 = 0.0F;
        }
        // Exponential smoothing that closes 40% of the gap each tick. limbSwing below closes 80%.
        this.distanceWalked += (f11 - this.distanceWalked) * 0.4F;
        this.limbSwing += (f18 - this.limbSwing) * 0.8F;
    }

    @Override
    public final float getEyeOffset() {
        return 0.0F;
    }

    @Override
    public final float getEyeHeight() {
        return 1.82F;
    }

    @Override
    public final boolean checkAccess(int permissionLevel, String command) {
        return false;
    }

    @Override
    public final void resetLimbSwing() {
        this.swingAmount = 0.0F;
    }

    @Override
    public final void updateMount2() {
        this.walkAmount = 0.0F;
        super.updateMount2();
        this.lastSwing = this.swing;
        double d1 = this.posXPrev - this.posX;
        double d3 = this.posZCurrent - this.posZPrev;
        // Horizontal distance is scaled by 4 and capped at 1, so a move of 0.25 or more gives a
        // full swing.
        float f3 = MathHelper.sqrtDouble(d1 * d1 + d3 * d3) * 4.0F;
        if (f3 > 1.0F) {
            f3 = 1.0F;
        }
        this.swing += (f3 - this.swing) * 0.4F;
        this.bodyRotation += this.swing;
        // mounted records that item use was started here, so startItemUse and stopItemUse each run
        // once per change of flag 4.
        if (!this.mounted && this.hasFlag(4) && this.inventory.mainInventory[this.inventory.currentItem] != null) {
            ItemStack itemstack = this.inventory.mainInventory[this.inventory.currentItem];
            this.startItemUse(this.inventory.mainInventory[this.inventory.currentItem], itemstack.item.getUseAction());
            this.mounted = true;
        } else if (this.mounted && !this.hasFlag(4)) {
            this.stopItemUse();
            this.mounted = false;
        }
    }

    @Override
    public final void setInventorySlot(int slot, ItemStack itemstack) {
        // Slot 0 is the held item in the current hotbar slot. Slots 1 and up map to armor index
        // slot - 1, so slot 1 is armor 0.
        if (slot == 0) {
            this.inventory.mainInventory[this.inventory.currentItem] = itemstack;
        } else {
            this.inventory.armorInventory[slot - 1] = itemstack;
        }
    }

    @Override
    public final void setTargetPositionAndRotation(double x, double y, double z, float yaw, float pitch, int delta) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.targetYaw = yaw;
        this.targetPitch = pitch;
        // Every update restarts a three-tick ease toward the new target. The delta argument is not
        // used.
        this.interpolationSteps = 3;
    }

    @Override
    public final void registerListener(FluentNodeList nodeList) {
        DisplayWindow.getInstance().inGameHud.chatGui.addMessage(nodeList, 0);
    }

    @Override
    public final BlockPos getPosition() {
        // Adding 0.5 before flooring rounds each coordinate to the nearest block.
        return new BlockPos(MathHelper.floorDouble(this.posXPrev + 0.5), MathHelper.floorDouble(this.posYPrev + 0.5), MathHelper.floorDouble(this.posZCurrent + 0.5));
    }
}
