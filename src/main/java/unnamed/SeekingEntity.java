/*
 * Runs a flying three-headed boss: a centre head and two side heads, each with its own target,
 * moving, aiming, firing and breaking blocks. Data-watcher slots 17 to 19 hold the entity ids
 * targeted by the centre head and the two side heads, and slot 20 holds a countdown timer. aiStep
 * runs every tick for steering, head rotation and particles. updateAITasks either counts the timer
 * down to an explosion while healing, or runs the side heads' retargeting and firing, copies the
 * attack target into slot 17 and breaks surrounding blocks after a hit. Shots start from head
 * positions given by the orbit helpers, and onRenderTick fires the centre head.
 */
package unnamed;

import java.util.List;

public class SeekingEntity extends AbstractCreature implements RenderListener, Boss {

    /**
     * Shared by the nearest-target task and the side heads' candidate search, so both use the same
     * filter.
     */
    private static EntitySelector targetPredicate = new FilterPredicate();
    private BlockPatchGenerator patchGenerator;
    private Settings settings;
    private AgingParticle goalSelector;
    private ProximityBehavior proximityBehavior;
    private PathPair pathHelper;
    private FunctionNode functionNode;
    /**
     * Set to 20 on a hit when it is not already running and decremented in updateAITasks. The tick
     * it reaches 0 may trigger block breaking.
     */
    private int invulnerableTime;

    /**
     * Index i holds the current angles of side head i+1. Both arrays are refreshed in aiStep.
     */
    public float[] yawAngles;
    public float[] pitchAngles = new float[2];
    /**
     * Copies of yawAngles and pitchAngles taken at the start of each aiStep, before the new angles
     * are computed.
     */
    private float[] prevYawAngles;
    private float[] prevPitchAngles;
    /**
     * Tick count at which side head i+1 next acts in updateAITasks.
     */
    private int[] retargetTimers;
    /**
     * Counts side-head turns without a real shot. Hits add 3. Once it passes 15 on normal or hard
     * difficulty, the head fires a random shot.
     */
    private int[] stuckCounters;

    public SeekingEntity(AbstractWorld world) {
        super(world);

        setHealth(getMaxHealth());

        // Length 2 matches the loops in aiStep and updateAITasks, which hard-code two side heads.
        yawAngles = new float[2];
        prevYawAngles = new float[2];
        prevPitchAngles = new float[2];
        retargetTimers = new int[2];
        stuckCounters = new int[2];

        setSize(0.9F, 4.0F);
        this.isImmuneToFire = true;
        this.navigator.canSwim = true;

        // AI tasks
        tasks.addTask(0, new ChanceTrigger(this));
        tasks.addTask(2, new BackoffScheduler(this, 1.0D, 40, 20.0F));
        tasks.addTask(5, new EntityAiWanderToRandomSpot(this, 1.0D));
        tasks.addTask(6, new TargetSeekingTask(this, AbstractCombatEntity.class, 8.0F));
        tasks.addTask(7, new SparkParticle(this));
        // The target tasks set the attack target that updateAITasks copies into watched slot 17.
        targetTasks.addTask(1, new NodeExpander(this, false));
        targetTasks.addTask(2, new FindNearestTargetTask(this,
                CreatureEntity2.class, 0, false, false, targetPredicate));

        this.experienceValue = 50;
    }

    @Override
    public final boolean isAIEnabled() {
        return true;
    }

    /**
     * i is 0 for the centre head and 1 or 2 for a side head, mapping to slots 17 to 19 registered
     * in entityInit.
     */
    private int getWatchedInt(int i) {
        return this.dataWatcher.getInt(17 + i);
    }

    // Moves currentReading toward targetReading by at most maxChange degrees, the shortest way round.
    private static float clampRotation(float currentReading, float targetReading, float maxChange) {
        // Wrapping gives the shortest signed difference. For example, current 170 and target -170
        // give -340, wrapped to 20. With maxChange 10 the result is 180.
        float delta;
        delta = MathHelper.wrapDegreesFloat(targetReading - currentReading);

        if (delta > maxChange) {
            delta = maxChange;
        }

        if (delta < -maxChange) {
            delta = -maxChange;
        }
        return currentReading + delta;
    }

