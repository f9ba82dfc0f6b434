/*
 * Registers two-way crafting recipes between storage blocks and stacks of nine items. For each
 * table row it adds one recipe that builds the block from the stack and one that splits the block
 * back into the stack. It then adds the same pair for item1 and item9.
 */
package unnamed;

public final class StorageBlockRecipes {

	private ResourcePackScreen screen;
	private StringTable2 strings2;
	/**
	 * Each row pairs a block with the ItemStack of nine it splits into. The lapis and fuel rows
	 * pass a third argument, 4 and 0.
	 */
	private Object recipeTable[][] = {
		{Blocks.goldBlock, new ItemStack(StorageBlockItems.item1, 9)},
		{Blocks.ironBlock, new ItemStack(StorageBlockItems.item2, 9)},
		{Blocks.diamondBlock, new ItemStack(StorageBlockItems.item3, 9)},
		{Blocks.emeraldBlock, new ItemStack(StorageBlockItems.item4, 9)},
		{Blocks.lapisBlock, new ItemStack(StorageBlockItems.item5, 9, 4)},
		{Blocks.redstoneBlock, new ItemStack(StorageBlockItems.item6, 9)},
		{Blocks.fuelBlock, new ItemStack(StorageBlockItems.item7, 9, 0)},
		{Blocks.hayBale, new ItemStack(StorageBlockItems.item8, 9)},
	};
	
	public StorageBlockRecipes() {
	}
	
    public final void registerRecipes(CraftingRecipes recipeRegistry2) {
    	// Each row yields two recipes, so the eight rows register sixteen, plus two after the
    	// loop.
    	for(int i = 0; i < recipeTable.length; i++) {
    		// The casts expect column 0 to be a Block3 and column 1 an ItemStack; any other row
    		// shape throws ClassCastException.
    		Block3 block2 = (Block3)recipeTable[i][0];
    		ItemStack itemStack = (ItemStack)recipeTable[i][1];
    		// The stack of nine is the '#' ingredient in a three-row pattern that repeats the same
    		// string.
    		recipeRegistry2.addShapedRecipe(new ItemStack(block2), new Object[] {
    			StringTable5.strings[859], StringTable5.strings[859], StringTable5.strings[859], Character.valueOf('#'), itemStack
    		});
    		// The reverse recipe outputs the row's stack as given, keeping the count of 9 and any
    		// third argument, such as 4 for the lapis row.
    		recipeRegistry2.addShapedRecipe(itemStack, new Object[] {
    			Strings.strings[498], Character.valueOf('#'), block2
    		});
    	}
    	
    	// The same pair for item1 made from item9, which is not in the table.
    	recipeRegistry2.addShapedRecipe(new ItemStack(StorageBlockItems.item1), new Object[] {
    		StringTable5.strings[859], StringTable5.strings[859], StringTable5.strings[859], Character.valueOf('#'), StorageBlockItems.item9
    	});
    	recipeRegistry2.addShapedRecipe(new ItemStack(StorageBlockItems.item9, 9), new Object[] {
    		Strings.strings[498], Character.valueOf('#'), StorageBlockItems.item1
    	});
    }
}
