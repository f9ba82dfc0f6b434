/*
 * Implements a block that drops when the space under it is replaceable. Adding the block or
 * changing a neighbor schedules an update two ticks later. updateTick then either spawns a
 * FallingBlock entity carrying the block and its metadata, or moves it straight down in one step
 * when generationDisabled is set or the area within 32 blocks is not loaded.
 */
package unnamed;

import java.util.Random;

public class TunnelBlock extends Block3 {
	private WorldEventHandler tunnelBlockRef;

	private Object stoneBlockRef;

	/**
	 * Static, so setting it forces the direct drop for every instance.
	 */
	public static boolean generationDisabled = false;

	@Override
	public final int tickRate(AbstractWorld world) {
		// Matches the delay of 2 passed to scheduleBlockUpdate below.
		return 2;
	}

	public void onEndFalling(AbstractWorld world, int x, int y, int z) {
	}

	public void onEntityCollision(FallingBlock entity) {
	}

	/**
	 * Hollow material, bedrock, and ice or bed material count as replaceable; anything else stops
	 * the fall.
	 */
	public static boolean isBlockReplaceable(AbstractWorld world, int x, int y, int z)
	{
		Block3 block;
		if ((block = world.getBlockStateAt(x, y, z)).material == Block.hollowComponent) {
			return true;
		} else if (block == Blocks.bedrock) {
			return true;
		} else {
			Block material;
			if ((material = block.material) != Block.iceComponent && material != Block.bedComponent) {
				return false;
			} else {
				return true;
			}
		}
	}

	public TunnelBlock() {
		super(Block.ladderComponent);
		this.interpolator = EventType.NONE;
	}

	@Override
	public final void updateTick(AbstractWorld world, int x, int y, int z, Random random) {
		if (!world.isRemote) {
			int z2 = z;
			int y2 = y;
			int x2 = x;
			AbstractWorld world2 = world;
			TunnelBlock tunnel = this;
			if (isBlockReplaceable(world2, x2, y2 - 1, z2) && y2 >= 0) {
				if (!generationDisabled && world2.isAreaLoaded(x2 - 32, y2 - 32, z2 - 32, x2 + 32, y2 + 32, z2 + 32)) {
					if (!world2.isRemote) {
						FallingBlock entity = new FallingBlock(world2, x2 + 0.5F, y2 + 0.5F, z2 + 0.5F, tunnel, world2.getBlockMetadata(x2, y2, z2));
						// Runs on the new entity before it is added to the world.
						tunnel.onEntityCollision(entity);
						world2.addEntity(entity);
						return;
					}
				} else {
					// surroundings not loaded: move the block straight down instead of spawning an entity
					int meta = world2.getBlockMetadata(x2, y2, z2);
					world2.setBlockToAir(x2, y2, z2);

					// Stops on the first non-replaceable block or at y 0.
					while(isBlockReplaceable(world2, x2, y2 - 1, z2) && y2 > 0) {

						--y2;
					}

					// Nothing is placed if the descent reached y 0.
					if (y2 > 0) {
						world2.setBlock(x2, y2, z2, tunnel, meta, 3);
					}
				}
			}
		}
	}

	public TunnelBlock(Block material) {
		super(material);
	}

	@Override
	public final void onBlockAdded(AbstractWorld world, int x, int y, int z) {
		AbstractWorld world2;
		TunnelBlock tunnel;
		world.scheduleBlockUpdate(x, y, z, this, 2);
	}

	@Override
	public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 block) {
		AbstractWorld world2;
		TunnelBlock tunnel;
		world.scheduleBlockUpdate(x, y, z, this, 2);
	}
}
