package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.opengl.Display;

/**
 * The creatures a world makes by themselves, in a world the integrated server generated, without a
 * display: each kind the registry knows (what generation, the spawners, the eggs and a saved chunk
 * make) and the spawner a dungeon places; what the kinds do on open stone by a player, their
 * arrows, touch and seeking, and the player's own bow; on the virtual display, the world's frames
 * drawing each kind in view.
 */
public class CreaturesTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private LanHost server;

    private IntegratedServerWorld world;

    static {
        HeadlessGame.natives();
    }

    @Before
    public void startWorld() throws Exception {
        DisplayWindow window = HeadlessGame.window(new PlayerProfileEntry("Owner", "0f0e0d0c-0b0a-0908-0706-050403020100", "-", null), this.temp.newFolder("game"));
        HeadlessGame.displayParts(window);
        ClientContext.getInstance();
        this.server = new LanHost(window, "World1", "World", new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
        assertTrue(this.server.start());
        this.world = this.server.getWorld(0);
    }

    @After
    public void stopWorld() {
        this.server.stopServer();
    }

    @Test
    public void eachRegisteredCreatureIsMadeSpawnedTickedAndSaved() {
        BlockPosition3 spawn = this.world.getSpawnPoint();
        int y = this.world.getPrecipitationHeight(spawn.x, spawn.z);
        List<Entity> added = new ArrayList<Entity>();
        for (int id = 48; id <= 200; id++) {
            Class kind = EntityRegistry.getClassById(id);
            // The registry also names the abstract kinds (48, 49), which no one makes.
            if (kind == null || Modifier.isAbstract(kind.getModifiers())) {
                continue;
            }
            Entity entity = EntityRegistry.createById(id, this.world);
            assertNotNull("entity " + id, entity);
            entity.setLocationAndAngles(spawn.x + 0.5, y, spawn.z + 0.5, 0.0f, 0.0f);
            assertTrue("spawned " + id, this.world.addEntity(entity));
            added.add(entity);
        }
        // An item entity as a spawn packet makes it, before its stack arrives.
        ItemEntity item = new ItemEntity(this.world, spawn.x + 0.5, y, spawn.z + 0.5);
        assertTrue(this.world.addEntity(item));
        added.add(item);
        for (int tick = 0; tick < 3; tick++) {
            this.server.tick();
        }
        for (Entity entity : added) {
            String name = entity.getClass().getSimpleName();
            assertSame("still in the world: " + name, entity, this.world.getEntityById(entity.entityId));
            assertTrue("ticked: " + name, entity.ticksExisted > 0);
            entity.writeToNBT(new NBTTagCompound());
        }
    }

    /**
     * The flying kind the registry files under id 15, made from its name as a spawner makes it,
     * high over the world's centre (the target it flies to, which nothing here sets): it leaves the
     * world after its 80th tick.
     */
    @Test
    public void theFlyingKindLeavesTheWorldAfterItsEightiethTick() {
        // The chunks within 32 blocks of it, which a kind needs loaded to tick.
        for (int chunkX = -2; chunkX <= 2; chunkX++) {
            for (int chunkZ = -2; chunkZ <= 2; chunkZ++) {
                this.world.chunkProviderServer.getChunk(chunkX, chunkZ);
            }
        }
        Entity flying = EntityRegistry.createByName(LiteralStrings.strings[306], this.world);
        flying.setLocationAndAngles(0.5D, 200.0D, 0.5D, 0.0f, 0.0f);
        assertTrue(this.world.addEntity(flying));
        for (int tick = 0; tick < 90; tick++) {
            this.server.tick();
        }
        assertTrue("ticked", flying.ticksExisted > 80);
        assertTrue("removed", this.world.getEntityById(flying.entityId) == null);
    }

    @Test
    public void aRiderTicksWithItsMountAndStaysOnIt() {
        BlockPosition3 spawn = this.world.getSpawnPoint();
        int y = this.world.getPrecipitationHeight(spawn.x, spawn.z);
        // The first two creatures the registry makes: the one rides the other, as generation's
        // jockeys do.
        List<Entity> creatures = new ArrayList<Entity>();
        for (int id = 50; creatures.size() < 2; id++) {
            if (EntityRegistry.getClassById(id) != null) {
                Entity entity = EntityRegistry.createById(id, this.world);
                entity.setLocationAndAngles(spawn.x + 0.5, y, spawn.z + 0.5, 0.0f, 0.0f);
                assertTrue(this.world.addEntity(entity));
                creatures.add(entity);
            }
        }
        Entity rider = creatures.get(0);
        Entity mount = creatures.get(1);
        rider.mountEntity(mount);
        for (int tick = 0; tick < 3; tick++) {
            this.server.tick();
        }
        assertSame(mount, rider.ridingEntity);
        assertTrue(rider.ticksExisted > 0 && mount.ticksExisted > 0);
        assertEquals(mount.posX, rider.posX, 0.001D);
    }

    @Test
    public void theDungeonSpawnerHoldsItsCreatureAndSavesUnderItsName() {
        BlockPosition3 spawn = this.world.getSpawnPoint();
        int y = this.world.getPrecipitationHeight(spawn.x, spawn.z);
        // As DungeonFeature places it.
        this.world.setBlockAndMeta(spawn.x, y, spawn.z, Blocks.mobSpawner, 0, 2);
        ChunkDataTag spawner = (ChunkDataTag) this.world.getTileEntity(spawn.x, y, spawn.z);
        assertNotNull(spawner);
        // Among the block entities a player is sent with the chunk.
        assertTrue(this.world.getTileEntitiesInRange(spawn.x >> 4 << 4, 0, spawn.z >> 4 << 4, (spawn.x >> 4 << 4) + 16, 256, (spawn.z >> 4 << 4) + 16).contains(spawner));
        spawner.handler.entityName = LiteralStrings.strings[324];
        NBTTagCompound tag = new NBTTagCompound();
        spawner.updateLighting(tag);
        assertEquals(WorldTileEntity.getClassToName().get(ChunkDataTag.class), tag.getString(Strings.strings[96]));
        assertEquals(LiteralStrings.strings[324], ((ChunkDataTag) WorldTileEntity.createFromNBT(tag)).handler.entityName);
    }

    @Test
    public void theServerTickSpawnsCreaturesAroundAPlayer() {
        BlockPosition3 spawn = this.world.getSpawnPoint();
        // A player the spawner counts, standing at the spawn point inside the loaded area.
        ServerPlayer player = new ServerPlayer(this.server, this.world, new GameProfile(UUID.nameUUIDFromBytes("Alex".getBytes()), "Alex"), new PlayerInteractionManager(this.world));
        player.setLocationAndAngles(spawn.x + 0.5, spawn.y, spawn.z + 0.5, 0.0f, 0.0f);
        this.world.worldPlayers.add(player);
        List before = new ArrayList(this.world.blockEventQueue);
        int spawned = 0;
        for (int tick = 0; tick < 20 && spawned == 0; tick++) {
            this.server.tick();
            for (Object entity : this.world.blockEventQueue) {
                if (entity instanceof CreatureEntity2 && !before.contains(entity)) {
                    ++spawned;
                }
            }
        }
        assertTrue(spawned > 0);
    }

    @Test
    public void aChunkQueuedForUnloadLeavesWithItsEntitiesOnTheNextTick() {
        BlockPosition3 spawn = this.world.getSpawnPoint();
        // More than 128 blocks from the spawn point, where chunks may be unloaded.
        int chunkX = (spawn.x >> 4) + 12;
        int chunkZ = spawn.z >> 4;
        this.world.chunkProviderServer.getChunk(chunkX, chunkZ);
        ItemEntity item = new ItemEntity(this.world, (chunkX << 4) + 8.5, 100.0, (chunkZ << 4) + 8.5);
        assertTrue(this.world.addEntity(item));
        this.world.chunkProviderServer.queueUnload(chunkX, chunkZ);
        this.server.tick();
        assertFalse(this.world.isChunkLoaded(chunkX, chunkZ));
        assertNull(this.world.getEntityById(item.entityId));
    }

    /** A creature of the kind, made as its egg makes it, on the stone 7 blocks east of the player. */
    private Entity creatureBeside(ServerPlayer player, int kind) {
        return SpawnEggItem.spawnEntity(this.world, kind, player.posX + 7.0D, player.posY, player.posZ);
    }

    /** Runs the server's ticks; returns how many of them the player lost health in. */
    private int hitsIn(ServerPlayer player, int ticks) {
        int hits = 0;
        for (int tick = 0; tick < ticks; tick++) {
            float health = player.getHealth();
            this.server.tick();
            hits += player.getHealth() < health ? 1 : 0;
        }
        return hits;
    }

    /** Runs the server's ticks; returns the nearest the creature came to the player. */
    private float closestIn(Entity creature, ServerPlayer player, int ticks) {
        float closest = creature.distanceTo(player);
        for (int tick = 0; tick < ticks; tick++) {
            this.server.tick();
            closest = Math.min(closest, creature.distanceTo(player));
        }
        return closest;
    }

    @Test
    public void aPassiveKindWandersAndTheCowLikeKindComesToHeldWheat() {
        ServerPlayer player = HeadlessGame.playerOnStone(this.server);
        Entity wanderer = creatureBeside(player, 92);
        // Up to five minutes of the player standing empty-handed: the wander task starts on a 1 in
        // 120 roll in every third tick's pass, so one minute holds no start about once in 30.
        for (int tick = 0; tick < 6000 && wanderer.walkDistance <= 1.0F; tick++) {
            this.server.tick();
        }
        assertTrue("wandered", wanderer.walkDistance > 1.0F);
        wanderer.setDead();
        player.inventory2.mainSlots[player.inventory2.currentSlot] = new ItemStack(DropTypes.wheat);
        Entity cow = creatureBeside(player, 92);
        assertTrue("came to the wheat", closestIn(cow, player, 400) < 3.0F);
    }

    /**
     * A shorn lamb of the sheep-like kind (91) on a floor of grass grazes and so grows its fleece
     * back: its graze task starts on a 1 in 50 roll in every third tick's pass, so 3000 ticks hold
     * no start about once in 10^8.
     */
    @Test
    public void aShornLambOnGrassGrazesAndGrowsItsFleeceBack() {
        ServerPlayer player = HeadlessGame.playerOnStone(this.server);
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                this.world.setBlockAndMeta(MathHelper.floorDouble(player.posX) + x, 140, MathHelper.floorDouble(player.posZ) + z, Blocks.grass, 0, 2);
            }
        }
        SheepEntity lamb = (SheepEntity) creatureBeside(player, 91);
        lamb.setTimer(-24000);
        lamb.setSheared(true);
        for (int tick = 0; tick < 3000 && lamb.isSheared(); tick++) {
            this.server.tick();
        }
        assertFalse(lamb.isSheared());
    }

    /**
     * The golem-like kind (99; no egg makes it: made as the registry makes it) beside a villager
     * by day holds out its flower to it; it offers on a 1 in 8000 roll, so its random numbers are
     * seeded with one whose roll passes in its 34th tick.
     */
    @Test
    public void aGolemLikeKindHoldsOutItsFlowerToAVillagerByDay() {
        ServerPlayer player = HeadlessGame.playerOnStone(this.server);
        this.world.setWorldTime2(6000L);
        IronGolemEntity golem = (IronGolemEntity) EntityRegistry.createById(99, this.world);
        golem.setLocationAndAngles(player.posX + 7.0D, player.posY, player.posZ, 0.0f, 0.0f);
        assertTrue(this.world.addEntity(golem));
        SpawnEggItem.spawnEntity(this.world, 120, player.posX + 7.0D, player.posY, player.posZ + 2.0D);
        golem.rand.setSeed(350L);
        for (int tick = 0; tick < 600 && golem.angerTimer3 == 0; tick++) {
            this.server.tick();
        }
        assertTrue(golem.angerTimer3 > 0);
    }

    @Test
    public void aZombieLikeKindLandsRepeatedHitsOnASurvivalPlayer() {
        ServerPlayer player = HeadlessGame.playerOnStone(this.server);
        creatureBeside(player, 54);
        assertTrue(hitsIn(player, 400) >= 3);
    }

    /**
     * A zombie-like kind whose player dies as its run at the player begins stops running: 100
     * ticks on it is still more than 4 blocks from where the player fell. Its random numbers are
     * seeded, so no wander of its own brings it there.
     */
    @Test
    public void aZombieLikeKindWhosePlayerDiesAsItsRunBeginsStopsRunning() {
        ServerPlayer player = HeadlessGame.playerOnStone(this.server);
        PathfindingCreature zombie = (PathfindingCreature) creatureBeside(player, 54);
        zombie.rand.setSeed(1L);
        for (int tick = 0; tick < 100 && zombie.navigator.hasReachedTarget(); tick++) {
            this.server.tick();
        }
        assertSame(player, zombie.getAttackTarget());
        player.setHealth(0.0F);
        assertTrue(closestIn(zombie, player, 100) > 4.0F);
    }

    @Test
    public void anOldStyleMeleeKindHitsThePlayerAndASlimeJumpsToIt() {
        ServerPlayer player = HeadlessGame.playerOnStone(this.server);
        Entity spider = creatureBeside(player, 52);
        assertTrue("hits", hitsIn(player, 400) > 0);
        // A new player: the spider's hits may have killed the first.
        spider.setDead();
        player = HeadlessGame.playerOnStone(this.server);
        Entity slime = creatureBeside(player, 55);
        assertTrue("jumped to the player", closestIn(slime, player, 400) < 3.0F);
    }

    @Test
    public void aSkeletonLikeKindWithABowShootsAtAPlayerThatHasNotHitIt() {
        ServerPlayer player = HeadlessGame.playerOnStone(this.server);
        // Made as its egg makes it, it holds a bow; the player never hits it. Once it has its
        // target it shoots at least every 60 ticks.
        Entity skeleton = creatureBeside(player, 51);
        Set<Entity> arrows = new HashSet<Entity>();
        for (int tick = 0; tick < 400; tick++) {
            this.server.tick();
            for (Object entity : this.world.blockEventQueue) {
                if (entity instanceof ArrowEntity && ((ArrowEntity) entity).shootingEntity == skeleton) {
                    arrows.add((Entity) entity);
                }
            }
        }
        assertTrue(arrows.size() >= 5);
    }

    @Test
    public void theWorldsFramesDrawEachRegisteredCreatureInView() throws Exception {
        // The window as the launcher's arguments make it, with what run() gives it (as
        // MainWindowTest's frames), in a creative world the create-world screen starts, where no
        // creature goes for the player.
        String dir = this.temp.newFolder("frames").getPath();
        DisplayWindow window = Main.create(new String[]{"--gameDir", dir, "--assetsDir", dir});
        window.gameSettings = new GameOptions(window, window.gameDir);
        // run() makes the client layer after its first reload, for this window.
        ClientContext.instance = null;
        HeadlessGame.display(window);
        window.gameSettings.pauseOnLostFocus = false;
        Method frame = DisplayWindow.class.getDeclaredMethod("runGameLoop");
        frame.setAccessible(true);
        Map renderers = new HashMap(EntityRenderDispatcher.INSTANCE.renderers);
        try {
            window.connect("World2", "World2", new WorldSettings(42L, ArgumentHolder.PRIVILEGED, true, false, ModeType.DEFAULT));
            long deadline = System.currentTimeMillis() + 60000L;
            int built = 0;
            while (built == 0 && System.currentTimeMillis() < deadline) {
                frame.invoke(window);
                // The chunk sections rebuilt with the blocks the server sent.
                for (int i = 0; window.world != null && i < window.listRenderer.entries.length; i++) {
                    built += window.listRenderer.entries[i].layerDirty[0] ? 0 : 1;
                }
            }
            assertTrue("the world did not start within a minute", built > 0);
            // The player on the spawn point, as a command moves it: joining puts it on a column
            // of its own near it, some of them blocks floating sixty blocks up.
            IntegratedServerWorld server = window.activeLayer.getWorld(0);
            BlockPosition3 spawn = server.getSpawnPoint();
            HeadlessGame.pause(window, window.activeLayer, true);
            server.worldPlayers.get(0).setPositionAndUpdate(spawn.x + 0.5D, server.getPrecipitationHeight(spawn.x, spawn.z), spawn.z + 0.5D);
            HeadlessGame.pause(window, window.activeLayer, false);
            while (window.player.getDistanceSq(spawn.x + 0.5D, window.player.posY, spawn.z + 0.5D) > 0.01D && System.currentTimeMillis() < deadline) {
                frame.invoke(window);
            }
            assertTrue("the player was not moved within a minute", window.player.getDistanceSq(spawn.x + 0.5D, window.player.posY, spawn.z + 0.5D) <= 0.01D);
            // Each creature the registry makes, on the server, on the ground five blocks ahead of
            // the player; its kind's renderer notes the creatures the frames hand it to draw. One
            // at a time: on one spot they push one another into the blocks around, where they
            // suffocate, and the dragon's wings fling them out of the tracker's range. The dragon
            // last, as its body digs up the ground it flies through.
            double yaw = Math.toRadians(window.player.rotationYaw);
            double x = window.player.posX - Math.sin(yaw) * 5.0D;
            double z = window.player.posZ + Math.cos(yaw) * 5.0D;
            List<Integer> kinds = new ArrayList<Integer>();
            for (int id = 48; id <= 200; id++) {
                Class kind = EntityRegistry.getClassById(id);
                if (kind != null && !Modifier.isAbstract(kind.getModifiers()) && LivingEntity.class.isAssignableFrom(kind)) {
                    kinds.add(id);
                }
            }
            kinds.add(kinds.remove(kinds.indexOf(63)));
            Set<Integer> drawn = new HashSet<Integer>();
            Entity creature = null;
            for (int id : kinds) {
                // It joins the server's world, and the one before leaves it, while the server is
                // paused, so its tick never meets the lists mid-change.
                HeadlessGame.pause(window, window.activeLayer, true);
                if (creature != null) {
                    creature.setDead();
                }
                creature = EntityRegistry.createById(id, server);
                HeadlessGame.noteDrawn(creature, drawn);
                creature.setLocationAndAngles(x, server.getPrecipitationHeight((int) Math.floor(x), (int) Math.floor(z)), z, 0.0f, 0.0f);
                server.addEntity(creature);
                HeadlessGame.pause(window, window.activeLayer, false);
                // The frames draw it once the client has it.
                long until = System.currentTimeMillis() + 60000L;
                while (!drawn.contains(creature.entityId) && System.currentTimeMillis() < until) {
                    frame.invoke(window);
                }
                assertTrue("creature " + id + " drawn", drawn.contains(creature.entityId));
            }
        } finally {
            // The renderers the other tests' frames find, as they were.
            EntityRenderDispatcher.INSTANCE.renderers.clear();
            EntityRenderDispatcher.INSTANCE.renderers.putAll(renderers);
            HeadlessGame.stopThreads(window.activeLayer);
            Display.destroy();
        }
    }

    /** The packet as the client sends it: the server reads it in its next tick. */
    private static void send(ServerPlayer player, Packet2 packet) {
        ((EmbeddedChannel) NetConnection.channelOf(player.connection.networkManager)).writeInbound(packet);
    }

    /** Runs the server's ticks until the entity lost health, at most the given number. */
    private boolean hurtWithin(LivingEntity entity, int ticks) {
        float health = entity.getHealth();
        for (int tick = 0; tick < ticks && entity.getHealth() >= health; tick++) {
            this.server.tick();
        }
        return entity.getHealth() < health;
    }

    @Test
    public void theSkeletonLikeKindsArrowsHurtASurvivalPlayer() {
        ServerPlayer player = HeadlessGame.playerOnStone(this.server);
        // Made as its egg makes it, 7 blocks away, it holds a bow and keeps its distance: only its
        // arrows reach the player, past those stuck in the stone before them.
        creatureBeside(player, 51);
        assertTrue(hurtWithin(player, 1200));
    }

    @Test
    public void aFireballFliesOnAtASpeedThatSettles() {
        BlockPosition3 spawn = this.world.getSpawnPoint();
        // As a dispenser fires it (GaussianJitterGoal), high above the spawn point, heading east.
        SmallFireballEntity fireball = new SmallFireballEntity(this.world, spawn.x + 0.5, 200.0D, spawn.z + 0.5, 1.0D, 0.0D, 0.0D);
        assertTrue(this.world.addEntity(fireball));
        for (int tick = 0; tick < 20; tick++) {
            this.server.tick();
        }
        // Each tick adds its 0.1 and keeps 0.95 of the sum, so the speed nears 1.9 a tick from
        // below; after 20 ticks it is about 1.25, the fireball some 15 blocks on.
        double speed = Math.sqrt(fireball.motionX * fireball.motionX + fireball.motionY * fireball.motionY + fireball.motionZ * fireball.motionZ);
        assertFalse("flying", fireball.isDead);
        assertTrue("speed " + speed, speed > 1.0D && speed < 1.9D);
        assertTrue(fireball.posX > spawn.x + 10.0D && fireball.posX < spawn.x + 20.0D);
    }

    @Test
    public void aHitWithDirtWearsNothingAndABowShotHurtsACreatureAndWearsTheBowByOne() {
        ServerPlayer player = HeadlessGame.playerOnStone(this.server);
        player.inventory2.mainSlots[0] = new ItemStack(DropTypes.bow);
        player.inventory2.mainSlots[1] = new ItemStack(DropTypes.BOW, 4);
        player.inventory2.mainSlots[2] = new ItemStack(Blocks.dirt, 10);
        // A zombie-like kind 5 blocks ahead, within reach, made as its egg makes it and held still.
        LivingEntity creature = (LivingEntity) SpawnEggItem.spawnEntity(this.world, 54, player.posX, player.posY, player.posZ + 5.0D);
        creature.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.0D);
        // A left click on it with the dirt held: a plain item, with no durability, does not wear.
        send(player, new ShortPacket(2));
        send(player, new SyncPacket(creature, SyncMode.ATTACK));
        assertTrue(hurtWithin(creature, 20));
        assertEquals("the dirt's damage", 0, player.inventory2.mainSlots[2].itemDamage);
        send(player, new ShortPacket(0));
        // The player looks at it (yaw 0 faces +z); the use key pressed with nothing under the
        // cursor, held a full draw, then let go.
        send(player, new PositionPacket(0.0F, 0.0F, true));
        send(player, new TintedBlockData(-1, -1, -1, 255, player.inventory2.getCurrentItem(), 0.0F, 0.0F, 0.0F));
        for (int tick = 0; tick < 100 && player.getItemUseCount() < 20; tick++) {
            this.server.tick();
        }
        send(player, new SpawnDataMessage(5, 0, 0, 0, 255));
        assertTrue(hurtWithin(creature, 100));
        assertEquals("the bow's damage", 1, player.inventory2.mainSlots[0].itemDamage);
    }

    @Test
    public void aHitOnACreatureOutOfReachDoesNoHarm() {
        ServerPlayer player = HeadlessGame.playerOnStone(this.server);
        // The same creature 8 blocks ahead, held still: a left click on it from there.
        LivingEntity creature = (LivingEntity) SpawnEggItem.spawnEntity(this.world, 54, player.posX, player.posY, player.posZ + 8.0D);
        creature.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.0D);
        send(player, new SyncPacket(creature, SyncMode.ATTACK));
        assertFalse(hurtWithin(creature, 20));
    }

    @Test
    public void aPlayersArrowHurtsAnotherPlayerOnNoTeam() {
        ServerPlayer player = HeadlessGame.playerOnStone(this.server);
        player.inventory2.mainSlots[0] = new ItemStack(DropTypes.bow);
        player.inventory2.mainSlots[1] = new ItemStack(DropTypes.BOW, 4);
        // A second survival player, on no team as the first, 8 blocks ahead, past the join's
        // spawn protection.
        ServerPlayer other = HeadlessGame.join(this.server, this.world);
        NettyServerHost.getConnections(this.server.networkHost).add(other.connection.networkManager);
        other.setPositionAndUpdate(player.posX, player.posY, player.posZ + 8.0D);
        for (int tick = 0; tick < 200 && (Integer) HeadlessGame.get(ServerPlayer.class, other, "invulnerableTime") > 0; tick++) {
            this.server.tick();
        }
        // The first player looks at it (yaw 0 faces +z); the use key pressed with nothing under
        // the cursor, held a full draw, then let go.
        send(player, new PositionPacket(0.0F, 0.0F, true));
        send(player, new TintedBlockData(-1, -1, -1, 255, player.inventory2.getCurrentItem(), 0.0F, 0.0F, 0.0F));
        for (int tick = 0; tick < 100 && player.getItemUseCount() < 20; tick++) {
            this.server.tick();
        }
        send(player, new SpawnDataMessage(5, 0, 0, 0, 255));
        assertTrue(hurtWithin(other, 100));
    }

    /**
     * Two of the wolf-like kind (95), made by their eggs 5 blocks from the player (within reach),
     * side by side on open stone: the player's left click on the one makes the other, which sees
     * the player, take the player for its target.
     */
    @Test
    public void aWolfLikeKindThePlayerHitsCallsTheOneBesideItThatSeesThePlayer() {
        ServerPlayer player = HeadlessGame.playerOnStone(this.server);
        Entity hit = SpawnEggItem.spawnEntity(this.world, 95, player.posX + 5.0D, player.posY, player.posZ);
        PathfindingCreature beside = (PathfindingCreature) SpawnEggItem.spawnEntity(this.world, 95, player.posX + 5.0D, player.posY, player.posZ + 1.0D);
        assertTrue(beside.canEntityBeSeen(player));
        send(player, new SyncPacket(hit, SyncMode.ATTACK));
        for (int tick = 0; tick < 20 && beside.getAttackTarget() != player; tick++) {
            this.server.tick();
        }
        assertSame(player, beside.getAttackTarget());
    }

    /**
     * A slime of size 2 (as a saved one loads: its tag holds the size less one), made by its egg 7
     * blocks from the player, jumps to it and hurts it twice within 30 s of ticks (4 to 9 hits in
     * 600 ticks in trials); slime and player push each other apart, so their boxes seldom meet:
     * the slime's own reach decides.
     */
    @Test
    public void aSlimeOfSizeTwoHurtsASurvivalPlayer() {
        ServerPlayer player = HeadlessGame.playerOnStone(this.server);
        Slime slime = (Slime) creatureBeside(player, 55);
        NBTTagCompound tag = new NBTTagCompound();
        slime.writeEntityToNBT(tag);
        tag.setInteger(CrashMessages.stringTable[620], 1);
        slime.readEntityFromNBT(tag);
        assertEquals(2, slime.getSize());
        int hits = 0;
        for (int tick = 0; tick < 600 && hits < 2; tick++) {
            float health = player.getHealth();
            this.server.tick();
            hits += player.getHealth() < health && player.getAttacker() == slime ? 1 : 0;
        }
        assertEquals(2, hits);
    }

    /**
     * The wither-like kind (64; no egg makes it: made as the registry makes it) 7 blocks from the
     * player: within 30 s of ticks one of its side heads' targets, watched for the clients, is
     * the player.
     */
    @Test
    public void theWitherLikeKindsHeadsTargetASurvivalPlayer() {
        ServerPlayer player = HeadlessGame.playerOnStone(this.server);
        SeekingEntity wither = (SeekingEntity) EntityRegistry.createById(64, this.world);
        wither.setLocationAndAngles(player.posX + 7.0D, player.posY, player.posZ, 0.0F, 0.0F);
        assertTrue(this.world.addEntity(wither));
        boolean targeted = false;
        for (int tick = 0; tick < 600 && !targeted; tick++) {
            this.server.tick();
            targeted = wither.dataWatcher.getInt(18) == player.entityId || wither.dataWatcher.getInt(19) == player.entityId;
        }
        assertTrue("a head targets the player", targeted);
    }

    /**
     * The teleporting kind (58), made by its egg in a pool a block deep and walled two blocks high
     * 7 blocks from the player, teleports out of it within 10 s of ticks: in one tick it moves
     * more than 4 blocks, which no walk does, and out of the pool's 3 x 3 water.
     */
    @Test
    public void theTeleportingKindTeleportsOutOfWater() {
        ServerPlayer player = HeadlessGame.playerOnStone(this.server);
        int x = MathHelper.floorDouble(player.posX) + 7;
        int z = MathHelper.floorDouble(player.posZ);
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                boolean wall = Math.abs(dx) == 2 || Math.abs(dz) == 2;
                this.world.setBlockAndMeta(x + dx, 141, z + dz, wall ? Blocks.stone : Blocks.water, 0, 2);
                this.world.setBlockAndMeta(x + dx, 142, z + dz, wall ? Blocks.stone : Blocks.air, 0, 2);
            }
        }
        Entity kind = SpawnEggItem.spawnEntity(this.world, 58, x + 0.5D, 141.0D, z + 0.5D);
        boolean teleported = false;
        for (int tick = 0; tick < 200 && !teleported; tick++) {
            double lastX = kind.posX;
            double lastY = kind.posY;
            double lastZ = kind.posZ;
            this.server.tick();
            teleported = kind.getDistanceSq(lastX, lastY, lastZ) > 16.0D;
        }
        assertTrue("teleported", teleported);
    }

    /**
     * The hovering kind (56), made by its egg 12 blocks south of a survival player and over its
     * head, fires at it within 10 s of ticks, its projectile starting 4 blocks ahead of it toward
     * the player, outside its own 4-wide body.
     */
    @Test
    public void theHoveringKindsProjectileStartsAheadOfItTowardThePlayer() {
        ServerPlayer player = HeadlessGame.playerOnStone(this.server);
        Entity hovering = SpawnEggItem.spawnEntity(this.world, 56, player.posX, player.posY + 2.0D, player.posZ + 12.0D);
        Entity shot = null;
        for (int tick = 0; tick < 200 && shot == null; tick++) {
            this.server.tick();
            for (Object entity : this.world.blockEventQueue) {
                if (entity instanceof ItemParticle && ((ItemParticle) entity).target == hovering) {
                    shot = (Entity) entity;
                }
            }
        }
        assertNotNull("fired", shot);
        assertTrue((hovering.posZ - shot.posZ) + " ahead", hovering.posZ - shot.posZ > 3.0D);
    }
}
