/*
 * Grows a small tree at a point if there is room. It picks a height, checks a trunk-and-crown
 * volume, checks the block below, then sets that block to groundBlockB, lays a leaf crown and
 * builds the trunk. Any failed check returns false before a block is set, and leaves and logs only
 * replace blocks whose material is hollowComponent or glassComponent.
 */
package unnamed;

import com.jagrosh.discordipc.entities.RichPresence.Builder;

import java.util.Random;

public final class TreeFeature extends AbstractCrop
{
	private PacketIds trunkBlock;
    private Builder builder;
    private StateTable leafBlock;
    private boolean tall;
    
    @Override
    public final boolean generate(AbstractWorld world, Random random, int x, int y, int z)
    {
        // Height is 5..7, plus 0..6 more when tall, so it can reach 13.
        int treeHeight = random.nextInt(3) + 5;
        if (this.tall)
        {
            treeHeight += random.nextInt(7);
        }

        boolean valid = true;

        // Needs room for the height plus one layer above it, within 256 layers.
        if (y >= 1 && y + treeHeight + 1 <= 256)
        {
            for (int layer = y; layer <= y + 1 + treeHeight; ++layer)
            {
                // The check radius is 0 at the base, 1 up the trunk and 2 over the top three
                // layers; with height 5 those layers are y+4..y+6.
                byte size = 1;
                if (layer == y)
                {
                    size = 0;
                }

                if (layer >= y + 1 + treeHeight - 2)
                {
                    size = 2;
                }

                for (int layerX = x - size; layerX <= x + size && valid; ++layerX)
                {
                    for (int layerZ = z - size; layerZ <= z + size && valid; ++layerZ)
                    {
                        if (layer >= 0 && layer < 256)
                        {
                            Block3 block = world.getBlockStateAt(layerX, layer, layerZ);

                            if (!this.isSupported(block))
                            {
                                valid = false;
                            }
                        }
                        else
                        {
                            valid = false;
                        }
                    }
                }
            }

            if (!valid)
            {
                return false;
            }
            else
            {
                Block3 ground = world.getBlockStateAt(x, y - 1, z);
                
                if ((ground == Blocks.groundBlockA || ground == Blocks.groundBlockB || ground == Blocks.groundBlockC) && y < 256 - treeHeight - 1)
                {
                    this.setBlock(world, x, y - 1, z, Blocks.groundBlockB);
                    
                    for (int leaveY = y - 3 + treeHeight; leaveY <= y + treeHeight; ++leaveY)
                    {
                        int yOffset = leaveY - (y + treeHeight);
                        // Java division truncates, so yOffset -3 and -2 give radius 2 while -1 and
                        // 0 give radius 1. The crown narrows toward the top.
                        int leaveSize = 1 - yOffset / 2;
    
                        for (int leaveX = x - leaveSize; leaveX <= x + leaveSize; ++leaveX)
                        {
                            int xOffset = leaveX - x;
    
                            for (int leaveZ = z - leaveSize; leaveZ <= z + leaveSize; ++leaveZ)
                            {
                                int zOffset = leaveZ - z;
    
                                // Corner positions are always skipped on the top layer and dropped
                                // with even odds on the lower layers; every other position is
                                // tried.
                                if (Math.abs(xOffset) != leaveSize || Math.abs(zOffset) != leaveSize || random.nextInt(2) != 0 && yOffset != 0)
                                {
                                    Block3 block = world.getBlockStateAt(leaveX, leaveY, leaveZ);
    
                                    if (block.material == Block.hollowComponent || block.material == Block.glassComponent)
                                    {
                                        this.setBlockWithFlags(world, leaveX, leaveY, leaveZ, Blocks.leaves, 2);
                                    }
                                }
                            }
                        }
                    }
    
                    // The trunk fills y..y+height-1, so its top three blocks run up through the
                    // crown layers.
                    for (int trunkY = 0; trunkY < treeHeight; ++trunkY)
                    {
                        Block3 logBlock = world.getBlockStateAt(x, y + trunkY, z);
    
                        if (logBlock.material == Block.hollowComponent || logBlock.material == Block.glassComponent)
                        {
                            this.setBlockWithFlags(world, x, y + trunkY, z, Blocks.log, 2);
                        }
                    }
    
                    // Returns true even when some leaf or log positions were left unchanged
                    // because they held other material.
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

    public TreeFeature(boolean flag, boolean tall)
    {
        super(flag);
        this.tall = tall;
    }
}
