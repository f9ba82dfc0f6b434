/*
 * A biome built on a parent biome, with two brown mushrooms, two red mushrooms and five tall grass
 * per chunk. decorate runs the shared chunk decorator. buildSurface picks top and filler blocks
 * from the noise value d before laying them with buildTopBlocks.
 */
package unnamed;

import java.util.Random;

public final class NoiseFeatureGenerator extends DelegatingBiome
{

    public NoiseFeatureGenerator(int i, Biome biome2)
    {
        super(i, biome2);
        this.chunkDecorator.mushroomBrownCount = 2;
        this.chunkDecorator.mushroomRedCount = 2;
        this.chunkDecorator.tallGrassCount = 5;
    }

    @Override
    public final void decorate(AbstractWorld world3, Random random, int i, int j)
    {
        this.chunkDecorator.generate(world3, random, this, i, j);
    }

    @Override
    public final void buildSurface(AbstractWorld world3, Random random, Block3 ablock3[], byte abyte0[], int i, int j, double d)
    {
        // The grass-over-dirt defaults are set again on every call, since the fields keep the last
        // column's choice.
        topBlock = Blocks.grass;
        surfaceMeta = 0;
        fillerBlock = Blocks.dirt;
        // Above 1.75 is all gravel. From -0.5 to 1.75 the top is dirt with surfaceMeta 1.
        // Otherwise it is grass over dirt.
        if(d > 1.75D)
        {
            topBlock = Blocks.gravel;
            fillerBlock = Blocks.gravel;
        } else
        if(d > -0.5D)
        {
            topBlock = Blocks.dirt;
            surfaceMeta = 1;
        }
        // The chosen blocks and surfaceMeta are used for the column at i, j.
        buildTopBlocks(random, ablock3, abyte0, i, j, d);
    }

    private Object primaryNoise;
    private AbstractPacket secondaryNoise;
    private BlockPosition surface;
}
