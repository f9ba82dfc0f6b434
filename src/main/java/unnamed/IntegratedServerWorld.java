package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

/**
 * One dimension of the integrated server. On top of the shared world it keeps the server's chunk
 * provider, the entity tracker that tells players about entities near them, the map of which
 * player sees which chunk, and the block updates scheduled for later ticks.
 */
public class IntegratedServerWorld extends AbstractWorld {
    /**
     * At most this many scheduled updates run in one tick; the rest wait for the next.
     */
    private static int maxUpdatesPerTick = 1000;
    /**
     * Random block ticks each active chunk gets per tick.
     */
    private static int randomTicksPerChunk = 3;
    /**
     * Columns tried for a new world's spawn point before the last one is taken.
     */
    private static final int SPAWN_TRIES = 100;
    public MinecraftServer server;
    public EntityTracker entityTracker;
    public FogOfWarMap playerManager;
    /**
     * Set by getChunkProvider while the shared world is still being built, so it has no
     * initializer here.
     */
    public ServerChunkProvider chunkProviderServer;
    /**
     * Spawns the creatures that come by themselves around the players each tick.
     */
    private CreatureSpawner2 creatureSpawner = new CreatureSpawner2();
    /**
     * The save-off flag: while it is set, chunks are not written to disk. The save-off command
     * sets it, save-on clears it, and save-all clears it around its own forced save.
     */
    public boolean savingDisabled;
    /**
     * Ticks this world has gone without a player in it; an entity changing dimension sets it back
     * to 0 on both worlds it moves between.
     */
    public int ticksSinceJoin;
    // The scheduled updates, kept twice: the set answers whether an update is already pending,
    // the tree hands them out by due time. pendingThisTick holds those running in the current
    // tick. WorldChunkTracker finds these three by type, in this order. A new world loads chunks
    // while the shared world is still being built (onSettingsChanged), before field initializers
    // would run, so they are made there or in the constructor, whichever comes first.
    private Set pendingTickSet;
    private TreeSet pendingTickTree;
    private List pendingThisTick;

    public IntegratedServerWorld(MinecraftServer server, ResourceStorage storage, String name, int dimension, WorldSettings settings, Profiler profiler) {
        super(storage, name, settings, WorldProvider.createProvider(dimension), profiler);
        this.server = server;
        this.entityTracker = new EntityTracker(this);
        this.playerManager = new FogOfWarMap(this);
        this.createTickSets();
        // The server's scoreboard: it tells the players of each change and is saved with the
        // world's data under its own key.
        DependencyTracker scoreboard = new DependencyTracker(server);
        ChunkNbtSerializer scoreboardData = (ChunkNbtSerializer) this.savedDataStore.getOrCreate(ChunkNbtSerializer.class, ClientStrings.stringTable[309]);
        if (scoreboardData == null) {
            scoreboardData = new ChunkNbtSerializer();
            this.savedDataStore.put(scoreboardData.name, scoreboardData);
        }
        scoreboardData.setStorage(scoreboard);
        scoreboard.sink = scoreboardData;
        this.blockStateCache = scoreboard;
    }

    private void createTickSets() {
        if (this.pendingTickSet == null) {
            this.pendingTickSet = new HashSet();
            this.pendingTickTree = new TreeSet();
            this.pendingThisTick = new ArrayList();
        }
    }

    /**
     * First setup of a new world: chooses its spawn point. A surface world spawns in a column of
     * a spawn biome near the origin that its provider accepts, moved about at random while the
     * column is refused, up to SPAWN_TRIES times; other worlds spawn above the origin. Chunks may
     * be generated on the way (allowSpawn). A surface world asked for a bonus chest gets it there.
     */
    @Override
    public void onSettingsChanged(WorldSettings settings) {
        this.createTickSets();
        if (!this.worldSettings.isSurfaceWorld()) {
            this.worldInfo.setOffsets(0, this.worldSettings.getSpawnFuzz(), 0);
            return;
        }

        this.allowSpawn = true;
        BiomeSource biomes = this.worldSettings.biomeSource;
        Random random = new Random(this.worldInfo.getUid());
        BlockPos pos = biomes.pickBiomePosition(0, 0, 256, biomes.biomeList, random);
        int x = pos == null ? 0 : pos.x;
        int z = pos == null ? 0 : pos.z;
        for (int tries = 0; tries < SPAWN_TRIES && !this.worldSettings.isFreezingAt(x, z); ++tries) {
            x += random.nextInt(64) - random.nextInt(64);
            z += random.nextInt(64) - random.nextInt(64);
        }

        this.worldInfo.setOffsets(x, this.worldSettings.getSpawnFuzz(), z);
        // The bonus chest, asked for on the create screen: one of every item of the game's
        // registry may be drawn, one at a time, as many times as a dungeon's chest draws.
        if (settings.visible) {
            List chest = new ArrayList();
            for (Object item : Item.ownerId) {
                chest.add(new Distributor((Item) item, 0, 1, 1, 1));
            }
            new ClusterFeature2((Distributor[]) chest.toArray(new Distributor[chest.size()]), 8).generate(this, this.rand, x, this.getHeightValue2(x, z), z);
        }
        this.allowSpawn = false;
    }

