/*
 * Keeps remote players in step with one server entity: it decides which players should see the
 * entity and sends each new viewer a full spawn snapshot, then each tick sends only what changed.
 * updateWatchers is the per-tick entry point: it re-runs the range check through broadcastAll and
 * updateWatcher when the entity has moved far, then builds relative-move, look, teleport,
 * velocity, head and metadata packets. Positions and angles are stored as fixed-point integers
 * (blocks × 32, degrees × 256/360), and movement is measured against the last values sent.
 * broadcastPacket reaches only the players in the watchers set, while sendToWatchers also reaches
 * the entity itself when it is a player.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Equality and hashing use only the entity id, so a set of trackers holds at most one tracker per
 * entity id.
 */
public final class TrackedEntity2
{
    /**
     * Set once in the static initializer at the end of the class.
     */
    private static Logger logger;
    public Entity entity;
    /**
     * Last sent position in fixed point, blocks × 32, so 10.5 blocks is stored as 336.
     */
    private int lastX;
    private int lastY;
    private int lastZ;
    /**
     * Half-width in blocks of the square around the entity in which players become watchers.
     */
    private int trackingRange;
    /**
     * Number of ticks between regular movement checks; a movement change or modified metadata can
     * force a check sooner.
     */
    private int updateFrequency;
    /**
     * Angles are scaled to 256 steps per turn, so a yaw of 90 degrees is stored as 64.
     */
    private int lastYaw;
    private int lastPitch;
    private int lastHeadYaw;
    /**
     * Holds the ServerPlayer instances that currently receive this entity's packets.
     */
    public Set watchers;
    /**
     * Last motion sent to watchers, used to decide when a new velocity packet is worth sending.
     */
    private double lastMotionX;
    private double lastMotionY;
    private double lastMotionZ;
    /**
     * Position at the last watcher range check, in plain block coordinates.
     */
    private double lastPosX;
    private double lastPosY;
    private double lastPosZ;
    /**
     * False until the first updateWatchers call, which forces the first range check whatever the
     * distance.
     */
    private boolean needsTeleport;
    /**
     * Counts movement syncs since the last absolute teleport; once it passes 400 a teleport is
     * sent instead of a relative move.
     */
    private int syncCounter;
    /**
     * Set while the entity rides something, so the first sync after it dismounts sends an absolute
     * position.
     */
    private boolean teleportPending;
    /**
     * True only during a tick in which updateWatchers re-ran the range check for all players.
     */
    public boolean teleported;
    private boolean trackVelocity;
    /**
     * Tick count, used to spread periodic work (every 10 or 60 ticks, or every updateFrequency
     * ticks).
     */
    private int ticks;
    /**
     * Last riding entity announced to watchers, compared each tick to spot mounts and dismounts.
     */
    private Entity lastSentEntity;

    /**
     * Starts with no watchers and stores the entity's current position and angles as already sent,
     * so the first deltas are measured from the spawn state.
     */
    public TrackedEntity2(final Entity entityToTrack, final int trackingRange, final int updateFrequency, final boolean b) {
        this.watchers = new HashSet();
        this.entity = entityToTrack;
        this.trackingRange = trackingRange;
        this.updateFrequency = updateFrequency;
        this.trackVelocity = b;
        this.lastX = MathHelper.floorDouble(entityToTrack.posX * 32.0);
        this.lastY = MathHelper.floorDouble(entityToTrack.posY * 32.0);
        this.lastZ = MathHelper.floorDouble(entityToTrack.posZ * 32.0);
        this.lastYaw = MathHelper.floorFloat(entityToTrack.rotationYaw * 256.0f / 360.0f);
        this.lastPitch = MathHelper.floorFloat(entityToTrack.rotationPitch * 256.0f / 360.0f);
        this.lastHeadYaw = MathHelper.floorFloat(entityToTrack.getHeadYaw() * 256.0f / 360.0f);
    }

    @Override
    public final int hashCode() {
        return this.entity.entityId;
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof TrackedEntity2 && ((TrackedEntity2)o).entity.entityId == this.entity.entityId;
    }

