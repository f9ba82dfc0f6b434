/*
 * Base class for mobs that hold five equipment slots with a drop chance for each, a leash link, a
 * custom name kept in the data watcher, and two task schedulers plus look, move, jump and body
 * helpers. On each AI update, updateAITasks ages the entity, runs the despawn checks, clears the
 * sight caches, runs target tasks and then regular tasks, advances the path navigator, and feeds
 * the next path point into the move helper. It then applies the move, look and jump helpers in
 * that order. updateEntityActionState is a simpler idle routine that only looks around. Equipment
 * and drop chances go to and from NBT. A saved leash stays as a raw tag until updateLeashedState
 * resolves it on a later server update.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Adds pathfinding, inventory, attack targeting, and AI goals to LivingEntity.
 * Also handles movement, rotation smoothing, and idle behavior.
 */
public abstract class CreatureEntity2 extends LivingEntity {
    /**
     * Regular goal scheduler. updateAITasks runs it after targetTasks, so goals see the target
     * chosen on the same tick.
     */
    public TaskScheduler tasks;
    /**
     * Leash compound kept by readEntityFromNBT. updateLeashedState turns it into leashedToEntity
     * once and then sets this back to null.
     */
    private NBTTagCompound tagStorage;
    /**
     * Base experience. getExperiencePoints adds a bonus for equipment only when this is above
     * zero.
     */
    public int experienceValue;
    public PathNavigator navigator;
    /**
     * Drives updateRenderYawOffset, but only when isAIEnabled returns true.
     */
    private BodyHelper bodyHelper;
    private Object component;
    private Object attachment;
    /**
     * updateAITasks sets its jumping flag during the move step, then copies it into isJumping at
     * the end of the tick and clears it.
     */
    public JumpHelper jumpHelper;
    /**
     * The holder of the leash: a living entity such as a player, or a fence knot built from saved
     * block coordinates.
     */
    public Entity leashedToEntity;
    /**
     * updateAITasks empties its seen and unseen lists at the start of every AI tick, so visibility
     * is checked fresh each tick.
     */
    public EntitySenses senses;
    public Object extraData;
    public float bodyYaw;
    private Object ownerRef;
    public boolean canPickUpLoot;
    public GlState extraState;
    /**
     * Remaining calls for which the idle routine keeps facing lookTarget; it is set to 10..29 when
     * a target is picked.
     */
    public int lookTicks;
    /**
     * The low 31 bits of the UUID's least significant half, masked in the constructor so the value
     * is never negative.
     */
    public int uuidHash;
    /**
     * This can be true while leashedToEntity is still null, between loading from NBT and the next
     * updateLeashedState.
     */
    public boolean isLeashed;
    /**
     * The block position and the biome the creature's texture was last chosen for; set on the
     * client by MobTextureLoader, null until then.
     */
    public BlockPosition2 blockPos;
    public Biome biome;
    /**
     * Target-selection scheduler, which runs before tasks in each AI tick.
     */
    public TaskScheduler targetTasks;
    public LookHelper lookHelper;
    private Object modifier;
    /**
     * A player that the idle routine in updateEntityActionState is facing; it is cleared after a
     * timeout, on death, or past 8 blocks.
     */
    private Entity lookTarget;
    private EntityTracker tracker;
    public MoveHelper moveHelper;
    /**
     * Slot 0 is the held item; slots 1 to 4 are boots, leggings, chestplate and helmet, as mapped
     * by getArmorSlot.
     */
    public ItemStack[] inventory = new ItemStack[5];
    public LivingEntity attackTarget;
    /**
     * The default is 0.085 per slot. Any value above 1.0 marks an item picked up from the ground:
     * it always drops, keeps its damage, and earns no bonus experience.
     */
    public float[] dropChances = new float[5];
    /**
     * Set when loot is picked up. While true, despawnEntity only resets entityAge and returns.
     */
    public boolean persistenceRequired;
    /**
     * Ambient sound counter. onEntityUpdate compares it with a roll of 0..999, so the chance of a
     * sound grows as it counts up.
     */
    public int ambientSoundTime;

    /**
     * Adds a small random modifier (Gaussian times 0.05, third argument 1) to the follow range
     * attribute. registerGoals must have registered that attribute before this call. The spawn
     * data comes back unchanged.
     */
    public SpawnData onInitialSpawn(SpawnData data) {
        getAttribute(AttributeSerializer.followRange)
                .addModifier(new UuidEntry(ClientStrings.stringTable[270], rand.nextGaussian() * 0.05, 1));
        return data;
    }

    /**
     * Checks run in order. A persistent mob resets its age and stops. When entityAge & 31 equals
     * 31, the CAN_DESPAWN hook is asked: a result other than the default decides the case, with
     * deny resetting the age and any other value killing the mob. Otherwise distance to the
     * nearest player decides. Example: a player at dx=100, dz=100 gives distSq 20000, which is
     * over 16384 (128 squared).
     */
    public void despawnEntity() {
        Object defaultResult = ReflectionUtil.getStaticField(ReflectionUtil.DEFAULT_RESULT);
        Object denyResult = ReflectionUtil.getStaticField(ReflectionUtil.DENY_RESULT);
        if (persistenceRequired) {
            entityAge = 0;
            return;
        }
        Object result;
        if ((entityAge & 0x1f) == 31 && (result = ReflectionUtil.invokeStaticObject(ReflectionUtil.CAN_DESPAWN, this)) != defaultResult) {
            if (result == denyResult) {
                entityAge = 0;
                return;
            }
            setDead();
            return;
        }
        AbstractCombatEntity player;
        if ((player = world.getClosestEntity(this, -1.0D)) != null) {
            double dx = player.posX - posX;
            double dy = player.posY - posY;
            double dz = player.posZ - posZ;
            double distSq = dx * dx + dy * dy + dz * dz;
            // This setDead has no return, so the random check and age reset below still run on the
            // same call.
            if (canDespawn() && distSq > 16384.0D) {
                setDead();
            }
            // After 600 ticks of age and beyond 32 blocks (1024 is 32 squared), there is a
            // 1-in-800 chance per call to despawn.
            if (entityAge > 600 && rand.nextInt(800) == 0 && distSq > 1024.0D && canDespawn()) {
                setDead();
                return;
            }
            // A player within 32 blocks keeps the age at zero, which holds off the age-gated
            // random despawn.
            if (distSq < 1024.0D) {
                entityAge = 0;
            }
        }
    }

