/*
 * Callable that returns the display name of the item stack it was given.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
	private ItemStack delegate;

	public ResultCallable(PlayerInventory playerInv, ItemStack state) {
		this.delegate = state;
	}

	@Override
	public final Object call() {
		return this.delegate.getDisplayName();
	}
}
