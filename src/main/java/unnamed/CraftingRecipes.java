/*
 * Holds the crafting recipe list and works out what a crafting grid produces. The constructor
 * fills the list by handing itself to several registrar objects, adding a few matcher objects
 * directly, and registering many shaped and shapeless recipes through addShapedRecipe and
 * addShapelessRecipe. It then sorts the whole list with a comparator built from this instance.
 * findRecipe first tries a built-in merge of two identical damageable items, then scans the sorted
 * list and returns the model of the first entry whose isVisible accepts the grid and world. A
 * single shared instance is created when the class initializes and is handed out by getInstance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The order of the recipes list after the constructor's sort decides which of several matching
 * entries findRecipe returns, so anything that reorders or appends to the list changes lookup
 * results.
 */
public class CraftingRecipes {
	private FileSocketAddress width;
	private PathRenderer lastGrid;
	/**
	 * Raw list holding TileGrid and ShapelessRecipe entries plus the matcher objects added in the
	 * constructor. findRecipe casts every element to DataSource, so anything added here must be
	 * one, or the lookup throws ClassCastException when it reaches that entry.
	 */
	public List recipes = new ArrayList();
	private ServerInfoRecord serverInfo;
	private EventForwarder eventForwarder;
	private FormState activeState;
	/**
	 * Built during class initialization, so the constructor and every registrar it calls run
	 * before this field is assigned. Until that finishes, instance is still null, so registrars must
	 * work on the instance passed to them and not call getInstance.
	 */
	private static CraftingRecipes instance = new CraftingRecipes();
	private CommandRegistry blockColorIndex;

	/**
	 * Returns a new ItemStack for the two-item merge case. Otherwise it returns whatever getModel
	 * gives for the first list entry, in list order, that accepts the grid, or null when no entry
	 * does. An empty grid leaves sourceCount at 0, skips the merge branch, and still walks the
	 * whole recipe list.
	 */
	public final ItemStack findRecipe(CraftingGrid source, AbstractWorld world) {
		// Only the first two occupied slots are remembered. A third or later occupied slot just
		// raises sourceCount, which by itself rules out the merge case.
		int sourceCount = 0;
		ItemStack firstEntry = null;
		ItemStack secondEntry = null;

		for(int index = 0; index < source.slots.length; ++index) {
			ItemStack slot;
			// peekEntry returning null marks an empty slot, and empty slots are not counted. With
			// occupied slots 4 and 7 only, firstEntry is slot 4, secondEntry is slot 7 and
			// sourceCount is 2.
			if((slot = source.peekEntry(index)) != null) {
				if(sourceCount == 0) {
					firstEntry = slot;
				}

				if(sourceCount == 1) {
					secondEntry = slot;
				}

				++sourceCount;
			}
		}

		// two single copies of the same damageable item merge into one with their remaining durability plus a 5% bonus
		if(sourceCount == 2 && firstEntry.item == secondEntry.item && firstEntry.count == 1 && secondEntry.count == 1 && firstEntry.item.isDamageable()) {
			// Worked example with maxDamage 100 and damages 60 and 70: remaining is 40 + 30 = 70,
			// the bonus is 100 * 5 / 100 = 5, combined is 75, and the result has damage 100 - 75 =
			// 25.
			Item item = firstEntry.item;
			int remaining = item.maxDamage - firstEntry.itemDamage;
			remaining += item.maxDamage - secondEntry.itemDamage;
			// Integer arithmetic: the multiplication runs before the division, so maxDamage 30
			// gives a bonus of 150 / 100 = 1, and any maxDamage below 20 gives a bonus of 0.
			int combined = remaining + item.maxDamage * 5 / 100;
			int damage = item.maxDamage - combined;
			// Clamp for when the combined durability exceeds the maximum. For example, damages 10
			// and 10 at maxDamage 100 give remaining 180, combined 185 and damage -85, which
			// becomes 0.
			if(damage < 0) {
				damage = 0;
			}

			// The result is built only from the item, a count of 1 and the computed damage. The
			// two input stacks are read but not changed here.
			return new ItemStack(firstEntry.item, 1, damage);
		} else {
			int index = 0;

			DataSource recipe;
			// The loop acts as a for loop over the list. Each pass either skips an entry that
			// rejects the grid, returns the first accepting entry's model, or returns null once
			// index reaches the end.
			while(true) {
				if(index < this.recipes.size()) {
					if(!(recipe = (DataSource)this.recipes.get(index)).isVisible(source, world)) {
						++index;
						continue;
					}

					// getModel is given only the grid, not the world; the world takes part only in
					// the isVisible check.
					return recipe.getModel(source);
				}

				return null;
			}
		}
	}