    /**
     * Slot must be 0..4, because it is stored straight into the five-slot array.
     */
    @Override
    public void setInventorySlot(int slot, ItemStack stack) {
        inventory[slot] = stack;
    }

    /**
     * Idle behaviour: clears strafe and forward input, runs the despawn check, then either tracks
     * a nearby player or lets the yaw drift.
     */
    @Override
    public void updateEntityActionState() {
        super.updateEntityActionState();
        moveStrafing = 0.0F;
        moveForward = 0.0F;

        despawnEntity();

        // On a 2% chance, the nearest player within 8 blocks becomes the look target for 10..29
        // calls; with no player, a new yaw drift in -10..10 is chosen.
        if (rand.nextFloat() < 0.02F) {
            AbstractCombatEntity player = world.getClosestEntity(this, 8.0D);

            if (player != null) {
                lookTarget = player;
                lookTicks = 10 + rand.nextInt(20);
            } else {
                randomYawVelocity = (rand.nextFloat() - 0.5F) * 20.0F;
            }
        }

        if (lookTarget != null) {
            faceTarget(lookTarget, 10.0F, getVerticalFaceSpeed());

            // The post-decrement lets lookTicks reach -1 before the target is dropped. 64.0 is 8
            // blocks squared.
            if (lookTicks-- <= 0 || lookTarget.isDead || lookTarget.getDistanceSqToEntity(this) > 64.0D) {
                lookTarget = null;
            }
        } else {
            if (rand.nextFloat() < 0.05F) {
                randomYawVelocity = (rand.nextFloat() - 0.5F) * 20.0F;
            }
            // With no target, the yaw drifts by randomYawVelocity every call and the pitch is held
            // level.
            rotationYaw += randomYawVelocity;
            rotationPitch = 0.0F;
        }

        boolean inWater = isInWater();
        boolean inLava = handleLavaMovement();

        // In water or lava, isJumping is set on an 80% chance each call.
        if (inWater || inLava) {
            isJumping = rand.nextFloat() < 0.8F;
        }
    }

    /**
     * Returning null means no sound; playAmbientSound checks for this.
     */
    public String getAmbientSound() {
        return null;
    }

    @Override
    public void onEntityUpdate() {
        super.onEntityUpdate();
        world.profiler.startSection(StringConstants.stringTable[927]);

        // The roll is made against the value before the increment. After a sound plays, the
        // counter is set to -getTalkInterval(), so with the default 80 it must count back above
        // zero (81 updates) before another sound can play.
        if (isEntityAlive() && rand.nextInt(1000) < ambientSoundTime++) {
            ambientSoundTime = -getTalkInterval();
            playAmbientSound();
        }

        world.profiler.endSection();
    }

    /**
     * Updates the local fields first. Only a server IntegratedServerWorld with sendPacket set
     * tells tracked players, through a packet of kind 1 that carries the holder.
     */
    public final void setLeashedToEntity(Entity entity, boolean sendPacket) {
        isLeashed = true;
        leashedToEntity = entity;

        if (!world.isRemote && sendPacket && world instanceof IntegratedServerWorld) {
            ((IntegratedServerWorld) world).entityTracker.updatePlayer(this, new InventorySlotPacket2(1, this, leashedToEntity));
        }
    }

    /**
     * Builds the schedulers with the world's profiler, or null when there is no world or profiler.
     * The helpers are built before the navigator. This relies on the superclass constructor having
     * set uuid, which the last line reads.
     */
    public CreatureEntity2(AbstractWorld world) {
        super(world);
        uuidHash = 0;
        extraData = null;
        extraState = null;
        tasks = new TaskScheduler(world != null && world.profiler != null ? world.profiler : null);
        targetTasks = new TaskScheduler(world != null && world.profiler != null ? world.profiler : null);
        lookHelper = new LookHelper(this);
        moveHelper = new MoveHelper(this);
        jumpHelper = new JumpHelper(this);
        bodyHelper = new BodyHelper(this);
        navigator = new PathNavigator(this, world);
        senses = new EntitySenses(this);

        for (int i = 0; i < dropChances.length; i++) {
            dropChances[i] = 0.085F;
        }

        this.uuidHash = (int) (uuid.getLeastSignificantBits() & 2147483647L);
    }

    public final void playAmbientSound() {
        String sound = getAmbientSound();
        if (sound != null) {
            playSound(sound, getSoundVolume(), getSoundPitch());
        }
    }

    /**
     * Uses the value from world.getLightLevel at the mob's position as a factor. The held item is
     * enchanted with chance 0.25 times that value, each armor piece with 0.5 times it, at level 5
     * plus the value times 0..17. Example: at 0.5 the held item has a 12.5% chance, at level
     * 5..13.
     */
    public final void enchantEquipment() {
        float difficulty = world.getLightLevel(posX, posY, posZ);

        if (inventory[0] != null && rand.nextFloat() < 0.25F * difficulty) {
            EnchantmentHelper.enchantItem(rand, inventory[0], (int) (5.0F + difficulty * rand.nextInt(18)));
        }

        for (int i = 0; i < 4; i++) {
            ItemStack armor = getCurrentArmor(i);

            if (armor != null && rand.nextFloat() < 0.5F * difficulty) {
                EnchantmentHelper.enchantItem(rand, armor, (int) (5.0F + difficulty * rand.nextInt(18)));
            }
        }
    }

