/*
 * Builds chunks for a world from a seed and later populates them once neighbours exist. getTileAt
 * seeds the shared Random from the chunk coordinates, fills a 16x16x256 block array from a coarse
 * 5x5x33 density grid (generateNoiseBlocks), lays biome surfaces over it (generateTerrain), runs
 * the carvers and optional feature generators, then wraps the result in a Chunk. transfer reseeds
 * the same Random from the world uid and chunk position and places lakes, lava, dungeons, biome
 * decorations, creatures, grass and snow. All work shares instance buffers and one Random, so
 * calls must not overlap.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Random;

/**
 * Calls into this class must not interleave, because the noise buffers, the biome array and the
 * Random are instance state rewritten on every chunk.
 */
@SuppressWarnings("rawtypes")
public final class TerrainChunkGenerator implements WorldAccess
{
    private Object spareComponent;

    /** Distance weights used to smooth biome heights over the neighbouring columns */
    private float[] biomeWeights;
    /**
     * Reused 5x33x5 samples of mainNoise, read at the same index as the min and max buffers.
     */
    private double[] mainNoiseBuffer;
    private double[] maxNoiseBuffer;
    private double[] minNoiseBuffer;
    /** Density values of the 5x5x33 noise grid */
    private double[] densityBuffer;
    /**
     * Reused 5x5 samples of scaleNoise, one value per grid column.
     */
    private double[] scaleBuffer;

    /** Reference to the AbstractWorld object. */
    private AbstractWorld world;
    /** are the structure generators enabled */
    private boolean generateFeatures;
    /** Surface noise of the current chunk, used when building the biome surfaces */
    private double[] simplexBuffer;
    /**
     * Shared by two callers: generateNoiseBlocks stores a 10x10 grid here, then getTileAt replaces
     * it with the 16x16 per-block biomes of the chunk.
     */
    private Biome[] biomes;

    private OctaveNoise spareNoiseA;
    private OctaveNoise spareNoiseB;
    /** A NoiseGeneratorOctaves used in generating terrain */
    private OctaveNoise maxNoise;
    /** A NoiseGeneratorOctaves used in generating terrain */
    private OctaveNoise minNoise;
    /** A NoiseGeneratorOctaves used in generating terrain */
    private OctaveNoise mainNoise;
    /** Noise used when building the biome surfaces */
    private Holder surfaceNoise;
    /** Noise used for the depth adjustment of the terrain height */
    private OctaveNoise scaleNoise;
    private StructureGenerator3 caveCarver;
    private StructureGenerator villageGenerator;
    private StructureGenerator3 ravineCarver;
    private SpawnChunkGenerator strongholdGenerator;
    private SpawnChanceRule scatterGenerator;
    private RandomBiomeLayer dungeonGenerator;

    /**
     * Reseeded from chunk coordinates in getTileAt and from the world uid plus chunk position in
     * transfer, so each chunk's results repeat for the same seed.
     */
    private Random random;
    private int[][] heightMaps;
    /**
     * Read once in the constructor; SPECIAL raises the heights of biomes whose base height is
     * above zero.
     */
    private ModeType worldType;

    /**
     * Generates the chunk at the given chunk coordinates.
     */
    @Override
    public final Chunk getChunk(int x, int z)
    {
        // No caching here: each call regenerates the chunk through getTileAt.
        return this.getTileAt(x, z);
    }

