/*
 * Registers a fixed batch of food and brewing-ingredient recipes into the registry passed in, in
 * one static call that needs no instance. Shapeless entries list only their ingredients, while
 * shaped entries give pattern rows first, then pairs of a key character and the item it stands
 * for.
 */
package unnamed;

public final class RecipeRegistry
{
    private Object input;
    private RecipeOutputWidget output;
    private RecipeGroup group;
    private Object index;
    private RecipeRegistry cache;

    public static void registerRecipes( final CraftingRecipes registry )
    {
        registry.addShapelessRecipe( new ItemStack( DropTypes.mushroomStew ), new Object[] { Blocks.brownMushroom, Blocks.redMushroom, DropTypes.bowl } );
        // X maps to dye with damage value 3 and # to wheat; one craft yields 8 cookies.
        registry.addShapedRecipe( new ItemStack( DropTypes.cookie, 8 ), new Object[] { StringConstants2.constantStrings[ 256 ], 'X', new ItemStack( DropTypes.dye, 1, 3 ), '#', DropTypes.wheat } );
        // The same row string is passed three times, so the pattern has three identical rows,
        // every M filled by a melon.
        registry.addShapedRecipe( new ItemStack( Blocks.melonBlock ), new Object[] { StringTable.strings[ 544 ], StringTable.strings[ 544 ], StringTable.strings[ 544 ], 'M', DropTypes.melon } );
        registry.addShapedRecipe( new ItemStack( DropTypes.melonSeeds ), new Object[] { LiteralStrings.strings[ 977 ], 'M', DropTypes.melon } );
        // Same pattern as the melon-seed recipe above, but keyed to a pumpkin block and yielding 4
        // seeds.
        registry.addShapedRecipe( new ItemStack( DropTypes.pumpkinSeeds, 4 ), new Object[] { LiteralStrings.strings[ 977 ], 'M', Blocks.pumpkin } );
        registry.addShapelessRecipe( new ItemStack( DropTypes.pumpkinPie ), new Object[] { Blocks.pumpkin, DropTypes.sugar, DropTypes.egg } );
        registry.addShapelessRecipe( new ItemStack( DropTypes.fermentedSpiderEye ), new Object[] { DropTypes.spiderEye, Blocks.brownMushroom, DropTypes.sugar } );
        // A single blaze rod yields 2 blaze powder, which the next recipe takes as an ingredient.
        registry.addShapelessRecipe( new ItemStack( DropTypes.blazePowder, 2 ), new Object[] { DropTypes.blazeRod } );
        registry.addShapelessRecipe( new ItemStack( DropTypes.magmaCream ), new Object[] { DropTypes.blazePowder, DropTypes.slimeBall } );
    }
}
