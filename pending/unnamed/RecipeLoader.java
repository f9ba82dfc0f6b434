package unnamed;

public final class RecipeLoader {
    private EmptyFileHandler inputItem;
    private TimestampCache resultItem;
    private String[][] recipePattern = {
        {ConstantStrings.values[260], ConstantStrings.values[266], ConstantStrings.values[266]},
        {StringTable.values[103], StringTable.values[498], StringTable.values[498]},
        {StringPool.values[281], StringPool.values[282], StringTable.values[923]},
        {StringPool.values[281], StringTable.values[923], StringTable.values[923]}
    };
    // Row 0 holds the materials; each further row holds the tools of one recipe shape, one per material column.
    private Object[][] ingredientGrid = {
        {GameBlocks.firstToolMaterial, GameBlocks.secondToolMaterial, GameItems.thirdToolMaterial, GameItems.fourthToolMaterial, GameItems.fifthToolMaterial},
        {GameItems.firstShapeFirstMaterialTool, GameItems.firstShapeSecondMaterialTool, GameItems.firstShapeThirdMaterialTool, GameItems.firstShapeFourthMaterialTool, GameItems.firstShapeFifthMaterialTool},
        {GameItems.secondShapeFirstMaterialTool, GameItems.secondShapeSecondMaterialTool, GameItems.secondShapeThirdMaterialTool, GameItems.secondShapeFourthMaterialTool, GameItems.secondShapeFifthMaterialTool},
        {GameItems.thirdShapeFirstMaterialTool, GameItems.thirdShapeSecondMaterialTool, GameItems.thirdShapeThirdMaterialTool, GameItems.thirdShapeFourthMaterialTool, GameItems.thirdShapeFifthMaterialTool},
        {GameItems.fourthShapeFirstMaterialTool, GameItems.fourthShapeSecondMaterialTool, GameItems.fourthShapeThirdMaterialTool, GameItems.fourthShapeFourthMaterialTool, GameItems.fourthShapeFifthMaterialTool}
    };

    /**
     * Registers one recipe per material column and shape row (5 × 4 = 20 from the grids), then one
     * more for singleMaterialTool.
     */
    public final void registerRecipes(RecipeRegistry2 registry) {
        int i = 0;
        while(i < ingredientGrid[0].length) {
            Object component = ingredientGrid[0][i];
            int j = 0;
            // Index j picks both the tool row j + 1 and recipePattern[j], so recipePattern needs
            // one row per shape row.
            while(j < ingredientGrid.length - 1) {
                Object current = ingredientGrid[j + 1][i];
                // '#' binds to the tool handle and 'X' to the column's material; every tool entry
                // must be a Projectile or the cast throws.
                registry.addShapedRecipe(
                    new ItemStack((Projectile)current),
                    recipePattern[j],
                    Character.valueOf('#'),
                    GameItems.toolHandle,
                    Character.valueOf('X'),
                    component
                );
                ++j;
            }
            ++i;
        }
        // The pattern here has two rows, with '#' bound to thirdToolMaterial.
        registry.addShapedRecipe(
            new ItemStack(GameItems.singleMaterialTool),
            StringTable.values[923],
            ConstantStrings.values[274],
            Character.valueOf('#'),
            GameItems.thirdToolMaterial
        );
    }
}
