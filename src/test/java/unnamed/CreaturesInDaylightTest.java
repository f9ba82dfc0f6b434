package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The creatures' day and night, in a world the integrated server generated as CreaturesTest's,
 * the test ticking the server: the undead burn by day under the open sky, the fire creature stands
 * on the ground, a superflat world's open sky is lit; what a chunk's one-time population places
 * around the spawn, and what natural spawning brings around a new survival player by day and by
 * night.
 */
public class CreaturesInDaylightTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private LanHost server;

    static {
        HeadlessGame.natives();
    }

    private IntegratedServerWorld start(ModeType mode) throws Exception {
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

    /**
     * A creature of the kind in a pit of stone high over the ground, which it cannot leave: its
     * floor at y 199 and its walls two blocks high, with a lid a block over the walls where
     * roofed, under which the sky's light comes in from the sides (13 at the creature's eyes).
     */
    private static Entity inAPit(IntegratedServerWorld world, int id, int x, int z, boolean roofed) {
        for (int i = 0; i < 9; i++) {
            for (int y = 199; y <= (i == 4 ? 199 : 201); y++) {
                world.setBlock(x + i % 3 - 1, y, z + i / 3 - 1, Blocks.stone);
            }
        }
        if (roofed) {
            world.setBlock(x, 203, z, Blocks.stone);
        }
        Entity creature = EntityRegistry.createById(id, world);
        creature.setLocationAndAngles(x + 0.5D, 200.0D, z + 0.5D, 0.0F, 0.0F);
        assertTrue(world.addEntity(creature));
        return creature;
    }

    /**
     * The zombie-like (54) and skeleton-like (51) kinds catch fire within 15 s of noon, which the
     * time command sets, under the open sky, and not under a roof.
     */
    @Test
    public void theUndeadBurnAtNoonUnderTheOpenSkyAndNotUnderARoof() throws Exception {
        IntegratedServerWorld world = start(ModeType.DEFAULT);
        // The client's option that leaves light unspread (on by default, the world too) off: the
        // light comes in under the lid, and the lid, not the dark, keeps the roofed ones from fire.
        ClientContext.getInstance().state.effectDetailToggle.value = Boolean.FALSE;
        BlockPosition3 spawn = world.getSpawnPoint();
        String line = new TimeCommand().getCommandName() + Strings.values[113] + ClientStrings.stringTable[323] + Strings.values[113] + "6000";
        assertEquals(1, this.server.commandManager.countMatching(new StringSink(), line));
        int[] kinds = {54, 51};
        Entity[] open = new Entity[2];
        Entity[] roofed = new Entity[2];
        boolean[] burnt = new boolean[2];
        for (int i = 0; i < 2; i++) {
            open[i] = inAPit(world, kinds[i], spawn.x + 8 * i, spawn.z, false);
            roofed[i] = inAPit(world, kinds[i], spawn.x + 8 * i, spawn.z + 8, true);
        }
        for (int tick = 0; tick < 300; tick++) {
            this.server.tick();
            for (int i = 0; i < 2; i++) {
                burnt[i] |= open[i].isBurning();
                assertFalse("kind " + kinds[i] + " burns under a roof", roofed[i].isBurning());
            }
        }
        // isDaytime is the day's test.
        assertTrue(world.isDaytime());
        assertTrue("the zombie-like kind burns", burnt[0]);
        assertTrue("the skeleton-like kind burns", burnt[1]);
    }

    /**
     * The fire creature (61) stands in its pit after 30 s, on its floor or at most a jump over it,
     * not under it.
     */
    @Test
    public void theFireCreatureStandsOnTheGround() throws Exception {
        IntegratedServerWorld world = start(ModeType.DEFAULT);
        BlockPosition3 spawn = world.getSpawnPoint();
        Entity creature = inAPit(world, 61, spawn.x, spawn.z, false);
        for (int tick = 0; tick < 600; tick++) {
            this.server.tick();
        }
        assertTrue(creature.isEntityAlive());
        assertTrue("at y " + creature.posY, creature.posY >= 200.0D && creature.posY < 201.5D);
    }

    /** Every cell of a superflat world's spawn chunk that sees the sky holds full sky light. */
    @Test
    public void aSuperflatChunksOpenCellsHoldFullSkyLight() throws Exception {
        IntegratedServerWorld world = start(ModeType.ALT);
        BlockPosition3 spawn = world.getSpawnPoint();
        int open = 0;
        // The lowest section's cells: the layers' blocks and any village stand in it, and the light
        // of the empty sections above is not stored.
        for (int i = 0; i < 16 * 16 * 16; i++) {
            int x = (spawn.x >> 4 << 4) + i % 16, y = i / 16 % 16, z = (spawn.z >> 4 << 4) + i / 256;
            if (world.isOpenToSky(x, y, z)) {
                assertEquals(x + "," + y + "," + z, 15, world.getSavedLightValue(LightType.SKY, x, y, z));
                ++open;
            }
        }
        assertTrue(open > 0);
    }

    /** The entities of the world the cap of the type counts. */
    private static List<Entity> ofType(IntegratedServerWorld world, CreatureType type) {
        List<Entity> found = new ArrayList<Entity>();
        for (Object entity : world.blockEventQueue) {
            if (type.entityClass.isInstance(entity)) {
                found.add((Entity) entity);
            }
        }
        return found;
    }

    /** A new survival player joined as the server joins one, at the time of day the time command sets. */
    private void joinAt(IntegratedServerWorld world, int time) {
        String line = new TimeCommand().getCommandName() + Strings.values[113] + ClientStrings.stringTable[323] + Strings.values[113] + time;
        assertEquals(1, this.server.commandManager.countMatching(new StringSink(), line));
        HeadlessGame.join(this.server, world);
    }

    /**
     * The chunks generated around the spawn point as the server starts hold no monster where the
     * sky's light reaches: monsters come by natural spawning, in the dark.
     */
    @Test
    public void aNewWorldsChunksHoldNoMonsterInSkyLight() throws Exception {
        IntegratedServerWorld world = start(ModeType.DEFAULT);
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
        IntegratedServerWorld world = start(ModeType.ALT);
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
