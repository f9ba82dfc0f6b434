/*
 * Grows one tree at a position if there is room. It picks a height of 6 to 9, a bare-trunk span of
 * 1 to 2 and a crown radius of 2 to 3. It then checks every block the tree would occupy and the
 * soil beneath it. It lays leaf layers from the top down, then a log trunk from the base up. It
 * returns true only when the tree is placed, and it writes nothing to the world before all the
 * checks pass.
 */
package unnamed;

import java.util.Random;

/**
 * Gen for normal tree.
 */
public final class TreeGenerator3 extends AbstractCrop
{
    private EntityState logState;
    private AnchorUtil leafState;

    public TreeGenerator3(boolean placeNotify)
    {
        super(placeNotify);
    }

    @Override
    public final boolean generate(AbstractWorld world, Random rng, int posX, int posY, int posZ)
    {
        int height = rng.nextInt(4) + 6;
        int width = 1 + rng.nextInt(2);
        // The leaf loop runs crownHeight + 1 layers, from posY + height down to posY + width, so
        // with height 8 and width 2 it places 7 layers.
        int crownHeight = height - width;
        int rad = 2 + rng.nextInt(2);
        boolean spaceAvailable = true;

        // The upper bound keeps the top row of the space check, posY + height + 1, inside a
        // 256-high world.
        if (posY > 0 && posY + height + 1 <= 256) // check height of top & bottom
        {
            // check space, y
            for (int dY = posY; dY <= posY + 1 + height && spaceAvailable; ++dY)
            {
                // Rows below width check only the trunk column. For example, with width 2 and rad
                // 3, rows posY and posY + 1 check 1x1, and higher rows check 7x7.
                int radius = dY - posY < width ? 0 : rad;

                // check space, x
                for (int dX = posX - radius; dX <= posX + radius && spaceAvailable; ++dX)
                {
                    // check space, z
                    for (int dZ = posZ - radius; dZ <= posZ + radius && spaceAvailable; ++dZ)
                    {
                        if (dY >= 0 && dY < 256)
                        {
                            Block3 block = world.getBlockStateAt(dX, dY, dZ);

                            // Only these two materials count as free space, so any other block
                            // anywhere in the volume aborts the tree.
                            if (block.material != Block.hollowComponent && block.material != Block.glassComponent)
                            {
                                spaceAvailable = false;
                            }
                        }
                        else
                        {
                            spaceAvailable = false;
                        }
                    } // z
                } // x
            } // y

            if (!spaceAvailable)
            {
                return false;
            }
            else
            {
                Block3 below = world.getBlockStateAt(posX, posY - 1, posZ);

                if ((below == Blocks.grass || below == Blocks.dirt || below == Blocks.farmland)
                    && posY < 256 - height - 1
                )
                {
                    // The soil block is always turned to dirt, so grass or farmland under a new
                    // tree becomes dirt.
                    setBlock(world, posX, posY - 1, posZ, Blocks.dirt);

                    // leaves
                    int leafIndex = rng.nextInt(2);
                    int maxLeaf = 1;
                    int leaves = 0;

                    for (int curWidth = 0; curWidth <= crownHeight; ++curWidth)
                    {
                        int y = posY + height - curWidth;

                        for (int dX = posX - leafIndex; dX <= posX + leafIndex; ++dX)
                        {
                            int dx = dX - posX;

                            for (int dZ = posZ - leafIndex; dZ <= posZ + leafIndex; ++dZ)
                            {
                                int dz = dZ - posZ;

                                // Corners are skipped on every layer with a radius above 0, so
                                // those layers are squares with their four corners cut.
                                if (Math.abs(dx) == leafIndex && Math.abs(dz) == leafIndex && leafIndex > 0)
                                {
                                    continue;
                                }

                                Block3 block = world.getBlockStateAt(dX, y, dZ);

                                // Opaque blocks already in the crown are left in place, and only
                                // non-opaque ones become leaves.
                                if (!block.opaque)
                                {
                                    setBlockWithFlags(world, dX, y, dZ, Blocks.leaves, 1);
                                }
                            }
                        }

                        // The radius grows by one per layer until it reaches maxLeaf. It then
                        // falls back to leaves, which is 0 the first time and 1 after, while
                        // maxLeaf rises by one up to rad. For example, starting at 0 with rad 3,
                        // the radii are 0,1,0,1,2,1,2,3,1.
                        if (leafIndex >= maxLeaf)
                        {
                            leafIndex = leaves;
                            leaves = 1;
                            ++maxLeaf;

                            if (maxLeaf > rad)
                            {
                                maxLeaf = rad;
                            }
                        }
                        else
                        {
                            ++leafIndex;
                        }
                    }

                    // trunk
                    int trunkHeight = rng.nextInt(3);

                    // trunkHeight is 0 to 2, so the top log sits 1 to 3 blocks below the top leaf
                    // layer at posY + height.
                    for (int y = 0; y < height - trunkHeight; ++y)
                    {
                        Block3 block = world.getBlockStateAt(posX, posY + y, posZ);

                        // The same two free-space materials decide where logs go, so any block
                        // that is not air-like stays and leaves a gap in the trunk.
                        if (block.material == Block.hollowComponent || block.material == Block.glassComponent)
                        {
                            setBlockWithFlags(world, posX, posY + y, posZ, Blocks.log, 1);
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
        else
        {
            return false;
        }
    }
}
