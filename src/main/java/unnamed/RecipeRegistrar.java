/*
 * Registers a fixed list of shaped crafting recipes into the given CraftingRecipes registry,
 * keeping no state of its own. Each call passes the result stack first, then the pattern row
 * strings taken from the string tables, then pairs of a Character key and the block, drop or
 * ItemStack that key stands for.
 */
package unnamed;

public final class RecipeRegistrar {
	private HitEntityInfo recipeSource;

	/**
	 * Recipes list either two or three row strings before their keys; each Character key is
	 * followed directly by its ingredient, so the arguments after the rows must stay in
	 * key-then-ingredient pairs.
	 */
	public static void registerRecipes(CraftingRecipes registry) {
		registry.addShapedRecipe(new ItemStack(Blocks.chestBlock), StringTable5.strings[859], StringTable5.strings[860], StringTable5.strings[859], Character.valueOf('#'),
				Blocks.woodPlank);
		registry.addShapedRecipe(new ItemStack(Blocks.ironBlock), StringTable5.strings[861], Character.valueOf('#'), Blocks.chestBlock, Character.valueOf('-'),
				Blocks.stoneBrick);
		// Two key pairs follow the three rows: '#' maps to obsidian and 'E' maps to
		// DropTypes.ironDrop.
		registry.addShapedRecipe(new ItemStack(Blocks.glassBlock), StringTable5.strings[859], StringTable5.strings[862], StringTable5.strings[859], Character.valueOf('#'),
				Blocks.obsidian, Character.valueOf('E'), DropTypes.ironDrop);
		registry.addShapedRecipe(new ItemStack(Blocks.glassPane), StringTable5.strings[859], StringTable5.strings[860], StringTable5.strings[859], Character.valueOf('#'),
				Blocks.mossyCobble);
		registry.addShapedRecipe(new ItemStack(Blocks.stoneSlab), StringTable5.strings[863], StringTable5.strings[863], Character.valueOf('#'), Blocks.woodPlank);
		// The ingredient is an ItemStack rather than a bare block, which pins the coal ore to
		// metadata 0 with a count of 1.
		registry.addShapedRecipe(new ItemStack(Blocks.torch), StringTable5.strings[863], StringTable5.strings[863], Character.valueOf('#'), new ItemStack(Blocks.coalOre, 1, 0));
		// ItemStack(Blocks.torch, 4, 2) means count 4 and metadata 2, so one torch ingredient in
		// this pattern yields four torches of variant 2.
		registry.addShapedRecipe(new ItemStack(Blocks.torch, 4, 2), StringTable5.strings[863], StringTable5.strings[863], Character.valueOf('#'), Blocks.torch);
		// This recipe and the next one take both rows from Strings.strings[498] rather than
		// StringTable5, and select the wool variant by metadata, 1 here and 7 in the next.
		registry.addShapedRecipe(new ItemStack(Blocks.torch, 1, 1), Strings.strings[498], Strings.strings[498], Character.valueOf('#'), new ItemStack(Blocks.wool, 1, 1));
		registry.addShapedRecipe(new ItemStack(Blocks.woodSlab, 1, 1), Strings.strings[498], Strings.strings[498], Character.valueOf('#'), new ItemStack(Blocks.wool, 1, 7));
		// A slab of metadata 0 goes in, and two slabs of metadata 2 come out.
		registry.addShapedRecipe(new ItemStack(Blocks.woodSlab, 2, 2), Strings.strings[498], Strings.strings[498], Character.valueOf('#'), new ItemStack(Blocks.woodSlab, 1, 0));
		registry.addShapedRecipe(new ItemStack(Blocks.lever, 4), StringTable5.strings[863], StringTable5.strings[863], Character.valueOf('#'), Blocks.ironIngotBlock);
		// A count of 16 on the result means the pattern gives sixteen cobblestone from clay balls;
		// the next recipe gives sixteen dirt from iron bars in the same way.
		registry.addShapedRecipe(new ItemStack(Blocks.cobblestone, 16), StringTable5.strings[859], StringTable5.strings[859], Character.valueOf('#'), DropTypes.clayBall);
		registry.addShapedRecipe(new ItemStack(Blocks.dirt, 16), StringTable5.strings[859], StringTable5.strings[859], Character.valueOf('#'), Blocks.ironBars);
		// Letter keys R and G map to the redstone drop and the gold block across three distinct
		// rows.
		registry.addShapedRecipe(new ItemStack(Blocks.redstoneLamp, 1), StringTable5.strings[864], StringTable5.strings[865], StringTable5.strings[864], Character.valueOf('R'),
				DropTypes.redstoneDrop, Character.valueOf('G'), Blocks.goldBlock);
		registry.addShapedRecipe(new ItemStack(Blocks.bookshelf, 1), StringTable5.strings[866], StringTable5.strings[867], StringTable5.strings[868], Character.valueOf('G'),
				Blocks.ironBars, Character.valueOf('S'), DropTypes.sugarDrop, Character.valueOf('O'), Blocks.obsidian);
		// Two identical rows keyed by 'N' to the nether star drop give a single rail.
		registry.addShapedRecipe(new ItemStack(Blocks.rail, 1), StringTable5.strings[869], StringTable5.strings[869], Character.valueOf('N'), DropTypes.netherStarDrop);
	}
}
