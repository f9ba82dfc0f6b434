/*
 * Carves a pocket into the world over a 16x16x8 cell mask built from four to seven random
 * ellipsoids. The shape is placed on the first non-air cell below the start point. The mask's
 * shell is checked against the world, and any bad shell cell aborts the placement before a block
 * is changed. The lower four layers are then filled with the constructor block and the upper four
 * are cleared to air. Later passes turn dirt into grass or podzol, and the fill block's material
 * decides whether an ice shell or snow is added.
 */
package unnamed;

import java.util.Random;

public final class BlobGenerator extends StructureGenerator2
{
	/**
	 * Fill block for the lower layers, also the one non-solid block the lower shell may contain,
	 * and its material selects the ice and snow passes.
	 */
	private Block3 airState;

	@Override
	public final boolean generate(AbstractWorld world, Random random, int x, int y, int z)
	{
		// Centres the mask on the given x and z, so it covers x-8 to x+7.
		x -= 8;
		z -= 8;

		// Stops at the first non-air cell or at y 5, whichever comes first.
		do
		{
			if (y <= 5 || !world.isAirAt(x, y, z))
				break;
			--y;
		} while (true);

		// Descent never goes below 5, so this is true only when the start y was already 4 or less.
		if (y <= 4)
			return false;

		// Mask layer 4 lands on the found surface, and layers 0 to 3 lie below it.
		y -= 4;
		// 16*16*8 = 2048 cells, indexed lx + lz*16 + ly*256.
		boolean[] blob = new boolean[2048];
		int blobCount = random.nextInt(4) + 4;

		for (int i = 0; i < blobCount; i++)
		{
			// These are full diameters. The centre range keeps each ellipsoid inside cells 1 to
			// 14: rx = 6 gives cx in [4, 12).
			double rx = random.nextDouble() * 6D + 3D;
			double ry = random.nextDouble() * 4D + 2D;
			double rz = random.nextDouble() * 6D + 3D;
			double cx = random.nextDouble() * (16D - rx - 2D) + 1D + rx / 2D;
			double cy = random.nextDouble() * (8D - ry - 4D) + 2D + ry / 2D;
			double cz = random.nextDouble() * (16D - rz - 2D) + 1D + rz / 2D;

			// Cells on the outer faces are never set, so every mask cell has all six neighbours
			// inside the array.
			for (int lx = 1; lx < 15; lx++)
			{
				for (int lz = 1; lz < 15; lz++)
				{
					for (int ly = 1; ly < 7; ly++)
					{
						double dx = ((double) lx - cx) / (rx / 2D);
						double dy = ((double) ly - cy) / (ry / 2D);
						double dz = ((double) lz - cz) / (rz / 2D);
						double dis;

						// A cell is set when its normalised squared distance from the centre is
						// below 1.
						if ((dis = dx * dx + dy * dy + dz * dz) < 1D)
						{
							blob[lx + lz * 16 + ly * 16 * 16] = true;
						}
					}
				}
			}
		}

		// Shell cells are unset cells next to a set cell. An upper shell cell with transparent
		// material, or a lower one that is neither solid nor the fill block, returns false.
		for (int lx = 0; lx < 16; ++lx)
		{
			for (int lz = 0; lz < 16; ++lz)
			{
				for (int ly = 0; ly < 8; ++ly)
				{
					boolean cond;

					if ((cond = (!blob[lx + lz * 16 + ly * 16 * 16]
							&& (lx < 15 && blob[lx + 1 + lz * 16 + ly * 16 * 16]
									|| lx > 0 && blob[lx - 1 + lz * 16 + ly * 16 * 16]
									|| lz < 15 && blob[lx + (lz + 1) * 16 + ly * 16 * 16]
									|| lz > 0 && blob[lx + (lz - 1) * 16 + ly * 16 * 16]
									|| ly < 7 && blob[lx + lz * 16 + (ly + 1) * 16 * 16]
									|| ly > 0 && blob[lx + lz * 16 + (ly - 1) * 16 * 16]))))
					{
						Block3 block;
						Block component = (block = world.getBlockStateAt(x + lx, y + ly, z + lz)).material;
						if (ly >= 4 && component.isTransparent())
							return false;

						if (ly < 4 && !component.isSolid() && world.getBlockStateAt(x + lx, y + ly, z + lz) != this.airState)
							return false;
					}
				}
			}
		}

		// Cells with ly >= 4 get Blocks.air and lower cells get the constructor
		// block.
		for (int lx = 0; lx < 16; ++lx)
			for (int lz = 0; lz < 16; ++lz)
				for (int ly = 0; ly < 8; ++ly)
					if (blob[lx + lz * 16 + ly * 16 * 16])
						world.setBlockAndMeta(x + lx, y + ly, z + lz, ly >= 4 ? Blocks.air : this.airState, 0, 2);

		// A cell in the upper half that has sky light above it turns the dirt below it into grass
		// when the biome's top block is grass, and into podzol otherwise.
		for (int lx = 0; lx < 16; ++lx)
		{
			for (int lz = 0; lz < 16; ++lz)
			{
				for (int ly = 4; ly < 8; ++ly)
				{
					if (blob[lx + lz * 16 + ly * 16 * 16]
							&& world.getBlockStateAt(x + lx, y + ly - 1, z + lz) == Blocks.dirt
							&& world.getSavedLightValue(LightType.SKY, x + lx, y + ly, z + lz) > 0)
					{
						Biome biome;
						if ((biome = world.getBiome(x + lx, z + lz)).topBlock == Blocks.grass)
						{
							world.setBlockAndMeta(x + lx, y + ly - 1, z + lz, Blocks.grass, 0, 2);
						}
						else
						{
							world.setBlockAndMeta(x + lx, y + ly - 1, z + lz, Blocks.podzol, 0, 2);
						}
					}
				}
			}
		}

		// Solid shell cells become ice, always in the lower half and when nextInt(2) is non-zero
		// in the upper half. The short-circuit means a random value is drawn only when ly is 4 or
		// more.
		if (this.airState.material == Block.bedComponent)
			for (int lx = 0; lx < 16; ++lx)
				for (int lz = 0; lz < 16; ++lz)
					for (int ly = 0; ly < 8; ++ly)
					{
						boolean cond;

						if ((cond = (!blob[lx + lz * 16 + ly * 16 * 16]
								&& (lx < 15 && blob[lx + 1 + lz * 16 + ly * 16 * 16]
										|| lx > 0 && blob[lx - 1 + lz * 16 + ly * 16 * 16]
										|| lz < 15 && blob[lx + (lz + 1) * 16 + ly * 16 * 16]
										|| lz > 0 && blob[lx + (lz - 1) * 16 + ly * 16 * 16]
										|| ly < 7 && blob[lx + lz * 16 + (ly + 1) * 16 * 16]
										|| ly > 0 && blob[lx + lz * 16 + (ly - 1) * 16 * 16]))))
							if ((ly < 4 || random.nextInt(2) != 0))
							{
								Block3 block;
								if ((block = world.getBlockStateAt(x + lx, y + ly, z + lz)).material.isSolid())
									world.setBlockAndMeta(x + lx, y + ly, z + lz, Blocks.ice, 0, 2);

							}
					}

		// Snow goes on layer 4, the old surface, in each column where it is raining.
		if (this.airState.material == Block.iceComponent)
			for (int lx = 0; lx < 16; ++lx)
				for (int lz = 0; lz < 16; ++lz)
					if (world.isRainingAt(x + lx, y + 4, z + lz))
						world.setBlockAndMeta(x + lx, y + 4, z + lz, Blocks.snow, 0, 2);

		return true;
	}

	public BlobGenerator(Block3 block)
	{
		this.airState = block;
	}
}
