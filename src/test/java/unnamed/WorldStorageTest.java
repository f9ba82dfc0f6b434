package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.FileOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The integrated server's worlds on disk: created, saved, listed, loaded again, generated and
 * converted, each through the server the client starts (LanHost), without a display.
 */
public class WorldStorageTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private DisplayWindow window;

    static {
        HeadlessGame.natives();
    }

    /** The client as far as the server needs it: its folder, its owner and its options. */
    private LanHost server(String folder, String name, WorldSettings settings) throws IOException {
        if (this.window == null) {
            File gameDir = this.temp.newFolder("game");
            this.window = new DisplayWindow(new PlayerProfileEntry("Owner", "0f0e0d0c-0b0a-0908-0706-050403020100", "-", null), 854, 480, false, false, gameDir, this.temp.newFolder("assets"), this.temp.newFolder("cache"), Proxy.NO_PROXY, "", null, null);
            this.window.gameSettings = new GameOptions(this.window, gameDir);
            // The world's light reads the client's settings (ClientContext), made once for the
            // whole run: its first setting change asks the client's renderer to rebuild, and its HUD
            // measures text. A renderer not yet bound to a world does nothing, and a font with empty
            // width tables measures; both are made here without the display they need.
            if (ClientContext.instance == null) {
                HeadlessGame.displayParts(this.window);
                ClientContext.getInstance();
            }
        }
        return new LanHost(this.window, folder, name, settings);
    }

    private File saves() {
        return new File(this.window.gameDir, StringConstants.stringTable[248]);
    }

    @Test
    public void aCreatedWorldListsUnderItsNameWithItsMode() throws Exception {
        LanHost server = this.server("World1", "My World", new WorldSettings(42L, ArgumentHolder.PRIVILEGED, true, true, ModeType.DEFAULT));
        assertTrue(server.start());
        server.stopServer();
        // The Nether and the End keep their chunks in the folders the converter fills.
        assertTrue(new File(this.saves(), "World1/" + StringConstants.stringTable[197]).isDirectory());
        assertTrue(new File(this.saves(), "World1/" + StringConstants.stringTable[198]).isDirectory());

        List entries = new RegionFolderLoader(this.saves()).listFiles2();
        assertEquals(1, entries.size());
        SectionResult entry = (SectionResult) entries.get(0);
        assertEquals("World1", entry.name);
        assertEquals("My World", entry.path);
        assertSame(ArgumentHolder.PRIVILEGED, entry.node);
        assertFalse("needs conversion", entry.hasChildren);
        assertTrue("hardcore", entry.isLeaf);
    }

    @Test
    public void aWorldStartsOverAUserCacheCutOffMidWrite() throws Exception {
        this.server("World1", "World1", new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
        this.saves().mkdirs();
        Files.write(new File(this.saves(), "MinecraftServer.text.9").toPath(), "[{\"name\":".getBytes());
        LanHost server = this.server("World1", "World1", new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
        assertTrue(server.start());
        server.stopServer();
    }

    @Test
    public void aNewWorldAskedForTheBonusChestHasItFilledBesideItsSpawn() throws Exception {
        WorldSettings settings = new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT);
        // As the create screen's bonus chest button sets it.
        settings.visible = true;
        LanHost server = this.server("World1", "My World", settings);
        assertTrue(server.start());
        IntegratedServerWorld world = server.getWorld(0);
        BlockPosition3 spawn = world.getSpawnPoint();
        int items = 0;
        for (int x = spawn.x - 3; x <= spawn.x + 3; ++x) {
            for (int z = spawn.z - 3; z <= spawn.z + 3; ++z) {
                for (int y = 1; y < 256; ++y) {
                    if (world.getTileEntity(x, y, z) instanceof ChestTileEntity) {
                        ChestTileEntity chest = (ChestTileEntity) world.getTileEntity(x, y, z);
                        for (int slot = 0; slot < chest.getCapacity(); ++slot) {
                            items += chest.peekEntry(slot) == null ? 0 : 1;
                        }
                    }
                }
            }
        }
        server.stopServer();
        assertTrue(items > 0);
    }

    @Test
    public void savedAndLoadedTheWorldKeepsItsRecordAndScoreboard() throws Exception {
        LanHost server = this.server("World1", "My World", new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
        assertTrue(server.start());
        IntegratedServerWorld world = server.getWorld(0);
        world.setWorldTime(1234L);
        world.getBlockStateCache().createEntry("kills", ScoreCriterion.biomeTint);
        BlockPosition3 spawn = world.getSpawnPoint();
        server.stopServer();

        SavedRecord saved = new RegionFolderLoader(this.saves()).openFile("World1", false).getCurrent();
        LanHost again = this.server("World1", "My World", new WorldSettings(saved));
        assertTrue(again.start());
        SavedRecord loaded = again.getWorld(0).worldInfo;
        assertEquals(42L, loaded.getUid());
        assertEquals(1234L, loaded.getLastTick());
        assertEquals(spawn.x, loaded.getOffsetX());
        assertEquals(spawn.z, loaded.getCount());
        assertEquals("My World", loaded.getTitle());
        assertNotNull(again.getWorld(0).getBlockStateCache().getEntry("kills"));
        again.stopServer();
    }

    @Test(timeout = 60000L)
    public void worldsWhoseSpawnAreaHasHugeMushroomsForestBlobsOrAStrongholdStart() throws Exception {
        // Seed 3's spawn area grows a huge mushroom, seed 8's a forest of the kinds 1 and 2; seed
        // 11's spawn search passes near a stronghold.
        for (long seed : new long[] {3L, 8L, 11L}) {
            LanHost server = this.server("Seed" + seed, "Seed" + seed, new WorldSettings(seed, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
            assertTrue(server.start());
            server.stopServer();
        }
    }

    @Test
    public void oneSeedGivesTheSameChunkTwice() throws Exception {
        Chunk first = this.chunkOf("A");
        Chunk second = this.chunkOf("B");
        for (int y = 0; y < 256; y += 7) {
            for (int x = 0; x < 16; ++x) {
                for (int z = 0; z < 16; ++z) {
                    assertSame(first.getBlockState(x, y, z), second.getBlockState(x, y, z));
                }
            }
        }
    }

    @Test(timeout = 60000L)
    public void theChunksAroundAStrongholdGenerateWithItsPieces() throws Exception {
        LanHost server = this.server("S4", "S4", new WorldSettings(4L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
        IntegratedServerWorld world = new WorldChunkTracker(server, server.cooldownOwner.openFile("S4", true), "S4", 0, new WorldSettings(4L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT), server.profiler);
        // Seed 4's stronghold starts in chunk -37, 28; once its neighbours stand, the chunk before
        // it is decorated with the start's stair.
        world.chunkProviderServer.getChunk(-29, 28);
        int bricks = 0;
        for (int x = -38; x <= -37; ++x) {
            for (int z = 27; z <= 28; ++z) {
                world.chunkProviderServer.getChunk(x, z);
            }
        }
        Chunk start = world.chunkProviderServer.getChunk(-37, 28);
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 1; y < 64; ++y) {
                    bricks += start.getBlockState(x, y, z) == Blocks.stoneBrick ? 1 : 0;
                }
            }
        }
        assertTrue(bricks > 0);
    }

    @Test(timeout = 60000L)
    public void aVillageGrowsItsRoadsWithHousesAlongThem() throws Exception {
        LanHost server = this.server("V7", "V7", new WorldSettings(7L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
        IntegratedServerWorld world = new WorldChunkTracker(server, server.cooldownOwner.openFile("V7", true), "V7", 0, new WorldSettings(7L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT), server.profiler);
        // Seed 7's village starts at its well in chunk 10, -18; its roads (3 high, 14 to 35 long)
        // lead out to its houses, whose doors stand in chunks 9..12, -20..-17.
        load(world, 8, -21, 13, -16);
        int doors = 0;
        for (int x = 9; x <= 12; ++x) {
            for (int z = -20; z <= -17; ++z) {
                doors += count(world, x, z, 128, Blocks.woodenDoor, -1);
            }
        }
        assertTrue(doors > 0);
    }

    @Test
    public void theEndGeneratesItsIslandWithItsSpikesAndItsBoss() throws Exception {
        LanHost server = this.server("World1", "My World", new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
        assertTrue(server.start());
        IntegratedServerWorld end = server.getWorld(1);
        // The island, and east of it out past its edge, where columns are empty. The End's
        // decorator draws its spikes from the world's own random, made unseeded: the test seeds
        // it, so that the same spikes stand on the island in every run.
        end.rand.setSeed(42L);
        for (int x = -5; x <= 8; ++x) {
            for (int z = -4; z <= 4; ++z) {
                end.chunkProviderServer.getChunk(x, z);
            }
        }
        int dragons = 0;
        int crystals = 0;
        for (Object entity : end.blockEventQueue) {
            dragons += entity instanceof DragonEntity ? 1 : 0;
            crystals += entity instanceof WanderingMob ? 1 : 0;
        }
        server.stopServer();
        assertEquals(1, dragons);
        assertTrue(crystals > 0);
    }

    @Test(timeout = 120000L)
    public void structuresAreBuiltOfTheBlocksTheirPiecesName() throws Exception {
        LanHost server = this.server("B4", "B4", new WorldSettings(4L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
        assertTrue(server.start());
        IntegratedServerWorld world = server.getWorld(0);
        // Seed 4's stronghold (chunk -37, 28): its rooms' walls are stone brick, some mossy, some
        // the hiding block that holds the plain brick (TypeDispatchBlock's code 2), around air.
        world.chunkProviderServer.getChunk(-29, 28);
        load(world, -38, 27, -36, 29);
        assertTrue(count(world, -37, 28, 64, Blocks.stoneBrick, 1) > 0);
        assertTrue(count(world, -37, 28, 64, Blocks.TARGET_BLOCK, 2) > 0);
        assertEquals(0, count(world, -37, 28, 64, Blocks.vine, -1));
        // Seed 4's mineshaft (from chunk -36, 1) lays rails in chunk -36, 0 and sets a chest cart
        // on a rail in chunk -36, -1.
        load(world, -37, -2, -35, 1);
        assertTrue(count(world, -36, 0, 64, Blocks.rail, -1) > 0);
        int carts = 0;
        for (Object entity : world.blockEventQueue) {
            if (entity instanceof ChestMinecart) {
                Entity cart = (Entity) entity;
                assertSame(Blocks.rail, world.getBlockStateAt(MathHelper.floorDouble(cart.posX), MathHelper.floorDouble(cart.posY), MathHelper.floorDouble(cart.posZ)));
                ++carts;
            }
        }
        // The End's spikes: obsidian columns with bedrock under each crystal, blocks the dragon
        // spares, and on bedrock the crystal's fire stays. The decorator draws from the End's random.
        IntegratedServerWorld end = server.getWorld(1);
        end.rand.setSeed(1L);
        load(end, -2, -2, 2, 2);
        int crystals = 0;
        for (Object entity : end.blockEventQueue) {
            if (entity instanceof WanderingMob) {
                Entity crystal = (Entity) entity;
                int x = MathHelper.floorDouble(crystal.posX);
                int y = MathHelper.floorDouble(crystal.posY);
                int z = MathHelper.floorDouble(crystal.posZ);
                assertSame(Blocks.bedrock, end.getBlockStateAt(x, y - 1, z));
                assertSame(Blocks.obsidian, end.getBlockStateAt(x, y - 2, z));
                ++crystals;
            }
        }
        server.stopServer();
        assertTrue(carts > 0);
        assertTrue(crystals > 0);
    }

    @Test(timeout = 120000L)
    public void aNetherFortressLeadsOnThroughItsPiecesOpenings() throws Exception {
        LanHost server = this.server("F42", "F42", new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
        assertTrue(server.start());
        // Seed 42's Nether has a fortress starting in chunk 9, 4. An opening is named by the block
        // just past it at walking height, in the piece's own coordinates (z ahead, x across).
        List<WorldGenLevel> pieces = fortress(server.getWorld(-1), 9, 4);
        server.stopServer();
        assertTrue("crossing, ahead", leadsOn(pieces, WatchtowerPiece.class, 9, 5, 19));
        assertTrue("small crossing, ahead", leadsOn(pieces, ShelterPiece.class, 2, 2, 5));
        assertTrue("corridor, ahead", leadsOn(pieces, StructurePiece2.class, 2, 2, 5));
        assertTrue("crossing room, ahead", leadsOn(pieces, SmallHouseStructure.class, 3, 2, 7));
        assertTrue("crossing room, left", leadsOn(pieces, SmallHouseStructure.class, -1, 2, 3));
        assertTrue("9 by 9 room, left", leadsOn(pieces, StructureRoomPiece.class, -1, 2, 2));
        assertTrue("bridge, ahead", leadsOn(pieces, ComponentRoom.class, 2, 5, 19));
        assertTrue("stairs down, ahead", leadsOn(pieces, StructureStart.class, 2, 2, 10));
        assertTrue("entrance, ahead", leadsOn(pieces, StructureRoomPiece3.class, 6, 5, 13));
        assertTrue("stalk room, ahead", leadsOn(pieces, RoomPiece.class, 6, 5, 13));
        assertTrue("stalk room, ahead on its roof", leadsOn(pieces, RoomPiece.class, 6, 13, 13));
        assertTrue("left turn, left", leadsOn(pieces, StructureRoomPiece4.class, -1, 2, 2));
    }

    @Test(timeout = 120000L)
    public void aNetherFortressRoomOverOpenSpaceStandsOnColumnsDownToTheGround() throws Exception {
        LanHost server = this.server("R42", "R42", new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
        assertTrue(server.start());
        IntegratedServerWorld nether = server.getWorld(-1);
        // Seed 42's fortress from chunk 9, -5 has two 9 by 9 rooms over open space; the planks
        // under their floor reach on down.
        int planks = 0;
        for (WorldGenLevel piece : fortress(nether, 9, -5)) {
            if (piece.getClass() == StructureRoomPiece.class) {
                BlockBox box = piece.boundingBox;
                load(nether, (box.minX >> 4) - 1, (box.minZ >> 4) - 1, (box.maxX >> 4) + 1, (box.maxZ >> 4) + 1);
                for (int x = box.minX; x <= box.maxX; ++x) {
                    for (int z = box.minZ; z <= box.maxZ; ++z) {
                        planks += nether.getBlockStateAt(x, box.minY - 2, z) == Blocks.planks ? 1 : 0;
                    }
                }
            }
        }
        server.stopServer();
        assertTrue(planks > 0);
    }

    /** Asks the world's chunk provider for the chunks x, z from min to max, as players near them do. */
    private static void load(IntegratedServerWorld world, int minX, int minZ, int maxX, int maxZ) {
        for (int x = minX; x <= maxX; ++x) {
            for (int z = minZ; z <= maxZ; ++z) {
                world.chunkProviderServer.getChunk(x, z);
            }
        }
    }

    /** The blocks of the kind (of that metadata, unless it is -1) that the chunk holds below top. */
    private static int count(IntegratedServerWorld world, int chunkX, int chunkZ, int top, Block3 block, int meta) {
        int count = 0;
        for (int x = chunkX << 4; x < (chunkX + 1) << 4; ++x) {
            for (int z = chunkZ << 4; z < (chunkZ + 1) << 4; ++z) {
                for (int y = 1; y < top; ++y) {
                    count += world.getBlockStateAt(x, y, z) == block && (meta < 0 || world.getBlockMetadata(x, y, z) == meta) ? 1 : 0;
                }
            }
        }
        return count;
    }

    /** The pieces of the Nether fortress that starts in the chunk, laid out once the chunk is asked for. */
    private static List<WorldGenLevel> fortress(IntegratedServerWorld nether, int chunkX, int chunkZ) {
        nether.chunkProviderServer.getChunk(chunkX, chunkZ);
        Object generator = HeadlessGame.get(ServerChunkProvider.class, nether.chunkProviderServer, "delegate");
        ChunkSourceBase fortresses = (ChunkSourceBase) HeadlessGame.get(NetherChunkGenerator.class, generator, "slimeGenerator");
        return ((AbstractWorldFeature) fortresses.chunks.get(IntPair.pack(chunkX, chunkZ))).children;
    }

    /**
     * Whether most pieces of the kind have another piece at x, y, z of their own coordinates: the
     * next piece, or the one that was in its way.
     */
    private static boolean leadsOn(List<WorldGenLevel> pieces, Class<?> kind, int x, int y, int z) {
        int count = 0;
        int led = 0;
        for (WorldGenLevel piece : pieces) {
            if (piece.getClass() == kind) {
                ++count;
                for (WorldGenLevel next : pieces) {
                    if (next != piece && next.boundingBox.contains(piece.toWorldX(x, z), piece.toWorldY(y), piece.toWorldZ(x, z))) {
                        ++led;
                        break;
                    }
                }
            }
        }
        return led * 2 > count;
    }

    private Chunk chunkOf(String folder) throws IOException {
        LanHost server = this.server(folder, folder, new WorldSettings(7L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
        IntegratedServerWorld world = new WorldChunkTracker(server, server.cooldownOwner.openFile(folder, true), folder, 0, new WorldSettings(7L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT), server.profiler);
        return world.chunkProviderServer.getChunk(20, -13);
    }

    @Test
    public void anOldFormatWorldConverts() throws Exception {
        LanHost server = this.server("Old", "Old", new WorldSettings(5L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
        File folder = new File(this.saves(), "Old");
        folder.mkdirs();
        NBTTagCompound record = new SavedRecord(new WorldSettings(5L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT), "Old").serialize();
        record.setInteger(StringTable3.literals[814], 19132);
        NBTTagCompound root = new NBTTagCompound();
        root.put(StringTable5.strings[192], record);
        try (FileOutputStream out = new FileOutputStream(new File(folder, StringTable5.strings[191]))) {
            NbtIo.writeCompressed(root, out);
        }
        assertTrue("needs conversion", ((SectionResult) new RegionFolderLoader(this.saves()).listFiles2().get(0)).hasChildren);

        server.setTitle("Old");

        assertFalse("needs conversion", ((SectionResult) new RegionFolderLoader(this.saves()).listFiles2().get(0)).hasChildren);
        assertTrue("old record kept", new File(folder, StringConstants.stringTable[784]).isFile());
    }
}
