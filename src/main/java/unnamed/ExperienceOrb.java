/*
 * Models a small pickup that carries an integer value. Each tick, onUpdate applies gravity,
 * searches for a nearby player at staggered intervals, steers toward that player's eyes, moves
 * with friction and bounce, and removes the orb after 6000 ticks. When a player touches it on the
 * server, onCollideWithPlayer passes value to that player and removes the orb. Damage lowers a
 * small health counter, and the NBT methods save and restore health, age and value. getXPSplit is
 * a static helper that rounds an amount down to one of a fixed set of sizes.
 */
package unnamed;

public class ExperienceOrb extends Entity {

    /**
     * Counts ticks lived and is compared with targetSearchTick to schedule player searches; it is
     * never saved.
     */
    public int tickCount;

    /**
     * Holds the tickCount value at which the last player search ran.
     */
    private int targetSearchTick;

    /**
     * Counts ticks lived; the orb is removed when it reaches 6000, and it persists through NBT.
     */
    private int age;

    /**
     * Holds the player the orb steers toward; it is kept across ticks and may become null after a
     * failed search.
     */
    private AbstractCombatEntity closestPlayer;

    /**
     * onUpdate counts this down by one per tick to 0, and a pickup requires it to be 0.
     */
    private int pickupDelay;

    /**
     * Amount passed to the player's onPickupItem on pickup; it is persisted as a short.
     */
    public int value;

    /**
     * Starts at 5 and is lowered by attackEntityFrom.
     */
    private int health = 5;
    
    @Override
    public final void onUpdate() {
        super.onUpdate();
        if (this.pickupDelay > 0) this.pickupDelay--;
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Applies gravity of about 0.03 per tick before any other motion change.
        this.motionY -= 0.029999999329447746D;
        AbstractWorld world;
        // When the block material at the orb's position is Block.bedComponent, the orb is thrown
        // upward at 0.2 with a random horizontal push in (-0.2, 0.2), and a sound plays.
        if ((world = this.world).getBlockStateAt(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY), MathHelper.floorDouble(this.posZ)).material == Block.bedComponent) {
            this.motionY = 0.20000000298023224D;
            this.motionX = (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F;
            this.motionZ = (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F;
            this.playSound(ClientStrings.stringTable[970], 0.4F, 2.0F + this.rand.nextFloat() * 0.4F);
        }

        // Uses the bounding box's vertical center rather than posY when pushing out of blocks.
        this.pushOutOfBlocks(this.posX, (this.boundingBox.minY + this.boundingBox.maxY) / 2.0D, this.posZ);
        double d;
        double d1;
        double d2;
        double d3;
        double d4;
        // With k = entityId % 100, a search runs once tickCount exceeds targetSearchTick +
        // 20 - k. For example, k = 5 gives a search every 16 ticks. If k is 20 or more, it
        // searches every tick.
        if (this.targetSearchTick < this.tickCount - 20 + this.entityId % 100) {
            // Keeps the current target while it is within 8 blocks (squared distance 64);
            // otherwise it searches up to 8 blocks, which may yield null.
            if (this.closestPlayer == null || this.closestPlayer.getDistanceSqToEntity(this) > 64.0D) {
                this.closestPlayer = world.getClosestPlayerToEntity(this, 8.0D);
            }
            this.targetSearchTick = this.tickCount;
        }

        if (this.closestPlayer != null) {
            // Offsets are divided by 8, so d3 is distance over 8 and d4 = 1 - d3 is positive only
            // within 8 blocks. For example, a player 4 blocks away gives d3 = 0.5 and d4 = 0.25
            // after squaring, so 0.025 is added per tick along the unit direction; closer players
            // pull harder.
            d = (this.closestPlayer.posX - this.posX) / 8.0D;
            d1 = (this.closestPlayer.posY + this.closestPlayer.getEyeHeight() - this.posY) / 8.0D;
            d2 = (this.closestPlayer.posZ - this.posZ) / 8.0D;
            d3 = Math.sqrt(d * d + d1 * d1 + d2 * d2);
            if ((d4 = 1.0D - d3) > 0.0D) {
                d4 *= d4;
                this.motionX += d / d3 * d4 * 0.1D;
                this.motionY += d1 / d3 * d4 * 0.1D;
                this.motionZ += d2 / d3 * d4 * 0.1D;
            }
        }

        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        // Horizontal friction is 0.98 in air; on the ground it is the slipperiness of the block
        // under the box times 0.98.
        d = 0.98F;
        if (this.onGround) { //grounded
            d = world.getBlockStateAt(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.boundingBox.minY) - 1, MathHelper.floorDouble(this.posZ)).slipperiness * 0.98F;
        }
        this.motionX *= d;
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= d;
        if (this.onGround) { //grounded
            // On the ground, vertical motion is reversed and scaled by 0.9, which makes the orb
            // bounce.
            this.motionY *= -0.8999999761581421D;
        }
        ++this.tickCount;
        ++this.age;
        if (this.age >= 6000) {
            this.setDead();
        }
    }

