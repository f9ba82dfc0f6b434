/*
 * Holds a public slot index and four private references; no methods.
 */
package unnamed;

public final class InventorySlot2 implements PanelListener {
	private DiggingMob owner;
	public int slotIndex;
	private Object stack;
	private HandlerRef container;
	private BootstrapRegistry listener;
}
