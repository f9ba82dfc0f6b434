/*
 * Implements the shared behaviour of living entities: health, damage and death, potion effects,
 * movement physics, arm and limb animation, and saving to and loading from NBT. Subclasses supply
 * the inventory and equipment accessors. On each tick, onUpdate syncs equipment attribute
 * modifiers and stuck arrows on a non-remote world, then runs aiStep, which interpolates, picks AI
 * or action updates, jumps and calls moveEntityWithHeading, and finally turns the body toward its
 * movement. Damage goes from attackEntityFrom into damageEntity, where armor, potion and
 * enchantment reductions and then absorption come before health. Health lives in data watcher slot
 * 6. The lazily created attribute map is shared by equipment, potion effects and the sprint
 * modifier, which are always added and removed in pairs.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * The base logic reads armor and equipment only through the abstract getInventory and
 * getEquipmentInSlot, so subclasses decide which stacks count.
 */
public abstract class LivingEntity extends Entity {

    private boolean swinging;
    /**
     * Copies of the five equipment stacks seen on the previous non-remote tick. onUpdate compares
     * them with getEquipmentInSlot to find changes, and the constructor sizes the array to 5.
     */
    private ItemStack[] equipment;
    private DisabledComponent disabledComponent;
    public int attackTime;
    public int hurtTime;
    private ModifiableAttribute cameraBounds;
    public double newPosY;
    /**
     * Set by onDeath. The inherited isDead flag is the separate one checked by isEntityAlive,
     * isPushable and canBeCollidedWith.
     */
    public boolean dead;
    public float prevSwingProgress;
    public double newPosX;
    public float limbSwingAmount;
    private float prevLimbSwing;
    private float prevRenderTicks;
    public boolean isJumping;
    public CombatTracker combatTracker = new CombatTracker(this);
    public int entityAge;
    /**
     * Cooldown after a ground jump. aiStep sets it to 10, lowers it once per call, and resets it
     * to 0 whenever isJumping is false, so a held jump repeats every 10 ticks.
     */
    private int jumpTicks;
    private float cachedHealthValue;
    public int invulnerableTicks;
    public float cameraPitch;
    private float lastFlyingSpeed;
    private float swingProgress;
    public float limbSwing;
    private float aiMoveSpeed;
    /**
     * Tick counter of the arm swing, running from -1 (just started by swingItem) up to
     * getArmSwingAnimationEnd. swingProgress is this counter divided by that end.
     */
    private int swingProgressInt;
    /**
     * Extra hit points that damageEntity uses up before health; setAbsorptionAmount keeps the
     * value at 0 or above.
     */
    private float absorptionAmount;
    /**
     * Ticks left after a hit by a player or a tamed mob, set to 100 in attackEntityFrom. While it
     * is positive, death yields XP and may give a rare drop; once it reaches 0, onEntityUpdate
     * clears attackingPlayer.
     */
    private int recentlyHit;
    public float attackedAtYaw;
    public float prevCameraPitch;
    public LivingEntity lastAttacker;
    public AbstractCombatEntity attackingPlayer;
    public float moveForward;
    public float prevRenderYawOffset;
    /**
     * Created on first use by getAttributeMap. writeEntityToNBT and onUpdate read the field
     * directly, relying on registerGoals having created it from the constructor.
     */
    private AbstractEntryRegistry attributeMap;
    /**
     * Single shared movement-speed modifier under sprintingSpeedBoostId; setSprinting adds and
     * removes it.
     */
    private static UuidEntry sprintingSpeedBoost;
    public float lastSwingHeight;
    public int lastAttackerTime;
    public double newRotationPitch;
    /**
     * Steps left to reach newPos and newRotation; aiStep consumes one per tick and
     * setPositionAndRotationDirect sets it to 3.
     */
    public int newPosRotationIncrements;
    public float jumpMovementFactor;
    public double newPosZ;
    /**
     * Eased 30% per tick toward 1 while moving more than 0.05 blocks per tick on the ground, and
     * toward 0 otherwise; updateRidden zeroes it.
     */
    private float onGroundSpeedFactor;
    public float renderYawOffset;
    public float prevLimbSwingAmount;
    private static UUID sprintingSpeedBoostId = UUID.fromString(StringTable4.constants[342]);
    /**
     * Value of ticksExisted when revengeTarget was set; the target is dropped after 100 ticks.
     */
    public int revengeTime;
    public LivingEntity revengeTarget;
    /**
     * Running sum of the signed distance returned by updateRenderYawOffset, which is negative
     * while the body faces away from the head.
     */
    private float movedDistance;
    public double newRotationYaw;
    /**
     * Countdown until one stuck arrow is removed, restarted from the current arrow count whenever
     * it reaches 0.
     */
    private int arrowHitTimer;
    public int maxHurtTime;
    /**
     * Set to 20 in the constructor. A new hit arriving while hurtResistantTime is above half of
     * this (more than 10) is handled as a partial hit in attackEntityFrom.
     */
    public int maxHurtResistantTime;
    public float randomYawVelocity;
    public int deathTime;
    public float prevRotationYawHead;
    public float rotationYawHead;
    /**
     * Amount of the last full hit. During the resistance window, only the part of a later hit
     * above this value is applied.
     */
    public float lastDamage;
    public float prevHealth;
    /**
     * Maps a potion id (Integer) to its EffectInstance, so each potion type has at most one entry.
     */
    public HashMap activeEffects = new HashMap<>();
    /**
     * Marks the watched potion colour, ambient byte and invisibility flag as stale; onEntityUpdate
     * rewrites them and then clears it.
     */
    private boolean potionsNeedUpdate;
    public float moveStrafing;

    static {
        // Builds the sprint modifier once for all instances: amount 0.3, operation 2, with enabled
        // set to false before storing it.
        UuidEntry modifier = new UuidEntry(sprintingSpeedBoostId,
                StringTable4.constants[343], 0.30000001192092896, 2);
        modifier.enabled = false;
        sprintingSpeedBoost = modifier;
    }

    /**
     * Counts ticks once health is 0, as called from onEntityUpdate; on the 20th tick it drops XP,
     * removes the entity and bursts particles. deathTime goes on rising after that, so this branch
     * runs only once.
     */
    public void onDeathUpdate() {
        deathTime++;
        if (deathTime == 20) {
            // XP is dropped only on a non-remote world, only when a player or tamed mob hit within
            // the last 100 ticks or this entity is a player, loot is allowed, and the world flag
            // is set.
            if (!world.isRemote && (recentlyHit > 0 || isPlayer()) && canDropLoot()
                    && world.worldInfo.getExtras().isFlagSet(StringConstants.stringTable[840])) {
                // Each orb takes getXPSplit of what is left, so the loop ends once the total is
                // handed out. getExperiencePoints returns 0 here, so subclasses decide whether any
                // orbs appear.
                int xp = getExperiencePoints(attackingPlayer);
                while (xp > 0) {
                    int split = ExperienceOrb.getXPSplit(xp);
                    xp -= split;
                    world.addEntity(new ExperienceOrb(world, posX, posY, posZ, split));
                }
            }
            setDead();
            for (int i = 0; i < 20; i++) {
                double d = rand.nextGaussian() * 0.02;
                double d1 = rand.nextGaussian() * 0.02;
                double d2 = rand.nextGaussian() * 0.02;
                // Particles start within ±width of the centre horizontally and from 0 to height
                // vertically, each with a small Gaussian velocity.
                world.spawnParticle(ClientStrings.stringTable[951],
                        posX + rand.nextFloat() * width * 2.0F - width,
                        posY + rand.nextFloat() * height,
                        posZ + rand.nextFloat() * width * 2.0F - width, d, d1, d2);
            }
        }
    }

    /**
     * Unit look vector from pitch and yaw in degrees, with 0.017453292 converting to radians.
     * Example: yaw 0, pitch 0 gives cosYaw -1, sinYaw 0 and cosPitch -1, so (0, 0, 1); yaw 90
     * gives (-1, 0, 0); pitch 90 gives (0, -1, 0).
     */
    public final Vec3 getLook(float partialTicks) {
        if (partialTicks == 1.0F) {
            float cosYaw = MathHelper.cosTable(-rotationYaw * 0.017453292F - 3.1415927F);
            float sinYaw = MathHelper.sinTable(-rotationYaw * 0.017453292F - 3.1415927F);
            float cosPitch = -MathHelper.cosTable(-rotationPitch * 0.017453292F);
            return Vec3.of(sinYaw * cosPitch, MathHelper.sinTable(-rotationPitch * 0.017453292F), cosYaw * cosPitch);
        }
        // For partial ticks below 1, pitch and yaw are blended between the previous and current
        // tick values before the same formula is applied.
        float pitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * partialTicks;
        float yaw;
        float cosYaw = MathHelper.cosTable(-(yaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * partialTicks)
                * 0.017453292F - 3.1415927F);
        float sinYaw = MathHelper.sinTable(-yaw * 0.017453292F - 3.1415927F);
        float cosPitch = -MathHelper.cosTable(-pitch * 0.017453292F);
        return Vec3.of(sinYaw * cosPitch, MathHelper.sinTable(-pitch * 0.017453292F), cosYaw * cosPitch);
    }

