/*
 * A redstone-wire variant whose metadata packs a direction in bits 0-1 and a four-step setting in
 * bits 2-3. Activating the block cycles the setting, and rotateDirection turns the setting into a
 * value. On source instances only, updateTick spawns a particle at a point chosen from the
 * direction and the setting. Powered and unpowered forms come from the Blocks registry, and the
 * block drops and picks as redstone dust.
 */
package unnamed;

import java.util.Random;

public final class FacingBlock extends RedstoneWireBase
{
    /**
     * Indexed by setting 0-3; in updateTick each entry is a distance from the block centre along
     * the facing axis, with its sign set by the direction.
     */
    public static double[] OFFSETS = new double[] {-0.0625D, 0.0625D, 0.1875D, 0.3125D};
    private ConditionalSlot slot;
    private StateHolder stateHolder;
    private ConcatenatedStorage storage;
    private ModelHolder modelHolder;
    private AbstractWorldFeature chunkHolder;
    /**
     * Indexed by setting; rotateDirection shifts the chosen entry left by one.
     */
    private static int[] FACE_BITS = new int[] {1, 2, 3, 4};

    @Override
    public final RedstoneWireBase getPoweredBlock()
    {
        return (RedstoneWireBase) Blocks.activeRedstoneWire;
    }

    // Cycles the setting stored in metadata bits 2-3, keeping the direction bits.
    @Override
    public final boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player, int side, float hitX, float hitY, float hitZ)
    {
        int meta = world.getBlockMetadata(x, y, z);
        // Example: meta 13 holds setting 3 and direction 1; 3 + 1 = 4, which shifts to 16 and
        // masks with 12 to 0, so the setting wraps to 0 and newMeta is 1.
        int newMeta = ((newMeta = (newMeta = (meta & 12) >> 2) + 1) << 2 & 12) | meta & 3;
        world.setBlockMetadataWithFlags(x, y, z, newMeta, 3);
        return true;
    }

    @Override
    public final int rotateDirection(int meta)
    {
        // Settings 0, 1, 2 and 3 yield 2, 4, 6 and 8.
        return FACE_BITS[(meta & 12) >> 2] << 1;
    }

    @Override
    public final void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 block, int meta)
    {
        super.onBlockHarvested(world, x, y, z, block, meta);
        // Neighbours are notified only after the superclass has handled the harvest.
        this.notifyWireNeighbors(world, x, y, z);
    }

    @Override
    public final boolean isWireConnectable(Block3 block)
    {
        return isWireBlock(block);
    }

    @Override
    public final Item getItem(AbstractWorld world, int x, int y, int z)
    {
        return Items.redstoneDust;
    }

    public FacingBlock(boolean powered)
    {
        super(powered);
    }

    @Override
    public final RedstoneWireBase getUnpoweredBlock()
    {
        return (RedstoneWireBase) Blocks.unpoweredRedstone;
    }

    @Override
    public final Item getItemDropped(int meta, Random random, int fortune)
    {
        return Items.redstoneDust;
    }

    @Override
    public final boolean canConnectTo(BlockAccess blockAccess, int x, int y, int z, int side)
    {
        // Connects only when that side receives positive input power; zero power means no
        // connection.
        if (this.getInputPower(blockAccess, x, y, z, side) > 0)
        {
            return true;
        }

        return false;
    }

    @Override
    public final int getMaxPower(BlockAccess access, int posX, int posY, int posZ)
    {
        return 15;
    }

    @Override
    public final void updateTick(AbstractWorld world, int x, int y, int z, Random random)
    {
        // Non-source instances show no particles.
        if (this.isSource)
        {
            int direction = world.getBlockMetadata(x, y, z);
            int meta = direction;
            int metaCopy = direction;
            // Only the direction remains here; meta still holds the setting bits for the else
            // branch.
            direction &= 3;
            // Each coordinate is jittered by up to ±0.1 around (x + 0.5, y + 0.4, z + 0.5).
            double particleX = (double)((float)x + 0.5F) + ((double)random.nextFloat() - 0.5D) * 0.2D;
            double particleY = (double)((float)y + 0.4F) + ((double)random.nextFloat() - 0.5D) * 0.2D;
            double particleZ = (double)((float)z + 0.5F) + ((double)random.nextFloat() - 0.5D) * 0.2D;
            double offsetX = 0.0D;
            double offsetZ = 0.0D;

            // Half the time the particle takes the fixed 0.3125 offset; otherwise the offset
            // depends on the setting.
            if (random.nextInt(2) == 0)
            {
                switch (direction)
                {
                    case 0:
                        offsetZ = -0.3125D;
                        break;

                    case 1:
                        offsetX = 0.3125D;
                        break;

                    case 2:
                        offsetZ = 0.3125D;
                        break;

                    case 3:
                        offsetX = -0.3125D;
                }
            }
            else
            {
                int setting = (meta & 12) >> 2;

                // Example: direction 0 with setting 2 gives offsetZ 0.1875, while the other branch
                // would give -0.3125.
                switch (direction)
                {
                    case 0:
                        offsetZ = OFFSETS[setting];
                        break;

                    case 1:
                        offsetX = -OFFSETS[setting];
                        break;

                    case 2:
                        offsetZ = -OFFSETS[setting];
                        break;

                    case 3:
                        offsetX = OFFSETS[setting];
                }
            }

            world.spawnParticle(StringTable2.stringTable[908], particleX + offsetX, particleY, particleZ + offsetZ, 0.0D, 0.0D, 0.0D);
        }
    }
}
