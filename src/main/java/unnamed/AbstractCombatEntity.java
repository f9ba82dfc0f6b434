package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

/**
 * The base of every player, on the server (ServerPlayer) and on the client (AbstractSkinPlayer):
 * the account it plays as, its inventory and the container it has open, what it may do
 * (abilities), its hunger, experience, the item it is using, its bed and spawn point. Opening a
 * screen, sending a message and counting a statistic do nothing here; the server and client
 * players do what each means on their side.
 */
public abstract class AbstractCombatEntity extends LivingEntity {

    /**
     * The profile's own id, or for a profile without one the id an offline login derives from its
     * name.
     */
    public static UUID offlineUuid(GameProfile profile) {
        UUID id = profile.getId();
        return id != null ? id : ServerLoginHandler.createOfflineProfile(profile).getId();
    }

    public GameProfile gameProfile;
    public PlayerInventory inventory2 = new PlayerInventory(this);
    public PlayerAbilities abilities = new PlayerAbilities();
    public FoodStats foodStats = new FoodStats();
    /** The player's own ender-chest inventory, opened through any ender chest block. */
    public PersonalChestInventory enderChestInventory = new PersonalChestInventory();
    /** The player's own inventory screen, open whenever no other container is. */
    public AbstractContainer inventoryContainer;
    public AbstractContainer openContainer;
    public int experienceLevel;
    public int experienceTotal;
    /** Progress towards the next level, 0 to 1. */
    public float experience;
    /** Ticks before the next experience orb can be picked up. */
    public int xpCooldown;
    /** Ticks left in which a second jump press toggles flight; counts down each tick. */
    public int flyToggleTimer;
    /** The item being used (eaten, drunk, a bow being drawn) and the ticks left to use it. */
    public ItemStack itemInUse;
    public int itemInUseCount;
    public boolean sleeping;
    public int sleepTimer;
    /** The bed the player last slept in, or the spawn point a command set, and whether it was set
     * by a command (then it is used even without a bed). */
    public BlockPosition3 spawnChunk;
    public boolean spawnForced;
    /** The fishing hook this player has out, or null; the hook sets and clears it. */
    public AimMovement activeHook;
    /** The eased horizontal speed and its value one tick before, and the walk amount a player
     * copy resets each tick. */
    public float distanceWalked;
    public float prevDistanceWalked;
    public float walkAmount;

    public AbstractCombatEntity(AbstractWorld world, GameProfile profile) {
        super(world);
        this.gameProfile = profile;
        this.uuid = offlineUuid(profile);
        this.inventoryContainer = new ContainerMenu(this.inventory2, !world.isRemote, this);
        this.openContainer = this.inventoryContainer;
    }

    public String getName() {
        return this.gameProfile.getName();
    }

    /** Which parts of the player's model show, bit n for part n; every part shows at first. */
    public int modelParts = -1;

    public boolean hasModelPart(int part) {
        return (this.modelParts & 1 << part) != 0;
    }

    /** Shows a message to the player. */
    public abstract void sendMessage(FluentNodeList message);

    public FoodStats getFoodStats() {
        return this.foodStats;
    }

    /** Ticks the player has lain in bed, 0 while it is awake; the screen darkens as it grows. */
    public int getSleepTimer() {
        return this.sleepTimer;
    }

    /** Empties the held slot, as when the stack in the hand has been used up. */
    public void destroyHeldItem() {
        this.inventory2.mainSlots[this.inventory2.currentSlot] = null;
    }

    /** Opens the editor of a command block minecart's command; the client player does. */
    public void openCommandEditor(AbstractRollingLog commandLogic) {
    }

    /** Shows a command's feedback to the player. */
    public void registerListener(FluentNodeList message) {
    }

    /** Counts amount towards a statistic or grants an achievement. */
    public void addStat(CacheEntry stat, int amount) {
    }

    /** Tells the other side that the abilities changed. */
    public void sendAbilities() {
    }

    public void openGui(ItemInventory inventory) {
    }

    public void displayGUI(ItemInventory inventory) {
    }

    public void openCraftingTable(int x, int y, int z) {
    }

