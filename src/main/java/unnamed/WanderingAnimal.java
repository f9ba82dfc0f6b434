/*
 * Small ground mob driven by a prioritised AI task list. It slows its own fall, ignores fall
 * damage and drops an egg on the server at random intervals. aiStep advances the wing animation
 * values each tick and keeps the previous values alongside them. isBaby is saved to NBT under one
 * string key. Together with riddenBy, it decides despawning, the experience reward and whether
 * eggs are laid.
 */
package unnamed;

public class WanderingAnimal extends MergingSlime {
    private float flapStrength = 1f;
    private LookHelper lookHelper;
    public boolean isBaby;
    private CacheEntry navigator2;
    private int layEggTimer;
    public float prevWingRotation;
    public float prevWingFlap;
    public float wingRotation;
    public float wingFlap;

    @Override
    public final boolean isAIEnabled() {
        return true;
    }

    @Override
    public final boolean canDespawn() {
        WanderingAnimal wanderingAnimal = this;
        // Despawns only when isBaby is set and nothing is riding it.
        if (wanderingAnimal.isBaby && wanderingAnimal.riddenBy == null) {
            return true;
        }
        return false;
    }

    @Override
    public final void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
        // Uses the same key as writeEntityToNBT, so the flag survives a save and load.
        isBaby = tag.getBoolean(StringTable.strings[743]);
    }

    public WanderingAnimal(AbstractWorld world) {
        super(world);
        setSize(0.3f, 0.7f);
        // nextInt(6000) gives 0 to 5999, so the first egg comes after 6000 to 11999 ticks.
        this.layEggTimer = this.rand.nextInt(6000) + 6000;
        tasks.addTask(0, new ChanceTrigger(this));
        tasks.addTask(1, new MoveGoal(this, 1.4));
        tasks.addTask(2, new ParticleBurstTask(this, 1.0));
        tasks.addTask(3, new ApproachTargetTask(this, 1.0, DropTypes.wheatSeeds, false));
        tasks.addTask(4, new ApproachTargetGoal(this, 1.1));
        tasks.addTask(5, new EntityAiWanderToRandomSpot(this, 1.0));
        tasks.addTask(6, new TargetSeekingTask(this, AbstractCombatEntity.class, 6.0f));
        tasks.addTask(7, new SparkParticle(this));
    }

    @Override
    public final String getHurtSound() {
        return StringTable.strings[741];
    }

    @Override
    public final void playStepSound(int x, int y, int z, Block3 block) {
        playSound(StringTable.strings[742], 0.15f, 1.0f);
    }

    @Override
    public final void updateRiddenPosition() {
        super.updateRiddenPosition();
        // Converts the body yaw from degrees to radians for the sine and cosine table lookups.
        final float f = MathHelper.sinTable(renderYawOffset * 3.1415927f / 180.0f);
        final float f2 = MathHelper.cosTable(renderYawOffset * 3.1415927f / 180.0f);
        float f3 = 0.1f;
        // The rider goes 0.1 along the facing direction, with x using sine and z using minus
        // cosine, and half the body height plus its eye height up; at yaw 0 it sits at posZ minus
        // 0.1.
        riddenBy.setPosition(posX + f3 * f, posY + this.height * 0.5f + riddenBy.getEyeHeight() + 0.0, posZ - f3 * f2);
        if (riddenBy instanceof LivingEntity) {
            ((LivingEntity) riddenBy).renderYawOffset = renderYawOffset;
        }
    }

    @Override
    public final void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
        tag.setBoolean(StringTable.strings[743], isBaby);
    }

    @Override
    public final AbstractTimedEntity wrap(AbstractTimedEntity mate) {
        // The mate is ignored, and the offspring is a fresh instance in the same world.
        return new WanderingAnimal(world);
    }

    @Override
    public final Item getDropItem() {
        return Items.feather;
    }

    @Override
    public final int getExperiencePoints(AbstractCombatEntity player) {
        if (!this.isBaby) return super.getExperiencePoints(player);
        return 10;
    }

    @Override
    public final void dropFewItems(boolean recentlyHit, int looting) {
        // Feathers come to 0 to 2 plus 0 to looting, so looting 2 yields 0 to 4. Looting must not
        // be negative, because nextInt needs a positive bound.
        for (int amt = this.rand.nextInt(3) + this.rand.nextInt(looting + 1), i = 0; i < amt; ++i) {
            this.dropItem(Items.feather, 1, 0.0F);
        }
        // Burning drops the cooked variant
        if (this.isBurning()) {
            this.dropItem(Items.cookedMeat, 1, 0.0F);
        }
        else {
            dropItem(Items.rawMeat, 1, 0.0F);
        }
    }

    @Override
    public final void aiStep() {
        super.aiStep();
        prevWingRotation = wingRotation;
        prevWingFlap = wingFlap;
        // The cast gives -1 or 4, so each tick adds -0.3 on the ground or 1.2 in the air; the
        // clamps below keep the value in 0 to 1.
        wingFlap += (int) (onGround ? -1 : 4) * 0.3;
        if (wingFlap < 0f) wingFlap = 0f;
        if (wingFlap > 1f) wingFlap = 1f;
        // An airborne tick lifts flapStrength back to 1 before the decay, so in flight it settles
        // at 0.9.
        if (!onGround && flapStrength < 1.0f) {
            flapStrength = 1.0f;
        }
        // On the ground it decays by 10 percent per tick, e.g. 1 then 0.9 then 0.81.
        flapStrength *= 0.9;
        // Slow the fall while airborne
        if (!world.isRemote && motionY < 0.0) {
            // For example, a downward speed of -0.5 becomes -0.3.
            motionY *= 0.6;
        }
        // Rotation grows by twice the decayed strength, which is 1.8 per airborne tick.
        wingRotation += flapStrength * 2.0f;
        // Periodically lay an egg on the server side
        if (!this.world.isRemote && !isChild() && !this.isBaby && --this.layEggTimer <= 0) {
            // The pitch is 1.0 plus a random spread strictly between -0.2 and 0.2.
            this.playSound(StringTable.strings[739], 1.0f, (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2f + 1.0f);
            this.dropItem(Items.egg, 1, 0.0f);
            // Resets the countdown to the same 6000 to 11999 range used by the constructor.
            this.layEggTimer = this.rand.nextInt(6000) + 6000;
        }
    }

    @Override
    public final void registerGoals() {
        // Runs the superclass first, so these base values replace any it set.
        super.registerGoals();
        getAttribute(AttributeSerializer.maxHealth).setBaseValue(4.0);
        getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.25);
    }

    @Override
    public final String getAmbientSound() {
        return StringTable.strings[740];
    }

    @Override
    public final boolean isEligibleTarget(ItemStack stack) {
        // A null stack is rejected; only items that are ItemEffectEmitter instances qualify.
        if (stack != null && stack.item instanceof ItemEffectEmitter) return true;
        return false;
    }

    /**
     * The empty body means a fall has no effect, whatever the distance.
     */
    @Override
    public final void fall(float distance) {}

    @Override
    public final String getDeathSound() {
        // Uses the same key as getHurtSound, so hurting and dying play the same sound.
        return StringTable.strings[741];
    }
}
