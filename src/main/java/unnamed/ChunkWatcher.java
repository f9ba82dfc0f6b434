package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the players watching a single chunk and sends them the block
 * changes collected for that chunk.
 */
public final class ChunkWatcher
{
    /**
     * Constructs a new ChunkWatcher for the specified chunk coordinates.
     *
     * @param world the map that owns this watcher
     * @param chunkX the X coordinate of the chunk in chunk coordinates
     * @param chunkZ the Z coordinate of the chunk in chunk coordinates
     */

    public ChunkWatcher(FogOfWarMap world, int chunkX, int chunkZ) {
        // Passes false for deferral, so this form always adds the chunk to the index and sets
        // unloadWhenEmpty.
        this(world, chunkX, chunkZ, false);
    }

    /**
     * Constructs a new ChunkWatcher for the specified chunk coordinates.
     *
     * @param world the map that owns this watcher
     * @param chunkX the X coordinate of the chunk in chunk coordinates
     * @param chunkZ the Z coordinate of the chunk in chunk coordinates
     * @param deferIfUnavailable if true and deferred loading is enabled, a chunk the index
     *             does not report as available is queued on the map instead of being added
     */
    public ChunkWatcher(FogOfWarMap world, int chunkX, int chunkZ, boolean deferIfUnavailable) {
        this.world = world;
        this.players = new ArrayList<>();
        // Holds 64 entries, the count at which flushChanges resends whole sections instead of
        // single blocks.
        this.changedBlocks = new short[64];
        this.unloadWhenEmpty = false;
        this.chunkPos = new IntPair(chunkX, chunkZ);
        // A deferred chunk is only queued and unloadWhenEmpty stays false, so removing the last
        // player will not remove it from the index.
        if (deferIfUnavailable && Config.isDeferredLoadingEnabled()) {
            if (!world.scene.chunkProviderServer.isInBounds(chunkX, chunkZ)) {
                world.slots.add(this.chunkPos);
                this.unloadWhenEmpty = false;
                return;
            }
        }

        // This watcher added the chunk, so it also removes it again when its last player leaves.
        world.scene.chunkProviderServer.getChunk(chunkX, chunkZ);
        this.unloadWhenEmpty = true;
    }

    // Starts tracking the player for this chunk; a player already watching it is only logged.
    public final void addPlayer(ServerPlayer player) {
        if (this.players.contains(player)) {
            FogOfWarMap.getLog().debug(Strings.messages[41], player, this.chunkPos.first, this.chunkPos.second);
        } else {
            // Only the first player starts the inhabited-time mark; later joins keep the running
            // interval.
            if (this.players.isEmpty()) {
                this.lastInhabitedTime = FogOfWarMap.getScene(this.world).worldInfo.getExpiry();
            }

            this.players.add(player);
            // The player's own chunk set is kept in step with this list; removePlayer clears both.
            player.pendingChunks.add(this.chunkPos);
        }
    }

    // Stops tracking the player; when no player is left the watcher unregisters itself from the map.
    public final void removePlayer(ServerPlayer player, boolean sendChunk) {
        // A player that is not watching is ignored and gets no packet.
        if (this.players.contains(player)) {
            Chunk chunk = FogOfWarMap.getScene(this.world).getChunk(this.chunkPos.first, this.chunkPos.second);
            if (sendChunk && chunk.isPopulatedAndLit()) {
                player.connection.sendPacket(new CompressedChunkData(chunk, true, 0));
            }

            this.players.remove(player);
            player.pendingChunks.remove(this.chunkPos);
            if (FogOfWarMap.getLog().isDebugEnabled()) {
                FogOfWarMap.getLog().debug("ChunkWatcher.text.1 {} {} {}", player, this.chunkPos.first, this.chunkPos.second);
            }
            if (this.players.isEmpty()) {
                // Each coordinate is offset by 2147483647; X fills the low 32 bits and Z the high
                // 32. Example: chunk (0, 1) gives low 0x7FFFFFFF and high 2147483648.
                long chunkKey = (long) this.chunkPos.first + 2147483647L | ((long) this.chunkPos.second + 2147483647L) << 32;
                // Credits the watched time before unregistering, while the chunk is still at hand.
                this.accumulateInhabitedTime(chunk);
                FogOfWarMap.getCellIndex(this.world).remove(chunkKey);
                FogOfWarMap.getCells(this.world).remove(this);
                // A watcher with pending changes is also in the dirty list; those changes are
                // dropped with it.
                if (this.sectionCount > 0) {
                    FogOfWarMap.getDirtyCells(this.world).remove(this);
                }
                if (this.unloadWhenEmpty) {
                    FogOfWarMap owner;
                    (owner = this.world).scene.chunkProviderServer.queueUnload(this.chunkPos.first, this.chunkPos.second);
                }
            }
        }
    }

