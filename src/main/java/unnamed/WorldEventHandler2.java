/*
 * Turns world callbacks into network traffic and tracking for one server world. Each callback does
 * one of these: sends a packet through the server's anchor, adds or removes an entity in the
 * world's entity tracker, or records a changed block in a chunk watcher from the world's player
 * manager. The only state the callbacks read is the server and world passed to the constructor.
 * Several callbacks have empty bodies.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class WorldEventHandler2 implements Renderer {

    /**
     * Neither argument is checked for null, so a null only fails at the first callback that uses
     * it.
     */
    public WorldEventHandler2(final MinecraftServer w, final IntegratedServerWorld c) {
        this.world = w;
        this.context = c;
    }

    @Override
    public final void drawModel(final AbstractCombatEntity p, final int x, final int y, final int z, int tex, final int state) {
        // The packet goes out around the block position with a fixed reach of 64 in this world's
        // dimension, with its last flag false; p is passed to the anchor along with the position.
        this.world.anchor.send(p, x, y, z, 64.0, this.context.worldSettings.dimensionId, new StatePacket(x, y, z, tex, state, false));
    }

    @Override
    public final void drawScaled(final int x, final int y, final int z, final int tex, final int state) {
        // Sends the same packet type with the flag true, through the send overload that takes only
        // the packet, with no position, dimension or entity.
        this.world.anchor.send(new StatePacket(x, y, z, tex, state, true));
    }

    @Override
    public final void onEntityRemoved(final Entity player) {
    	// Only untracks the entity; no packet is sent from here.
    	this.context.entityTracker.removeEntity(player);
    }

    @Override
    public final void drawText(final AbstractCombatEntity p, final String text, final double x, final double y, final double z, final float s, final float yaw) {
        // Reach is 16, or 16 times s when s exceeds 1: s = 2.5 gives 40, and any s up to 1 keeps
        // 16.
        this.world.anchor.send(p, x, y, z, s > 1.0f ? (16.0f * s) : 16.0, this.context.worldSettings.dimensionId, new BoxPacket(text, x, y, z, s, yaw));
    }

    @Override
    public final void playSound(final String text, final double x, final double y, final double z, final float scale, final float pitch) {
        // Uses the same reach rule as drawText, but no entity is handed to the anchor.
        this.world.anchor.send(x, y, z, scale > 1.0f ? (16.0f * scale) : 16.0, this.context.worldSettings.dimensionId, new BoxPacket(text, x, y, z, scale, pitch));
    }

    @Override
    public final void drawLabelAt(final String name, final int x, final int y, final int z) {}

    @Override
    public final void drawBox(final String text, final double x, final double y, final double z, final double scale, final double pitch, final double tex) {}

    @Override
    public final void flush() {}

    @Override
    public final void drawQuad(final int x, final int y, final int z, final int state, final int tex, final int tex0) {}

    @Override
    public final void drawRect(final int x, final int y, final int z, final int tex, final int state) {
        // only players in this world, other than the entity itself, within 32 blocks get the packet
        for (final ServerPlayer entityplayer : (List<ServerPlayer>) this.world.anchor.players) {
            if (entityplayer != null && entityplayer.world == this.context) {
                if (entityplayer.entityId != x) {
                    final double dltz = y - entityplayer.posX;
                    final double dlty = z - entityplayer.posY;
                    final double dlto = tex - entityplayer.posZ;
                    // Compares squared distances, so no square root is needed: offsets (20, 20,
                    // 10) give 900 and the packet is sent, while (20, 20, 20) give 1200 and it is
                    // not.
                    if (dltz * dltz + dlty * dlty + dlto * dlto < 1024.0) {
                        entityplayer.connection.sendPacket(new IntDataPacket(x, y, z, tex, state));
                    }
                }
            }
        }
    }

    @Override
    public final void onBlockChanged(final int sup, final int players, final int player) {
        // sup, players and player act as block x, y and z; the watcher is looked up by chunk
        // coordinates x >> 4 and z >> 4, and with no watcher for that chunk the change is dropped.
        final FogOfWarMap manager = this.context.playerManager;
        final ChunkWatcher localBox = manager.getCell(sup >> 4, player >> 4, false);
        if (localBox != null) {
            // For x = 37, y = 70, z = -3 the chunk is (2, -1), localX is 5 and localZ is 13, since
            // -3 & 15 = 13.
            final int localX = (sup & 15);
            final int blockY = (players);
            final int localZ = (player & 15);
            // the first change registers the watcher for the next update
            if (localBox.sectionCount == 0) {
                FogOfWarMap.getDirtyCells(localBox.world).add(localBox);
            }
            // The section bit is set before the duplicate and cap checks, so repeated changes and
            // changes past the cap still mark their section; y = 70 sets bit 4.
            localBox.sectionMask |= 1 << ((blockY >> 4));
            // Packs local x into bits 12 to 15, local z into bits 8 to 11 and y into the low 8
            // bits, so y must stay within 0 to 255; the example packs to 20480 | 3328 | 70 =
            // 23878.
            final short blockIndex = (short) (localX << 12 | localZ << 8 | blockY);
            // At most 64 distinct indices are kept; after that new indices are not stored and
            // sectionCount stays at 64.
            if (localBox.sectionCount < 64) {
                // A linear scan returns early on a duplicate, leaving the count unchanged.
                for (int v = 0; v < localBox.sectionCount; ++v) {
                    if (localBox.changedBlocks[v] == blockIndex) {
                        return;
                    }
                }
                localBox.changedBlocks[localBox.sectionCount++] = blockIndex;
            }
        }
    }

    @Override
    public final void setColor(final int sup, final int players, final int player) {}

    @Override
    public final void onEntityAdded(final Entity localEntity) {
        final EntityTracker entitytracker = this.context.entityTracker;
        final Entity par1Entity = localEntity;
        // A new player is tracked first, then each other tracked entry updates its watcher for
        // that player.
        if (par1Entity instanceof ServerPlayer) {
            final Entity par1Entity2 = par1Entity;
            final EntityTracker entitytracker2 = entitytracker;
            entitytracker2.trackEntity(par1Entity2, 512, 2, false);
            final ServerPlayer entityplayermp = (ServerPlayer)par1Entity;
            for (final TrackedEntity2 entitytrackerentry3 : (Set<TrackedEntity2>) entitytracker2.trackedEntries) {
                // Skips the player's own entry, which trackEntity has just added.
                if (entitytrackerentry3.entity != entityplayermp) {
                    entitytrackerentry3.updateWatcher(entityplayermp);
                }
            }
            return;
        }
        // For the other types the first matching branch wins, so a type that is a subtype of an
        // earlier one gets the earlier arguments. An entity that matches no branch is not tracked
        // at all.
        if (par1Entity instanceof AimMovement) {
            entitytracker.trackEntity(par1Entity, 64, 5, true);
            return;
        }
        if (par1Entity instanceof ArrowEntity) {
            entitytracker.trackEntity(par1Entity, 64, 20, false);
            return;
        }
        if (par1Entity instanceof Projectile2) {
            entitytracker.trackEntity(par1Entity, 64, 10, false);
            return;
        }
        if (par1Entity instanceof FallingBlock) {
            entitytracker.trackEntity(par1Entity, 64, 10, false);
            return;
        }
        if (par1Entity instanceof ParticleEmitter) {
            entitytracker.trackEntity(par1Entity, 64, 10, true);
            return;
        }
        if (par1Entity instanceof PaintingEntity) {
            entitytracker.trackEntity(par1Entity, 64, 10, true);
            return;
        }
        if (par1Entity instanceof BoatEntity) {
            entitytracker.trackEntity(par1Entity, 64, 4, true);
            return;
        }
        if (par1Entity instanceof SpawnerEntity) {
            entitytracker.trackEntity(par1Entity, 64, 10, true);
            return;
        }
        if (par1Entity instanceof SwarmMob) {
            entitytracker.trackEntity(par1Entity, 64, 10, true);
            return;
        }
        if (par1Entity instanceof ExperienceBottleEntity) {
            entitytracker.trackEntity(par1Entity, 64, 10, true);
            return;
        }
        if (par1Entity instanceof FireworkRocketEntity) {
            entitytracker.trackEntity(par1Entity, 64, 10, true);
            return;
        }
        if (par1Entity instanceof ItemEntity) {
            entitytracker.trackEntity(par1Entity, 64, 20, true);
            return;
        }
        if (par1Entity instanceof AbstractMinecart) {
            entitytracker.trackEntity(par1Entity, 80, 3, true);
            return;
        }
        if (par1Entity instanceof ChasingCreature) {
            entitytracker.trackEntity(par1Entity, 80, 3, true);
            return;
        }
        if (par1Entity instanceof WanderingCreature) {
            entitytracker.trackEntity(par1Entity, 64, 3, true);
            return;
        }
        if (par1Entity instanceof SeekingEntity) {
            entitytracker.trackEntity(par1Entity, 80, 3, false);
            return;
        }
        if (par1Entity instanceof SeasonalFlyer) {
            entitytracker.trackEntity(par1Entity, 80, 3, false);
            return;
        }
        if (par1Entity instanceof Marker3) {
            entitytracker.trackEntity(par1Entity, 80, 3, true);
            return;
        }
        if (par1Entity instanceof DragonEntity) {
            entitytracker.trackEntity(par1Entity, 160, 3, true);
            return;
        }
        if (par1Entity instanceof DroppedItem) {
            entitytracker.trackEntity(par1Entity, 160, 10, true);
            return;
        }
        if (par1Entity instanceof ChestMinecart) {
            entitytracker.trackEntity(par1Entity, 160, 20, true);
            return;
        }
        if (par1Entity instanceof AbstractRotatableTile) {
            // 2147483647 is Integer.MAX_VALUE.
            entitytracker.trackEntity(par1Entity, 160, 2147483647, false);
            return;
        }
        if (par1Entity instanceof SmallFireballEntity) {
            entitytracker.trackEntity(par1Entity, 160, 20, true);
            return;
        }
        if (par1Entity instanceof ExperienceBottleEntity) {
            entitytracker.trackEntity(par1Entity, 256, 2147483647, false);
            return;
        }
    }

    /**
     * drawRect compares each player's world with this one to filter out players elsewhere.
     */
    private IntegratedServerWorld context;
    private PlaceholderData2 scheduler;
    /**
     * Its anchor sends every packet and holds the player list that drawRect walks.
     */
    private MinecraftServer world;
    private Object client;
}
