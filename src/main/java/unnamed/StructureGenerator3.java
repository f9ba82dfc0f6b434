package unnamed;

import java.util.Random;

/**
 * Base for generators that visit every chunk within {@link #range} of a center chunk,
 * reseeding the random for each visited chunk.
 */
public class StructureGenerator3 {

	/** Radius in chunks visited around the center chunk. */
	public int range = 8;

	/** Random instance to use. */
	public Random random = new Random();

	/** Current world. */
	public AbstractWorld world;

	private QuadBatch seedTable;
	private AnimatedModel seedMixer;
	private RandomTickTimer seedCache;
	private ChunkCache chunkCache;
	private DisplayModeComparator noiseSource;
	private PieceFactory genSettings;

	/**
	 * Called for each chunk in range after the random has been seeded for that chunk.
	 * Does nothing by default.
	 *
	 * @param world the current world
	 * @param chunkX the X position of the visited chunk
	 * @param chunkZ the Z position of the visited chunk
	 * @param centerX the X position of the center chunk
	 * @param centerZ the Z position of the center chunk
	 * @param blocks the contents of the chunk
	 */
	public void generateChunk(AbstractWorld world, int chunkX, int chunkZ, int centerX, int centerZ, Block3[] blocks) {
	}

	/**
	 * Visits every chunk within {@link #range} of the given center chunk, seeding the random from
	 * the world seed and the chunk position, and calls
	 * {@link #generateChunk(AbstractWorld, int, int, int, int, Block3[])} for each.
	 *
	 * @param world the current world
	 * @param x the X position of the center chunk
	 * @param z the Z position of the center chunk
	 * @param chunkCache the blocks passed on to each call
	 */
	public final void generateArea(AbstractWorld world, int x, int z, Block3[] chunkCache) {
		// Range is read once, so changing the field during a pass has no effect on it.
		int range = this.range;

		this.world = world;
		Random random = this.random;
		random.setSeed(world.worldInfo.getUid());
		// Both multipliers depend only on the world seed, so a chunk gets the same seed whichever
		// center it is visited from.
		long xSeed = this.random.nextLong();
		long zSeed = this.random.nextLong();

		// This covers (2 * range + 1) squared chunks; range 8 gives 17 by 17, which is 289 calls.
		for (int chunkX = x - range; chunkX <= x + range; ++chunkX) {

			for (int chunkZ = z - range; chunkZ <= z + range; ++chunkZ) {
				// The int is widened to long before multiplying, and overflow wraps without error.
				long scaledX = chunkX * xSeed;
				long scaledZ = chunkZ * zSeed;

				this.random.setSeed(scaledX ^ scaledZ ^ world.worldInfo.getUid());

				this.generateChunk(world, chunkX, chunkZ, x, z, chunkCache);
			}

		}

	}
}
