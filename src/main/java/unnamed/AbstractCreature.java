/*
 * Defines a melee creature that is removed in peaceful difficulty, chases the closest visible
 * combat entity within 16 blocks, and strikes it with enchantment-boosted damage, knockback and
 * fire. Its path weights favour darker blocks. The same light and difficulty checks gate whether
 * it may keep updating its path. Being hurt retargets it onto the attacker.
 */
package unnamed;

public abstract class AbstractCreature extends PathfindingCreature implements Hoverable {

    @Override
    public float getPathWeight(int x, int y, int z) {
        // Darker blocks score higher: brightness 0.1 gives 0.4, while brightness 0.8 gives -0.3.
        return 0.5F - this.world.getBlockBrightness(x, y, z);
    }

    @Override
    public Entity createPath() {
        // A target out of line of sight counts the same as none, so null is returned.
        AbstractCombatEntity closest = this.world.getClosestEntity(this, 16.0D);
        return closest != null && this.canEntityBeSeen(closest) ? closest : null;
    }

    @Override
    public boolean canUpdatePath() {
        // The peaceful check runs first, so checkSpawnRules and its random rolls are only reached
        // on other difficulties.
        return this.world.difficulty != Difficulty.PEACEFUL && this.checkSpawnRules() && super.canUpdatePath();
    }

    @Override
    public String getHurtSound() {
        return StringTable.strings[938];
    }

    @Override
    public void registerGoals() {
        super.registerGoals();
        // The attack damage attribute registered here is what attackEntityAsMob reads for its base
        // damage.
        this.getAttributeMap().registerAttribute(AttributeSerializer.attackDamage);
    }

    @Override
    public String getDeathSound() {
        return StringTable.strings[939];
    }

    @Override
    public final boolean canDropLoot() {
        return true;
    }

    @Override
    public void onTargetUpdate(Entity targetEntity, float distance) {
        // Needs the cooldown at zero, a distance under 2 and vertically overlapping bounding
        // boxes; each hit resets the cooldown to 20 steps.
        if (this.attackTime <= 0 && distance < 2.0F && targetEntity.boundingBox.maxY > this.boundingBox.minY
                && targetEntity.boundingBox.minY < this.boundingBox.maxY) {
            this.attackTime = 20;
            this.attackEntityAsMob(targetEntity);
        }

    }

    @Override
    public final String getSplashSound() {
        return StringTable.strings[937];
    }

    public AbstractCreature(AbstractWorld world) {
        super(world);
        this.experienceValue = 5;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        AbstractCreature self = this;
        // An invulnerable creature rejects every hit before the parent class sees it.
        if (this.invulnerable) {
            return false;
        } else if (super.attackEntityFrom(source, amount)) {
            Entity attacker = source.getParent();
            // The attacker becomes the target only if it is neither its rider nor what it rides nor this
            // entity. The hit still counts either way.
            if (this.riddenBy != attacker && this.ridingEntity != attacker) {
                if (attacker != this) {
                    this.attackTarget = attacker;
                }
                return true;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void aiStep() {
        this.updateArmSwingProgress();
        float brightness;
        // Brightness above 0.5 adds 2 to entityAge on each AI step.
        if ((brightness = this.getBrightness(1.0F)) > 0.5F) {
            this.entityAge += 2;
        }
        super.aiStep();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Only the non-remote world removes the creature, and it does so on every update while the
        // difficulty is peaceful.
        if (!this.world.isRemote && this.world.difficulty == Difficulty.PEACEFUL) {
            this.setDead();
        }
    }

    @Override
    public final String getFallSound(int level) {
        // Fall levels above 4 choose one sound and levels up to 4 choose the other.
        return level > 4 ? StringTable.strings[940] : StringTable.strings[941];
    }

    @Override
    public boolean attackEntityAsMob(Entity target) {
        float damage = (float) this.getAttribute(AttributeSerializer.attackDamage).getAttributeValue();
        int knockback = 0;
        if (target instanceof LivingEntity) {
            // Enchantment bonus damage and knockback apply only to living targets; other entities
            // take the base attribute damage.
            damage += EnchantmentHelper.getEnchantmentDifference(this, (LivingEntity) target);
            knockback = knockback + EnchantmentHelper.getSecondaryAttribute(this);
        }

        boolean hit;
        if (hit = target.attackEntityFrom(DamageSource.fromLiving(this), damage)) {
            if (knockback > 0) {
                // Yaw is turned into radians to push the target along the attacker's facing;
                // knockback 1 gives a horizontal push of 0.5 plus 0.1 upward, and the attacker
                // keeps 60% of its horizontal motion.
                target.addVelocity(
                        (double) (-MathHelper.sinTable(this.rotationYaw * 3.1415927F / 180.0F) * (float) knockback * 0.5F),
                        0.1D, (double) (MathHelper.cosTable(this.rotationYaw * 3.1415927F / 180.0F) * (float) knockback * 0.5F));
                this.motionX *= 0.6D;
                this.motionZ *= 0.6D;
            }

            int fireLevel = EnchantmentHelper.getQuaternaryAttribute(this);
            if (fireLevel > 0) {
                // Fire lasts four times the level, so level 2 sets 8.
                target.setFire(fireLevel << 2);
            }

            if (target instanceof LivingEntity) {
                EnchantmentHelper.applyEnchantmentEffects((LivingEntity) target, (Entity) this);
            }

            EnchantmentHelper.applyEffectsToAll(this, target);
        }

        return hit;
    }

    @Override
    public final String getSwimSound() {
        return StringTable.strings[936];
    }

    /**
     * Two random rolls decide the result: sky light must not exceed a roll of 0–31, so sky light
     * 20 passes only on rolls 20–31, and block light must then be at most a roll of 0–7.
     */
    public boolean checkSpawnRules() {
        int x = MathHelper.floorDouble(this.posX);
        int y = MathHelper.floorDouble(this.boundingBox.maxY);
        int z = MathHelper.floorDouble(this.posZ);
        if (this.world.getSavedLightValue(LightType.SKY, x, y, z) > RandomSource.nextInt(32)) {
            return false;
        } else {
            int light = this.world.getBlockLightLevel(x, y, z);
            if (this.world.isThundering()) {
                // measure the light as it would be under a thunderstorm, then restore the original value
                int savedSkylight = this.world.skylightSubtracted;
                this.world.skylightSubtracted = 10;
                light = this.world.getBlockLightLevel(x, y, z);
                this.world.skylightSubtracted = savedSkylight;
            }

            return light <= RandomSource.nextInt(8);
        }
    }
}
