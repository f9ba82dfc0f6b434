/*
 * Lets an item act on one target block: each use raises that block's low three metadata bits by
 * one, keeping its upper bits. It plays the block's sound and uses up one item. Any other case
 * falls back to the parent's handling.
 */
package unnamed;

public final class ItemBlockPlacer extends ChunkProvider2
{
    private FileListScreen blockRef;

    public ItemBlockPlacer(final Block3 block1, final Block3 block2)
    {
        super(block1, block2);
    }

    @Override
    public final boolean checkSweep(final ItemStack stack, final AbstractCombatEntity player, final AbstractWorld world, final int x, int y, final int z, int face, final float hitX, final float hitY, final float hitZ)
    {
        // An empty stack, or a player check that fails, ends the use without touching the world.
        if (stack.count == 0)
        {
            return false;
        }
        else if (!player.canMountEntity(stack))
        {
            return false;
        }
        else
        {
            final Block3 block = world.getBlockStateAt(x, y, z);

            if (block == Blocks.targetBlock)
            {
                final int bits = world.getBlockMetadata(x, y, z);
                // For example, metadata 10 gives type 2 and becomes 3 | 8 = 11.
                final int type = bits & 7;

                // Type 7 is the largest three-bit value, so raising it would carry into the upper
                // bits.
                if (type <= 6)
                {
                    // The block's collision box must be unobstructed before the metadata is
                    // changed.
                    final BoundingBox2 aabb = block.getCollisionBoundingBox(world, x, y, z);

                    // raise the low three metadata bits by one, keeping the upper bits
                    if (world.isUnobstructed(aabb, (Entity)null) && world.setBlockMetadataWithFlags(x, y, z, (type + 1) | bits & -8, 2))
                    {
                        world.playSound((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, block.sound.getLabel(), (block.sound.posX + 1.0F) / 2.0F, block.sound.posY * 0.8F);
                        // Only consumed once the metadata write has succeeded.
                        --stack.count;
                        return true;
                    }
                }
            }

            // This is reached for other blocks, type 7, an obstructed box or a failed write.
            return super.checkSweep(stack, player, world, x, y, z, face, hitX, hitY, hitZ);
        }
    }
}
