package unnamed;

public final class DoorItem extends Item
{
    private Block material;
    private StatusEffect dropType;

    public DoorItem(Block material)
    {
        this.material = material;
        // Stacks hold only one item.
        this.stackLimit = 1;
        this.parent = EventType.PROGRESS;
    }

    public static void placeDoorBlocks(AbstractWorld world, int x, int y, int z, int facing, Block3 block)
    {
        int offsetX = 0;
        int offsetZ = 0;
        // DirectionOffsets 0 steps +z, 1 steps -x, 2 steps -z and 3 steps +x. Any other value leaves both
        // offsets at zero, so behind and ahead both test the door's own column.
        if (facing == 0)
        {
            offsetZ = 1;
        }

        if (facing == 1)
        {
            offsetX = -1;
        }

        if (facing == 2)
        {
            offsetZ = -1;
        }

        if (facing == 3)
        {
            offsetX = 1;
        }

        // Each count runs from 0 to 2 and covers the two-high column beside the door.
        int validBehind = (world.getBlockStateAt(x - offsetX, y, z - offsetZ).isValidBlock() ? 1 : 0) + (world.getBlockStateAt(x - offsetX, y + 1, z - offsetZ).isValidBlock() ? 1 : 0);
        int validAhead = (world.getBlockStateAt(x + offsetX, y, z + offsetZ).isValidBlock() ? 1 : 0) + (world.getBlockStateAt(x + offsetX, y + 1, z + offsetZ).isValidBlock() ? 1 : 0);
        boolean sameBehind = world.getBlockStateAt(x - offsetX, y, z - offsetZ) == block || world.getBlockStateAt(x - offsetX, y + 1, z - offsetZ) == block;
        boolean sameAhead = world.getBlockStateAt(x + offsetX, y, z + offsetZ) == block || world.getBlockStateAt(x + offsetX, y + 1, z + offsetZ) == block;
        boolean mirrored = false;
        // A matching door on only the behind side forces mirroring. Otherwise mirroring follows
        // whichever side has more valid blocks, and a tie stays unmirrored.
        if (sameBehind && !sameAhead)
        {
            mirrored = true;
        }
        else if (validAhead > validBehind)
        {
            mirrored = true;
        }

        // Both halves are set before any neighbour is notified. The upper half stores 8 plus the
        // mirror bit, so a mirrored top is 9.
        world.setBlockAndMeta(x, y, z, block, facing, 2);
        world.setBlockAndMeta(x, y + 1, z, block, 8 | (mirrored ? 1 : 0), 2);
        world.notifyNeighborBlocks(x, y, z, block);
        world.notifyNeighborBlocks(x, y + 1, z, block);
    }

    @Override
    public final boolean checkSweep(ItemStack stack, AbstractCombatEntity player, AbstractWorld world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
        // Placement works only on the top face, and the door goes one block above the clicked
        // block.
        if (side != 1)
        {
            return false;
        }
        else
        {
            ++y;
            Block3 block;
            if (this.material == Block.torchComponent)
            {
                block = Blocks.torchDoublePlant;
            }
            else
            {
                block = Blocks.defaultDoublePlant;
            }

            if (player.canMountEntity(stack) && player.canMountEntity(stack))
            {
                if (!block.canPlaceBlockAt(world, x, y, z))
                {
                    return false;
                }
                else
                {
                    // Converts yaw to a quarter turn, and & 3 wraps the result into 0 to 3. Yaw 0
                    // gives floor(1.5) = 1, and yaw 90 gives floor(2.5) = 2.
                    int facing = MathHelper.floorDouble((player.rotationYaw + 180.0F) * 4.0F / 360.0F - 0.5D) & 3;
                    placeDoorBlocks(world, x, y, z, facing, block);
                    // One item is consumed only after a successful placement.
                    --stack.count;
                    return true;
                }
            }
            else
            {
                return false;
            }
        }
    }
}
