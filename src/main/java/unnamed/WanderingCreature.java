/*
 * A large creature that drifts toward random nearby points, turns to face the closest entity in
 * range, charges while it can see that entity, and then fires a projectile.
 * updateEntityActionState drives all of this each tick through the chargeTicks counter, copies the
 * previous count into heading, and on the server mirrors a charging flag into watched byte 16.
 * variant is saved to and loaded from NBT, and it is copied onto each projectile as its
 * frameIndex.
 */
package unnamed;

public class WanderingCreature extends WalkingLivingEntity implements Hoverable {
    private int variant = 1;
    private int retargetTimer;
    private int wanderTimer;
    private Entity pathTarget;
    private StructurePieceRoom difficulty;
    public int heading;
    public int chargeTicks;
    private double targetX, targetY, targetZ;
    private DefaultTextComponent navigation;
    private PathFinder navigator3;
    private BlockStateHolder2 moveControl;

    public WanderingCreature(AbstractWorld world) {
        super(world);
        this.setSize(4.0f, 4.0f);
        this.persistenceRequired = true;
        this.experienceValue = 5;
    }

    @Override
    public final void entityInit() {
        super.entityInit();
        // Watched byte 16 starts at 0; updateEntityActionState sets it to 1 while chargeTicks is above 10.
        this.dataWatcher.addObject(16, (byte)0);
    }

    @Override
    public final boolean canUpdatePath() {
        // The random roll comes first, so path updates are allowed on about one call in twenty,
        // and only if super agrees and difficulty is not peaceful.
        return this.rand.nextInt(20) == 0 && super.canUpdatePath() && this.world.difficulty != Difficulty.PEACEFUL;
    }

    @Override
    public final void dropFewItems(boolean recentlyHit, int lootingLevel) {
        // Each count is a base roll plus 0 to lootingLevel, so looting 2 gives up to 3 leather and
        // up to 4 feathers.
        int firstCount = this.rand.nextInt(2) + this.rand.nextInt(lootingLevel + 1);
        for (int i = 0; i < firstCount; ++i) { this.dropItem(DropTypes.leather, 1, 0.0f); }
        int secondCount = this.rand.nextInt(3) + this.rand.nextInt(lootingLevel + 1);
        for (int i = 0; i < secondCount; ++i) { this.dropItem(DropTypes.feather, 1, 0.0f); }
    }

    @Override
    public final void writeEntityToNBT(NBTTagCompound tagCompound) {
        super.writeEntityToNBT(tagCompound);
        // Uses the same key that readEntityFromNBT checks.
        tagCompound.setInteger(StringConstants.stringTable[787], this.variant);
    }

