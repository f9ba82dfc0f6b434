/*
 * Carves one wandering tunnel into a chunk's block array, seeded in about one origin chunk in 50.
 * The tunnel's path is replayed step by step from a private Random, so the walk depends only on
 * the drawn seed. At each step an ellipsoid around the current point is cleared where it overlaps
 * the chunk being filled, unless water lies on its bounding box. weightTable is refilled for each
 * tunnel and shapes the walls height by height, while the inherited random, range and world fields
 * drive the rest.
 */
package unnamed;

import java.util.Random;

public final class CaveCarver3 extends StructureGenerator3
{
	private PropertiesConfigLoader world10;
	private Waypoint noiseSource;
	/**
	 * Per-height multiplier on the horizontal distance in the ellipsoid test; only indices 0 to
	 * 255 are written, one per block height.
	 */
	private float[] weightTable = new float[1024];
	
	@Override
	public final void generateChunk(final AbstractWorld world, final int originChunkX, final int originChunkZ, final int chunkX, final int chunkZ, final Block3[] blocks)
	{
		// One chance in 50 per origin chunk of starting a tunnel.
		if (random.nextInt(50) == 0)
		{
			double x = (double)(originChunkX * 16 + random.nextInt(16));
			// The nested nextInt skews the start low: the inner bound is 8..47, so y lands in
			// 20..66 with small values more likely.
			double y = (double)(random.nextInt(random.nextInt(40) + 8) + 20);
			double z = (double)(originChunkZ * 16 + random.nextInt(16));
			
			// Runs exactly once.
			for (int count = 0; count <= 0; ++count)
			{
				float yaw = random.nextFloat() * 3.1415927f * 2.0f;
				float pitch = (random.nextFloat() - 0.5f) * 2.0f / 8.0f;
				// size is in [0, 6) and sets how much the tunnel widens at mid-length.
				float size = (random.nextFloat() * 2.0f + random.nextFloat()) * 2.0f;
				long seed = random.nextLong();
				final double heightScale = 3.0;
				double originZ = z;
				double originY = y;
				double originX = x;
				final Block3[] blocksCopy = blocks;
				final int chunkZCopy = chunkZ;
				final int chunkXCopy = chunkX;
				final long seedCopy = seed;
				final CaveCarver3 self = this;
				
				
				/*
				 * The tunnel follows a wandering path; at each step an ellipsoid
				 * around the current position is cleared within this chunk.
				 */
				Random random = new Random(seedCopy);
				// someFloat1 and someFloat2 are the yaw and pitch turn rates; they start at zero
				// and are damped and jittered each step.
				float someFloat1 = 0.0f;
				float someFloat2 = 0.0f;
				int caveLength_excludingempty;
				double originX_copy = originX;
				double originY_copy = originY;
				double originZ_copy = originZ;
				float pitchCopy2 = pitch;

				double someCenterX = (double)(chunkXCopy * 16 + 8);
				double someCenterZ = (double)(chunkZCopy * 16 + 8);
				float magnitudeAssignments;
				// Number of steps in the walk: range 8 gives 112, minus 0..27, so 85..112. range
				// must be at least 2, or the bound passed to nextInt below is zero and it throws.
				caveLength_excludingempty = self.range * 16 - 16;
				caveLength_excludingempty -= random.nextInt(caveLength_excludingempty / 4);
				magnitudeAssignments = 1.0f;
				// Each height gets a squared factor in [1, 4). A new factor is drawn at height 0
				// and on about one height in three, so runs of equal values form ledges in the
				// walls.
				for (int index = 0; index < 256; ++index)
				{
					if (index == 0 || random.nextInt(3) == 0)
					{
						magnitudeAssignments = 1.0f + random.nextFloat() * random.nextFloat();
					}
					self.weightTable[index] = magnitudeAssignments * magnitudeAssignments;
				}
				
				
				for (int undef = 0; undef < caveLength_excludingempty; ++undef)
				{
					double someFactor1;
					double originY_cpy;
					
					
					
					// The horizontal radius follows a sine over the walk: 1.5 at both ends and 1.5
					// + size at the middle. With size 4 that is 5.5 across and 16.5 high before
					// the 0.75..1.0 jitter below.
					someFactor1 = 1.5 + (double)(MathHelper.sinTable(undef * 3.1415927f / caveLength_excludingempty) * size);
					originY_cpy = someFactor1 * heightScale;
					someFactor1 *= random.nextFloat() * 0.25 + 0.75;
					originY_cpy *= random.nextFloat() * 0.25 + 0.75;
					float xAlign = MathHelper.cosTable(pitchCopy2);
					float yAlign = MathHelper.sinTable(pitchCopy2);
					// Moves one block along the direction given by yaw and pitch.
					originX_copy += (double)(xAlign * MathHelper.cosTable(yaw));
					originY_copy += (double)yAlign;
					originZ_copy += (double)(xAlign * MathHelper.sinTable(yaw));
					// Pitch decays toward level so the tunnel stays mostly flat, while both turn
					// rates decay and take fresh random kicks.
					pitchCopy2 *= 0.7f;
					pitchCopy2 += someFloat2 * 0.05f;
					yaw += someFloat1 * 0.05f;
					someFloat2 *= 0.8f;
					someFloat1 *= 0.5f;
					someFloat2 += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0f;
					someFloat1 += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0f;
					
					// Carves on three steps in four; skipped steps still advance the walk and
					// consume their random draws, so the path does not change.
					if (random.nextInt(4) != 0)
					{
						double xDelta = originX_copy - someCenterX;
						double zDelta = originZ_copy - someCenterZ;
						double scopeDelta = caveLength_excludingempty - undef;
						double dynamicLimit = (size + 2.0f + 16.0f);
						// Stops the whole tunnel once it can no longer reach this chunk: 100
						// blocks away with 50 steps left gives 10000 - 2500 = 7500, above (4 +
						// 18)^2 = 484 for size 4.
						if (xDelta * xDelta + zDelta * zDelta - scopeDelta * scopeDelta > dynamicLimit * dynamicLimit)
						{
							return;
						}
						
						// Skips a step whose ellipsoid cannot overlap this chunk, but keeps
						// walking because the path may come back.
						if (originX_copy < someCenterX - 16.0 - someFactor1 * 2.0 
								|| originZ_copy < someCenterZ - 16.0 - someFactor1 * 2.0 
									|| originX_copy > someCenterX + 16.0 + someFactor1 * 2.0 
									|| originZ_copy > someCenterZ + 16.0 + someFactor1 * 2.0)
						{
							continue;
						}
						
						// Bounding box in chunk-local x and z, widened by one block, then clamped
						// to the chunk and to heights 1..248.
						int tmpminX = MathHelper.floorDouble(originX_copy - someFactor1) - chunkXCopy * 16 - 1;
						int tmpmaxX = MathHelper.floorDouble(originX_copy + someFactor1) - chunkXCopy * 16 + 1;
						int tmpminY = MathHelper.floorDouble(originY_copy - originY_cpy) - 1;
						int tmpmaxY = MathHelper.floorDouble(originY_copy + originY_cpy) + 1;
						int tmpminZ = MathHelper.floorDouble(originZ_copy - someFactor1) - chunkZCopy * 16 - 1;
						int tmpmaxZ = MathHelper.floorDouble(originZ_copy + someFactor1) - chunkZCopy * 16 + 1;
						if (tmpminX < 0)
						{
							tmpminX = 0;
						}
						if (tmpmaxX > 16)
						{
							tmpmaxX = 16;
						}
						if (tmpminY <= 0)
						{
							tmpminY = 1;
						}
						if (tmpmaxY > 248)
						{
							tmpmaxY = 248;
						}
						if (tmpminZ < 0)
						{
							tmpminZ = 0;
						}
						if (tmpmaxZ > 16)
						{
							tmpmaxZ = 16;
						}
						
						boolean hasLiquid = false;
						
						// Looks for water on the box's shell. Edge columns are scanned fully; in
						// inner columns the jump to tmpminY makes the decrement land on tmpminY -
						// 1, so only their top and bottom cells are read.
						for (int contOff = tmpminX; !hasLiquid && contOff < tmpmaxX; ++contOff)
						{
							for (int someOff = tmpminZ; !hasLiquid && someOff < tmpmaxZ; ++someOff)
							{
								for (int wOff = tmpmaxY + 1; !hasLiquid && wOff >= tmpminY - 1; --wOff)
								{
									// Blocks are stored column by column, 256 heights per (x, z)
									// column, with y varying fastest.
									int uOff = (contOff * 16 + someOff) * 256 + wOff;
									if (wOff >= 0 && wOff < 256)
									{
										Block3 something;
										if ((something = blocksCopy[uOff]) == Blocks.water || something == 
												Blocks.flowingWater)
										{
											hasLiquid = true;
										}
										
										if (wOff != tmpminY - 1 && contOff != tmpminX && contOff != tmpmaxX - 1 && someOff != tmpminZ && someOff != tmpmaxZ - 1)
										{
											wOff = tmpminY;
										}
									}
								}
							}
						}
						
						// A step touching water carves nothing, so the tunnel does not open into
						// it.
						if (hasLiquid)
						{
							continue;
						}
						
						for (int contOff = tmpminX; contOff < tmpmaxX; ++contOff)
						{
							double xOffset2 = ((double)(contOff + chunkXCopy * 16) + 0.5 - originX_copy) / someFactor1;
							for (int someOffset = tmpminZ; someOffset < tmpmaxZ; ++someOffset)
							{
								double zOffset2 = ((double)(someOffset + chunkZCopy * 16) + 0.5 - originZ_copy) / someFactor1;
								int bOffset = (contOff * 16 + someOffset) * 256 + tmpmaxY;
								boolean hasGrass = false;
								
								// Columns outside the ellipse's horizontal unit circle are left
								// untouched.
								if (xOffset2 * xOffset2 + zOffset2 * zOffset2 >= 1.0)
								{
									continue;
								}
								for (int wOff = tmpmaxY - 1; wOff >= tmpminY; --wOff)
								{
									double yOff2 = ((double)wOff + 0.5 - originY_copy) / originY_cpy;
									// A larger weightTable entry pulls the wall inward at that
									// height; the extra division by 6 flattens the vertical
									// falloff.
									if ((xOffset2 * xOffset2 + zOffset2 * zOffset2) * self.weightTable[wOff] + yOff2 * yOff2 / 6.0 < 1.0)
									{
										Block3 something;
										if ((something = blocksCopy[bOffset]) == 
												Blocks.grass)
										{
											hasGrass = true;
										}
										if (something == Blocks.stone 
												|| something == Blocks.dirt 
												|| something == Blocks.grass)
										{
											// Carved cells below height 10 get Blocks.fillBlock;
											// higher ones become null.
											if (wOff < 10)
											{
												blocksCopy[bOffset] = Blocks.fillBlock;
											} else
											{
												blocksCopy[bOffset] = null;
												// When grass was carved higher in this column, the
												// dirt left below the carved cell is given the
												// biome's top block.
												if (hasGrass && blocksCopy[bOffset - 1] == Blocks.dirt)
												{
													blocksCopy[bOffset - 1] = self.world.getBiome(
															contOff + chunkXCopy * 16, someOffset + chunkZCopy * 16).topBlock;
												}
											}
										}
									}
									// bOffset moves down one cell for each height step, alongside
									// wOff.
									--bOffset;
								}
							}
						}
					}
				}
			}
		}
	}
}
