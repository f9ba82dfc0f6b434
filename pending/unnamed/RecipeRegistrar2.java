package unnamed;

public final class RecipeRegistrar2 {

	private ResourcePackScreen screen;
	private StringTable2 strings2;
	/**
	 * Each row pairs a block with the nine-item stack it is crafted from and broken back into; two
	 * rows pass an extra constructor argument.
	 */
	private Object recipeTable[][] = {
		{Blocks.block1, new ItemStack(Items.item1, 9)},
		{Blocks.block2, new ItemStack(Items.item2, 9)},
		{Blocks.block3, new ItemStack(Items.item3, 9)},
		{Blocks.block4, new ItemStack(Items.item4, 9)},
		{Blocks.block5, new ItemStack(Items.item5, 9, 4)},
		{Blocks.block6, new ItemStack(Items.item6, 9)},
		{Blocks.block7, new ItemStack(Items.item7, 9, 0)},
		{Blocks.block8, new ItemStack(Items.item8, 9)},
	};
	
	public RecipeRegistrar2() {
	}
	
    public final void registerRecipes(RecipeRegistry2 recipeRegistry2) {
    	for(int i = 0; i < recipeTable.length; i++) {
    		// The casts expect column 0 to be a Block3 and column 1 an ItemStack; any other row
    		// shape throws ClassCastException.
    		Block3 block2 = (Block3)recipeTable[i][0];
    		ItemStack itemStack = (ItemStack)recipeTable[i][1];
    		recipeRegistry2.addShapedRecipe(new ItemStack(block2), new Object[] {
    			StringTable5.strings[859], StringTable5.strings[859], StringTable5.strings[859], Character.valueOf('#'), itemStack
    		});
    		// The reverse recipe turns one block back into the whole stack of nine.
    		recipeRegistry2.addShapedRecipe(itemStack, new Object[] {
    			Strings.strings[498], Character.valueOf('#'), block2
    		});
    	}
    	
    	// item1 and item9 get the same nine-to-one pair outside the table.
    	recipeRegistry2.addShapedRecipe(new ItemStack(Items.item1), new Object[] {
    		StringTable5.strings[859], StringTable5.strings[859], StringTable5.strings[859], Character.valueOf('#'), Items.item9
    	});
    	recipeRegistry2.addShapedRecipe(new ItemStack(Items.item9, 9), new Object[] {
    		Strings.strings[498], Character.valueOf('#'), Items.item1
    	});
    }
}
