/*
 * A rocket entity that climbs with growing speed, turns to face its velocity, and, once its age
 * passes a randomly drawn lifetime, has the server send status 17 and remove it. Clients react to
 * that status by spawning particles built from the item's sub-compound. The constructor that takes
 * an item stores the stack in data-watcher slot 8, which entityInit registers, and derives the
 * lifetime from a byte in that stack's tag. writeEntityToNBT and readEntityFromNBT save and
 * restore the age, the lifetime and the stack, so a reloaded rocket keeps its remaining time.
 * ageTicks counts updates and drives the launch sound, the trail and the expiry.
 */
package unnamed;

public class FireworkRocketEntity extends Entity {
    private ColorOrdinalMap ownerTracker;
    /**
     * Tick count after which the server ends the rocket; drawn in the item constructor or restored
     * from NBT.
     */
    private int despawnAge;
    /**
     * Number of onUpdate calls so far; it is zero only on the first update, which plays the launch
     * sound.
     */
    private int ageTicks;

    @Override
    public final float getBrightness(float partialTicks) {
        return super.getBrightness(partialTicks);
    }

    public FireworkRocketEntity(AbstractWorld world, double x, double y, double z, ItemStack stack) {
        super(world);
        this.ageTicks = 0;
        this.setSize(0.25F, 0.25F);
        this.setPosition(x, y, z);
        this.fallDistance = 0.0F;
        // Stays 1 when the stack is null, has no tag, or lacks the sub-compound.
        int lifeFactor = 1;
        if (stack != null && stack.hasTagCompound()) {
            this.dataWatcher.updateObject(8, stack);
            NBTTagCompound stackTag;
            NBTTagCompound subTag;
            if ((subTag = (stackTag = stack.tagCompound).getCompound(StringTable.entries[783])) != null) {
                // The stored byte plus one, so a byte of 2 gives a factor of 3.
                lifeFactor = 1 + subTag.getByte(StringTable.entries[784]);
            }
        }

        this.motionX = this.rand.nextGaussian() * 0.001D;
        this.motionZ = this.rand.nextGaussian() * 0.001D;
        this.motionY = 0.05D;
        // With a factor of 2 this is 20 plus 0–5 plus 0–6, so between 20 and 31 ticks.
        this.despawnAge = lifeFactor * 10 + this.rand.nextInt(6) + this.rand.nextInt(7);
    }

    @Override
    public final float getEyeHeight() {
        return 0.0F;
    }

    @Override
    public final void entityInit() {
        // Registers slot 8 so the item stack can be stored there and read back in
        // handleStatusUpdate and writeEntityToNBT.
        this.dataWatcher.addMarker(8, 5);
    }