    /**
     * Writes every entry of a 65536-long blocks array, indexed x << 12 | z << 8 | y, so the caller
     * must pass at least that many entries.
     */
    private void generateNoiseBlocks(int x, int z, Block3[] blocks)
    {
        // The 10x10 biome grid starts two cells before the chunk's quarter-resolution origin, so
        // each of the 5x5 sample points has a two-cell ring of neighbours for blending.
        this.biomes = this.world.worldSettings.biomeSource.getBiomeBlock(this.biomes, x * 4 - 2, z * 4 - 2, 10, 10);
        final int mx = x * 4;
        final int mz = z * 4;
        // Each grid point is four blocks apart, so the chunk's 16 blocks span 5 points with a
        // shared edge.
        this.scaleBuffer = this.scaleNoise.sample(this.scaleBuffer, mx, mz, 5, 5, 200.0D, 200.0D);
        this.mainNoiseBuffer = this.mainNoise.sampleOctaves(this.mainNoiseBuffer, mx, 0, mz, 5, 33, 5, 8.555150000000001D, 4.277575000000001D, 8.555150000000001D);
        this.minNoiseBuffer = this.minNoise.sampleOctaves(this.minNoiseBuffer, mx, 0, mz, 5, 33, 5, 684.412D, 684.412D, 684.412D);
        this.maxNoiseBuffer = this.maxNoise.sampleOctaves(this.maxNoiseBuffer, mx, 0, mz, 5, 33, 5, 684.412D, 684.412D, 684.412D);
        // index walks the density grid as (xx * 5 + zz) * 33 + yi; depth walks the 5x5 scale
        // samples in the same column order.
        int index = 0;
        int depth = 0;

        for (int xx = 0; xx < 5; ++xx)
        {
            for (int zz = 0; zz < 5; ++zz)
            {
                float variationSum = 0.0F;
                float heightSum = 0.0F;
                float weightSum = 0.0F;
                byte border = 2;
                final Biome centerBiome = this.biomes[xx + 2 + (zz + 2) * 10];

                for (int xxx = -2; xxx <= 2; ++xxx)
                {
                    for (int zzz = -2; zzz <= 2; ++zzz)
                    {
                        final Biome biome = this.biomes[xx + xxx + border + (zz + zzz + border) * 10];
                        float minHeight = biome.baseHeight;
                        float maxHeight = biome.heightVariation;
                        
                        // Example: baseHeight 0.5 becomes 2.0 and heightVariation 0.2 becomes 1.8;
                        // biomes at or below zero keep their values.
                        if (this.worldType == ModeType.SPECIAL && minHeight > 0.0f)
                        {
                        	minHeight = 1.0f + minHeight * 2.0f;
                        	maxHeight = 1.0f + maxHeight * 4.0f;
                        }
                        
                        // Example: the centre weight is 10 / sqrt(0.2) = 22.36; for a neighbour
                        // with height 0.1 it becomes 22.36 / 2.1 = 10.65, while a corner offset
                        // (2,2) starts at only 3.49.
                        float weight = this.biomeWeights[xxx + 2 + (zzz + 2) * 5] / (minHeight + 2.0F);

                        // Halving the pull of higher neighbours keeps a low biome from being
                        // raised too far by an adjacent high one.
                        if (biome.baseHeight > centerBiome.baseHeight)
                        {
                            weight /= 2.0F;
                        }

                        variationSum += maxHeight * weight;
                        heightSum += minHeight * weight;
                        weightSum += weight;
                    }
                }

                // Weighted averages, then rescaled: averaged height 0.1 gives (0.4 - 1) / 8 =
                // -0.075 and variation 0.3 gives 0.37.
                variationSum /= weightSum;
                heightSum /= weightSum;
                variationSum = variationSum * 0.9F + 0.1F;
                heightSum = (heightSum * 4.0F - 1.0F) / 8.0F;
                // Negative raw values are folded to 0.3 of their magnitude, then mapped so the
                // result lies in [-0.357, 0.125]. Example: raw 0 gives -2, halved to -1, then -1 /
                // 1.4 / 2 = -0.357; raw 8000 gives 1, clamped, then 0.125.
                double depthNoise = this.scaleBuffer[depth] / 8000.0D;

                if (depthNoise < 0.0D)
                {
                    depthNoise = -depthNoise * 0.3D;
                }

                depthNoise = depthNoise * 3.0D - 2.0D;

                if (depthNoise < 0.0D)
                {
                    depthNoise = depthNoise / 2.0D;

                    if (depthNoise < -1.0D)
                    {
                        depthNoise = -1.0D;
                    }

                    depthNoise = depthNoise / 1.4D;
                    depthNoise = depthNoise / 2.0D;
                }
                else
                {
                    if (depthNoise > 1.0D)
                    {
                        depthNoise = 1.0D;
                    }

                    depthNoise = depthNoise / 8.0D;
                }

                ++depth;
                double heightOffset = (double)heightSum;
                double variation = (double)variationSum;
                heightOffset += depthNoise * 0.2D;
                heightOffset = heightOffset * 8.5D / 8.0D;
                // Example: heightSum -0.075 and depthNoise 0.125 give -0.05, times 1.0625 is
                // -0.053, so baseLevel is 8.29 grid levels, about block y 66 since each level
                // spans 8 blocks.
                final double baseLevel = 8.5D + heightOffset * 4.0D;

                for (int yi = 0; yi < 33; ++yi)
                {
                    // Equals (yi - baseLevel) * 6 / variation: with baseLevel 8.29 and variation
                    // 0.37, level 10 subtracts 27.7. Below baseLevel the negative value is
                    // multiplied by 4, so density rises quickly under the surface.
                    double falloff = ((double)yi - baseLevel) * 12.0D * 128.0D / 256.0D / variation;

                    if (falloff < 0.0D)
                    {
                        falloff *= 4.0D;
                    }

                    final double minDensity = this.minNoiseBuffer[index] / 512.0D;
                    final double maxDensity = this.maxNoiseBuffer[index] / 512.0D;
                    // Maps main noise of -10..10 to a 0..1 factor that MathHelper.lerpClamped uses
                    // between the min and max densities.
                    final double blend = (this.mainNoiseBuffer[index] / 10.0D + 1.0D) / 2.0D;
                    double density = MathHelper.lerpClamped(minDensity, maxDensity, blend) - falloff;

                    // Levels 30, 31 and 32 blend toward -10 with fractions 1/3, 2/3 and 1, so the
                    // top level is exactly -10 and the ceiling stays empty.
                    if (yi > 29)
                    {
                        final double fade = (double)((float)(yi - 29) / 3.0F);
                        density = density * (1.0D - fade) + -10.0D * fade;
                    }

                    this.densityBuffer[index] = density;
                    ++index;
                }
            }
        }

        // Trilinear interpolation of the grid: each cell covers 4 blocks in x, 4 in z and 8 in y,
        // so 4 x 4 x 32 cells fill 16 x 16 x 256 blocks.
        for (int xx = 0; xx < 4; ++xx)
        {
            final int rowA = xx * 5;
            final int rowB = (xx + 1) * 5;

            for (int zz = 0; zz < 4; ++zz)
            {
                // Start offsets of the four vertical columns at the cell corners, with z + 1 in 01
                // and x + 1 in 10.
                final int corner00 = (rowA + zz) * 33;
                final int corner01 = (rowA + zz + 1) * 33;
                final int corner10 = (rowB + zz) * 33;
                final int corner11 = (rowB + zz + 1) * 33;

                for (int yy = 0; yy < 32; ++yy)
                {
                    // One eighth of the gap between two grid levels per block of height.
                    double yStep = 0.125D;
                    double density00 = this.densityBuffer[corner00 + yy];
                    double density01 = this.densityBuffer[corner01 + yy];
                    double density10 = this.densityBuffer[corner10 + yy];
                    double density11 = this.densityBuffer[corner11 + yy];
                    final double delta00 = (this.densityBuffer[corner00 + yy + 1] - density00) * yStep;
                    final double delta01 = (this.densityBuffer[corner01 + yy + 1] - density01) * yStep;
                    final double delta10 = (this.densityBuffer[corner10 + yy + 1] - density10) * yStep;
                    final double delta11 = (this.densityBuffer[corner11 + yy + 1] - density11) * yStep;

                    for (int subY = 0; subY < 8; ++subY)
                    {
                        double densityA = density00;
                        double densityB = density01;
                        // densityA moves from corner 00 toward 10 and densityB from 01 toward 11,
                        // one quarter per block of x.
                        final double stepA = (density10 - density00) * 0.25D;
                        double stepB = (density11 - density01) * 0.25D;

                        for (int subX = 0; subX < 4; ++subX)
                        {
                            // Shifts bind looser than addition, so this is (x << 12) | (z << 8) |
                            // y with x = xx * 4 + subX, z = zz * 4 and y = yy * 8 + subY.
                            int blockIndex = subX + xx * 4 << 12 | 0 + zz * 4 << 8 | yy * 8 + subY;
                            final short stride = 256;
                            // Stepping back one stride lets each pre-increment below land on z, z
                            // + 1, z + 2 and z + 3.
                            blockIndex = blockIndex - stride;
                            double zStep = (densityB - densityA) * 0.25D;
                            // Starts one step back because the test below adds zStep before
                            // comparing.
                            double value = densityA - zStep;

                            for (int subZ = 0; subZ < 4; ++subZ)
                            {
                                if ((value += zStep) > 0.0D)
                                {
                                    blocks[blockIndex += stride] = Blocks.stone;
                                }
                                else if (yy * 8 + subY < 63)
                                {
                                    blocks[blockIndex += stride] = Blocks.water;
                                }
                                else
                                {
                                    blocks[blockIndex += stride] = null;
                                }
                            }

                            densityA += stepA;
                            densityB += stepB;
                        }

                        density00 += delta00;
                        density01 += delta01;
                        density10 += delta10;
                        density11 += delta11;
                    }
                }
            }
        }
    }

