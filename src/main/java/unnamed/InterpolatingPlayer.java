/*
 * Player entity whose position and rotation follow targets pushed in from outside rather than its
 * own movement. setPositionAndRotationDirect stores a target and arms a three-tick countdown, and
 * aiStep closes a share of the remaining gap on each tick until it arrives. onUpdate derives limb
 * animation from the distance actually moved since the previous tick. It also watches flag 4 to
 * start and stop item use, with the mounted field remembering which of the two was done last.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

/**
 * AbstractCombatEntity entity that eases toward position and rotation targets received through
 * setPositionAndRotationDirect. Attacks are reported as accepted without changing any state here.
 */
public final class InterpolatingPlayer extends AbstractSkinPlayer {
    @Override
    public final boolean attackEntityFrom(DamageSource source, float amount) {
        return true;
    }

    private boolean mounted;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double targetYaw;
    private double targetPitch;
    /**
     * Ticks left before the target is reached; zero means nothing is pending.
     */
    private int interpolationSteps;

    public InterpolatingPlayer(AbstractWorld world, GameProfile wrappedProfile) {
        super(world, wrappedProfile);
        this.yOffset = 0.0F;
        this.stepHeight = 0.0F;
        this.noClip = true;
        this.walkAmount = 0.25F;
        this.renderDistanceWeight = 10.0;
    }

    @Override
    public final void aiStep() {
        super.updateEntityActionState();
        // Move one step closer to the last received position and rotation
        if (this.interpolationSteps > 0) {
            // Dividing by the remaining steps lands exactly on the target, e.g. posX 0 and targetX
            // 9: 3 steps gives 3, 2 steps gives 6, 1 step gives 9.
            double currentX = this.posX + (this.targetX - this.posX) / this.interpolationSteps;
            double currentY = this.posY + (this.targetY - this.posY) / this.interpolationSteps;
            double currentZ = this.posZ + (this.targetZ - this.posZ) / this.interpolationSteps;
            double targetDeltaYaw = this.targetYaw - this.rotationYaw;
            // Wraps the yaw gap into [-180, 180) so the turn takes the short way: current -170 and
            // target 170 give 340, which becomes -20.
            while (targetDeltaYaw < -180.0) {
                targetDeltaYaw += 360.0;
            }
            while (targetDeltaYaw >= 180.0) {
                targetDeltaYaw -= 360.0;
            }
            this.rotationYaw = (float) (this.rotationYaw + targetDeltaYaw / this.interpolationSteps);
            this.rotationPitch = (float) (this.rotationPitch + (this.targetPitch - this.rotationPitch) / this.interpolationSteps);
            this.interpolationSteps--;
            this.setPosition(currentX, currentY, currentZ);
            this.setRotation(this.rotationYaw, this.rotationPitch);
        }
        this.prevDistanceWalked = this.distanceWalked;
        // Horizontal speed is capped at 0.1 and zeroed off the ground or without move speed. f18
        // tilts with vertical motion and is zeroed on the ground. Both are then eased toward, by
        // 40% and 80% per tick.
        float f11 = MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionZ * this.motionZ);
        float f18 = (float) Math.atan(-this.motionY * 0.2F) * 15.0F;
        if (f11 > 0.1F) {
            f11 = 0.1F;
        }
        if (!this.onGround || this.getAIMoveSpeed() <= 0.0F) {
            f11 = 0.0F;
        }
        if (this.onGround || this.getAIMoveSpeed() <= 0.0F) {
            f18 = 0.0F;
        }
        this.distanceWalked += (f11 - this.distanceWalked) * 0.4F;
        this.limbSwing += (f18 - this.limbSwing) * 0.8F;
    }

    @Override
    public final float getShadowSize() {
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
    public final void resetYOffset() {
        this.yOffset = 0.0F;
    }

    @Override
    public final void onUpdate() {
        // Reset before super.onUpdate so the parent update runs with no walk amount.
        this.walkAmount = 0.0F;
        super.onUpdate();
        this.prevLimbSwingAmount = this.limbSwingAmount;
        double d1 = this.posX - this.prevPosX;
        double d3 = this.posZ - this.prevPosZ;
        // Speed is scaled by 4 and capped at 1, so a move of 0.25 blocks per tick already gives
        // full swing. limbSwingAmount then closes 40% of the gap each tick.
        float f3 = MathHelper.sqrtDouble(d1 * d1 + d3 * d3) * 4.0F;
        if (f3 > 1.0F) {
            f3 = 1.0F;
        }
        this.limbSwingAmount += (f3 - this.limbSwingAmount) * 0.4F;
        this.limbSwing += this.limbSwingAmount;
        // mounted records that item use was started here, so setOpenContainer and stopItemUse each run
        // once per change of flag 4.
        if (!this.mounted && this.getFlag(4) && this.inventory2.mainSlots[this.inventory2.currentSlot] != null) {
            ItemStack itemstack = this.inventory2.mainSlots[this.inventory2.currentSlot];
            this.setOpenContainer(this.inventory2.mainSlots[this.inventory2.currentSlot], itemstack.item.getNone());
            this.mounted = true;
        } else if (this.mounted && !this.getFlag(4)) {
            this.stopItemUse();
            this.mounted = false;
        }
    }

    @Override
    public final void setInventorySlot(int slot, ItemStack itemstack) {
        // Slot 0 is the held item in the current hotbar slot. Slots 1 and up map to
        // armorSlots[slot - 1], so slot 1 is armor index 0.
        if (slot == 0) {
            this.inventory2.mainSlots[this.inventory2.currentSlot] = itemstack;
        } else {
            this.inventory2.armorSlots[slot - 1] = itemstack;
        }
    }

    @Override
    public final void setPositionAndRotationDirect(double x, double y, double z, float yaw, float pitch, int delta) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.targetYaw = yaw;
        this.targetPitch = pitch;
        // The delta argument is ignored; every update restarts a three-tick approach from wherever
        // the entity is now.
        this.interpolationSteps = 3;
    }

    @Override
    public final void sendMessage(FluentNodeList nodeList) {
        // Messages go to the local chat GUI with id 0.
        DisplayWindow.getInstance().dispatcher.chatGui.printMessageWithId(nodeList, 0);
    }

    @Override
    public final BlockPosition3 getBlockPosition() {
        // Adding 0.5 before flooring rounds to the nearest block: 2.6 gives floor(3.1) = 3, and
        // -0.4 gives floor(0.1) = 0.
        return new BlockPosition3(MathHelper.floorDouble(this.posX + 0.5), MathHelper.floorDouble(this.posY + 0.5), MathHelper.floorDouble(this.posZ + 0.5));
    }
}
