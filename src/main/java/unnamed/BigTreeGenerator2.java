/*
 * Grows a large tree with a two-by-two trunk. generate picks a height, scans a widening column
 * above the start for space and needs grass or dirt below. It then lays dirt, stacks logs with an
 * optional lean near the top, and wraps the top in leaf layers plus a few hanging log columns with
 * leaf clusters. Leaves go through placeBlock, which only fills hollow space.
 */
package unnamed;

import java.util.Random;

public final class BigTreeGenerator2 extends AbstractCrop
{
    private BytePacket3 blockHelper;
    private TexturedParticle decorator;
    private ControlPanel2 panel;

    public BigTreeGenerator2(boolean flag)
    {
        super(flag);
    }

    @Override
    public final boolean generate(AbstractWorld world, Random random, int i, int j, int k)
    {
        AbstractWorld world1 = world;
        Random random1 = random;
        int x = i;
        int y = j;
        int z = k;

        // nextInt(3) adds 0 to 2 and nextInt(2) adds 0 to 1, so the height i1 is 6 to 8.
        int i1 = random1.nextInt(3) + random1.nextInt(2) + 6;
        boolean flag = true;

        if (y <= 0 || y + i1 + 1 > 256)
        {
            return false;
        }

        // The scan radius is 0 at the base, 1 in the middle and 2 on the top three levels: with
        // y=64 and i1=7, levels 70 to 72 check a 5x5 square. After a failure the inner loops stop,
        // but the remaining outer levels still run.
        for (int k1 = y; k1 <= y + 1 + i1; k1++)
        {
            int byte0 = 1;

            if (k1 == y)
            {
                byte0 = 0;
            }

            if (k1 >= (y + 1 + i1) - 2)
            {
                byte0 = 2;
            }

            for (int l1 = x - byte0; l1 <= x + byte0 && flag; l1++)
            {
                for (int k2 = z - byte0; k2 <= z + byte0 && flag; k2++)
                {
                    // If y+i1+1 is exactly 256, the top scan level is 256 and ends up in the else
                    // branch, which rejects the tree.
                    if (k1 >= 0 && k1 < 256)
                    {
                        if (!isSupported(world1.getBlockStateAt(l1, k1, k2)))
                        {
                            flag = false;
                        }
                    }
                    else
                    {
                        flag = false;
                    }
                }
            }
        }

        if (!flag)
        {
            return false;
        }

        Block3 ground = world1.getBlockStateAt(x, y - 1, z);

        if ((ground == Blocks.grass || ground == Blocks.dirt) && y < 256 - i1 - 1)
        {
            // Dirt fills the whole 2x2 footprint, x..x+1 by z..z+1, one level below the base.
            setBlock(world1, x, y - 1, z, Blocks.dirt);
            setBlock(world1, x + 1, y - 1, z, Blocks.dirt);
            setBlock(world1, x + 1, y - 1, z + 1, Blocks.dirt);
            setBlock(world1, x, y - 1, z + 1, Blocks.dirt);
            // i2 picks one of four lean directions, l2 (i1-3 to i1) is the level where leaning
            // starts, and i3 (0 to 2) caps the number of steps. The levels left also cap them, so
            // i1=7 with l2=6 shifts only once.
            int i2 = random1.nextInt(4);
            int l2 = i1 - random1.nextInt(4);
            int i3 = 2 - random1.nextInt(3);
            int j3 = x;
            int k3 = z;
            int l3 = 0;

            for (int i4 = 0; i4 < i1; i4++)
            {
                int j4 = y + i4;

                // the trunk leans towards one direction near its top
                if (i4 >= l2 && i3 > 0)
                {
                    j3 += Directions.dy[i2];
                    k3 += Directions.dx[i2];
                    i3--;
                }

                Block3 block = world1.getBlockStateAt(j3, j4, k3);
                Block3 block1 = block;
                Block3 block2 = block;

                // Levels that are neither hollow nor log get no logs and leave l3 unchanged, so l3
                // is the last level actually set, or 0 if none was.
                if (block.material != Block.hollowComponent && block1.material != Block.logComponent)
                {
                    continue;
                }

                setBlockWithFlags(world1, j3, j4, k3, Blocks.log, 1);
                setBlockWithFlags(world1, j3 + 1, j4, k3, Blocks.log, 1);
                setBlockWithFlags(world1, j3, j4, k3 + 1, Blocks.log, 1);
                setBlockWithFlags(world1, j3 + 1, j4, k3 + 1, Blocks.log, 1);
                l3 = j4;
            }

            // Offsets are mirrored across the 2x2 trunk, so l3-1 gets a full 6x6 square from j3-2
            // to j3+3. l3+1 skips k4=-2 unless l4=0, and also skips the (-1,-2) offset, which
            // trims its edges.
            for (int k4 = -2; k4 <= 0; k4++)
            {
                for (int l4 = -2; l4 <= 0; l4++)
                {
                    placeBlock(world1, j3 + k4, l3 - 1, k3 + l4);
                    placeBlock(world1, (j3 + 1) - k4, l3 - 1, k3 + l4);
                    placeBlock(world1, j3 + k4, l3 - 1, (k3 + 1) - l4);
                    placeBlock(world1, (j3 + 1) - k4, l3 - 1, (k3 + 1) - l4);

                    if (k4 > -2 || l4 >= 0)
                    {
                        if (k4 == -1 && l4 == -2)
                        {
                            continue;
                        }

                        placeBlock(world1, j3 + k4, l3 + 1, k3 + l4);
                        placeBlock(world1, (j3 + 1) - k4, l3 + 1, k3 + l4);
                        placeBlock(world1, j3 + k4, l3 + 1, (k3 + 1) - l4);
                        placeBlock(world1, (j3 + 1) - k4, l3 + 1, (k3 + 1) - l4);
                    }
                }
            }

            if (random1.nextBoolean())
            {
                placeBlock(world1, j3, l3 + 2, k3);
                placeBlock(world1, j3 + 1, l3 + 2, k3);
                placeBlock(world1, j3 + 1, l3 + 2, k3 + 1);
                placeBlock(world1, j3, l3 + 2, k3 + 1);
            }

            // Offsets -3 to 4 give an 8x8 layer at l3; cells with both offsets in {-3, 3, 4} are
            // skipped, leaving 55 of 64.
            for (int l4 = -3; l4 <= 4; l4++)
            {
                for (int i5 = -3; i5 <= 4; i5++)
                {
                    if ((l4 == -3 && i5 == -3) || (l4 == -3 && i5 == 4) || (l4 == 4 && i5 == -3) || (l4 == 4 && i5 == 4) || (Math.abs(l4) >= 3 && Math.abs(i5) >= 3))
                    {
                        continue;
                    }

                    placeBlock(world1, j3 + l4, l3, k3 + i5);
                }
            }

            for (int j5 = -1; j5 <= 2; j5++)
            {
                for (int l5 = -1; l5 <= 2; l5++)
                {
                    // The trunk's own 2x2 is skipped before any draw, so nextInt(3) runs only for
                    // the 12 outer columns, each kept with a 1-in-3 chance.
                    if ((j5 >= 0 && j5 <= 1 && l5 >= 0 && l5 <= 1) || random1.nextInt(3) > 0)
                    {
                        continue;
                    }

                    // A kept column hangs 2 to 4 logs downward from l3-1. These logs are placed
                    // from the start i and k rather than the leaned j3 and k3, while the leaves at
                    // l3 and l3-1 surround the leaned position.
                    int i6 = random1.nextInt(3) + 2;

                    for (int j6 = 0; j6 < i6; j6++)
                    {
                        setBlockWithFlags(world1, i + j5, (l3 - j6) - 1, k + l5, Blocks.log, 1);
                    }

                    for (int k6 = -1; k6 <= 1; k6++)
                    {
                        for (int i7 = -1; i7 <= 1; i7++)
                        {
                            placeBlock(world1, (j3 + j5) + k6, l3, (k3 + l5) + i7);
                        }
                    }

                    for (int l6 = -2; l6 <= 2; l6++)
                    {
                        for (int j7 = -2; j7 <= 2; j7++)
                        {
                            if (Math.abs(l6) != 2 || Math.abs(j7) != 2)
                            {
                                placeBlock(world1, (j3 + j5) + l6, l3 - 1, (k3 + l5) + j7);
                            }
                        }
                    }
                }
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    // places leaves only where the target block is air
    private void placeBlock(AbstractWorld world, int i, int j, int k)
    {
        AbstractWorld world1 = world;
        int x = i;
        int y = j;
        int z = k;

        Block3 block = world1.getBlockStateAt(x, y, z);
        Block3 block1 = block;
        Block3 block2 = block;

        // Trunk logs are set before any leaf layer, so this check keeps those layers from
        // replacing them.
        if (block.material == Block.hollowComponent)
        {
            setBlockWithFlags(world1, x, y, z, Blocks.leaves, 1);
        }
    }
}
