/*
 * A thin, non-solid panel block lies along one horizontal axis, stored in the low two bits of its
 * metadata (1 along X, 2 along Z). The axis is worked out lazily from neighbours when bounds are
 * first asked for. Rendering, particles and neighbour checks all read that axis or the same
 * neighbour test. A neighbour change removes the block unless LineThreat confirms a valid line
 * along its axis. Random display ticks can also spawn an entity above the first sky-open position
 * at or below the block.
 */
package unnamed;

import java.util.Random;

public final class WallVineBlock extends NamedBlock
{
    public WallVineBlock()
    {
        super(Strings.strings[401], Block.gravelComponent, false);
        // Random ticking is turned on here.
        this.ticksRandomly = true;
    }

    @Override
    public final void onEntityCollidedWithBlock(AbstractWorld world3, int i, int j, int k, Entity entity)
    {
        // Only an entity that is neither riding nor ridden gets updateRidden.
        if (entity.riddenBy == null && entity.ridingEntity == null)
        {
            entity.updateRidden();
        }
    }

    @Override
    public final void setBlockBoundsBasedOnState(BlockAccess iblockaccess, int i, int j, int k)
    {
        // The low two bits of the metadata hold the axis: 1 = along X, 2 = along Z, 0 = not yet known
        int md;
        int md_high_2_bits = (md = iblockaccess.getBlockMetadata(i, j, k)) & 3;

        if (md_high_2_bits == 0)
        {
            // A matching neighbour on either X side picks axis 1; otherwise axis 2 is assumed,
            // even with no neighbours at all.
            if (iblockaccess.getBlockStateAt(i - 1, j, k) == this || iblockaccess.getBlockStateAt(i + 1, j, k) == this)
            {
                md_high_2_bits = 1;
            }
            else
            {
                md_high_2_bits = 2;
            }

            // The metadata is written only in a non-remote AbstractWorld; any other BlockAccess just uses
            // the computed axis for the bounds.
            if ((iblockaccess instanceof AbstractWorld) && !((AbstractWorld)iblockaccess).isRemote)
            {
                ((AbstractWorld)iblockaccess).setBlockMetadataWithFlags(i, j, k, md_high_2_bits, 2);
            }
        }

        float f = 0.125F;
        float f1 = 0.125F;

        // For axis 1, f = 0.5 and f1 = 0.125, giving bounds from 0 to 1 on X and 0.375 to 0.625 on
        // Z at full height; axis 2 mirrors this.
        if (md_high_2_bits == 1)
        {
            f = 0.5F;
        }

        if (md_high_2_bits == 2)
        {
            f1 = 0.5F;
        }

        this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f1, 0.5F + f, 1.0F, 0.5F + f1);
    }

    @Override
    public final int quantityDropped(Random random)
    {
        return 0;
    }

    /**
     * LineThreat is checked along direction 1 first, then direction 2. The first one that is a
     * threat with matchCount 0 has markLine called on it, and true is returned. Direction 2 is not
     * built into a line once direction 1 succeeds.
     */
    public static boolean hasAdjacentSupport(AbstractWorld world3, int i, int j, int k)
    {
        LineThreat linethreat1 = new LineThreat(world3, i, j, k, 1);
        LineThreat linethreat2 = new LineThreat(world3, i, j, k, 2);

        if (linethreat1.isThreat() && linethreat1.matchCount == 0)
        {
            linethreat1.markLine();
            return true;
        }

        if (linethreat2.isThreat() && linethreat2.matchCount == 0)
        {
            linethreat2.markLine();
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public final void randomDisplayTick(AbstractWorld world3, int i, int j, int k, Random random)
    {
        super.randomDisplayTick(world3, i, j, k, random);

        // The odds rise with difficulty id: an id of 3 gives 3 in 2000 per display tick.
        if (world3.worldSettings.isSurfaceWorld() && world3.worldInfo.getExtras().isFlagSet(ClientStrings.stringTable[815]) && random.nextInt(2000) < world3.difficulty.id)
        {
            int l;

            // The scan walks down from j and stops at the first y open to sky, or at 0. When it
            // ends at 0, nothing spawns.
            for (l = j; !world3.isOpenToSky(i, l, k) && l > 0; --l) {}

            if (l > 0)
            {
                if (!world3.getBlockStateAt(i, l + 1, k).isValidBlock())
                {
                    Entity entity;

                    // The spawn point is the column centre, 1.1 above the found y. It is used only
                    // when the block above that y reports not valid.
                    if ((entity = SpawnEggItem.spawnEntity(world3, 57, (double)i + 0.5D, (double)l + 1.1D, (double)k + 0.5D)) != null)
                    {
                        // A new entity starts with its full portal cooldown.
                        entity.timeUntilPortal = entity.getPortalCooldown();
                    }
                }
            }
        }
    }

    @Override
    public final boolean isFullCube()
    {
        return false;
    }

    @Override
    public final int getRenderPass()
    {
        return 1;
    }

    @Override
    public final boolean shouldSideBeRendered(BlockAccess iblockaccess, int i, int j, int k, int l)
    {
        int md_high_2_bits = 0;

        if (iblockaccess.getBlockStateAt(i, j, k) == this)
        {
            int md;
            md_high_2_bits = (md = iblockaccess.getBlockMetadata(i, j, k)) & 3;

            // Axis 0 means no axis has been stored yet, so no side is drawn. Axis 2 allows only
            // sides 4 and 5, and axis 1 only sides 2 and 3.
            if (md_high_2_bits == 0)
            {
                return false;
            }

            if (md_high_2_bits == 2 && l != 5 && l != 4)
            {
                return false;
            }

            if (md_high_2_bits == 1 && l != 3 && l != 2)
            {
                return false;
            }
        }

        // Each flag is true when the adjacent block is this type and the one beyond it is not,
        // marking the end of a run.
        boolean flag = iblockaccess.getBlockStateAt(i - 1, j, k) == this && iblockaccess.getBlockStateAt(i - 2, j, k) != this;
        boolean flag1 = iblockaccess.getBlockStateAt(i + 1, j, k) == this && iblockaccess.getBlockStateAt(i + 2, j, k) != this;
        boolean flag2 = iblockaccess.getBlockStateAt(i, j, k - 1) == this && iblockaccess.getBlockStateAt(i, j, k - 2) != this;
        boolean flag3 = iblockaccess.getBlockStateAt(i, j, k + 1) == this && iblockaccess.getBlockStateAt(i, j, k + 2) != this;

        boolean flag4 = !(!flag && !flag1 && md_high_2_bits != 1);
        boolean aixflag = !(!flag2 && !flag3 && md_high_2_bits != 2);
        // Sides 4 and 5 draw when flag4 is true, and sides 2 and 3 when aixflag is true. When the
        // queried position is not this block, md_high_2_bits stays 0, so only the run-end flags
        // decide.
        return flag4 && l == 4 ? true : (flag4 && l == 5 ? true : (aixflag && l == 2 ? true : aixflag && l == 3));
    }

    @Override
    public final void updateTick(AbstractWorld world3, int i, int j, int k, Random random)
    {
        // The sound plays about once in 100 ticks.
        if (random.nextInt(100) == 0)
        {
            world3.playSound((double)i + 0.5D, (double)j + 0.5D, (double)k + 0.5D, StringTable5.strings[659], 0.5F, random.nextFloat() * 0.4F + 0.8F, false);
        }

        for (int j1 = 0; j1 < 4; ++j1)
        {
            double d = (double)((float)i + random.nextFloat());
            double d1 = (double)((float)j + random.nextFloat());
            double d2 = (double)((float)k + random.nextFloat());
            // l is either -1 or +1 and picks which face the particle leaves from.
            int l = (random.nextInt(2) << 1) - 1;
            double d3 = ((double)random.nextFloat() - 0.5D) * 0.5D;
            double d4 = ((double)random.nextFloat() - 0.5D) * 0.5D;
            double d5 = ((double)random.nextFloat() - 0.5D) * 0.5D;

            // With X neighbours the panel runs along X, so particles leave on Z. For example, l =
            // -1 puts z at k + 0.25 with a z speed in (-2, 0]. Otherwise the same is done on X.
            if (world3.getBlockStateAt(i - 1, j, k) == this || world3.getBlockStateAt(i + 1, j, k) == this)
            {
                d2 = (double)k + 0.5D + 0.25D * (double)l;
                d5 = (double)(random.nextFloat() * 2.0F * (float)l);
            }
            else
            {
                d = (double)i + 0.5D + 0.25D * (double)l;
                d3 = (double)(random.nextFloat() * 2.0F * (float)l);
            }

            world3.spawnParticle(Strings.strings[401], d, d1, d2, d3, d4, d5);
        }
    }

    @Override
    public final BoundingBox2 getCollisionBoundingBox(AbstractWorld world3, int i, int j, int k)
    {
        // No collision box is returned for any position.
        return null;
    }

    @Override
    public final void onNeighborBlockChange(AbstractWorld world3, int i, int j, int k, Block3 block3)
    {
        int md;
        int md_high_2_bits = (md = world3.getBlockMetadata(i, j, k)) & 3;
        LineThreat linethreat = new LineThreat(world3, i, j, k, 1);
        LineThreat linethreat1 = new LineThreat(world3, i, j, k, 2);

        // Each failing check calls setBlockAndUpdate with Blocks.air and returns, so the later checks
        // are skipped. An axis-1 block needs matchCount of at least lineLength * runLength in
        // direction 1.
        if (md_high_2_bits == 1)
        {
            if (!linethreat.isThreat())
            {
                world3.setBlockAndUpdate(i, j, k, Blocks.air);
                return;
            }

            if (linethreat.matchCount < linethreat.lineLength * linethreat.runLength)
            {
                world3.setBlockAndUpdate(i, j, k, Blocks.air);
                return;
            }
        }

        if (md_high_2_bits == 2)
        {
            if (!linethreat1.isThreat())
            {
                world3.setBlockAndUpdate(i, j, k, Blocks.air);
                return;
            }

            if (linethreat1.matchCount < linethreat1.lineLength * linethreat1.runLength)
            {
                world3.setBlockAndUpdate(i, j, k, Blocks.air);
                return;
            }
        }

        // An axis-0 block is removed only when neither direction forms a threat. A value of 3
        // matches no branch, so such a block is never removed here.
        if (md_high_2_bits == 0 && !linethreat.isThreat() && !linethreat1.isThreat())
        {
            world3.setBlockAndUpdate(i, j, k, Blocks.air);
        }
    }

    @Override
    public final Item getItem(AbstractWorld world3, int i, int j, int k)
    {
        return Item.fromId(0);
    }

    /**
     * Row 0 is empty; rows 1 and 2 hold two ints each.
     */
    public static int[][] sideOffsets = new int[][] {new int[0], {3, 1}, {2, 0}};

    private BlockMaterial material14;
    private SaveData effectHolder;
}
