/*
 * Keeps the server-side registry of tracked entities for one world and keeps each entry's set of
 * watching players current. Each entry sits both in trackedEntries and in an id-keyed map, and
 * every add or remove touches both so the two stay in step. trackEntity clamps the range,
 * registers the entry and offers it to every current player at once; tick then refreshes all
 * entries each server tick. Removal paths take players out of watcher sets and queue entity
 * removals on those players. The two packet methods find the entry by entity id and do nothing for
 * an entity that is not tracked.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityTracker
{
    private Object entityIndex;
    private ForestBiome3 playerIndex;
    public IntegratedServerWorld world;
    public Set trackedEntries = new HashSet();
    private int viewDistance;
    private static Logger activeState = LogManager.getLogger();
    private ModMetadata entityMap;
    private IntHashMap blockColorIndex = new IntHashMap();

    public EntityTracker(IntegratedServerWorld world)
    {
        this.world = world;
        // Computed once, at construction; trackEntity clamps every requested range to this value.
        viewDistance = FogOfWarMap.toPixel(world.server.anchor.cooldownOwner);
    }

    public final void trackEntity(Entity entity, int trackingRange, int updateInterval, boolean sendUpdates)
    {
        // Example: a requested range of 160 with a viewDistance of 128 is stored as 128.
        if (trackingRange > viewDistance)
        {
            trackingRange = viewDistance;
        }

        try
        {
            // A duplicate id throws straight into the catch below, so the entry is not added and
            // the caller sees no exception.
            if (blockColorIndex.containsKey(entity.entityId))
            {
                throw new IllegalStateException(StringConstants2.constantStrings[1007]);
            }

            TrackedEntity2 entry = new TrackedEntity2(entity, trackingRange, updateInterval, sendUpdates);
            trackedEntries.add(entry);
            blockColorIndex.put(entity.entityId, entry);
            // The new entry checks all current players now, without waiting for the next tick.
            entry.broadcastAll(world.worldPlayers);

        }
        catch(Throwable throwable)
        {
            // Describe the entity that failed to be tracked and log the wrapped report
            CrashReport crashReport = CrashReport.reportAndWrap(throwable, StringConstants2.constantStrings[1008]);
            CrashReportCategory category = crashReport.pushFrameSkipping(StringConstants2.constantStrings[1009], 1);
            category.addCrashSection(StringConstants2.constantStrings[1010], trackingRange + StringConstants2.constantStrings[1011]);
            category.addCrashSectionCallable(StringConstants2.constantStrings[1012], new IndexedLabelTask(this, updateInterval));
            entity.addEntityCrashInfo(category);
            // This second section describes the entity whose entry is currently registered under
            // the same id.
            CrashReportCategory trackedCategory = crashReport.pushFrameSkipping(StringConstants2.constantStrings[1013], 1);
            ((TrackedEntity2)blockColorIndex.get(entity.entityId)).entity.addEntityCrashInfo(trackedCategory);

            try
            {
                // Wrapping the report and catching it at once means it is only logged; trackEntity
                // never rethrows.
                throw new GeneratorException(crashReport);
            }
            catch(GeneratorException wrapped)
            {
                activeState.error(StringConstants2.constantStrings[1014], wrapped);
                return;
            }
        }
    }

    public final void removeEntity(Entity entity)
    {
        // A departing player first stops watching every entry and has each of those entities
        // queued for removal.
        if (entity instanceof ServerPlayer)
        {
            ServerPlayer player = (ServerPlayer)entity;
            Iterator iterator = this.trackedEntries.iterator();

            while (iterator.hasNext())
            {
                TrackedEntity2 entry = (TrackedEntity2)iterator.next();

                if (entry.watchers.contains(player))
                {
                    player.queueEntityRemoval(entry.entity);
                    entry.watchers.remove(player);
                }
            }
        }

        // The entity's own entry then leaves both the map and the set, and every player still
        // watching it gets a removal queued; an untracked id does nothing here.
        TrackedEntity2 removed = (TrackedEntity2)this.blockColorIndex.remove(entity.entityId);

        if (removed != null)
        {
            trackedEntries.remove(removed);
            TrackedEntity2 removedEntry = removed;
            Iterator watcherIterator = removed.watchers.iterator();

            while (watcherIterator.hasNext())
            {
                ServerPlayer watcher = (ServerPlayer)watcherIterator.next();
                watcher.queueEntityRemoval(removedEntry.entity);
            }
        }
    }

    public final void refreshTracking(ServerPlayer player, Chunk chunk)
    {
        Iterator iterator = this.trackedEntries.iterator();

        while (iterator.hasNext())
        {
            TrackedEntity2 entry = (TrackedEntity2)iterator.next();

            // Skips the player's own entry and offers only entities whose chunk coordinates equal
            // the given chunk's.
            if (entry.entity != player && entry.entity.chunkX == chunk.chunkX && entry.entity.chunkZ == chunk.chunkZ)
            {
                entry.updateWatcher(player);
            }
        }
    }

    public final void updatePlayer(Entity entity, Packet2 packet)
    {
        // Looked up by entity id; a packet for an untracked entity is dropped.
        TrackedEntity2 entry = (TrackedEntity2)this.blockColorIndex.get(entity.entityId);

        if (entry != null)
        {
            entry.broadcastPacket(packet);
        }
    }

    public final void updateEntity(Entity entity, Packet2 packet)
    {
        TrackedEntity2 entry = (TrackedEntity2)this.blockColorIndex.get(entity.entityId);

        if (entry != null)
        {
            entry.sendToWatchers(packet);
        }
    }

    /**
     * Each server tick: every entry brings its watchers up to date; a player whose own entry
     * rebuilt its watchers has moved on, and is offered every other entry anew.
     */
    public final void tick()
    {
        // Moved players are collected first, so every entry has already updated its watchers
        // before they are re-offered in the second pass.
        ArrayList moved = new ArrayList();
        Iterator iterator = this.trackedEntries.iterator();

        while (iterator.hasNext())
        {
            TrackedEntity2 entry = (TrackedEntity2)iterator.next();
            entry.updateWatchers(this.world.worldPlayers);

            if (entry.teleported && entry.entity instanceof ServerPlayer)
            {
                moved.add(entry.entity);
            }
        }

        // Costs one full pass over all entries for each moved player.
        for (int i = 0; i < moved.size(); ++i)
        {
            iterator = this.trackedEntries.iterator();

            while (iterator.hasNext())
            {
                ((TrackedEntity2)iterator.next()).updateWatcher((ServerPlayer)moved.get(i));
            }
        }
    }

    /**
     * Unlike removeEntity, this leaves the player's own entry registered and only clears the
     * player out of other entries' watcher sets.
     */
    public final void removeTracker(ServerPlayer player)
    {
        Iterator iterator = this.trackedEntries.iterator();

        while (iterator.hasNext())
        {
            TrackedEntity2 entry = (TrackedEntity2)iterator.next();

            if (entry.watchers.contains(player))
            {
                entry.watchers.remove(player);
                player.queueEntityRemoval(entry.entity);
            }
        }
    }
}