    public void setAIMoveSpeed(float aiMoveSpeed) {
        this.aiMoveSpeed = aiMoveSpeed;
    }

    public String getDeathSound() {
        return StringTable4.constants[332];
    }

    /**
     * Adds up the color field of every ArmorItem stack in getInventory and skips null slots;
     * applyArmorCalculations uses the sum as armor points.
     */
    public int getArmorTotal() {
        int total = 0;
        ItemStack[] stacks = getInventory();
        int length = stacks.length;
        for (int i = 0; i < length; i++) {
            ItemStack stack = stacks[i];
            if (stack != null && stack.item instanceof ArmorItem) {
                total += ((ArmorItem) stack.item).color;
            }
        }
        return total;
    }

    public void onCollideWith(Entity entity) {
        entity.applyEntityCollision(this);
    }

    public float getSoundVolume() {
        return 1.0F;
    }

    @Override
    public void entityInit() {
        // Registers the watched values: 6 is health (default 1.0 until the constructor sets max
        // health), 7 is potion colour, 8 is the ambient byte and 9 is the stuck-arrow count.
        dataWatcher.addObject(7, Integer.valueOf(0));
        dataWatcher.addObject(8, Byte.valueOf((byte) 0));
        dataWatcher.addObject(9, Byte.valueOf((byte) 0));
        dataWatcher.addObject(6, Float.valueOf(1.0F));
    }

    public final void performHurtAnimation() {
        maxHurtTime = 10;
        hurtTime = 10;
        attackedAtYaw = 0.0F;
    }

    /**
     * Applies resistance, then enchantment protection. Sources with isSingle set bypass both, and
     * resistance is skipped for DamageSource.DEFAULT_VALUE.
     */
    public float applyPotionDamageCalculations(DamageSource source, float damage) {
        if (source.isSingle) {
            return damage;
        }
        if (this instanceof ZombieEntity) {}
        if (isPotionActive(StatusEffect.resistance) && source != DamageSource.DEFAULT_VALUE) {
            // Each resistance level removes 20%. For example, amplifier 0 gives damage * 20 / 25,
            // which is 80%; amplifier 4 or higher gives 0 or less, which the next check turns into
            // 0.
            damage = damage * (25 - (getActivePotionEffect(StatusEffect.resistance).getAmplifier() + 1) * 5) / 25.0F;
        }
        if (damage <= 0.0F) {
            return 0.0F;
        }
        int protection;
        // Protection is capped at 20, so at least 5/25 of the damage remains. For example,
        // protection 8 turns 10 damage into 10 * 17 / 25 = 6.8.
        if ((protection = EnchantmentHelper.computeRandomLevel(getInventory(), source)) > 20) {
            protection = 20;
        }
        if (protection > 0 && protection <= 20) {
            damage = damage * (25 - protection) / 25.0F;
        }
        return damage;
    }

    public boolean canBreatheUnderwater() {
        return false;
    }

    public boolean isPlayerSleeping() {
        return false;
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound nbt) {
        nbt.setFloat(StringTable4.constants[323], getHealth());
        // A second copy of health, rounded up to a short (7.5 is stored as 8), which
        // readEntityFromNBT reads when the float key is missing.
        nbt.setShort(StringTable5.strings[131], (short) (int) Math.ceil(getHealth()));
        nbt.setShort(StringTable4.constants[324], (short) hurtTime);
        nbt.setShort(StringTable4.constants[325], (short) deathTime);
        nbt.setShort(StringTable4.constants[326], (short) attackTime);
        nbt.setFloat(StringTable4.constants[327], getAbsorptionAmount());
        // equipment modifiers are taken off so that only the base attributes are saved
        ItemStack[] stacks = getInventory();
        int length = stacks.length;
        for (int i = 0; i < length; i++) {
            ItemStack stack = stacks[i];
            if (stack != null) {
                attributeMap.removeAttributeModifiers(stack.getAttributeMultimap());
            }
        }
        nbt.put(StringTable4.constants[328], AttributeSerializer.saveAttributes(getAttributeMap()));
        // The equipment modifiers are put back right after saving, so the live attribute values
        // match what they were before the save.
        ItemStack[] stacksAfter = getInventory();
        int lengthAfter = stacksAfter.length;
        for (int i = 0; i < lengthAfter; i++) {
            ItemStack stack = stacksAfter[i];
            if (stack != null) {
                attributeMap.applyAttributeModifiers(stack.getAttributeMultimap());
            }
        }
        // Each effect is saved as a byte id, a byte amplifier, an int duration and the ambient
        // flag. The list is left out when there are no effects.
        if (!activeEffects.isEmpty()) {
            ListTag list = new ListTag();
            for (EffectInstance effect : (Collection<EffectInstance>) activeEffects.values()) {
                NBTTagCompound tag = new NBTTagCompound();
                tag.setByte(EffectStrings.strings[23], (byte) effect.potionId);
                tag.setByte(EffectStrings.strings[24], (byte) effect.getAmplifier());
                tag.setInteger(EffectStrings.strings[25], effect.getDuration());
                tag.setBoolean(EffectStrings.strings[26], effect.ambient);
                list.addTag(tag);
            }
            nbt.put(StringTable4.constants[329], list);
        }
    }

    /**
     * Checks only the block at the floored feet position; ladders and vines count.
     */
    public boolean isOnLadder() {
        int x = MathHelper.floorDouble(posX);
        int y = MathHelper.floorDouble(boundingBox.minY);
        int z = MathHelper.floorDouble(posZ);
        Block3 block;
        if ((block = world.getBlock(x, y, z)) != Blocks.LADDER && block != Blocks.VINE) {
            return false;
        }
        return true;
    }

    public void updateStateVisual() {}

    public void dropFewItems(boolean recentlyHit, int looting) {}

    public void jump() {
        // Base upward speed of a jump. Jump boost adds 0.1 per level, so amplifier 1 adds 0.2.
        motionY = 0.41999998688697815;
        if (isPotionActive(StatusEffect.jump)) {
            motionY += (double) ((getActivePotionEffect(StatusEffect.jump).getAmplifier() + 1) * 0.1F);
        }
        // flag 3 is the sprinting flag
        if (getFlag(3)) {
            // While sprinting, adds 0.2 of horizontal speed along the facing direction, with yaw
            // converted to radians.
            float yaw = rotationYaw * 0.017453292F;
            motionX -= (double) (MathHelper.sinTable(yaw) * 0.2F);
            motionZ += (double) (MathHelper.cosTable(yaw) * 0.2F);
        }
        isAirBorne = true;
    }

    /**
     * Sources with isFixed set skip armor. Otherwise each armor point removes 4%: 10 armor turns 5
     * damage into 5 * 15 / 25 = 3. damageArmor receives the unreduced amount.
     */
    public final float applyArmorCalculations(DamageSource source, float damage) {
        if (!source.isFixed) {
            float reduced = damage * (25 - getArmorTotal());
            damageArmor(damage);
            damage = reduced / 25.0F;
        }
        return damage;
    }

    public final void setHealth(float health) {
        // Health is clamped to [0, getMaxHealth()] before it is written to watcher slot 6, so
        // overheal and negative health never get stored.
        dataWatcher.updateObject(6, Float.valueOf(MathHelper.clampFloat(health, 0.0F, getMaxHealth())));
    }

    /**
     * Moves the swing forward by one tick. With end 6 the counter goes 0, 1, …, 5, reaches 6, then
     * resets to 0 and stops the swing, so swingProgress takes the values 0, 1/6, …, 5/6 and then
     * 0.
     */
    public final void updateArmSwingProgress() {
        int end = getArmSwingAnimationEnd();
        if (swinging) {
            swingProgressInt++;
            if (swingProgressInt >= end) {
                swingProgressInt = 0;
                swinging = false;
            }
        } else {
            swingProgressInt = 0;
        }
        swingProgress = (float) swingProgressInt / end;
    }

    @Override
    public void updateRidden() {
        super.updateRidden();
        // Riding entities have no ground speed build-up and no fall damage to carry over.
        onGroundSpeedFactor = 0.0F;
        fallDistance = 0.0F;
    }

    public final boolean isEntityUndead() {
        if (getCreatureAttribute() == EntityType.UNDEAD) {
            return true;
        }
        return false;
    }

    public boolean isPlayer() {
        return false;
    }

    /**
     * Casts a ray from eye height to the other entity's eye height; a null result means nothing
     * blocks the line.
     */
    public final boolean canEntityBeSeen(Entity entity) {
        if (world.rayTrace(Vec3.of(posX, posY + getEyeHeight(), posZ),
                Vec3.of(entity.posX, entity.posY + entity.getEyeHeight(), entity.posZ)) == null) {
            return true;
        }
        return false;
    }

    /**
     * Priority order: the combat tracker's best attacker, then the recent attacking player, then
     * the revenge target.
     */
    public final LivingEntity getAttacker() {
        if (combatTracker.getBestAttacker() != null) {
            return combatTracker.getBestAttacker();
        }
        if (attackingPlayer != null) {
            return attackingPlayer;
        }
        if (revengeTarget != null) {
            return revengeTarget;
        }
        return null;
    }

