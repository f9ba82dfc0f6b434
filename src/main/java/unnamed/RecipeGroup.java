package unnamed;

public final class RecipeGroup
{
    private DisplayWindow client;
    private KeepAliveThread runThread;
    private FileDataStore dataStore;
    private StackInventory inventory;
    private SoundProfile soundProfile;
    private Object[][] recipeTable;
    private String[][] patternRows = { { Strings.strings[103], Strings.strings[103], Strings.strings[498] } };

    public final void registerRecipes(CraftingRecipes registry)
    {
        // Each material column gets one recipe per result row. Result row j+1 uses patternRows[j],
        // so patternRows needs recipeTable.length - 1 entries.
        for (int i = 0; i < recipeTable[0].length; i++)
        {
            // Every result row must be at least as long as the material row, and its entries must
            // be Projectiles.
            Object material = recipeTable[0][i];
            for (int j = 0; j < recipeTable.length - 1; j++)
            {
                Item item = (Item)recipeTable[(j + 1)][i];
                registry.addShapedRecipe(new ItemStack(item), patternRows[j], Character.valueOf('#'), DropTypes.stick, Character.valueOf('X'), material);
            }
        }

        registry.addShapedRecipe(new ItemStack(DropTypes.chest, 1), Strings.strings[832], Strings.strings[833], Strings.strings[832], Character.valueOf('X'), DropTypes.ironIngot, Character.valueOf('#'), DropTypes.stick);

        registry.addShapedRecipe(new ItemStack(DropTypes.goldBlock, 4), Strings.strings[103], Strings.strings[498], Strings.strings[834], Character.valueOf('Y'), DropTypes.redstone, Character.valueOf('X'), DropTypes.woodPlank, Character.valueOf('#'), DropTypes.stick);
    }

    public RecipeGroup()
    {
        // first row holds the materials, each further row the results made from them
        recipeTable = new Object[][] {
                new Object[]{Blocks.glass, Blocks.wool, DropTypes.ironPlate, DropTypes.goldPlate, DropTypes.coal},
                new Object[]{DropTypes.diamond, DropTypes.emerald, DropTypes.lapis, DropTypes.quartz, DropTypes.gold}};
    }
}
