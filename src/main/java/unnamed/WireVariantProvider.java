package unnamed;

import java.util.List;

public final class WireVariantProvider extends LeafBlock
{
	private ChannelOutputStream crossIcon;
	private NeighborCountPlacer lineIcon;
	private ItemCooldown dotIcon;
	private DiskGenerator overlayIcon;

	private static String[] variantNames = {StringTable3.literals[424], StringTable3.literals[425]};

	private static String[][] variantPairs = {{SharedStrings.values[148], SharedStrings.values[149]}, {SharedStrings.values[150], SharedStrings.values[151]}};

	@Override
	public final int damageDropped(int meta)
	{
		// The dropped damage value is four more than the base one.
		return super.damageDropped(meta) + 4;
	}

	@Override
	public final void register(KeyedLookup registry)
	{
		for(int x = 0; x < variantPairs.length; ++x)
		{
			// Fills one row per variantPairs entry. getSubItem indexes the row by renderMode and
			// uses column 1 for variant 1, otherwise column 0.
			leafIcons[x] = new BlockStateValue[variantPairs[x].length];

			for(int y = 0; y < variantPairs[x].length; ++y)
			{
				leafIcons[x][y] = registry.resolve(variantPairs[x][y]);
			}
		}
	}

	@Override
	public final void onDecayTick(AbstractWorld world, int x, int y, int z, int meta, int fortune)
	{
		// Variant 1 drops an extra item with a chance of one in the given value
		if((meta & 0b11) == 1 && world.rand.nextInt(fortune) == 0)
		{
			dropItemStack(world, x, y, z, new ItemStack(DropTypes.DROP_ITEM, 1, 0));
		}
	}

	/**
	 * Returns the names of the variants.
	 */
	@Override
	public final String[] getTextureNames()
	{
		return variantNames;
	}

	@Override
	public final BlockStateValue getSubItem(int side, int meta)
	{
		return (meta & 0b11) == 1 ? leafIcons[renderMode][1] : leafIcons[renderMode][0];
	}

	/**
	 * Adds both variants of the block to the list.
	 */
	@Override
	public final void getSubBlocks(Item block, List list)
	{
		list.add(new ItemStack(block, 1, 0));
		list.add(new ItemStack(block, 1, 1));
	}

	@Override
	public final int getDamageValue(AbstractWorld world, int x, int y, int z)
	{
		// Returns the variant from the low two bits, 0 to 3.
		return world.getBlockMetadata(x, y, z) & 0b11;
	}
}
