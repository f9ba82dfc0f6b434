/*
 * A hostile creature that chases players and villagers, burns in daylight, calls in copies of
 * itself when hurt on HARD, turns killed villagers into its own kind, and can be cured back into a
 * villager. Child, villager and converting flags live in watched bytes 12 to 14, and
 * conversionTime holds the countdown that interact starts through startConversion and onUpdate
 * runs down until it swaps in a villager. onInitialSpawn rolls the random traits at spawn, and
 * writeEntityToNBT and readEntityFromNBT keep them across saves. setSize stores a base size that
 * resize and setSmall scale the hitbox from.
 */
package unnamed;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class ZombieEntity extends AbstractCreature
{
    /**
     * Base height last passed to setSize; resize multiplies it, so shrinking a child never loses
     * the full size.
     */
    private float height;
    private static UUID modifierUuid;
    /**
     * One modifier shared by every instance, built in the static block; setChild removes it before
     * adding it so the movement speed never carries it twice.
     */
    private static UuidEntry speedModifier;
    /**
     * Tracks whether fuseGoal is in the task list; only setCharging changes it, which keeps the
     * flag and the list in step, and it is saved under its own NBT key.
     */
    private boolean charging;
    private float width;
    /**
     * Chance from 0 to 1 that a hit on HARD spawns a helper; registerGoals gives a base below 0.1
     * and each successful helper lowers it by 0.05 on both monsters.
     */
    public static Attribute reinforcementAttribute;
    /**
     * Ticks left before becoming a villager; it has meaning only while watched byte 14 is 1, and
     * is saved as -1 otherwise.
     */
    int conversionTime;
    /**
     * A single goal instance made once in the constructor, so setCharging can cancel exactly the
     * object it added.
     */
    private ProgressTickingEntity fuseGoal;
    
    @Override
    public boolean canDespawn() {
        // A monster in the middle of its cure is kept in the world.
        return !this.isConverting();
    }
    
    @Override
    public boolean attackEntityFrom(final DamageSource source, final float amount) {
        // When the parent rejects the damage, no helper is considered and false is passed on.
        if (!super.attackEntityFrom(source, amount)) {
            return false;
        }
        // The helper's target is chosen in order: the current attack target, then the raw
        // attackTarget field, then the damage source's parent.
        LivingEntity target = this.getAttackTarget();
        if (target == null && this.attackTarget instanceof LivingEntity) {
            target = (LivingEntity)this.attackTarget;
        }
        if (target == null && source.getParent() instanceof LivingEntity) {
            target = (LivingEntity)source.getParent();
        }
        // The roll passes only when nextFloat is below the attribute, so a value of 0.07 gives a
        // 7% chance per accepted hit on HARD.
        if (target == null || this.world.difficulty != Difficulty.HARD || this.rand.nextFloat() >= this.getAttribute(ZombieEntity.reinforcementAttribute).getAttributeValue()) {
            return true;
        }
        final int baseX = MathHelper.floorDouble(this.posX);
        final int baseY = MathHelper.floorDouble(this.posY);
        final int baseZ = MathHelper.floorDouble(this.posZ);
        // One candidate is built and only moved between attempts; it joins the world only when a
        // spot passes every check.
        final ZombieEntity reinforcement = new ZombieEntity(this.world);
        // Try up to 50 random spots around this monster to place a reinforcement
        for (int attempt = 0; attempt < 50; ++attempt) {
            // Each axis gets a distance from 7 to 40 times a multiplier from -1 to 1, so a zero
            // multiplier keeps that axis at the base and, for example, 12 times -1 moves it 12
            // blocks down the axis.
            final int x = baseX + MathHelper.randomIntRange(this.rand, 7, 40) * MathHelper.randomIntRange(this.rand, -1, 1);
            final int y = baseY + MathHelper.randomIntRange(this.rand, 7, 40) * MathHelper.randomIntRange(this.rand, -1, 1);
            final int z = baseZ + MathHelper.randomIntRange(this.rand, 7, 40) * MathHelper.randomIntRange(this.rand, -1, 1);
            // A spot needs a solid block under it and block light below 10 before the hitbox tests
            // run.
            if (AbstractWorld.isBlockSolid(this.world, x, y - 1, z) && this.world.getBlockLightLevel(x, y, z) < 10) {
                reinforcement.setPosition(x, y, z);
                // The box must be unobstructed, free of other entities' boxes and free of block
                // collisions.
                if (this.world.isUnobstructed(reinforcement.boundingBox, null) && this.world.getCollidingBoundingBoxes(reinforcement, reinforcement.boundingBox).isEmpty() && !this.world.hasCollisions(reinforcement.boundingBox)) {
                    this.world.addEntity(reinforcement);
                    reinforcement.setAttackTarget(target);
                    reinforcement.onInitialSpawn(null);
                    // Both the caller and the helper lose 0.05 from the reinforcement chance, so
                    // each chain of helpers grows less likely.
                    this.getAttribute(ZombieEntity.reinforcementAttribute).addModifier(new UuidEntry(ClientStrings.stringTable[260], -0.05000000074505806, 0));
                    reinforcement.getAttribute(ZombieEntity.reinforcementAttribute).addModifier(new UuidEntry(ClientStrings.stringTable[261], -0.05000000074505806, 0));
                    return true;
                }
            }
        }
        // The damage was still taken, so true is returned even when all 50 spots fail.
        return true;
    }
    
    @Override
    public void addRandomArmor() {
        super.addRandomArmor();
        // Weapon chance is 5% on HARD and 1% otherwise; then one roll in three gives SECOND_DROP
        // and the other two give THIRD_DROP.
        if (this.rand.nextFloat() < ((this.world.difficulty == Difficulty.HARD) ? 0.05f : 0.01f)) {
            final int nextInt = this.rand.nextInt(3);
            if (nextInt == 0) {
                this.setInventorySlot(0, new ItemStack(DropTypes.SECOND_DROP));
            }
            else {
                this.setInventorySlot(0, new ItemStack(DropTypes.THIRD_DROP));
            }
        }
    }
    
    static {
        // Starts at 0 and is clamped to the range 0 to 1.
        final ClampedSetting attribute = new ClampedSetting(ClientStrings.stringTable[274], 0.0, 0.0, 1.0);
        attribute.displayName = ClientStrings.stringTable[275];
        ZombieEntity.reinforcementAttribute = attribute;
        ZombieEntity.modifierUuid = UUID.fromString(ClientStrings.stringTable[276]);
        // Amount 0.5 with operation 1, applied to movement speed by setChild.
        ZombieEntity.speedModifier = new UuidEntry(ZombieEntity.modifierUuid, ClientStrings.stringTable[277], 0.5, 1);
    }
    
    @Override
    public final boolean isChild() {
        return this.dataWatcher.getByte(12) == 1;
    }
    
    @Override
    public final Item getDropItem() {
        return DropTypes.COMMON_DROP;
    }
    
    @Override
    public String getDeathSound() {
        return ClientStrings.stringTable[264];
    }
    
    @Override
    public void onUpdate() {
        // The countdown runs only on the server; clients see conversion through watched byte 14.
        if (!this.world.isRemote && this.isConverting()) {
            int step = 1;
            // Occasionally speed up the countdown for each matching block nearby
            if (this.rand.nextFloat() < 0.01f) {
                int found = 0;
                // The scan covers positions from 4 below to 3 above the position on each axis, an
                // 8 by 8 by 8 cube, and stops after 14 matches; each match adds 1 to step with a
                // 30% chance.
                for (int x = (int)this.posX - 4; x < (int)this.posX + 4 && found < 14; ++x) {
                    for (int y = (int)this.posY - 4; y < (int)this.posY + 4 && found < 14; ++y) {
                        for (int z = (int)this.posZ - 4; z < (int)this.posZ + 4 && found < 14; ++z) {
                            final Block3 block = this.world.getBlockStateAt(x, y, z);
                            if (block == Blocks.BLOCK_ONE || block == Blocks.BLOCK_TWO) {
                                if (this.rand.nextFloat() < 0.3f) {
                                    ++step;
                                }
                                ++found;
                            }
                        }
                    }
                }
            }
            // step is at least 1, so a converting monster always counts down; with the 14-match
            // cap it is at most 15 per tick.
            this.conversionTime -= step;
            // Removing this monster before adding the villager keeps both from existing in the
            // world at once. A child monster yields a villager with growing age -24000.
            if (this.conversionTime <= 0) {
                final EntityVillager villager = new EntityVillager(this.world);
                villager.copyLocationAndAnglesFrom(this);
                villager.onInitialSpawn(null);
                villager.needsUpdate = true;
                if (this.isChild()) {
                    villager.setTimer(-24000);
                }
                this.world.removeEntity2(this);
                this.world.addEntity(villager);
                // Nausea lasts 200 ticks at amplifier 0.
                villager.addPotionEffect(new EffectInstance(StatusEffect.nausea.id, 200, 0));
                // Event 1017 is sent at the monster's old position, which it still holds after
                // removal.
                this.world.playWorldEvent(null, 1017, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
            }
        }
        // The parent update runs every tick, converting or not.
        super.onUpdate();
    }
    
    @Override
    public final void aiStep() {
        if (this.world.isDaytime() && !this.world.isRemote && !this.isChild()) {
            final float brightness = this.getBrightness(1.0f);
            // Burn chance per tick is (brightness - 0.4) * 2 / 30. At brightness 1.0 that is
            // 1.2/30, about 4%. Children skip this check.
            if (brightness > 0.5f && this.rand.nextFloat() * 30.0f < (brightness - 0.4f) * 2.0f && this.world.isOpenToSky(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY), MathHelper.floorDouble(this.posZ))) {
                boolean burn = true;
                // Slot 4 holds the helmet; any helmet stops the burn, while a stackable one also
                // takes 0 or 1 damage and is removed with a break effect once damage reaches
                // maxDamage.
                final ItemStack helmet = this.inventory[4];
                if (helmet != null) {
                    if (helmet.isStackable()) {
                        helmet.setItemDamage(helmet.itemDamage + this.rand.nextInt(2));
                        if (helmet.itemDamage >= helmet.item.maxDamage) {
                            this.renderBrokenItemStack(helmet);
                            this.setInventorySlot(4, null);
                        }
                    }
                    burn = false;
                }
                if (burn) {
                    this.setFire(8);
                }
            }
        }
        // While in water with a target and riding a WanderingAnimal, the mount is given this
        // monster's current path at speed 1.5 so it carries the rider along.
        if (this.isInWater() && this.getAttackTarget() != null && this.ridingEntity instanceof WanderingAnimal) {
            ((CreatureEntity2)this.ridingEntity).navigator.setPath(this.navigator.currentPath, 1.5);
        }
        super.aiStep();
    }
    
    private void resize(final float scale) {
        // Scales the stored base, not the current size: a 0.6 by 1.8 base at 0.5 gives 0.3 by 0.9.
        super.setSize(this.width * scale, this.height * scale);
    }
    
    @Override
    public final void handleStatusUpdate(final byte status) {
        if (status == 16) {
            // Volume is 1 to 2 and pitch 0.3 to 1.0, both random.
            this.world.playSound(this.posX + 0.5, this.posY + 0.5, this.posZ + 0.5, ClientStrings.stringTable[273], 1.0f + this.rand.nextFloat(), this.rand.nextFloat() * 0.7f + 0.3f, false);
        }
        else {
            super.handleStatusUpdate(status);
        }
    }
    
    @Override
    public void registerGoals() {
        super.registerGoals();
        // Base stats are 40 follow range, 0.23 speed and 3 attack damage; the reinforcement
        // attribute is registered here with a random base below 0.1.
        this.getAttribute(AttributeSerializer.followRange).setBaseValue(40.0);
        this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.23000000417232513);
        this.getAttribute(AttributeSerializer.attackDamage).setBaseValue(3.0);
        this.getAttributeMap().registerAttribute(ZombieEntity.reinforcementAttribute).setBaseValue(this.rand.nextDouble() * 0.10000000149011612);
    }
    
    @Override
    public final void onKillEntity(final LivingEntity victim) {
        super.onKillEntity(victim);
        // On HARD the conversion is certain. On NORMAL it happens half the time.
        if ((this.world.difficulty == Difficulty.NORMAL || this.world.difficulty == Difficulty.HARD) && victim instanceof EntityVillager) {
            if (this.world.difficulty != Difficulty.HARD && this.rand.nextBoolean()) {
                return;
            }
            // The new monster takes the victim's position and facing before the victim is removed,
            // and is added only after its flags are set.
            final ZombieEntity converted = new ZombieEntity(this.world);
            converted.copyLocationAndAnglesFrom(victim);
            this.world.removeEntity2(victim);
            converted.onInitialSpawn(null);
            converted.setVillagerZombie(true);
            // The converted monster keeps the victim's child state.
            if (victim.isChild()) {
                converted.setChild(true);
            }
            this.world.addEntity(converted);
            // Event 1016 marks the conversion at the killer's position.
            this.world.playWorldEvent(null, 1016, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
        }
    }
    
    @Override
    public final EntityType getCreatureAttribute() {
        return EntityType.DEFAULT;
    }
    
    @Override
    public final void entityInit() {
        super.entityInit();
        // Watched slots are 12 for child, 13 for villager and 14 for converting, each starting at
        // 0. The getters treat only 1 as set.
        this.dataWatcher.addObject(12, Byte.valueOf((byte)0));
        this.dataWatcher.addObject(13, Byte.valueOf((byte)0));
        this.dataWatcher.addObject(14, Byte.valueOf((byte)0));
    }
    
    public final void setVillagerZombie(final boolean villager) {
        // Stores 1 or 0, matching the check in isVillagerZombie.
        this.dataWatcher.updateObject(13, Byte.valueOf((byte)(villager ? 1 : 0)));
    }
    
    @Override
    public String getAmbientSound() {
        return ClientStrings.stringTable[262];
    }
    
    private void setChild(final boolean child) {
        this.dataWatcher.updateObject(12, Byte.valueOf((byte)1));
        if (this.world != null && !this.world.isRemote) {
            // The speed bonus is applied only on the server and only once the world exists; the
            // hitbox shrinks on both sides.
            final ModifiableAttribute speed = this.getAttribute(AttributeSerializer.movementSpeed);
            speed.removeModifier(ZombieEntity.speedModifier);
            speed.addModifier(ZombieEntity.speedModifier);
        }
        this.setSmall(true);
    }
    
    @Override
    public final boolean isAIEnabled() {
        // AI is off while converting, so the monster stays put during its countdown.
        return !this.isConverting();
    }
    
    @Override
    public String getHurtSound() {
        return ClientStrings.stringTable[263];
    }
    
    private void startConversion(final int ticks) {
        // The countdown starts at the given ticks and byte 14 marks the monster as converting,
        // which also turns off its AI and despawning.
        this.conversionTime = ticks;
        this.dataWatcher.updateObject(14, Byte.valueOf((byte)1));
        // Removing weakness makes interact's weakness check fail, so the cure item cannot restart
        // the countdown while it runs.
        this.removePotionEffect(StatusEffect.weakness.id);
        // The strength effect lasts as long as the countdown.
        this.addPotionEffect(new EffectInstance(StatusEffect.damageBoost.id, ticks, Math.min(this.world.difficulty.id - 1, 0)));
        // Status 16 is what handleStatusUpdate turns into the conversion sound on clients.
        this.world.setEntityState(this, (byte)16);
    }
    
    @Override
    public void writeEntityToNBT(final NBTTagCompound tag) {
        super.writeEntityToNBT(tag);
        // Child and villager flags are written only when set, so a missing key reads back as
        // false; the countdown is written as -1 when not converting.
        if (this.isChild()) {
            tag.setBoolean(ClientStrings.stringTable[266], true);
        }
        if (this.isVillagerZombie()) {
            tag.setBoolean(ClientStrings.stringTable[267], true);
        }
        tag.setInteger(ClientStrings.stringTable[268], this.isConverting() ? this.conversionTime : -1);
        tag.setBoolean(ClientStrings.stringTable[269], this.charging);
    }
    
    public final boolean isVillagerZombie() {
        return this.dataWatcher.getByte(13) == 1;
    }
    
    /**
     * The constructor sets width to -1, so only the first call (height still 0) applies the size
     * through resize(1.0). Later calls only store the base size that resize and setSmall scale
     * from.
     */
    @Override
    public final void setSize(final float newWidth, final float newHeight) {
        // The size counts as set only when both stored values are positive; the constructor's
        // width of -1 makes the first call resize.
        final boolean wasSized = this.width > 0.0f && this.height > 0.0f;
        this.width = newWidth;
        this.height = newHeight;
        if (!wasSized) {
            this.resize(1.0f);
        }
    }
    
    @Override
    public final int getArmorTotal() {
        // Adds 2 armor and caps at 20, so a parent total of 19 gives 20.
        int total = super.getArmorTotal() + 2;
        if (total > 20) {
            total = 20;
        }
        return total;
    }
    
    @Override
    public boolean interact(final AbstractCombatEntity player) {
        // The cure requires the special item with damage 0, a villager zombie and an active
        // weakness effect. One item is used up unless the player is in creative mode, and the
        // slot is cleared at zero.
        final ItemStack held = player.inventory2.getCurrentItem();
        if (held != null && held.item == DropTypes.SPECIAL) {
            if (held.itemDamage == 0 && this.isVillagerZombie() && this.isPotionActive(StatusEffect.weakness)) {
                if (!player.abilities.creative) {
                    --held.count;
                }
                if (held.count <= 0) {
                    player.inventory2.setEntry(player.inventory2.currentSlot, null);
                }
                // The countdown is set only on the server, to 3600 to 6000 ticks. true is still
                // returned on the client so the interaction counts there.
                if (!this.world.isRemote) {
                    this.startConversion(this.rand.nextInt(2401) + 3600);
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean attackEntityAsMob(final Entity target) {
        final boolean hit = super.attackEntityAsMob(target);
        if (hit) {
            final int difficultyId = this.world.difficulty.id;
            // Fire spreads only with an empty main slot while burning, at a chance of 0.3 per
            // difficulty id; an id of 2 gives a 60% chance and setFire(4).
            if (this.inventory[0] == null && this.isBurning() && this.rand.nextFloat() < difficultyId * 0.3f) {
                target.setFire(2 * difficultyId);
            }
        }
        return hit;
    }
    
    @Override
    public final void playStepSound(final int x, final int y, final int z, final Block3 block) {
        this.playSound(ClientStrings.stringTable[265], 0.15f, 1.0f);
    }
    
    public ZombieEntity(final AbstractWorld world) {
        super(world);
        this.fuseGoal = new ProgressTickingEntity(this);
        this.charging = false;
        // Width must be negative before setSize runs at the end of the constructor, or the first
        // size would be stored without being applied.
        this.width = -1.0f;
        this.navigator.inLiquid = true;
        // Goals are added by priority number; two goals share priority 8, and target goals go in a
        // separate list.
        this.tasks.addTask(0, new ChanceTrigger(this));
        this.tasks.addTask(2, new EntityAIChaseTarget(this, AbstractCombatEntity.class, 1.0, false));
        this.tasks.addTask(4, new EntityAIChaseTarget(this, EntityVillager.class, 1.0, true));
        this.tasks.addTask(5, new MoveTask(this, 1.0));
        this.tasks.addTask(6, new PathWalker(this, 1.0, false));
        this.tasks.addTask(7, new EntityAiWanderToRandomSpot(this, 1.0));
        this.tasks.addTask(8, new TargetSeekingTask(this, AbstractCombatEntity.class, 8.0f));
        this.tasks.addTask(8, new SparkParticle(this));
        this.targetTasks.addTask(1, new NodeExpander(this, true));
        this.targetTasks.addTask(2, new FindNearestTargetTask(this, AbstractCombatEntity.class, 0, true));
        this.targetTasks.addTask(2, new FindNearestTargetTask(this, EntityVillager.class, 0, false));
        this.setSize(0.6f, 1.8f);
    }
    
    public final boolean isConverting() {
        return this.dataWatcher.getByte(14) == 1;
    }
    
    @Override
    public SpawnData onInitialSpawn(final SpawnData data) {
        SpawnData result = super.onInitialSpawn(data);
        final float lightLevel = this.world.getLightLevel(this.posX, this.posY, this.posZ);
        // Loot pickup chance scales with local light: a level of 1.0 gives 55%.
        this.canPickUpLoot = (this.rand.nextFloat() < 0.55f * lightLevel);
        if (result == null) {
            // With no spawn data passed in, villager and child are rolled independently at 5%
            // each.
            result = new BooleanState(this, this.world.rand.nextFloat() < 0.05f, this.world.rand.nextFloat() < 0.05f, null);
        }
        if (result instanceof BooleanState) {
            final BooleanState state = (BooleanState)result;
            if (state.enabled) {
                this.setVillagerZombie(true);
            }
            if (state.visible) {
                this.setChild(true);
                // A child spawn has a 5% chance to ride the first WanderingAnimal within the
                // 5x3x5 expanded box. Only when that roll fails does a further 5% roll create a
                // new mount.
                if (this.world.rand.nextFloat() < 0.05) {
                    final List nearby = this.world.getEntitiesOfClassInBox(WanderingAnimal.class, this.boundingBox.inflate(5.0, 3.0, 5.0), EntitySelector.UNMOUNTED);
                    if (!nearby.isEmpty()) {
                        final WanderingAnimal mount = (WanderingAnimal)nearby.get(0);
                        mount.isBaby = true;
                        this.mountEntity(mount);
                    }
                }
                else if (this.world.rand.nextFloat() < 0.05) {
                    final WanderingAnimal mount = new WanderingAnimal(this.world);
                    mount.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0f);
                    mount.onInitialSpawn(null);
                    mount.isBaby = true;
                    this.world.addEntity(mount);
                    this.mountEntity(mount);
                }
            }
        }
        // Charging is first rolled at light times 0.1 and may be forced on later by the leader
        // roll.
        this.setCharging(this.rand.nextFloat() < lightLevel * 0.1f);
        this.addRandomArmor();
        this.enchantEquipment();
        if (this.inventory[4] == null) {
            final Calendar calendar = this.world.getCalendar();
            // October 31st
            if (calendar.get(2) + 1 == 10 && calendar.get(5) == 31 && this.rand.nextFloat() < 0.25f) {
                this.setInventorySlot(4, new ItemStack((this.rand.nextFloat() < 0.1f) ? Blocks.HALLOWEEN_RARE_BLOCK : Blocks.HALLOWEEN_BLOCK));
                this.dropChances[4] = 0.0f;
            }
        }
        // Each monster gets up to 0.05 extra knockback resistance.
        this.getAttribute(AttributeSerializer.knockbackResistance).addModifier(new UuidEntry(ClientStrings.stringTable[270], this.rand.nextDouble() * 0.05000000074505806, 0));
        // The bonus is random times 1.5 times light, and is added only above 1.0; for example 0.8
        // times 1.5 at light 1.0 gives 1.2, which is applied with operation 2.
        final double rangeBonus = this.rand.nextDouble() * 1.5 * this.world.getLightLevel(this.posX, this.posY, this.posZ);
        if (rangeBonus > 1.0) {
            this.getAttribute(AttributeSerializer.followRange).addModifier(new UuidEntry(ClientStrings.stringTable[271], rangeBonus, 2));
        }
        // A leader roll at light times 0.05 raises the reinforcement chance by 0.5 to 0.75, raises
        // max health by 1 to 4 with operation 2, and forces charging on.
        if (this.rand.nextFloat() < lightLevel * 0.05f) {
            this.getAttribute(ZombieEntity.reinforcementAttribute).addModifier(new UuidEntry(ClientStrings.stringTable[272], this.rand.nextDouble() * 0.25 + 0.5, 0));
            this.getAttribute(AttributeSerializer.maxHealth).addModifier(new UuidEntry(ClientStrings.stringTable[272], this.rand.nextDouble() * 3.0 + 1.0, 2));
            this.setCharging(true);
        }
        return result;
    }
    
    private void setCharging(final boolean enabled) {
        // Calls with the current value do nothing, so the goal is never added twice or cancelled
        // when absent.
        if (this.charging != enabled) {
            this.charging = enabled;
            if (enabled) {
                this.tasks.addTask(1, this.fuseGoal);
            }
            else {
                this.tasks.cancel(this.fuseGoal);
            }
        }
    }
    
    @Override
    public void dropRareDrop() {
        // Each of the three rare drops has a one in three chance.
        switch (this.rand.nextInt(3)) {
            case 0: {
                this.dropItem(DropTypes.SMALL_DROP, 1, 0.0f);
                break;
            }
            case 1: {
                this.dropItem(DropTypes.LARGE_DROP, 1, 0.0f);
                break;
            }
            case 2: {
                this.dropItem(DropTypes.RARE_DROP, 1, 0.0f);
                break;
            }
        }
    }
    
    @Override
    public final int getExperiencePoints(final AbstractCombatEntity player) {
        if (this.isChild()) {
            // For a child, experienceValue is scaled by 2.5 and truncated before the parent
            // computes the result; 5 becomes 12.
            this.experienceValue = (int)(this.experienceValue * 2.5f);
        }
        return super.getExperiencePoints(player);
    }
    
    @Override
    public void readEntityFromNBT(final NBTTagCompound tag) {
        super.readEntityFromNBT(tag);
        // Flags read as false leave the watched bytes untouched, so reading only ever sets them.
        if (tag.getBoolean(ClientStrings.stringTable[266])) {
            this.setChild(true);
        }
        if (tag.getBoolean(ClientStrings.stringTable[267])) {
            this.setVillagerZombie(true);
        }
        // A stored -1 means not converting, so that value must not reach startConversion.
        if (tag.hasKeyOfType(ClientStrings.stringTable[268], 99) && tag.getInt(ClientStrings.stringTable[268]) >= 0) {
            this.startConversion(tag.getInt(ClientStrings.stringTable[268]));
        }
        // Charging goes through setCharging so the goal list matches the restored flag.
        this.setCharging(tag.getBoolean(ClientStrings.stringTable[269]));
    }
    
    private void setSmall(final boolean small) {
        // True halves the base size; false restores it.
        this.resize(small ? (1.0f / 2.0f) : 1.0f);
    }
}
