/*
 * Holds one private PreviewDialog field and exposes no methods to reach it.
 */
package unnamed;

public final class RecipeHolder {
    private PreviewDialog recipe;
}
