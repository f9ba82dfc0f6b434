package unnamed;

import static org.junit.Assert.assertTrue;

import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Arrows on the integrated server, set up as CreaturesTest sets it up: the skeleton-like kind's
 * at a survival player, and the player's own bow, drawn and let go through the packets the client
 * sends for the use key.
 */
public class RangedAttacksTest {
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
        SpawnEggItem.spawnEntity(this.world, 51, player.posX + 7.0D, player.posY, player.posZ);
        assertTrue(hurtWithin(player, 1200));
    }

    @Test
    public void aBowDrawnAndLetGoFiresAnArrowThatHurtsACreature() {
        ServerPlayer player = HeadlessGame.playerOnStone(this.server);
        player.inventory2.mainSlots[0] = new ItemStack(DropTypes.bow);
        player.inventory2.mainSlots[1] = new ItemStack(DropTypes.BOW, 4);
        // A zombie-like kind 8 blocks ahead, made as its egg makes it and held still.
        LivingEntity creature = (LivingEntity) SpawnEggItem.spawnEntity(this.world, 54, player.posX, player.posY, player.posZ + 8.0D);
        creature.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.0D);
        // The player looks at it (yaw 0 faces +z); the use key pressed with nothing under the
        // cursor, held a full draw, then let go.
        send(player, new PositionPacket(0.0F, 0.0F, true));
        send(player, new TintedBlockData(-1, -1, -1, 255, player.inventory2.getCurrentItem(), 0.0F, 0.0F, 0.0F));
        for (int tick = 0; tick < 100 && player.getItemUseCount() < 20; tick++) {
            this.server.tick();
        }
        send(player, new SpawnDataMessage(5, 0, 0, 0, 255));
        assertTrue(hurtWithin(creature, 100));
    }
}
