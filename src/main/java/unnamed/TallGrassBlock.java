/*
 * A bush block whose metadata selects its variant. Its icon comes from three textures, and it is
 * tinted by biome grass color for every meta except 0. It drops seeds one time in eight, and drops
 * itself as an item only when cut with shears. generate can turn it into a double plant. register
 * must run before getSubItem, because icons is null until then.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class TallGrassBlock extends BushBlock implements WorldGenerator
{
    private BlockStateValue[] icons;
    /**
     * Texture names in meta order; register resolves each one into icons at the same index.
     */
    private static String[] textureNames = {StringTable2.stringTable[343], StringTable2.stringTable[342], StringTable3.literals[412]};
    private ConnectionState3 blockType;
    private EmptyEventHandler dropTable;

    public TallGrassBlock()
    {
        super(Block.oreComponent);
        // The bounds are inset by about 0.1 on x and z and reach 0.8 high, so the box is smaller
        // than a full cube.
        this.setBlockBounds(0.099999994F, 0.0F, 0.099999994F, 0.9F, 0.8F, 0.9F);
    }

    @Override
    public final boolean canGenerateAt(AbstractWorld world, Random random)
    {
        return true;
    }

    @Override
    public final Item getItemDropped(int meta, Random random, int fortune)
    {
        // Seeds drop on one roll in eight; on the other rolls nothing drops.
        return random.nextInt(8) == 0 ? DropTypes.seeds : null;
    }

    @Override
    public final int quantityDroppedWithBonus(int fortune, Random random)
    {
        // The count runs from 1 to 1 + 2 × fortune. For example, fortune 2 gives nextInt(5), which
        // yields 1 to 5.
        return 1 + random.nextInt((fortune << 1) + 1);
    }

    @Override
    public final int getColorMultiplier(BlockAccess world, int x, int y, int z)
    {
        int meta = world.getBlockMetadata(x, y, z);
        // Meta 0 returns plain white (0xFFFFFF); every other meta takes the biome's grass color at
        // that position.
        if (meta == 0)
        {
            return 16777215;
        }
        else
        {
            Biome biome = world.getBiome(x, z);
            return biome.getGrassColorAt(x, y, z);
        }
    }

    @Override
    public final int getMapColor(int meta)
    {
        if (meta == 0)
        {
            return 16777215;
        }
        else
        {
            // Both overloads look up the same 0.5 to 1.0 color, so all non-zero metas share one
            // map color.
            double minValue = 0.5D;
            double maxValue = 1.0D;
            return ColorLookup.lookup(minValue, maxValue);
        }
    }

    @Override
    public final int getMapColor()
    {
        double minValue = 0.5D;
        double maxValue = 1.0D;
        return ColorLookup.lookup(minValue, maxValue);
    }

    @Override
    public final boolean canBlockStay(AbstractWorld world, int x, int y, int z)
    {
        // The block stays only while the block directly below passes canConnectTo.
        return this.canConnectTo(world.getBlockStateAt(x, y - 1, z));
    }

    // Turns this block into a double plant; meta 2 picks the other plant type.
    @Override
    public final void generate(AbstractWorld world, Random random, int x, int y, int z)
    {
        int meta = world.getBlockMetadata(x, y, z);
        // Meta 2 maps to plant type 3; every other meta, including 0 and 1, maps to 2.
        int plantType = 2;
        if (meta == 2)
        {
            plantType = 3;
        }

        if (Blocks.doublePlant.canPlaceBlockAt(world, x, y, z))
        {
            ((RedstoneWireBlock3) Blocks.doublePlant).notifyNeighbors(world, x, y, z, plantType, 2);
        }
    }

    @Override
    public final void harvestBlock(AbstractWorld world, AbstractCombatEntity player, int x, int y, int z, int meta)
    {
        // Only a non-remote world with shears in hand yields the block itself plus a stat. Any
        // other tool, an empty hand, or a remote world falls back to the parent's harvest.
        if (!world.isRemote && player.inventory2.getCurrentItem() != null && player.inventory2.getCurrentItem().item == DropTypes.shears)
        {
            // The stat entry is picked by this block's index in the block registry.
            player.addStat(ResourceRegistry.cachedEntries[Block3.blockRegistry.indexOf(this)], 1);
            this.dropItemStack(world, x, y, z, new ItemStack(Blocks.tallGrass, 1, meta));
        }
        else
        {
            super.harvestBlock(world, player, x, y, z, meta);
        }
    }

    @Override
    public final boolean canPlaceAt(AbstractWorld world, int x, int y, int z)
    {
        int meta = world.getBlockMetadata(x, y, z);
        // Placement is refused wherever the metadata is 0.
        return meta != 0;
    }

    @Override
    public final BlockStateValue getSubItem(int side, int meta)
    {
        // Metas at or above the icon count fall back to icon 0.
        if (meta >= this.icons.length)
        {
            meta = 0;
        }

        return this.icons[meta];
    }

    @Override
    public final void register(KeyedLookup lookup)
    {
        // Sizes icons to match textureNames, so every texture gets exactly one slot.
        this.icons = new BlockStateValue[textureNames.length];

        for (int index = 0; index < this.icons.length; ++index)
        {
            this.icons[index] = lookup.resolve(textureNames[index]);
        }
    }

    @Override
    public final void getSubBlocks(Item item, List items)
    {
        // Lists metas 1 and 2 only; meta 0 is left out.
        for (int meta = 1; meta < 3; ++meta)
        {
            items.add(new ItemStack(item, 1, meta));
        }
    }

    @Override
    public final int getDamageValue(AbstractWorld world, int x, int y, int z)
    {
        // The damage value is the raw metadata, so the picked item keeps its variant.
        return world.getBlockMetadata(x, y, z);
    }
}
