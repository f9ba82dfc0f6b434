/*
 * Orders DataSource objects. Both arguments are cast directly, so any other type throws
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class RecipeComparator implements Comparator {

    @Override
    public final int compare(Object o, Object o1) {
        // ShapelessRecipe sorts after TileGrid whatever their passes. Otherwise, more render passes
        // sort first.
        DataSource recipe = (DataSource) o;
        DataSource recipe1 = (DataSource) o1;
        // Only a ShapelessRecipe paired with a TileGrid is decided by type. Two objects of the
        // same kind fall through to comparing render passes.
        if (recipe instanceof ShapelessRecipe && recipe1 instanceof TileGrid) {
            return 1;
        }
        if (recipe1 instanceof ShapelessRecipe && recipe instanceof TileGrid) {
            return -1;
        }
        if (recipe1.getRenderPasses() < recipe.getRenderPasses()) {
            return -1;
        } else if (recipe1.getRenderPasses() > recipe.getRenderPasses()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * The registry argument is not stored, so the comparator holds no state.
     */
    public RecipeComparator(CraftingRecipes registry) {
    }
}
