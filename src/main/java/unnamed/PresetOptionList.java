/*
 * Defines a block type whose variants come from one row of the static presetNames table, picked by
 * the constructor index, and maps preset names to positions or to shared instances. register must
 * run before getSubItem or getSubBlocks, because it fills entries by resolving each name of the
 * chosen row through the lookup. Both static lookups scan presetKeys before presetLabels, so a
 * name found in both resolves to the key side.
 */
package unnamed;

import java.util.List;

public final class PresetOptionList extends BushBlock {

	private int presetIndex;

	private ResponseReader presetEntry;

	private BlockStateValue[] entries;

	/**
	 * Row 0 holds one name and row 1 holds nine, the same sizes as presetKeys and presetLabels.
	 */
	private static String[][] presetNames = {
			{ LiteralStrings.strings[208], },
			{ LiteralStrings.strings[210], ModStrings.entries[120], ModStrings.entries[121],
					ModStrings.entries[122], ModStrings.entries[123], ModStrings.entries[124],
					ModStrings.entries[125], ModStrings.entries[126], ModStrings.entries[127]}};

	private EnchantmentContainer chestContainer;

	private CaveCarver2 presetHandler;

	public static String[] presetKeys = new String[] { ModStrings.entries[137] };

	private HashedName presetSource;

	public static String[] presetLabels = { ModStrings.entries[128],
			ModStrings.entries[129], ModStrings.entries[130], ModStrings.entries[131],
			ModStrings.entries[132], ModStrings.entries[133], ModStrings.entries[134],
			ModStrings.entries[135], ModStrings.entries[136]};

	@Override
	public final BlockStateValue getSubItem(final int id,
											  int index) {
		// An index past the end falls back to entry 0; for example, index 5 on the one-entry row 0
		// returns entries[0].
		if (index >= this.entries.length)
			index = 0;
		return this.entries[index];
	}

	@Override
	public final void getSubBlocks(final Item item,
								 final List list) {
		// Adds one stack per entry, using the entry index as its damage value, which damageDropped
		// hands back unchanged.
		for (int i = 0; i < this.entries.length; ++i)
			list.add(new ItemStack(item, 1, i));
	}

	public PresetOptionList(final int presetIndex) {
		super(Block.signComponent);
		this.presetIndex = presetIndex;
	}

	@Override
	public final void register(final KeyedLookup lookup) {
		this.entries = new BlockStateValue[PresetOptionList.presetNames[this.presetIndex].length];
		for (int i = 0; i < this.entries.length; ++i)
			this.entries[i] = lookup.resolve(PresetOptionList.presetNames[this.presetIndex][i]);
	}

	public static int indexOfName(final String name) {
		for (int i = 0; i < PresetOptionList.presetKeys.length; ++i)
			if (PresetOptionList.presetKeys[i].equals(name))
				return i;
		for (int i = 0; i < PresetOptionList.presetLabels.length; ++i)
			if (PresetOptionList.presetLabels[i].equals(name))
				return i;
		// An unknown name also returns 0, which can't be told apart from a match at position 0.
		return 0;
	}

		  // Returns the shared instance whose key or label list contains the name, or null.
		  public static PresetOptionList presetTypeByName(String name) {
			  String[] keys = presetKeys;
			  int keysLen = keys.length;
	
			  for (int i = 0; i < keysLen; i++) {
			      String key = keys[i];
			      if (key.equals(name)) return Blocks.keyPreset;
			  }
	
			  String[] labels = presetLabels;
			  int labelsLen = labels.length;
	
			  for (int i = 0; i < labelsLen; i++) {
			      String label = labels[i];
			      if (label.equals(name)) return Blocks.labelPreset;
			  }
	
			  return null;
	}

		  @Override
		  public final int damageDropped(int damage) {
			  return damage;
	}
}