    /**
     * Called once per tick with the candidate player list; every element is cast to ServerPlayer
     * when used.
     */
    public final void updateWatchers(final List list) {
        this.teleported = false;
        // The range check runs on the first call, then only after the entity has moved more than 4
        // blocks from the last checked spot, because 16 is the squared distance.
        if ((!this.needsTeleport || this.entity.getDistanceSq(this.lastPosX, this.lastPosY, this.lastPosZ) > 16.0)) {
            this.lastPosX = this.entity.posX;
            this.lastPosY = this.entity.posY;
            this.lastPosZ = this.entity.posZ;
            this.needsTeleport = true;
            this.teleported = true;
            this.broadcastAll(list);
        }
        // Sends the kind-0 link packet when the riding entity changes, and every 60 ticks while
        // the entity keeps riding, so watchers resync.
        if (this.lastSentEntity != this.entity.ridingEntity || (this.entity.ridingEntity != null && this.ticks % 60 == 0))
        {
            this.lastSentEntity = this.entity.ridingEntity;
            this.broadcastPacket(new InventorySlotPacket2(0, this.entity, this.entity.ridingEntity));
        }
        // Every 10 ticks a SpreadingBlock2 holding a map item pushes map data to all listed
        // players; on other ticks it falls through to the movement branch.
        if (this.entity instanceof SpreadingBlock2 && this.ticks % 10 == 0) {
            final SpreadingBlock2 generator = (SpreadingBlock2)this.entity;
            final ItemStack target = generator.getTarget();
            if (target != null && target.item instanceof MapItemHandler) {
                final MapItemHandler mapItemHandler = DropTypes.mapHandler;
                final MapData mapData = MapItemHandler.getMapState(target, this.entity.world);
                // Map data goes to every player in the list, not only to the watchers.
                for (final AbstractCombatEntity abstractCombatEntity : (List<AbstractCombatEntity>)list) {
                    final ServerPlayer playerMP = (ServerPlayer)abstractCombatEntity;
                    mapData.updateTracker(playerMP, target);
                    final Packet2 loadMapData = DropTypes.mapHandler.loadMapData(target, this.entity.world, playerMP);
                    if (loadMapData != null) {
                        playerMP.connection.sendPacket(loadMapData);
                    }
                }
            }
            this.sendPendingMetadata();
        }
        else {
            // Movement is checked every updateFrequency ticks, or at once when the motion was
            // flagged changed or metadata was modified.
            if (this.ticks % this.updateFrequency == 0 || this.entity.velocityChanged || this.entity.dataWatcher.modified) {
                if (this.entity.ridingEntity == null) {
                    ++this.syncCounter;
                    final int mathHelper = this.entity.entitySize.floorDouble(this.entity.posX);
                    final int floorDouble = MathHelper.floorDouble(this.entity.posY * 32.0);
                    final int mathHelper2 = this.entity.entitySize.floorDouble(this.entity.posZ);
                    final int floorFloat = MathHelper.floorFloat(this.entity.rotationYaw * 256.0f / 360.0f);
                    final int floorFloat2 = MathHelper.floorFloat(this.entity.rotationPitch * 256.0f / 360.0f);
                    final int n = mathHelper - this.lastX;
                    final int n2 = floorDouble - this.lastY;
                    final int n3 = mathHelper2 - this.lastZ;
                    Packet2 packet2 = null;
                    // Position counts as changed when any axis moved at least 4 units (1/8 block),
                    // and is forced every 60 ticks.
                    final boolean b2 = (Math.abs(n) >= 4 || Math.abs(n2) >= 4 || Math.abs(n3) >= 4 || this.ticks % 60 == 0);
                    // Rotation counts as changed at 4 steps or more, which is about 5.6 degrees.
                    final boolean b3 = (Math.abs(floorFloat - this.lastYaw) >= 4 || Math.abs(floorFloat2 - this.lastPitch) >= 4);
                    // On tick 0 no movement packet is built, except for arrows.
                    if (this.ticks > 0 || this.entity instanceof ArrowEntity) {
                        // A relative move carries deltas as signed bytes (-128..127); a larger
                        // jump, the sync limit or a pending teleport sends an absolute teleport
                        // instead.
                        if (n < -128 || n >= 128 || n2 < -128 || n2 >= 128 || n3 < -128 || n3 >= 128 || this.syncCounter > 400 || this.teleportPending) {
                            this.syncCounter = 0;
                            packet2 = new EntityTeleportPacket(this.entity.entityId, mathHelper, floorDouble, mathHelper2, (byte)floorFloat, (byte)floorFloat2);
                        }
                        else if (!b2 || !b3) {
                            if (b2) {
                                packet2 = new BytePacket2(this.entity.entityId, (byte)n, (byte)n2, (byte)n3);
                            }
                            else if (b3) {
                                packet2 = new DualByteTileEntity(this.entity.entityId, (byte)floorFloat, (byte)floorFloat2);
                            }
                        }
                        else {
                            packet2 = new ByteMessage(this.entity.entityId, (byte)n, (byte)n2, (byte)n3, (byte)floorFloat, (byte)floorFloat2);
                        }
                    }
                    if (this.trackVelocity) {
                        final double n4 = this.entity.motionX - this.lastMotionX;
                        final double n5 = this.entity.motionY - this.lastMotionY;
                        final double n6 = this.entity.motionZ - this.lastMotionZ;
                        double n7 = n4 * n4 + n5 * n5 + n6 * n6;
                        // The squared change must exceed 4.0E-4 (a change of more than 0.02 in
                        // length), unless the entity has just stopped, so that a small last step
                        // down to zero motion is still sent.
                        if (n7 > 4.0E-4 || (n7 > 0.0 && this.entity.motionX == 0.0 && this.entity.motionY == 0.0 && this.entity.motionZ == 0.0)) {
                            this.lastMotionX = this.entity.motionX;
                            this.lastMotionY = this.entity.motionY;
                            this.lastMotionZ = this.entity.motionZ;
                            this.broadcastPacket(new VelocityPacket(this.entity.entityId, this.lastMotionX, this.lastMotionY, this.lastMotionZ));
                        }
                    }
                    // The velocity packet, when sent, goes out before the movement packet.
                    if (packet2 != null) {
                        this.broadcastPacket(packet2);
                    }
                    this.sendPendingMetadata();
                    // The last sent values are updated only when the change crossed its threshold,
                    // so small drift adds up. For example, moving 1 unit per tick triggers a move
                    // on the fourth tick, with a delta of 4.
                    if (b2) {
                        this.lastX = mathHelper;
                        this.lastY = floorDouble;
                        this.lastZ = mathHelper2;
                    }
                    if (b3) {
                        this.lastYaw = floorFloat;
                        this.lastPitch = floorFloat2;
                    }
                    this.teleportPending = false;
                }
                else {
                    final int floorFloat3 = MathHelper.floorFloat(this.entity.rotationYaw * 256.0f / 360.0f);
                    final int floorFloat4 = MathHelper.floorFloat(this.entity.rotationPitch * 256.0f / 360.0f);
                    final boolean b4 = Math.abs(floorFloat3 - this.lastYaw) >= 4 || Math.abs(floorFloat4 - this.lastPitch) >= 4;
                    if (b4) {
                        this.broadcastPacket(new DualByteTileEntity(this.entity.entityId, (byte)floorFloat3, (byte)floorFloat4));
                        this.lastYaw = floorFloat3;
                        this.lastPitch = floorFloat4;
                    }
                    this.lastX = this.entity.entitySize.floorDouble(this.entity.posX);
                    this.lastY = MathHelper.floorDouble(this.entity.posY * 32.0);
                    this.lastZ = this.entity.entitySize.floorDouble(this.entity.posZ);
                    this.sendPendingMetadata();
                    this.teleportPending = true;
                }
                // Head yaw is tracked apart from body yaw, with the same 4-step threshold.
                final int abs = MathHelper.floorFloat(this.entity.getHeadYaw() * 256.0f / 360.0f);
                if (Math.abs(abs - this.lastHeadYaw) >= 4) {
                    this.broadcastPacket(new IntBytePacket(this.entity, (byte)abs));
                    this.lastHeadYaw = abs;
                }
                // Cleared so a single change of motion triggers only one forced check.
                this.entity.velocityChanged = false;
            }
        }
        // Counted after all tick-based checks, so the first call sees ticks equal to 0.
        ++this.ticks;
        // A dirty position flag sends a full velocity packet to the watchers and to the entity
        // itself when it is a player, then clears the flag.
        if (this.entity.isPositionDirty) {
            this.sendToWatchers(new VelocityPacket(this.entity));
            this.entity.isPositionDirty = false;
        }
    }

