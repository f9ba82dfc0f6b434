/*
 * Carves cave tunnels into one chunk's block array, starting from cave systems seeded in a nearby
 * source chunk. generateChunk uses the inherited random to pick how many cave starts a source
 * chunk has and where they are, then calls carveTunnel once for each room or tunnel and gives each
 * call a fresh seed. carveTunnel moves a point step by step while its yaw and pitch drift, splits
 * once into two narrower branches, and at each step clears an ellipsoid of carvable blocks that
 * overlaps this chunk. It skips a step when water borders that ellipsoid. The block array is
 * indexed by local x, z and y with 256 entries per column and is changed in place.
 */
package unnamed;

import java.util.Random;

public final class CaveCarver2 extends StructureGenerator3 {

    private Object source;

    private void carveTunnel(long seed, int chunkX, int chunkZ, Block3[] blocks, double x,
            double y, double z, float width, float yaw, float pitch,
            int step, int length, double heightScale) {
        // The second branch of a split continues in this loop with new values instead of a recursive call.
        tunnel:
        while (true) {
            double centerX = (chunkX << 4) + 8;
            double centerZ = (chunkZ << 4) + 8;
            float yawChange = 0.0F;
            float pitchChange = 0.0F;

            // Seeding a local Random from the passed seed makes the path depend only on the
            // arguments, so the same call always carves the same shape.
            Random rand = new Random(seed);
            if (length <= 0) {
                int maxLength;
                // The length is maxLength minus a random quarter of it; with range 8, maxLength is
                // 112 and the length falls in 85..112. The inherited range must be at least 2,
                // because nextInt needs a positive bound.
                length = (maxLength = (this.range << 4) - 16) - rand.nextInt(maxLength / 4);
            }

            byte room = 0;
            // A step of -1 marks a room: it starts halfway along, skips the random step-skip
            // below, and returns after its first carved step.
            if (step == -1) {
                step = length / 2;
                room = 1;
            }

            // The split step falls in [length/4, 3*length/4); for length 100 that is 25..74.
            int branchPoint = rand.nextInt(length / 2) + length / 4;

            // One tunnel in six is steep: its pitch decays by 0.92 per step instead of 0.7, so it
            // keeps climbing or falling for longer.
            for (boolean steep = rand.nextInt(6) == 0; step < length; ++step) {
                // The sinTable argument runs from 0 to just under pi along the tunnel, and width
                // scales the result on top of a base radius of 1.5.
                double radius = 1.5D + (double) (MathHelper.sinTable(step * 3.1415927F / length) * width);
                // Rooms pass 0.5 here, which makes their ellipsoid half as tall as it is wide.
                double verticalRadius = radius * heightScale;
                float cosPitch = MathHelper.cosTable(pitch);
                float sinPitch = MathHelper.sinTable(pitch);
                // The point moves one unit per step along the direction given by yaw and pitch.
                x += (double) (MathHelper.cosTable(yaw) * cosPitch);
                y += (double) sinPitch;
                z += (double) (MathHelper.sinTable(yaw) * cosPitch);
                if (steep) {
                    pitch *= 0.92F;
                } else {
                    pitch *= 0.7F;
                }

                pitch += pitchChange * 0.1F;
                yaw += yawChange * 0.1F;
                // The turn rates are damped each step and then nudged by a random term, within
                // (-2, 2) for pitch and (-4, 4) for yaw.
                pitchChange = pitchChange * 0.9F + (rand.nextFloat() - rand.nextFloat()) * rand.nextFloat() * 2.0F;
                yawChange = yawChange * 0.75F + (rand.nextFloat() - rand.nextFloat()) * rand.nextFloat() * 4.0F;
                // The branches get widths in [0.5, 1.0), which never pass the width > 1 test, so a
                // split happens at most once and the recursion is one level deep.
                if (room == 0 && step == branchPoint && width > 1.0F && length > 0) {
                    this.carveTunnel(rand.nextLong(), chunkX, chunkZ, blocks, x, y, z,
                            rand.nextFloat() * 0.5F + 0.5F, yaw - 1.5707964F, pitch / 3.0F, step, length, 1.0D);

                    // These draws come after the recursive call has used its own Random, so
                    // changing their order changes the second branch.
                    long nextSeed = rand.nextLong();
                    float nextWidth = rand.nextFloat() * 0.5F + 0.5F;
                    heightScale = 1.0D;
                    pitch /= 3.0F;
                    yaw += 1.5707964F;
                    width = nextWidth;
                    seed = nextSeed;
                    continue tunnel;
                }

                // When room is nonzero, nextInt(4) is not drawn at all; other tunnels skip about
                // one step in four.
                if (room != 0 || rand.nextInt(4) != 0) {
                    double dx = x - centerX;
                    double dz = z - centerZ;

                    double remaining = length - step;
                    double maxDistance = width + 2.0F + 16.0F;
                    // The tunnel stops early when even its remaining steps cannot bring it near
                    // the chunk. For example, width 2 gives maxDistance 20, and with 30 steps left
                    // it returns once the horizontal distance exceeds sqrt(1300), about 36.
                    if (dx * dx + dz * dz - remaining * remaining > maxDistance * maxDistance) {
                        return;
                    }

                    // A step carves only when its centre lies within 16 + 2*radius of the chunk
                    // centre on both axes.
                    if (x >= centerX - 16.0D - radius * 2.0D && z >= centerZ - 16.0D - radius * 2.0D
                            && x <= centerX + 16.0D + radius * 2.0D && z <= centerZ
                            + 16.0D + radius * 2.0D) {

                        // The bounds are converted to chunk-local coordinates and padded by one
                        // block. With chunkX 2, x 40.3 and radius 3, this gives minX 4 and maxX
                        // 12.
                        int minX = MathHelper.floorDouble(x - radius) - (chunkX << 4) - 1;
                        int maxX = MathHelper.floorDouble(x + radius) - (chunkX << 4) + 1;
                        int minY = MathHelper.floorDouble(y - verticalRadius) - 1;
                        int maxY = MathHelper.floorDouble(y + verticalRadius) + 1;
                        int minZ = MathHelper.floorDouble(z - radius) - (chunkZ << 4) - 1;
                        int maxZ = MathHelper.floorDouble(z + radius) - (chunkZ << 4) + 1;

                        if (minX < 0) {
                            minX = 0;
                        }

                        if (maxX > 16) {
                            maxX = 16;
                        }

                        // minY is kept at 1 or above, so layer 0 is never carved.
                        if (minY <= 0) {
                            minY = 1;
                        }

                        if (maxY > 248) {
                            maxY = 248;
                        }

                        if (minZ < 0) {
                            minZ = 0;
                        }

                        if (maxZ > 16) {
                            maxZ = 16;
                        }

                        boolean foundWater = false;

                        int localX;
                        int localZ;
                        int localY;

                        // Only the shell of the box is checked for water; inner columns jump to the bottom.
                        for (localX = minX; !foundWater && localX < maxX; ++localX) {
                            for (localZ = minZ; !foundWater && localZ < maxZ; ++localZ) {
                                for (localY = maxY + 1; !foundWater && localY >= minY - 1; --localY) {
                                    // The index is (x*16 + z)*256 + y; for example, x 1, z 2, y 10
                                    // gives 4618.
                                    int index = ((localX << 4) + localZ << 8) + localY;
                                    if (localY >= 0 && localY < 256) {
                                        Block3 block;
                                        if ((block = blocks[index])
                                                == Blocks.WATER || block == Blocks.FLOWING_WATER) {
                                            foundWater = true;
                                        }

                                        if (localY != minY - 1 && localX != minX && localX != maxX
                                                - 1 && localZ != minZ && localZ != maxZ - 1) {
                                            localY = minY;
                                        }
                                    }
                                }
                            }
                        }

                        // When water was found, nothing is carved for this step.
                        if (!foundWater) {
                            for (localX = minX; localX < maxX; ++localX) {
                                // The offsets measure the block centre's distance from the tunnel
                                // point in units of radius.
                                double offsetX = (localX + (chunkX << 4) + 0.5D
                                        - x) / radius;

                                for (localZ = minZ; localZ < maxZ; ++localZ) {
                                    double offsetZ = (localZ + (chunkZ << 4) + 0.5D
                                            - z) / radius;
                                    int index = ((localX << 4) + localZ << 8) + maxY;
                                    boolean hitSurface = false;
                                    if (offsetX * offsetX + offsetZ * offsetZ < 1.0D) {
                                        for (int blockY = maxY - 1; blockY >= minY; --blockY) {
                                            double offsetY;
                                            // Requiring offsetY > -0.7 leaves the lowest part of
                                            // the ellipsoid intact and flattens the floor. With y
                                            // 20 and a vertical radius of 3, only blockY 18 and
                                            // above qualify.
                                            if ((offsetY = (blockY + 0.5D - y) / verticalRadius) > -0.7D
                                                    && offsetX * offsetX + offsetY * offsetY + offsetZ
                                                    * offsetZ < 1.0D) {
                                                Block3 block;
                                                // The scan runs downward, so once hitSurface is set,
                                                // every later block in this column lies below a
                                                // surface block.
                                                if ((block = blocks[index])
                                                        == Blocks.SURFACE) {
                                                    hitSurface = true;
                                                }

                                                if (block == Blocks.CARVABLE_A || block
                                                        == Blocks.CARVABLE_B || block
                                                        == Blocks.SURFACE) {
                                                    // Below y 10, carved blocks become LOW_FILL instead
                                                    // of empty.
                                                    if (blockY < 10) {
                                                        blocks[index] = Blocks.LOW_FILL;
                                                    } else {
                                                        blocks[index] = null;
                                                        // When a cut breaks through a surface block, a
                                                        // CARVABLE_B block left below is replaced by the top
                                                        // block of the biome at that world position.
                                                        if (hitSurface && blocks[index - 1]
                                                                == Blocks.CARVABLE_B) {
                                                            blocks[index - 1] = this.world.getBiome(
                                                                    localX + (chunkX << 4),
                                                                    localZ + (chunkZ << 4)).topBlock;
                                                        }
                                                    }
                                                }
                                            }
                                            --index;
                                        }
                                    }
                                }
                            }

                            // A room carves at most one step, the first one that passes the water
                            // check.
                            if (room != 0) {
                                return;
                            }
                        }
                    }
                }
            }
            return;
        }
    }