	/**
	 * Takes the rows, either as one String[] in the first argument or as leading String arguments,
	 * followed by alternating Character keys and ingredients. It builds a TileGrid, appends it to
	 * recipes and returns it. Example: rows of length 3 and 3 with key '#' give width 3, height 2
	 * and six cells filled from the concatenated row characters.
	 */
	public final TileGrid addShapedRecipe(ItemStack result, Object... params) {
		// Each row string is appended to this starting value in order, forming one flat string
		// that cell i reads at charAt(i).
		String pattern = StringTable2.strings[3];
		// height counts the rows, but width is overwritten by each row, so it ends as the length
		// of the last row. Rows of unequal length therefore do not line up with the width * height
		// cell grid.
		int width = 0;
		int height = 0;
		int index = 0;
		// index is still 0 here. After a String[] it becomes 1, so the key pairs start at the
		// second argument.
		if(params[0] instanceof String[]) {
			String[] rows = (String[])params[index++];

			for(int row = 0; row < rows.length; ++row) {
				String line = rows[row];
				++height;
				width = line.length();
				pattern = pattern + line;
			}
		} else {
			// Consumes leading Strings until the first non-String, which must be the first key. If
			// every argument is a String, index runs past the end and params[index] throws
			// ArrayIndexOutOfBoundsException.
			while(params[index] instanceof String) {
				String line = (String)params[index++];
				++height;
				width = line.length();
				pattern = pattern + line;
			}
		}

		HashMap keys = new HashMap();
		// Reads key/ingredient pairs two at a time. An odd number of remaining arguments makes
		// params[i + 1] go past the end. A non-Character key throws ClassCastException. A repeated
		// key replaces the earlier ingredient in the map.
		for(int i = index; i < params.length; i += 2) {
			Character key = (Character)params[i];
			ItemStack ingredient = null;
			if(params[i + 1] instanceof Item) {
				// Item ingredients use the one-argument ItemStack constructor. Block3 ingredients
				// get a count of 1 and damage 32767. ItemStack ingredients are stored as given and
				// only copied when placed in cells.
				ingredient = new ItemStack((Item)params[i + 1]);
			} else if(params[i + 1] instanceof Block3) {
				ingredient = new ItemStack((Block3)params[i + 1], 1, 32767);
			} else if(params[i + 1] instanceof ItemStack) {
				ingredient = (ItemStack)params[i + 1];
			}

			// Ingredients must be Item, Block3 or ItemStack. Any other type maps the key to
			// null, and a cell using that key then fails with NullPointerException at copy()
			// below.
			keys.put(key, ingredient);
		}

		// Cells are laid out row by row. Cell i corresponds to row i / width and column i % width
		// of the concatenated pattern.
		ItemStack[] ingredients = new ItemStack[width * height];

		for(int i = 0; i < width * height; ++i) {
			// The char is boxed to Character for the lookup, so it matches the Character keys
			// stored above. A symbol with no key, or a cell past the end of rows of unequal length
			// (rows that stand in a table that did not come with the code), leaves its cell null.
			if(i < pattern.length() && keys.containsKey(pattern.charAt(i))) {
				// Each cell gets its own copy() result rather than the map's stack, so a key used
				// in several cells is copied once per cell and the caller's ItemStack argument is
				// not placed in the grid.
				ingredients[i] = ((ItemStack)keys.get(pattern.charAt(i))).copy();
			} else {
				ingredients[i] = null;
			}
		}

		// The TileGrid keeps the computed dimensions, the cell array (which may contain null
		// cells) and the result stack passed in by the caller.
		TileGrid recipe = new TileGrid(width, height, ingredients, result);
		// Appended at the end of the list. Only the constructor's final sort reorders the list, so
		// a recipe added after construction stays last and is tried only after every earlier entry
		// has rejected the grid.
		this.recipes.add(recipe);
		// Returning the recipe lets the caller act on it further, as the constructor does when it
		// calls lock() on one of them.
		return recipe;
	}

	/**
	 * Each argument becomes one ingredient, so duplicates count separately. ItemStack arguments go
	 * through copy(), while Item and Block3 are wrapped in new stacks. Any other type
	 * throws RuntimeException before anything is added. Empty params gives a recipe with no
	 * ingredients.
	 */
	public final void addShapelessRecipe(ItemStack result, Object... params) {
		ArrayList ingredients = new ArrayList();
		Object[] entries;
		// entries is just the params array under another name, so count is the number of
		// ingredient arguments.
		int count = (entries = params).length;

		for(int i = 0; i < count; ++i) {
			Object entry = entries[i];
			if(entry instanceof ItemStack) {
				ingredients.add(((ItemStack)entry).copy());
			} else if(entry instanceof Item) {
				ingredients.add(new ItemStack((Item)entry));
			} else {
				if(!(entry instanceof Block3)) {
					throw new RuntimeException(StringConstants2.constantStrings[287]);
				}

				ingredients.add(new ItemStack((Block3)entry));
			}
		}

		// The result stack is stored as passed, while the ingredients list holds only stacks
		// created inside this method.
		this.recipes.add(new ShapelessRecipe(result, ingredients));
	}

