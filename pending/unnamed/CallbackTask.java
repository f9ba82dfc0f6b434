package unnamed;

public final class CallbackTask extends Inventory {


	private StorageContainer callback;

	public CallbackTask(StorageContainer container, String title, boolean flag, int count) {
		callback = container;
		super(title, flag, count);
	}

	@Override public final void updateLighting() {
		// The parent update runs first, then this inventory registers as a container listener.
		super.updateLighting();
		callback.addListener(this);
	}
}