    @Override
    public WorldAccess getChunkProvider() {
        this.chunkProviderServer = new ServerChunkProvider(this, this.chunkCache.load(this.worldSettings), this.worldSettings.createChunkGenerator());
        return this.chunkProviderServer;
    }

    /**
     * The loaded entity with this id, or null.
     */
    @Override
    public Entity getEntityById(int id) {
        for (int i = 0; i < this.blockEventQueue.size(); ++i) {
            Entity entity = (Entity) this.blockEventQueue.get(i);
            if (entity.entityId == id) {
                return entity;
            }
        }

        return null;
    }

    /**
     * The power the block at the position gives toward the side, passed on through a normal cube
     * as getSideLight works it out.
     */
    @Override
    public int getSignal(int x, int y, int z, int side) {
        return this.getSideLight(x, y, z, side);
    }

    /**
     * How many chunks around a player the player is sent, as the player manager keeps it.
     */
    @Override
    public int getChunkViewRadius() {
        return this.playerManager.radius;
    }

    @Override
    public void tick() {
        super.tick();
        if (this.worldPlayers.isEmpty()) {
            ++this.ticksSinceJoin;
        } else {
            this.ticksSinceJoin = 0;
        }
        if (this.worldInfo.getExtras().isFlagSet(ClientStrings.stringTable[815])) {
            this.creatureSpawner.spawnNearPlayer(this, this.isDirty, this.isClient, this.server.upnpEnabled);
        }
        this.chunkProviderServer.unloadQueuedChunks();
        this.updateDayTime();
        this.tickWorld();
        this.tickChunks();
        this.runScheduledUpdates();
        this.playerManager.update();
    }

    /**
     * The step of each tick that moves the world's total time on by one, and its time of day while
     * the daylight rule is on.
     */
    public void updateDayTime() {
        this.setWorldTime(this.getWorldTime() + 1L);
        if (this.worldInfo.getExtras().isFlagSet(ClientStrings.stringTable[504])) {
            this.setWorldTime2(this.worldInfo.getExpiry() + 1L);
        }
    }

    /**
     * Ticks each loaded chunk whose key stands in activeChunkKeys (its light, and from then on its
     * block changes reach the players who watch it) and gives it a few random block ticks; a block
     * that ticks randomly is updated when one lands on it, and while it rains one top block gets
     * rain. The field is read anew on each call, so a subclass may put another set in its place
     * for the call.
     */
    public void tickChunks() {
        Iterator iterator = this.activeChunkKeys.iterator();
        while (iterator.hasNext()) {
            IntPair key = (IntPair) iterator.next();
            if (!this.isChunkLoaded(key.first, key.second)) {
                continue;
            }

            Chunk chunk = this.getChunk(key.first, key.second);
            chunk.tickChunk(false);
            for (int i = 0; i < randomTicksPerChunk; ++i) {
                int x = this.rand.nextInt(16);
                int y = this.rand.nextInt(256);
                int z = this.rand.nextInt(16);
                Block3 block = chunk.getBlockState(x, y, z);
                if (block != null && block.ticksRandomly()) {
                    block.updateTick(this, (key.first << 4) + x, y, (key.second << 4) + z, this.rand);
                }
            }

            // While it rains, one column of the chunk gets rain on its top block.
            if (this.worldInfo.isSolid()) {
                int rainX = (key.first << 4) + this.rand.nextInt(16);
                int rainZ = (key.second << 4) + this.rand.nextInt(16);
                int rainY = this.getPrecipitationHeight(rainX, rainZ) - 1;
                if (rainY >= 0) {
                    this.getBlockStateAt(rainX, rainY, rainZ).fillWithRain(this, rainX, rainY, rainZ);
                }
            }
        }
    }

    /**
     * Schedules an update of the block at x, y, z in delay ticks. A block that already has an
     * update pending at that spot keeps the earlier one.
     */
    public void scheduleBlockUpdate(int x, int y, int z, Block3 block, int delay) {
        ScheduledBlockTick entry = new ScheduledBlockTick(x, y, z, block);
        entry.scheduledTime = this.getWorldTime() + delay;
        if (!this.pendingTickSet.contains(entry)) {
            this.pendingTickSet.add(entry);
            this.pendingTickTree.add(entry);
        }
    }

