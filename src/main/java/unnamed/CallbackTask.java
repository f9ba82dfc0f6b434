package unnamed;

public final class CallbackTask extends Inventory {


	private StorageContainer callback;

	public CallbackTask(StorageContainer container, String title, boolean flag, int count) {
		super(title, flag, count);
		callback = container;
	}

	@Override public final void updateLighting() {
		// The parent update runs first, then the container is told that this inventory changed.
		super.updateLighting();
		callback.onInventoryChanged(this);
	}
}
