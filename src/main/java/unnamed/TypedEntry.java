/*
 * Event type whose handler is always the DropTypes default item.
 */
package unnamed;

public final class TypedEntry extends EventType {
	@Override
	public final Item getHandler() {
		return DropTypes.DEFAULT_ITEM;
	}

	public TypedEntry(int identifier, String label) {
		super(identifier, label);
	}
}