    /**
     * Same as broadcastPacket, plus a copy to the entity's own connection when the entity is a
     * ServerPlayer.
     */
    public final void sendToWatchers(final Packet2 packet2) {
        this.broadcastPacket(packet2);
        if (this.entity instanceof ServerPlayer) {
            ((ServerPlayer)this.entity).connection.sendPacket(packet2);
        }
    }

    /**
     * Reaches only players in watchers; the tracked entity itself gets nothing unless it is also
     * in the set.
     */
    public final void broadcastPacket(final Packet2 packet2) {
        final Iterator<ServerPlayer> iterator = (Iterator<ServerPlayer>)this.watchers.iterator();
        while (iterator.hasNext()) {
            iterator.next().connection.sendPacket(packet2);
        }
    }

    /**
     * Adds or drops one player based on a square range around the last sent position. A player
     * entering range gets a full spawn snapshot, and a player leaving range gets a queued removal.
     */
    public final void updateWatcher(final ServerPlayer serverPlayer) {
        if (serverPlayer == this.entity) {
            return;
        }
        // lastX / 32 is integer division, which truncates toward zero, so a lastX of 100 gives
        // block 3.
        final double n = serverPlayer.posX - this.lastX / 32;
        final double n2 = serverPlayer.posZ - this.lastZ / 32;
        if (n >= -this.trackingRange && n <= this.trackingRange && n2 >= -this.trackingRange && n2 <= this.trackingRange) {
            // A player already in range is not resent anything. A new one must see the entity's
            // chunk, unless forceSpawn is set.
            if (!this.watchers.contains(serverPlayer) && (this.isTrackingVisible(serverPlayer) || this.entity.forceSpawn)) {
                this.watchers.add(serverPlayer);
                final Packet2 trackerPacket = this.createTrackerPacket();
                serverPlayer.connection.sendPacket(trackerPacket);
                // Metadata is sent in full only when the data watcher holds values.
                if (!this.entity.dataWatcher.clean) {
                    serverPlayer.connection.sendPacket(new IdListPacket(this.entity.entityId, this.entity.dataWatcher, true));
                }
                if (this.entity instanceof LivingEntity) {
                    final Collection validEntries = ((ChunkEntryCache)((LivingEntity)this.entity).getAttributeMap()).getValidEntries();
                    if (!validEntries.isEmpty()) {
                        serverPlayer.connection.sendPacket(new PlayerEntryList(this.entity.entityId, validEntries));
                    }
                }
                // The motion baseline is reset here so that later velocity deltas are measured
                // from what this spawn state sent.
                this.lastMotionX = this.entity.motionX;
                this.lastMotionY = this.entity.motionY;
                this.lastMotionZ = this.entity.motionZ;
                // MobSpawnPacket is not followed by a separate velocity packet.
                if (this.trackVelocity && !(trackerPacket instanceof MobSpawnPacket)) {
                    serverPlayer.connection.sendPacket(new VelocityPacket(this.entity.entityId, this.entity.motionX, this.entity.motionY, this.entity.motionZ));
                }
                if (this.entity.ridingEntity != null) {
                    serverPlayer.connection.sendPacket(new InventorySlotPacket2(0, this.entity, this.entity.ridingEntity));
                }
                // Kind 1 of the link packet carries the leash holder, while kind 0 carries the
                // riding entity.
                if (this.entity instanceof CreatureEntity2 && ((CreatureEntity2)this.entity).leashedToEntity != null) {
                    serverPlayer.connection.sendPacket(new InventorySlotPacket2(1, this.entity, ((CreatureEntity2)this.entity).leashedToEntity));
                }
                if (this.entity instanceof LivingEntity) {
                    // Equipment slots 0 to 4 are checked, and empty slots are skipped.
                    for (int i = 0; i < 5; ++i) {
                        final ItemStack equipmentStack = ((LivingEntity)this.entity).getEquipmentInSlot(i);
                        if (equipmentStack != null) {
                            serverPlayer.connection.sendPacket(new SlotPacket(this.entity.entityId, i, equipmentStack));
                        }
                    }
                }
                // A sleeping combat entity gets a state packet with its block position, floored
                // from its exact coordinates.
                if (this.entity instanceof AbstractCombatEntity && ((AbstractCombatEntity)this.entity).sleeping) {
                    serverPlayer.connection.sendPacket(new StatePacket2((AbstractCombatEntity)this.entity, MathHelper.floorDouble(this.entity.posX), MathHelper.floorDouble(this.entity.posY), MathHelper.floorDouble(this.entity.posZ)));
                }
                if (this.entity instanceof LivingEntity) {
                    final Iterator<EffectInstance> iterator = ((LivingEntity)this.entity).activeEffects.values().iterator();
                    while (iterator.hasNext()) {
                        serverPlayer.connection.sendPacket(new ItemStackData(this.entity.entityId, iterator.next()));
                    }
                }
            }
        }
        else if (this.watchers.contains(serverPlayer)) {
            this.watchers.remove(serverPlayer);
            serverPlayer.queueEntityRemoval(this.entity);
        }
    }