    public void openBeaconWindow(BeaconTileEntity beacon) {
    }

    public void openContainer(WorldTileEntity tileEntity) {
    }

    public void openEditor(ItemStack book) {
    }

    public void onInteract(ItemInventory inventory) {
    }

    public void openContainerWindow(EventListener merchant, String title) {
    }

    public void openHopperWindow(HopperTileEntity hopper) {
    }

    public void openMinecartHopperWindow(AbstractParticleEmitter minecart) {
    }

    public void openScreenInventory(PetAnimal horse, ItemInventory horseInventory) {
    }

    public void openDispenserWindow(DispenserTileEntity dispenser) {
    }

    public void openBrewingStandWindow(ContainerTileEntity brewingStand) {
    }

    public void openFurnaceWindow(SlottedTickingNode furnace) {
    }

    public void openEnchantingTable(int x, int y, int z, String title) {
    }

    public void openAnvil(int x, int y, int z) {
    }

    /** Sets the game type; the server player hands it to its interaction manager. */
    public void handleClientAction(ArgumentHolder gameType) {
    }

    /** Shows the critical-hit effect on the entity. */
    public void sendHealthValue(Entity entity) {
    }

    /** Shows the enchanted-hit effect on the entity. */
    public void sendFoodUpdate2(Entity entity) {
    }

    /** Takes over the old player's spawn point and ender chest after a respawn; with keepAll also its inventory and experience. */
    public void sendEntityAction(AbstractCombatEntity oldPlayer, boolean keepAll) {
        if (keepAll) {
            this.inventory2.copyFrom(oldPlayer.inventory2);
            this.experienceLevel = oldPlayer.experienceLevel;
            this.experienceTotal = oldPlayer.experienceTotal;
            this.experience = oldPlayer.experience;
        }
        this.spawnChunk = oldPlayer.spawnChunk;
        this.spawnForced = oldPlayer.spawnForced;
        this.enderChestInventory = oldPlayer.enderChestInventory;
    }

    /** Closes the open container and goes back to the player's inventory. */
    public void closeScreen() {
        this.openContainer = this.inventoryContainer;
    }

    @Override
    public ItemStack getHeldItem() {
        return this.inventory2.getCurrentItem();
    }

    /** Slot 0 is the held item, 1 to 4 the armor from the feet up. */
    @Override
    public ItemStack getEquipmentInSlot(int slot) {
        return slot == 0 ? this.inventory2.getCurrentItem() : this.inventory2.armorSlots[slot - 1];
    }

    @Override
    public void setInventorySlot(int slot, ItemStack stack) {
        if (slot == 0) {
            this.inventory2.mainSlots[this.inventory2.currentSlot] = stack;
        } else {
            this.inventory2.armorSlots[slot - 1] = stack;
        }
    }

    @Override
    public ItemStack[] getInventory() {
        return this.inventory2.armorSlots;
    }

    /** The share of armor slots that hold something, 0 to 1. */
    public float getArmorCoverage() {
        int worn = 0;
        for (ItemStack stack : this.inventory2.armorSlots) {
            if (stack != null) {
                ++worn;
            }
        }
        return (float)worn / (float)this.inventory2.armorSlots.length;
    }

    /** Whether the player may change blocks with the stack; without the edit ability it may not. */
    public boolean canMountEntity(ItemStack stack) {
        return this.abilities.allowEdit;
    }

    /** Whether the player may break the block at the position. */
    public boolean canHarvestAt(int x, int y, int z) {
        return this.abilities.allowEdit;
    }

    public boolean canHarvestBlock(Block3 block) {
        return this.inventory2.tryInsert(block);
    }

    /** How fast the player breaks the block: the held item's speed, a fifth of it in the air. */
    public float getDigSpeed(Block3 block) {
        float speed = this.inventory2.getDestroySpeed(block);
        if (!this.onGround) {
            speed /= 5.0F;
        }
        return speed;
    }