    @Override
    public final boolean canBeCollidedWith() {
        return false;
    }

    /**
     * Creates an orb with no position or initial motion, using a 0.25 box instead of the 0.5 box
     * of the positioned constructor.
     */
    public ExperienceOrb(AbstractWorld world) {
        super(world);
        this.setSize(0.25F, 0.25F);
        this.yOffset = this.height / 2.0F;
    }

    @Override
    public final boolean handleWaterMovement() {
        return this.world.moveEntity(this.boundingBox, Block.iceComponent, this);
    }

    @Override
    public final void entityInit() {
    }

    /**
     * Always returns false, even when damage applies. Health is truncated to int after the
     * subtraction, so 5 - 2.5 becomes 2, and the orb dies at 0 or below.
     */
    @Override
    public final boolean attackEntityFrom(DamageSource damagesource, float i) {
        if (this.invulnerable) {
            return false;
        }
        else {
            this.setBeenAttacked();
            this.health = (int)((float)this.health - i);
            if (this.health <= 0) {
                this.setDead();
            }

            return false;
        }
    }

    @Override
    public final void dealFireDamage(int i) {
        // Fire damage uses the same health path as any other attack.
        this.attackEntityFrom(DamageSource.CONST_NAME, (float)i);
    }

    public ExperienceOrb(AbstractWorld world, double d, double d1, double d2, int i) {
        super(world);
        this.setSize(0.5F, 0.5F);
        this.yOffset = this.height / 2.0F;
        this.setPosition(d, d1, d2);
        // Sets a random yaw and launch motion, with horizontal components in [-0.2, 0.2) and
        // vertical motion in [0, 0.4).
        this.rotationYaw = (float)(Math.random() * 360.0D);
        this.motionX = (float)(Math.random() * 0.20000000298023224D - 0.10000000149011612D) * 2.0F;
        this.motionY = (float)(Math.random() * 0.2D) * 2.0F;
        this.motionZ = (float)(Math.random() * 0.20000000298023224D - 0.10000000149011612D) * 2.0F;
        this.value = i;
    }

    @Override
    public final void readEntityFromNBT(NBTTagCompound nbttagcompound) {
        // Health is written as one byte widened to a short and masked to 0–255 on read, so only
        // its low 8 bits survive a save; age and value survive only within the short range.
        this.health = nbttagcompound.getShort(StringTable5.strings[131]) & 255;
        this.age = nbttagcompound.getShort(StringTable5.strings[132]);
        this.value = nbttagcompound.getShort(StringTable5.strings[133]);
    }

    @Override
    public final void writeEntityToNBT(NBTTagCompound nbttagcompound) {
        nbttagcompound.setShort(StringTable5.strings[131], (short)(byte)this.health);
        nbttagcompound.setShort(StringTable5.strings[132], (short)this.age);
        nbttagcompound.setShort(StringTable5.strings[133], (short)this.value);
    }

    @Override
    public final boolean canTriggerWalking() {
        return false;
    }

    @Override
    public final int getBrightnessForRender(float f) {
        // The packed brightness holds one field in the low byte and another at bit 16. The low
        // field is raised by 120 and capped at 240, so 60 becomes 180 and 200 becomes 240, while
        // the other field is kept.
        int i = super.getBrightnessForRender(f);
        int i1 = i & 255;
        int i2 = i >> 16 & 255;
        i1 += 120;
        if (i1 > 240) {
            i1 = 240;
        }

        return i1 | i2 << 16;
    }

    /**
     * Returns the largest of the fixed sizes that does not exceed i, or 1 otherwise, which also
     * covers zero and negative input; for example, 100 gives 73.
     */
    public static int getXPSplit(int i) {
        if (i >= 2477) {
            return 2477;
        }
        else if (i >= 1237) {
            return 1237;
        }
        else if (i >= 617) {
            return 617;
        }
        else if (i >= 307) {
            return 307;
        }
        else if (i >= 149) {
            return 149;
        }
        else if (i >= 73) {
            return 73;
        }
        else if (i >= 37) {
            return 37;
        }
        else if (i >= 17) {
            return 17;
        }
        else if (i >= 7) {
            return 7;
        }
        else {
            return i >= 3 ? 3 : 1;
        }
    }

    @Override
    public final void onCollideWithPlayer(AbstractCombatEntity entityplayer) {
        // Pickup runs only on the server, once pickupDelay is 0 and the player's xpCooldown is
        // 0. Setting xpCooldown to 2 stops further pickups through this check until it is 0
        // again.
        if (!this.world.isRemote && this.pickupDelay == 0 && entityplayer.xpCooldown == 0) {
            entityplayer.xpCooldown = 2;
            this.world.playSoundAt(entityplayer, StringTable5.strings[134], 0.1F, 0.5F * ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.7F + 1.8F));
            // Hands the orb to the player's inventory method, then passes value to onPickupItem
            // before removing the orb.
            entityplayer.addItemToInventory(this, 1);
            entityplayer.onPickupItem(this.value);
            this.setDead();
        }
    }
}