    /**
     * Index 0 is the centre head. Index n > 0 sits 1.3 blocks out at renderYawOffset + 180*(n-1)
     * degrees, converted to radians, so 1 and 2 are on opposite sides and 3 lands where 1 is.
     */
    private double getOrbitX(int orbIndex) {
        if (orbIndex <= 0) {
            return posZ;
        } else {
            float angle;
            // Example: renderYawOffset 90 and index 1 give an angle of pi/2, a sine of 1 and posZ
            // + 1.3. Index 2 gives 3pi/2 and posZ - 1.3.
            float f = MathHelper.sinTable((angle = ((renderYawOffset + 180 * (orbIndex - 1)) / 180F) * 3.1415927F));
            return (posZ + f * 1.3D);
        }
    }

    /**
     * Returns an X coordinate, while getOrbitX returns a Z coordinate. Callers therefore pass
     * getOrbitY as x and getOrbitX as z.
     */
    private double getOrbitY(int orbIndex) {
        if (orbIndex <= 0) {
            return posX;
        } else {
            float angle;
            float f = MathHelper.cosTable((angle = ((renderYawOffset + 180 * (orbIndex - 1)) / 180F) * 3.1415927F));
            return (posX + f * 1.3D);
        }
    }

    /**
     * The centre head sits 3 blocks above posY and the side heads 2.2 blocks above it.
     */
    private double getOrbitBaseY(int orbIndex) {
        if (orbIndex <= 0) {
            return posY + 3D;
        } else {
            return posY + 2.2D;
        }
    }

    @Override
    public final EntityType getCreatureAttribute() {
        return EntityType.CREATURE;
    }

    @Override
    public final void dropFewItems(boolean recentlyHit, int looting) {
        Item drop = Items.bossDrop;
        // The drop happens on both sides. The stat below is awarded only on the server.
        dropItem(drop, 1, 0.0F);
        if (!this.world.isRemote) {
            Class c = AbstractCombatEntity.class;
            // Every AbstractCombatEntity within 50 blocks horizontally and 100 vertically of the
            // body gets the stat once.
            BoundingBox2 box = boundingBox.inflate(50.0D, 100.0D, 50.0D);
            AbstractWorld world = this.world;
            for (AbstractCombatEntity player : (List<AbstractCombatEntity>) world.getEntitiesOfClassInBox(c, box,
                    (EntitySelector) null)) {
                AtlasSprite stat = ItemRegistry.undecimalEntry;
                player.addStat(stat, 1);
            }
        }
    }

    @Override
    public final int getArmorTotal() {
        return 4;
    }

    private void fireAtEntity(int index, LivingEntity target) {
        // Aims at half the target's eye height. Only the centre head (index 0) has a 1 in 1000
        // chance of a moving projectile.
        fireProjectile(index, target.posX, target.posY +
                (target.getEyeHeight() * 0.5D), target.posZ,
                index == 0 && rand.nextFloat() < 0.001F);
    }

    private void fireProjectile(int orbIndex, double x, double y, double z,
                                boolean isMoving) {
        world.playWorldEvent(null, 1014, (int) posX,
                (int) posY, (int) posZ, 0);
        double orbitY = getOrbitY(orbIndex);
        double orbitBaseY = getOrbitBaseY(orbIndex);
        double orbitX = getOrbitX(orbIndex);
        // The velocity is the vector from the head origin to the aim point, with x from getOrbitY
        // and z from getOrbitX.
        ThrownEntity projectileEntity =
                new ThrownEntity(world, this,
                x - orbitY,
                y - orbitBaseY,
                z - orbitX);
        if (isMoving) {
            projectileEntity.setMoving(true);
        }
        // The position is set after construction, so the projectile starts at the head whatever
        // the constructor placed it at.
        projectileEntity.posY = orbitBaseY;
        projectileEntity.posX = orbitY;
        projectileEntity.posZ = orbitX;
        world.addEntity(projectileEntity);
    }

