/*
 * Keeps a grid of ChunkWatcher cells, one per chunk position, each tracking the players that watch
 * it, and keeps that grid in step with the agent (player) list. addAgent registers a player in
 * every cell of the square around its chunk, sends the 3x3 centre at once and then orders the
 * player's pending chunks with computeVisibleCells; removeAgent undoes the registration around the
 * stored position. update is meant to be called repeatedly: it flushes dirty cells, or every cell
 * once more than 8000 ticks of the expiry clock have passed, and sends at most one queued chunk
 * per call. setRadius clamps the view radius and grows or shrinks every agent's registrations to
 * match. cells and cellIndex hold the same watchers, and getOrCreateCell is the only place that
 * adds to them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FogOfWarMap
{
    private BlobGenerator2 level;


    private static Logger log = LogManager.getLogger();
    
    public IntegratedServerWorld scene;

    /**
     * Queue of IntPair chunk positions waiting to be sent; entries set to null are consumed, and
     * compact() runs once after each scan in update.
     */
    public CompactingList slots;
    public int radius;
    /**
     * Expiry-clock value of the last full flush; it starts at 0, so the first full pass happens
     * once the clock exceeds 8000.
     */
    private long lastUpdate;


    private List cells;
    private List dirtyCells;


    private LongHashMap cellIndex;

    private List agents;
    

    /**
     * Unit steps +x, +z, -x, -z; cycling them in this order makes computeVisibleCells turn the
     * same way at every leg of its spiral.
     */
    private int[][] directions;

    public static List getDirtyCells(FogOfWarMap map) {
        return map.dirtyCells;
    }





    public static IntegratedServerWorld getScene(FogOfWarMap fogOfWarMap) {
        return fogOfWarMap.scene;
    }

    public final void update()
    {
        long now = scene.worldInfo.getExpiry();
        if(now - lastUpdate > 8000L)
        {
            lastUpdate = now;
            for(int i = 0; i < cells.size(); i++)
            {
                ChunkWatcher chunkWatcher = (ChunkWatcher)cells.get(i);
                chunkWatcher.flushChanges();
                ChunkWatcher watcher1 = chunkWatcher;
                // Only on the full pass does each watcher also add inhabited time to its chunk.
                watcher1.accumulateInhabitedTime(watcher1.world.scene.getChunk(watcher1.chunkPos.first, watcher1.chunkPos.second));
            }

        } else
        {
            for(int k = 0; k < dirtyCells.size(); k++)
            {
                ChunkWatcher watcher = (ChunkWatcher)dirtyCells.get(k);
                watcher.flushChanges();
            }

        }
        // Cleared after flushing, so a watcher marked dirty again must be re-added before the next
        // pass flushes it.
        dirtyCells.clear();
        // With no agents and a world whose settings are not a surface world, every loaded chunk is
        // queued for unload.
        if(agents.isEmpty() && !scene.worldSettings.isSurfaceWorld())
        {
            ServerChunkProvider chunkProviderServer = scene.chunkProviderServer;
            Chunk chunk;
            for(Iterator iterator = chunkProviderServer.chunks.iterator(); iterator.hasNext(); chunkProviderServer.queueUnload(chunk.chunkX, chunk.chunkZ))
                chunk = (Chunk)iterator.next();

        }
        if(slots.items.size() > 0)
        {
            int i1 = 0;
            // Walk the agents until one of them gets the nearest pending slot sent
            while(i1 < agents.size())
            {
                ServerPlayer playerMP = (ServerPlayer)agents.get(i1);
                int j1 = playerMP.chunkX;
                int k1 = playerMP.chunkZ;
                int l1 = radius + 1;
                int i2 = l1 / 2;
                // Squared cutoff for candidate slots: for radius 10, l1 is 11 and i2 is 5, so j2
                // is 121 + 25 = 146, and only slots closer than that squared distance qualify.
                int j2 = l1 * l1 + i2 * i2;
                int k2 = j2;
                int l2 = -1;
                ChunkWatcher chunkWatcher = null;
                IntPair chunkpos2 = null;
                for(int i3 = 0; i3 < slots.items.size(); i3++)
                {
                    IntPair chunkpos3 = (IntPair)slots.get(i3);
                    if(chunkpos3 == null)
                        continue;
                    ChunkWatcher watcher2 = getCell(chunkpos3.first, chunkpos3.second, false);
                    // A slot whose cell is gone or already pending is nulled so later scans skip
                    // it.
                    if(watcher2 == null || watcher2.pending)
                    {
                        slots.set(i3, null);
                        continue;
                    }
                    int j3 = j1 - chunkpos3.first;
                    int k3 = k1 - chunkpos3.second;
                    int l3 = j3 * j3 + k3 * k3;
                    if(l3 < k2)
                    {
                        k2 = l3;
                        l2 = i3;
                        chunkWatcher = watcher2;
                        chunkpos2 = chunkpos3;
                    }
                }

                if(l2 >= 0)
                    slots.set(l2, null);
                if(chunkWatcher != null)
                {
                    // Marked pending before the send, so any other queued slot for the same cell
                    // is dropped by the next scan.
                    chunkWatcher.pending = true;
                    Chunk chunk1 = scene.chunkProviderServer.getChunk(chunkpos2.first, chunkpos2.second);
                    ChunkWatcher chunkWatcher1 = chunkWatcher;
                    // The chunk goes, as a one-chunk packet, to every player watching the cell,
                    // not only to the agent whose scan chose it.
                    for(int k3 = 0; k3 < chunkWatcher1.players.size(); k3++)
                    {
                        ServerPlayer playerMP1 = (ServerPlayer)chunkWatcher1.players.get(k3);
                        Chunk chunk2 = chunkWatcher1.world.scene.getChunk(chunkWatcher1.chunkPos.first, chunkWatcher1.chunkPos.second);
                        ArrayList list = new ArrayList(1);
                        list.add(chunk2);
                        playerMP1.connection.sendPacket(new SpriteFrameSet(list));
                    }

                    break;
                }
                i1++;
            }
            slots.compact();
        }
    }

    public FogOfWarMap(IntegratedServerWorld config)
    {
        agents = new ArrayList();
        dirtyCells = new ArrayList();
        cells = new ArrayList();
        cellIndex = new LongHashMap();
        slots = new CompactingList(100, 0.8F);
        directions = (new int[][] {
            {
                1, 0
            }, {
                0, 1
            }, {
                -1, 0
            }, {
                0, -1
            }
        });
        scene = config;
        IntegratedServerWorld server = config;
        PlayerList playerList = server.server.anchor;
        // radius is still 0 and there are no agents yet, so this call only stores the configured
        // value clamped to 3..32.
        setRadius(playerList.cooldownOwner);
    }
    
    public final boolean containsCell(int x, int z)
    {
        // Lookup only; unlike getOrCreateCell it never creates a watcher.
        return cellIndex.get((long)x + 0x7fffffffL | (long)z + 0x7fffffffL << 32) != null;
    }

    /**
     * Rebuilds pendingChunks so that it keeps only the positions it already held, ordered by a
     * spiral outward from the player's chunk, creating a watcher for every cell visited. For
     * radius 2 the legs run 1,1,2,2,3,3,4,4 and then a closing leg of 4: 1 + 20 + 4 = 25 cells,
     * the full 5x5 square.
     */
    public final void computeVisibleCells(ServerPlayer player)
    {
        ArrayList chunkpos = new ArrayList(player.pendingChunks);
        int i = 0;
        int j = radius;
        int k = (int)player.posX >> 4;
        int l = (int)player.posZ >> 4;
        int i1 = 0;
        int j1 = 0;

        ChunkWatcher chunkWatcher = getCell(k, l, true);
        IntPair chunkpos1 = chunkWatcher.chunkPos;
        player.pendingChunks.clear();
        if(chunkpos.contains(chunkpos1))
            player.pendingChunks.add(chunkpos1);
        // Spiral outwards from the player's cell, keeping the previously visible cells in that order
        for(int k1 = 1; k1 <= j * 2; k1++)
        {
            for(int l1 = 0; l1 < 2; l1++)
            {
                int ai[] = directions[i++ % 4];
                for(int i2 = 0; i2 < k1; i2++)
                {
                    i1 += ai[0];
                    j1 += ai[1];
                    ChunkWatcher chunkWatcher1 = getCell(k + i1, l + j1, true);
                    IntPair chunkpos2 = chunkWatcher1.chunkPos;
                    if(chunkpos.contains(chunkpos2))
                        player.pendingChunks.add(chunkpos2);
                }

            }

        }

        // After 4·radius legs, i % 4 is the next direction; the straight closing leg of 2·radius
        // cells fills the square's last edge, for example direction 0 (+x) when the radius is 2.
        int j2 = i % 4;
        for(int k2 = 0; k2 < j * 2; k2++)
        {
            i1 += directions[j2][0];
            j1 += directions[j2][1];
            ChunkWatcher chunkWatcher2 = getCell(k + i1, l + j1, true);
            IntPair chunkpos3 = chunkWatcher2.chunkPos;
            if(chunkpos.contains(chunkpos3))
                player.pendingChunks.add(chunkpos3);
        }

    }

    public final void removeAgent(ServerPlayer serverPlayer)
    {
        // Uses the position stored in lastX and bottom, which addAgent sets, so it visits the
        // square the player was registered in rather than its current one.
        int i = (int)serverPlayer.lastX >> 4;
        int j = (int)serverPlayer.bottom >> 4;

        for(int k = i - radius; k <= i + radius; k++)
            for(int l = j - radius; l <= j + radius; l++)
            {
                // create is false, so cells that no longer exist are skipped and none are created.
                ChunkWatcher chunkWatcher1 = getCell(k, l, false);
                if(chunkWatcher1 != null)
                    chunkWatcher1.removePlayer(serverPlayer, false);
            }

        agents.remove(serverPlayer);
    }

    public static Logger getLog() {
        return log;
    }

    public static LongHashMap getCellIndex(FogOfWarMap map) {
        return map.cellIndex;
    }

    public final void setRadius(int i)
    {
        // The new radius is clamped, so 40 becomes 32 and 1 becomes 3.
        int j = MathHelper.clampInt(i, 3, 32);
        if(j != radius)
        {
            int k = j - radius;
            Iterator i1;
            for(i1 = agents.iterator(); i1.hasNext();)
            {
                ServerPlayer serverPlayer = (ServerPlayer)i1.next();
                int l = (int)serverPlayer.posX >> 4;
                int i2 = (int)serverPlayer.posZ >> 4;
                // When growing, each agent is added to every cell of the new square that does not
                // already hold it.
                if(k > 0)
                {
                    for(int j2 = l - j; j2 <= l + j; j2++)
                        for(int l2 = i2 - j; l2 <= i2 + j; l2++)
                        {
                            ChunkWatcher chunkWatcher2 = getOrCreateCell(j2, l2, true, true);
                            ChunkWatcher watcher2 = chunkWatcher2;
                            ChunkWatcher watcher1 = chunkWatcher2;
                            if(!watcher1.players.contains(serverPlayer))
                                watcher2.addPlayer(serverPlayer);
                        }

                    continue;
                }
                // When shrinking, the old square is scanned and the agent is removed from every
                // cell outside the new one.
                for(int k2 = l - radius; k2 <= l + radius; k2++)
                    for(int i3 = i2 - radius; i3 <= i2 + radius; i3++)
                        if(!isInRadius(k2, i3, l, i2, j))
                        {
                            ChunkWatcher chunkWatcher = getCell(k2, i3, true);
                            ServerPlayer serverPlayer2 = serverPlayer;
                            ChunkWatcher watcher = chunkWatcher;
                            chunkWatcher.removePlayer(serverPlayer2, true);
                        }

            }

            // Assigned only after the loops, because the shrinking loop needs the old radius.
            radius = j;
        }
    }
    
    public final void addAgent(ServerPlayer player)
    {
        int i = (int)player.posX >> 4;
        int j = (int)player.posZ >> 4;
        // Records the position that removeAgent later uses to find the same square.
        player.lastX = player.posX;
        player.bottom = player.posZ;
        ArrayList list = new ArrayList(1);
        for(int k = i - radius; k <= i + radius; k++)
            for(int l = j - radius; l <= j + radius; l++)
            {
                ChunkWatcher chunkWatcher1 = getCell(k, l, true);
                chunkWatcher1.addPlayer(player);
                // Every cell in the square gets the player, but only the 3x3 around the player is
                // sent now, and not again with the pending ones. For radius 10 that is 441 cells
                // registered and 9 chunks sent.
                if(k < i - 1 || k > i + 1 || l < j - 1 || l > j + 1)
                    continue;
                FogOfWarMap fogOfWarMap = this;
                list.add(scene.chunkProviderServer.getChunk(k, l));
                player.pendingChunks.remove(chunkWatcher1.chunkPos);

            }

        // The agent joins the list only after the initial packet is sent; the chunks' block
        // entities follow it, as they follow the pending ones.
        player.connection.sendPacket(new SpriteFrameSet(list));
        // Block bounds of the 3x3 chunks around the player, from (i-1)·16 to (i+2)·16 with y from
        // 0 to 256; for i = 5 that is x 64 to 112.
        for(Object tile : scene.getTileEntitiesInRange(i - 1 << 4, 0, j - 1 << 4, i + 2 << 4, 256, j + 2 << 4))
        {
            Packet2 packet = ((WorldTileEntity)tile).getUpdatePacket();
            if(packet != null)
                player.connection.sendPacket(packet);
        }
        agents.add(player);
        // Runs after registration, so every cell of the square already has a watcher when the
        // spiral visits it.
        computeVisibleCells(player);
    }

    public final ChunkWatcher getOrCreateCell(int x, int z, boolean create, boolean expanding)
    {
        // Both coordinates are offset into the unsigned range and packed into one long key
        ChunkWatcher watcher = (ChunkWatcher)cellIndex.get((long)x + 0x7fffffffL | (long)z + 0x7fffffffL << 32);
        if(watcher == null && create)
        {
            // expanding applies only to a newly created watcher; an existing one is returned
            // unchanged.
            watcher = new ChunkWatcher(this, x, z, expanding);
            cellIndex.put((long)x + 0x7fffffffL | (long)z + 0x7fffffffL << 32, watcher);
            cells.add(watcher);
        }
        return watcher;
    }

    public final ChunkWatcher getCell(int x, int y, boolean create)
    {
        return getOrCreateCell(x, y, create, false);
    }

    public static int toPixel(int x)
    {
        // Converts a chunk coordinate to a block coordinate one chunk lower: 3 gives 48 - 16 = 32.
        return (x << 4) - 16;
    }

    public static List getCells(FogOfWarMap fogOfWarMap) {
        return fogOfWarMap.cells;
    }


    /**
     * Inclusive square test on both axes: with z = 3 an offset of (3, -2) is inside, (4, 0) is
     * not.
     */
    public static boolean isInRadius(int i, int j, int x, int y, int z)
    {
        int l = i - x;
        int i1 = j - y;
        return l >= -z && l <= z ? (i1 >= -z && i1 <= z) : false;
    }
}
