/*
 * A lever block whose metadata keeps the attachment facing in the low three bits (0–7) and the on
 * state in bit 8. Placement first turns the clicked side into a facing in getExpDrop, then
 * onBlockPlacedBy picks between the two floor or the two ceiling facings by the placer's yaw.
 * onBlockActivated flips bit 8 and notifies the neighbours of both the lever and the block it
 * hangs on, and onBlockHarvested sends the same notifications when an on lever is removed.
 * onNeighborBlockChange drops the lever once its support is gone. When on, it gives weak power 15
 * on every side and strong power 15 only on the one face that matches its facing.
 */
package unnamed;

public final class LeverBlock extends Block3
{
    @Override
    public final int getStrongPower(BlockAccess world, int x, int y, int z, int face)
    {
        // Strong power needs both bit 8 set and a face that points into the supporting block.
        int meta = world.getBlockMetadata(x, y, z);

        if ((meta & 8) == 0)
        {
            return 0;
        }

        int facing = meta & 7;

        // Ceiling facings 0 and 7 both power face 0, and floor facings 5 and 6 both power face 1.
        // Wall facings 1, 2, 3 and 4 pair with faces 5, 4, 3 and 2, the inverse of remapFace. For
        // example, meta 13 (on, facing 5) returns 15 only for face 1.
        if (facing == 0 && face == 0)
        {
            return 15;
        }

        if (facing == 7 && face == 0)
        {
            return 15;
        }

        if (facing == 6 && face == 1)
        {
            return 15;
        }

        if (facing == 5 && face == 1)
        {
            return 15;
        }

        if (facing == 4 && face == 2)
        {
            return 15;
        }

        if (facing == 3 && face == 3)
        {
            return 15;
        }

        if (facing == 2 && face == 4)
        {
            return 15;
        }

        if (facing == 1 && face == 5)
        {
            return 15;
        }
        else
        {
            return 0;
        }
    }