    private void generateTerrain(int x, int z, Block3[] blocks, byte[] meta, Biome[] biomes)
    {
        // octaved simplex noise over the 16x16 columns of the chunk
        final Holder noise = this.surfaceNoise;
        // The buffer is accumulated over octaves with +=, so an existing one must be zeroed before
        // reuse.
        double[] buffer = this.simplexBuffer;
        final double originZ = z * 16;
        final double originX = x * 16;

        if (buffer != null && buffer.length >= 256)
        {
            for (int i = 0; i < buffer.length; ++i)
            {
                buffer[i] = 0.0D;
            }
        }
        else
        {
            buffer = new double[256];
        }

        double frequency = 1.0D;

        // Inline 2D simplex noise summed over octaves; each octave halves the frequency and
        // doubles the amplitude.
        for (int octave = 0; octave < noise.octaveCount; ++octave)
        {
            final SimplexNoise simplex = noise.octaves[octave];
            // Octave 0 has amplitude 0.55 at scale 1/16 per block; octave 1 has 1.1 at 1/32.
            final double amplitude = 0.55D / frequency;
            final double scaleZ = 0.0625D * frequency;
            final double scaleX = 0.0625D * frequency;
            int index = 0;

            for (int row = 0; row < 16; ++row)
            {
                final double sampleY = (originZ + row) * scaleZ + simplex.yOffset;

                for (int column = 0; column < 16; ++column)
                {
                    final double sampleX = (originX + column) * scaleX + simplex.xOffset;
                    // Skewing with F2 finds the simplex cell; unskewing with G2 gives the offset
                    // from its first corner.
                    final double skew = (sampleX + sampleY) * SimplexNoise.F2;
                    final int cellX = SimplexNoise.fastFloor(sampleX + skew);
                    final int cellY = SimplexNoise.fastFloor(sampleY + skew);
                    final double unskew = (cellX + cellY) * SimplexNoise.G2;
                    final double x0 = sampleX - (cellX - unskew);
                    final double y0 = sampleY - (cellY - unskew);
                    final int stepX;
                    final int stepY;

                    // The middle corner follows the larger offset: x0 > y0 steps along x first,
                    // otherwise along y.
                    if (x0 > y0)
                    {
                        stepX = 1;
                        stepY = 0;
                    }
                    else
                    {
                        stepX = 0;
                        stepY = 1;
                    }

                    final double x1 = x0 - stepX + SimplexNoise.G2;
                    final double y1 = y0 - stepY + SimplexNoise.G2;
                    final double x2 = x0 - 1.0D + 2.0D * SimplexNoise.G2;
                    final double y2 = y0 - 1.0D + 2.0D * SimplexNoise.G2;
                    // Lookups reach index 255 + 1 + 255, so perm must hold at least 512 entries; %
                    // 12 picks one of twelve gradients.
                    final int permX = cellX & 0xff;
                    final int permY = cellY & 0xff;
                    final int[] perm = simplex.perm;
                    final int gradient0 = perm[permX + perm[permY]] % 12;
                    final int gradient1 = perm[permX + stepX + perm[permY + stepY]] % 12;
                    final int gradient2 = perm[permX + 1 + perm[permY + 1]] % 12;

                    // Each corner contributes (0.5 - r^2)^4 times its gradient dot product only
                    // within radius sqrt(0.5); beyond that it adds zero.
                    double t0 = 0.5D - x0 * x0 - y0 * y0;
                    double n0;

                    if (t0 < 0.0D)
                    {
                        n0 = 0.0D;
                    }
                    else
                    {
                        t0 *= t0;
                        n0 = t0 * t0 * SimplexNoise.dot(SimplexNoise.GRAD3[gradient0], x0, y0);
                    }

                    double t1 = 0.5D - x1 * x1 - y1 * y1;
                    double n1;

                    if (t1 < 0.0D)
                    {
                        n1 = 0.0D;
                    }
                    else
                    {
                        t1 *= t1;
                        n1 = t1 * t1 * SimplexNoise.dot(SimplexNoise.GRAD3[gradient1], x1, y1);
                    }

                    double t2 = 0.5D - x2 * x2 - y2 * y2;
                    double n2;

                    if (t2 < 0.0D)
                    {
                        n2 = 0.0D;
                    }
                    else
                    {
                        t2 *= t2;
                        n2 = t2 * t2 * SimplexNoise.dot(SimplexNoise.GRAD3[gradient2], x2, y2);
                    }

                    // The factor 70 scales the summed corner contributions before the octave
                    // amplitude is applied.
                    buffer[index++] += 70.0D * (n0 + n1 + n2) * amplitude;
                }
            }

            frequency *= 0.5D;
        }

        // Kept so the next chunk can reuse the array.
        this.simplexBuffer = buffer;

        for (int xx = 0; xx < 16; ++xx)
        {
            for (int zz = 0; zz < 16; ++zz)
            {
                final Biome bb = biomes[zz + xx * 16];
            	final int xr = (x * 16) + xx;
                final int zr = (z * 16) + zz;
                // Each column's biome builds its own surface from its absolute block coordinates,
                // the shared Random and the summed noise value.
                bb.buildSurface(this.world, this.random, blocks, meta, xr, zr, this.simplexBuffer[zz + xx * 16]);
            }
        }
    }

