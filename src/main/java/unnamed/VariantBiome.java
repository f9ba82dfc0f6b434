/*
 * Configures and decorates one biome whose behaviour branches on an integer variant fixed at
 * construction. Values 1, 2 and 3 change decorator counts, colours, heights and naming, and 0 adds
 * a creature spawn. The variant also drives tree choice in pickWeightedEntry, which decorate calls
 * for variant 3's grid of trees. createMutation builds the related biome at id plus 128. The
 * static generators and the inherited clusterFeature are shared, so decorate resets their settings
 * before each use.
 */
package unnamed;

import java.util.Random;

public class VariantBiome extends Biome
{
    /**
     * Selects the branches below; any other value keeps only the common defaults set in the
     * constructor.
     */
    private int variant;
    private static BigTreeGenerator2 bigTreeGenerator = new BigTreeGenerator2(false);
    public static TreeFeature baseBiome = new TreeFeature(false, false);
    public static TreeFeature altBiome = new TreeFeature(false, true);

    public VariantBiome(int id, int variant)
    {
        super(id);
        this.variant = variant;
        this.chunkDecorator.mushroomBrownCount = 10;
        this.chunkDecorator.tallGrassCount = 2;

        if (this.variant == 1)
        {
            // Variant 1 overwrites the defaults assigned just above, so these assignments must
            // stay after them.
            this.chunkDecorator.mushroomBrownCount = 6;
            this.chunkDecorator.mushroomRedCount = 100;
            this.chunkDecorator.tallGrassCount = 1;
        }

        this.skyColor = 5159473;
        this.setHeight(0.7F, 0.8F);

        // Runs after the common setHeight call, so variant 2's lower height replaces it.
        if (this.variant == 2)
        {
            this.grassColor = 353825;
            this.colorValue = 3175492;
            this.setHeight(0.6F, 0.6F);
        }

        if (this.variant == 0)
        {
            creatureSpawns.add(new ClassRef2(FlappingBird.class, 5, 4, 4));
        }

        if (this.variant == 3)
        {
            // This negative count replaces the default of 10 set above.
            this.chunkDecorator.mushroomBrownCount = -999;
        }
    }

    @Override
    public final int getGrassColorAt(int x, int y, int z)
    {
        int color = super.getGrassColorAt(x, y, z);
        // variant 3 averages the colour with a fixed dark tone
        return this.variant == 3 ? (color & 16711422) + 2634762 >> 1 : color;
    }

    @Override
    public final AbstractCrop pickWeightedEntry(Random random)
    {
        // Variant 3 returns the big tree generator two times in three (nextInt gives 1 or 2);
        // otherwise it falls through to the same split that variants 0 and 1 use.
        if (this.variant == 3 && random.nextInt(3) > 0)
        {
            return bigTreeGenerator;
        }

        // Variant 2 always gets baseBiome without drawing from random; the others get
        // treeGenerator four times in five.
        return this.variant != 2 && random.nextInt(5) != 0 ? this.treeGenerator : baseBiome;
    }

    @Override
    public final Biome createMutation()
    {
        Biome result;

        // Every branch uses id plus 128; only biome4 gets a fresh variant 1 biome, while biome27
        // and biome28 get a RandomVariantPicker and the rest a DelegatingDecorator.
        if (this.biomeId == Biome.biome4.biomeId)
        {
            VariantBiome mutated = new VariantBiome(this.biomeId + 128, 1);
            mutated.setHeight(new Vec2(this.heightVariation, this.baseHeight + 0.2F));
            mutated.name = StringTable.strings[385];
            mutated.setColor(6976549, true);
            mutated.skyColor = 8233509;
            result = mutated;
        }
        else if (this.biomeId != Biome.biome27.biomeId && this.biomeId != Biome.biome28.biomeId)
        {
            result = new DelegatingDecorator(this, this.biomeId + 128, this);
        }
        else
        {
            result = new RandomVariantPicker(this, this.biomeId + 128, this);
        }

        return result;
    }

