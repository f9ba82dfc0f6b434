/*
 * Event type whose handler is always Items.BASE_ITEM.
 */
package unnamed;

public final class NamedValueType extends EventType {

	public NamedValueType(int id, String name) {
		super(id, name);
	}

	@Override
	public final Item getHandler() {
		return Items.BASE_ITEM;
	}
}