    public TerrainChunkGenerator(AbstractWorld world, long seed, boolean generateFeatures)
    {
        this.simplexBuffer = new double[256];
        this.caveCarver = new CaveCarver2();
        this.villageGenerator = new StructureGenerator();
        this.strongholdGenerator = new SpawnChunkGenerator();
        this.scatterGenerator = new SpawnChanceRule();
        this.dungeonGenerator = new RandomBiomeLayer();
        this.ravineCarver = new CaveCarver3();
        // This grid is never stored or read.
        final int[][] heightMapGrid = new int[32][32];
        this.world = world;
        this.generateFeatures = generateFeatures;
        this.worldType = world.worldInfo.getAnchor();
        // The noise generators are built in a fixed order from one Random, so the same seed yields
        // the same terrain.
        this.random = new Random(seed);
        this.minNoise = new OctaveNoise(this.random, 16);
        this.maxNoise = new OctaveNoise(this.random, 16);
        this.mainNoise = new OctaveNoise(this.random, 8);
        this.surfaceNoise = new Holder(this.random, 4);
        // The result is discarded; any values its construction draws from the shared Random still
        // change what the generators built after it receive.
        new OctaveNoise(this.random, 10);
        this.scaleNoise = new OctaveNoise(this.random, 16);
        new OctaveNoise(this.random, 8);
        // 5 x 5 x 33 = 825 grid points.
        this.densityBuffer = new double[825];
        this.biomeWeights = new float[25];

        for (int i = -2; i <= 2; ++i)
        {
            for (int j = -2; j <= 2; ++j)
            {
                // Inverse distance weights: offset (0,0) gives 10 / sqrt(0.2) = 22.36, offset
                // (1,0) gives 10 / sqrt(1.2) = 9.13.
                float f = 10.0F / MathHelper.sqrtFloat((float)(i * i + j * j) + 0.2F);
                this.biomeWeights[i + 2 + (j + 2) * 5] = f;
            }
        }
    }