    public final void removePotionEffect(int id) {
        EffectInstance effect;
        if ((effect = (EffectInstance) activeEffects.remove(Integer.valueOf(id))) != null) {
            onFinishedPotionEffect(effect);
        }
    }

    /**
     * If the swing restarted between ticks (current below previous), 1 is added so the blend runs
     * forward. For example, previous 0.83 and current 0 give a delta of 0.17.
     */
    public final float getSwingProgress(float partialTicks) {
        float delta;
        if ((delta = swingProgress - prevSwingProgress) < 0.0F) {
            delta += 1.0F;
        }
        return prevSwingProgress + delta * partialTicks;
    }

    /**
     * registerGoals must run before setHealth(getMaxHealth()), because max health is read from an
     * attribute that registerGoals registers.
     */
    public LivingEntity(AbstractWorld world) {
        super(world);
        equipment = new ItemStack[5];
        maxHurtResistantTime = 20;
        jumpMovementFactor = 0.02F;
        potionsNeedUpdate = true;
        registerGoals();
        setHealth(getMaxHealth());
        preventEntitySpawning = true;
        Math.random();
        setPosition(posX, posY, posZ);
        Math.random();
        // Random starting yaw in the range [0, 2π), which the head yaw then copies.
        rotationYaw = (float) (Math.random() * 3.141592653589793 * 2.0);
        rotationYawHead = rotationYaw;
        stepHeight = 0.5F;
    }

    public final EffectInstance getActivePotionEffect(StatusEffect potion) {
        return (EffectInstance) activeEffects.get(potion.id);
    }

    /**
     * Falls whose computed damage is above 4 pick the first sound, and smaller ones pick the
     * second.
     */
    public String getFallSound(int distance) {
        if (distance > 4) {
            return StringTable4.constants[333];
        }
        return StringTable4.constants[334];
    }

    public void swingItem() {
        // A swing restarts only when none is running, when the current one is at least halfway, or
        // when the counter is still at -1. The counter starts at -1 so the next
        // updateArmSwingProgress brings it to 0.
        if (!swinging || swingProgressInt >= getArmSwingAnimationEnd() / 2 || swingProgressInt < 0) {
            swingProgressInt = -1;
            swinging = true;
            // Only an IntegratedServerWorld gets an animation packet (type 0) broadcast to
            // trackers.
            if (world instanceof IntegratedServerWorld) {
                ((IntegratedServerWorld) world).entityTracker.updatePlayer(this, new AnimationPacket(this, 0));
            }
        }
    }

    public boolean isChild() {
        return false;
    }

    public void damageArmor(float damage) {}

    @Override
    public final void setBeenAttacked() {
        // The knockback flag is set with probability 1 minus knockback resistance. For example, a
        // resistance of 0.6 gives a 40% chance.
        velocityChanged = rand.nextDouble()
                >= getAttribute(AttributeSerializer.knockbackResistance).getAttributeValue();
    }

    public void setRevengeTarget(LivingEntity revengeTarget) {
        this.revengeTarget = revengeTarget;
        revengeTime = ticksExisted;
    }

    /**
     * Rejected effects, such as regeneration or poison on undead, are dropped. For a potion
     * already present, the existing instance is updated in place and the new one is discarded.
     */
    public void addPotionEffect(EffectInstance effect) {
        if (isPotionApplicable(effect)) {
            if (activeEffects.containsKey(effect.potionId)) {
                EffectInstance existing = (EffectInstance) activeEffects.get(effect.potionId);
                if (existing.potionId != effect.potionId) {
                    System.err.println(EffectStrings.strings[17]);
                }
                // A higher amplifier replaces both amplifier and duration: amplifier 0 with 100
                // ticks plus amplifier 1 with 50 ticks gives amplifier 1 with 50 ticks. At an
                // equal amplifier only a longer duration wins, and a lower amplifier can only
                // clear the ambient flag.
                if (effect.amplifier > existing.amplifier) {
                    existing.amplifier = effect.amplifier;
                    existing.duration = effect.duration;
                } else if (effect.amplifier == existing.amplifier && existing.duration < effect.duration) {
                    existing.duration = effect.duration;
                } else if (!effect.ambient && existing.ambient) {
                    existing.ambient = effect.ambient;
                }
                // Called with reapply true, so attribute modifiers are removed and added again at
                // the possibly new amplifier.
                onChangedPotionEffect((EffectInstance) activeEffects.get(Integer.valueOf(effect.potionId)), true);
                return;
            }
            activeEffects.put(effect.potionId, effect);
            onNewPotionEffect(effect);
        }
    }

    public final boolean isPotionIdActive(int id) {
        return activeEffects.containsKey(id);
    }

    /**
     * Haste shortens the swing and mining fatigue lengthens it. Haste amplifier 0 gives 5 ticks;
     * fatigue amplifier 0 gives 6 + 2 = 8, and amplifier 1 gives 10.
     */
    private int getArmSwingAnimationEnd() {
        if (isPotionActive(StatusEffect.digSpeed)) {
            return 6 - (1 + getActivePotionEffect(StatusEffect.digSpeed).getAmplifier());
        }
        if (isPotionActive(StatusEffect.digSlowdown)) {
            return 6 + (1 + getActivePotionEffect(StatusEffect.digSlowdown).getAmplifier() << 1);
        }
        return 6;
    }

    /**
     * Credits the attacker's score, tells the damage source's parent that it killed this entity,
     * marks the entity dead and, on a non-remote world, drops loot before broadcasting entity
     * state 3.
     */
    public void onDeath(DamageSource source) {
        Entity entity = source.getParent();
        LivingEntity attacker;
        if ((attacker = getAttacker()) != null) {
            attacker.addScore(this, 0);
        }
        if (entity != null) {
            entity.onKillEntity(this);
        }
        dead = true;
        combatTracker.update();
        if (!world.isRemote) {
            int looting = 0;
            if (entity instanceof AbstractCombatEntity) {
                // Only an AbstractCombatEntity killer supplies a looting level; otherwise looting
                // stays 0.
                looting = EnchantmentHelper.getTertiaryAttribute((LivingEntity) entity);
            }
            if (canDropLoot() && world.worldInfo.getExtras().isFlagSet(StringConstants.stringTable[840])) {
                dropFewItems(recentlyHit > 0, looting);
                dropEquipment(recentlyHit > 0, looting);
                // Rare-drop chance is (5 + looting) / 200: 2.5% with no looting and 4% with
                // looting 3. The chance applies only after a recent player or tamed-mob hit.
                if (recentlyHit > 0 && rand.nextInt(200) - looting < 5) {
                    dropRareDrop();
                }
            }
        }
        // State 3 makes handleStatusUpdate on the receiver play the death sound and run its own
        // onDeath.
        world.setEntityState(this, (byte) 3);
    }

    /**
     * Non-living entities clear lastAttacker, but the time is recorded in either case.
     */
    public final void setLastAttacker(Entity entity) {
        if (entity instanceof LivingEntity) {
            lastAttacker = (LivingEntity) entity;
        } else {
            lastAttacker = null;
        }
        lastAttackerTime = ticksExisted;
    }

