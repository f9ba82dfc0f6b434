/*
 * Decorates a chunk. It generates ores, then with a 1 in 5 chance runs a soilBlock-based feature
 * at one random column.
 */
package unnamed;

public final class TickPopulator extends ChunkDecorator
{

    public TickPopulator()
    {
        generator = new TreeFeature2(Blocks.soilBlock);
    }

	private Object extraFeature;
	private Object extraOption;
	private StructureGenerator2 generator;

	@Override
	public final void decorate(Biome biomegenbase)
	{
		generateOres();
		if(rand.nextInt(5) == 0)
		{
			// Adding 8 puts x and z between 8 and 23 blocks past the chunk origin.
			int x = originX + rand.nextInt(16) + 8;
			int z = originZ + rand.nextInt(16) + 8;
			int y = world.getPrecipitationHeight(x, z);
			generator.generate(world, rand, x, y, z);
		}
		// the origin chunk also gets a dragon
		if(originX == 0 && originZ == 0)
		{
			DragonEntity dragon = new DragonEntity(world);
			dragon.setPositionAndRotation(0.0D, 128D, 0.0D, rand.nextFloat() * 360F, 0.0F);
			world.addEntity(dragon);
		}
	}
}