    /**
     * Runs the updates that are due, oldest first, skipping those whose surroundings are not
     * loaded, and drops the updates of blocks that have changed since they were scheduled.
     */
    private void runScheduledUpdates() {
        int count = Math.min(this.pendingTickTree.size(), maxUpdatesPerTick);
        for (int i = 0; i < count; ++i) {
            ScheduledBlockTick entry = (ScheduledBlockTick) this.pendingTickTree.first();
            if (entry.scheduledTime > this.getWorldTime()) {
                break;
            }

            this.pendingTickTree.remove(entry);
            this.pendingTickSet.remove(entry);
            this.pendingThisTick.add(entry);
        }

        Iterator iterator = this.pendingThisTick.iterator();
        while (iterator.hasNext()) {
            ScheduledBlockTick entry = (ScheduledBlockTick) iterator.next();
            iterator.remove();
            if (this.isAreaLoaded(entry.x, entry.y, entry.z, 8) && this.getBlockStateAt(entry.x, entry.y, entry.z) == entry.block) {
                entry.block.updateTick(this, entry.x, entry.y, entry.z, this.rand);
            }
        }
    }

    /**
     * The scheduled updates inside the chunk or up to two blocks outside it, or null when there are
     * none. With remove set they are taken out of the schedule, as when the chunk is saved.
     */
    @Override
    public List getPendingTicks(Chunk chunk, boolean remove) {
        IntPair pos = chunk.getChunkPos();
        int minX = (pos.first << 4) - 2;
        int maxX = minX + 16 + 2;
        int minZ = (pos.second << 4) - 2;
        int maxZ = minZ + 16 + 2;
        ArrayList result = null;
        Iterator iterator = this.pendingTickTree.iterator();
        while (iterator.hasNext()) {
            ScheduledBlockTick entry = (ScheduledBlockTick) iterator.next();
            if (entry.x >= minX && entry.x < maxX && entry.z >= minZ && entry.z < maxZ) {
                if (remove) {
                    this.pendingTickSet.remove(entry);
                    iterator.remove();
                }

                if (result == null) {
                    result = new ArrayList();
                }

                result.add(entry);
            }
        }

        return result;
    }

    /**
     * Puts count particles of the named kind about the position, each moved off it by a gaussian
     * share of the offset on each axis and given a gaussian share of speed as its motion. A count
     * of 0 puts one particle on the position, moving along the offsets times speed. They go to the
     * world's listeners like every other particle.
     */
    public void spawnParticle(String name, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double speed) {
        if (count == 0) {
            this.spawnParticle(name, x, y, z, offsetX * speed, offsetY * speed, offsetZ * speed);
            return;
        }

        for (int i = 0; i < count; ++i) {
            this.spawnParticle(name, x + this.rand.nextGaussian() * offsetX, y + this.rand.nextGaussian() * offsetY, z + this.rand.nextGaussian() * offsetZ, this.rand.nextGaussian() * speed, this.rand.nextGaussian() * speed, this.rand.nextGaussian() * speed);
        }
    }

    /**
     * The block entities whose position lies in the box from the first corner (inclusive) to the
     * second (exclusive).
     */
    public List getTileEntitiesInRange(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        ArrayList result = new ArrayList();
        for (int i = 0; i < this.entities.size(); ++i) {
            WorldTileEntity tile = (WorldTileEntity) this.entities.get(i);
            if (tile.posX >= minX && tile.posY >= minY && tile.posZ >= minZ && tile.posX < maxX && tile.posY < maxY && tile.posZ < maxZ) {
                result.add(tile);
            }
        }

        return result;
    }

    /**
     * Writes the world's record and data (update) and every loaded chunk that needs it to disk,
     * all at once, unless saving is switched off. It first checks that this process still holds
     * the world folder's session lock, and fails when another process has taken the folder.
     */
    public void save() throws ConfigException {
        this.resetChunkCache();
        if (!this.savingDisabled && this.chunkProviderServer != null) {
            this.update();
            this.chunkProviderServer.setEnabled(true);
        }
    }

    /**
     * Writes the world's record (with the owner's data) and its saved data: maps, villages,
     * structures and the scoreboard. A world that shares another's record and data leaves this
     * to that world.
     */
    public void update() {
        this.chunkCache.save(this.worldInfo, this.server.anchor.getLoginData());
        for (int i = 0; i < this.savedDataStore.entries.size(); ++i) {
            this.savedDataStore.save((WorldSavedData) this.savedDataStore.entries.get(i));
        }
    }
}