    public void collideWithNearbyEntities() {
        // The box grows by 0.2 horizontally only, so entities touching from the side are pushed.
        BoundingBox2 box = boundingBox.inflate(0.20000000298023224, 0.0, 0.20000000298023224);
        List list;
        if ((list = world.getEntitiesInBox(this, box, null)) != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                Entity entity;
                if ((entity = (Entity) list.get(i)).isPushable()) {
                    onCollideWith(entity);
                }
            }
        }
    }

    /**
     * Ticks since the last damage; attackEntityFrom resets it to 0.
     */
    public void updateEntityActionState() {
        entityAge++;
    }

    public float getAbsorptionAmount() {
        return absorptionAmount;
    }

    /**
     * Stuck-arrow count kept in watcher slot 9 as a byte.
     */
    public final int getArrowCountInEntity() {
        return dataWatcher.getByte(9);
    }

    /**
     * Items whose canSneak returns true choose an icon by damage value and render pass; all others
     * use the stack's own getAttributes.
     */
    public BlockStateValue getItemIcon(ItemStack stack, int pass) {
        if (stack.item.canSneak()) {
            Item item = stack.item;
            return item.getProvider(stack.itemDamage, pass);
        }
        return stack.getAttributes();
    }

    public final float getHealth() {
        return dataWatcher.getFloat(6);
    }

    public void updateAITasks() {}

    public float getSoundPitch() {
        if (isChild()) {
            // The difference of two uniform floats scaled by 0.2 gives pitch within ±0.2 of 1.5
            // for children and of 1.0 for adults.
            return (rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.5F;
        }
        return (rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F;
    }

    @Override
    public void setPositionAndRotationDirect(double newPosX, double newPosY,
            double newPosZ, float yaw, float pitch, int increments) {
        // Stores the target pose and fixes interpolation at three steps, which aiStep then
        // consumes.
        yOffset = 0.0F;
        this.newPosX = newPosX;
        this.newPosY = newPosY;
        this.newPosZ = newPosZ;
        newRotationYaw = yaw;
        newRotationPitch = pitch;
        newPosRotationIncrements = 3;
    }

    public EntityType getCreatureAttribute() {
        return EntityType.DEFAULT;
    }

    /**
     * Healing does nothing once health is 0 or below, so a dead entity cannot be revived this way;
     * setHealth caps the result at max health.
     */
    public void heal(float amount) {
        float health;
        if ((health = getHealth()) > 0.0F) {
            setHealth(health + amount);
        }
    }

    /**
     * Spawns 5 particles in front of the eyes. Velocity and offset are first rotated by pitch
     * around X and then by yaw around Y into the look frame, and the particle name is a prefix
     * followed by the item id.
     */
    public final void renderBrokenItemStack(ItemStack stack) {
        playSound(StringTable4.constants[330], 0.8F, 0.8F + world.rand.nextFloat() * 0.4F);
        for (int i = 0; i < 5; i++) {
            Vec3 velocity;
            (velocity = Vec3.of((rand.nextFloat() - 0.5) * 0.1, Math.random() * 0.1 + 0.1, 0.0))
                    .rotateX(-rotationPitch * 3.1415927F / 180.0F);
            velocity.rotateY(-rotationYaw * 3.1415927F / 180.0F);
            Vec3 offset;
            (offset = Vec3.of((rand.nextFloat() - 0.5) * 0.3, -rand.nextFloat() * 0.6 - 0.3, 0.6))
                    .rotateX(-rotationPitch * 3.1415927F / 180.0F);
            offset.rotateY(-rotationYaw * 3.1415927F / 180.0F);
            Vec3 position = offset.plus(posX, posY + getEyeHeight(), posZ);
            StringBuilder builder = new StringBuilder().append(ClientStrings.stringTable[963]);
            world.spawnParticle(builder.append(Item.idOf(stack.item)).toString(),
                    position.x, position.y, position.z,
                    velocity.x, velocity.y + 0.05, velocity.z);
        }
    }

    public boolean isAIEnabled() {
        return false;
    }

    public abstract ItemStack getHeldItem();

    /**
     * Runs once per tick from onUpdate: interpolate or damp motion, zero out tiny motion, choose
     * AI, handle jumping, move, then push neighbours.
     */
    public void aiStep() {
        if (jumpTicks > 0) {
            jumpTicks--;
        }
        if (newPosRotationIncrements > 0) {
            // Each step covers an equal share of the remaining gap. From x 0 to a target of 3 in 3
            // steps gives 1, then 1 + 2/2 = 2, then 3.
            double x = posX + (newPosX - posX) / newPosRotationIncrements;
            double y = posY + (newPosY - posY) / newPosRotationIncrements;
            double z = posZ + (newPosZ - posZ) / newPosRotationIncrements;
            // Yaw delta is wrapped to ±180 so turning takes the short way: going from 170 to -170
            // is a delta of 20, not -340.
            double yawDelta = MathHelper.wrapDegreesDouble(newRotationYaw - rotationYaw);
            rotationYaw = (float) (rotationYaw + yawDelta / newPosRotationIncrements);
            rotationPitch = (float) (rotationPitch + (newRotationPitch - rotationPitch) / newPosRotationIncrements);
            newPosRotationIncrements--;
            setPosition(x, y, z);
            setRotation(rotationYaw, rotationPitch);
        } else if (!isClientWorld()) {
            // Damping applies only on a remote world that is not interpolating.
            motionX *= 0.98;
            motionY *= 0.98;
            motionZ *= 0.98;
        }
        // Motion below 0.005 on an axis is snapped to 0, so drifting entities come to a full stop.
        if (Math.abs(motionX) < 0.005) {
            motionX = 0.0;
        }
        if (Math.abs(motionY) < 0.005) {
            motionY = 0.0;
        }
        if (Math.abs(motionZ) < 0.005) {
            motionZ = 0.0;
        }
        world.profiler.startSection(StringTable4.constants[337]);
        // A dead entity (health at or below 0) gets no movement input or turning.
        if (isMovementBlocked()) {
            isJumping = false;
            moveStrafing = 0.0F;
            moveForward = 0.0F;
            randomYawVelocity = 0.0F;
        } else if (isClientWorld()) {
            if (isAIEnabled()) {
                world.profiler.startSection(StringTable4.constants[338]);
                updateAITasks();
                world.profiler.endSection();
            } else {
                world.profiler.startSection(StringTable4.constants[339]);
                updateEntityActionState();
                world.profiler.endSection();
                // Without an AI, the head follows the body's yaw.
                rotationYawHead = rotationYaw;
            }
        }
        world.profiler.endSection();
        world.profiler.startSection(StringConstants.stringTable[944]);
        // In water or lava, holding jump adds 0.04 upward speed each tick instead of a ground jump
        // with a cooldown.
        if (isJumping) {
            if (!isInWater() && !handleLavaMovement()) {
                if (onGround && jumpTicks == 0) {
                    jump();
                    jumpTicks = 10;
                }
            } else {
                motionY += 0.03999999910593033;
            }
        } else {
            jumpTicks = 0;
        }
        world.profiler.endSection();
        world.profiler.startSection(StringTable4.constants[340]);
        // Inputs decay by 2% per tick before moving, and random yaw velocity by 10%.
        moveStrafing *= 0.98F;
        moveForward *= 0.98F;
        randomYawVelocity *= 0.9F;
        moveEntityWithHeading(moveStrafing, moveForward);
        world.profiler.endSection();
        world.profiler.startSection(StringTable4.constants[341]);
        // Pushing nearby entities happens only on a non-remote world.
        if (!world.isRemote) {
            collideWithNearbyEntities();
        }
        world.profiler.endSection();
    }

    @Override
    public final float getHeadYaw() {
        return rotationYawHead;
    }

    /**
     * Entities without an AI always move at 0.1; AI entities use the value given to
     * setAIMoveSpeed.
     */
    public float getAIMoveSpeed() {
        if (isAIEnabled()) {
            return aiMoveSpeed;
        }
        return 0.1F;
    }

    /**
     * Effects are removed, and their modifiers undone, only on a non-remote world; on a remote
     * world the loop leaves the map unchanged.
     */
    public final void clearActivePotions() {
        Iterator iterator = activeEffects.keySet().iterator();
        while (iterator.hasNext()) {
            Integer id = (Integer) iterator.next();
            EffectInstance effect = (EffectInstance) activeEffects.get(id);
            if (!world.isRemote) {
                iterator.remove();
                onFinishedPotionEffect(effect);
            }
        }
    }

    /**
     * Returns true exactly when the world is not remote.
     */
    public boolean isClientWorld() {
        if (!world.isRemote) {
            return true;
        }
        return false;
    }

    public final ModifiableAttribute getAttribute(Attribute attribute) {
        return getAttributeMap().getEntry(attribute);
    }

    public boolean isMovementBlocked() {
        if (getHealth() <= 0.0F) {
            return true;
        }
        return false;
    }

    /**
     * Records the target as last attacker but reports that no attack was made; subclasses override
     * this.
     */
    public boolean attackEntityAsMob(Entity entity) {
        setLastAttacker(entity);
        return false;
    }

    public int getExperiencePoints(AbstractCombatEntity player) {
        return 0;
    }

    public void setPositionAndUpdate(double x, double y, double z) {
        setLocationAndAngles(x, y, z, rotationYaw, rotationPitch);
    }

    /**
     * Undoes the potion type's attribute modifiers at the effect's amplifier on a non-remote
     * world, and always marks the watched potion data stale.
     */
    public void onFinishedPotionEffect(EffectInstance effect) {
        potionsNeedUpdate = true;
        if (!world.isRemote) {
            StatusEffect[] types = StatusEffect.ALL;
            types[effect.potionId]
                    .removeAttributeModifiers(this, getAttributeMap(), effect.getAmplifier());
        }
    }

    public boolean canDropLoot() {
        if (!isChild()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isPushable() {
        if (!isDead) {
            return true;
        }
        return false;
    }

    @Override
    public void handleStatusUpdate(byte state) {
        if (state == 2) {
            limbSwingAmount = 1.5F;
            hurtResistantTime = maxHurtResistantTime;
            maxHurtTime = 10;
            hurtTime = 10;
            attackedAtYaw = 0.0F;
            playSound(getHurtSound(), getSoundVolume(),
                    (rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F);
            // On a remote world attackEntityFrom returns before applying anything, so this call
            // has no effect on health.
            attackEntityFrom(DamageSource.ZERO, 0.0F);
            return;
        }
        if (state == 3) {
            playSound(getDeathSound(), getSoundVolume(),
                    (rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F);
            setHealth(0.0F);
            onDeath(DamageSource.ZERO);
            return;
        }
        super.handleStatusUpdate(state);
    }

    @Override
    public float getEyeHeight() {
        // Eyes sit at 85% of height; a height of 1.8 gives 1.53.
        return height * 0.85F;
    }

    @Override
    public final Vec3 getLookVec() {
        return getLook(1.0F);
    }

    @Override
    public final void setRotationYawHead(float yaw) {
        rotationYawHead = yaw;
    }

    /**
     * Per-tick driver: on a non-remote world it handles stuck arrows, equipment modifier sync and
     * combat-tracker upkeep, then runs aiStep, then turns the body toward its movement and wraps
     * the previous angles.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        if (!world.isRemote) {
            int arrowCount;
            if ((arrowCount = getArrowCountInEntity()) > 0) {
                // The removal interval shrinks as more arrows are stuck: 3 arrows wait 20 * 27 =
                // 540 ticks, while 29 arrows wait 20 ticks.
                if (arrowHitTimer <= 0) {
                    arrowHitTimer = 20 * (30 - arrowCount);
                }
                arrowHitTimer--;
                if (arrowHitTimer <= 0) {
                    setArrowCountInEntity(arrowCount - 1);
                }
            }
            for (int i = 0; i < 5; i++) {
                ItemStack previous = equipment[i];
                ItemStack current;
                // equipment[] holds copies of the stacks seen last tick. A difference sends a
                // SlotPacket to trackers and swaps the old stack's attribute modifiers for the new
                // one's. The cast assumes any non-remote world is a ClientWorld.
                if (!ItemStack.areStacksEqual(current = getEquipmentInSlot(i), previous)) {
                    EntityTracker tracker = ((IntegratedServerWorld) world).entityTracker;
                    tracker.updatePlayer(this, new SlotPacket(entityId, i, current));
                    if (previous != null) {
                        attributeMap.removeAttributeModifiers(previous.getAttributeMultimap());
                    }
                    if (current != null) {
                        attributeMap.applyAttributeModifiers(current.getAttributeMultimap());
                    }
                    equipment[i] = current == null ? null : current.copy();
                }
            }
            // The combat tracker is updated once every 20 ticks.
            if (ticksExisted % 20 == 0) {
                combatTracker.update();
            }
        }
        aiStep();
        double dx = posX - prevPosX;
        double dz = posZ - prevPosZ;
        float distanceSq = (float) (dx * dx + dz * dz);
        float yawOffset = this.renderYawOffset;
        float distance = 0.0F;
        float groundFactor = 0.0F;
        // 0.0025 is 0.05 squared, so moves shorter than 0.05 blocks keep the old body yaw. atan2
        // of the move, minus 90, gives the yaw that faces along it.
        if (distanceSq > 0.0025000002F) {
            groundFactor = 1.0F;
            distance = (float) Math.sqrt(distanceSq) * 3.0F;
            yawOffset = (float) Math.atan2(dz, dx) * 180.0F / 3.1415927F - 90.0F;
        }
        // While an arm swing is under way, the body is aimed straight along rotationYaw.
        if (swingProgress > 0.0F) {
            yawOffset = rotationYaw;
        }
        if (!onGround) {
            groundFactor = 0.0F;
        }
        // Smooths the ground factor by 30% per tick; leaving the ground forces the target to 0.
        onGroundSpeedFactor += (groundFactor - onGroundSpeedFactor) * 0.3F;
        world.profiler.startSection(StringTable4.constants[335]);
        float moved = updateRenderYawOffset(yawOffset, distance);
        world.profiler.endSection();
        world.profiler.startSection(StringTable4.constants[336]);
        // Shifts each previous angle by 360 until it lies within 180 of the current one, so
        // interpolation between them never spins the long way round.
        while (rotationYaw - prevRotationYaw < -180.0F) {
            prevRotationYaw -= 360.0F;
        }
        while (rotationYaw - prevRotationYaw >= 180.0F) {
            prevRotationYaw += 360.0F;
        }
        while (this.renderYawOffset - prevRenderYawOffset < -180.0F) {
            prevRenderYawOffset -= 360.0F;
        }
        while (this.renderYawOffset - prevRenderYawOffset >= 180.0F) {
            prevRenderYawOffset += 360.0F;
        }
        while (this.rotationPitch - prevRotationPitch < -180.0F) {
            prevRotationPitch -= 360.0F;
        }
        while (this.rotationPitch - prevRotationPitch >= 180.0F) {
            prevRotationPitch += 360.0F;
        }
        while (rotationYawHead - prevRotationYawHead < -180.0F) {
            prevRotationYawHead -= 360.0F;
        }
        while (rotationYawHead - prevRotationYawHead >= 180.0F) {
            prevRotationYawHead += 360.0F;
        }
        world.profiler.endSection();
        movedDistance += moved;
    }

    /**
     * Returns false when this entity has no team, whatever the other's team is.
     */
    public boolean isOnSameTeam(LivingEntity other) {
        NamedComponent team = other.getTeam();
        if (getTeam() != null && getTeam().isSameObject(team)) {
            return true;
        }
        return false;
    }

    /**
     * Reduction runs armor first, then potions and enchantments. With 6 reduced damage and 4
     * absorption, absorption drops to 0, health loses 2, and the tracker records the pre-hit
     * health.
     */
    public void damageEntity(DamageSource source, float damage) {
        if (!invulnerable) {
            float reduced;
            float total = reduced = applyPotionDamageCalculations(source, applyArmorCalculations(source, damage));
            float remaining = Math.max(reduced - getAbsorptionAmount(), 0.0F);
            setAbsorptionAmount(getAbsorptionAmount() - (total - remaining));
            if (remaining != 0.0F) {
                float health = getHealth();
                setHealth(health - remaining);
                combatTracker.trackDamage(source, health, remaining);
                setAbsorptionAmount(getAbsorptionAmount() - remaining);
            }
        }
    }

    @Override
    public final boolean isEntityAlive() {
        if (!isDead && getHealth() > 0.0F) {
            return true;
        }
        return false;
    }

    @Override
    public boolean canBeCollidedWith() {
        if (!isDead) {
            return true;
        }
        return false;
    }

    public String getHurtSound() {
        return StringTable4.constants[331];
    }

    /**
     * The eye position at the partial tick: getPosition plus the eye height.
     */
    public final Vec3 getEyePosition(float partialTicks) {
        Vec3 position = getPosition(partialTicks);
        return Vec3.of(position.x, position.y + getEyeHeight(), position.z);
    }

    /**
     * Blends between the previous and current positions; at a partial tick of 1 the current
     * position is returned directly.
     */
    public final Vec3 getPosition(float partialTicks) {
        if (partialTicks == 1.0F) {
            return Vec3.of(posX, posY, posZ);
        }
        return Vec3.of(prevPosX + (posX - prevPosX) * partialTicks,
                prevPosY + (posY - prevPosY) * partialTicks,
                prevPosZ + (posZ - prevPosZ) * partialTicks);
    }

    public NamedComponent getTeam() {
        return null;
    }

    /**
     * Stored as a byte, so the count is kept in the byte range.
     */
    public final void setArrowCountInEntity(int count) {
        dataWatcher.updateObject(9, Byte.valueOf((byte) count));
    }

    @Override
    public final void kill() {
        attackEntityFrom(DamageSource.DEFAULT_VALUE, 4.0F);
    }

    /**
     * Picks one of three physics modes: water, lava, or land/air. In each, the entity moves by the
     * current motion and drag is applied afterwards, and in every mode the limb swing is updated
     * last.
     */
    public void moveEntityWithHeading(float strafe, float forward) {
        // Players who are flying skip the water and lava branches and use the land/air physics.
        if (isInWater() && (!(this instanceof AbstractCombatEntity) || !((AbstractCombatEntity) this).abilities.isFlying)) {
            double startY = posY;
            // In water, AI entities accelerate at 0.04 and others at 0.02. Motion then keeps 80%
            // per tick, and gravity is 0.02.
            moveFlying(strafe, forward, isAIEnabled() ? 0.04F : 0.02F);
            moveEntity(motionX, motionY, motionZ);
            motionX *= 0.800000011920929;
            motionY *= 0.800000011920929;
            motionZ *= 0.800000011920929;
            motionY -= 0.02;
            // Against a wall, if the space at the position reached plus 0.6 up is free, the entity
            // is lifted with 0.3 upward speed so it can climb out onto a ledge.
            if (isCollidedHorizontally && isOffsetPositionFree(motionX,
                    motionY + 0.6000000238418579 - posY + startY, motionZ)) {
                motionY = 0.30000001192092896;
            }
        } else if (handleLavaMovement() && (!(this instanceof AbstractCombatEntity) || !((AbstractCombatEntity) this).abilities.isFlying)) {
            double startY = posY;
            moveFlying(strafe, forward, 0.02F);
            moveEntity(motionX, motionY, motionZ);
            // Lava keeps only half the motion per tick, with the same gravity and climb-out rule
            // as water.
            motionX *= 0.5;
            motionY *= 0.5;
            motionZ *= 0.5;
            motionY -= 0.02;
            if (isCollidedHorizontally && isOffsetPositionFree(motionX,
                    motionY + 0.6000000238418579 - posY + startY, motionZ)) {
                motionY = 0.30000001192092896;
            }
        } else {
            // Friction is the slipperiness of the block under the feet times 0.91 on the ground,
            // or 0.91 in the air.
            float friction = 0.91F;
            if (onGround) {
                friction = world.getBlock(MathHelper.floorDouble(posX), MathHelper.floorDouble(boundingBox.minY) - 1,
                        MathHelper.floorDouble(posZ)).slipperiness * 0.91F;
            }
            // Keeps ground acceleration balanced against friction: slipperiness 0.6 gives a
            // friction of 0.546, whose cube is about 0.1628, so the factor is about 1.
            // Slipperiness 0.98 gives a friction of 0.8918 and a factor of about 0.23.
            float accelerationFactor = 0.16277136F / (friction * friction * friction);
            float speed;
            if (onGround) {
                speed = getAIMoveSpeed() * accelerationFactor;
            } else {
                // In the air, acceleration is the fixed jumpMovementFactor (0.02 by default), not
                // the move speed.
                speed = jumpMovementFactor;
            }
            moveFlying(strafe, forward, speed);
            float drag = 0.91F;
            if (onGround) {
                drag = world.getBlock(MathHelper.floorDouble(posX), MathHelper.floorDouble(boundingBox.minY) - 1,
                        MathHelper.floorDouble(posZ)).slipperiness * 0.91F;
            }
            // On a ladder, horizontal speed is capped at ±0.15, falling is capped at 0.15 per
            // tick, and fall distance is cleared.
            if (isOnLadder()) {
                if (motionX < -0.15000000596046448) {
                    motionX = -0.15000000596046448;
                }
                if (motionX > 0.15000000596046448) {
                    motionX = 0.15000000596046448;
                }
                if (motionZ < -0.15000000596046448) {
                    motionZ = -0.15000000596046448;
                }
                if (motionZ > 0.15000000596046448) {
                    motionZ = 0.15000000596046448;
                }
                fallDistance = 0.0F;
                if (motionY < -0.15) {
                    motionY = -0.15;
                }
                boolean sneakingPlayer;
                // A sneaking AbstractCombatEntity on a ladder does not slide down.
                if ((sneakingPlayer = isSneaking() && this instanceof AbstractCombatEntity) && motionY < 0.0) {
                    motionY = 0.0;
                }
            }
            moveEntity(motionX, motionY, motionZ);
            // Pushing into a wall while on a ladder climbs at 0.2 per tick.
            if (isCollidedHorizontally && isOnLadder()) {
                motionY = 0.2;
            }
            // On a remote world, when the column has no block or its chunk's isUnloading flag is
            // false, normal gravity is replaced by a fixed fall of 0.1 above y = 0, or no vertical
            // motion at or below it.
            if (world.isRemote && (!world.blockExists((int) posX, 0, (int) posZ)
                    || !world.getChunkAt((int) posX, (int) posZ).isUnloading)) {
                if (posY > 0.0) {
                    motionY = -0.1;
                } else {
                    motionY = 0.0;
                }
            } else {
                // Gravity of 0.08 is applied, then vertical motion keeps 98% and horizontal motion
                // keeps the chosen drag.
                motionY -= 0.08;
            }
            motionY *= 0.9800000190734863;
            motionX *= (double) drag;
            motionZ *= (double) drag;
        }
        prevLimbSwingAmount = limbSwingAmount;
        double dx = posX - prevPosX;
        double dz = posZ - prevPosZ;
        float swing;
        // Limb swing target is four times the horizontal distance moved, capped at 1, and the
        // amount eases 40% toward it. Moving 0.2 blocks from rest gives a target of 0.8 and an
        // amount of 0.32.
        if ((swing = MathHelper.sqrtDouble(dx * dx + dz * dz) * 4.0F) > 1.0F) {
            swing = 1.0F;
        }
        limbSwingAmount += (swing - limbSwingAmount) * 0.4F;
        limbSwing += limbSwingAmount;
    }

    @Override
    public abstract void setInventorySlot(int slot, ItemStack stack);

    public final boolean isPotionActive(StatusEffect potion) {
        return activeEffects.containsKey(potion.id);
    }

    public void setAbsorptionAmount(float absorptionAmount) {
        if (absorptionAmount < 0.0F) {
            absorptionAmount = 0.0F;
        }
        this.absorptionAmount = absorptionAmount;
    }

    public void onNewPotionEffect(EffectInstance effect) {
        potionsNeedUpdate = true;
        if (!world.isRemote) {
            StatusEffect[] types = StatusEffect.ALL;
            types[effect.potionId]
                    .addAttributeModifiers(this, getAttributeMap(), effect.getAmplifier());
        }
    }

    /**
     * With a respiration level n, there is a chance of n/(n+1) that air is kept. For example,
     * level 3 keeps air on three ticks out of four.
     */
    public int decreaseAirSupply(int air) {
        int respiration;
        if ((respiration = EnchantmentHelper.getEnchantmentValue(this)) > 0
                && rand.nextInt(respiration + 1) > 0) {
            return air;
        }
        return air - 1;
    }

    /**
     * The existing modifier, found by id, is always removed first, so turning sprint on twice
     * never stacks the boost.
     */
    @Override
    public void setSprinting(boolean sprinting) {
        super.setSprinting(sprinting);
        ModifiableAttribute speed;
        if ((speed = getAttribute(AttributeSerializer.movementSpeed))
                .getModifier(sprintingSpeedBoostId) != null) {
            speed.removeModifier(sprintingSpeedBoost);
        }
        if (sprinting) {
            speed.addModifier(sprintingSpeedBoost);
        }
    }

    /**
     * Per-tick status upkeep: suffocation, air, fire, hurt and attack timers, the death countdown,
     * attacker expiry, potion ticking, the watched potion data and particles. It ends by saving
     * the current angles as previous values.
     */
    @Override
    public void onEntityUpdate() {
        // Taken before the superclass update so that getSwingProgress can blend from last tick's
        // value.
        prevSwingProgress = swingProgress;
        super.onEntityUpdate();
        world.profiler.startSection(StringTable4.constants[322]);
        if (isEntityAlive() && isEntityInsideOpaqueBlock()) {
            // Being inside an opaque block deals 1 damage per tick while the entity is alive.
            attackEntityFrom(DamageSource.JNDI_VALUE, 1.0F);
        }
        if (isImmuneToFire || world.isRemote) {
            fireTimer = 0;
        }
        // Players whose abilities mark them invulnerable do not lose air.
        boolean damageDisabled = this instanceof AbstractCombatEntity && ((AbstractCombatEntity) this).abilities.invulnerable;
        if (isEntityAlive() && isInsideOfMaterial(Block.iceComponent)) {
            if (!canBreatheUnderwater() && !isPotionIdActive(StatusEffect.waterBreathing.id) && !damageDisabled) {
                setAir(decreaseAirSupply(getAir()));
                // Air drops by at most 1 per tick from 300, so the first drowning damage comes at
                // -20 after about 320 ticks. Air is then reset to 0, so damage repeats every 20
                // ticks.
                if (getAir() == -20) {
                    setAir(0);
                    for (int i = 0; i < 8; i++) {
                        float offsetX = rand.nextFloat() - rand.nextFloat();
                        float offsetY = rand.nextFloat() - rand.nextFloat();
                        float offsetZ = rand.nextFloat() - rand.nextFloat();
                        world.spawnParticle(EffectStrings.strings[988], posX + offsetX, posY + offsetY,
                                posZ + offsetZ, motionX, motionY, motionZ);
                    }
                    attackEntityFrom(DamageSource.EMPTY_FIXED, 2.0F);
                }
            }
            // On a non-remote world, an entity that is submerged while riding another living
            // entity is dismounted.
            if (!world.isRemote && isRiding() && ridingEntity instanceof LivingEntity) {
                mountEntity(null);
            }
        } else {
            setAir(300);
        }
        if (isEntityAlive() && isWet()) {
            fireTimer = 0;
        }
        prevCameraPitch = cameraPitch;
        if (attackTime > 0) {
            attackTime--;
        }
        if (hurtTime > 0) {
            hurtTime--;
        }
        // ServerPlayer instances do not count down their hurt resistance here.
        if (hurtResistantTime > 0 && !(this instanceof ServerPlayer)) {
            hurtResistantTime--;
        }
        if (getHealth() <= 0.0F) {
            onDeathUpdate();
        }
        if (recentlyHit > 0) {
            recentlyHit--;
        } else {
            attackingPlayer = null;
        }
        if (lastAttacker != null && !lastAttacker.isEntityAlive()) {
            lastAttacker = null;
        }
        if (revengeTarget != null) {
            if (!revengeTarget.isEntityAlive()) {
                // The revenge target is dropped once it dies or 100 ticks after it was set.
                setRevengeTarget(null);
            } else if (ticksExisted - revengeTime > 100) {
                setRevengeTarget(null);
            }
        }
        // Each effect counts down by one tick. On a non-remote world, expired effects are removed
        // through the iterator, which keeps the map iteration valid, and their modifiers are
        // undone.
        Iterator iterator = activeEffects.keySet().iterator();
        while (iterator.hasNext()) {
            Integer id = (Integer) iterator.next();
            EffectInstance effect = (EffectInstance) activeEffects.get(id);
            if (effect.duration > 0) {
                // canApplyAtTick decides on which ticks the effect pulses. The duration still counts down
                // every tick.
                if (StatusEffect.ALL[effect.potionId].canApplyAtTick(effect.duration, effect.amplifier)) {
                    if (effect.duration > 0) {
                        StatusEffect potion = StatusEffect.ALL[effect.potionId];
                        int amplifier = effect.amplifier;
                        if (potion.id == StatusEffect.regeneration.id) {
                            if (getHealth() < getMaxHealth()) {
                                // Regeneration heals 1 per pulse, but only below max health.
                                heal(1.0F);
                            }
                        } else if (potion.id == StatusEffect.poison.id) {
                            // Poison deals 1 per pulse but never brings health to 1 or lower from
                            // above 1.
                            if (getHealth() > 1.0F) {
                                attackEntityFrom(DamageSource.EMPTY, 1.0F);
                            }
                        } else if (potion.id == StatusEffect.wither.id) {
                            attackEntityFrom(DamageSource.FIXED_EXPRESSION, 1.0F);
                        } else if (potion.id == StatusEffect.hunger.id && this instanceof AbstractCombatEntity) {
                            ((AbstractCombatEntity) this).addFoodExhaustion(0.025F * (amplifier + 1));
                        } else if (potion.id == StatusEffect.saturation.id && this instanceof AbstractCombatEntity) {
                            if (!world.isRemote) {
                                ((AbstractCombatEntity) this).foodStats.addFoodAndSaturation(amplifier + 1, 1.0F);
                            }
                        } else if (potion.id == StatusEffect.heal.id && !isEntityUndead()
                                || potion.id == StatusEffect.harm.id && isEntityUndead()) {
                            // Healing pulses heal 4 << amplifier (4 at amplifier 0, 8 at amplifier
                            // 1). Undead swap heal and harm.
                            heal((float) Math.max(4 << amplifier, 0));
                        } else if (potion.id == StatusEffect.harm.id && !isEntityUndead()
                                || potion.id == StatusEffect.heal.id && isEntityUndead()) {
                            // Harm pulses deal 6 << amplifier (6 at amplifier 0, 12 at amplifier
                            // 1).
                            attackEntityFrom(DamageSource.EMPTY, 6 << amplifier);
                        }
                    }
                }
                effect.duration--;
            }
            if (!(effect.duration > 0)) {
                if (!world.isRemote) {
                    iterator.remove();
                    onFinishedPotionEffect(effect);
                }
                continue;
            }
            // Every 600 remaining ticks the effect is reported as changed without reapplying
            // modifiers, which marks the watched potion data stale.
            if (effect.getDuration() % 600 == 0) {
                onChangedPotionEffect(effect, false);
            }
        }
        if (potionsNeedUpdate) {
            if (!world.isRemote) {
                // With no effects the colour and ambient slots are zeroed and invisibility is
                // cleared; otherwise the averaged colour, an all-ambient flag and invisibility are
                // written.
                if (activeEffects.isEmpty()) {
                    dataWatcher.updateObject(8, Byte.valueOf((byte) 0));
                    dataWatcher.updateObject(7, Integer.valueOf(0));
                    setFlag(5, false);
                } else {
                    int color = EnchantmentMath.averageColor(activeEffects.values());
                    dataWatcher.updateObject(8,
                            Byte.valueOf((byte) (EnchantmentMath.allAmbient(activeEffects.values()) ? 1 : 0)));
                    dataWatcher.updateObject(7, Integer.valueOf(color));
                    setFlag(5, isPotionIdActive(StatusEffect.invisibility.id));
                }
            }
            potionsNeedUpdate = false;
        }
        int color = dataWatcher.getInt(7);
        boolean ambient = dataWatcher.getByte(8) > 0;
        if (color > 0) {
            // flag 5 (invisible) makes the swirl particles rarer
            boolean spawn = !getFlag(5) ? rand.nextBoolean() : rand.nextInt(15) == 0;
            if (ambient) {
                // Ambient-only effects make particles five times rarer still.
                spawn &= rand.nextInt(5) == 0;
            }
            if (spawn && color > 0) {
                // The packed RGB colour is split into three channels scaled to 0–1 and passed in
                // the velocity arguments.
                world.spawnParticle(ambient ? ClientStrings.stringTable[946] : ClientStrings.stringTable[945],
                        posX + (rand.nextDouble() - 0.5) * width,
                        posY + rand.nextDouble() * height - yOffset,
                        posZ + (rand.nextDouble() - 0.5) * width,
                        (color >> 16 & 0xff) / 255.0, (color >> 8 & 0xff) / 255.0, (color & 0xff) / 255.0);
            }
        }
        // Stored last so that next tick's render interpolation and the angle wrapping in onUpdate
        // start from this tick's values.
        prevRenderYawOffset = renderYawOffset;
        prevRotationYawHead = rotationYawHead;
        prevRotationYaw = rotationYaw;
        prevRotationPitch = rotationPitch;
        world.profiler.endSection();
    }

    public void dropEquipment(boolean recentlyHit, int looting) {}

    /**
     * Returns false when the hit is ignored: invulnerable, remote world, already dead, fire-type
     * damage under fire resistance, or a weaker repeat hit inside the resistance window. Otherwise
     * it applies damage, sets the revenge and attacker state, and on a full hit broadcasts state 2
     * and applies knockback.
     */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (invulnerable) {
            return false;
        }
        if (world.isRemote) {
            return false;
        }
        entityAge = 0;
        if (getHealth() <= 0.0F) {
            return false;
        }
        // Sources with isConstant set are ignored while fire resistance is active.
        if (source.isConstant && isPotionActive(StatusEffect.fireResistance)) {
            return false;
        }
        // For two specific sources, the item in equipment slot 4 absorbs the blow. A hit of 4
        // costs that item 16 to 24 durability and is reduced to 3.
        if ((source == DamageSource.CONST_SOURCE || source == DamageSource.PLAIN_EXPRESSION) && getEquipmentInSlot(4) != null) {
            getEquipmentInSlot(4).damageItem((int) (amount * 4.0F + rand.nextFloat() * amount * 2.0F), this);
            amount *= 0.75F;
        }
        limbSwingAmount = 1.5F;
        boolean fullHit = true;
        // Inside the resistance window (more than 10 of the 20 ticks left), only the excess is
        // applied. A hit of 4 followed by a hit of 6 applies 2, and lastDamage becomes 6.
        if (hurtResistantTime > maxHurtResistantTime / 2.0F) {
            if (amount <= lastDamage) {
                return false;
            }
            damageEntity(source, amount - lastDamage);
            lastDamage = amount;
            fullHit = false;
        } else {
            // A full hit restarts the resistance window and the hurt animation, and records the
            // health before the damage.
            lastDamage = amount;
            prevHealth = getHealth();
            hurtResistantTime = maxHurtResistantTime;
            damageEntity(source, amount);
            maxHurtTime = 10;
            hurtTime = 10;
        }
        attackedAtYaw = 0.0F;
        Entity entity;
        if ((entity = source.getParent()) != null) {
            if (entity instanceof LivingEntity) {
                setRevengeTarget((LivingEntity) entity);
            }
            // Only a player, or a tamed OwnableMob, opens the 100-tick window that allows XP and
            // rare drops.
            if (entity instanceof AbstractCombatEntity) {
                recentlyHit = 100;
                attackingPlayer = (AbstractCombatEntity) entity;
            } else if (entity instanceof OwnableMob && ((OwnableMob) entity).isTamed()) {
                recentlyHit = 100;
                attackingPlayer = null;
            }
        }
        if (fullHit) {
            world.setEntityState(this, (byte) 2);
            // Sources other than EMPTY_FIXED also roll the knockback flag used by setBeenAttacked.
            if (source != DamageSource.EMPTY_FIXED) {
                setBeenAttacked();
            }
            if (entity != null) {
                double dx = entity.posX - posX;
                double dz = entity.posZ - posZ;
                // A near-zero offset from the attacker is replaced by a small random one, so the
                // direction and the division by distance below are defined.
                for (; dx * dx + dz * dz < 0.0001; dx = (Math.random() - Math.random()) * 0.01, dz = (Math.random()
                        - Math.random()) * 0.01) {}
                attackedAtYaw = (float) (Math.atan2(dz, dx) * 180.0 / 3.141592653589793) - rotationYaw;
                // knockback away from the attacker
                if (rand.nextDouble()
                        >= getAttribute(AttributeSerializer.knockbackResistance).getAttributeValue()) {
                    isAirBorne = true;
                    float distance = MathHelper.sqrtDouble(dx * dx + dz * dz);
                    // Knockback halves the current motion, then pushes 0.4 away from the attacker
                    // horizontally and 0.4 upward, with upward speed capped at 0.4.
                    motionX /= 2.0;
                    motionY /= 2.0;
                    motionZ /= 2.0;
                    motionX -= dx / distance * 0.4000000059604645;
                    motionY += 0.4000000059604645;
                    motionZ -= dz / distance * 0.4000000059604645;
                    if (motionY > 0.4000000059604645) {
                        motionY = 0.4000000059604645;
                    }
                }
            } else {
                // With no attacker, the hurt direction is picked at random between 0 and 180.
                attackedAtYaw = (int) (Math.random() * 2.0) * 180;
            }
        }
        if (getHealth() <= 0.0F) {
            String sound = getDeathSound();
            // Partial hits play no sound but still run onDeath when they kill.
            if (fullHit && sound != null) {
                playSound(sound, getSoundVolume(), getSoundPitch());
            }
            onDeath(source);
        } else {
            String sound = getHurtSound();
            if (fullHit && sound != null) {
                playSound(sound, getSoundVolume(), getSoundPitch());
            }
        }
        return true;
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound nbt) {
        // Restores absorption and effects, then health and the timers. Attributes are loaded only
        // on a non-remote world with a known world.
        setAbsorptionAmount(nbt.getFloat(StringTable4.constants[327]));
        if (nbt.hasKeyOfType(StringTable4.constants[328], 9)
                && world != null && !world.isRemote) {
            AttributeSerializer.loadAttributes(getAttributeMap(),
                    nbt.getList(StringTable4.constants[328], 10));
        }
        if (nbt.hasKeyOfType(StringTable4.constants[329], 9)) {
            ListTag list = nbt.getList(StringTable4.constants[329], 10);
            for (int i = 0; i < list.size(); i++) {
                NBTTagCompound tag;
                EffectInstance effect;
                // Entries that readEffect cannot parse (null) are skipped; a later entry for the
                // same potion id overwrites an earlier one.
                if ((effect = EffectInstance.readEffect(tag = list.getCompound(i))) != null) {
                    activeEffects.put(effect.potionId, effect);
                }
            }
        }
        if (nbt.hasKeyOfType(StringTable4.constants[323], 99)) {
            setHealth(nbt.getFloat(StringTable4.constants[323]));
        } else {
            Packet6 tag;
            if ((tag = nbt.get(StringTable5.strings[131])) == null) {
                setHealth(getMaxHealth());
            } else if (tag.getId() == 5) {
                setHealth(((NBTTagFloat) tag).value);
            } else if (tag.getId() == 2) {
                setHealth(((ShortTag) tag).value);
            }
        }
        hurtTime = nbt.getShort(StringTable4.constants[324]);
        deathTime = nbt.getShort(StringTable4.constants[325]);
        attackTime = nbt.getShort(StringTable4.constants[326]);
    }

    /**
     * Called from the constructor. It registers max health, knockback resistance and movement
     * speed, and entities without an AI get a base speed of 0.1.
     */
    public void registerGoals() {
        getAttributeMap().registerAttribute(AttributeSerializer.maxHealth);
        getAttributeMap().registerAttribute(AttributeSerializer.knockbackResistance);
        getAttributeMap().registerAttribute(AttributeSerializer.movementSpeed);
        if (!isAIEnabled()) {
            getAttribute(AttributeSerializer.movementSpeed)
                    .setBaseValue(0.10000000149011612);
        }
    }

    /**
     * Traces from the entity's feet position (not its eyes) along the look vector for the given
     * distance.
     */
    public final HitResult rayTrace(double distance, float partialTicks) {
        Vec3 start = getPosition(partialTicks);
        Vec3 look = getLook(partialTicks);
        Vec3 end = start.plus(look.x * distance,
                look.y * distance, look.z * distance);
        return world.rayTrace(start, end, false, false, true);
    }

    @Override
    public void fall(float distance) {
        super.fall(distance);
        EffectInstance jumpBoost;
        int damage;
        if ((damage = MathHelper.ceilFloat(distance - 3.0F
                - ((jumpBoost = getActivePotionEffect(StatusEffect.jump)) != null
                ? jumpBoost.getAmplifier() + 1 : 0.0F))) > 0) {
            playSound(getFallSound(damage), 1.0F, 1.0F);
            attackEntityFrom(DamageSource.CONST_LIST, damage);
            int x = MathHelper.floorDouble(posX);
            int y = MathHelper.floorDouble(posY - 0.20000000298023224 - yOffset);
            int z = MathHelper.floorDouble(posZ);
            Block3 block = world.getBlock(x, y, z);
            // A hard landing also plays the step sound of the block just below the feet, at half
            // volume and 0.75 pitch.
            if (block.material != Block.AIR) {
                SoundType sound = block.stepSound;
                playSound(sound.getStepSound(), sound.volume * 0.5F, sound.pitch * 0.75F);
            }
        }
    }

    public void dropRareDrop() {}

    public void onItemPickup(Entity entity, int count) {
        // Only on a non-remote world, and only for a living item, arrow or XP orb, is a pickup
        // packet of the item's id and this entity's id sent to trackers of the picked-up entity.
        if (!entity.isDead && !world.isRemote) {
            // The cast assumes a non-remote world is a ClientWorld.
            EntityTracker tracker = ((IntegratedServerWorld) world).entityTracker;
            if (entity instanceof ItemEntity) {
                tracker.updatePlayer(entity, new CoordPair(entity.entityId, entityId));
            }
            if (entity instanceof ArrowEntity) {
                tracker.updatePlayer(entity, new CoordPair(entity.entityId, entityId));
            }
            if (entity instanceof ExperienceOrb) {
                tracker.updatePlayer(entity, new CoordPair(entity.entityId, entityId));
            }
        }
    }

    public final AbstractEntryRegistry getAttributeMap() {
        if (attributeMap == null) {
            attributeMap = new ChunkEntryCache();
        }
        return attributeMap;
    }

    /**
     * Turns the body 30% toward the target yaw, then keeps the head within 75 degrees of the body.
     * From body 0 toward 100, with head yaw 100, the offset is 70, so the body ends at 30 + 14 =
     * 44. Beyond 50 degrees the body is pulled a further 20%.
     */
    public float updateRenderYawOffset(float yaw, float distance) {
        float delta = MathHelper.wrapDegreesFloat(yaw - renderYawOffset);
        renderYawOffset += delta * 0.3F;
        float headOffset = MathHelper.wrapDegreesFloat(rotationYaw - renderYawOffset);
        boolean backwards = headOffset < -90.0F || headOffset >= 90.0F;
        if (headOffset < -75.0F) {
            headOffset = -75.0F;
        }
        if (headOffset >= 75.0F) {
            headOffset = 75.0F;
        }
        renderYawOffset = rotationYaw - headOffset;
        if (headOffset * headOffset > 2500.0F) {
            renderYawOffset += headOffset * 0.2F;
        }
        // When head and body differ by 90 degrees or more, the distance is returned negated, which
        // makes movedDistance count backwards.
        if (backwards) {
            distance = -distance;
        }
        return distance;
    }

    @Override
    public abstract ItemStack[] getInventory();

    @Override
    public void updateFallState(double distance, boolean onGround) {
        if (!isInWater()) {
            handleWaterMovement();
        }
        if (onGround && fallDistance > 0.0F) {
            int x = MathHelper.floorDouble(posX);
            int y = MathHelper.floorDouble(posY - 0.20000000298023224 - yOffset);
            int z = MathHelper.floorDouble(posZ);
            Block3 block = world.getBlock(x, y, z);
            if (block.material == Block.AIR) {
                int renderType;
                if ((renderType = world.getBlock(x, y - 1, z).getRenderType()) == 11 || renderType == 32
                        || renderType == 21) {
                    block = world.getBlock(x, y - 1, z);
                }
            } else if (!world.isRemote && fallDistance > 3.0F) {
                // On a non-remote world, landing on a solid block from higher than 3 triggers
                // world event 2006, scaled by the excess fall distance rounded up.
                world.playWorldEvent(null, 2006, x, y, z, MathHelper.ceilFloat(fallDistance - 3.0F));
            }
            block.onFallenUpon(world, x, y, z, this, fallDistance);
        }
        super.updateFallState(distance, onGround);
    }

    /**
     * With reapply set and on a non-remote world, the modifiers are removed and added again so a
     * changed amplifier takes effect; the watched data is always marked stale.
     */
    public void onChangedPotionEffect(EffectInstance effect, boolean reapply) {
        potionsNeedUpdate = true;
        if (reapply && !world.isRemote) {
            StatusEffect[] types = StatusEffect.ALL;
            types[effect.potionId]
                    .removeAttributeModifiers(this, getAttributeMap(), effect.getAmplifier());
            StatusEffect[] typesAgain = StatusEffect.ALL;
            typesAgain[effect.potionId]
                    .addAttributeModifiers(this, getAttributeMap(), effect.getAmplifier());
        }
    }

    /**
     * Undead reject regeneration and poison and accept everything else; all other creature types
     * accept every effect.
     */
    public boolean isPotionApplicable(EffectInstance effect) {
        if (getCreatureAttribute() == EntityType.UNDEAD) {
            int id;
            if ((id = effect.potionId) != StatusEffect.regeneration.id
                    && id != StatusEffect.poison.id) {
                return true;
            }
            return false;
        }
        return true;
    }

    public abstract ItemStack getEquipmentInSlot(int slot);

    /**
     * Read from the max-health attribute, so equipment and potion modifiers change the cap that
     * setHealth clamps to.
     */
    public final float getMaxHealth() {
        return (float) getAttribute(AttributeSerializer.maxHealth).getAttributeValue();
    }
}
