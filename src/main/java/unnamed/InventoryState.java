/*
 * Holds an item array, which starts empty rather than null, and a dirty flag.
 */
package unnamed;

public final class InventoryState {

	public ScreenCanvas[] items;
	public boolean dirty;
	
	public InventoryState() {
		items = new ScreenCanvas[0];
		dirty = false;
	}
}