    @Override
    public final void generateChunk(AbstractWorld world, int sourceChunkX, int sourceChunkZ, int chunkX, int chunkZ,
            Block3[] blocks) {
        // The nested bounds favour small counts, with a maximum of 14. Only about one source chunk
        // in seven keeps its count, but the draws are made either way.
        int caveCount = this.random.nextInt(this.random.nextInt(this.random.nextInt(15) + 1) + 1);

        if (this.random.nextInt(7) != 0) {
            caveCount = 0;
        }

        for (int cave = 0; cave < caveCount; ++cave) {
            // Caves start in the source chunk but are carved into the blocks of chunkX and chunkZ.
            double x = (sourceChunkX << 4) + this.random.nextInt(16);
            // The height falls in 0..126 and is biased toward low values by the nested bound.
            double y = this.random.nextInt(this.random.nextInt(120) + 8);
            double z = (sourceChunkZ << 4) + this.random.nextInt(16);
            int tunnelCount = 1;
            // One cave in four opens with a room of width 1..7 at half height, and then gets 1 to
            // 4 tunnels instead of 1.
            if (this.random.nextInt(4) == 0) {
                this.carveTunnel(this.random.nextLong(), chunkX, chunkZ, blocks, x, y, z,
                        1.0F + this.random.nextFloat() * 6.0F, 0.0F, 0.0F, -1, -1, 0.5D);
                tunnelCount += this.random.nextInt(4);
            }

            for (int tunnel = 0; tunnel < tunnelCount; ++tunnel) {
                float yaw = this.random.nextFloat() * 3.1415927F * 2.0F;
                // The pitch falls in [-0.125, 0.125), so tunnels start nearly level.
                float pitch = (this.random.nextFloat() - 0.5F) * 2.0F / 8.0F;
                float width = this.random.nextFloat() * 2.0F + this.random.nextFloat();
                if (this.random.nextInt(10) == 0) {
                    // One tunnel in ten has its width multiplied by a factor in [1, 4).
                    width *= this.random.nextFloat() * this.random.nextFloat() * 3.0F + 1.0F;
                }

                // Passing step 0 and length 0 makes carveTunnel derive the length from range.
                this.carveTunnel(this.random.nextLong(), chunkX, chunkZ, blocks, x, y, z,
                        width, yaw, pitch, 0, 0, 1.0D);
            }
        }
    }
}
