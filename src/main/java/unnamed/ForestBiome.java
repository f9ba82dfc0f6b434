package unnamed;

import java.util.Random;

public class ForestBiome extends Biome {

	private boolean hasLargeTrees;
	private LabelNode topBlock;
	private SmoothedValue fillerBlock;

	@Override
	public final StructureGenerator2 createOreFeature(Random random) {
		return random.nextInt(4) == 0 ? new OreClusterFeature(Blocks.grass, 2) : new OreClusterFeature(Blocks.grass, 1);
	}

	public ForestBiome(int id, boolean hasLargeTrees) {
		super(id);
		this.hasLargeTrees = hasLargeTrees;
		// Forests with large trees get 2 trees per chunk instead of 50, and they never add wolf
		// spawns.
		if (hasLargeTrees)
			chunkDecorator.mushroomBrownCount = 2;
		else
			chunkDecorator.mushroomBrownCount = 50;
		chunkDecorator.tallGrassCount = 25;
		chunkDecorator.mushroomRedCount = 4;

		if (!hasLargeTrees)
			creatureSpawns.add(new ClassRef2(Wolf.class, 2, 1, 1));
		creatureSpawns.add(new ClassRef2(WanderingAnimal.class, 10, 4, 4));
	}

	@Override
	public final AbstractCrop pickWeightedEntry(Random random) {
		// Odds: 1 in 10 cave carver, 9 in 20 mushroom, then the rest is big trees, except that
		// without large trees a third of it becomes the 10-20 tree.
		if (random.nextInt(10) == 0)
			return caveCarver;
		if (random.nextInt(2) == 0)
			return new MushroomGenerator(3, 0);
		if (!hasLargeTrees && random.nextInt(3) == 0)
			return new TreeFeatureGenerator(false, 10, 20, 3, 3);
		else
			return new BigTreeGenerator(false, 4 + random.nextInt(7), 3, 3, true);
	}

	@Override
	public final void decorate(AbstractWorld world, Random random, int sourceX, int sourceZ) {
		super.decorate(world, random, sourceX, sourceZ);

		int x = sourceX + random.nextInt(16) + 8;
		int z = sourceZ + random.nextInt(16) + 8;
		// Twice the height value gives y in 0..2h-1; a column of height 0 gives y = 0.
		int y = random.nextInt(Math.max(1, world.getHeightValue(x, z) << 1));
		(new BlockPatchFeature()).generate(world, random, x, y, z);

		PlantGenerator2 plantGen = new PlantGenerator2();
		for (int i = 0; i < 50; i++) {
			x = sourceX + random.nextInt(16) + 8;
			// Each of the 50 plant attempts starts at y 128 and reuses one generator.
			y = 128;
			z = sourceZ + random.nextInt(16) + 8;
			plantGen.generate(world, random, x, y, z);
		}

	}

}
