/*
 * Server-side player entity that mirrors its own state to its client by sending packets through
 * connection. Each tick, onUpdate drains the queued entity-removal ids and chunk coordinates into
 * batched packets. sendPendingSlots runs the base entity tick, then resends health, food,
 * experience and scoreboard values whenever they differ from cached last-sent copies. The
 * open-window methods share one rolling window-id counter: each takes a new id, sends the open
 * packet, installs the matching container and registers this player as its listener, so the
 * ContainerListener callbacks stream slot and property changes back. The class also handles
 * dimension travel, death messages, stat counting through a per-UUID store and command permission
 * checks.
 */
package unnamed;

import com.google.common.collect.Sets;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerPlayer extends AbstractCombatEntity implements ContainerListener, ICommandSender {
    /**
     * Holds the experienceTotal last sent to the client, not a food value; addExperience,
     * travelToDimension and sendEntityAction set it to -1 so the next sendPendingSlots resends
     * experience.
     */
    private int lastFoodLevel;
    /**
     * Reset to -1 in travelToDimension and sendEntityAction, which makes the next sendPendingSlots
     * comparison see a change and resend health and food.
     */
    public float lastHealth;
    /**
     * Stat store taken from the server player list's playerStatFiles by UUID in the constructor,
     * so it is shared with any other holder of the same UUID.
     */
    public SyncedEntryStore advancements;
    private MruFileManager statsFile;
    /**
     * Starts at 60 and drops by one per onUpdate; attackEntityFrom rejects most damage while it is
     * above zero.
     */
    private int invulnerableTime;
    private static Logger logger;
    public double lastX;
    public PlayerInteractionManager interactionManager;
    /**
     * Id of the most recently opened window, advanced by nextPendingTick before every open-window
     * packet.
     */
    private int pendingLastTick;
    /**
     * Non-player entity ids queued by queueEntityRemoval and drained in onUpdate.
     */
    private List pendingDestroyIds;
    private String lastSentName;
    /**
     * True when the last health/food packet carried zero saturation; starts true to match the
     * constructor's other sentinels.
     */
    private boolean wasStarving;
    /**
     * Not assigned by the constructor, so methods that can run before it is set, such as
     * sendAbilities and wakeUpPlayer, check it for null.
     */
    public ClientPacketHandler connection;
    /**
     * Wall-clock milliseconds at construction.
     */
    public long createdAt;
    public double bottom;
    private boolean pendingSync;
    /**
     * While true, onSlotUpdate and updateHeldItem send no slot packets.
     */
    public boolean isSpectating;
    public MinecraftServer server;
    public int pendingSlot;
    private int lastSentFoodLevelTick;
    private float lastSentSaturation;
    /**
     * Set to true only when leaving dimension 1 for dimension 1 in travelToDimension.
     */
    public boolean lastSentOnGround;
    public Packet2 lastSentState;
    /**
     * Queue of IntPair chunk coordinates waiting to be sent; onUpdate drops null entries and keeps
     * chunks that are not ready yet.
     */
    public List pendingChunks;

    /**
     * Sends the close packet with the current window id first, because removeFromWorldQueue then
     * replaces openContainer with inventoryContainer; in the other order the packet would carry
     * the inventory container's id.
     */
    @Override
    public final void closeScreen() {
        this.connection.sendPacket(new UserStatePacket(this.openContainer.windowId));
        this.removeFromWorldQueue();
    }

    /**
     * Runs each server tick: advances the interaction manager, counts down timers, syncs the open
     * container, then flushes queued entity removals and up to a fixed number of chunks.
     */
    @Override
    public final void onUpdate() {
        this.interactionManager.tickWire();
        // No lower bound, so the value keeps falling below zero; only the > 0 check in
        // attackEntityFrom reads it. Starting from 60, damage is refused until 60 updates have
        // run.
        this.invulnerableTime--;
        if (this.xpCooldown > 0) {
            --this.xpCooldown;
        }
        if (this.hurtResistantTime > 0) {
            --this.hurtResistantTime;
        }
        this.openContainer.detectAndSendChanges();
        // closeScreen already puts inventoryContainer back through removeFromWorldQueue; the next
        // line assigns the same container again.
        if (!this.world.isRemote && !this.openContainer.canInteractWith((AbstractCombatEntity)this)) {
            this.closeScreen();
            this.openContainer = this.inventoryContainer;
        }
        // queued entity removals go out in batches of at most 127 ids
        while (!this.pendingDestroyIds.isEmpty()) {
            // With 300 queued ids this loop sends three packets in the same tick, holding 127, 127
            // and 46 ids.
            final int min = Math.min(this.pendingDestroyIds.size(), 127);
            final int[] is = new int[min];
            final Iterator iterator = this.pendingDestroyIds.iterator();
            int n = 0;
            while (iterator.hasNext() && n < min) {
            	is[n++] = (Integer)iterator.next();
                // Each id is removed as it is copied, so the outer loop ends once the list is
                // empty.
                iterator.remove();
            }
            this.connection.sendPacket(new RemoveEntitiesPacket(is));
        }
        // Only chunks that are actually added to list count toward the per-tick limit; skipped
        // chunks do not use up any of it.
        if (!this.pendingChunks.isEmpty()) {
            final ArrayList<Chunk> list = new ArrayList<>();
            final Iterator iterator2 = this.pendingChunks.iterator();
            final ArrayList<WorldTileEntity> list2 = new ArrayList<>();
            // At most SpriteFrameSet.getFixedValue() chunks are sent per tick. The rest wait in
            // pendingChunks.
            while (iterator2.hasNext() && list.size() < SpriteFrameSet.getFixedValue()) {
                final IntPair coord = (IntPair)iterator2.next();
                // A null coordinate falls through to iterator2.remove() and is dropped without
                // counting toward the limit.
                if (coord != null) {
                    // chunks that are not loaded or not populated yet stay queued
                    if (!this.world.blockExists(coord.first << 4, 0, coord.second << 4)) {
                        continue;
                    }
                    final Chunk chunk = this.world.getChunk(coord.first, coord.second);
                    if (!chunk.isPopulatedAndLit()) {
                        continue;
                    }
                    list.add(chunk);
                    // The query box spans one chunk column, for chunk x 3 blocks 48 to 64, with y
                    // from 0 to 256.
                    list2.addAll(((IntegratedServerWorld)this.world).getTileEntitiesInRange(coord.first << 4, 0, coord.second << 4, (coord.first << 4) + 16, 256, (coord.second << 4) + 16));
                }
                // Reached only for a sent chunk or a null entry, because the two continue
                // statements above skip it.
                iterator2.remove();
            }
            // All ready chunks go out in one packet, followed by an update packet for each tile
            // entity that has one and then a tracker refresh per chunk, in that order.
            if (!list.isEmpty()) {
                this.connection.sendPacket(new SpriteFrameSet(list));
                final Iterator<WorldTileEntity> iterator3 = list2.iterator();
                while (iterator3.hasNext()) {
                    final WorldTileEntity tileEntity = iterator3.next();
                    Packet2 packet;
                    if (tileEntity != null && (packet = tileEntity.getUpdatePacket()) != null) {
                        this.connection.sendPacket(packet);
                    }
                }
                final Iterator<Chunk> iterator4 = list.iterator();
                while (iterator4.hasNext()) {
                    ((IntegratedServerWorld)this.world).entityTracker.refreshTracking(this, iterator4.next());
                }
            }
        }
    }

    /**
     * connection can still be null here, since the constructor does not set it; the abilities are
     * then not sent.
     */
    @Override
    public final void sendAbilities() {
        if (this.connection != null) {
            this.connection.sendPacket(new StateSnapshot(this.abilities));
        }
    }

    /**
     * Forwards one container property change as a window property packet tagged with the
     * container's window id.
     */
    @Override
    public final void onDataUpdate(final AbstractContainer container, final int n, final int n2) {
        this.connection.sendPacket(new WindowPropertyPacket(container.windowId, n, n2));
    }

    /**
     * Intentionally left empty, so fall handling reaches the superclass only through
     * sendFoodUpdate.
     */
    @Override
    public final void updateFallState(final double n, final boolean b) {
    }

    /**
     * Uses the same packet type as onNewPotionEffect and the effect resend in travelToDimension.
     */
    @Override
    public final void onChangedPotionEffect(final EffectInstance effect, final boolean b) {
        super.onChangedPotionEffect(effect, b);
        this.connection.sendPacket(new ItemStackData(this.entityId, effect));
    }

    /**
     * Opens a trading window: a new window id, the open packet with type 6, the container, then a
     * separate data packet listing the merchant's offers.
     */
    @Override
    public final void openContainerWindow(final EventListener merchant, String s) {
        this.nextPendingTick();
        this.openContainer = new MerchantContainer(this.inventory2, merchant, this.world);
        this.openContainer.windowId = this.pendingLastTick;
        this.openContainer.addListener(this);
        final StackInventory merchantInventory = ((MerchantContainer)this.openContainer).inventory;
        // With a null name the title falls back to a shared default string and the custom-name
        // flag is false; a given name is sent as-is with the flag true.
        this.connection.sendPacket(new OpenWindowPacket(this.pendingLastTick, 6, (s == null) ? SharedStrings.values[3] : s, merchantInventory.getCapacity(), s != null));
        NodeList2 recipes = merchant.getHandler();
        if (recipes != null) {
            // Layout per window: int window id, byte offer count, then per offer two item stacks,
            // a presence flag with an optional third stack, and the reachedThreshold flag.
            final PacketByteBuf buffer = new PacketByteBuf(Unpooled.buffer());
            try {
                buffer.writeInt(this.pendingLastTick);
                // The count is narrowed to a byte, so a list of 200 offers would be written as
                // -56.
                buffer.writeByte((byte)recipes.size());
                for (int i = 0; i < recipes.size(); ++i) {
                    final BlockLocation recipe = (BlockLocation)recipes.get(i);
                    buffer.writeItemStack(recipe.origin);
                    buffer.writeItemStack(recipe.corner);
                    final ItemStack secondBuyItem = recipe.extra;
                    buffer.writeBoolean(secondBuyItem != null);
                    if (secondBuyItem != null) {
                        buffer.writeItemStack(secondBuyItem);
                    }
                    buffer.writeBoolean(recipe.reachedThreshold());
                }
                this.connection.sendPacket(new NamedBytesPacket(StringTable4.constants[870], buffer));
            }
            catch (Exception ex) {
                ServerPlayer.logger.error(StringTable4.constants[871], (Throwable)ex);
            }
            finally {
            	// The buffer is released in finally, whether the packet was sent or writing
            	// failed.
            	buffer.release();
            }
        }
    }

    /**
     * Asks the entity riding this player to mountEntity on this player, then wakes the player with
     * (true, false, false) if sleeping.
     */
    public final void dismountAndWake() {
        if (this.riddenBy != null) {
            this.riddenBy.mountEntity((Entity)this);
        }
        if (this.sleeping) {
            this.wakeUpPlayer(true, false, false);
        }
    }

    /**
     * Beacon windows use type 1 slot count and type id 7; the packet goes out before the container
     * is created, both with the same new id.
     */
    @Override
    public final void openBeaconWindow(final BeaconTileEntity beacon) {
        this.nextPendingTick();
        this.connection.sendPacket(new OpenWindowPacket(this.pendingLastTick, 7, beacon.getName(), 1, beacon.hasCustomInventoryName()));
        (this.openContainer = new BeaconContainer(this.inventory2, beacon)).windowId = this.pendingLastTick;
        this.openContainer.addListener(this);
    }

    /**
     * Sends the whole item list for the window, then the player's offhandSlot stack with window -1
     * and slot -1.
     */
    @Override
    public final void onContentsUpdate(final AbstractContainer container, final List list) {
        this.connection.sendPacket(new MapTrackerPacket(container.windowId, list));
        this.connection.sendPacket(new SlotUpdatePacket(-1, -1, this.inventory2.offhandSlot));
    }

    /**
     * Applies the game type on the server first, then tells the client with AnglePacket code 3 and
     * the type's id.
     */
    @Override
    public final void handleClientAction(final ArgumentHolder gameType) {
        this.interactionManager.applyState(gameType);
        this.connection.sendPacket(new AnglePacket(3, gameType.id));
    }

    /**
     * Three cases: leaving dimension 1 for 1 only removes the player and returns; going from 0 to
     * 1 moves the player to the target world's entrance point when it has one; every other pair,
     * such as 0 to -1 or 1 to 0, counts a different stat and transfers normally.
     */
    @Override
    public final void travelToDimension(int n) {
        if (this.dimension == 1 && n == 1) {
            this.addStat(ItemRegistry.duotrigesimalEntry, 1);
            this.world.removeEntity(this);
            this.lastSentOnGround = true;
            // The early return skips the world transfer below; the player is only removed from the
            // current world and the client receives AnglePacket code 4.
            this.connection.sendPacket(new AnglePacket(4, 0.0f));
            return;
        }
        if (this.dimension == 0 && n == 1) {
            this.addStat(ItemRegistry.tridecimalEntry, 1);
            final IntegratedServerWorld targetWorld = this.server.getWorld(n);
            final BlockPos spawnCoordinate = targetWorld.worldSettings.getEntrancePoint();
            if (spawnCoordinate != null) {
                this.connection.setPlayerLocation(spawnCoordinate.x, spawnCoordinate.y, spawnCoordinate.z, 0.0f, 0.0f);
            }
            // n is already 1 in this branch, so the assignment leaves it unchanged.
            n = 1;
        }
        else {
            this.addStat(ItemRegistry.duodecimalEntry, 1);
        }
        // move the player from the old dimension's world into the new one
        final PlayerList configManager = this.server.anchor;
        // Captured before dimension is overwritten, because transferEntityToWorld needs the old
        // id.
        final int oldDimension = this.dimension;
        final IntegratedServerWorld oldWorld = configManager.server.getWorld(this.dimension);
        this.dimension = n;
        final IntegratedServerWorld newWorld = configManager.server.getWorld(this.dimension);
        this.connection.sendPacket(new SpawnEntity(this.dimension, this.world.difficulty, this.world.worldInfo.getAnchor(), this.interactionManager.state));
        oldWorld.removeEntity(this);
        // Reset after oldWorld.removeEntity, so whatever that call left in the flag does not carry
        // into the new world.
        this.isDead = false;
        configManager.transferEntityToWorld(this, oldDimension, oldWorld, newWorld);
        configManager.updatePlayerWorld(this, oldWorld);
        // Position is resent after the transfer so the client matches the coordinates set by
        // transferEntityToWorld.
        this.connection.setPlayerLocation(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
        this.interactionManager.world = newWorld;
        configManager.updateTimeAndWeather(this, newWorld);
        configManager.syncPlayerInventory(this);
        // Every active effect is sent again after the move.
        for (final EffectInstance effect : (Collection<EffectInstance>)this.activeEffects.values()) {
            this.connection.sendPacket(new ItemStackData(this.entityId, effect));
        }
        // The three caches are set to -1 so the next sendPendingSlots resends experience, health
        // and food, unless the current values happen to equal -1.
        this.lastFoodLevel = -1;
        this.lastHealth = -1.0f;
        this.lastSentFoodLevelTick = -1;
    }

    /**
     * Hopper windows use type 9 with the hopper's own capacity.
     */
    @Override
    public final void openHopperWindow(final HopperTileEntity hopper) {
        this.nextPendingTick();
        this.connection.sendPacket(new OpenWindowPacket(this.pendingLastTick, 9, hopper.getName(), hopper.getCapacity(), hopper.hasCustomInventoryName()));
        (this.openContainer = new SlotContainer(this.inventory2, hopper)).windowId = this.pendingLastTick;
        this.openContainer.addListener(this);
    }

    /**
     * Runs the base entity tick, then pushes map data for held maps and resends changed health,
     * food, experience and scoreboard values; any Throwable becomes a crash report.
     */
    public final void sendPendingSlots() {
        try {
            super.onUpdate();
            // Scans mainSlots.length + 4 indices through peekEntry; with 36 main slots that is
            // indices 0 to 39.
            for (int i = 0; i < this.inventory2.mainSlots.length + 4; ++i) {
                final ItemStack stack = this.inventory2.peekEntry(i);
                // Only map items produce a packet, and only when loadMapData returns a non-null
                // one.
                if (stack != null && stack.item.isMap()) {
                    final Packet2 packet = ((MapItemBase)stack.item).loadMapData(stack, this.world, this);
                    if (packet != null) {
                        this.connection.sendPacket(packet);
                    }
                }
            }
            // The field names differ from what they hold. lastHealth tracks getHealth(),
            // lastSentFoodLevelTick tracks foodStats.foodLevel, and wasStarving tracks whether
            // saturation is zero. A change in any of the three resends all of them in one packet.
            if (this.getHealth() != this.lastHealth || this.lastSentFoodLevelTick != this.foodStats.foodLevel || this.foodStats.foodSaturationLevel == 0.0f != this.wasStarving) {
                this.connection.sendPacket(new PosDataTag(this.getHealth(), this.foodStats.foodLevel, this.foodStats.foodSaturationLevel));
                this.lastHealth = this.getHealth();
                this.lastSentFoodLevelTick = this.foodStats.foodLevel;
                this.wasStarving = (this.foodStats.foodSaturationLevel == 0.0f);
            }
            // lastSentSaturation actually caches health plus absorption. Its start value
            // Float.MIN_VALUE is the smallest positive float, so even a first sum of 0 differs and
            // triggers an update.
            if (this.getHealth() + this.getAbsorptionAmount() != this.lastSentSaturation) {
                this.lastSentSaturation = this.getHealth() + this.getAbsorptionAmount();
                for (final ScoreObjective objective : (Collection<ScoreObjective>)this.world.getBlockStateCache().getEntriesByGroup(ScoreCriterion.HEALTH)) {
                    final BoundedCounter score = this.world.getBlockStateCache().getOrCreateBinding(this.getName(), objective);
                    // Each health objective's score is set to the criterion's count for a list
                    // holding only this player.
                    score.setValue(score.source.direction.getCount(Arrays.asList(this)));
                }
            }
            // Experience is resent only when experienceTotal changes; the packet carries
            // experience, experienceTotal and experienceLevel.
            if (this.experienceTotal != this.lastFoodLevel) {
                this.lastFoodLevel = this.experienceTotal;
                this.connection.sendPacket(new PacketVelocity(this.experience, this.experienceTotal, this.experienceLevel));
            }
            // record the current biome towards the biome exploration achievement
            if (this.ticksExisted % 20 * 5 == 0 && !this.advancements.hasDepth(ItemRegistry.unvigesimalEntry)) {
                final Biome biome = this.world.getBiome(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posZ));
                if (biome != null) {
                    final String s = biome.name;
                    final DepthTracker statWriter = this.advancements;
                    // The visited-name set lives in the SessionState stored under this
                    // achievement; both are created on first use and stored back into depths.
                    final SessionState entry = (SessionState)statWriter.depths.get(ItemRegistry.unvigesimalEntry);
                    JsonStringSet visited = (JsonStringSet)((entry != null) ? entry.profile : null);
                    if (visited == null) {
                        final JsonStringSet created = new JsonStringSet();
                        SessionState target = (SessionState)statWriter.depths.get(ItemRegistry.unvigesimalEntry);
                        if (target == null) {
                            target = new SessionState();
                            statWriter.depths.put(ItemRegistry.unvigesimalEntry, target);
                        }
                        target.profile = created;
                        visited = created;
                    }
                    // visited is a set, so revisiting a biome does not raise its size.
                    visited.add(s);
                    // Names are compared only when at least as many names were visited as there
                    // are biomes. Every exploration biome must
                    // have its name among the visited ones, so a set holding an unknown name does
                    // not grant the achievement.
                    if (this.advancements.isRootNode(ItemRegistry.unvigesimalEntry) && visited.size() >= Biome.allBiomes.size()) {
                        // A working copy of all biomes; names found in visited remove their biomes
                        // from it.
                        final HashSet hashSet = Sets.newHashSet((Iterable)Biome.allBiomes);
                        final Iterator<String> iterator8 = visited.iterator();
                        while (iterator8.hasNext()) {
                            final String s2 = iterator8.next();
                            final Iterator<Object> iterator9 = hashSet.iterator();
                            // The inner loop removes every biome sharing the name, so one visited
                            // name can clear several biomes.
                            while (iterator9.hasNext()) {
                                if (((Biome)iterator9.next()).name.equals(s2)) {
                                    iterator9.remove();
                                }
                            }
                            // Stops scanning visited names as soon as every biome is matched.
                            if (hashSet.isEmpty()) {
                                break;
                            }
                        }
                        if (hashSet.isEmpty()) {
                            this.addStat(ItemRegistry.unvigesimalEntry, 1);
                        }
                    }
                }
            }
        }
        catch (Throwable t) {
            final CrashReport report = CrashReport.makeCrashReport(t, StringTable4.constants[866]);
            this.addEntityCrashInfo(report.addCategory(StringTable4.constants[867], 1));
            throw new GeneratorException(report);
        }
    }

    /**
     * Same window type 9 and SlotContainer as a hopper, but with a fixed capacity of 5.
     */
    @Override
    public final void openMinecartHopperWindow(final AbstractParticleEmitter minecart) {
        this.nextPendingTick();
        this.connection.sendPacket(new OpenWindowPacket(this.pendingLastTick, 9, minecart.getName(), 5, minecart.hasCustomInventoryName()));
        (this.openContainer = new SlotContainer(this.inventory2, minecart)).windowId = this.pendingLastTick;
        this.openContainer.addListener(this);
    }

    /**
     * Result slots of crafting grids are never sent one by one, and nothing is sent while
     * spectating.
     */
    @Override
    public final void onSlotUpdate(final AbstractContainer container, final int n, final ItemStack stack) {
        if (!(container.getSlot(n) instanceof CraftingResultSlot) && !this.isSpectating) {
            this.connection.sendPacket(new SlotUpdatePacket(container.windowId, n, stack));
        }
    }

    /**
     * Forces the next sendPendingSlots to resend experience.
     */
    @Override
    public final void addExperience(final int n) {
        super.addExperience(n);
        this.lastFoodLevel = -1;
    }

    /**
     * Only asks the connection to place the player, keeping the current yaw and pitch.
     */
    @Override
    public final void setPositionAndUpdate(final double n, final double n2, final double n3) {
        this.connection.setPlayerLocation(n, n2, n3, this.rotationYaw, this.rotationPitch);
    }

    /**
     * Unlike most open methods, an open non-inventory window is closed first; the open packet also
     * carries the horse's entity id.
     */
    @Override
    public final void openScreenInventory(final PetAnimal horse, final ItemInventory horseInventory) {
        if (this.openContainer != this.inventoryContainer) {
            this.closeScreen();
        }
        this.nextPendingTick();
        this.connection.sendPacket(new OpenWindowPacket(this.pendingLastTick, 11, horseInventory.getName(), horseInventory.getCapacity(), horseInventory.hasCustomInventoryName(), horse.entityId));
        (this.openContainer = new HorseContainer(this.inventory2, horseInventory, horse)).windowId = this.pendingLastTick;
        this.openContainer.addListener(this);
    }

    /**
     * Checks run in order: the invulnerable flag, the spawn countdown (which only
     * DamageSource.DEFAULT_VALUE passes), then for WrappedNode sources whether the attacker, or an
     * arrow's shooter, is allowed by canSeePlayer.
     */
    @Override
    public final boolean attackEntityFrom(final DamageSource source, final float n) {
        if (this.invulnerable) {
            return false;
        }
        if (this.invulnerableTime > 0 && source != DamageSource.DEFAULT_VALUE) {
            return false;
        }
        if (source instanceof WrappedNode) {
            final Entity attacker = source.getParent();
            // canSeePlayer returns false whenever server.customEnabled is false, so in that case
            // every AbstractCombatEntity attacker is refused here.
            if (attacker instanceof AbstractCombatEntity && !this.canSeePlayer((AbstractCombatEntity)attacker)) {
                return false;
            }
            // An arrow is checked through its shootingEntity, since the arrow itself is not an
            // AbstractCombatEntity attacker.
            if (attacker instanceof ArrowEntity) {
                final Entity shooter = ((ArrowEntity)attacker).shootingEntity;
                if (shooter instanceof AbstractCombatEntity && !this.canSeePlayer((AbstractCombatEntity)shooter)) {
                    return false;
                }
            }
        }
        return super.attackEntityFrom(source, n);
    }

    /**
     * Crafting uses window type 1 with a fixed title string, 9 slots and the custom-name flag set.
     */
    @Override
    public final void openCraftingTable(final int n, final int n2, final int n3) {
        this.nextPendingTick();
        this.connection.sendPacket(new OpenWindowPacket(this.pendingLastTick, 1, StringTable4.constants[868], 9, true));
        (this.openContainer = new CraftingContainer(this.inventory2, this.world, n, n2, n3)).windowId = this.pendingLastTick;
        this.openContainer.addListener(this);
    }

    /**
     * Stores the game type id under the key that readEntityFromNBT looks for.
     */
    @Override
    public final void writeEntityToNBT(final NBTTagCompound nbt) {
        super.writeEntityToNBT(nbt);
        final ArgumentHolder gameType = this.interactionManager.state;
        nbt.setInteger(StringTable4.constants[865], gameType.id);
    }

    /**
     * Copies state from the replaced player: the three caches go to -1 to force a full resend, and
     * queued removals carry over. oldPlayer must be a ServerPlayer, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void sendEntityAction(final AbstractCombatEntity oldPlayer, final boolean b) {
        super.sendEntityAction(oldPlayer, b);
        this.lastFoodLevel = -1;
        this.lastHealth = -1.0f;
        this.lastSentFoodLevelTick = -1;
        this.pendingDestroyIds.addAll(((ServerPlayer)oldPlayer).pendingDestroyIds);
    }

    /**
     * After the superclass changes the mount, the client gets the riding state and a fresh
     * position.
     */
    @Override
    public final void mountEntity(final Entity entity) {
        super.mountEntity(entity);
        this.connection.sendPacket(new InventorySlotPacket2(0, this, this.ridingEntity));
        this.connection.setPlayerLocation(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
    }

    /**
     * DropperTileEntity instances get window type 10 and other dispensers type 3; both use
     * DispenserContainer with 9 slots.
     */
    @Override
    public final void openDispenserWindow(final DispenserTileEntity dispenser) {
        this.nextPendingTick();
        this.connection.sendPacket(new OpenWindowPacket(this.pendingLastTick, (dispenser instanceof DropperTileEntity) ? 10 : 3, dispenser.getName(), 9, dispenser.hasCustomInventoryName()));
        (this.openContainer = new DispenserContainer(this.inventory2, dispenser)).windowId = this.pendingLastTick;
        this.openContainer.addListener(this);
    }

    /**
     * Applies the stored game type only when the key is present with the type code 99 that
     * hasKeyOfType checks.
     */
    @Override
    public final void readEntityFromNBT(final NBTTagCompound nbt) {
        super.readEntityFromNBT(nbt);
        if (nbt.hasKeyOfType(StringTable4.constants[865], 99)) {
            MinecraftServer.getServer();
            this.interactionManager.applyState(ArgumentHolder.byId(nbt.getInt(StringTable4.constants[865])));
        }
    }

    // window ids cycle through 1..100
    private void nextPendingTick() {
        // Starting at 0 this gives 1; 99 % 100 + 1 = 100, then 100 % 100 + 1 = 1.
        this.pendingLastTick = this.pendingLastTick % 100 + 1;
    }

    /**
     * Only signs are handled: the sign records this player as its editor and the client gets the
     * sign's position; other tile entities are ignored.
     */
    @Override
    public final void openContainer(final WorldTileEntity tileEntity) {
        if (tileEntity instanceof SignBlock) {
            ((SignBlock)tileEntity).editingPlayer = this;
            this.connection.sendPacket(new BlockPosition(tileEntity.posX, tileEntity.posY, tileEntity.posZ));
        }
    }

    /**
     * Sends the offhandSlot stack in the same window -1, slot -1 form used by onContentsUpdate.
     */
    public final void updateHeldItem() {
        if (!this.isSpectating) {
            this.connection.sendPacket(new SlotUpdatePacket(-1, -1, this.inventory2.offhandSlot));
        }
    }

    /**
     * Same packet as registerListener.
     */
    @Override
    public final void sendMessage(final FluentNodeList message) {
        this.connection.sendPacket(new BoolValuePacket(message));
    }

    /**
     * Sends the removal packet after the superclass has handled the ended effect.
     */
    @Override
    public final void onFinishedPotionEffect(final EffectInstance effect) {
        super.onFinishedPotionEffect(effect);
        this.connection.sendPacket(new PipePacket(this.entityId, effect));
    }

    /**
     * Broadcasts AnimationPacket code 4 for the given entity through the entity tracker.
     */
    @Override
    public final void sendHealthValue(final Entity entity) {
    	((IntegratedServerWorld)this.world).entityTracker.updateEntity(this, new AnimationPacket(entity, 4));
    }

    /**
     * On success the sleep packet goes to tracking players through updatePlayer and is also sent
     * to this player after a position resync.
     */
    @Override
    public final SleepResult trySleep(final int n, final int n2, final int n3) {
        final SleepResult result = super.trySleep(n, n2, n3);
        if (result == SleepResult.OK) {
            final StatePacket2 packet = new StatePacket2(this, n, n2, n3);
            ((IntegratedServerWorld)this.world).entityTracker.updatePlayer(this, packet);
            this.connection.setPlayerLocation(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
            this.connection.sendPacket(packet);
        }
        return result;
    }

    @Override
    public final float getEyeHeight() {
        return 1.62f;
    }

    /**
     * Notifies the open container first, then returns to inventoryContainer; closeScreen relies on
     * this order.
     */
    public final void removeFromWorldQueue() {
        this.openContainer.onContainerClosed((AbstractCombatEntity)this);
        this.openContainer = this.inventoryContainer;
    }

    @Override
    public final void onNewPotionEffect(final EffectInstance effect) {
        super.onNewPotionEffect(effect);
        this.connection.sendPacket(new ItemStackData(this.entityId, effect));
    }

    /**
     * Brewing windows use type 5 and a PlayerInventoryContainer built over the stand.
     */
    @Override
    public final void openBrewingStandWindow(final ContainerTileEntity brewingStand) {
        this.nextPendingTick();
        this.connection.sendPacket(new OpenWindowPacket(this.pendingLastTick, 5, brewingStand.getName(), brewingStand.getCapacity(), brewingStand.hasCustomInventoryName()));
        (this.openContainer = new PlayerInventoryContainer(this.inventory2, brewingStand)).windowId = this.pendingLastTick;
        this.openContainer.addListener(this);
    }

    /**
     * The only route to the superclass fall handling, since updateFallState is overridden as a
     * no-op.
     */
    public final void sendFoodUpdate(final double n, final boolean b) {
        super.updateFallState(n, b);
    }

    /**
     * posY is raised by 0.5 before flooring: 63.6 gives 64, 63.4 gives 63.
     */
    @Override
    public final BlockPosition3 getBlockPosition() {
        return new BlockPosition3(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY + 0.5), MathHelper.floorDouble(this.posZ));
    }

    /**
     * Chest-style windows close any other open window first, then open with type 0 and the
     * inventory's own size.
     */
    @Override
    public final void openGui(final ItemInventory chestInventory) {
        if (this.openContainer != this.inventoryContainer) {
            this.closeScreen();
        }
        this.nextPendingTick();
        this.connection.sendPacket(new OpenWindowPacket(this.pendingLastTick, 0, chestInventory.getName(), chestInventory.getCapacity(), chestInventory.hasCustomInventoryName()));
        (this.openContainer = new ChestContainer2(this.inventory2, chestInventory)).windowId = this.pendingLastTick;
        this.openContainer.addListener(this);
    }

    @Override
    public final void resetYOffset() {
        this.yOffset = 0.0f;
    }

    /**
     * Broadcasts AnimationPacket code 5 for the given entity through the entity tracker.
     */
    @Override
    public final void sendFoodUpdate2(final Entity entity) {
    	((IntegratedServerWorld)this.world).entityTracker.updateEntity(this, new AnimationPacket(entity, 5));
    }

    /**
     * Sends the whole content list of the given container through onContentsUpdate.
     */
    public final void sendContainerContents(final AbstractContainer container) {
        this.onContentsUpdate(container, container.getInventory());
    }

    /**
     * Both server.customEnabled and the superclass check must pass; with the flag off this returns
     * false for every player.
     */
    @Override
    public final boolean canSeePlayer(final AbstractCombatEntity player) {
        return this.server.customEnabled && super.canSeePlayer(player);
    }

    /**
     * Picking up an item changes the inventory, so the open container is synced at once.
     */
    @Override
    public final void onItemPickup(final Entity entity, final int n) {
        super.onItemPickup(entity, n);
        this.openContainer.detectAndSendChanges();
    }

    /**
     * Enchanting uses type 4 with the same null-name fallback as the trading window.
     */
    @Override
    public final void openEnchantingTable(final int n, final int n2, final int n3, final String s) {
        this.nextPendingTick();
        this.connection.sendPacket(new OpenWindowPacket(this.pendingLastTick, 4, (s == null) ? SharedStrings.values[3] : s, 9, s != null));
        (this.openContainer = new EnchantmentContainer(this.inventory2, this.world, n, n2, n3)).windowId = this.pendingLastTick;
        this.openContainer.addListener(this);
    }

    /**
     * Anvil windows use type 8 with a fixed title, and the container also receives this player.
     */
    @Override
    public final void openAnvil(final int n, final int n2, final int n3) {
        this.nextPendingTick();
        this.connection.sendPacket(new OpenWindowPacket(this.pendingLastTick, 8, StringTable4.constants[869], 9, true));
        (this.openContainer = new StorageContainer(this.inventory2, this.world, n, n2, n3, this)).windowId = this.pendingLastTick;
        this.openContainer.addListener(this);
    }

    /**
     * When the item in use has the EAT action, an AnimationPacket with code 3 is broadcast to
     * tracking players.
     */
    @Override
    public final void setOpenContainer(final ItemStack stack, final int n) {
        super.setOpenContainer(stack, n);
        if (stack != null && stack.item != null && stack.item.getUseAction() == EnchantmentCategory.EAT) {
        	((IntegratedServerWorld)this.world).entityTracker.updateEntity(this, new AnimationPacket(this, 3));
        }
    }

    /**
     * The status packet reaches the client before the superclass finishes the item use.
     */
    @Override
    public final void finishItemUse() {
        this.connection.sendPacket(new EntityStatusPacket(this, (byte)9));
        super.finishItemUse();
    }

    /**
     * Furnace windows use type 2 and the furnace's own capacity.
     */
    @Override
    public final void openFurnaceWindow(final SlottedTickingNode furnace) {
        this.nextPendingTick();
        this.connection.sendPacket(new OpenWindowPacket(this.pendingLastTick, 2, furnace.getName(), furnace.getCapacity(), furnace.hasCustomInventoryName()));
        (this.openContainer = new FurnaceContainer(this.inventory2, furnace)).windowId = this.pendingLastTick;
        this.openContainer.addListener(this);
    }

    @Override
    public final void registerListener(final FluentNodeList message) {
        this.connection.sendPacket(new BoolValuePacket(message));
    }

    /**
     * Builds the player at a possibly spread spawn point, links the interaction manager back to
     * it, loads or reuses the stat store, then lifts the player until it no longer collides.
     */
    public ServerPlayer(final MinecraftServer server, final IntegratedServerWorld worldServer, final GameProfile gameProfile, final PlayerInteractionManager interactionManager) {
        super(worldServer, gameProfile);
        this.pendingChunks = new LinkedList<>();
        this.pendingDestroyIds = new LinkedList<>();
        // These start values differ from any real value, so the first sendPendingSlots call
        // resends everything.
        this.lastSentSaturation = Float.MIN_VALUE;
        this.lastHealth = -1.0E8f;
        this.lastSentFoodLevelTick = -99999999;
        this.wasStarving = true;
        this.lastFoodLevel = -99999999;
        // Damage is refused, apart from DamageSource.DEFAULT_VALUE, for the first 60 onUpdate
        // calls.
        this.invulnerableTime = 60;
        this.createdAt = System.currentTimeMillis();
        // The back link is set before the interaction manager is stored here.
        interactionManager.player = this;
        this.interactionManager = interactionManager;
        final BlockPosition3 spawnPoint = worldServer.getSpawnPoint();
        int n = spawnPoint.x;
        int n2 = spawnPoint.z;
        int n3 = spawnPoint.y;
        // spread spawns around the spawn point unless the world has no sky or is in adventure mode
        if (!worldServer.worldSettings.hasCeiling && worldServer.worldInfo.getKind() != ArgumentHolder.RESTRICTED) {
            // max is always 10, so the offsets are nextInt(20) - 10, in the range -10 to 9.
            final int max = Math.max(5, 10);
            n += this.rand.nextInt(max << 1) - max;
            n2 += this.rand.nextInt(max << 1) - max;
            // The spawn height is recomputed for the shifted column.
            n3 = worldServer.getPrecipitationHeight(n, n2);
        }
        this.server = server;
        final PlayerList configManager = server.anchor;
        final UUID uuid = this.uuid;
        // CacheEntry stores are cached per UUID in the config manager, so a returning player gets the
        // same store back.
        SyncedEntryStore stats = (uuid == null) ? null : (SyncedEntryStore)configManager.playerStatFiles.get(uuid);
        if (stats == null) {
            final File file = new File(configManager.server.getWorld(0).chunkCache.getFolder(), ClientStrings.stringTable[506]);
            final File file2 = new File(file, uuid.toString() + ClientStrings.stringTable[507]);
            if (!file2.exists()) {
                // move a stats file stored under the player's name to the id-based file
                final File file3 = new File(file, this.getName() + ClientStrings.stringTable[507]);
                if (file3.exists() && file3.isFile()) {
                    file3.renameTo(file2);
                }
            }
            // A new store is reloaded from the file before it is cached, so later players with the
            // same UUID share the loaded copy.
            stats = new SyncedEntryStore(configManager.server, file2);
            stats.reload();
            configManager.playerStatFiles.put(uuid, stats);
        }
        this.advancements = stats;
        this.stepHeight = 0.0f;
        this.yOffset = 0.0f;
        // Adding 0.5 puts the player at the centre of the spawn block.
        this.setLocationAndAngles(n + 0.5, n3, n2 + 0.5, 0.0f, 0.0f);
        // Moves up one block at a time until the bounding box no longer collides with anything.
        while (!worldServer.getCollidingBoundingBoxes(this, this.boundingBox).isEmpty()) {
            this.setPosition(this.posX, this.posY + 1.0, this.posZ);
        }
    }

    /**
     * Builds and broadcasts a death message from the combat tracker, then clears the inventory
     * unless a world flag is set, updates death stats and scores, and resets the tracker.
     */
    @Override
    public final void onDeath(final DamageSource source) {
        final PlayerList configManager = this.server.anchor;
        final CombatTracker tracker = this.combatTracker;
        FluentNodeList message;
        // With no combat entries a plain message naming only the player is used.
        if (tracker.entries.size() == 0) {
            message = new FormattedText(StringConstants2.constantStrings[31], tracker.fighter.getDisplayName());
        }
        else {
            // find the strongest fall-type hit, remembering the entry that led to it
            CombatEntry fallCause = null;
            CombatEntry lastFallEntry = null;
            float fallDamage = 0.0f;
            for (int i = 0; i < tracker.entries.size(); ++i) {
                final CombatEntry entry = (CombatEntry)tracker.entries.get(i);
                final CombatEntry previous = (i > 0) ? (CombatEntry)tracker.entries.get(i - 1) : null;
                if (entry.source == DamageSource.CONST_LIST || entry.source == DamageSource.DEFAULT_VALUE) {
                    // The strict > keeps the earliest of equal hits. With hits [A other 3, B
                    // fall-type 4, C fall-type 7], B makes A the cause, then C makes B the cause
                    // with damage 7.
                    if (entry.getDamage() > 0.0f && (fallCause == null || entry.getDamage() > fallDamage)) {
                        // The stored cause is the entry before the hit, or the hit itself when it
                        // is the first entry.
                        if (i > 0) {
                            fallCause = previous;
                        }
                        else {
                            fallCause = entry;
                        }
                        fallDamage = entry.getDamage();
                    }
                }
                if (entry.fallLocation != null) {
                    // The first entry with a fallLocation is kept, and later ones replace it only
                    // when their fallDistance is above 0.
                    if (lastFallEntry != null && !(entry.fallDistance > 0.0f)) {
                        continue;
                    }
                    lastFallEntry = entry;
                }
            }
            // The fall cause is used only when the strongest fall-type hit did more than 5 damage;
            // exactly 5 does not count.
            final CombatEntry fallEntry = (fallDamage > 5.0f && fallCause != null) ? fallCause : null;
            final CombatEntry lastEntry = (CombatEntry)tracker.entries.get(tracker.entries.size() - 1);
            final FluentNodeList lastAttacker = lastEntry.getAttackerName();
            final Entity lastSourceEntity = lastEntry.source.getParent();
            // This message family applies only when the last hit's source is
            // DamageSource.CONST_LIST; otherwise that source resolves the message itself.
            if (fallEntry != null && lastEntry.source == DamageSource.CONST_LIST) {
                final FluentNodeList fallAttacker = fallEntry.getAttackerName();
                if (fallEntry.source != DamageSource.CONST_LIST && fallEntry.source != DamageSource.DEFAULT_VALUE) {
                    // The earlier attacker is named when it differs from the last attacker, with
                    // the weapon's text when that attacker holds a named item.
                    if (fallAttacker != null && (lastAttacker == null || !fallAttacker.equals(lastAttacker))) {
                        final Entity fallSourceEntity = fallEntry.source.getParent();
                        final ItemStack held = (fallSourceEntity instanceof LivingEntity) ? ((LivingEntity)fallSourceEntity).getHeldItem() : null;
                        if (held != null && held.hasDisplayName()) {
                            message = new FormattedText(StringConstants2.constantStrings[32], tracker.fighter.getDisplayName(), fallAttacker, held.getTextComponent());
                        }
                        else {
                            message = new FormattedText(StringConstants2.constantStrings[33], tracker.fighter.getDisplayName(), fallAttacker);
                        }
                    }
                    else if (lastAttacker != null) {
                        final ItemStack held = (lastSourceEntity instanceof LivingEntity) ? ((LivingEntity)lastSourceEntity).getHeldItem() : null;
                        if (held != null && held.hasDisplayName()) {
                            message = new FormattedText(StringConstants2.constantStrings[34], tracker.fighter.getDisplayName(), lastAttacker, held.getTextComponent());
                        }
                        else {
                            message = new FormattedText(StringConstants2.constantStrings[35], tracker.fighter.getDisplayName(), lastAttacker);
                        }
                    }
                    else {
                        message = new FormattedText(StringConstants2.constantStrings[36], tracker.fighter.getDisplayName());
                    }
                }
                else {
                    // When the cause entry is itself fall-type, the message is a constant prefix
                    // plus its fallLocation, or a default string when that is null.
                    final String location = (fallEntry.fallLocation == null) ? ClientStrings.stringTable[809] : fallEntry.fallLocation;
                    message = new FormattedText(StringConstants2.constantStrings[37] + location, tracker.fighter.getDisplayName());
                }
            }
            else {
                message = lastEntry.source.resolve(tracker.fighter);
            }
        }
        // The message goes to all players through the player list.
        configManager.sendChatMessage(message, true);
        // The inventory is kept only when the world's extra rules have this flag set.
        if (!this.world.worldInfo.getExtras().isFlagSet(RuleStrings.values[292])) {
            this.inventory2.clearAll();
        }
        for (final ScoreObjective objective : (Collection<ScoreObjective>)this.world.getBlockStateCache().getEntriesByGroup(ScoreCriterion.DEATH_COUNT)) {
            this.world.getBlockStateCache().getOrCreateBinding(this.getName(), objective).increment();
        }
        final LivingEntity attacker = this.getAttacker();
        if (attacker != null) {
            // Kills by an entity type that has an entry in EntityRegistry.eggs also count that
            // entry's stat.
            final int entityType = EntityRegistry.getIdOf(attacker);
            final Size3 eggInfo = (Size3)EntityRegistry.eggs.get(entityType);
            if (eggInfo != null) {
                this.addStat(eggInfo.heightBinding, 1);
            }
            // The attacker is credited with this kill through addScore with 0 points.
            attacker.addScore(this, 0);
        }
        this.addStat(ResourceRegistry.DEATHS, 1);
        this.combatTracker.reset();
    }

    // players are removed right away, other entities are queued for the next tick
    public final void queueEntityRemoval(final Entity entity) {
        if (entity instanceof AbstractCombatEntity) {
            this.connection.sendPacket(new RemoveEntitiesPacket(new int[] { entity.entityId }));
            return;
        }
        // Queued ids go out in the next onUpdate, in packets of at most 127.
        this.pendingDestroyIds.add(entity.entityId);
    }

    /**
     * Command sender name is the player's name.
     */
    @Override
    public final String getChannelName() {
        return this.getName();
    }

    /**
     * Wraps the player's name as plain text.
     */
    @Override
    public final FluentNodeList getListener() {
        return new PlainTextNode(this.getName());
    }

    @Override
    public final AbstractWorld getCommandWorld() {
        return this.world;
    }

    /**
     * Registers this player as a listener of whatever container is open.
     */
    public final void addSelfToContainer() {
        this.openContainer.addListener(this);
    }

    /**
     * One constant name is always allowed, and so is any of three other constants; any other
     * command needs the player to be an operator whose level reaches n.
     */
    @Override
    public final boolean checkAccess(final int n, final String s) {
        if (SharedStrings.values[11].equals(s)) {
            return true;
        }
        if (!StringTable3.literals[781].equals(s) && !StringTable4.constants[872].equals(s) && !StringConstants2.constantStrings[300].equals(s)) {
            final PlayerList configManager = this.server.anchor;
            if (configManager.isOp(this.gameProfile)) {
                final OpListEntry entry = (OpListEntry)configManager.ops.get(this.gameProfile);
                if (entry != null) {
                    // An op-list entry's level must be at least n, so level 2 allows n of 2 but
                    // not 3.
                    return entry.level >= n;
                }
                // operators without an entry get level 4
                return 4 >= n;
            }
            return false;
        }
        return true;
    }

    /**
     * The wake animation is broadcast only if the player was sleeping before the superclass runs;
     * the position resync needs a connection, which may not be set yet.
     */
    @Override
    public final void wakeUpPlayer(final boolean b, final boolean b2, final boolean b3) {
        if (this.sleeping) {
            ((IntegratedServerWorld)this.world).entityTracker.updateEntity(this, new AnimationPacket(this, 2));
        }
        super.wakeUpPlayer(b, b2, b3);
        if (this.connection != null) {
            this.connection.setPlayerLocation(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
        }
    }

    /**
     * Adds n to a stat, raises each scoreboard objective of the stat's group, and sends the store
     * to the client when it is dirty. A null stat does nothing.
     */
    @Override
    public final void addStat(final CacheEntry stat, final int n) {
        if (stat != null) {
            final DepthTracker statWriter = this.advancements;
            // ItemRegistry are added only when they can be unlocked. The scoreboard objectives
            // below still go up by one per call, whatever n is.
            if (!stat.isHidden() || statWriter.isRootNode((AtlasSprite)stat)) {
                // The stored value is increased by n: a stored 2 with n 3 becomes 5.
                statWriter.setDepth(this, stat, statWriter.getStoredDepth(stat) + n);
            }
            for (final ScoreObjective objective : (Collection<ScoreObjective>)this.world.getBlockStateCache().getEntriesByGroup(stat.direction)) {
                this.world.getBlockStateCache().getOrCreateBinding(this.getName(), objective).increment();
            }
            // sendIfDue runs only while the store is marked dirty.
            if (this.advancements.dirty) {
            	this.advancements.sendIfDue(this);
            }
        }
    }

    /**
     * Cuts the remote address text after the first of one separator and before the first of
     * another. If the first is missing, indexOf returns -1 and the cut starts at 0; if the second
     * is missing, substring throws StringIndexOutOfBoundsException.
     */
    public final String getPlayerIp() {
        final String address = this.connection.networkManager.remoteAddress.toString();
        final String trimmed = address.substring(address.indexOf(SharedStrings.values[92]) + 1);
        return trimmed.substring(0, trimmed.indexOf(SharedStrings.values[653]));
    }

    static {
        // Used to log failures while writing the trading window's offer data.
        ServerPlayer.logger = LogManager.getLogger();
    }
}