    @Override
    public final java.lang.String pickName(Random random, int x, int y, int z)
    {
        if (this.variant == 1)
        {
            // Adding 1 and halving maps noise of -1..1 onto 0..1; the clamp keeps the index below
            // the array length, e.g. with 4 labels, 0.6 gives index 2.
            double noiseValue = (1.0D + Biome.foliageNoise.lookup((double)x / 48.0D, (double)z / 48.0D)) / 2.0D;
            noiseValue = MathHelper.clampDouble(noiseValue, 0.0D, 0.9999D);
            int index = (int)(noiseValue * (double)PresetOptionList.presetLabels.length);

            // Index 1 is folded into 0, so the second label is never returned.
            if (index == 1)
            {
                index = 0;
            }

            return PresetOptionList.presetLabels[index];
        }
        else
        {
            return super.pickName(random, x, y, z);
        }
    }

    @Override
    public final Biome setColor(int tint, boolean invert)
    {
        // Variant 2 resets grassColor to its fixed value, keeps tint only in colorValue, and
        // returns without calling super.
        if (this.variant == 2)
        {
            this.grassColor = 353825;
            this.colorValue = tint;

            if (invert)
            {
                // Same mask-and-shift as in getGrassColorAt, halving each channel of the fixed
                // grass colour.
                this.grassColor = (this.grassColor & 16711422) >> 1;
            }

            return this;
        }
        else
        {
            return super.setColor(tint, invert);
        }
    }

    @Override
    public final void decorate(AbstractWorld world, Random random, int chunkX, int chunkZ)
    {
        int i;
        int j;
        int k;
        AbstractCrop crop;

        if (this.variant == 3)
        {
            for (i = 0; i < 4; ++i)
            {
                for (j = 0; j < 4; ++j)
                {
                    // Cells sit 4 blocks apart starting at offset 9 and are jittered by 0 to 2, so
                    // i = 3 lands on offsets 21 to 23.
                    k = chunkX + (i << 2) + 1 + 8 + random.nextInt(3);
                    int z = chunkZ + (j << 2) + 1 + 8 + random.nextInt(3);
                    int y = world.getHeightValue(k, z);

                    // On average one cell in 20 gets a TreeGenerator2 instead of the weighted
                    // pick.
                    if (random.nextInt(20) == 0)
                    {
                        TreeGenerator2 tree = new TreeGenerator2();
                        tree.generate(world, random, k, y, z);
                    }
                    else
                    {
                        crop = this.pickWeightedEntry(random);
                        // pickWeightedEntry can return a shared static generator, so the scale is set
                        // before every use.
                        crop.onPlaced(1.0D, 1.0D, 1.0D);

                        // randomTick runs only when generate reports success.
                        if (crop.generate(world, random, k, y, z))
                        {
                            crop.randomTick(world, random, k, y, z);
                        }
                    }
                }
            }
        }

        // This gives -3 to 1, so outside variant 1 clusters are placed only when nextInt returns
        // 4; variant 1 shifts the range to -1 to 3, and a negative count skips the loop.
        i = random.nextInt(5) - 3;

        if (this.variant == 1)
        {
            i += 2;
        }

        for (j = 0; j < i; ++j)
        {
            k = random.nextInt(3);
            int attempt;

            // Maps the roll 0, 1 or 2 to block id 1, 4 or 5 on the shared clusterFeature,
            // overwriting the previous setting.
            if (k == 0)
            {
                ClusterFeature cluster = clusterFeature;
                k = 1;
                ClusterFeature clusterRef = cluster;
                clusterFeature.blockId = k;
            }
            else if (k == 1)
            {
                ClusterFeature cluster = clusterFeature;
                k = 4;
                ClusterFeature clusterRef = cluster;
                clusterFeature.blockId = k;
            }
            else if (k == 2)
            {
                ClusterFeature cluster = clusterFeature;
                k = 5;
                ClusterFeature clusterRef = cluster;
                clusterFeature.blockId = k;
            }

            // Tries at most five random spots per cluster and stops at the first success.
            for (attempt = 0; attempt < 5; ++attempt)
            {
                int posX = chunkX + random.nextInt(16) + 8;
                int posZ = chunkZ + random.nextInt(16) + 8;
                // nextInt needs a positive bound, so the column height plus 32 must exceed zero; y
                // then runs from 0 up to 31 above that height.
                int posY = random.nextInt(world.getHeightValue(posX, posZ) + 32);

                if (clusterFeature.generate(world, random, posX, posY, posZ))
                {
                    break;
                }
            }
        }

        // The base decoration runs after the variant-specific features.
        super.decorate(world, random, chunkX, chunkZ);
    }
}