    public final void accumulateInhabitedTime(Chunk chunk) {
        // Adds the ticks since the last mark, then moves the mark, so repeated calls never count a
        // span twice. Example: mark 100, now 160 adds 60 and sets the mark to 160.
        chunk.inhabitedTime = chunk.inhabitedTime + (FogOfWarMap.getScene(this.world).worldInfo.getExpiry() - this.lastInhabitedTime);
        this.lastInhabitedTime = FogOfWarMap.getScene(this.world).worldInfo.getExpiry();
    }

    private void broadcastToPlayers(Packet2 packet) {
        for (int index = 0; index < this.players.size(); ++index) {
            ServerPlayer player;
            if (!(player = (ServerPlayer) this.players.get(index)).pendingChunks.contains(this.chunkPos)) {
                player.connection.sendPacket(packet);
            }
        }
    }

    /**
     * One change sends a single block, exactly 64 resends the masked sections, and any other count
     * sends a multi-block packet; count and mask reset afterwards.
     */
    public final void flushChanges() {
        if (this.sectionCount != 0) {
            if (this.sectionCount == 1) {
                // Example: entry 0x3A40 in chunk (2, 5) gives X 32 + 3 = 35, Y 64, Z 80 + 10 = 90.
                int blockX = (this.chunkPos.first << 4) + (this.changedBlocks[0] >> 12 & 15);
                int blockY = this.changedBlocks[0] & 255;
                int blockZ = (this.chunkPos.second << 4) + (this.changedBlocks[0] >> 8 & 15);
                this.broadcastToPlayers(new BlockChange(blockX, blockY, blockZ, FogOfWarMap.getScene(this.world)));
                if (ResourceLoader4.isOpaqueAt(FogOfWarMap.getScene(this.world), blockX, blockY, blockZ)) {
                    this.broadcastUpdate(FogOfWarMap.getScene(this.world).getTileEntity(blockX, blockY, blockZ));
                }
            } else if (this.sectionCount == 64) {
                // The change buffer is full: resend the sections in the mask instead of single blocks.
                int baseX = this.chunkPos.first << 4;
                int baseZ = this.chunkPos.second << 4;
                this.broadcastToPlayers(new CompressedChunkData(FogOfWarMap.getScene(this.world).getChunk(this.chunkPos.first, this.chunkPos.second), false, this.sectionMask));

                for (int section = 0; section < 16; ++section) {
                    if ((this.sectionMask & 1 << section) != 0) {
                        // Bit n of the mask covers the 16 blocks starting at n * 16; section 3
                        // starts at Y 48.
                        int baseY = section << 4;
                        List tileEntities = FogOfWarMap.getScene(this.world).getTileEntitiesInRange(baseX, baseY, baseZ, baseX + 16, baseY + 16, baseZ + 16);

                        for (int index = 0; index < tileEntities.size(); ++index) {
                            this.broadcastUpdate((WorldTileEntity) tileEntities.get(index));
                        }
                    }
                }
            } else {
                // Only the first sectionCount entries of the buffer are meaningful here.
                this.broadcastToPlayers(new ChunkSection(this.sectionCount, this.changedBlocks, FogOfWarMap.getScene(this.world).getChunk(this.chunkPos.first, this.chunkPos.second)));

                for (int index = 0; index < this.sectionCount; ++index) {
                    int blockX = (this.chunkPos.first << 4) + (this.changedBlocks[index] >> 12 & 15);
                    int blockY = this.changedBlocks[index] & 255;
                    int blockZ = (this.chunkPos.second << 4) + (this.changedBlocks[index] >> 8 & 15);
                    if (ResourceLoader4.isOpaqueAt(FogOfWarMap.getScene(this.world), blockX, blockY, blockZ)) {
                        this.broadcastUpdate(FogOfWarMap.getScene(this.world).getTileEntity(blockX, blockY, blockZ));
                    }
                }
            }

            // Old entries stay in the buffer but are ignored, since sectionCount limits what is
            // read.
            this.sectionCount = 0;
            this.sectionMask = 0;
        }
    }

    private void broadcastUpdate(WorldTileEntity container) {
        if (container != null) {
            Packet2 packet;
            if ((packet = container.getUpdatePacket()) != null) {
                this.broadcastToPlayers(packet);
            }
        }
    }

    public FogOfWarMap world;
    /**
     * Number of valid entries in changedBlocks; 64 selects the full-section resend.
     */
    public int sectionCount;
    private long lastInhabitedTime;
    private Object sender;
    public boolean pending;
    private ProxyExceptionCache handler;
    private MruFileManager scheduler;
    public IntPair chunkPos;
    public List players;
    public boolean unloadWhenEmpty;
    public short[] changedBlocks; // Changed block positions: X in bits 12-15, Z in bits 8-11, Y in the low 8 bits.
    /**
     * One bit per 16-block-high section, read only when sectionCount is 64.
     */
    public int sectionMask;

} // end of ChunkWatcher
