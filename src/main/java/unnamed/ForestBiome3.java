/*
 * Decorates and surfaces a forest biome whose behaviour depends on forestType. Types 1 and 2 get
 * extra clusters, a chance of pine-style trees, their own decorator counts and a dirt surface
 * chosen by noise, while other types use the tall and plain tree generators. The tree and cluster
 * generators are static and shared by every instance. createMutation builds a type 2 variant with
 * an id 128 higher for one base biome.
 */
package unnamed;

import java.util.Random;

public final class ForestBiome3 extends Biome
{
    private static ClusterGenerator flowerGenerator;
    private Object grassBlock;
    private TextureStore flowerBlock;
    private ForestBiome3 structureFactory;
    private static TreeGenerator3 plainTree;
    private SlotPosition treeMeta;
    private static PineTreeFeature mixedTree;
    private int forestType;
    private static HugeTreeGenerator tallTree;
    private static PineTreeFeature pineTree;

    static {
        ForestBiome3.tallTree = new HugeTreeGenerator();
        ForestBiome3.plainTree = new TreeGenerator3(false);
        ForestBiome3.pineTree = new PineTreeFeature(false, false);
        ForestBiome3.mixedTree = new PineTreeFeature(false, true);
        // The block is placed with meta 0.
        ForestBiome3.flowerGenerator = new ClusterGenerator(Blocks.logBlock);
    }

    @Override
    public final void decorate(final AbstractWorld world, final Random random, final int n, final int n2) {
        if (this.forestType == 1 || this.forestType == 2) {
            // Places 0 to 2 clusters per call, each in a column 8 to 23 blocks from the given
            // corner, at that column's surface height.
            for (int nextInt = random.nextInt(3), i = 0; i < nextInt; ++i) {
                final int n3 = n + random.nextInt(16) + 8;
                final int n4 = n2 + random.nextInt(16) + 8;
                ForestBiome3.flowerGenerator.generate(world, random, n3, world.getHeightValue(n3, n4), n4);
            }
        }
        // clusterFeature is static, so this value stays set on the shared generator after decorate
        // returns.
        ForestBiome3.clusterFeature.blockId = 3;
        for (int j = 0; j < 7; ++j) {
            final int n5 = n + random.nextInt(16) + 8;
            final int n6 = n2 + random.nextInt(16) + 8;
            // The bound is surface height plus 32, so y is anywhere from 0 up to 31 blocks above
            // the surface.
            ForestBiome3.clusterFeature.generate(world, random, n5, random.nextInt(world.getHeightValue(n5, n6) + 32), n6);
        }
        super.decorate(world, random, n, n2);
    }

    @Override
    public final StructureGenerator2 createOreFeature(final Random random) {
        // nextInt(5) is 1 to 4 in four cases of five, so the count 2 feature is returned 80% of
        // the time.
        if (random.nextInt(5) > 0) {
            return new OreClusterFeature(Blocks.grass, 2);
        }
        return new OreClusterFeature(Blocks.grass, 1);
    }

    @Override
    public final AbstractCrop pickWeightedEntry(final Random random) {
        // Other types always take this branch; types 1 and 2 take it two times in three. In it,
        // tallTree is picked one time in three.
        if ((this.forestType != 1 && this.forestType != 2) || random.nextInt(3) != 0) {
            if (random.nextInt(3) == 0) {
                return ForestBiome3.tallTree;
            }
            return ForestBiome3.plainTree;
        }
        else {
            // Type 2 always gets mixedTree here; type 1 gets it one time in 13.
            if (this.forestType == 2 || random.nextInt(13) == 0) {
                return ForestBiome3.mixedTree;
            }
            return ForestBiome3.pineTree;
        }
    }

    @Override
    public final Biome createMutation() {
        // Only the biome sharing biome5's id yields this variant; all others use the parent's
        // result.
        if (this.biomeId == Biome.biome5.biomeId) {
            final Biome biome = new ForestBiome3(this.biomeId + 128, 2).setColor(5858897, true);
            biome.name = StringPool.stringTable[918];
            biome.skyColor = 5159473;
            return biome.setHeight(0.25f, 0.8f).setHeight(new Vec2(this.baseHeight, this.heightVariation));
        }
        return super.createMutation();
    }

    public ForestBiome3(final int n, final int forestType) {
        super(n);
        this.forestType = forestType;
        this.creatureSpawns.add(new ClassRef2(FlappingBird.class, 8, 4, 4));
        this.chunkDecorator.mushroomBrownCount = 10;
        // Types 1 and 2 return early with their own counts; mushroomBrownCount is 10 for every
        // type.
        if (forestType == 1 || forestType == 2) {
            this.chunkDecorator.leftWingTip = 7;
            this.chunkDecorator.tallGrassCount = 1;
            this.chunkDecorator.extraTrees = 3;
            return;
        }
        this.chunkDecorator.leftWingTip = 1;
        this.chunkDecorator.extraTrees = 1;
    }

    @Override
    public final void buildSurface(final AbstractWorld world3, final Random random, final Block3[] array, final byte[] array2, final int n, final int n2, final double n3) {
        if (this.forestType == 1 || this.forestType == 2) {
            // high noise values turn the top layer into dirt, with a different meta per band
            this.topBlock = Blocks.topGrass;
            // These fields are reset on each call for types 1 and 2, so the choice for one column
            // does not carry into the next. For example, n3 = 2.0 gives dirt with meta 1, n3 = 0
            // gives dirt with meta 2, and n3 = -1 keeps topGrass with meta 0.
            this.surfaceMeta = 0;
            this.fillerBlock = Blocks.dirt;
            if (n3 > 1.75) {
                this.topBlock = Blocks.dirt;
                this.surfaceMeta = 1;
            }
            else if (n3 > -0.95) {
                this.topBlock = Blocks.dirt;
                this.surfaceMeta = 2;
            }
        }
        this.buildTopBlocks(random, array, array2, n, n2, n3);
    }
}
