/*
 * Refreshes every entry the owner collects against a time cutoff. Any exception ends the pass
 * silently, and the list is empty both before and after.
 */
package unnamed;

import java.util.ArrayList;

public final class ListRefreshTask implements Runnable {
	private ListOwner owner;
	private ArrayList<WireListener> entries;

	public ListRefreshTask(ListOwner owner) {
		this.owner = owner;
		this.entries = new ArrayList<>();
	}

	@Override
	public final void run() {
		entries.clear();
		try {
			entries.addAll(this.owner.collectEntries());
			// The cutoff is the current nanoTime minus 1.5 times the owner's refresh interval.
			long interval = (long) (System.nanoTime() - (double) ListOwner.getRefreshInterval(this.owner) * 1.5);
			for (WireListener tileEntity : entries) {
				ListOwner.refreshEntry(this.owner, tileEntity, interval);
			}
		} catch (Exception ignored) {
		}
		entries.clear();
	}
}
