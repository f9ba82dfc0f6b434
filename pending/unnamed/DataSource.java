package unnamed;

/**
 * Only isVisible also receives the world with the block source.
 */
public interface DataSource {
	ItemStack getModel(BlockSource itemStack);

	ItemStack getRenderer();

	int getRenderPasses();

	boolean isVisible(BlockSource itemStack, World3 world);
}