    private void setAttackTimer(int timer) {
        this.dataWatcher.updateObject(20, timer);
    }

    @Override
    public final void mountEntity(Entity entity) {
        // Clearing ridingEntity instead of mounting means the entity never rides anything.
        this.ridingEntity = null;
    }

    public final int getAttackTimer() {
        return this.dataWatcher.getInt(20);
    }

    @Override
    public final boolean attackEntityFrom(DamageSource source, float amount) {
        // Checks run in order, and any rejection returns false before the counters below change.
        if (this.invulnerable) {
            return false;
        } else if (source == DamageSource.JNDI_VALUE) {
            return false;
        }

        // The entity takes no damage at all while the countdown timer runs.
        if (getAttackTimer() > 0) {
            return false;
        }

        // At half health or below, damage whose getChildren value is an ArrowEntity is ignored.
        if (isCalm() && (source).getChildren() instanceof ArrowEntity) {
            return false;
        }

        // Ignores damage from a living parent that is not an AbstractCombatEntity and whose
        // attribute is CREATURE, which includes other entities of this kind.
        if (((source.getParent() != null &&
                !(source.getParent() instanceof AbstractCombatEntity))) &&
                ((source.getParent() instanceof LivingEntity)) && ((LivingEntity) (source.getParent())).getCreatureAttribute() == EntityType.CREATURE) {
            return false;
        }

        // Only starts the countdown when none is running, so repeated hits do not extend it.
        if (this.invulnerableTime <= 0) {
            this.invulnerableTime = 20;
        }

        // Each accepted hit adds 3 to both counters, bringing the random volleys in updateAITasks
        // sooner.
        for (int j = 0; j < this.stuckCounters.length; ++j) {
            this.stuckCounters[j] = this.stuckCounters[j] + 3;
        }

        return super.attackEntityFrom(source, amount);
    }

    @Override
    public final void entityInit() {
        super.entityInit();
        // Slots must be registered here before getWatchedInt, setWatchedInt or the timer accessors
        // use them.
        this.dataWatcher.addObject(17, 0);
        this.dataWatcher.addObject(18, 0);
        this.dataWatcher.addObject(19, 0);
        this.dataWatcher.addObject(20, 0);
    }

    private void setWatchedInt(int i, int j) {
        this.dataWatcher.updateObject(i + 17, j);
    }

