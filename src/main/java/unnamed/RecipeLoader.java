/*
 * Registers shaped crafting recipes for a grid of tools: every material column is combined with
 * every shape row, the shape's pattern binding '#' to the tool handle and 'X' to that material,
 * giving 5 × 4 = 20 recipes, then one further recipe. recipePattern and ingredientGrid are matched
 * by index, so pattern row j serves tool row j + 1 and both tables must change together.
 */
package unnamed;

public final class RecipeLoader {
    private EmptyFileHandler inputItem;
    private TimestampCache resultItem;
    /**
     * Each row holds the three pattern lines of one shape, in the same order as tool rows 1 to 4
     * of ingredientGrid.
     */
    private String[][] recipePattern = {
        {StringConstants2.constantStrings[260], StringConstants2.constantStrings[266], StringConstants2.constantStrings[266]},
        {StringTable.values[103], StringTable.values[498], StringTable.values[498]},
        {StringPool.values[281], StringPool.values[282], StringTable.values[923]},
        {StringPool.values[281], StringTable.values[923], StringTable.values[923]}
    };
    // Row 0 holds the materials; each further row holds the tools of one recipe shape, one per material column.
    private Object[][] ingredientGrid = {
        {Blocks.planks, Blocks.cobblestone, DropTypes.thirdToolMaterial, DropTypes.fourthToolMaterial, DropTypes.fifthToolMaterial},
        {DropTypes.firstShapeFirstMaterialTool, DropTypes.firstShapeSecondMaterialTool, DropTypes.firstShapeThirdMaterialTool, DropTypes.firstShapeFourthMaterialTool, DropTypes.firstShapeFifthMaterialTool},
        {DropTypes.secondShapeFirstMaterialTool, DropTypes.secondShapeSecondMaterialTool, DropTypes.secondShapeThirdMaterialTool, DropTypes.secondShapeFourthMaterialTool, DropTypes.secondShapeFifthMaterialTool},
        {DropTypes.thirdShapeFirstMaterialTool, DropTypes.thirdShapeSecondMaterialTool, DropTypes.thirdShapeThirdMaterialTool, DropTypes.thirdShapeFourthMaterialTool, DropTypes.thirdShapeFifthMaterialTool},
        {DropTypes.fourthShapeFirstMaterialTool, DropTypes.fourthShapeSecondMaterialTool, DropTypes.fourthShapeThirdMaterialTool, DropTypes.fourthShapeFourthMaterialTool, DropTypes.fourthShapeFifthMaterialTool}
    };

    public final void registerRecipes(CraftingRecipes registry) {
        int i = 0;
        // The outer loop runs over materials, so recipes are added one material at a time, all
        // four shapes each.
        while(i < ingredientGrid[0].length) {
            Object component = ingredientGrid[0][i];
            int j = 0;
            // Stops one short of the row count because row 0 is the material row. Example: i = 1,
            // j = 2 reads ingredientGrid[3][1], thirdShapeSecondMaterialTool, with pattern
            // recipePattern[2] and cobblestone as 'X'.
            while(j < ingredientGrid.length - 1) {
                Object current = ingredientGrid[j + 1][i];
                // '#' binds to the tool handle and 'X' to the column's material; every tool entry
                // must be a Item or the cast throws.
                registry.addShapedRecipe(
                    new ItemStack((Item)current),
                    recipePattern[j],
                    Character.valueOf('#'),
                    DropTypes.toolHandle,
                    Character.valueOf('X'),
                    component
                );
                ++j;
            }
            ++i;
        }
        // The last recipe passes its two pattern lines directly and binds only '#', here to
        // thirdToolMaterial.
        registry.addShapedRecipe(
            new ItemStack(DropTypes.singleMaterialTool),
            StringTable.values[923],
            StringConstants2.constantStrings[274],
            Character.valueOf('#'),
            DropTypes.thirdToolMaterial
        );
    }
}