    @Override
    public final void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 currentBlock, int meta)
    {
        // Only an on lever sends updates. It notifies its own neighbours and then those of its
        // support block, which was receiving strong power, before the superclass handling runs.
        if ((meta & 8) > 0)
        {
            world.notifyNeighborBlocks(x, y, z, this);
            int facing = meta & 7;

            if (facing == 1)
            {
                world.notifyNeighborBlocks(x - 1, y, z, this);
            }
            else if (facing == 2)
            {
                world.notifyNeighborBlocks(x + 1, y, z, this);
            }
            else if (facing == 3)
            {
                world.notifyNeighborBlocks(x, y, z - 1, this);
            }
            else if (facing == 4)
            {
                world.notifyNeighborBlocks(x, y, z + 1, this);
            }
            else if (facing == 5 || facing == 6)
            {
                world.notifyNeighborBlocks(x, y - 1, z, this);
            }
            else if (facing == 0 || facing == 7)
            {
                world.notifyNeighborBlocks(x, y + 1, z, this);
            }
        }

        super.onBlockHarvested(world, x, y, z, currentBlock, meta);
    }

    @Override
    public final boolean canPlaceBlockAt(AbstractWorld world, int x, int y, int z)
    {
        // Placement is allowed if any of the six neighbours can hold a lever. The block below is
        // tested with isBlockSolid, while the other five are tested with isValidBlock.
        return world.getBlockStateAt(x - 1, y, z).isValidBlock() || world.getBlockStateAt(x + 1, y, z).isValidBlock() || world.getBlockStateAt(x, y, z - 1).isValidBlock() || world.getBlockStateAt(x, y, z + 1).isValidBlock() || AbstractWorld.isBlockSolid(world, x, y - 1, z) || world.getBlockStateAt(x, y + 1, z).isValidBlock();
    }

    @Override
    public final int getExpDrop(AbstractWorld world, int x, int y, int stack, int otherwise, float bonus, int meta)
    {
        // The on bit is carried over from meta. The facing is chosen from the clicked side (the
        // otherwise parameter), with stack used as the z coordinate.
        int state  = meta & 8;
        int facing = -1;

        // Each side maps to the facing whose support block lies opposite the click. For example,
        // side 1 is a click on top of the block below, and if that block is solid the facing is 5,
        // so meta 8 gives 13. If no check passes, facing keeps its initial -1.
        if (otherwise == 0 && world.getBlockStateAt(x, y + 1, stack).isValidBlock())
        {
            facing = 0;
        }

        if (otherwise == 1 && AbstractWorld.isBlockSolid(world, x, y - 1, stack))
        {
            facing = 5;
        }

        if (otherwise == 2 && world.getBlockStateAt(x, y, stack + 1).isValidBlock())
        {
            facing = 4;
        }

        if (otherwise == 3 && world.getBlockStateAt(x, y, stack - 1).isValidBlock())
        {
            facing = 3;
        }

        if (otherwise == 4 && world.getBlockStateAt(x + 1, y, stack).isValidBlock())
        {
            facing = 2;
        }

        if (otherwise == 5 && world.getBlockStateAt(x - 1, y, stack).isValidBlock())
        {
            facing = 1;
        }

        return facing + state;
    }

    @Override
    public final boolean canPlaceBlockOnSide(AbstractWorld world, int x, int y, int z, int facing)
    {
        // Uses the same side-to-support pairs as getExpDrop, so a side is allowed only if the
        // block it would attach to passes its check.
        return facing == 0 && world.getBlockStateAt(x, y + 1, z).isValidBlock() || facing == 1 && AbstractWorld.isBlockSolid(world, x, y - 1, z) || facing == 2 && world.getBlockStateAt(x, y, z + 1).isValidBlock() || facing == 3 && world.getBlockStateAt(x, y, z - 1).isValidBlock() || facing == 4 && world.getBlockStateAt(x + 1, y, z).isValidBlock() || facing == 5 && world.getBlockStateAt(x - 1, y, z).isValidBlock();
    }

    @Override
    public final int getRenderType()
    {
        return 12;
    }

    @Override
    public final void onBlockPlacedBy(AbstractWorld world, int x, int y, int z, LivingEntity entity, ItemStack otherMeta)
    {
        int meta      = world.getBlockMetadata(x, y, z);
        int face      = meta & 7;
        int flags     = meta & 8;

        // remapFace(1) is 5 (floor) and remapFace(0) is 0 (ceiling). Wall facings are left as they
        // are, and the on bit in flags is kept in every rewrite.
        if (face == remapFace(1))
        {
            // The yaw is rounded to a quarter turn and its parity picks the axis. For example, yaw
            // 0 gives floor(0.5) = 0 (even, so 5 or 7), and yaw 90 gives floor(1.5) = 1 (odd, so 6
            // or 0).
            if ((MathHelper.floorDouble(entity.rotationYaw * 4F / 360F + 0.5) & 1) == 0)
            {
                world.setBlockMetadataWithFlags(x, y, z, 5 | flags, 2);
            }
            else
            {
                world.setBlockMetadataWithFlags(x, y, z, 6 | flags, 2);
            }
        }
        else if (face == remapFace(0))
        {
            if ((MathHelper.floorDouble(entity.rotationYaw * 4F / 360F + 0.5) & 1) == 0)
            {
                world.setBlockMetadataWithFlags(x, y, z, 7 | flags, 2);
            }
            else
            {
                world.setBlockMetadataWithFlags(x, y, z, 0 | flags, 2);
            }
        }
    }

    @Override
    public final void setBlockBoundsBasedOnState(BlockAccess world, int x, int y, int z)
    {
        // Wall levers get a box 0.375 deep against the side of their support. Floor levers span y
        // 0 to 0.6, and ceiling levers span y 0.4 to 1. The two values of each floor or ceiling
        // pair share one box.
        int direction = world.getBlockMetadata(x, y, z) & 7;

        if (direction == 1)
        {
            setBlockBounds(0.0F, 0.2F, 0.3125F, 0.375F, 0.8F, 0.6875F);
        }
        else if (direction == 2)
        {
            setBlockBounds(0.625F, 0.2F, 0.3125F, 1.0F, 0.8F, 0.6875F);
        }
        else if (direction == 3)
        {
            setBlockBounds(0.3125F, 0.2F, 0.0F, 0.6875F, 0.8F, 0.375F);
        }
        else if (direction == 4)
        {
            setBlockBounds(0.3125F, 0.2F, 0.625F, 0.6875F, 0.8F, 1.0F);
        }
        else if (direction == 5 || direction == 6)
        {
            setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.6F, 0.75F);
        }
        else if (direction == 0 || direction == 7)
        {
            setBlockBounds(0.25F, 0.4F, 0.25F, 0.75F, 1.0F, 0.75F);
        }
    }

    // Maps a side index to the matching lever facing value
    public static int remapFace(int i)
    {
        switch (i)
        {
            case 0:  return 0;

            case 1:  return 5;

            case 2:  return 4;

            case 3:  return 3;

            case 4:  return 2;

            case 5:  return 1;
        }

        // Any side outside 0–5 maps to -1, which matches no facing.
        return -1;
    }

    @Override
    public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 block3D)
    {
        int z1 = z;
        int y1 = y;
        int x1 = x;
        AbstractWorld w1 = world;
        LeverBlock event2 = this;
        boolean r;
        // First a coarse check that some neighbour can still hold a lever. If none can, the lever
        // drops with its current metadata and the cell becomes air, and the finer check below is
        // skipped.
        if (!event2.canPlaceBlockAt(w1, x1, y1, z1))
        {
            event2.dropBlockAsItem(w1, x1, y1, z1, w1.getBlockMetadata(x1, y1, z1), 0);
            w1.setBlockToAir(x1, y1, z1);
            r = false;
        }
        else
        {
            r = true;
        }

        if (r)
        {
            int facing = world.getBlockMetadata(x, y, z);
            int meta   = facing & 7;
            // The finer check looks only at the block this facing is attached to. For example,
            // meta 9 (on, facing 1) drops once the block at x-1 no longer passes isValidBlock,
            // even if other neighbours remain.
            boolean flag1 = !world.getBlockStateAt(x - 1, y, z).isValidBlock() && meta == 1;

            if (!world.getBlockStateAt(x + 1, y, z).isValidBlock() && meta == 2)
            {
                flag1 = true;
            }

            if (!world.getBlockStateAt(x, y, z - 1).isValidBlock() && meta == 3)
            {
                flag1 = true;
            }

            if (!world.getBlockStateAt(x, y, z + 1).isValidBlock() && meta == 4)
            {
                flag1 = true;
            }

            // Both floor facings depend on the block below being solid, not just valid.
            if (!AbstractWorld.isBlockSolid(world, x, y - 1, z) && meta == 5)
            {
                flag1 = true;
            }

            if (!AbstractWorld.isBlockSolid(world, x, y - 1, z) && meta == 6)
            {
                flag1 = true;
            }

            // Both ceiling facings depend on the block above.
            if (!world.getBlockStateAt(x, y + 1, z).isValidBlock() && meta == 0)
            {
                flag1 = true;
            }

            if (!world.getBlockStateAt(x, y + 1, z).isValidBlock() && meta == 7)
            {
                flag1 = true;
            }

            if (flag1)
            {
                // The drop receives the metadata read just before removal, on bit included.
                event2.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
                world.setBlockToAir(x, y, z);
            }
        }
    }

    @Override
    public final int getWeakPower(BlockAccess world, int x, int y, int z, int side)
    {
        // Weak power ignores the side and depends only on bit 8.
        return (world.getBlockMetadata(x, y, z) & 8) > 0 ? 15 : 0;
    }

    @Override
    public final BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z)
    {
        return null;
    }

    @Override
    public final boolean isFullCube()
    {
        return false;
    }

    @Override
    public final boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player, int face, float xOffset, float yOffset, float zOffset)
    {
        // Client-side calls report the click as handled without changing the state; only the
        // server toggles it.
        if (world.isRemote)
        {
            return true;
        }
        else
        {
            int meta      = world.getBlockMetadata(x, y, z);
            int direction = meta & 7;
            // bit 8 marks the lever as switched on; flip it
            int on        = 8 - (meta & 8);
            // With on computed as 8 minus bit 8, the bit flips and the facing is kept. For
            // example, meta 3 becomes 11 and meta 11 becomes 3. Flag 3 is passed here, whereas
            // placement uses 2.
            world.setBlockMetadataWithFlags(x, y, z, direction + on, 3);
            // The last argument is 0.6 when switching on and 0.5 when switching off.
            world.drawLabel((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, ClientStrings.stringTable[967], 0.3F, on > 0 ? 0.6F : 0.5F);
            // The neighbours of the support block are notified as well, because the strong power
            // into it has just changed.
            world.notifyNeighborBlocks(x, y, z, this);

            if (direction == 1)
            {
                world.notifyNeighborBlocks(x - 1, y, z, this);
            }
            else if (direction == 2)
            {
                world.notifyNeighborBlocks(x + 1, y, z, this);
            }
            else if (direction == 3)
            {
                world.notifyNeighborBlocks(x, y, z - 1, this);
            }
            else if (direction == 4)
            {
                world.notifyNeighborBlocks(x, y, z + 1, this);
            }
            else if (direction == 5 || direction == 6)
            {
                world.notifyNeighborBlocks(x, y - 1, z, this);
            }
            else if (direction == 0 || direction == 7)
            {
                world.notifyNeighborBlocks(x, y + 1, z, this);
            }

            return true;
        }
    }

    @Override
    public final boolean canProvidePower()
    {
        return true;
    }

    @Override
    public final boolean isOpaqueCube()
    {
        return false;
    }

    private PositionCommand material8;
    private Object soundGroup;

    public LeverBlock()
    {
        super(Block.fenceComponent);
        EventType type = EventType.PROGRESS;
        LeverBlock block = this;
        interpolator = type;
    }
}
