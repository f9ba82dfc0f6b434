package unnamed;

import java.util.Random;

public class MushroomBlock extends BushBlock implements WorldGenerator
{

    public MushroomBlock()
    {
        ticksRandomly = true;
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.25F, 1.0F);
        this.interpolator = null;
        this.setHardness(0.0F);
        this.stepSound = soundTypeGrass;
        this.opaque = false;
    }

    /**
     * Returns the item form of this block.
     *  
     * @param world The world which had the block.
     * @param X The X coordinate. 
     * @param Y The Y coordinate.
     * @param Z The Z coordinate.
     * @return The default drop of this block.
     */
    @Override
    public final Item getItem(AbstractWorld world, int X, int Y, int Z)
    {
        return this.getDefaultDrop();
    }

    /**
     * Registers one icon for each of the eight growth stages.
     */
    @Override
    public void register(KeyedLookup world)
    {
        // Eight icons, one per metadata value 0 to 7, which is the range getBlockState indexes.
        this.stateArray = new BlockStateValue[8];

        for (int stage = 0; stage < this.stateArray.length; ++stage)
        {
            this.stateArray[stage] = world.resolve(this.getUnlocalizedName() + LiteralStrings.strings[847] + stage);
        }
    }

    /**
     * Gets the correct icon given a side and its metadata.
     */
    @Override
    public BlockStateValue getSubItem(int side, int meta)
    {
        // Out-of-range metadata shows the last stage instead of indexing past the array.
        if (meta < 0 || meta > 7)
        {
            meta = 7;
        }

        return this.stateArray[meta];
    }

    @Override
    public void dropBlockAsItemWithChance(AbstractWorld par1World, int x, int y, int z, int meta, float chance, int extraDrops)
    {
        // The parent gets no bonus drops; extraDrops only adds attempts for the extra drops below.
        super.dropBlockAsItemWithChance(par1World, x, y, z, meta, chance, 0);

        if (!par1World.isRemote && meta >= 7)
        {
            // Each attempt succeeds when nextInt(15) is at most meta: 8 chances in 15 at stage 7.
            int dropCount = 3 + extraDrops;

            for (int attempt = 0; attempt < dropCount; ++attempt)
            {
                if (par1World.rand.nextInt(15) <= meta)
                {
                    this.dropItemStack(par1World, x, y, z, new ItemStack(this.getDefaultDrop(), 1, 0));
                }
            }
        }
    }

    /**
     * Returns true only for the block this one may stand on.
     */
    @Override
    public final boolean canConnectTo(Block3 par1Block)
    {
        return par1Block == Blocks.connectableBlock;
    }

    /**
     * Returns true while the block has not reached its last growth stage.
     */
    @Override
    public final boolean canPlaceAt(AbstractWorld world, int X, int Y, int Z)
    {
        int meta = world.getBlockMetadata(X, Y, Z);
        // True only until the block reaches its last stage, 7.
        return meta == 7 ? false : true;
    }

    /**
     * Returns the item to drop on harvest.
     */
    @Override
    public final Item getItemDropped(int meta, Random par2Random, int bonus)
    {
        // Fully grown blocks drop getNoneDrop(); any earlier stage drops the default item.
        return meta == 7 ? this.getNoneDrop() : this.getDefaultDrop();
    }

    /**
     * Returns the quantity of items to drop on block destruction.
     */
    @Override
    public final int quantityDropped(Random par1Random)
    {
        return 1;
    }

    public Item getNoneDrop()
    {
        return Items.ERROR;
    }

    public Item getDefaultDrop()
    {
        return Items.mushroomDefault;
    }

    /**
     * The type of render function that is called for this block
     */
    @Override
    public final int getRenderType()
    {
        return 6;
    }

    @Override
    public final boolean canGenerateAt(AbstractWorld world, Random random)
    {
        return true;
    }

    /**
     * Advances the growth stage by two to five steps, up to the last stage.
     */
    @Override
    public final void generate(AbstractWorld world, Random random, int x, int y, int z)
    {
        int l1 = world.getBlockMetadata(x, y, z);
        // Jump several stages at once, capped at the last stage 7.
        l1 += MathHelper.randomIntRange(world.rand, 2, 5);

        if (l1 > 7)
        {
            l1 = 7;
        }

        world.setBlockMetadataWithFlags(x, y, z, l1, 0x2);
    }

    /**
     * Randomly advances the growth stage, depending on the light above and the blocks around and below.
     */
    @Override
    public final void randomDisplayTick(AbstractWorld world, int X, int Y, int Z, Random par5Random)
    {
        super.randomDisplayTick(world, X, Y, Z, par5Random);

        // Growth needs light level 9 or more in the block above.
        if (world.getBlockLightLevel(X, Y + 1, Z) >= 9)
        {
            int l = world.getBlockMetadata(X, Y, Z);

            if (l < 7)
            {
                float f = 1.0F;
                Block3 iblock = world.getBlockStateAt(X, Y, Z - 1);
                Block3 iblock1 = world.getBlockStateAt(X, Y, Z + 1);
                Block3 iblock2 = world.getBlockStateAt(X - 1, Y, Z);
                Block3 iblock3 = world.getBlockStateAt(X + 1, Y, Z);
                Block3 iblock4 = world.getBlockStateAt(X - 1, Y, Z - 1);
                Block3 iblock5 = world.getBlockStateAt(X + 1, Y, Z - 1);
                Block3 iblock6 = world.getBlockStateAt(X + 1, Y, Z + 1);
                Block3 iblock7 = world.getBlockStateAt(X - 1, Y, Z + 1);
                // Same-block neighbours along X, along Z, and on the diagonals, used below to
                // halve the growth factor.
                boolean flag = iblock2 == this || iblock3 == this;
                boolean flag1 = iblock == this || iblock1 == this;
                boolean flag2 = iblock4 == this || iblock5 == this || iblock6 == this || iblock7 == this;

                // Add the 3x3 area below: connectable block 1, or 3 if its metadata is above 0,
                // quartered off-centre. Max f = 1 + 3 + 8 * 0.75 = 10.
                for (int i1 = X - 1; i1 <= X + 1; ++i1)
                {
                    for (int j1 = Z - 1; j1 <= Z + 1; ++j1)
                    {
                        float f1 = 0.0F;

                        if (world.getBlockStateAt(i1, Y - 1, j1) == Blocks.connectableBlock)
                        {
                            f1 = 1.0F;

                            if (world.getBlockMetadata(i1, Y - 1, j1) > 0)
                            {
                                f1 = 3.0F;
                            }
                        }

                        if (i1 != X || j1 != Z)
                        {
                            f1 /= 4.0F;
                        }

                        f += f1;
                    }
                }

                // Crowded planting halves the factor: any diagonal neighbour, or neighbours along
                // both axes.
                if (flag2 || flag && flag1)
                {
                    f /= 2.0F;
                }

                // Growth chance is 1 in (int)(25 / f) + 1: 1 in 26 with nothing below, 1 in 3 at f
                // = 10.
                if (par5Random.nextInt((int)(25.0F / f) + 1) == 0)
                {
                    ++l;
                    world.setBlockMetadataWithFlags(X, Y, Z, l, 2);
                }
            }
        }
    }

    private BlockStateValue[] stateArray;
    private ArrayPool shapeCache;
}
