/*
 * An inventory that always reports a size of one, and tells its enchantment container about itself
 * after every inherited lighting update.
 */
package unnamed;

public final class QueuedRequest  extends Inventory{
	private EnchantmentContainer container;

	@Override
	public final void updateLighting() {
		super.updateLighting();
		container.onInventoryChanged(this);
	}

	@Override
	public final int getSize() {
		return 1;
	}
	public QueuedRequest(EnchantmentContainer chest, String name, boolean enabled, int size) {
		super(name, enabled, size);
		container = chest;
	}

}