    /**
     * Loot pickup runs only on the server, only for a living mob with canPickUpLoot, and only when
     * a world flag in the world info extras is set. It scans item entities within a bounding box
     * grown by 1 horizontally.
     */
    @Override
    public void aiStep() {
        super.aiStep();
        world.profiler.startSection(StringConstants.stringTable[935]);

        if (!world.isRemote) {
            if (canPickUpLoot && !dead && world.worldInfo.getExtras().isFlagSet(StringConstants.values[85])) {
                List list = world.getEntitiesOfClassInBox(ItemEntity.class, boundingBox.inflate(1.0D, 0.0D, 1.0D), (EntitySelector) null);

                for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                    ItemEntity itemEntity = (ItemEntity) iterator.next();
                    ItemStack stack;
                    int slot;

                    // getArmorSlot gives a slot of 0 or more for every item, so each live item
                    // with a stack goes on to the comparison.
                    if (!itemEntity.isDead && itemEntity.getItem() != null
                            && (slot = getArmorSlot(stack = itemEntity.getItem())) >= 0) {
                        boolean pickUp = true;
                        ItemStack current;

                        // Decide whether the item on the ground beats what is already in the slot
                        compare: {
                            // An empty slot leaves pickUp true, so any item fills it.
                            if ((current = inventory[slot]) != null) {
                                if (slot == 0) {
                                    // In the held slot, a sword beats any item that is not a
                                    // sword, and an item that is not a sword never replaces an
                                    // existing one.
                                    if (stack.item instanceof SwordItem && !(current.item instanceof SwordItem)) {
                                        pickUp = true;
                                        break compare;
                                    }

                                    if (stack.item instanceof SwordItem && current.item instanceof SwordItem) {
                                        SwordItem newSword = (SwordItem) stack.item;
                                        SwordItem oldSword = (SwordItem) current.item;

                                        // Swords of the same material offset: the ground item wins
                                        // when it has the higher itemDamage value, or when it has
                                        // a tag compound and the current one does not.
                                        if (newSword.material.offset == oldSword.material.offset) {
                                            pickUp = stack.itemDamage > current.itemDamage
                                                    || stack.hasTagCompound() && !current.hasTagCompound();
                                        } else {
                                            pickUp = newSword.material.offset > oldSword.material.offset;
                                        }
                                    } else {
                                        pickUp = false;
                                    }
                                } else {
                                    // Armor slots follow the sword rules, comparing
                                    // ArmorItem.color instead. A pumpkin or skull facing an
                                    // occupied helmet slot gets pickUp false.
                                    if (stack.item instanceof ArmorItem && !(current.item instanceof ArmorItem)) {
                                        pickUp = true;
                                        break compare;
                                    }

                                    if (stack.item instanceof ArmorItem && current.item instanceof ArmorItem) {
                                        ArmorItem newArmor = (ArmorItem) stack.item;
                                        ArmorItem oldArmor = (ArmorItem) current.item;

                                        if (newArmor.color == oldArmor.color) {
                                            pickUp = stack.itemDamage > current.itemDamage
                                                    || stack.hasTagCompound() && !current.hasTagCompound();
                                        } else {
                                            pickUp = newArmor.color > oldArmor.color;
                                        }
                                    } else {
                                        pickUp = false;
                                    }
                                }
                            }
                        }

                        if (pickUp) {
                            // The old item drops with chance dropChances[slot] plus 0.1: 0.185 by
                            // default, and always for an item picked up earlier (2.0).
                            if (current != null && rand.nextFloat() - 0.1F < dropChances[slot]) {
                                entityDropItem(current, 0.0F);
                            }

                            // When a diamond thrown by a named player is taken, that player, if
                            // online, gets the stat incremented.
                            if (stack.item == DropTypes.diamond && itemEntity.ownerName != null) {
                                AbstractCombatEntity thrower = world.getPlayerByName(itemEntity.ownerName);

                                if (thrower != null) {
                                    thrower.addStat(ItemRegistry.octodecimalEntry, 1);
                                }
                            }

                            setInventorySlot(slot, stack);
                            // The value 2.0 marks the slot as picked-up loot. dropEquipment then
                            // drops it whatever the hit state, and persistence stops despawning.
                            dropChances[slot] = 2.0F;
                            persistenceRequired = true;
                            onItemPickup(itemEntity, 1);
                            itemEntity.setDead();
                        }
                    }
                }
            }
        }

