/*
 * Carves cave tunnels into one chunk's block array, which is indexed (x * 16 + z) * 128 + y.
 * generateChunk decides how many cave starts a source chunk has and launches addTunnel walks from
 * random points inside that source chunk. It passes the chunk being filled as addTunnel's
 * sourceChunkX and sourceChunkZ, so a tunnel starting in a nearby chunk can cut into this one.
 * addTunnel moves a point along a drifting direction, clears an ellipsoid around it on each step,
 * and may split once into two smaller tunnels by calling itself.
 */
package unnamed;

import java.util.Random;

public final class CaveCarver extends StructureGenerator3 {

	private Object settings;
	private Object chunkCache;
	private Object biomeLookup;

	/**
	 * Each walk seeds its own Random from seed, so its shape depends only on its arguments; the
	 * blocks array is shared with any branches and changed in place. A step of -1 marks a walk
	 * that starts halfway, never skips or splits, and returns after the first step it actually
	 * carves.
	 */
	private void addTunnel(long seed, int sourceChunkX, int sourceChunkZ, Block3[] blocks, double tunnelX, double tunnelY, double tunnelZ, float radius, float yaw, float pitch, int step, int length, double verticalScale) {
		// compute the chunk center coordinates
		final double centerX = (double)((sourceChunkX << 4) + 8);
		final double centerZ = (double)((sourceChunkZ << 4) + 8);

		float yawRate = 0.0F;
		float pitchRate = 0.0F;
		final Random random = new Random(seed);

		if(length <= 0) {
			// For example a range of 8 gives maxLength 112, and nextInt(28) then puts length
			// between 85 and 112.
			final int maxLength = this.range * 16 - 16;
			length = maxLength - random.nextInt(maxLength / 4);
		}

		boolean sideBranch = false;
		if(step == -1) {
			// side branch: start at the middle
			step = length / 2;
			sideBranch = true;
		}

		// branch in a random place under 3/4 of the length
		final int quarterLength = random.nextInt(length / 2) + length / 4;
		final boolean wiggles = random.nextInt(6) == 0;

		while(step < length) {
			// Scaled by sinTable of an angle that runs from 0 to pi over the walk, plus a floor of
			// 1.5.
			final double horizontalRadius = 1.5D + (double)(MathHelper.sinTable((float)step * (float)Math.PI / (float)length) * radius);
			final double verticalRadius = horizontalRadius * verticalScale;

			// move cave
			final float cosPitch = MathHelper.cosTable(pitch);
			final float lineX = MathHelper.sinTable(pitch);
			tunnelX += (double)(MathHelper.cosTable(yaw) * cosPitch);
			tunnelY += (double)lineX;
			tunnelZ += (double)(MathHelper.sinTable(yaw) * cosPitch);

			// Pitch decays every step, by 0.92 on the one-in-six wiggling tunnels and by 0.7
			// otherwise, while the damped random rates add gradual turning.
			pitch = wiggles ? pitch * 0.92F : pitch * 0.7F;
			pitch += pitchRate * 0.1F;
			yaw += yawRate * 0.1F;
			pitchRate *= 0.9F;
			yawRate *= 0.75F;
			pitchRate += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0F;
			yawRate += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0F;

			// The split ends this walk: both branches start at the current step with the same
			// length, so together they finish the tunnel.
			if(sideBranch == false && step == quarterLength && radius > 1.0F) {
				// fire off two cave worms with smaller radius and a third of the pitch, one to each side of this one
				addTunnel(random.nextLong(), sourceChunkX, sourceChunkZ, blocks, tunnelX, tunnelY, tunnelZ, random.nextFloat() * 0.5F + 0.5F, yaw - ((float)Math.PI / 2.0F), pitch / 3.0F, step, length, 1.0D);
				addTunnel(random.nextLong(), sourceChunkX, sourceChunkZ, blocks, tunnelX, tunnelY, tunnelZ, random.nextFloat() * 0.5F + 0.5F, yaw + ((float)Math.PI / 2.0F), pitch / 3.0F, step, length, 1.0D);
				return;
			}

			// Main tunnels skip the carving checks on one step in four, but the walk still
			// advances.
			if(sideBranch || random.nextInt(4) != 0) {
				final double distanceX = tunnelX - centerX;
				final double distanceZ = tunnelZ - centerZ;
				final double distanceTogo = (double)(length - step);
				final double maxRadius = (double)(radius + 2.0F + 16.0F);

				// Gives up once the squared horizontal distance to the chunk centre, minus the
				// squared remaining steps, exceeds (radius + 18) squared.
				if(distanceX * distanceX + distanceZ * distanceZ - distanceTogo * distanceTogo > maxRadius * maxRadius) {
					return;
				}

				if(tunnelX >= centerX - 16.0D - horizontalRadius * 2.0D && tunnelZ >= centerZ - 16.0D - horizontalRadius * 2.0D && tunnelX <= centerX + 16.0D + horizontalRadius * 2.0D && tunnelZ <= centerZ + 16.0D + horizontalRadius * 2.0D) {
					// calculate the bounding box of the area that should be carved
					int minX = MathHelper.floorDouble(tunnelX - horizontalRadius) - (sourceChunkX << 4) - 1;
					int maxX = MathHelper.floorDouble(tunnelX + horizontalRadius) - (sourceChunkX << 4) + 1;
					int minY = MathHelper.floorDouble(tunnelY - verticalRadius) - 1;
					int maxY = MathHelper.floorDouble(tunnelY + verticalRadius) + 1;
					int minZ = MathHelper.floorDouble(tunnelZ - horizontalRadius) - (sourceChunkZ << 4) - 1;
					int maxZ = MathHelper.floorDouble(tunnelZ + horizontalRadius) - (sourceChunkZ << 4) + 1;

					if(minX < 0) {
						minX = 0;
					}

					if(maxX > 16) {
						maxX = 16;
					}

					if(minY <= 0) {
						minY = 1;
					}

					if(maxY > 120) {
						maxY = 120;
					}

					if(minZ < 0) {
						minZ = 0;
					}

					if(maxZ > 16) {
						maxZ = 16;
					}

					boolean isWater = false;
					int localX;

					// determine if the carving area contains water or is on an edge
					for(localX = minX; !isWater && localX < maxX; ++localX) {
						for(int localZ = minZ; !isWater && localZ < maxZ; ++localZ) {
							for(int localY = maxY + 1; !isWater && localY >= minY - 1; --localY) {
								final int blockIndex = (localX * 16 + localZ) * 128 + localY;

								if(localY >= 0 && localY < 128) {
									final Block3 block = blocks[blockIndex];

									if(block == Blocks.flowingLiquid || block == Blocks.stillLiquid) {
										isWater = true;
									}

									if(localY != minY - 1 && localX != minX && localX != maxX - 1 && localZ != minZ && localZ != maxZ - 1) {
										localY = minY;
									}
								}
							}
						}
					}

					// no water was detected and we have a valid rectangular area to remove
					if(!isWater) {
						// loop through those spots
						for(localX = minX; localX < maxX; ++localX) {
							final double relX = ((double)(localX + (sourceChunkX << 4)) + 0.5D - tunnelX) / horizontalRadius;

							for(int localZ = minZ; localZ < maxZ; ++localZ) {
								final double relZ = ((double)(localZ + (sourceChunkZ << 4)) + 0.5D - tunnelZ) / horizontalRadius;
								int blockIndex = (localX * 16 + localZ) * 128 + maxY;

								for(int localY = maxY - 1; localY >= minY; --localY) {
									final double relY = ((double)localY + 0.5D - tunnelY) / verticalRadius;

									// Cells with relY at or below -0.7 are kept, which cuts off
									// the ellipsoid's lower part.
									if(relY > -0.7D && relX * relX + relY * relY + relZ * relZ < 1.0D) {
										final Block3 oBlock = blocks[blockIndex];

										// inside the ellipsoid only these three block types are removed
										if(oBlock == Blocks.topBlockA || oBlock == Blocks.topBlockB || oBlock == Blocks.topBlockC) {
											blocks[blockIndex] = null;
										}
									}

									--blockIndex;
								}
							}
						}

						if(sideBranch) {
							// done
							return;
						}
					}
				}
			}

			++step;
		}
	}

