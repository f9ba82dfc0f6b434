/*
 * Applies a lighting option and then re-marks lit columns around the player. With options given,
 * it sets the light opacity of both fluid blocks. With a world, a chunk provider and a client
 * player present, it scans a square of chunks around the player. In each column it marks blocks
 * dirty from the first ice-material block upward, then logs how many columns were updated.
 */
package unnamed;

public final class LightingRefresher {
    private TextLabel2 world;
    private SeededRandomLayer lightSource;
    private LevelGatedCheck lightingTable;
    private LongPair chunkMap;

    public static void refreshLighting(GameOptions options, AbstractWorld world) {
        if (options != null) {
            // Opacity 1 when the clear-water option is on, otherwise 3; the same value is applied
            // to both fluid blocks.
            int smoothLightingLevel = 3;
            if (options.getOptionBoolean(Config.option(661))) {
                smoothLightingLevel = 1;
            }
            FieldSetter.setLightOpacity(Blocks.fluidBlock, smoothLightingLevel);
            FieldSetter.setLightOpacity(Blocks.flowingFluidBlock, smoothLightingLevel);
        }
        if (world != null) {
            AbstractWorld worldCopy = world;
            WorldAccess provider;
            if ((provider = world.biomeProvider) != null) {
                LivingEntity player;
                if ((player = Config.getClient().player) != null) {
                    // The cast happens before the division, and integer division truncates toward
                    // zero: posX -20 gives -20 / 16 = -1, not chunk -2.
                    int playerChunkX = (int) player.posX / 16;
                    int playerChunkZ = (int) player.posZ / 16;
                    // Upper bounds are exclusive, so the scan covers 1024 by 1024 chunks, from 512
                    // below to 511 above the player's chunk.
                    int minChunkX = playerChunkX - 512;
                    int maxChunkX = playerChunkX + 512;
                    int minChunkZ = playerChunkZ - 512;
                    int maxChunkZ = playerChunkZ + 512;
                    int updateCount = 0;
                    for (int chunkX = minChunkX; chunkX < maxChunkX; ++chunkX) {
                        for (int chunkZ = minChunkZ; chunkZ < maxChunkZ; ++chunkZ) {
                            Chunk chunk;
                            // Chunks that are out of bounds, not loaded, or of type
                            // SeededRandomLayer are skipped.
                            if (provider.isInBounds(chunkX, chunkZ) && (chunk = provider.getTileAt(chunkX, chunkZ)) != null
                                    && !(chunk instanceof SeededRandomLayer)) {
                                // The shift turns chunk coordinates into block coordinates: chunk
                                // 3 covers x 48 to 63.
                                int startX = chunkX << 4;
                                int startZ = chunkZ << 4;
                                int endX = startX + 16;
                                int endZ = startZ + 16;
                                for (int x = startX; x < endX; ++x) {
                                    for (int z = startZ; z < endZ; ++z) {
                                        // Only blocks below the column's height value are
                                        // examined.
                                        int maxY = worldCopy.getHeightValue2(x, z);
                                        for (int y = 0; y < maxY; ++y) {
                                            Block3 block2 = worldCopy.getBlockStateAt(x, y, z);
                                            Block3 blockCopy = block2;
                                            Block3 blockCopy2 = block2;
                                            // Only the lowest ice block matters: the column is
                                            // marked from there up to maxY, and the break ensures
                                            // that each column adds at most one to the count.
                                            if (block2.material == Block.iceComponent) {
                                                worldCopy.markBlocksDirtyVertical(x, z, y, maxY);
                                                ++updateCount;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The message is written only when at least one column was marked, and its
                    // wording depends on the alternate mode.
                    if (updateCount > 0) {
                        String smoothLightingString = ClientStrings.stringTable[11];
                        if (Config.isAlternateMode()) {
                            smoothLightingString = ClientStrings.stringTable[12];
                        }
                        Config.logInfo(ClientStrings.stringTable[13] + smoothLightingString + ClientStrings.stringTable[14] + updateCount + ClientStrings.stringTable[15]);
                    }
                }
            }
        }
    }
}