    /**
     * Always reports the chunk as present.
     */
    @Override
    public final boolean isInBounds(int x, int y)
    {
        return true;
    }

    /**
     * Populates the chunk with structures, lakes, dungeons, biome decorations, initial creatures and snow
     */
    @Override
    public final void transfer(WorldAccess chunkProvider, int x, int y)
    {
        // The flag stays raised while population runs and is cleared at the end of this method.
        TunnelBlock.generationDisabled = true;
        int mx = x * 16;
        int mz = y * 16;
        // Samples the biome one chunk further along both axes, at the far corner of the area
        // populated below.
        Biome biome = this.world.getBiome(mx + 16, mz + 16);
        this.random.setSeed(this.world.worldInfo.getUid());
        // Forces odd multipliers: 7 / 2 * 2 + 1 = 7 and 10 / 2 * 2 + 1 = 11; negatives truncate
        // toward zero, so -7 gives -5.
        final long xFactor = this.random.nextLong() / 2L * 2L + 1L;
        final long zFactor = this.random.nextLong() / 2L * 2L + 1L;
        // Addition binds tighter than ^, so the seed is (x * xFactor + y * zFactor) ^ uid, the
        // same for every call on one chunk.
        this.random.setSeed(x * xFactor + y * zFactor ^ this.world.worldInfo.getUid());

        boolean structureEncountered = false;

        if (this.generateFeatures)
        {
            this.scatterGenerator.populateChunk(this.world, this.random, x, y);
            // When this generator reports true, the lake and lava steps below are skipped.
            structureEncountered = this.strongholdGenerator.populateChunk(this.world, this.random, x, y);
            this.villageGenerator.populateChunk(this.world, this.random, x, y);
            this.dungeonGenerator.populateChunk(this.world, this.random, x, y);
        }

        // Only one in four chunks gets a water blob, and none in biome2, biome17 or when the
        // stronghold generator reported true.
        if (biome != Biome.biome2 && biome != Biome.biome17 && !structureEncountered && this.random.nextInt(4) == 0)
        {
            // The + 8 offsets place features in blocks 8..23 from the chunk origin, reaching into
            // neighbouring chunks.
            final int minX = mx + this.random.nextInt(16) + 8;
            final int minY = this.random.nextInt(256);
            final int minZ = mz + this.random.nextInt(16) + 8;
            (new BlobGenerator(Blocks.water)).generate(this.world, this.random, minX, minY, minZ);
        }

        if (!structureEncountered && this.random.nextInt(8) == 0)
        {
            final int minX = mx + this.random.nextInt(16) + 8;
            // Nesting nextInt biases toward low heights: the bound is 8..255, then the height is 0
            // up to one below that bound.
            final int minY = this.random.nextInt(this.random.nextInt(248) + 8);
            final int minZ = mz + this.random.nextInt(16) + 8;

            // Lava at or above height 63 is kept only one time in ten.
            if (minY < 63 || this.random.nextInt(10) == 0)
            {
                (new BlobGenerator(Blocks.lava)).generate(this.world, this.random, minX, minY, minZ);
            }
        }

        // Eight dungeon attempts at heights 0..255.
        for (int ii = 0; ii < 8; ++ii)
        {
            final int minX = mx + this.random.nextInt(16) + 8;
            final int minY = this.random.nextInt(256);
            final int minZ = mz + this.random.nextInt(16) + 8;
            (new DungeonFeature()).generate(this.world, this.random, minX, minY, minZ);
        }

        biome.decorate(this.world, this.random, mx, mz);

        byte range = 16;
        final int xc = mx + 8;
        final int zc = mz + 8;
        final AbstractWorld world = this.world;
        final Random rand = this.random;

        final List creatureList = biome.getSpawnList(CreatureType.CREATURE);

        if (!creatureList.isEmpty())
        {
            // Groups keep spawning while a random float stays below the biome's base chance; zero
            // spawns none.
            while (rand.nextFloat() < biome.getBaseChance())
            {
                // The weighted pick draws from the world's Random, not the chunk-seeded one.
                final ClassRef2 entry = (ClassRef2)WeightedPicker.pickWeightedFromCollection(world.rand, creatureList);
                // Group size ranges from index to dimension inclusive: index 2 and dimension 4
                // give 2 + nextInt(3), so 2..4.
                int count = entry.index + rand.nextInt(1 + entry.dimension - entry.index);
                int posX = xc + rand.nextInt(range);
                int posZ = zc + rand.nextInt(range);
                int startX = posX;
                int startZ = posZ;
                SpawnData groupData = null;

                for (int member = 0; member < count; ++member)
                {
                    boolean spawned = false;

                    // Up to four positions per member; the loop ends early once one spawns.
                    for (int attempt = 0; !spawned && attempt < 4; ++attempt)
                    {
                        final int topSolidOrLiquidBlock = world.getPrecipitationHeight(posX, posZ);

                        if (CreatureSpawner2.canSpawnAt(CreatureType.CREATURE, world, posX, topSolidOrLiquidBlock, posZ))
                        {
                            final float spawnX = posX + 0.5f;
                            final float spawnY = topSolidOrLiquidBlock;
                            final float spawnZ = posZ + 0.5f;

                            CreatureEntity2 entity = null;

                            try
                            {
                                final Constructor<?> constructor = entry.clazz.getConstructor(AbstractWorld.class);
                                entity = (CreatureEntity2)constructor.newInstance(world);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                // A failed construction skips the jitter below, so the next
                                // attempt retries the same position.
                                continue;
                            }

                            entity.setLocationAndAngles(spawnX, spawnY, spawnZ, rand.nextFloat() * 360.0F, 0.0F);
                            world.addEntity(entity);
                            // The value returned by one member's onInitialSpawn is passed to the
                            // next member of the group.
                            groupData = entity.onInitialSpawn(groupData);
                            spawned = true;
                        }

                        // Each axis moves by -4..4.
                        posX += rand.nextInt(5) - rand.nextInt(5);
                        posZ += rand.nextInt(5) - rand.nextInt(5);

                        // Moves that leave the 16x16 area are redrawn from the group's start,
                        // which lies inside it, until the position fits.
                        while (posX < xc || posX >= xc + 16 || posZ < zc || posZ >= zc + 16)
                        {
                            posX = startX + rand.nextInt(5) - rand.nextInt(5);
                            posZ = startZ + rand.nextInt(5) - rand.nextInt(5);
                        }
                    }
                }
            }
        }

        // Adds 8 to mx and mz themselves, so the loop covers the same offset area as the features
        // above.
        final int cx = mx += 8;
        final int cz = mz += 8;

        for (int dx = 0; dx < 16; ++dx)
        {
            for (int dz = 0; dz < 16; ++dz)
            {
                final int height = this.world.getPrecipitationHeight(cx + dx, cz + dz);
                // The block just below the precipitation height becomes grass where canSpawnHere
                // holds; flag 2 is passed to setBlock.
                if (this.world.canSpawnHere(dx + cx, height - 1, dz + cz, false))
                {
                    this.world.setBlock(dx + cx, height - 1, dz + cz, Blocks.grass, 0, 2);
                }

                // Snow goes on the precipitation height itself wherever isRainingAt holds.
                if (this.world.isRainingAt(dx + cx, height, dz + cz))
                {
                    this.world.setBlock(dx + cx, height, dz + cz, Blocks.snow, 0, 2);
                }
            }
        }

        TunnelBlock.generationDisabled = false;
    }

