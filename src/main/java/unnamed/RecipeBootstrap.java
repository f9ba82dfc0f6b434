/*
 * Adds crafting recipes to the given registry in one static call. A loop over metadata values 0 to
 * 15 adds four block recipes for each value. A fixed list of shapeless recipes then turns source
 * blocks, flowers and material mixes into material values. A final loop adds a glass recipe for
 * each wood metadata value. Recipes chain through metadata: the tall and wood blocks made in the
 * first loop are the inputs of the bulk and glass recipes.
 */
package unnamed;

public final class RecipeBootstrap {
    private ReflectiveInstantiator instantiator;

    public static void registerRecipes(CraftingRecipes registry) {
        // Runs once per metadata value 0 through 15, so each material value gets its own wood,
        // corner, tall and bulk recipe.
        for (int j = 0; j < 16; j++) {
            // Input material j gives output value PaletteCubeBuilder.flipNibble(j), not j. Edit these
            // together so that each material still maps to one output value.
            registry.addShapelessRecipe(new ItemStack(
                Blocks.woodBlock, 1, PaletteCubeBuilder.flipNibble(j)),
                new ItemStack(DropTypes.material, 1, j),
                new ItemStack(Item.fromSource(Blocks.woodBlock), 1, 0));
            // Each craft gives eight corner blocks. The pattern rows come from the string tables,
            // with '#' bound to the source block and 'X' bound to material j.
            registry.addShapedRecipe(new ItemStack(
                Blocks.cornerBlock, 8, PaletteCubeBuilder.flipNibble(j)),
                StringTable5.strings[859], StringConstants2.constantStrings[256],
                StringTable5.strings[859], '#',
                new ItemStack(Blocks.sourceBlock), 'X', new ItemStack(DropTypes.material, 1, j));
            // Uses the same rows and keys as the corner recipe, but '#' is the base block and the
            // result is eight tall blocks.
            registry.addShapedRecipe(new ItemStack(
                Blocks.tallBlock, 8, PaletteCubeBuilder.flipNibble(j)),
                StringTable5.strings[859], StringConstants2.constantStrings[256],
                StringTable5.strings[859], '#',
                new ItemStack(Blocks.baseBlock), 'X', new ItemStack(DropTypes.material, 1, j));
            // Unlike the three recipes above, the output keeps metadata j as it is. Its input is a
            // tall block of metadata j, which the tall recipe makes from whichever material maps
            // to j. Each craft gives sixteen.
            registry.addShapedRecipe(new ItemStack(
                Blocks.bulkBlock, 16, j),
                StringTable5.strings[859], StringTable5.strings[859], '#',
                new ItemStack(Blocks.tallBlock, 1, j));
        }
        // Each of these recipes turns a block or item straight into a material value. Metadata 0
        // of the dye source block and metadata 4 both give value 1.
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 1, 11),
            new ItemStack(Blocks.markerBlock, 1, 0));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 1, 1),
            new ItemStack(Blocks.dyeSourceBlock, 1, 0));
        // Passes an item rather than an ItemStack, and yields three of value 15.
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 3, 15),
            DropTypes.ingredient);
        // Mixing recipes give as many outputs as they take inputs. For example, value 1 plus value
        // 15 gives two of value 9.
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 2, 9),
            new ItemStack(DropTypes.material, 1, 1),
            new ItemStack(DropTypes.material, 1, 15));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 2, 14),
            new ItemStack(DropTypes.material, 1, 1),
            new ItemStack(DropTypes.material, 1, 11));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 2, 10),
            new ItemStack(DropTypes.material, 1, 2),
            new ItemStack(DropTypes.material, 1, 15));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 2, 8),
            new ItemStack(DropTypes.material, 1, 0),
            new ItemStack(DropTypes.material, 1, 15));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 2, 7),
            new ItemStack(DropTypes.material, 1, 8),
            new ItemStack(DropTypes.material, 1, 15));
        // Value 7 can also be made in two steps, as 8 from 0 plus 15 and then 7 from 8 plus 15.
        // This recipe makes it in one step from three inputs and gives three.
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 3, 7),
            new ItemStack(DropTypes.material, 1, 0),
            new ItemStack(DropTypes.material, 1, 15),
            new ItemStack(DropTypes.material, 1, 15));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 2, 12),
            new ItemStack(DropTypes.material, 1, 4),
            new ItemStack(DropTypes.material, 1, 15));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 2, 6),
            new ItemStack(DropTypes.material, 1, 4),
            new ItemStack(DropTypes.material, 1, 2));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 2, 5),
            new ItemStack(DropTypes.material, 1, 4),
            new ItemStack(DropTypes.material, 1, 1));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 2, 13),
            new ItemStack(DropTypes.material, 1, 5),
            new ItemStack(DropTypes.material, 1, 9));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 3, 13),
            new ItemStack(DropTypes.material, 1, 4),
            new ItemStack(DropTypes.material, 1, 1),
            new ItemStack(DropTypes.material, 1, 9));
        // Four inputs (4, 1, 1, 15) give four of value 13. Value 13 can also come from two or
        // three inputs above.
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 4, 13),
            new ItemStack(DropTypes.material, 1, 4),
            new ItemStack(DropTypes.material, 1, 1),
            new ItemStack(DropTypes.material, 1, 1),
            new ItemStack(DropTypes.material, 1, 15));
        // Dye source metadata 1 to 8 each give one material. Metadata 3, 6 and 8 all map to value
        // 7.
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 1, 12),
            new ItemStack(Blocks.dyeSourceBlock, 1, 1));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 1, 13),
            new ItemStack(Blocks.dyeSourceBlock, 1, 2));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 1, 7),
            new ItemStack(Blocks.dyeSourceBlock, 1, 3));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 1, 1),
            new ItemStack(Blocks.dyeSourceBlock, 1, 4));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 1, 14),
            new ItemStack(Blocks.dyeSourceBlock, 1, 5));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 1, 7),
            new ItemStack(Blocks.dyeSourceBlock, 1, 6));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 1, 9),
            new ItemStack(Blocks.dyeSourceBlock, 1, 7));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 1, 7),
            new ItemStack(Blocks.dyeSourceBlock, 1, 8));
        // Flower blocks give two material units each, twice the yield of the dye source recipes.
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 2, 11),
            new ItemStack(Blocks.flowerBlock, 1, 0));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 2, 13),
            new ItemStack(Blocks.flowerBlock, 1, 1));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 2, 1),
            new ItemStack(Blocks.flowerBlock, 1, 4));
        registry.addShapelessRecipe(new ItemStack(DropTypes.material, 2, 9),
            new ItemStack(Blocks.flowerBlock, 1, 5));
        for (int j = 0; j < 16; j++) {
            // Each craft gives three glass blocks of metadata j from wood of the same metadata j.
            // That wood is what the first loop makes from the material mapped to j.
            registry.addShapedRecipe(new ItemStack(Blocks.glassBlock, 3, j),
                StringTable5.strings[863], '#', new ItemStack(Blocks.woodBlock, 1, j));
        }
    }
}
