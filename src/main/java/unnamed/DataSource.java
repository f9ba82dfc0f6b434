/*
 * Declares a source that supplies an ItemStack from a CraftingGrid, a renderer stack, a
 * render-pass count and a visibility check against a world.
 */
package unnamed;

public interface DataSource {
	ItemStack getModel(CraftingGrid itemStack);

	ItemStack getRenderer();

	int getRenderPasses();

	boolean isVisible(CraftingGrid itemStack, AbstractWorld world);
}