    /**
     * Visible means the entity's chunk cell exists, the player is listed in that cell, and the
     * chunk is not still waiting to be sent to the player.
     */
    private boolean isTrackingVisible(final ServerPlayer playerMP) {
        final FogOfWarMap chunkMap = ((IntegratedServerWorld)playerMP.world).playerManager;
        final int chunkX = this.entity.chunkX;
        final int chunkZ = this.entity.chunkZ;
        final ChunkWatcher cell = chunkMap.getCell(chunkX, chunkZ, false);
        return cell != null && cell.players.contains(playerMP) && !playerMP.pendingChunks.contains(cell.chunkPos);
    }

    /**
     * Runs the range check for every player in the list, in order.
     */
    public final void broadcastAll(final List list) {
        for (int i = 0; i < list.size(); ++i) {
            this.updateWatcher((ServerPlayer)list.get(i));
        }
    }

    /**
     * Builds the spawn packet for the entity's type by checking types in a fixed order. The first
     * matching branch wins, and a type that matches no branch throws IllegalArgumentException.
     */
    private Packet2 createTrackerPacket() {
        // A dead entity only logs a warning; a spawn packet is still built.
        if (this.entity.isDead) {
            TrackedEntity2.logger.warn(StringConstants2.constantStrings[87]);
        }
        if (this.entity instanceof ItemEntity) {
            return new EntitySpawnPacket(this.entity, 2, 1);
        }
        if (this.entity instanceof ServerPlayer) {
            return new PlayerSpawnData((AbstractCombatEntity)this.entity);
        }
        if (this.entity instanceof AbstractMinecart) {
            final AbstractMinecart minecart = (AbstractMinecart)this.entity;
            return new EntitySpawnPacket(this.entity, 10, minecart.getRailDirection());
        }
        if (this.entity instanceof ChasingCreature) {
            return new EntitySpawnPacket(this.entity, 1);
        }
        // The mob spawn packet carries the head yaw, so the stored head yaw is reset to match.
        if (this.entity instanceof Marker3 || this.entity instanceof DragonEntity) {
            final Packet2 trackerPacket = new MobSpawnPacket((LivingEntity)this.entity);
            this.lastHeadYaw = MathHelper.floorFloat(this.entity.getHeadYaw() * 256.0f / 360.0f);
            return trackerPacket;
        }
        if (this.entity instanceof AimMovement) {
            final Entity angler = ((AimMovement)this.entity).owner;
            return new EntitySpawnPacket(this.entity, 90, (angler != null) ? ((AbstractCombatEntity)angler).entityId : this.entity.entityId);
        }
        if (this.entity instanceof ArrowEntity) {
            final Entity shootingEntity = ((ArrowEntity)this.entity).shootingEntity;
            return new EntitySpawnPacket(this.entity, 60, (shootingEntity != null) ? shootingEntity.entityId : this.entity.entityId);
        }
        if (this.entity instanceof ParticleEmitter) {
            return new EntitySpawnPacket(this.entity, 61);
        }
        if (this.entity instanceof SwarmMob) {
            return new EntitySpawnPacket(this.entity, 73, ((SwarmMob)this.entity).getTier());
        }
        if (this.entity instanceof ExperienceBottleEntity) {
            return new EntitySpawnPacket(this.entity, 75);
        }
        if (this.entity instanceof PaintingEntity) {
            return new EntitySpawnPacket(this.entity, 65);
        }
        if (this.entity instanceof BoatEntity) {
            return new EntitySpawnPacket(this.entity, 72);
        }
        if (this.entity instanceof FireworkRocketEntity) {
            return new EntitySpawnPacket(this.entity, 76);
        }
        if (this.entity instanceof Projectile2) {
            final Projectile2 projectile2 = (Projectile2)this.entity;
            // The default type code 63 is replaced by 64 or 66 for the two subtypes checked below.
            final byte b = 63;
            int n = b;
            if (this.entity instanceof SmallFireballEntity) {
                n = 64;
            }
            else if (this.entity instanceof ThrownEntity) {
                n = 66;
            }
            final EntitySpawnPacket entitySpawnPacket = (projectile2.target != null) ? new EntitySpawnPacket(this.entity, n, ((Projectile2)this.entity).target.entityId) : new EntitySpawnPacket(this.entity, n, 0);
            // Acceleration is sent as an integer scaled by 8000, so 0.1 becomes 800.
            entitySpawnPacket.velocityX = (int)(projectile2.accelerationX * 8000.0);
            entitySpawnPacket.velocityY = (int)(projectile2.accelerationY * 8000.0);
            entitySpawnPacket.velocityZ = (int)(projectile2.accelerationZ * 8000.0);
            return entitySpawnPacket;
        }
        if (this.entity instanceof SpawnerEntity) {
            return new EntitySpawnPacket(this.entity, 62);
        }
        if (this.entity instanceof DroppedItem) {
            return new EntitySpawnPacket(this.entity, 50);
        }
        if (this.entity instanceof WanderingMob) {
            return new EntitySpawnPacket(this.entity, 51);
        }
        if (this.entity instanceof FallingBlock) {
            // The data value packs the variant above the block id: variant 2 with id 12 gives 2 <<
            // 16 | 12 = 131084.
            return new EntitySpawnPacket(this.entity, 70, ((FallingBlock)this.entity).variant << 16 | Block3.getIdFromBlock(((FallingBlock)this.entity).block));
        }
        if (this.entity instanceof ExperienceOrb) {
            return new ScaledPosition((ExperienceOrb)this.entity);
        }
        if (this.entity instanceof SpreadingBlock2) {
            final SpreadingBlock2 generator = (SpreadingBlock2)this.entity;
            final EntitySpawnPacket entitySpawnPacket4 = new EntitySpawnPacket(this.entity, 71, generator.orientation);
            // These position fields are integers, so shifting left by 5 gives the same × 32 fixed
            // point: block 5 becomes 160.
            entitySpawnPacket4.posX = MathHelper.floorFloat((float)(generator.posX << 5));
            entitySpawnPacket4.posY = MathHelper.floorFloat((float)(generator.posY << 5));
            entitySpawnPacket4.posZ = MathHelper.floorFloat((float)(generator.posZ << 5));
            return entitySpawnPacket4;
        }
        if (this.entity instanceof PositionedEntity) {
            final PositionedEntity positionedEntity = (PositionedEntity)this.entity;
            final EntitySpawnPacket entitySpawnPacket2 = new EntitySpawnPacket(this.entity, 77);
            entitySpawnPacket2.posX = MathHelper.floorFloat((float)(positionedEntity.posX << 5));
            entitySpawnPacket2.posY = MathHelper.floorFloat((float)(positionedEntity.posY << 5));
            entitySpawnPacket2.posZ = MathHelper.floorFloat((float)(positionedEntity.posZ << 5));
            return entitySpawnPacket2;
        }
        if (this.entity instanceof VariantBlock) {
            return new StructureEntry((VariantBlock)this.entity);
        }
        throw new IllegalArgumentException(StringConstants2.constantStrings[88] + this.entity.getClass() + Strings.constantStrings[497]);
    }

    /**
     * Sends changed metadata and the pending attribute entries. Both go through sendToWatchers, so
     * a tracked player also gets its own updates.
     */
    private void sendPendingMetadata() {
        final AttributeStore dataWatcher = this.entity.dataWatcher;
        if (dataWatcher.modified) {
            this.sendToWatchers(new IdListPacket(this.entity.entityId, dataWatcher, false));
        }
        if (this.entity instanceof LivingEntity) {
            final ChunkEntryCache inventoryHandler = (ChunkEntryCache)((LivingEntity)this.entity).getAttributeMap();
            final Set pending = inventoryHandler.pending;
            if (!pending.isEmpty()) {
                this.sendToWatchers(new PlayerEntryList(this.entity.entityId, pending));
            }
            // Pending attribute entries are cleared even when nothing was sent, so each entry is
            // reported at most once.
            pending.clear();
        }
    }

    static {
        // Runs once when the class loads, before any tracker can log.
        TrackedEntity2.logger = LogManager.getLogger();
    }
}