	/**
	 * Order of work: the registrar objects add their recipes first, then five matcher objects are
	 * added, then the inline recipes, and last the whole list is sorted. Any recipe added before
	 * the sort line is part of the sorted order.
	 */
	public CraftingRecipes() {
		new RecipeLoader().registerRecipes(this);
		new RecipeRegistry().registerRecipes(this);
		new StorageBlockRecipes().registerRecipes(this);
		new RecipeGroup();
		new RecipeGroup().registerRecipes(this);
		new RecipeRegistrar();
		RecipeRegistrar.registerRecipes(this);
		// RecipeTable is driven through forEachRecipe rather than registerRecipes, but it likewise
		// receives this instance to register into.
		new RecipeTable().forEachRecipe(this);
		new RecipeBootstrap();
		RecipeBootstrap.registerRecipes(this);
		// These five entries go straight into the list instead of through the add methods. They
		// are matched like any other entry, by their own isVisible and getModel, after the sort
		// places them.
		this.recipes.add(new DyeRecipe());
		this.recipes.add(new PatternMatcher());
		this.recipes.add(new ChainMatcher());
		this.recipes.add(new PlantGenerator());
		this.recipes.add(new RecipeMatcher());
		// Shaped recipe arguments follow one layout: the row strings first, then Character keys
		// each followed by an Item, Block3 or ItemStack. The number of leading strings sets the
		// recipe's height.
		this.addShapedRecipe(new ItemStack(DropTypes.chestItem, 3), new Object[]{StringTable5.strings[859], Character.valueOf('#'), DropTypes.stone});
		this.addShapelessRecipe(new ItemStack(DropTypes.coal, 1), new Object[]{DropTypes.chestItem, DropTypes.chestItem, DropTypes.chestItem, DropTypes.wool});
		this.addShapelessRecipe(new ItemStack(DropTypes.writableBook, 1), new Object[]{DropTypes.coal, new ItemStack(DropTypes.biomeTint, 1, 0), DropTypes.feather});
		this.addShapedRecipe(new ItemStack(Blocks.chest, 2), new Object[]{StringTable5.strings[859], StringTable5.strings[859], Character.valueOf('#'), DropTypes.stick});
		// This recipe and the next share rows, count and output block, and differ only in the
		// result's damage value and in the ingredient, so each ingredient yields its own variant
		// of the output.
		this.addShapedRecipe(new ItemStack(Blocks.logs, 6, 0), new Object[]{StringTable5.strings[859], StringTable5.strings[859], Character.valueOf('#'), Blocks.fence});
		this.addShapedRecipe(new ItemStack(Blocks.logs, 6, 1), new Object[]{StringTable5.strings[859], StringTable5.strings[859], Character.valueOf('#'), Blocks.torch});
		this.addShapedRecipe(new ItemStack(Blocks.ladder, 6), new Object[]{StringTable5.strings[859], StringTable5.strings[859], Character.valueOf('#'), Blocks.netherBrick});
		// Two keys map to two ingredients. Every symbol in the rows that has no key leaves its
		// cell null.
		this.addShapedRecipe(new ItemStack(Blocks.sign, 1), new Object[]{StringConstants2.constantStrings[255], StringConstants2.constantStrings[255], Character.valueOf('#'), DropTypes.stick, Character.valueOf('W'), Blocks.planks});
		this.addShapedRecipe(new ItemStack(Blocks.door, 1), new Object[]{StringTable5.strings[859], StringConstants2.constantStrings[256], StringTable5.strings[859], Character.valueOf('#'), Blocks.planks, Character.valueOf('X'), DropTypes.diamond});
		this.addShapedRecipe(new ItemStack(DropTypes.bottom, 2), new Object[]{StringConstants2.constantStrings[257], StringConstants2.constantStrings[258], StringConstants2.constantStrings[259], Character.valueOf('~'), DropTypes.ironIngot, Character.valueOf('O'), DropTypes.goldIngot});
		this.addShapedRecipe(new ItemStack(Blocks.rail, 1), new Object[]{StringTable5.strings[859], StringConstants2.constantStrings[256], StringTable5.strings[859], Character.valueOf('#'), Blocks.planks, Character.valueOf('X'), DropTypes.redstone});
		this.addShapedRecipe(new ItemStack(Blocks.bookshelf, 1), new Object[]{StringTable5.strings[859], StringConstants2.constantStrings[260], StringTable5.strings[859], Character.valueOf('#'), Blocks.planks, Character.valueOf('X'), DropTypes.coal});
		this.addShapedRecipe(new ItemStack(Blocks.snowBlock, 1), new Object[]{StringTable5.strings[863], StringTable5.strings[863], Character.valueOf('#'), DropTypes.snowball});
		this.addShapedRecipe(new ItemStack(Blocks.snowLayer, 6), new Object[]{StringTable5.strings[859], Character.valueOf('#'), Blocks.snowBlock});
		this.addShapedRecipe(new ItemStack(Blocks.clayBlock, 1), new Object[]{StringTable5.strings[863], StringTable5.strings[863], Character.valueOf('#'), DropTypes.clay});
		this.addShapedRecipe(new ItemStack(Blocks.brickBlock, 1), new Object[]{StringTable5.strings[863], StringTable5.strings[863], Character.valueOf('#'), DropTypes.brick});
		this.addShapedRecipe(new ItemStack(Blocks.glowstone, 1), new Object[]{StringTable5.strings[863], StringTable5.strings[863], Character.valueOf('#'), DropTypes.glowstoneDust});
		this.addShapedRecipe(new ItemStack(Blocks.quartzBlock, 1), new Object[]{StringTable5.strings[863], StringTable5.strings[863], Character.valueOf('#'), DropTypes.quartz});
		this.addShapedRecipe(new ItemStack(Blocks.cloth, 1), new Object[]{StringTable5.strings[863], StringTable5.strings[863], Character.valueOf('#'), DropTypes.ironIngot});
		this.addShapedRecipe(new ItemStack(Blocks.tnt, 1), new Object[]{StringConstants2.constantStrings[261], StringConstants2.constantStrings[256], StringConstants2.constantStrings[261], Character.valueOf('X'), DropTypes.gunpowder, Character.valueOf('#'), Blocks.sand});
		this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, 3), new Object[]{StringTable5.strings[859], Character.valueOf('#'), Blocks.fence});
		this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, 0), new Object[]{StringTable5.strings[859], Character.valueOf('#'), Blocks.stone});
		this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, 1), new Object[]{StringTable5.strings[859], Character.valueOf('#'), Blocks.sandstone});
		this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, 4), new Object[]{StringTable5.strings[859], Character.valueOf('#'), Blocks.brickBlock});
		this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, 5), new Object[]{StringTable5.strings[859], Character.valueOf('#'), Blocks.stoneBrick});
		this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, 6), new Object[]{StringTable5.strings[859], Character.valueOf('#'), Blocks.netherBrick});
		this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, 7), new Object[]{StringTable5.strings[859], Character.valueOf('#'), Blocks.quartzBlock});
		// Ingredients given as ItemStack carry their stated damage into the cells. A plain Block3
		// ingredient instead gets damage 32767 from addShapedRecipe.
		this.addShapedRecipe(new ItemStack(Blocks.woodSlab, 6, 0), new Object[]{StringTable5.strings[859], Character.valueOf('#'), new ItemStack(Blocks.planks, 1, 0)});
		this.addShapedRecipe(new ItemStack(Blocks.woodSlab, 6, 2), new Object[]{StringTable5.strings[859], Character.valueOf('#'), new ItemStack(Blocks.planks, 1, 2)});
		this.addShapedRecipe(new ItemStack(Blocks.woodSlab, 6, 1), new Object[]{StringTable5.strings[859], Character.valueOf('#'), new ItemStack(Blocks.planks, 1, 1)});
		this.addShapedRecipe(new ItemStack(Blocks.woodSlab, 6, 3), new Object[]{StringTable5.strings[859], Character.valueOf('#'), new ItemStack(Blocks.planks, 1, 3)});
		this.addShapedRecipe(new ItemStack(Blocks.woodSlab, 6, 4), new Object[]{StringTable5.strings[859], Character.valueOf('#'), new ItemStack(Blocks.planks, 1, 4)});
		this.addShapedRecipe(new ItemStack(Blocks.woodSlab, 6, 5), new Object[]{StringTable5.strings[859], Character.valueOf('#'), new ItemStack(Blocks.planks, 1, 5)});
		this.addShapedRecipe(new ItemStack(Blocks.woodenLadder, 3), new Object[]{StringTable5.strings[860], StringTable5.strings[859], StringTable5.strings[860], Character.valueOf('#'), DropTypes.stick});
		this.addShapedRecipe(new ItemStack(DropTypes.woodenDoor, 1), new Object[]{StringTable5.strings[863], StringTable5.strings[863], StringTable5.strings[863], Character.valueOf('#'), Blocks.planks});
		this.addShapedRecipe(new ItemStack(Blocks.trapdoor, 2), new Object[]{StringTable5.strings[859], StringTable5.strings[859], Character.valueOf('#'), Blocks.planks});
		this.addShapedRecipe(new ItemStack(DropTypes.ironDoor, 1), new Object[]{StringTable5.strings[863], StringTable5.strings[863], StringTable5.strings[863], Character.valueOf('#'), DropTypes.iron});
		this.addShapedRecipe(new ItemStack(DropTypes.sign, 3), new Object[]{StringTable5.strings[859], StringTable5.strings[859], StringConstants2.constantStrings[262], Character.valueOf('#'), Blocks.planks, Character.valueOf('X'), DropTypes.stick});
		// Four keys, one per ingredient. Each key character must appear in the rows for its
		// ingredient to be used.
		this.addShapedRecipe(new ItemStack(DropTypes.cake, 1), new Object[]{StringConstants2.constantStrings[263], StringConstants2.constantStrings[264], StringConstants2.constantStrings[265], Character.valueOf('A'), DropTypes.milkBucket, Character.valueOf('B'), DropTypes.sugar, Character.valueOf('C'), DropTypes.wheat, Character.valueOf('E'), DropTypes.egg});
		this.addShapedRecipe(new ItemStack(DropTypes.sugar, 1), new Object[]{StringTable2.strings[498], Character.valueOf('#'), DropTypes.stone});
		this.addShapedRecipe(new ItemStack(Blocks.planks, 4, 0), new Object[]{StringTable2.strings[498], Character.valueOf('#'), new ItemStack(Blocks.wood, 1, 0)});
		this.addShapedRecipe(new ItemStack(Blocks.planks, 4, 1), new Object[]{StringTable2.strings[498], Character.valueOf('#'), new ItemStack(Blocks.wood, 1, 1)});
		this.addShapedRecipe(new ItemStack(Blocks.planks, 4, 2), new Object[]{StringTable2.strings[498], Character.valueOf('#'), new ItemStack(Blocks.wood, 1, 2)});
		this.addShapedRecipe(new ItemStack(Blocks.planks, 4, 3), new Object[]{StringTable2.strings[498], Character.valueOf('#'), new ItemStack(Blocks.wood, 1, 3)});
		this.addShapedRecipe(new ItemStack(Blocks.planks, 4, 4), new Object[]{StringTable2.strings[498], Character.valueOf('#'), new ItemStack(Blocks.wood2, 1, 0)});
		this.addShapedRecipe(new ItemStack(Blocks.planks, 4, 5), new Object[]{StringTable2.strings[498], Character.valueOf('#'), new ItemStack(Blocks.wood2, 1, 1)});
		this.addShapedRecipe(new ItemStack(DropTypes.stick, 4), new Object[]{StringTable2.strings[498], StringTable2.strings[498], Character.valueOf('#'), Blocks.planks});
		// This recipe and the next have identical rows and output and differ only in the X
		// ingredient: the plain Item in one, and an ItemStack with damage 1 in the other. They are
		// registered separately so both forms lead to the same output.
		this.addShapedRecipe(new ItemStack(Blocks.torchWood, 4), new Object[]{StringTable2.strings[103], StringTable2.strings[498], Character.valueOf('X'), DropTypes.coalLump, Character.valueOf('#'), DropTypes.stick});
		this.addShapedRecipe(new ItemStack(Blocks.torchWood, 4), new Object[]{StringTable2.strings[103], StringTable2.strings[498], Character.valueOf('X'), new ItemStack(DropTypes.coalLump, 1, 1), Character.valueOf('#'), DropTypes.stick});
		this.addShapedRecipe(new ItemStack(DropTypes.bowl, 4), new Object[]{StringTable5.strings[860], StringConstants2.constantStrings[266], Character.valueOf('#'), Blocks.planks});
		this.addShapedRecipe(new ItemStack(DropTypes.glassBottle, 3), new Object[]{StringTable5.strings[860], StringConstants2.constantStrings[266], Character.valueOf('#'), Blocks.glass});
		this.addShapedRecipe(new ItemStack(Blocks.track, 16), new Object[]{StringConstants2.constantStrings[267], StringConstants2.constantStrings[261], StringConstants2.constantStrings[267], Character.valueOf('X'), DropTypes.iron, Character.valueOf('#'), DropTypes.stick});
		this.addShapedRecipe(new ItemStack(Blocks.poweredTrack, 6), new Object[]{StringConstants2.constantStrings[267], StringConstants2.constantStrings[261], StringConstants2.constantStrings[268], Character.valueOf('X'), DropTypes.gold, Character.valueOf('R'), DropTypes.redstone, Character.valueOf('#'), DropTypes.stick});
		this.addShapedRecipe(new ItemStack(Blocks.activatorTrack, 6), new Object[]{StringConstants2.constantStrings[269], StringConstants2.constantStrings[261], StringConstants2.constantStrings[269], Character.valueOf('X'), DropTypes.iron, Character.valueOf('#'), Blocks.redstoneTorch, Character.valueOf('S'), DropTypes.stick});
		this.addShapedRecipe(new ItemStack(Blocks.detectorTrack, 6), new Object[]{StringConstants2.constantStrings[267], StringConstants2.constantStrings[261], StringConstants2.constantStrings[268], Character.valueOf('X'), DropTypes.iron, Character.valueOf('R'), DropTypes.redstone, Character.valueOf('#'), Blocks.stonePressurePlate});
		this.addShapedRecipe(new ItemStack(DropTypes.minecart, 1), new Object[]{StringTable5.strings[860], StringTable5.strings[859], Character.valueOf('#'), DropTypes.iron});
		this.addShapedRecipe(new ItemStack(DropTypes.cauldron, 1), new Object[]{StringTable5.strings[860], StringTable5.strings[860], StringTable5.strings[859], Character.valueOf('#'), DropTypes.iron});
		this.addShapedRecipe(new ItemStack(DropTypes.brewingStand, 1), new Object[]{StringConstants2.constantStrings[270], StringTable5.strings[859], Character.valueOf('#'), Blocks.fence, Character.valueOf('B'), DropTypes.blazeRod});
		this.addShapedRecipe(new ItemStack(Blocks.jackOLantern, 1), new Object[]{StringPool.strings[975], StringTable2.strings[676], Character.valueOf('A'), Blocks.pumpkin, Character.valueOf('B'), Blocks.torchWood});
		this.addShapedRecipe(new ItemStack(DropTypes.chestMinecart, 1), new Object[]{StringPool.strings[975], StringTable2.strings[676], Character.valueOf('A'), Blocks.storageChest, Character.valueOf('B'), DropTypes.minecart});
		this.addShapedRecipe(new ItemStack(DropTypes.furnaceMinecart, 1), new Object[]{StringPool.strings[975], StringTable2.strings[676], Character.valueOf('A'), Blocks.furnace, Character.valueOf('B'), DropTypes.minecart});
		this.addShapedRecipe(new ItemStack(DropTypes.tntMinecart, 1), new Object[]{StringPool.strings[975], StringTable2.strings[676], Character.valueOf('A'), Blocks.tnt, Character.valueOf('B'), DropTypes.minecart});
		this.addShapedRecipe(new ItemStack(DropTypes.hopperMinecart, 1), new Object[]{StringPool.strings[975], StringTable2.strings[676], Character.valueOf('A'), Blocks.hopper, Character.valueOf('B'), DropTypes.minecart});
		this.addShapedRecipe(new ItemStack(DropTypes.boat, 1), new Object[]{StringTable5.strings[860], StringTable5.strings[859], Character.valueOf('#'), Blocks.planks});
		this.addShapedRecipe(new ItemStack(DropTypes.bucket, 1), new Object[]{StringTable5.strings[860], StringConstants2.constantStrings[266], Character.valueOf('#'), DropTypes.iron});
		this.addShapedRecipe(new ItemStack(DropTypes.flowerPot, 1), new Object[]{StringTable5.strings[860], StringConstants2.constantStrings[266], Character.valueOf('#'), DropTypes.brick});
		// Shapeless ingredients given as ItemStack are copied by addShapelessRecipe, so these
		// argument stacks are not themselves stored.
		this.addShapelessRecipe(new ItemStack(DropTypes.flintAndSteel, 1), new Object[]{new ItemStack(DropTypes.iron, 1), new ItemStack(DropTypes.flint, 1)});
		this.addShapedRecipe(new ItemStack(DropTypes.bread, 1), new Object[]{StringTable5.strings[859], Character.valueOf('#'), DropTypes.wheat});
		this.addShapedRecipe(new ItemStack(Blocks.oakStairs, 4), new Object[]{StringConstants2.constantStrings[271], StringConstants2.constantStrings[272], StringTable5.strings[859], Character.valueOf('#'), new ItemStack(Blocks.planks, 1, 0)});
		this.addShapedRecipe(new ItemStack(Blocks.birchStairs, 4), new Object[]{StringConstants2.constantStrings[271], StringConstants2.constantStrings[272], StringTable5.strings[859], Character.valueOf('#'), new ItemStack(Blocks.planks, 1, 2)});
		this.addShapedRecipe(new ItemStack(Blocks.spruceStairs, 4), new Object[]{StringConstants2.constantStrings[271], StringConstants2.constantStrings[272], StringTable5.strings[859], Character.valueOf('#'), new ItemStack(Blocks.planks, 1, 1)});
		this.addShapedRecipe(new ItemStack(Blocks.jungleStairs, 4), new Object[]{StringConstants2.constantStrings[271], StringConstants2.constantStrings[272], StringTable5.strings[859], Character.valueOf('#'), new ItemStack(Blocks.planks, 1, 3)});
		this.addShapedRecipe(new ItemStack(Blocks.acaciaStairs, 4), new Object[]{StringConstants2.constantStrings[271], StringConstants2.constantStrings[272], StringTable5.strings[859], Character.valueOf('#'), new ItemStack(Blocks.planks, 1, 4)});
		this.addShapedRecipe(new ItemStack(Blocks.darkOakStairs, 4), new Object[]{StringConstants2.constantStrings[271], StringConstants2.constantStrings[272], StringTable5.strings[859], Character.valueOf('#'), new ItemStack(Blocks.planks, 1, 5)});
		this.addShapedRecipe(new ItemStack(DropTypes.fishingRod, 1), new Object[]{StringConstants2.constantStrings[273], StringTable2.strings[832], StringTable2.strings[833], Character.valueOf('#'), DropTypes.stick, Character.valueOf('X'), DropTypes.ironIngot});
		// lock() is called on the TileGrid that addShapedRecipe returns; this is the only recipe
		// here that gets that call.
		this.addShapedRecipe(new ItemStack(DropTypes.carrotOnAStick, 1), new Object[]{StringConstants2.constantStrings[274], StringConstants2.constantStrings[275], Character.valueOf('#'), DropTypes.fishingRod, Character.valueOf('X'), DropTypes.carrot}).lock();
		this.addShapedRecipe(new ItemStack(Blocks.cobblestoneStairs, 4), new Object[]{StringConstants2.constantStrings[271], StringConstants2.constantStrings[272], StringTable5.strings[859], Character.valueOf('#'), Blocks.fence});
		this.addShapedRecipe(new ItemStack(Blocks.brickStairs, 4), new Object[]{StringConstants2.constantStrings[271], StringConstants2.constantStrings[272], StringTable5.strings[859], Character.valueOf('#'), Blocks.brickBlock});
		this.addShapedRecipe(new ItemStack(Blocks.stoneBrickStairs, 4), new Object[]{StringConstants2.constantStrings[271], StringConstants2.constantStrings[272], StringTable5.strings[859], Character.valueOf('#'), Blocks.stoneBrick});
		this.addShapedRecipe(new ItemStack(Blocks.netherBrickStairs, 4), new Object[]{StringConstants2.constantStrings[271], StringConstants2.constantStrings[272], StringTable5.strings[859], Character.valueOf('#'), Blocks.netherBrick});
		this.addShapedRecipe(new ItemStack(Blocks.sandstoneStairs, 4), new Object[]{StringConstants2.constantStrings[271], StringConstants2.constantStrings[272], StringTable5.strings[859], Character.valueOf('#'), Blocks.sandstone});
		this.addShapedRecipe(new ItemStack(Blocks.quartzStairs, 4), new Object[]{StringConstants2.constantStrings[271], StringConstants2.constantStrings[272], StringTable5.strings[859], Character.valueOf('#'), Blocks.quartzBlock});
		this.addShapedRecipe(new ItemStack(DropTypes.painting, 1), new Object[]{StringTable5.strings[859], StringConstants2.constantStrings[256], StringTable5.strings[859], Character.valueOf('#'), DropTypes.stick, Character.valueOf('X'), Blocks.cloth});
		this.addShapedRecipe(new ItemStack(DropTypes.itemFrame, 1), new Object[]{StringTable5.strings[859], StringConstants2.constantStrings[256], StringTable5.strings[859], Character.valueOf('#'), DropTypes.stick, Character.valueOf('X'), DropTypes.wool});
		this.addShapedRecipe(new ItemStack(DropTypes.goldenApple, 1, 0), new Object[]{StringTable5.strings[859], StringConstants2.constantStrings[256], StringTable5.strings[859], Character.valueOf('#'), DropTypes.gold, Character.valueOf('X'), DropTypes.apple});
		this.addShapedRecipe(new ItemStack(DropTypes.goldenApple, 1, 1), new Object[]{StringTable5.strings[859], StringConstants2.constantStrings[256], StringTable5.strings[859], Character.valueOf('#'), Blocks.goldBlock, Character.valueOf('X'), DropTypes.apple});
		this.addShapedRecipe(new ItemStack(DropTypes.goldenCarrot, 1, 0), new Object[]{StringTable5.strings[859], StringConstants2.constantStrings[256], StringTable5.strings[859], Character.valueOf('#'), DropTypes.goldNugget, Character.valueOf('X'), DropTypes.carrot});
		this.addShapedRecipe(new ItemStack(DropTypes.glisteringMelon, 1), new Object[]{StringTable5.strings[859], StringConstants2.constantStrings[256], StringTable5.strings[859], Character.valueOf('#'), DropTypes.goldNugget, Character.valueOf('X'), DropTypes.melon});
		this.addShapedRecipe(new ItemStack(Blocks.lever, 1), new Object[]{StringTable2.strings[103], StringTable2.strings[498], Character.valueOf('#'), Blocks.fence, Character.valueOf('X'), DropTypes.stick});
		// Three keys. Because the map is keyed on Character values, each symbol is matched exactly
		// as written.
		this.addShapedRecipe(new ItemStack(Blocks.tripwireHook, 2), new Object[]{LiteralStrings.strings[957], StringTable3.literals[1020], StringTable2.strings[498], Character.valueOf('#'), Blocks.planks, Character.valueOf('S'), DropTypes.stick, Character.valueOf('I'), DropTypes.iron});
		this.addShapedRecipe(new ItemStack(Blocks.redstoneTorch, 1), new Object[]{StringTable2.strings[103], StringTable2.strings[498], Character.valueOf('#'), DropTypes.stick, Character.valueOf('X'), DropTypes.redstone});
		this.addShapedRecipe(new ItemStack(DropTypes.repeater, 1), new Object[]{StringConstants2.constantStrings[256], StringPool.strings[242], Character.valueOf('#'), Blocks.redstoneTorch, Character.valueOf('X'), DropTypes.redstone, Character.valueOf('I'), Blocks.stone});
		this.addShapedRecipe(new ItemStack(DropTypes.comparator, 1), new Object[]{StringConstants2.constantStrings[266], StringConstants2.constantStrings[256], StringPool.strings[242], Character.valueOf('#'), Blocks.redstoneTorch, Character.valueOf('X'), DropTypes.quartz, Character.valueOf('I'), Blocks.stone});
		this.addShapedRecipe(new ItemStack(DropTypes.clock, 1), new Object[]{StringConstants2.constantStrings[266], StringConstants2.constantStrings[256], StringConstants2.constantStrings[266], Character.valueOf('#'), DropTypes.gold, Character.valueOf('X'), DropTypes.redstone});
		this.addShapedRecipe(new ItemStack(DropTypes.compass, 1), new Object[]{StringConstants2.constantStrings[266], StringConstants2.constantStrings[256], StringConstants2.constantStrings[266], Character.valueOf('#'), DropTypes.iron, Character.valueOf('X'), DropTypes.redstone});
		this.addShapedRecipe(new ItemStack(DropTypes.emptyMap, 1), new Object[]{StringTable5.strings[859], StringConstants2.constantStrings[256], StringTable5.strings[859], Character.valueOf('#'), DropTypes.chestItem, Character.valueOf('X'), DropTypes.compass});
		this.addShapedRecipe(new ItemStack(Blocks.stoneButton, 1), new Object[]{StringTable2.strings[498], Character.valueOf('#'), Blocks.stone});
		this.addShapedRecipe(new ItemStack(Blocks.woodButton, 1), new Object[]{StringTable2.strings[498], Character.valueOf('#'), Blocks.planks});
		this.addShapedRecipe(new ItemStack(Blocks.stonePressurePlate, 1), new Object[]{StringTable5.strings[863], Character.valueOf('#'), Blocks.stone});
		this.addShapedRecipe(new ItemStack(Blocks.woodPressurePlate, 1), new Object[]{StringTable5.strings[863], Character.valueOf('#'), Blocks.planks});
		this.addShapedRecipe(new ItemStack(Blocks.heavyPressurePlate, 1), new Object[]{StringTable5.strings[863], Character.valueOf('#'), DropTypes.iron});
		this.addShapedRecipe(new ItemStack(Blocks.lightPressurePlate, 1), new Object[]{StringTable5.strings[863], Character.valueOf('#'), DropTypes.gold});
		this.addShapedRecipe(new ItemStack(Blocks.dispenser, 1), new Object[]{StringTable5.strings[859], StringConstants2.constantStrings[256], StringConstants2.constantStrings[276], Character.valueOf('#'), Blocks.fence, Character.valueOf('X'), DropTypes.bow, Character.valueOf('R'), DropTypes.redstone});
		this.addShapedRecipe(new ItemStack(Blocks.dropper, 1), new Object[]{StringTable5.strings[859], StringTable5.strings[860], StringConstants2.constantStrings[276], Character.valueOf('#'), Blocks.fence, Character.valueOf('R'), DropTypes.redstone});
		this.addShapedRecipe(new ItemStack(Blocks.piston, 1), new Object[]{StringConstants2.constantStrings[277], StringConstants2.constantStrings[256], StringConstants2.constantStrings[276], Character.valueOf('#'), Blocks.fence, Character.valueOf('X'), DropTypes.iron, Character.valueOf('R'), DropTypes.redstone, Character.valueOf('T'), Blocks.planks});
		this.addShapedRecipe(new ItemStack(Blocks.stickyPiston, 1), new Object[]{StringTable3.literals[1020], StringConstants2.constantStrings[278], Character.valueOf('S'), DropTypes.goldIngot, Character.valueOf('P'), Blocks.piston});
		this.addShapedRecipe(new ItemStack(DropTypes.bed, 1), new Object[]{StringTable5.strings[859], StringConstants2.constantStrings[260], Character.valueOf('#'), Blocks.cloth, Character.valueOf('X'), Blocks.planks});
		this.addShapedRecipe(new ItemStack(Blocks.enchantingTable, 1), new Object[]{StringConstants2.constantStrings[270], StringConstants2.constantStrings[279], StringTable5.strings[859], Character.valueOf('#'), Blocks.obsidian, Character.valueOf('B'), DropTypes.coal, Character.valueOf('D'), DropTypes.diamond});
		// 'I' and 'i' are distinct Character keys, so they map to different ingredients in the
		// same recipe.
		this.addShapedRecipe(new ItemStack(Blocks.anvil, 1), new Object[]{StringPool.strings[242], StringConstants2.constantStrings[280], StringConstants2.constantStrings[281], Character.valueOf('I'), Blocks.ironBlock, Character.valueOf('i'), DropTypes.iron});
		this.addShapelessRecipe(new ItemStack(DropTypes.eyeOfEnder, 1), new Object[]{DropTypes.enderPearl, DropTypes.blazePowder});
		// This recipe and the next share output and the first two ingredients and differ only in
		// the form of the third, so either form is accepted.
		this.addShapelessRecipe(new ItemStack(DropTypes.fireCharge, 3), new Object[]{DropTypes.gunpowder, DropTypes.blazePowder, DropTypes.coalLump});
		this.addShapelessRecipe(new ItemStack(DropTypes.fireCharge, 3), new Object[]{DropTypes.gunpowder, DropTypes.blazePowder, new ItemStack(DropTypes.coalLump, 1, 1)});
		// The result uses the one-argument ItemStack constructor, so no count or damage is given
		// here.
		this.addShapedRecipe(new ItemStack(Blocks.daylightDetector), new Object[]{StringTable5.strings[866], StringConstants2.constantStrings[282], StringConstants2.constantStrings[283], Character.valueOf('G'), Blocks.glass, Character.valueOf('Q'), DropTypes.quartz, Character.valueOf('W'), Blocks.woodSlab});
		this.addShapedRecipe(new ItemStack(Blocks.hopper), new Object[]{StringConstants2.constantStrings[284], StringConstants2.constantStrings[285], StringConstants2.constantStrings[286], Character.valueOf('I'), DropTypes.iron, Character.valueOf('C'), Blocks.storageChest});
		// Collections.sort is stable, so entries the comparator ranks as equal keep their
		// registration order. That order is the one findRecipe tries them in.
		Collections.sort(this.recipes, new RecipeComparator(this));
	}

	/**
	 * Returns the object built during class initialization. Every call after that returns the same
	 * instance and therefore the same recipes list.
	 */
	public static CraftingRecipes getInstance() {
		return instance;
	}
}