	@Override
	public final void generateChunk(AbstractWorld world, int sourceChunkX, int sourceChunkZ, int chunkX, int chunkZ, Block3[] blocks) {
		// Three nested draws skew the count toward small values in 0..9, and four times in five it
		// is then forced to zero.
		int someRandomNumber = this.random.nextInt(this.random.nextInt(this.random.nextInt(10) + 1) + 1);

		// rare occurence
		if(this.random.nextInt(5) != 0) {
			someRandomNumber = 0;
		}

		// Every draw comes from the shared this.random in a fixed order, so reordering calls
		// changes the caves produced for the same random state.
		for(int n = 0; n < someRandomNumber; ++n) {
			final double x = (double)(sourceChunkX << 4) + (double)this.random.nextInt(16);
			final double y = (double)this.random.nextInt(128);
			final double z = (double)(sourceChunkZ << 4) + (double)this.random.nextInt(16);
			int tunnelCount = 1;

			if(this.random.nextInt(4) == 0) {
				// decide on a good place for an opening from this cave structure to the surface
				// -1 = this is the opening for this structure
				this.addTunnel(this.random.nextLong(), chunkX, chunkZ, blocks, x, y, z, 1.0F + this.random.nextFloat() * 6.0F, 0.0F, 0.0F, -1, -1, 0.5D);
				tunnelCount += this.random.nextInt(4);
			}

			for(int j = 0; j < tunnelCount; ++j) {
				// fire caves in random directions with random pitch and radius
				final float yaw = this.random.nextFloat() * (float)Math.PI * 2.0F;
				// Pitch is in [-0.125, 0.125) and the doubled radius in [0, 6); a length of 0
				// makes addTunnel compute its own.
				final float pitch = (this.random.nextFloat() - 0.5F) * 2.0F / 8.0F;
				final float radius = this.random.nextFloat() * 2.0F + this.random.nextFloat();
				this.addTunnel(this.random.nextLong(), chunkX, chunkZ, blocks, x, y, z, radius * 2.0F, yaw, pitch, 0, 0, 0.5D);
			}
		}

	}
}
