/*
 * Holds a piece's size, a random quarter-turn rotation and a lazily found ground level, and saves
 * the size and level to NBT. computeGroundLevel averages column heights once, then moves the
 * bounding box vertically onto that level.
 */
package unnamed;

import java.util.Random;

public abstract class StructurePiece3 extends WorldGenLevel {
	public int width;
	// -1 until the average ground height has been computed
	private int groundLevel;
	public int depth;
	private ListenerVector ownerRef;
	private int height;
	private WorkerThread2 generatorRef;

	@Override
	public void readNbt(NBTTagCompound tag) {
		this.width = tag.getInt(Strings.table[193]);
		this.height = tag.getInt(Strings.table[194]);
		this.depth = tag.getInt(Strings.table[195]);
		this.groundLevel = tag.getInt(Strings.table[196]);
	}

	public StructurePiece3() {
		this.groundLevel = -1;
	}

	public StructurePiece3(Random random, int x, int y, int z, int width,
			int height, int depth) {
		super(0);
		this.groundLevel = -1;
		this.width = width;
		this.height = height;
		this.depth = depth;
		// Rotations 1 and 3 swap width and depth on x and z: at (10, 64, 20) with width 5, height
		// 4 and depth 3, rotation 1 spans to (12, 67, 24).
		this.rotation = random.nextInt(4);
		switch (this.rotation) {
		case 0:
		case 2:
			this.boundingBox = new BlockBox(x, y, z, x + width - 1,
					y + height - 1, z + depth - 1);
			break;
		default:
			this.boundingBox = new BlockBox(x, y, z, x + depth - 1,
					y + height - 1, z + width - 1);
		}

	}

	@Override
	public void writeNbt(NBTTagCompound tag) {
		tag.setInteger(Strings.table[193], this.width);
		tag.setInteger(Strings.table[194], this.height);
		tag.setInteger(Strings.table[195], this.depth);
		tag.setInteger(Strings.table[196], this.groundLevel);
	}

	public final boolean computeGroundLevel(AbstractWorld world, BlockBox area, int reserved) {
		// A stored level returns at once, so the box is shifted at most once.
		if (this.groundLevel >= 0) {
			return true;
		}
		int heightSum = 0;
		int count = 0;

		for (int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; ++z) {
			for (int x = this.boundingBox.minX; x <= this.boundingBox.maxX; ++x) {
				if (area.contains(x, 64, z)) {
					heightSum += Math.max(world.getPrecipitationHeight(x, z),
							world.worldSettings.getSpawnFuzz());
					++count;
				}
			}
		}

		// With no column inside area, groundLevel stays -1 and a later call tries again.
		if (count == 0) {
			return false;
		} else {
			// Example: heights 63, 64 and 66 average 193 / 3 = 64, and the shift brings minY to
			// 64.
			this.groundLevel = heightSum / count;
			this.boundingBox.shift(0, this.groundLevel - this.boundingBox.minY, 0);
			return true;
		}
	}
}
