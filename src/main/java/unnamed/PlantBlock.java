/*
 * Defines a plant block with two item variants, metadata 0 and 2, whose shape depends on its
 * metadata, a side-like argument and the block above it. register builds lowerShape and upperShape
 * from the description id plus two suffixes, so getPickBlock and getSubItem return null shapes
 * until register has run. Metadata 1 is folded into 0 for picked damage and created stacks, and
 * drops always use damage 0.
 */
package unnamed;

import java.util.List;

public final class PlantBlock extends Block3
{
    private PlayerStateHolder plantMeta;
    public static String[] nameKeys = new String[]{Strings.strings[756], Strings.strings[756], StringTable5.strings[673]};
    private BlockStateValue lowerShape;
    private BlockStateValue upperShape;

    @Override
    public final BlockStateValue getPickBlock(BlockAccess blockAccess, int x, int y, int z, int meta)
    {
        int blockMeta = blockAccess.getBlockMetadata(x, y, z);

        // Only metadata 2 has distinct shapes; every other metadata falls through to the plain
        // icon.
        if (blockMeta == 2)
        {
            if (meta == 1)
            {
                return this.lowerShape;
            }

            // Meta 0 falls through to the icon; only meta values other than 0 and 1 look at the
            // block above.
            if (meta != 0)
            {
                Block3 neighbor = blockAccess.getBlockStateAt(x, y + 1, z);
                Block material = neighbor.material;

                // If the block above has fluid or cobble material, the fallback block's own pick
                // logic decides the shape for this position.
                if (material == Block.fluidComponent || material == Block.cobbleComponent)
                {
                    return Blocks.fallbackBlock.getPickBlock(blockAccess, x, y, z, meta);
                }

                Block3 neighbor2 = blockAccess.getBlockStateAt(x, y + 1, z);

                // A grass or fallback block above keeps the plain icon, and anything else gives
                // the upper shape.
                if (neighbor2 != Blocks.grassBlock && neighbor2 != Blocks.fallbackBlock)
                {
                    return this.upperShape;
                }
            }
        }

        return this.icon;
    }

    @Override
    public final int getDamageValue(AbstractWorld world, int x, int y, int z)
    {
        int meta = world.getBlockMetadata(x, y, z);

        // Metadata 1 reports damage 0, so picking it yields the same variant as metadata 0.
        if (meta == 1)
        {
            meta = 0;
        }

        return meta;
    }

    @Override
    public final ItemStack createStackedBlock(int meta)
    {
        // Folds metadata 1 into 0 here too, so stacks created from either value match.
        if (meta == 1)
        {
            meta = 0;
        }

        return super.createStackedBlock(meta);
    }

    public PlantBlock()
    {
        super(Block.mossComponent);
        EventType label = EventType.NONE;
        PlantBlock _this = this;
        interpolator = label;
    }

    /**
     * Resolves the lower and upper variant shapes from the lookup.
     *
     * @param l The lookup the shapes are resolved from
     */
    @Override
    public final void register(KeyedLookup l)
    {
        super.register(l);
        this.lowerShape = l.resolve((this.getDescriptionId() + StringTable5.strings[671]));
        this.upperShape = l.resolve((this.getDescriptionId() + StringTable5.strings[672]));
    }

    /**
     * Adds the two variants, metadata 0 and 2.
     */
    @Override
    public final void getSubBlocks(Item item, List list)
    {
        list.add(new ItemStack(this, 1, 0));
        list.add(new ItemStack(this, 1, 2));
    }

    @Override
    public final BlockStateValue getSubItem(int side, int type)
    {
        // Mirrors getPickBlock without the world lookup: type 2 with side 1 gives lowerShape, any
        // side other than 0 or 1 gives upperShape, and everything else gives the icon.
        if (type == 2)
        {
            if (side == 1)
            {
                return this.lowerShape;
            }

            if (side != 0)
            {
                return this.upperShape;
            }
        }

        return this.icon;
    }

    @Override
    public final int damageDropped(int meta)
    {
        return 0;
    }
}
