/*
 * Maps world coordinates to biomes and per-column rainfall values by reading two layers built from
 * one seed and one world type. Layer 0 is queried at quarter scale, with block coordinates shifted
 * right by two, for the coarse block, area checks and position picking. Layer 1 serves
 * full-resolution lookups. Chunk-aligned 16x16 requests and single-point lookups go through a
 * RegionCache that holds a reference back to this source. Failures while turning layer values into
 * biomes are wrapped in a crash report and rethrown as GeneratorException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BiomeSource {
    private ChainedRandom genLayer;
    public List biomeList;
    private ChainedRandom biomeLayer;
    public RegionCache chunkCache;
    private BadStateException chunkSettings;
    private EnchantmentMath seedSource;

    /**
     * Builds the cache and the seven-entry biome list but sets no layers, so the query methods
     * that read a layer need one of the seeded constructors.
     */
    public BiomeSource() {
        this.chunkCache = new RegionCache(this);
        this.biomeList = new ArrayList();
        this.biomeList.add(Biome.biome0);
        this.biomeList.add(Biome.biome1);
        this.biomeList.add(Biome.biome2);
        this.biomeList.add(Biome.biome3);
        this.biomeList.add(Biome.biome4);
        this.biomeList.add(Biome.biome5);
        this.biomeList.add(Biome.biome6);
    }

    /**
     * Returns its argument unchanged.
     */
    public static float identityFloat(float value) {
        return value;
    }
    public BiomeSource(long seed, ModeType worldType) {
        this();
        // Index 0 of the chain becomes the quarter-scale layer and index 1 the full-resolution
        // layer, so the chain must hold at least two layers.
        ChainedRandom[] layers = ChainedRandom.createChain(seed, worldType);
        this.biomeLayer = layers[0];
        this.genLayer = layers[1];
    }
    /**
     * Always samples the 16x16 area at (x, z) from the full-resolution layer and fills the first
     * 256 slots, reusing outBuf only when it already has room for them.
     */
    public float[] getNoiseMap(float[] outBuf, int x, int z, int width, int height) {
        IntArrays.init();
        if (outBuf == null || outBuf.length < 256) {
            outBuf = new float[256];
        }

        int[] biomeIds = this.genLayer.getAreaValues(x, z, 16, 16);
        int idx = 0;

        try {
            for(int len = 256; idx < len; ++idx) {
                float noise = Biome.getBiomeById(biomeIds[idx]).rainfall;
                // Truncates the rainfall to a multiple of 1/65536, e.g. 0.8 gives 52428.8, which
                // truncates to 52428, so the result is about 0.79999, and then caps it at 1.0.
                noise = (float)((int)(noise * 65536.0F)) / 65536.0F;
                if (noise > 1.0F) {
                    noise = 1.0F;
                }

                outBuf[idx] = noise;
            }

            return outBuf;
        } catch (Throwable e) {
            // The crash report records the index reached, the buffer length, the origin and the
            // fixed 16x16 size.
            CrashReport report = CrashReport.reportAndWrap(e, StringTable.literals[834]);
            CrashReportCategory category = report.pushFrameSkipping(StringTable.literals[835], 1);
            category.addCrashSection(StringTable.literals[836], idx);
            category.addCrashSection(StringTable.literals[837], outBuf.length);
            category.addCrashSection(StringTable2.literals[197], x);
            category.addCrashSection(StringTable2.literals[199], z);
            category.addCrashSection(StringTable3.literals[779], 16);
            category.addCrashSection(StringTable2.literals[296], 16);
            throw new GeneratorException(report);
        }
    }

    /**
     * Returns a fixed 10x10 block from the quarter-scale layer, row by row, as 100 biomes.
     */
    public Biome[] getBiomeBlock(Biome[] outBuf, int x, int z, int width, int height) {
        IntArrays.init();
        if (outBuf == null || outBuf.length < 100) {
            outBuf = new Biome[100];
        }

        int[] biomeIds = this.biomeLayer.getAreaValues(x, z, 10, 10);

        try {
            for(int idx = 0; idx < 100; ++idx) {
                outBuf[idx] = Biome.getBiomeById(biomeIds[idx]);
            }

            return outBuf;
        } catch (Throwable e) {
            CrashReport report = CrashReport.reportAndWrap(e, StringTable.literals[834]);
            CrashReportCategory category = report.pushFrameSkipping(StringTable.literals[838], 1);
            category.addCrashSection(StringTable.literals[839], outBuf.length);
            category.addCrashSection(StringTable2.literals[197], x);
            category.addCrashSection(StringTable2.literals[199], z);
            category.addCrashSection(StringTable3.literals[779], 10);
            category.addCrashSection(StringTable2.literals[296], 10);
            throw new GeneratorException(report);
        }
    }

    public Biome[] getBiomes(Biome[] outBuf, int x, int z, int width, int height) {
        return this.fillBiomes(outBuf, x, z, width, height, true);
    }

    /**
     * When overrideOutBuf is false the cache is skipped even for aligned chunks.
     */
    public Biome[] fillBiomes(Biome[] outBuf, int x, int z, int width, int height, boolean overrideOutBuf) {
        IntArrays.init();
        if (outBuf == null || outBuf.length < width * height) {
            outBuf = new Biome[width * height];
        }

        // Whole, chunk-aligned 16x16 requests are served from the region cache
        if (overrideOutBuf && width == 16 && height == 16 && (x & 15) == 0 && (z & 15) == 0) {
            Chunk3 cacheEntry = this.chunkCache.getRegion(x, z);
            System.arraycopy(cacheEntry.tiles, 0, outBuf, 0, width * height);
            return outBuf;
        } else {
            int[] biomeIds = this.genLayer.getAreaValues(x, z, width, height);

            for(int i = 0; i < width * height; ++i) {
                outBuf[i] = Biome.getBiomeById(biomeIds[i]);
            }

            return outBuf;
        }
    }

    /**
     * Returns true only if every cell of the quarter-scale area covering the square centerX±range,
     * centerZ±range is in allowed, stopping at the first miss.
     */
    public boolean areBiomesIn(int centerX, int centerZ, int range, List allowed) {
        IntArrays.init();
        // The shift binds after the subtraction and floors negatives, e.g. centerX 100 with range
        // 10 gives cells 22 to 27, so width is 6.
        int x = centerX - range >> 2;
        int z = centerZ - range >> 2;
        int x1 = centerX + range >> 2;
        int z1 = centerZ + range >> 2;
        int width = x1 - x + 1;
        int height = z1 - z + 1;
        int[] biomeIds = this.biomeLayer.getAreaValues(x, z, width, height);

        try {
            for(int i = 0; i < width * height; ++i) {
                Biome biome = Biome.getBiomeById(biomeIds[i]);
                if (!allowed.contains(biome)) {
                    return false;
                }
            }
        } catch (Throwable e) {
            CrashReport report = CrashReport.reportAndWrap(e, StringTable.literals[834]);
            CrashReportCategory category = report.pushFrameSkipping(StringTable.literals[840], 1);
            category.addCrashSection(StringTable.literals[840], this.biomeLayer.toString());
            category.addCrashSection(StringTable2.literals[197], centerX);
            category.addCrashSection(StringTable2.literals[199], centerZ);
            category.addCrashSection(StringTable.literals[841], range);
            category.addCrashSection(StringTable.literals[842], allowed);
            throw new GeneratorException(report);
        }

        return true;
    }

    /**
     * Returns null when no cell in the area matches.
     */
    public BlockPos pickBiomePosition(int x, int z, int range, List randomBiome, Random rand) {
        IntArrays.init();
        int minX = x - range >> 2;
        int minZ = z - range >> 2;
        int maxX = x + range >> 2;
        int maxZ = z + range >> 2;
        int width = maxX - minX + 1;
        int height = maxZ - minZ + 1;
        int[] biomeIds = this.biomeLayer.getAreaValues(minX, minZ, width, height);
        BlockPos pos = null;
        int count = 0;

        for(int i = 0; i < width * height; ++i) {
            // The index is split into column and row, and the shift turns the cell back into block
            // units at y = 0.
            int biomeX = minX + i % width << 2;
            int biomeZ = minZ + i / width << 2;
            Biome biome = Biome.getBiomeById(biomeIds[i]);
            if (randomBiome.contains(biome)) {
                // The first match is always taken, and a later match replaces it with chance
                // 1/(count+1), where count grows only when a match is taken.
                if (pos == null || rand.nextInt(count + 1) == 0) {
                    pos = new BlockPos(biomeX, 0, biomeZ);
                    ++count;
                }
            }
        }

        return pos;
    }

    public Biome getBiome(int x, int z) {
        Chunk3 cacheEntry = this.chunkCache.getRegion(x, z);
        // Row-major index with x varying fastest, e.g. x = 35, z = 18 gives 3 | (2 << 4) = 35.
        return cacheEntry.tiles[(x & 15) | ((z & 15) << 4)];
    }

    public BiomeSource(AbstractWorld world) {
        // Uses the world's uid as the seed and its anchor as the world type.
        this(world.worldInfo.getUid(), world.worldInfo.getAnchor());
    }
}
