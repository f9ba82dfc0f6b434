package unnamed;

/**
 * Only isVisible also receives the world with the block source.
 */
public interface DataSource {
	ItemStack getModel(InventoryContainer3 itemStack);

	ItemStack getRenderer();

	int getRenderPasses();

	boolean isVisible(InventoryContainer3 itemStack, AbstractWorld world);
}
