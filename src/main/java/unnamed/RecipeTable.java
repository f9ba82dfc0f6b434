/*
 * Registers shaped crafting recipes from a grid: the top row of entries gives one material per
 * column, and each lower row gives items crafted from that material. The constructor fills
 * entries, which forEachRecipe reads, pairing each lower row with the pattern at the same offset.
 */
package unnamed;

// Class containing table of crafting recipes
 public final class RecipeTable {

    private Object entries[][];
    private ChainedMessageException chained;
    /**
     * Pattern j serves items from entries row j + 1, so this array needs at least entries.length -
     * 1 rows, four here.
     */
    private String patterns[][] = {
        {
            StringConstants2.constantStrings[260], StringConstants2.constantStrings[267]
        }, {
            StringConstants2.constantStrings[267], StringConstants2.constantStrings[260], StringConstants2.constantStrings[260]
        }, {
            StringConstants2.constantStrings[260], StringConstants2.constantStrings[267], StringConstants2.constantStrings[267]
        }, {
            StringConstants2.constantStrings[267], StringConstants2.constantStrings[267]
        }
    };

    // Registers a shaped recipe for each item, made from its column's material in the first row.
    public final void forEachRecipe(CraftingRecipes recipeRegistry2) {
        for (int i = 0; i < entries[0].length; i++) {
            Object material = entries[0][i];
            // With five rows of five, column 0 pairs stick with diamond, bone, paper and feather,
            // for 20 recipes in all.
            for (int j = 0; j < entries.length - 1; j++) {
                // Every cell below row 0 must be a Item or the cast throws.
                Item item = (Item)entries[j + 1][i];
                // The character 'X' is the pattern key bound to the column's material.
                recipeRegistry2.addShapedRecipe(new ItemStack(item), patterns[j], Character.valueOf('X'), material);
            }
        }
    }

    public RecipeTable() {
        entries = (new Object[][] {
            {
                DropTypes.stick, Blocks.planks, DropTypes.coal, DropTypes.ironIngot, DropTypes.goldIngot
            }, {
                DropTypes.diamond, DropTypes.redstone, DropTypes.string, DropTypes.flint, DropTypes.gunpowder
            }, {
                DropTypes.bone, DropTypes.leather, DropTypes.wool, DropTypes.clay, DropTypes.sugar
            }, {
                DropTypes.paper, DropTypes.book, DropTypes.slime, DropTypes.glass, DropTypes.snow
            }, {
                DropTypes.feather, DropTypes.egg, DropTypes.arrow, DropTypes.bowl, DropTypes.apple
            }
        });
    }
}
