package unnamed;

import java.util.Random;

/** The basic leaf tree generator. */
public final class BiomeDecorator extends AbstractCrop
{
    private CipherEncoder treeConfig;

    /** Constructor. */
    public BiomeDecorator()
    {
        super(false);
    }

    /**
     * Returns false without placing anything if a check fails. Height is 7 to 11 and the trunk is
     * height minus 3 or 4. For example, with height 9 and trunk 5, the crown radius is 1 to 5.
     */
    @Override
    public final boolean generate(AbstractWorld world, Random random, int x, int y, int z)
    {
        // Base value for the tree height and the trunk height.
        int minHt = 3;
        // The tree height.
        int height = random.nextInt(5) + (minHt + 4);
        // The tree trunk height.
        int trunkHeight = height - random.nextInt(2) - minHt;
        // The largest crown radius.
        int crownHeight = 1 + random.nextInt(height - trunkHeight + 1);

        // Flag that says whether there is room for the tree.
        boolean validity = true;
        // The tree must fit between the bottom and the top of the world.
        if (y < 1 || y + height + 1 > 256)
        {
            return false;
        }
        // First pass, search for trouble.
        for (int yy = y; yy <= y + 1 + height && validity; ++yy)
        {
            // The cone radius.
            int coneRadius = yy - y < trunkHeight ? 0 : crownHeight;
            // Below trunkHeight the radius is 0, so only the trunk column is checked. The loop
            // checks up to y + height + 1.
            for (int xx = x - coneRadius; xx <= x + coneRadius && validity; ++xx)
            {
                for (int zz = z - coneRadius; zz <= z + coneRadius && validity; ++zz)
                {
                    if (yy < 0 || yy >= 256)
                    {
                        validity = false;
                    }
                    else
                    {
                        Block3 block = world.getBlockStateAt(xx, yy, zz);
                        // If the environment is hospitable to trees.
                        if (!isSupported(block))
                        {
                            validity = false;
                        }
                    }
                }
            }
        }

        if (!validity)
        {
            return false;
        }
        else
        {
            // The ground block state.
            Block3 ground = world.getBlockStateAt(x, y - 1, z);
            // If the ground is ready for taking roots and there is enough room,
            // start growing.
            if ((ground == Blocks.grass || ground == Blocks.dirt) && y < 256 - height - 1)
            {
                // The ground under the trunk is turned to dirt, so grass there becomes dirt.
                setBlock(world, x, y - 1, z, Blocks.dirt);
                // The crown is built from the top down, starting with a single block at y +
                // height.
                int radius = 0;

                // Start growing the crown.
                for (int yy = y + height; yy >= y + trunkHeight; --yy)
                {
                    for (int xx = x - radius; xx <= x + radius; ++xx)
                    {
                        int dx = xx - x;
                        for (int zz = z - radius; zz <= z + radius; ++zz)
                        {
                            int dz = zz - z;
                            // Skip the corners of the layer while the radius is
                            // above zero.
                            if ((Math.abs(dx) != radius || Math.abs(dz) != radius
                                    || radius <= 0))
                            {
                                Block3 block = world.getBlockStateAt(xx, yy, zz);
                                // Opaque blocks are left in place.
                                if (!block.opaque)
                                {
                                    setBlockWithFlags(world, xx, yy, zz, Blocks.leaves, 1);
                                }
                            }
                        }
                    }
                    // Shrink the radius right above the trunk, else grow it up to the crown radius.
                    if (radius > 0 && yy == y + trunkHeight + 1)
                    {
                        // Radius grows by one per layer until it reaches crownHeight, and the
                        // lowest layer gets one less. With height 9, trunk 5 and crown 2, the
                        // radii are 0, 1, 2, 2, 1 from y+9 down to y+5.
                        --radius;
                    }
                    else if (radius < crownHeight)
                    {
                        ++radius;
                    }
                }

                // Plant the trunk.
                for (int ii = 0; ii < height - 1; ++ii)
                {
                    // Logs run from y to y + height - 2, and only leaves or air positions receive
                    // one.
                    Block3 blockAt = world.getBlockStateAt(x, y + ii, z);
                    if (blockAt.material == Block.glassComponent || blockAt.material == Block.air)
                    {
                        setBlockWithFlags(world, x, y + ii, z, Blocks.log, 1);
                    }
                }
                return true;
            }
            else
            {
                return false;
            }
        }
    }
}