    @Override
    public final void updateEntityActionState() {
        // The creature is only marked dead here, so the rest of this tick still runs.
        if (!this.world.isRemote && this.world.difficulty == Difficulty.PEACEFUL) {
            this.setDead();
        }
        this.despawnEntity();
        // heading keeps the charge count from before this tick changes it.
        this.heading = this.chargeTicks;
        final double dx = this.targetX - this.posX;
        final double dy = this.targetY - this.posY;
        final double dz = this.targetZ - this.posZ;
        final double distSq = dx * dx + dy * dy + dz * dz;
        // A new random target is picked when the creature is within 1 block of the current one or
        // beyond 60 blocks (3600 = 60²).
        if (distSq < 1.0 || distSq > 3600.0) {
            // Each axis offset is uniform in [-16, 16) blocks around the current position.
            this.targetX = this.posX + (this.rand.nextFloat() * 2.0f - 1.0f) * 16.0f;
            this.targetY = this.posY + (this.rand.nextFloat() * 2.0f - 1.0f) * 16.0f;
            this.targetZ = this.posZ + (this.rand.nextFloat() * 2.0f - 1.0f) * 16.0f;
        }
        // The post-decrement means a move step happens once the timer reaches zero, after which
        // 2–6 ticks are added.
        if (this.wanderTimer-- <= 0) {
            this.wanderTimer += this.rand.nextInt(5) + 2;
            double dist = MathHelper.sqrtDouble(distSq);
            double steps = dist;
            double stepX = (this.targetX - this.posX) / steps;
            double stepY = (this.targetY - this.posY) / steps;
            double stepZ = (this.targetZ - this.posZ) / steps;
            BoundingBox2 axisalignedbb = this.boundingBox.copy();
            // the course is clear only if no step along it collides with anything
            boolean clear = true;
            // Since steps equals the distance, the box advances about one block per step and is
            // tested at each whole i below dist; for example, a distance of 5.5 checks five
            // positions.
            for (int i = 1; i < steps; ++i) {
                axisalignedbb.offsetInPlace(stepX, stepY, stepZ);
                if (!this.world.getCollidingBoundingBoxes(this, axisalignedbb).isEmpty()) {
                    clear = false;
                    break;
                }
            }
            if (clear) {
                // Adds 0.1 of velocity along the unit direction toward the target.
                this.motionX += dx / dist * 0.1;
                this.motionY += dy / dist * 0.1;
                this.motionZ += dz / dist * 0.1;
            }
            else {
                // Making the target the current position forces distSq below 1 next tick, which
                // picks a new random target.
                this.targetX = this.posX;
                this.targetY = this.posY;
                this.targetZ = this.posZ;
            }
        }
        if (this.pathTarget != null && this.pathTarget.isDead) {
            this.pathTarget = null;
        }
        // retargetTimer counts down only while a target is held; a found target is kept for 20
        // ticks before the next search within 100 blocks.
        if (this.pathTarget == null || this.retargetTimer-- <= 0) {
            this.pathTarget = this.world.getClosestEntity(this, 100.0);
            if (this.pathTarget != null) {
                this.retargetTimer = 20;
            }
        }
        final double maxDistance = 64.0;
        // The squared distance is compared with 4096 (64²); a farther target is kept but handled
        // by the else branch.
        if (this.pathTarget != null && this.pathTarget.getDistanceSqToEntity(this) < maxDistance * maxDistance) {
            final double offsetX = this.pathTarget.posX - this.posX;
            // Vertical offset between the vertical centres of the target and this creature.
            final double offsetY = this.pathTarget.boundingBox.minY + this.pathTarget.height / 2.0f - (this.posY + this.height / 2.0f);
            final double offsetZ = this.pathTarget.posZ - this.posZ;
            // Yaw in degrees from atan2(x, z), negated; a target straight along +x gives -90.
            this.rotationYaw = -(float)Math.atan2(offsetX, offsetZ) * 180.0f / 3.1415927f;
            if (this.canEntityBeSeen(this.pathTarget)) {
                // Event 1007 plays at 10 charge ticks, and the shot fires at 20; the reset to -40
                // means later shots need 60 ticks of sight, while the first needs only 20.
                if (this.chargeTicks == 10) {
                    this.world.playWorldEvent(null, 1007, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
                }
                ++this.chargeTicks;
                if (this.chargeTicks == 20) {
                    this.world.playWorldEvent(null, 1008, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
                    final ItemParticle projectile = new ItemParticle(this.world, this, offsetX, offsetY, offsetZ);
                    projectile.frameIndex = this.variant;
                    final Vec3 vec3 = this.getLook(1.0f);
                    projectile.posX = this.posX + vec3.x * 4.0;
                    projectile.posY = this.posY + this.height / 2.0f + 0.5;
                    projectile.posZ = this.posZ + vec3.z * 4.0;
                    this.world.addEntity(projectile);
                    // The negative value acts as a cooldown before charging can rebuild.
                    this.chargeTicks = -40;
                }
            }
            else if (this.chargeTicks > 0) {
                // Losing sight bleeds off only positive charge, one per tick; a negative cooldown
                // stays frozen until sight returns.
                --this.chargeTicks;
            }
        }
        else {
            // With no target in range, the creature faces its direction of motion.
            this.rotationYaw = -(float)Math.atan2(this.motionX, this.motionZ) * 180.0f / 3.1415927f;
            if (this.chargeTicks > 0) {
                --this.chargeTicks;
            }
        }
        if (!this.world.isRemote) {
            final byte current = this.dataWatcher.getByte(16);
            // The flag is 1 only above 10 charge ticks, and byte 16 is rewritten only when it
            // changes.
            final byte charging = (byte)((this.chargeTicks > 10) ? 1 : 0);
            if (current != charging) {
                this.dataWatcher.updateObject(16, charging);
            }
        }
    }

    @Override
    public final boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.invulnerable) {
            return false;
        }
        // A source whose text matches literal 314 and whose parent is a combat entity deals 1000
        // damage and adds 1 to that attacker's stat. This path returns true whatever super
        // returns.
        if (StringTable3.literals[314].equals(source.text) && source.getParent() instanceof AbstractCombatEntity) {
            super.attackEntityFrom(source, 1000.0f);
            ((AbstractCombatEntity)source.getParent()).addStat(ItemRegistry.septemvigesimalEntry, 1);
            return true;
        }
        return super.attackEntityFrom(source, amount);
    }

    @Override
    public final void readEntityFromNBT(NBTTagCompound tagCompund) {
        super.readEntityFromNBT(tagCompund);
        // variant is loaded only when the key holds tag type 99; otherwise it keeps its default of
        // 1.
        if (tagCompund.hasKeyOfType(StringConstants.stringTable[787], 99)) {
            this.variant = tagCompund.getInt(StringConstants.stringTable[787]);
        }
    }

    @Override
    public final String getDeathSound() {
        return LocaleStrings.stringTable[431];
    }

    @Override
    public final String getHurtSound() {
        return LocaleStrings.stringTable[432];
    }

    @Override
    public final String getAmbientSound() {
        return LocaleStrings.stringTable[430];
    }

    @Override
    public final int getMaxSpawnedInChunk() {
        return 1;
    }

    @Override
    public final Item getDropItem() {
        return DropTypes.feather;
    }

    @Override
    public final float getSoundVolume() {
        return 10.0f;
    }

    @Override
    public final void registerGoals() {
        super.registerGoals();
        // Sets the base max health to 10 after the superclass setup has run.
        this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(10.0);
    }
}