    @Override
    public final void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
        // Only the timer is stored, so the target slots start again at 0 after loading.
        setAttackTimer(tag.getInt(StringTable.stringTable[354]));
    }

    @Override
    public final void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
        tag.setInteger(StringTable.stringTable[354], this.getAttackTimer());
    }

    public final void resetState() {
        // Starts a 220-tick countdown at a third of max health. During it, updateAITasks heals 10
        // every 10 ticks, which is 22 heals over the full countdown.
        this.setAttackTimer(220);
        this.setHealth(this.getMaxHealth() / 3.0F);
    }

    public final boolean isCalm() {
        // With the max health of 300 set in registerGoals, this is true at 150 health or less.
        if (this.getHealth() <= this.getMaxHealth() / 2.0F) {
            return true;
        }
        return false;
    }

    @Override
    public final void aiStep() {
        this.motionY *= 0.6000000238418579D;
        // Move toward the entity whose id is watched at index 17
        Entity iii;
        // Steering runs on the server only and needs a non-zero centre target that still exists.
        if (!this.world.isRemote && this.getWatchedInt(0) > 0 && (iii = this.world.getEntityById(this.getWatchedInt(0))) != null) {
            // While above half health, the entity keeps climbing until it is 5 blocks above the
            // target. Once calm, it climbs only until it is level with the target.
            if (this.posY < iii.posY || (!this.isCalm() && this.posY < iii.posY + 5.0D)) {
                if (this.motionY < 0.0D) {
                    this.motionY = 0.0D;
                }

                // Blends motionY 60% of the way toward 0.5 each tick. For example, 0 becomes 0.3,
                // then 0.42.
                this.motionY += (0.5D - this.motionY) * 0.6000000238418579D;
            }

            double dx = iii.posX - this.posX;
            double dz = iii.posZ - this.posZ;
            double distSq;
            // 9 is 3 squared, so the entity steers horizontally only when more than 3 blocks away,
            // blending toward a speed of 0.5 along the direction.
            if ((distSq = dx * dx + dz * dz) > 9.0D) {
                double dist = (double) MathHelper.sqrtDouble(distSq);
                this.motionX += (dx / dist * 0.5D - this.motionX) * 0.6000000238418579D;
                this.motionZ += (dz / dist * 0.5D - this.motionZ) * 0.6000000238418579D;
            }
        }

        // 0.05 is a squared speed, roughly 0.22 blocks per tick.
        if (this.motionX * this.motionX + this.motionZ * this.motionZ > 0.05000000074505806D) {
            // Face the direction of horizontal movement
            this.bodyYaw = (float) Math.atan2(this.motionZ, this.motionX) * 57.295776F - 90.0F;
        }

        super.aiStep();

        int i;
        for (i = 0; i < 2; ++i) {
            this.prevYawAngles[i] = this.yawAngles[i];
            this.prevPitchAngles[i] = this.pitchAngles[i];
        }

        // Turn each side head toward its watched target
        for (i = 0; i < 2; ++i) {
            int targetId;
            Entity headTarget = null;
            // Side head i reads slot i+1, that is slot 18 or 19.
            if ((targetId = this.getWatchedInt(i + 1)) > 0) {
                headTarget = this.world.getEntityById(targetId);
            }
            if (headTarget != null) {
                double headX = this.getOrbitY(i + 1);//xpos
                double headY = this.getOrbitBaseY(i + 1);//ypos
                double headZ = this.getOrbitX(i + 1);//zpos
                double dx = headTarget.posX - headX;
                double dy = headTarget.posY + headTarget.getEyeHeight() - headY;
                double dz = headTarget.posZ - headZ;
                double horizontal = MathHelper.sqrtDouble(dx * dx + dz * dz);
                float yaw = (float) (Math.atan2(dz, dx) * 180.0D / 3.141592653589793D) - 90.0F;
                // Pitch is negated so that a target above the head gives a negative pitch.
                float pitch = (float) (-(Math.atan2(dy, horizontal) * 180.0D / 3.141592653589793D));
                // Pitch turns up to 40 degrees a tick and yaw up to 10. Without a target, only yaw
                // drifts back toward renderYawOffset.
                this.pitchAngles[i] = clampRotation(this.pitchAngles[i], pitch, 40.0F);
                this.yawAngles[i] = clampRotation(this.yawAngles[i], yaw, 10.0F);
            } else {
                this.yawAngles[i] = clampRotation(this.yawAngles[i], this.renderYawOffset, 10.0F);
            }
        }

        boolean calm = this.isCalm();

        for (i = 0; i < 3; ++i) {
            double headX = this.getOrbitY(i);
            double headY = this.getOrbitBaseY(i);
            double headZ = this.getOrbitX(i);
            // Particles around each head
            double spread = 0.30000001192092896D;
            // Every tick, each of the three heads gets one particle with a Gaussian spread of 0.3.
            this.world.spawnParticle(StringTable2.stringTable[989], headX + this.rand.nextGaussian() * spread, headY + this.rand.nextGaussian() * spread, headZ + this.rand.nextGaussian() * spread, 0.0D, 0.0D, 0.0D);
            // When calm, each head adds a second particle on about one tick in four.
            if (calm && this.world.rand.nextInt(4) == 0) {
                this.world.spawnParticle(ClientStrings.stringTable[945], headX + this.rand.nextGaussian() * spread, headY + this.rand.nextGaussian() * spread, headZ + this.rand.nextGaussian() * spread, 0.699999988079071D, 0.699999988079071D, 0.5D);
            }
        }

        // PhysicsParticle effect while the timer counts down to the explosion
        if (this.getAttackTimer() > 0) {
            for (i = 0; i < 3; ++i) {
                this.world.spawnParticle(ClientStrings.stringTable[945], this.posX + this.rand.nextGaussian(), this.posY + this.rand.nextFloat() * 3.3F, this.posZ + this.rand.nextGaussian(), 0.699999988079071D, 0.699999988079071D, 0.8999999761581421D);
            }
        }
    }

    @Override
    public final void updateAITasks() {
        // While the timer runs, super.updateAITasks and the heads' firing are skipped.
        if (this.getAttackTimer() > 0) {
            int i;
            // Decrement the timer; explode when it runs out
            if ((i = this.getAttackTimer() - 1) <= 0) {
                AbstractWorld world;
                // The explosion's last argument comes from the same world flag that gates block
                // breaking below.
                this.world.newExplosion(this, this.posX, this.posY + this.getEyeHeight(), this.posZ, 7.0F, false, (world = this.world).worldInfo.getExtras().isFlagSet(StringTable2.stringTable[85]));
                this.world.drawScaledAll(1013, (int) this.posX, (int) this.posY, (int) this.posZ, 0);
            }
            this.setAttackTimer(i);

            // Heals 10 every 10 ticks during the countdown.
            if (this.ticksExisted % 10 == 0) {
                this.heal(10.0F);
            }
        } else {
            super.updateAITasks();

            label:
            for (int i = 1; i < 3; ++i) {
                int value;
                if (this.ticksExisted >= this.retargetTimers[i - 1]) {
                    // The next turn comes 10 to 19 ticks later unless a shot resets the timer.
                    this.retargetTimers[i - 1] = this.ticksExisted + 10 + this.rand.nextInt(10);
                    if (this.world.difficulty == Difficulty.NORMAL || this.world.difficulty == Difficulty.HARD) {
                        // Post-increment compares the old value. Starting from 0, the shot comes
                        // on the 17th turn, when the counter read is 16.
                        value = this.stuckCounters[i - 1]++;
                        if (value > 15) {
                            // Fires a moving projectile from orbit i+1 at a random point within 10
                            // blocks horizontally and 5 vertically of the body.
                            this.fireProjectile(i + 1, MathHelper.randomDoubleRange(this.rand, this.posX - 10.0D, this.posX + 10.0D), MathHelper.randomDoubleRange(this.rand, this.posY - 5.0D, this.posY + 5.0D), MathHelper.randomDoubleRange(this.rand, this.posZ - 10.0D, this.posZ + 10.0D), true);
                            this.stuckCounters[i - 1] = 0;
                        }
                    }

                    if ((value = this.getWatchedInt(i)) <= 0) {
                        // Pick a random nearby living entity as this head's target
                        List candidates = this.world.getEntitiesOfClassInBox(LivingEntity.class, boundingBox.inflate(20.0D, 8.0D, 20.0D), targetPredicate);

                        // Up to 10 random picks. Rejected candidates are removed so they are not
                        // drawn again, and the loop also stops when the list empties.
                        for (int attempt = 0; attempt < 10 && !candidates.isEmpty(); ++attempt) {
                            LivingEntity candidate;
                            if ((candidate = (LivingEntity) candidates.get(this.rand.nextInt(candidates.size()))) != this && candidate.isEntityAlive() && this.canEntityBeSeen(candidate)) {
                                // An invulnerable AbstractCombatEntity is not chosen, and the
                                // head's turn still ends without trying another candidate.
                                if (candidate instanceof AbstractCombatEntity) {
                                    if (!((AbstractCombatEntity) candidate).abilities.invulnerable) {
                                        this.setWatchedInt(i, candidate.entityId);
                                    }
                                    continue label;
                                }

                                this.setWatchedInt(i, candidate.entityId);
                                continue label;
                            } else {
                                candidates.remove(candidate);
                            }
                        }
                    } else {
                        Entity target;
                        // 900 is 30 squared. A target that is missing, dead, further than 30
                        // blocks or out of sight is cleared, so the next turn searches again.
                        if ((target = this.world.getEntityById(value)) != null && target.isEntityAlive() && this.getDistanceSqToEntity(target) <= 900.0D && this.canEntityBeSeen(target)) {
                            this.fireAtEntity(i + 1, (LivingEntity) target);
                            // After a real shot the head waits 40 to 59 ticks, and its stuck
                            // counter starts over.
                            this.retargetTimers[i - 1] = this.ticksExisted + 40 + this.rand.nextInt(20);
                            this.stuckCounters[i - 1] = 0;
                        } else {
                            this.setWatchedInt(i, 0);
                        }
                    }
                }
            }

            // Slot 17 mirrors the attack target, which aiStep uses for steering.
            if (this.getAttackTarget() != null) {
                LivingEntity target;
                this.setWatchedInt(0, (target = this.getAttackTarget()).entityId);
            } else {
                this.setWatchedInt(0, 0);
            }

            AbstractWorld world;
            // The decrement runs only while the time is above 0. Blocks break on the tick it
            // reaches 0, and only when the world flag is set.
            if (this.invulnerableTime > 0 && --this.invulnerableTime == 0 && (world = this.world).worldInfo.getExtras().isFlagSet(StringTable2.stringTable[85])) {
                int blockY = MathHelper.floorDouble(this.posY);
                int blockX = MathHelper.floorDouble(this.posX);
                int blockZ = MathHelper.floorDouble(this.posZ);
                boolean destroyed = false;

                // Break the blocks around the entity
                for (int dx = -1; dx <= 1; ++dx) {
                    for (int dz = -1; dz <= 1; ++dz) {
                        for (int dy = 0; dy <= 3; ++dy) {
                            int x = blockX + dx;
                            int y = blockY + dy;
                            int z = blockZ + dz;
                            Block3 block = this.world.getBlockStateAt(x, y, z);
                            // Blocks with the hollowComponent material, bedrock, lava, fire and
                            // water are left in place.
                            if (block.material != Block.hollowComponent && block != Blocks.BEDROCK && block != Blocks.LAVA && block != Blocks.FIRE && block != Blocks.WATER) {
                                // destroyBlock comes first so it runs for every block even after
                                // one succeeds.
                                destroyed = this.world.destroyBlock(x, y, z, true) || destroyed;
                            }
                        }
                    }
                }

                if (destroyed) {
                    this.world.playWorldEvent(null, 1012, (int) this.posX, (int) this.posY, (int) this.posZ, 0);
                }
            }

            // Outside the countdown, heals 1 every 20 ticks.
            if (this.ticksExisted % 20 == 0) {
                this.heal(1.0F);
            }
        }
    }

    @Override
    public final void registerGoals() {
        super.registerGoals();
        this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(300.0D);
        this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.6000000238418579D);
        this.getAttribute(AttributeSerializer.followRange).setBaseValue(40.0D);
    }

    @Override
    public final float getShadowSize() {
        // With the height of 4 set in the constructor, the shadow size is 0.5.
        return this.height / 8.0F;
    }

    @Override
    public final void fall(float distance) {
    }

    @Override
    public final void despawnEntity() {
        // Resets entityAge every time this is called, keeping the age at zero.
        this.entityAge = 0;
    }

    @Override
    public final String getDeathSound() {
        return StringTable.stringTable[357];
    }

    @Override
    public final String getHurtSound() {
        return StringTable.stringTable[356];
    }

    @Override
    public final String getAmbientSound() {
        return StringTable.stringTable[355];
    }

    @Override
    public final int getBrightnessForRender(float partialTicks) {
        int lux = 240;
        // Puts 240 in both the high and low halves: (240 << 16) | 240 = 15728880.
        return lux << 16 | lux;
    }

    @Override
    public final void setInWeb() {
    }

    @Override
    public final void addPotionEffect(EffectInstance effect) {
    }

    @Override
    public final void onRenderTick(LivingEntity target, float distanceFactor) {
        // Fires the centre head at the given target. distanceFactor is not used.
        this.fireAtEntity(0, target);
    }
}
