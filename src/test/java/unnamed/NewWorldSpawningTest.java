package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The creatures of a new world, which the integrated server generated as CreaturesTest's, the test
 * ticking the server: what a chunk's one-time population places around the spawn, and what natural
 * spawning brings around a new survival player by day and by night.
 */
public class NewWorldSpawningTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private LanHost server;

    static {
        HeadlessGame.natives();
    }

    private ConfigSource start(ModeType mode) throws Exception {
        if (this.server != null) {
            this.server.stopServer();
        }
        DisplayWindow window = HeadlessGame.window(new PlayerProfileEntry("Owner", "0f0e0d0c-0b0a-0908-0706-050403020100", "-", null), this.temp.newFolder());
        ClientContext.getInstance();
        this.server = new LanHost(window, "World1", "World", new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, mode));
        assertTrue(this.server.start());
        return this.server.getWorld(0);
    }

    @After
    public void stopWorld() {
        this.server.stopServer();
    }

    /** The entities of the world the cap of the type counts. */
    private static List<Entity> ofType(ConfigSource world, CreatureType type) {
        List<Entity> found = new ArrayList<Entity>();
        for (Object entity : world.blockEventQueue) {
            if (type.entityClass.isInstance(entity)) {
                found.add((Entity) entity);
            }
        }
        return found;
    }

    /** A new survival player joined as the server joins one, at the time of day the time command sets. */
    private void joinAt(ConfigSource world, int time) {
        String line = new TimeCommand().getUsage() + Strings.values[113] + ClientStrings.stringTable[323] + Strings.values[113] + time;
        assertEquals(1, this.server.commandManager.countMatching(new StringSink(), line));
        ServerPlayer player = new ServerPlayer(this.server, world, new GameProfile(UUID.randomUUID(), "Alex"), new RedstoneWire5(world));
        NetConnection connection = new NetConnection(true);
        new EmbeddedChannel(connection);
        this.server.anchor.connectPlayer(connection, player);
    }

    /**
     * The chunks generated around the spawn point as the server starts hold no monster where the
     * sky's light reaches: monsters come by natural spawning, in the dark.
     */
    @Test
    public void aNewWorldsChunksHoldNoMonsterInSkyLight() throws Exception {
        ConfigSource world = start(ModeType.DEFAULT);
        List<String> lit = new ArrayList<String>();
        for (Entity monster : ofType(world, CreatureType.MONSTER)) {
            int sky = world.getSavedLightValue(LightType.SKY, MathHelper.floorDouble(monster.posX), MathHelper.floorDouble(monster.boundingBox.maxY), MathHelper.floorDouble(monster.posZ));
            if (sky > 0) {
                lit.add(monster.getClass().getSimpleName() + " in sky light " + sky);
            }
        }
        assertEquals("[]", lit.toString());
    }

    /**
     * In a superflat world, a simulated minute of noon brings no more of the tameable sitting kind
     * (95) than the animal cap holds; at midnight, in a world of its own, monsters still come.
     */
    @Test
    public void aSuperflatWorldHoldsFewOfKind95ByDayAndMonstersComeAtNight() throws Exception {
        ConfigSource world = start(ModeType.ALT);
        joinAt(world, 6000);
        // The animal cap for one player's 289 chunks, as CreatureSpawner2 scales it.
        int cap = CreatureType.CREATURE.maxCount * 289 / 256;
        Class kind95 = EntityRegistry.getClassById(95);
        int birds = 0;
        for (int tick = 1; tick <= 1200 && birds <= cap; tick++) {
            this.server.tick();
            birds = 0;
            for (Object entity : world.blockEventQueue) {
                birds += kind95.isInstance(entity) ? 1 : 0;
            }
        }
        assertTrue(birds + " of kind 95", birds <= cap);
        // A new world: the slimes that come by day on the superflat grass fill the monster cap.
        world = start(ModeType.ALT);
        joinAt(world, 18000);
        for (int tick = 0; tick < 400 && ofType(world, CreatureType.MONSTER).size() < 20; tick++) {
            this.server.tick();
        }
        assertTrue(ofType(world, CreatureType.MONSTER).size() >= 20);
    }
}