    /**
     * Generates the blocks, structures and biome data of the chunk from the world seed.
     */
    @Override
    public final Chunk getTileAt(int x, int y)
    {
        // Seeds from the chunk coordinates, so the surface pass and everything after it repeat for
        // the same chunk.
        this.random.setSeed(x * 341873128712L + y * 132897987541L);
        // 16 x 16 x 256 = 65536, matching the x << 12 | z << 8 | y layout used by
        // generateNoiseBlocks.
        final Block3[] blocks = new Block3[65536];
        final byte[] meta = new byte[65536];
        this.generateNoiseBlocks(x, y, blocks);
        // Replaces the 10x10 blend grid with the 16x16 per-block biomes used for surfaces and the
        // biome array.
        this.biomes = this.world.worldSettings.biomeSource.getBiomes(this.biomes, x * 16, y * 16, 16, 16);

        this.generateTerrain(x, y, blocks, meta, this.biomes);
        // Carvers run after the surface pass, so they cut through surface blocks too.
        this.caveCarver.generateArea(this.world, x, y, blocks);
        this.ravineCarver.generateArea(this.world, x, y, blocks);
        
        if (this.generateFeatures)
        {
            this.scatterGenerator.generateArea(this.world, x, y, blocks);
            this.strongholdGenerator.generateArea(this.world, x, y, blocks);
            this.villageGenerator.generateArea(this.world, x, y, blocks);
            this.dungeonGenerator.generateArea(this.world, x, y, blocks);
        }

        final Chunk chunk = new Chunk(this.world, blocks, meta, x, y);
        final byte[] biomeArray = chunk.blockBiomeArray;

        // Requires biomes to hold at least as many entries as the chunk's biome array.
        for (int i = 0; i < biomeArray.length; ++i)
        {
            biomeArray[i] = (byte)this.biomes[i].biomeId;
        }

        chunk.generateSkylightMap();
        return chunk;
    }