        world.profiler.endSection();
    }

    /**
     * Drops 0..2 of getDropItem, plus 0..looting more. Example: looting 2 gives 0..4 items, one
     * stack of 1 each.
     */
    @Override
    public void dropFewItems(boolean recentlyHit, int looting) {
        Item item = getDropItem();

        if (item != null) {
            int count = rand.nextInt(3);

            if (looting > 0) {
                count += rand.nextInt(looting + 1);
            }

            for (int i = 0; i < count; i++) {
                dropItem(item, 1, 0.0F);
            }
        }
    }

    /**
     * Moves current toward target by at most maxStep degrees, using the difference wrapped by
     * MathHelper.wrapDegreesFloat. Example: from 0 with step 10, a target of 50 gives 10 and a
     * target of -5 gives -5.
     */
    private static float clampStepAngle(float current, float target, float maxStep) {
        float delta = MathHelper.wrapDegreesFloat(target - current);

        if (delta > maxStep) {
            delta = maxStep;
        }

        if (delta < -maxStep) {
            delta = -maxStep;
        }
        return current + delta;
    }

    /**
     * Pumpkins and skulls map to 4, the helmet slot. ArmorItem variants 0..3 map to 4..1. Every
     * other item, including an unlisted variant, maps to 0, the held slot.
     */
    public static int getArmorSlot(ItemStack stack) {
        if (stack.item == Item.fromSource(Blocks.pumpkin) || stack.item == DropTypes.skull) {
            return 4;
        } else if (stack.item instanceof ArmorItem) {
            switch (((ArmorItem) stack.item).variant) {
                case 0:
                    return 4;

                case 1:
                    return 3;

                case 2:
                    return 2;

                case 3:
                    return 1;
            }

        }
        return 0;
    }

    /**
     * Hook for subclass right-click handling. false lets interactFirst fall through to the
     * superclass.
     */
    public boolean interact(AbstractCombatEntity player) {
        return false;
    }

    public boolean canDespawn() {
        return true;
    }

    /**
     * Runs on a chance of 0.15 times the light value. The tier starts at 0 or 1 and gains one on
     * each of three 9.5% rolls, so it is at most 4. Armor is tried from the helmet down to the
     * boots. Before each piece after the helmet, the loop can stop early: 10% on HARD, 25%
     * otherwise. Occupied slots are kept. Example: a start of 1 with one bump gives tier 2,
     * chainmail.
     */
    public void addRandomArmor() {
        if (rand.nextFloat() < 0.15F * world.getLightLevel(posX, posY, posZ)) {
            int tier = rand.nextInt(2);
            float stopChance = world.difficulty == Difficulty.HARD ? 0.1F : 0.25F;

            if (rand.nextFloat() < 0.095F) {
                tier++;
            }

            if (rand.nextFloat() < 0.095F) {
                tier++;
            }

            if (rand.nextFloat() < 0.095F) {
                tier++;
            }

            for (int i = 3; i >= 0; i--) {
                ItemStack current = getCurrentArmor(i);

                if (i < 3 && rand.nextFloat() < stopChance) {
                    return;
                }

                if (current == null) {
                    Item armor;

                    // Slot 4 = helmet, 3 = chestplate, 2 = leggings, 1 = boots; tier picks the material
                    switch (i + 1) {
                        case 4:
                            if (tier == 0) {
                                armor = DropTypes.leatherHelmet;
                                break;
                            }
                            if (tier == 1) {
                                armor = DropTypes.goldenHelmet;
                                break;
                            }
                            if (tier == 2) {
                                armor = DropTypes.chainmailHelmet;
                                break;
                            }
                            if (tier == 3) {
                                armor = DropTypes.ironHelmet;
                                break;
                            }
                            if (tier == 4) {
                                armor = DropTypes.diamondHelmet;
                                break;
                            }
                        case 3:
                            if (tier == 0) {
                                armor = DropTypes.leatherChestplate;
                                break;
                            }
                            if (tier == 1) {
                                armor = DropTypes.goldenChestplate;
                                break;
                            }
                            if (tier == 2) {
                                armor = DropTypes.chainmailChestplate;
                                break;
                            }
                            if (tier == 3) {
                                armor = DropTypes.ironChestplate;
                                break;
                            }
                            if (tier == 4) {
                                armor = DropTypes.diamondChestplate;
                                break;
                            }
                        case 2:
                            if (tier == 0) {
                                armor = DropTypes.leatherLeggings;
                                break;
                            }
                            if (tier == 1) {
                                armor = DropTypes.goldenLeggings;
                                break;
                            }
                            if (tier == 2) {
                                armor = DropTypes.chainmailLeggings;
                                break;
                            }
                            if (tier == 3) {
                                armor = DropTypes.ironLeggings;
                                break;
                            }
                            if (tier == 4) {
                                armor = DropTypes.diamondLeggings;
                                break;
                            }
                        case 1:
                            if (tier == 0) {
                                armor = DropTypes.leatherBoots;
                                break;
                            }
                            if (tier == 1) {
                                armor = DropTypes.goldenBoots;
                                break;
                            }
                            if (tier == 2) {
                                armor = DropTypes.chainmailBoots;
                                break;
                            }
                            if (tier == 3) {
                                armor = DropTypes.ironBoots;
                                break;
                            }
                            if (tier == 4) {
                                armor = DropTypes.diamondBoots;
                                break;
                            }
                        default:
                            armor = null;
                            break;
                    }

                    // i runs 0..3 and the tier is 0..4, so a piece is always found; i + 1 turns
                    // the armor index into the inventory slot.
                    if (armor != null) {
                        setInventorySlot(i + 1, new ItemStack(armor));
                    }
                }
            }
        }
    }

    /**
     * Spawns 20 particles in a box twice the width across and the height tall around the mob.
     * Velocities are Gaussian times 0.02, and each start point is moved back by ten times its
     * velocity.
     */
    public final void spawnParticles() {
        for (int j = 0; j < 20; ++j) {
            double motionX = rand.nextGaussian() * 0.02D;
            double motionY = rand.nextGaussian() * 0.02D;
            double motionZ = rand.nextGaussian() * 0.02D;
            world.spawnParticle(ClientStrings.stringTable[951], posX + rand.nextFloat() * width * 2.0F - width - motionX * 10.0D, posY + rand.nextFloat() * height - motionY * 10.0D, posZ + rand.nextFloat() * width * 2.0F - width - motionZ * 10.0D, motionX, motionY, motionZ);
        }
    }

    /**
     * When false, updateRenderYawOffset uses the superclass and skips bodyHelper; a subclass
     * returning true gets the body-helper turning.
     */
    @Override
    public boolean isAIEnabled() {
        return false;
    }

    @Override
    public final void dropEquipment(boolean recentlyHit, int looting) {
        for (int slot = 0; slot < inventory.length; slot++) {
            ItemStack stack = inventory[slot];
            // DropTypes not picked up drop only when recently hit. Each looting level adds 0.01 to the
            // chance, e.g. the default 0.085 acts as 0.115 with looting 3.
            boolean guaranteed = dropChances[slot] > 1.0F;

            if (stack != null && (recentlyHit || guaranteed) &&
                    rand.nextFloat() - looting * 0.01F < dropChances[slot]) {

                // A dropped item that was not picked up loses durability. Example: with maxDamage
                // 250, the cap is 225 and the roll gives 250 minus 0..224, so damage ends in
                // 26..225. DropTypes with maxDamage of 25 or less get damage 1.
                if (!guaranteed && stack.isDamageable()) {
                    int maxDamage = Math.max(stack.item.maxDamage - 25, 1);
                    int damage = stack.item.maxDamage - rand.nextInt(rand.nextInt(maxDamage) + 1);
                    if (damage > maxDamage) {
                        damage = maxDamage;
                    }

                    if (damage <= 0) {
                        damage = 1;
                    }
                    stack.setItemDamage(damage);
                }
                entityDropItem(stack, 0.0F);
            }
        }
    }

    /**
     * Aims at a living target's eye height, or at the middle of the bounding box for other
     * entities. Yaw is atan2 minus 90, so a target straight along +z gives yaw 0 and one along +x
     * gives -90. A target above gives negative pitch. Each axis is limited per call by
     * clampStepAngle.
     */
    public final void faceTarget(Entity target, float maxYawStep, float maxPitchStep) {
        double dx = target.posX - posX;
        double dz = target.posZ - posZ;
        double dy;

        if (target instanceof LivingEntity) {
            LivingEntity living = (LivingEntity) target;
            dy = living.posY + living.getEyeHeight() - (posY + getEyeHeight());
        } else {
            dy = (target.boundingBox.minY + target.boundingBox.maxY) / 2.0D - (posY + getEyeHeight());
        }

        double horizontal = MathHelper.sqrtDouble(dx * dx + dz * dz);
        float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        float pitch = (float) (-(Math.atan2(dy, horizontal) * 180.0D / Math.PI));
        rotationPitch = clampStepAngle(rotationPitch, pitch, maxPitchStep);
        rotationYaw = clampStepAngle(rotationYaw, yaw, maxYawStep);
    }

    /**
     * Always writes five equipment compounds, an empty one for an empty slot, so list indices
     * match inventory slots on reload. The five drop chances are written as floats.
     */
    @Override
    public void writeEntityToNBT(NBTTagCompound tag) {
        super.writeEntityToNBT(tag);

        String lootKey = StringConstants.stringTable[928];

        tag.setBoolean(lootKey, canPickUpLoot);
        tag.setBoolean(StringConstants.stringTable[929], persistenceRequired);

        ListTag equipmentList = new ListTag();

        for (int i = 0; i < inventory.length; i++) {
            NBTTagCompound stackTag = new NBTTagCompound();

            if (inventory[i] != null) {
                inventory[i].saveToNbt(stackTag);
            }
            equipmentList.addTag(stackTag);
        }
        tag.put(StringConstants.stringTable[930], equipmentList);

        ListTag chanceList = new ListTag();

        for (int i = 0; i < dropChances.length; i++) {
            chanceList.addTag(new NBTTagFloat(dropChances[i]));
        }
        tag.put(StringConstants.stringTable[931], chanceList);
        tag.setString(StringConstants.values[945], getCustomNameTag());
        tag.setBoolean(StringConstants.stringTable[932], getAlwaysRenderNameTag());
        tag.setBoolean(StringConstants.stringTable[933], isLeashed);

        // A living holder is saved as two UUID halves, and an AbstractRotatableTile holder as
        // block coordinates. Any other holder writes an empty compound, which updateLeashedState
        // later treats as unusable.
        if (leashedToEntity != null) {
            NBTTagCompound leash = new NBTTagCompound();

            if (leashedToEntity instanceof LivingEntity) {
                leash.setLong(StringConstants.stringTable[760], leashedToEntity.uuid.getMostSignificantBits());
                leash.setLong(StringConstants.stringTable[761], leashedToEntity.uuid.getLeastSignificantBits());
            } else if (leashedToEntity instanceof AbstractRotatableTile) {
                AbstractRotatableTile hanging = (AbstractRotatableTile) leashedToEntity;

                leash.setInteger(StringConstants.values[103], hanging.posX);
                leash.setInteger(StringConstants.values[834], hanging.posY);
                leash.setInteger(StringConstants.values[517], hanging.posZ);
            }
            tag.put(StringConstants.stringTable[934], leash);
        }
    }

    /**
     * The type ids checked are the NBT ones: 8 string, 9 list, 10 compound, 5 float.
     */
    @Override
    public void readEntityFromNBT(NBTTagCompound tag) {
        super.readEntityFromNBT(tag);

        canPickUpLoot = tag.getBoolean(StringConstants.stringTable[928]);
        persistenceRequired = tag.getBoolean(StringConstants.stringTable[929]);

        // An empty saved name is skipped, keeping the default set by entityInit.
        if (tag.hasKeyOfType(StringConstants.values[945], 8) && tag.getString(StringConstants.values[945]).length() > 0) {
            setCustomNameTag(tag.getString(StringConstants.values[945]));
        }

        boolean alwaysRenderName = tag.getBoolean(StringConstants.stringTable[932]);

        // Written straight into watcher slot 11 as byte 1 or 0, which is what
        // getAlwaysRenderNameTag tests.
        dataWatcher.updateObject(11, Byte.valueOf((byte) (alwaysRenderName ? 1 : 0)));

        if (tag.hasKeyOfType(StringConstants.stringTable[930], 9)) {
            ListTag equipmentList = tag.getList(StringConstants.stringTable[930], 10);

            for (int i = 0; i < inventory.length; i++) {
                inventory[i] = ItemStack.loadFromNbt(equipmentList.getCompound(i));
            }
        }

        if (tag.hasKeyOfType(StringConstants.stringTable[931], 9)) {
            ListTag chanceList = tag.getList(StringConstants.stringTable[931], 5);

            // The saved list must hold at most five floats, because each one is written to the
            // matching index of the five-slot array.
            for (int i = 0; i < chanceList.size(); i++) {
                dropChances[i] = chanceList.getFloat(i);
            }
        }
        isLeashed = tag.getBoolean(StringConstants.stringTable[933]);

        // Only the raw compound is kept here; updateLeashedState resolves it on a later server
        // update.
        if (isLeashed && tag.hasKeyOfType(StringConstants.stringTable[934], 10)) {
            tagStorage = tag.getCompound(StringConstants.stringTable[934]);
        }
    }

    /**
     * Ticks of silence after an ambient sound; onEntityUpdate resets the counter to minus this
     * value.
     */
    public int getTalkInterval() {
        return 80;
    }

    /**
     * Whether the creature is steered by the entity riding it. None is by default; a creature
     * that follows its rider's held item overrides it.
     */
    public boolean canBeSteered() {
        return false;
    }

    /**
     * Only an entity not yet leashed and not a Monster can take a lead.
     */
    public boolean canBeLeashed() {
        return !isLeashed && !(this instanceof Monster);
    }

    /**
     * Reads watcher slot 10, which entityInit registers.
     */
    public final String getCustomNameTag() {
        return dataWatcher.getString(10);
    }

    public int getMaxSpawnedInChunk() {
        return 4;
    }

    @Override
    public final ItemStack getHeldItem() {
        return inventory[0];
    }

    /**
     * Compared by class equality, so only these two exact classes are refused and their subclasses
     * are allowed.
     */
    public boolean canAttackClass(Class targetClass) {
        return !(Creeper.class == targetClass || WanderingCreature.class == targetClass);
    }

    public void onCombatStart() {
    }

    @Override
    public final ItemStack[] getInventory() {
        return inventory;
    }

    /**
     * An empty string in slot 10 means no custom name.
     */
    public final boolean hasCustomNameTag() {
        return dataWatcher.getString(10).length() > 0;
    }

    /**
     * Runs only on the server, from onUpdate. The saved tag is used once. A UUID is looked up
     * among living entities within 10 blocks in each direction, and if it is not found
     * leashedToEntity stays null. Coordinates reuse or create a knot. A tag with neither clears
     * the leash, dropping a lead but sending no packet.
     */
    public void updateLeashedState() {
        if (tagStorage != null) {
            // Re-attach the leash saved in NBT once the world is available
            if (isLeashed && tagStorage != null) {
                if (tagStorage.hasKeyOfType(StringConstants.stringTable[760], 4) && tagStorage.hasKeyOfType(StringConstants.stringTable[761], 4)) {
                    UUID holderId = new UUID(tagStorage.getLong(StringConstants.stringTable[760]), tagStorage.getLong(StringConstants.stringTable[761]));

                    List list = world.getEntitiesOfClassInBox(LivingEntity.class, boundingBox.inflate(10.0D, 10.0D, 10.0D));
                    for (Object obj : list) {

                        LivingEntity candidate = (LivingEntity) obj;

                        if (candidate.uuid.equals(holderId)) {

                            leashedToEntity = candidate;
                            break;
                        }
                    }

                } else if (tagStorage.hasKeyOfType(StringConstants.values[103], 99) && tagStorage.hasKeyOfType(StringConstants.values[834], 99) && tagStorage.hasKeyOfType(StringConstants.values[517], 99)) {

                    int x = tagStorage.getInt(StringConstants.values[103]);
                    int y = tagStorage.getInt(StringConstants.values[834]);
                    int z = tagStorage.getInt(StringConstants.values[517]);
                    PositionedEntity knot = PositionedEntity.find(world, x, y, z);

                    if (knot == null) {
                        knot = PositionedEntity.create(world, x, y, z);
                    }
                    leashedToEntity = knot;
                } else {
                    clearLeashed(false, true);
                }
            }
            tagStorage = null;
        }

        // A leash whose holder is missing or dead is broken, dropping a lead and telling tracked
        // players; this also covers a UUID that was not found above.
        if (isLeashed && (leashedToEntity == null || leashedToEntity.isDead)) {
            clearLeashed(true, true);
        }
    }

    /**
     * True only when the bounding box is unobstructed by entities, collides with no blocks, and
     * holds no liquid.
     */
    public boolean canUpdatePath() {
        return world.isUnobstructed(boundingBox, (Entity) null) && world.getCollidingBoundingBoxes(this, boundingBox).isEmpty() && !world.isAnyLiquid(boundingBox);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        if (!world.isRemote) {
            updateLeashedState();
        }
    }

    /**
     * dropFewItems drops nothing when this returns null.
     */
    public Item getDropItem() {
        return Item.fromId(0);
    }

    /**
     * Registers watcher slot 11 (always-render flag, 0) and slot 10 (name string). This must
     * happen before any getter reads those slots.
     */
    @Override
    public void entityInit() {
        super.entityInit();
        dataWatcher.addObject(11, Byte.valueOf((byte) 0));
        dataWatcher.addObject(10, StringConstants.values[3]);
    }

    /**
     * Takes the raw inventory index, unlike getCurrentArmor, which offsets by one.
     */
    @Override
    public final ItemStack getEquipmentInSlot(int slot) {
        return inventory[slot];
    }

    public boolean isPersistent() {
        return false;
    }

    public final void setCustomNameTag(String name) {
        dataWatcher.updateObject(10, name);
    }

    @Override
    public String getName() {
        return hasCustomNameTag() ? getCustomNameTag() : super.getName();
    }

    /**
     * Sets the follow range base to 16; onInitialSpawn later adds its random modifier to it.
     */
    @Override
    public void registerGoals() {
        super.registerGoals();

        getAttributeMap().registerAttribute(AttributeSerializer.followRange).setBaseValue(16.0D);
    }

    /**
     * With no target the limit is 3. Otherwise it is health minus a third of max health, minus (3
     * - difficulty id) times 4 (subtraction binds before the shift), floored at 0, plus 3.
     * Example: health 20 of 20 at id 2 gives 13, minus 4 is 9, so 12.
     */
    @Override
    public int getMaxFallHeight() {
        if (attackTarget == null) {
            return 3;
        }
        int fallHeight = (int) (getHealth() - getMaxHealth() * 0.33F);
        fallHeight -= 3 - world.difficulty.id << 2;

        if (fallHeight < 0) {
            fallHeight = 0;
        }
        return fallHeight + 3;
    }

    public LivingEntity getAttackTarget() {
        return this.attackTarget;
    }

    /**
     * The field is set before the SET_ATTACK_TARGET hook, so the hook sees the new target.
     */
    public void setAttackTarget(LivingEntity target) {
        attackTarget = target;
        ReflectionUtil.invokeStaticVoid(ReflectionUtil.SET_ATTACK_TARGET, this, target);
    }

    /**
     * Copies the speed into moveForward, which makes the move helper's speed the forward input.
     */
    @Override
    public final void setAIMoveSpeed(float speed) {
        super.setAIMoveSpeed(speed);
        moveForward = speed;
    }

    /**
     * Moving faster than about 0.0005 per tick makes the body snap to rotationYaw, with the head
     * held within 75 degrees. Standing still, a head turn over 15 degrees resets the counter.
     * After 10 steady ticks, the allowed head-body gap shrinks from 75 to 0 over the next 10.
     * Example: a counter of 15 allows 37.5. distance is returned unchanged.
     */
    @Override
    public final float updateRenderYawOffset(float yaw, float distance) {
        if (isAIEnabled()) {
            BodyHelper body = bodyHelper;
            double dx = body.entity.posX - body.entity.prevPosX;
            double dz = body.entity.posZ - body.entity.prevPosZ;

            if (dx * dx + dz * dz > 2.500000277905201E-7D) {
                body.entity.renderYawOffset = body.entity.rotationYaw;
                body.entity.rotationYawHead = BodyHelper.limitAngle(body.entity.renderYawOffset, body.entity.rotationYawHead, 75.0F);
                body.prevRotationYawHead = body.entity.rotationYawHead;
                body.rotationTickCounter = 0;
            } else {
                float maxOffset = 75.0F;
                if (Math.abs(body.entity.rotationYawHead - body.prevRotationYawHead) > 15.0F) {
                    body.rotationTickCounter = 0;
                    body.prevRotationYawHead = body.entity.rotationYawHead;
                } else {
                    body.rotationTickCounter++;

                    // After standing still with a steady head, let the body catch up gradually
                    if (body.rotationTickCounter > 10) {
                        maxOffset = Math.max(1.0F - (body.rotationTickCounter - 10) / 10.0F, 0.0F) * 75.0F;
                    }
                }
                body.entity.renderYawOffset = BodyHelper.limitAngle(body.entity.rotationYawHead, body.entity.renderYawOffset, maxOffset);
            }
            return distance;
        }
        return super.updateRenderYawOffset(yaw, distance);
    }

    /**
     * Does nothing when not leashed. The lead drop and the packet with a null holder happen only
     * on the server.
     */
    public final void clearLeashed(boolean sendPacket, boolean dropLead) {
        if (isLeashed) {
            isLeashed = false;
            leashedToEntity = null;

            if (!world.isRemote && dropLead) {
                dropItem(DropTypes.lead, 1, 0.0F);
            }

            if (!world.isRemote && sendPacket && world instanceof IntegratedServerWorld) {
                ((IntegratedServerWorld) world).entityTracker.updatePlayer(this, new InventorySlotPacket2(1, this, null));
            }
        }
    }

    public final boolean getAlwaysRenderNameTag() {
        return (dataWatcher.getByte(11) == 1);
    }

    @Override
    public final boolean interactFirst(AbstractCombatEntity player) {
        // The holder right-clicking removes the leash. A creative player gets no lead item back.
        if (isLeashed && leashedToEntity == player) {
            clearLeashed(true, !player.abilities.creative);
            return true;
        }
        ItemStack held = player.inventory2.getCurrentItem();

        // A tamed OwnableMob takes a lead only from its owner; a non-owner falls through to
        // interact. On success one lead is taken from the held stack.
        if (held != null && held.item == DropTypes.lead && canBeLeashed()) {
            if (this instanceof OwnableMob && ((OwnableMob) this).isTamed()) {
                if (((OwnableMob) this).isOwner((LivingEntity) player)) {
                    setLeashedToEntity(player, true);
                    held.count--;
                    return true;
                }
            } else {
                setLeashedToEntity(player, true);
                held.count--;
                return true;
            }
        }
        return interact(player) || super.interactFirst(player);
    }

    /**
     * Each slot holding an item that was not picked up (chance at most 1.0) adds 1..3. Example:
     * base 5 with a default-chance sword and helmet gives 7..11.
     */
    @Override
    public int getExperiencePoints(AbstractCombatEntity player) {
        if (experienceValue > 0) {
            int points = experienceValue;
            ItemStack[] equipment = inventory;

            for (int i = 0; i < equipment.length; i++) {
                if (equipment[i] != null && dropChances[i] <= 1.0F) {
                    points += 1 + rand.nextInt(3);
                }
            }
            return points;
        }
        return experienceValue;
    }

    /**
     * Called when the creature has eaten the grass it stands on or in (BlockBreakTask). The base
     * does nothing; creatures that regrow something from grass override it.
     */
    public void onEatGrass() {
    }

    /**
     * Runs once per AI update, after navigation and before the move, look and jump helpers.
     * Creatures with AI work of their own each tick override it; the base does nothing.
     */
    public void updateAITick() {
    }

    @Override
    public void updateAITasks() {
        // The age grows once per AI tick, so the despawn checks below see the updated value.
        entityAge++;
        world.profiler.startSection(StringConstants.stringTable[936]);
        despawnEntity();
        world.profiler.endSection();
        world.profiler.startSection(StringConstants.stringTable[937]);
        // The sight caches are emptied before the target tasks run, so visibility is checked fresh
        // this tick.
        senses.seenEntities.clear();
        senses.unseenEntities.clear();
        world.profiler.endSection();
        world.profiler.startSection(StringConstants.stringTable[938]);
        targetTasks.onUpdateTasks();
        world.profiler.endSection();
        world.profiler.startSection(StringConstants.stringTable[939]);
        tasks.onUpdateTasks();
        world.profiler.endSection();
        world.profiler.startSection(StringConstants.stringTable[940]);
        PathNavigator nav = navigator;
        // nav.ticks counts AI ticks and is used by the stuck check below.
        nav.ticks++;

        if (!nav.hasReachedTarget()) {
            if (nav.canFollowPath()) {
                Vec3 position = nav.getPosition();
                // pathEnd stops at the first point whose y differs from the mob's block y, so
                // shortcuts stay on one level.
                int pathEnd = nav.currentPath.count;

                // Only consider the points that lie on the entity's current height
                for (int index = nav.currentPath.index; index < nav.currentPath.count; index++) {

                    if (nav.currentPath.points[index].y != (int) position.y) {
                        pathEnd = index;
                        break;
                    }
                }
                // A point counts as reached within one body width. Example: width 0.6 gives a
                // squared reach of 0.36.
                float reachSq = nav.entity.width * nav.entity.width;

                // Skip points the entity has already reached
                for (int index = nav.currentPath.index; index < pathEnd; index++) {

                    if (position.distanceSquared(nav.currentPath.positionFor(nav.entity, index)) < reachSq) {
                        nav.currentPath.index = index + 1;
                    }
                }
                // The footprint in blocks for the fit tests: the width rounded up, and the height
                // plus one.
                int sizeX = MathHelper.ceilFloat(nav.entity.width);
                int sizeY = (int) nav.entity.height + 1;
                int sizeZ = sizeX;

                // Walk back from the furthest point and jump ahead to the first one reachable in a straight line
                for (int index = pathEnd - 1; index >= nav.currentPath.index; index--) {
                    Vec3 target = nav.currentPath.positionFor(nav.entity, index);
                    int checkZ = sizeZ;
                    int checkY = sizeY;
                    int checkX = sizeX;
                    int blockX = MathHelper.floorDouble(position.x);
                    int blockZ = MathHelper.floorDouble(position.z);
                    double dx = target.x - position.x;
                    double dz = target.z - position.z;
                    boolean direct;

                    walk: {
                        double distSq = dx * dx + dz * dz;

                        // A point almost straight above or below has no horizontal direction, so
                        // it is not taken as a shortcut.
                        if (distSq < 1.0E-8D) {
                            direct = false;
                        } else {
                            double scale = 1.0D / Math.sqrt(distSq);
                            double dirX = dx * scale;
                            double dirZ = dz * scale;

                            // The start cell is first tested with a footprint two blocks wider on
                            // x and z; the walk then uses the normal footprint.
                            checkX += 2;
                            checkZ += 2;

                            if (nav.canFitAt(blockX, (int) position.y, blockZ, checkX, checkY, checkZ, position, dirX, dirZ)) {
                                checkX -= 2;
                                checkZ -= 2;
                                // This is a grid walk along the ray. nextX and nextZ are the ray
                                // distances to the next x and z cell borders, and the axis with
                                // the nearer crossing steps first. A zero direction component
                                // gives an infinite step, so that axis is never stepped.
                                double stepX = 1.0D / Math.abs(dirX);
                                double stepZ = 1.0D / Math.abs(dirZ);
                                double offsetX = blockX - position.x;
                                double offsetZ = blockZ - position.z;

                                if (dirX >= 0.0D) {
                                    offsetX += 1.0D;
                                }

                                if (dirZ >= 0.0D) {
                                    offsetZ += 1.0D;
                                }
                                double nextX = offsetX / dirX;
                                double nextZ = offsetZ / dirZ;

                                int signX = dirX < 0.0D ? -1 : 1;
                                int signZ = dirZ < 0.0D ? -1 : 1;
                                int targetX = MathHelper.floorDouble(target.x);
                                int targetZ = MathHelper.floorDouble(target.z);
                                int remainingX = targetX - blockX;
                                int remainingZ = targetZ - blockZ;

                                do {
                                    // Success once both remaining offsets are zero or past the
                                    // target cell in the direction of travel.
                                    if (remainingX * signX <= 0 && remainingZ * signZ <= 0) {
                                        direct = true;
                                        break walk;
                                    }

                                    if (nextX < nextZ) {
                                        nextX += stepX;
                                        blockX += signX;
                                        remainingX = targetX - blockX;
                                    } else {
                                        nextZ += stepZ;
                                        blockZ += signZ;
                                        remainingZ = targetZ - blockZ;
                                    }
                                } while (nav.canFitAt(blockX, (int) position.y, blockZ, checkX, checkY, checkZ, position, dirX, dirZ));
                                direct = false;
                            } else {
                                direct = false;
                            }
                        }
                    }

                    if (!direct) {
                        continue;
                    }
                    // Jumps the path index ahead to this directly reachable point, skipping the
                    // ones in between.
                    nav.currentPath.index = index;
                    break;
                }

                // Give up on the path when the entity has barely moved for 100 ticks
                if (nav.ticks - nav.lastTicks > 100) {
                    if (position.distanceSquared(nav.position) < 2.25D) {
                        nav.currentPath = null;
                    }
                    nav.lastTicks = nav.ticks;
                    nav.position.x = position.x;
                    nav.position.y = position.y;
                    nav.position.z = position.z;
                }
            }

            Vec3 destination;
            // hasReachedTarget is checked again because the stuck check may have just cleared the
            // path.
            if (!nav.hasReachedTarget() && (destination = nav.currentPath.positionFor(nav.entity)) != null) {
                MoveHelper pathMove = nav.entity.moveHelper;
                pathMove.posX = destination.x;
                pathMove.posY = destination.y;
                pathMove.posZ = destination.z;
                pathMove.speed = nav.speed;
                pathMove.update = true;
            }
        }
        world.profiler.endSection();
        world.profiler.startSection(StringConstants.stringTable[941]);
        updateAITick();
        world.profiler.endSection();
        world.profiler.startSection(StringConstants.stringTable[942]);
        world.profiler.startSection(StringConstants.stringTable[743]);
        MoveHelper move = moveHelper;
        // Forward input is zeroed every tick, so the mob walks only when a move request is
        // pending.
        move.entity.moveForward = 0.0F;

        // Turn toward the move target and walk, jumping when it is higher and close by
        if (move.update) {
            move.update = false;
            // Height is measured from the block under the feet, rounded by adding 0.5, so moveY is
            // relative to the standing level.
            int floorY = MathHelper.floorDouble(move.entity.boundingBox.minY + 0.5D);
            double moveX = move.posX - move.entity.posX;
            double moveZ = move.posZ - move.entity.posZ;
            double moveY = move.posY - floorY;

            double moveDistSq = moveX * moveX + moveY * moveY + moveZ * moveZ;
            // Targets closer than about 0.0005 blocks are ignored. Otherwise the yaw turns at most
            // 30 degrees per tick, and the speed is the request times the movement speed
            // attribute.
            if (moveDistSq >= 2.500000277905201E-7D) {
                float moveYaw = (float) (Math.atan2(moveZ, moveX) * 180.0D / Math.PI) - 90.0F;
                move.entity.rotationYaw = clampStepAngle(move.entity.rotationYaw, moveYaw, 30.0F);
                move.entity.setAIMoveSpeed((float) (move.speed * move.entity.getAttribute(AttributeSerializer.movementSpeed).getAttributeValue()));

                // Jumps when the target is higher and less than one block away horizontally.
                if (moveY > 0.0D && moveX * moveX + moveZ * moveZ < 1.0D) {
                    move.entity.jumpHelper.jumping = true;
                }
            }
        }
        world.profiler.switchSection(StringConstants.stringTable[943]);
        LookHelper look = lookHelper;
        // Pitch is reset each tick, so it holds an angle only while a look request is pending.
        look.entity.rotationPitch = 0.0F;

        if (look.isLooking) {
            look.isLooking = false;
            double lookX = look.posX - look.entity.posX;
            double lookY = look.posY - (look.entity.posY + look.entity.getEyeHeight());
            double lookZ = look.posZ - look.entity.posZ;
            double horizontal = MathHelper.sqrtDouble(lookX * lookX + lookZ * lookZ);
            float lookYaw = (float) (Math.atan2(lookZ, lookX) * 180.0D / Math.PI) - 90.0F;
            float lookPitch = (float) -(Math.atan2(lookY, horizontal) * 180.0D / Math.PI);
            look.entity.rotationPitch = LookHelper.updateRotation(look.entity.rotationPitch, lookPitch, look.deltaLookPitch);
            look.entity.rotationYawHead = LookHelper.updateRotation(look.entity.rotationYawHead, lookYaw, look.deltaLookYaw);
        } else {
            // With no look request, the head eases back toward the body at up to 10 degrees per
            // tick.
            look.entity.rotationYawHead = LookHelper.updateRotation(look.entity.rotationYawHead, look.entity.renderYawOffset, 10.0F);
        }
        float headOffset = MathHelper.wrapDegreesFloat(look.entity.rotationYawHead - look.entity.renderYawOffset);

        // While following a path the head may not turn more than 75 degrees from the body
        if (!look.entity.navigator.hasReachedTarget()) {
            if (headOffset < -75.0F) {
                look.entity.rotationYawHead = look.entity.renderYawOffset - 75.0F;
            }

            if (headOffset > 75.0F) {
                look.entity.rotationYawHead = look.entity.renderYawOffset + 75.0F;
            }
        }
        world.profiler.switchSection(StringConstants.stringTable[944]);
        // The jump request is copied into isJumping and cleared, so it lasts one tick unless set
        // again.
        JumpHelper jump = jumpHelper;
        LivingEntity jumper = jump.entity;
        boolean jumping = jump.jumping;
        jumper.isJumping = jumping;
        jump.jumping = false;
        world.profiler.endSection();
        world.profiler.endSection();
    }

    /**
     * Armor index 0..3 maps to inventory slots 1..4, past the held item in slot 0.
     */
    public final ItemStack getCurrentArmor(int slot) {
        return inventory[slot + 1];
    }

    /**
     * The pitch step per call when the idle routine faces its look target.
     */
    public int getVerticalFaceSpeed() {
        return 40;
    }
}
