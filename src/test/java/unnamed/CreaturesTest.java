package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.Proxy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The creatures a world makes by themselves: each kind the registry knows (what generation, the
 * spawners, the eggs and a saved chunk make) is built through the registry and spawned into a
 * world the integrated server generated, without a display.
 */
public class CreaturesTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    static {
        HeadlessGame.natives();
    }

    @Test
    public void eachRegisteredCreatureIsMadeAndSpawnedIntoTheWorld() throws Exception {
        File gameDir = this.temp.newFolder("game");
        DisplayWindow window = new DisplayWindow(new PlayerProfileEntry("Owner", "0f0e0d0c-0b0a-0908-0706-050403020100", "-", null), 854, 480, false, false, gameDir, this.temp.newFolder("assets"), this.temp.newFolder("cache"), Proxy.NO_PROXY, "", null, null);
        window.gameSettings = new GameOptions(window, gameDir);
        HeadlessGame.displayParts(window);
        ClientContext.getInstance();
        LanHost server = new LanHost(window, "World1", "World", new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
        assertTrue(server.start());
        ConfigSource world = server.getWorld(0);
        BlockPosition3 spawn = world.getSpawnPoint();
        for (int id = 48; id <= 200; id++) {
            // The registry also names the abstract kinds (48, 49), which no one makes.
            if (EntityRegistry.getClassById(id) == null || Modifier.isAbstract(EntityRegistry.getClassById(id).getModifiers())) {
                continue;
            }
            Entity entity = EntityRegistry.createById(id, world);
            assertNotNull("entity " + id, entity);
            entity.setLocationAndAngles(spawn.x + 0.5, world.getPrecipitationHeight(spawn.x, spawn.z), spawn.z + 0.5, 0.0f, 0.0f);
            assertTrue("spawned " + id, world.addEntity(entity));
        }
        server.stopServer();
    }
}