    @Override
    public final void setDirty(int chunkX, int chunkZ)
    {
        // Calls the same generators as getTileAt with null blocks, only when features are enabled.
        if (this.generateFeatures)
        {
            this.scatterGenerator.generateArea(this.world, chunkX, chunkZ, null);
            this.strongholdGenerator.generateArea(this.world, chunkX, chunkZ, null);
            this.villageGenerator.generateArea(this.world, chunkX, chunkZ, null);
            this.dungeonGenerator.generateArea(this.world, chunkX, chunkZ, null);
        }
    }

    /**
     * Returns a list of creatures of the specified type that can spawn at the given location.
     */
    @Override
    public final List findNearby(CreatureType type, int x, int y, int z)
    {
        // Looked up before the type check, so every path falls back to the biome's list.
        final Biome biome = this.world.getBiome(x, z);

        if (type == CreatureType.WATER_CREATURE)
        {
        	// Water creatures inside a structure whose first piece is a SmallStructurePiece use the
        	// structure's spawn list instead of the biome's.
        	final AbstractWorldFeature feature = this.dungeonGenerator.getChunkAt(x, y, z);
        	if (feature != null && feature instanceof ChunkRegionStart)
        	{
        		// A structure with no children falls through to the biome's list.
        		if (!feature.children.isEmpty())
        		{
        			final WorldGenLevel first = (WorldGenLevel)feature.children.getFirst();
        			
        			if (first instanceof SmallStructurePiece)
        			{
        	        	return this.dungeonGenerator.spawnEntries;
        			}
        		}
        	}
        }

        return biome.getSpawnList(type);
    }

    @Override
    public final void tick()
    {
    }

    /**
     * Returns if the WorldAccess supports saving.
     */
    @Override
    public final boolean isValid()
    {
        return true;
    }

    /**
     * Returns the name of this provider.
     */
    @Override
    public final String getName()
    {
        // Reads a fixed entry of the string table.
        return StringTable3.literals[855];
    }

    /**
     * Returns the location of the nearest structure of the given name, or null.
     */
    @Override
    public final BlockPos spawn(AbstractWorld world, String name, int x, int y, int z)
    {
        // Only the one name in the string table is answered, through the village generator; other
        // names give null.
        if (ClientStrings.stringTable[386].equals(name) && this.villageGenerator != null)
        {
            return this.villageGenerator.findNearestEntry(world, x, y, z);
        }
        else
        {
            return null;
        }
    }

    /**
     * how many loaded chunks this provider contains
     */
    @Override
    public final int getSize()
    {
        // Always 0; this class holds no chunks.
        return 0;
    }

    @Override
	public final boolean setEnabled(boolean annotate)
    {
        // Ignores its argument and always returns true.
        return true;
    }

    @Override
    public final boolean unloadQueuedChunks()
    {
        // Always false; nothing is queued here.
        return false;
    }
}
