package unnamed;

import java.util.List;

/**
 * A block with 4 subtypes.
 */
public final class OptionGroup extends Block3 {

	/**
	 * The names of the 4 subtypes.
	 */
	public static String[] defaultNames = {
			StringTable2.strings[756],
			StringTable2.strings[757],
			StringTable2.strings[758],
			StringTable2.strings[759],
	};

	/** Name suffixes per subtype; null means the base name is used as is. */
	private static String[] layerNames = {
			null,
			StringTable2.strings[757],
			StringTable2.strings[758],
			StringTable2.strings[760]
	};

	/** The values resolved for each subtype. */
	private BlockStateValue[] layers;

	public OptionGroup() {
		super(Block.plankComponent);
		this.interpolator = EventType.NONE;
	}

	@Override
	public final int damageDropped(int count) {
		return count;
	}

	@Override
	public final void getSubBlocks(Item block, List result) {
		// Four stacks, metadata 0 to 3, one per subtype.
		for (int i = 0; i < 4; ++ i)
			result.add(new ItemStack(block, 1, i));
	}

	@Override
	public final BlockStateValue getSubItem(int stackPos, int count) {
		// Out-of-range metadata falls back to subtype 0 instead of indexing past the array.
		if (count < 0 || count >= layerNames.length)
			count = 0;
		// Layers is null until register has run.
		return layers[count];
	}

	@Override
	public final void register(KeyedLookup manager) {
		layers = new BlockStateValue[layerNames.length];
		for (int i = 0; i < layers.length; ++ i)
		{
			String name = getDescriptionId();
			if (layerNames[i] != null)
				name += StringTable2.strings[670] + layerNames[i];
			layers[i] = manager.resolve(name);
		}
	}
}
