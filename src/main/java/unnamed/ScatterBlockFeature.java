/*
 * Scatters a block over grass near an origin point in 64 random tries, placing it where a tried
 * spot is air above grass; always reports success.
 */
package unnamed;

import java.util.Random;

public final class ScatterBlockFeature extends StructureGenerator2 {
	private NBTTagFloat worldAccess;
	private ToggleCommand blockState;
	private SpawnerMonster surfaceBlock;
	private ConfigScreen targetBlock;
	private CrashDetailCallable randomSource;

	@Override
	public final boolean generate(AbstractWorld world, Random random, int originX, int originY, int originZ) {
		for (int i = 0; i < 64; ++i) {
			// Subtracting two draws gives offsets from -7 to 7 on X and Z, peaked at zero; Y uses
			// -3 to 3.
			int x = originX + random.nextInt(8) - random.nextInt(8);
			int y = originY + random.nextInt(4) - random.nextInt(4);
			int z = originZ + random.nextInt(8) - random.nextInt(8);

			if (world.isAirAt(x, y, z) && world.getBlockStateAt(x, y - 1, z) == Blocks.GRASS_BLOCK) {
				world.setBlockAndMeta(x, y, z, Blocks.SCATTER_BLOCK, 0, 2);
			}
		}

		return true;
	}
}