    /** An invulnerable player takes no harm, save out of the world. */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.abilities.invulnerable && source != DamageSource.DEFAULT_VALUE) {
            return false;
        }
        return super.attackEntityFrom(source, amount);
    }

    /** Whether the player may eat: when hungry, or always with ignoreHunger; never when invulnerable. */
    public boolean canUseTool(boolean ignoreHunger) {
        return (ignoreHunger || this.foodStats.needsFood()) && !this.abilities.invulnerable;
    }

    public void addFoodExhaustion(float exhaustion) {
        if (!this.abilities.invulnerable && !this.world.isRemote) {
            this.foodStats.addExhaustion(exhaustion);
        }
    }

    /** Adds experience points, going up a level each time the progress is full. */
    public void onPickupItem(int points) {
        int room = Integer.MAX_VALUE - this.experienceTotal;
        if (points > room) {
            points = room;
        }
        this.experience += (float)points / (float)this.xpBarCap();
        for (this.experienceTotal += points; this.experience >= 1.0F; this.experience /= (float)this.xpBarCap()) {
            this.experience = (this.experience - 1.0F) * (float)this.xpBarCap();
            this.addExperience(1);
        }
    }

    /** Adds levels (or takes them, when negative); the level never goes below 0. */
    public void addExperience(int levels) {
        this.experienceLevel += levels;
        if (this.experienceLevel < 0) {
            this.experienceLevel = 0;
            this.experience = 0.0F;
            this.experienceTotal = 0;
        }
    }

    /** The points the current level needs to fill up. */
    public int xpBarCap() {
        return this.experienceLevel >= 30 ? 62 + (this.experienceLevel - 30) * 7 : (this.experienceLevel >= 15 ? 17 + (this.experienceLevel - 15) * 3 : 17);
    }

    /** Told when the player picks up an item or an orb. */
    public void addItemToInventory(Entity entity, int count) {
    }

    /** Puts the stack into the inventory, or drops it when there is no room. */
    public void giveItem(ItemStack stack) {
        if (!this.inventory2.insertStack(stack)) {
            this.dropItem(stack);
        }
    }

    public void returnItem(ItemStack stack) {
        this.dropItem(stack, false, false);
    }

    public ItemEntity dropItem(ItemStack stack) {
        return this.dropItem(stack, false, false);
    }

    /** Throws one held item, or the whole held stack. */
    public ItemEntity dropItem(boolean wholeStack) {
        ItemStack held = this.inventory2.getCurrentItem();
        if (held == null) {
            return null;
        }
        ItemStack thrown = this.inventory2.getEntryAt(this.inventory2.currentSlot, wholeStack ? held.count : 1);
        return this.dropItem(thrown, false, true);
    }

    /** Drops the stack at eye height; scattered drops may not be picked up for 40 ticks. */
    public ItemEntity dropItem(ItemStack stack, boolean scatter, boolean thrownByPlayer) {
        if (stack == null || stack.count == 0) {
            return null;
        }
        ItemEntity dropped = this.entityDropItem(stack, this.getEyeHeight() - 0.3F);
        if (dropped != null) {
            dropped.pickupDelay = 40;
        }
        return dropped;
    }

    /** Puts the view height back after a change of size; nothing by default. */
    public void resetYOffset() {
    }

    /** Whether the player may run the command at the given permission level; none by default. */
    public boolean checkAccess(int level, String commandName) {
        return false;
    }

    /** The block at the player's middle height, as a command sender's position. */
    public BlockPosition3 getBlockPosition() {
        return new BlockPosition3(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY + 0.5), MathHelper.floorDouble(this.posZ));
    }

    /** How many ticks the held item has been in use. */
    public int getItemUseCount() {
        return this.isUsingItem() ? this.itemInUse.getMaxUseDuration() - this.itemInUseCount : 0;
    }

    public boolean isUsingItem() {
        return this.itemInUse != null;
    }

    /** Starts using the stack for the given number of ticks. */
    public void setOpenContainer(ItemStack stack, int duration) {
        if (stack != this.itemInUse) {
            this.itemInUse = stack;
            this.itemInUseCount = duration;
        }
    }

    public void stopItemUse() {
        this.itemInUse = null;
        this.itemInUseCount = 0;
    }

    /** The points the player has gathered for kills; the death screen shows them. */
    private int score;

    @Override
    public void addScore(Entity entity, int amount) {
        this.score += amount;
    }

    /** The player's score, as the death screen prints it. */
    public int getLabel() {
        return this.score;
    }

    /**
     * Interacts with the entity (a right click on it); true when the entity took the interaction,
     * so the held item is not used as well.
     */
    public boolean canAttack(Entity entity) {
        return entity.interactFirst(this);
    }

    /**
     * Attacks the entity (a left click on it) with the hand's one point of damage; a living target
     * that is hurt wears the held item by one use.
     */
    public void attack(Entity entity) {
        ItemStack held = this.getHeldItem();
        if (entity.attackEntityFrom(DamageSource.fromCombat(this), 1.0F) && held != null && entity instanceof LivingEntity) {
            held.damageItem(1, this);
        }
    }

    /** Ends using the item once its use time has run out. */
    public void finishItemUse() {
        this.stopItemUse();
    }

    public boolean canSeePlayer(AbstractCombatEntity other) {
        return true;
    }

    public void setSpawnPoint(BlockPosition3 position, boolean forced) {
        this.spawnChunk = position;
        this.spawnForced = position != null && forced;
    }

    /**
     * Lies down in the bed at the position. On the server, not by day (the sun's level under 4,
     * as isDaytime reads skylightSubtracted) and not with a monster within 6 blocks across and 2 up
     * or down (the box IdleWanderTask looks in).
     */
    public SleepResult trySleep(int x, int y, int z) {
        if (!this.world.isRemote) {
            if (this.world.calculateSkylightSubtracted(1.0F) < 4) {
                return SleepResult.WRONG_TIME;
            }
            if (!this.world.getEntitiesOfClassInBox(CreatureType.MONSTER.entityClass, BoundingBox2.create(x - 6, y - 2, z - 6, x + 7, y + 3, z + 7)).isEmpty()) {
                return SleepResult.MONSTERS_NEARBY;
            }
        }
        this.sleeping = true;
        this.sleepTimer = 0;
        this.setSpawnPoint(new BlockPosition3(x, y, z), false);
        return SleepResult.OK;
    }

    /** Gets up from the bed. */
    public void wakeUpPlayer(boolean immediately, boolean updateWorld, boolean setSpawn) {
        this.sleeping = false;
        this.sleepTimer = immediately ? 0 : 100;
    }

    @Override
    public boolean isPlayerSleeping() {
        return this.sleeping;
    }

    @Override
    public void onUpdate() {
        if (this.itemInUse != null) {
            ItemStack held = this.inventory2.getCurrentItem();
            // Using an item stops when the player switches away from it.
            if (held != this.itemInUse) {
                this.stopItemUse();
            } else if (--this.itemInUseCount <= 0) {
                this.finishItemUse();
            }
        }
        if (this.xpCooldown > 0) {
            --this.xpCooldown;
        }
        if (this.flyToggleTimer > 0) {
            --this.flyToggleTimer;
        }
        if (this.sleeping) {
            if (this.sleepTimer < 100) {
                ++this.sleepTimer;
            }
        } else if (this.sleepTimer > 0 && ++this.sleepTimer >= 110) {
            this.sleepTimer = 0;
        }
        super.onUpdate();
        // The entities around the player's box (a block to each side, half a block up and down)
        // are handed to it on the server: an item or an orb is picked up, a stuck arrow taken
        // back, a slime within its reach hits.
        if (!this.world.isRemote) {
            for (Object entity : this.world.getEntitiesInBox(this, this.boundingBox.inflate(1.0D, 0.5D, 1.0D), EntitySelector.ALIVE)) {
                ((Entity) entity).onCollideWithPlayer(this);
            }
        }
    }

    /**
     * A flying player (not riding) is not pulled down: it climbs or sinks only by what the jump
     * and sneak keys add, which eases to 0.6 of itself each tick, and it steers at the fly speed.
     */
    @Override
    public void moveEntityWithHeading(float strafe, float forward) {
        if (this.abilities.isFlying && this.ridingEntity == null) {
            double climb = this.motionY;
            float airSpeed = this.jumpMovementFactor;
            this.jumpMovementFactor = this.abilities.getFlySpeed();
            super.moveEntityWithHeading(strafe, forward);
            this.motionY = climb * 0.6D;
            this.jumpMovementFactor = airSpeed;
        } else {
            super.moveEntityWithHeading(strafe, forward);
        }
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound nbt) {
        super.writeEntityToNBT(nbt);
        nbt.put("AbstractCombatEntity.text.10", writeItems(this.inventory2));
        nbt.put("AbstractCombatEntity.text.11", writeItems(this.enderChestInventory));
        nbt.setInteger("AbstractCombatEntity.text.0", this.inventory2.currentSlot);
        nbt.setBoolean("AbstractCombatEntity.text.1", this.sleeping);
        nbt.setShort("AbstractCombatEntity.text.2", (short)this.sleepTimer);
        nbt.setFloat("AbstractCombatEntity.text.3", this.experience);
        nbt.setInteger("AbstractCombatEntity.text.4", this.experienceLevel);
        nbt.setInteger("AbstractCombatEntity.text.5", this.experienceTotal);
        if (this.spawnChunk != null) {
            nbt.setInteger("AbstractCombatEntity.text.6", this.spawnChunk.x);
            nbt.setInteger("AbstractCombatEntity.text.7", this.spawnChunk.y);
            nbt.setInteger("AbstractCombatEntity.text.8", this.spawnChunk.z);
            nbt.setBoolean("AbstractCombatEntity.text.9", this.spawnForced);
        }
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound nbt) {
        super.readEntityFromNBT(nbt);
        readItems(this.inventory2, nbt.getList("AbstractCombatEntity.text.10", 10));
        readItems(this.enderChestInventory, nbt.getList("AbstractCombatEntity.text.11", 10));
        this.inventory2.currentSlot = nbt.getInt("AbstractCombatEntity.text.0");
        this.sleeping = nbt.getBoolean("AbstractCombatEntity.text.1");
        this.sleepTimer = nbt.getShort("AbstractCombatEntity.text.2");
        this.experience = nbt.getFloat("AbstractCombatEntity.text.3");
        this.experienceLevel = nbt.getInt("AbstractCombatEntity.text.4");
        this.experienceTotal = nbt.getInt("AbstractCombatEntity.text.5");
        if (nbt.hasKey("AbstractCombatEntity.text.6") && nbt.hasKey("AbstractCombatEntity.text.7") && nbt.hasKey("AbstractCombatEntity.text.8")) {
            this.spawnChunk = new BlockPosition3(nbt.getInt("AbstractCombatEntity.text.6"), nbt.getInt("AbstractCombatEntity.text.7"), nbt.getInt("AbstractCombatEntity.text.8"));
            this.spawnForced = nbt.getBoolean("AbstractCombatEntity.text.9");
        }
    }

    /**
     * The occupied slots of an inventory, as a chest keeps them: each stack with its slot. The
     * player's inventory numbers its armour after its 36 main slots.
     */
    private static ListTag writeItems(ItemInventory inventory) {
        ListTag itemList = new ListTag();
        for (int slot = 0; slot < inventory.getCapacity(); ++slot) {
            if (inventory.peekEntry(slot) != null) {
                NBTTagCompound itemTag = new NBTTagCompound();
                itemTag.setByte(Strings.table[695], (byte) slot);
                inventory.peekEntry(slot).saveToNbt(itemTag);
                itemList.addTag(itemTag);
            }
        }
        return itemList;
    }

    /** Puts each stored stack back into its slot; slots outside the inventory are dropped. */
    private static void readItems(ItemInventory inventory, ListTag itemList) {
        for (int i = 0; i < itemList.size(); ++i) {
            NBTTagCompound itemTag = itemList.getCompound(i);
            int slot = itemTag.getByte(Strings.table[695]) & 255;
            if (slot < inventory.getCapacity()) {
                inventory.setEntry(slot, ItemStack.loadFromNbt(itemTag));
            }
        }
    }
}