    @Override
    public final void setVelocity(double x, double y, double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
        // Rotation is set here only when both previous angles are zero, so a new rocket snaps to
        // its first heading while later calls from onUpdate leave the smoothed angles alone.
        if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
            float horizontal = MathHelper.sqrtDouble(x * x + z * z);
            this.prevRotationYaw = this.rotationYaw = (float)(Math.atan2(x, z) * 180.0D / Math.PI);
            this.prevRotationPitch = this.rotationPitch = (float)(Math.atan2(y, horizontal) * 180.0D / Math.PI);
        }

    }

    public FireworkRocketEntity(AbstractWorld world) {
        super(world);
        this.setSize(0.25F, 0.25F);
    }

    @Override
    public final boolean canAttackWithItem() {
        return false;
    }

    @Override
    public final void handleStatusUpdate(byte status) {
        // 17 is the byte onUpdate sends on expiry, and only the remote side spawns the particles.
        if (status == 17 && this.world.isRemote) {
            ItemStack stack = this.dataWatcher.getItem(8);
            NBTTagCompound subTag = null;
            if (stack != null && stack.hasTagCompound()) {
                subTag = stack.tagCompound.getCompound(StringTable.entries[783]);
            }

            // subTag stays null when the watched stack is missing or has no tag.
            this.world.addParticle(this.posX, this.posY, this.posZ, this.motionX, this.motionY, this.motionZ, subTag);
        }

        super.handleStatusUpdate(status);
    }

    @Override
    public final int getBrightnessForRender(float partialTicks) {
        return super.getBrightnessForRender(partialTicks);
    }

    @Override
    public final void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        super.onUpdate();
        // Horizontal speed grows by 15% per tick and vertical speed by 0.04, so motionY goes 0.05,
        // 0.09, 0.13.
        this.motionX *= 1.15D;
        this.motionZ *= 1.15D;
        this.motionY += 0.04D;
        this.setVelocity(this.motionX, this.motionY, this.motionZ);
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        float horizontal = MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float)(Math.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);

        // These loops shift the previous angles by whole turns until the difference lies in [-180,
        // 180), so the blend below turns the short way. For example, a yaw of 170 against a
        // previous yaw of -170 is a difference of 340, so the previous yaw becomes 190 and the
        // difference becomes -20.
        for(this.rotationPitch = (float)(Math.atan2(this.motionY, horizontal) * 180.0D / Math.PI); this.rotationPitch - this.prevRotationPitch < -180.0F; this.prevRotationPitch -= 360.0F) {
        }

        while(this.rotationPitch - this.prevRotationPitch >= 180.0F) {
            this.prevRotationPitch += 360.0F;
        }

        while(this.rotationYaw - this.prevRotationYaw < -180.0F) {
            this.prevRotationYaw -= 360.0F;
        }

        while(this.rotationYaw - this.prevRotationYaw >= 180.0F) {
            this.prevRotationYaw += 360.0F;
        }

        // Each angle moves a fifth of the way from its previous value toward the new heading.
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
        if (this.ageTicks == 0) {
            this.world.playSoundAt(this, StringTable.entries[785], 3.0F, 1.0F);
        }

        ++this.ageTicks;
        if (this.world.isRemote && this.ageTicks % 2 < 2) {
            this.world.spawnParticle(ClientStrings.stringTable[940], this.posX, this.posY - 0.3D, this.posZ, this.rand.nextGaussian() * 0.05D, -this.motionY * 0.5D, this.rand.nextGaussian() * 0.05D);
        }

        // Expiry is decided only on the server, and the byte sent matches the status that
        // handleStatusUpdate checks for.
        if (!this.world.isRemote && this.ageTicks > this.despawnAge) {
            this.world.setEntityState(this, (byte)17);
            this.setDead();
        }

    }

    @Override
    public final boolean isInRangeToRenderDist(double distanceSq) {
        // 4096 is 64 squared, so the rocket renders within a distance of 64.
        if (distanceSq < 4096.0D) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void writeEntityToNBT(NBTTagCompound compound) {
        // Saving both age and lifetime lets a reloaded rocket expire at the same point.
        compound.setInteger(StringTable.entries[786], this.ageTicks);
        compound.setInteger(StringTable.entries[787], this.despawnAge);
        ItemStack stack;
        if ((stack = this.dataWatcher.getItem(8)) != null) {
            NBTTagCompound stackTag = new NBTTagCompound();
            stack.saveToNbt(stackTag);
            compound.put(StringTable.entries[788], stackTag);
        }

    }

    @Override
    public final void readEntityFromNBT(NBTTagCompound compound) {
        this.ageTicks = compound.getInt(StringTable.entries[786]);
        this.despawnAge = compound.getInt(StringTable.entries[787]);
        NBTTagCompound stackTag;
        ItemStack stack;
        // Slot 8 keeps its current content when either the compound or the loaded stack is null.
        if ((stackTag = compound.getCompound(StringTable.entries[788])) != null) {
            if ((stack = ItemStack.loadFromNbt(stackTag)) != null) {
                this.dataWatcher.updateObject(8, stack);
            }
        }

    }
}
