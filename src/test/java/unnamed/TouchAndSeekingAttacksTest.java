package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The touch and seeking attacks, on open stone by a new survival player in a world the integrated
 * server generated as CreaturesTest's: a slime hurts the player, the wither-like kind's heads
 * target it, and the teleporting kind teleports out of water.
 */
public class TouchAndSeekingAttacksTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private LanHost server;

    private ConfigSource world;

    static {
        HeadlessGame.natives();
    }

    @Before
    public void startWorld() throws Exception {
        DisplayWindow window = HeadlessGame.window(new PlayerProfileEntry("Owner", "0f0e0d0c-0b0a-0908-0706-050403020100", "-", null), this.temp.newFolder("game"));
        ClientContext.getInstance();
        this.server = new LanHost(window, "World1", "World", new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
        assertTrue(this.server.start());
        this.world = this.server.getWorld(0);
    }

    @After
    public void stopWorld() {
        this.server.stopServer();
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
        Slime slime = (Slime) SpawnEggItem.spawnEntity(this.world, 55, player.posX + 7.0D, player.posY, player.posZ);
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
                this.world.updateLight(x + dx, 141, z + dz, wall ? Blocks.stone : Blocks.water, 0, 2);
                this.world.updateLight(x + dx, 142, z + dz, wall ? Blocks.stone : Blocks.air, 0, 2);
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
}
